/*
 * Handles an update-check result map: if status is true it compares message's latest_version with
 * getAppVersion, otherwise it toasts the message field inside message. Every UI action is posted
 * with runOnUiThread; StartupRunnable gets code 0, 1 or 2 depending on the branch taken.
 */
package io.nekohasekai.foxspirit.ui

import android.widget.Toast
import org.json.JSONObject

class UpdateCheckCallback(private val activity: MainActivity) : (Map<String, String>) -> Unit {

    override fun invoke(result: Map<String, String>) {
        // parseBoolean is true only for "true" in any letter case; a missing or other status takes
        // the else branch.
        if (java.lang.Boolean.parseBoolean(result["status"])) {
            try {
                // A missing message becomes the text "null", which JSONObject rejects, leading to
                // code 1.
                val jsonObjectForMessage = JSONObject(result["message"].toString())
                val latestVersion = jsonObjectForMessage.getString("latest_version")
                // Any difference counts, not only a newer version: an older server value also
                // posts code 0.
                if (latestVersion != getAppVersion(activity)) {
                    activity.runOnUiThread(StartupRunnable(activity, 0))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                activity.runOnUiThread(StartupRunnable(activity, 1))
            }
        } else {
            try {
                val message = JSONObject(result["message"].toString()).getString("message")
                activity.runOnUiThread(Runnable { Toast.makeText(activity, "检查更新失败: $message", Toast.LENGTH_LONG).show() })
            } catch (e: Exception) {
                e.printStackTrace()
                activity.runOnUiThread(StartupRunnable(activity, 2))
            }
        }
    }

    companion object {
        @JvmStatic
        fun showUpdateDialogOnUi(activity: MainActivity) {
            activity.showUpdateDialog()
        }

        @JvmStatic
        fun toastUpdateFailed(activity: MainActivity) {
            Toast.makeText(activity, "检查更新失败", Toast.LENGTH_LONG).show()
        }

        @JvmStatic
        fun toastUpdateFailedFallback(activity: MainActivity) {
            Toast.makeText(activity, "检查更新失败", Toast.LENGTH_LONG).show()
        }
    }
}
