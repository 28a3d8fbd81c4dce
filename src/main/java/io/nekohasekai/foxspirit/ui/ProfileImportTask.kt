/*
 * Runs a profile import on the IO dispatcher and shows an error dialog for any failure it throws.
 */
package io.nekohasekai.foxspirit.ui

import io.nekohasekai.foxspirit.ktx.errorDialogBuilder
import io.nekohasekai.libbox.ProfileContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProfileImportTask(
    private val activity: MainActivity,
    private val content: ProfileContent
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            try {
                activity.importProfile(content)
            } catch (e: Throwable) {
                // The dialog is built and shown on the main dispatcher, because views cannot be
                // touched from the IO thread.
                withContext(Dispatchers.Main) {
                    errorDialogBuilder(activity, e).show()
                }
            }
        }
    }
}
