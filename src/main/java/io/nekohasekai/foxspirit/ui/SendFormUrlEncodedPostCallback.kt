/*
 * Adapts OkHttp's asynchronous Callback to a single function that takes a Map with "status"
 * ("true" or "false") and "message" keys. Network errors, HTTP error codes and successes all reach
 * the caller through that one shape.
 */
package io.nekohasekai.foxspirit.ui

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class SendFormUrlEncodedPostCallback(private val callback: (Map<String, String>) -> Unit): Callback {

    override fun onFailure(call: Call, e: IOException) {
        // 请求失败的处理
        e.printStackTrace()
        // 请求失败时调用回调，传递 false 表示失败，传递一个空的响应内容
        callback(mapOf("status" to "false", "message" to ""))
    }

    override fun onResponse(call: Call, response: Response) {
        val success = response.isSuccessful
        // The body is taken before use{}, which closes the response once the chosen branch
        // finishes.
        val body = response.body
        response.use { response ->
            if (!success) {
                try {
                    val bodyText = body?.string()
                    // A null body gives the message "null", because toString is called on the
                    // nullable text.
                    callback(mapOf("status" to "false", "message" to bodyText.toString()))
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback(mapOf("status" to "false", "message" to ""))
                }

            } else {
                // A read error here is not caught, so it leaves onResponse without the callback
                // being called.
                val bodyText = body?.string()
                // 回调相同的格式，传递 true 表示成功，传递响应内容
                callback(mapOf("status" to "true", "message" to bodyText.toString()))
            }
        }
    }
}
