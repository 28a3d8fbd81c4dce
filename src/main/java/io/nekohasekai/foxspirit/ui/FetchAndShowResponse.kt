/*
 * Runs a blocking GET and passes the body text to a callback on the main thread; any exception is
 * logged and StartupRunnable with code 3 is posted to the UI thread.
 */
package io.nekohasekai.foxspirit.ui

import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

suspend fun fetchAndShowResponse(url: String, client: OkHttpClient, activity: MainActivity, callback: (String) -> Unit) {
    try {
        val request = Request.Builder().url(url).build()
        // execute() blocks, so call this from a background dispatcher; the status code is not
        // checked, so any response body reaches callback.
        val response = client.newCall(request).execute()
        val responseBody = response.body?.string() ?: "无响应"
        withContext(Dispatchers.Main) {
            callback.invoke(responseBody)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        activity.runOnUiThread(StartupRunnable(activity, 3))
    }
}

fun toastRequestFailed(activity: MainActivity) {
    Toast.makeText(activity, "请求失败", Toast.LENGTH_LONG).show()
}
