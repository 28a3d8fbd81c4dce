/*
 * Builds the shared error dialog; callers show it themselves.
 */
package io.nekohasekai.foxspirit.ktx

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.nekohasekai.foxspirit.ui.DialogClickListener
import io.nekohasekai.foxspirit.ui.MainActivity

/** An error dialog showing the throwable's message; on MainActivity its button goes to onErrorDialogClick. */
fun errorDialogBuilder(context: Context, throwable: Throwable): MaterialAlertDialogBuilder {
    // On any other context the button has no listener and only dismisses; a throwable without a
    // message shows its toString, which starts with its class name.
    return MaterialAlertDialogBuilder(context)
        .setTitle("错误")
        .setMessage(throwable.localizedMessage ?: throwable.toString())
        .setPositiveButton(android.R.string.ok, (context as? MainActivity)?.let { DialogClickListener(it, 2) })
}
