/*
 * Fetches the saved subscription URL's body on an IO coroutine, passes it to createNode in the
 * bundled sub_resolve.html page and reads back the nodes for the list. A tapped node is written
 * into the default profile as its first outbound, the one VPNService's AllProxy mode routes
 * everything to.
 */
package io.nekohasekai.foxspirit.ui

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import io.nekohasekai.foxspirit.databinding.NodeListBinding
import io.nekohasekai.foxspirit.ui.profile.DefaultProfile
import io.nekohasekai.foxspirit.ui.shared.AbstractActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/** Lists the subscription's nodes with their latency; tapping one makes it the node the next connect uses. */
class NodeList : AbstractActivity<NodeListBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolbar.setNavigationOnClickListener(ActivityClickListener(this, 5))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        val defaultProfile = DefaultProfile(this, "默认配置")
        fetchAndShowResponse(UtilForClass(this).readFromFile("subUrl")) { subContent ->
            openWebView(binding.nodelistWebviewSubResolve, subContent) { result ->
                val nodes = Json.parseToJsonElement(result).jsonArray.map { it.jsonObject }
                // The script's result must parse as a JSON array of objects, or the parse above
                // throws on the main thread; a tap blocks the main thread until the profile is
                // rewritten.
                binding.recyclerView.adapter = ListAdapter(nodes) { node ->
                    runBlocking {
                        // Put the tapped node in front of the config's outbounds
                        val config = Json.parseToJsonElement(defaultProfile.readConfig()).jsonObject
                        // Prepends without removing, so repeated taps stack: [A, B] then N gives
                        // [N, A, B], then M gives [M, N, A, B]. A config without outbounds throws
                        // at !!.
                        val outbounds = JsonArray(listOf(node) + config["outbounds"]!!.jsonArray)
                        // config + pair replaces the outbounds key and keeps every other key.
                        defaultProfile.changeConfig(JsonObject(config + ("outbounds" to outbounds)).toString())
                    }
                }
            }
        }
    }

    private fun fetchAndShowResponse(url: String, callback: (String) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // execute blocks, which is why it runs on Dispatchers.IO; HTTP error statuses
                // don't throw, so their body is passed on like any other.
                val response = OkHttpClient().newCall(Request.Builder().url(url).build()).execute()
                val responseBody = response.body?.string() ?: "无响应"
                // The callback touches views, so it runs back on Main.
                withContext(Dispatchers.Main) { callback(responseBody) }
            } catch (e: Exception) {
                e.printStackTrace()
                runOnUiThread(StartupRunnable(this@NodeList, 5))
            }
        }
    }

    private fun openWebView(webView: WebView, subContent: String, callback: (String) -> Unit) {
        // The client goes in before loadUrl so onPageFinished fires for this page, and createNode
        // is called only once the page has loaded.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // quote turns subContent into a JavaScript string literal, escaping quotes and
                // newlines: a"b becomes "a\"b".
                webView.evaluateJavascript("javascript:createNode(${JSONObject.quote(subContent)})", WebViewValueCallback(1, callback))
            }
        }
        webView.settings.javaScriptEnabled = true
        webView.settings.defaultTextEncodingName = "UTF-8"
        webView.loadUrl("file:///android_asset/sub_resolve.html")
    }

    companion object {
        @JvmStatic
        fun onBackClick(activity: NodeList, view: View) {
            activity.finish()
        }

        @JvmStatic
        fun toastRequestFailed(activity: NodeList) {
            Toast.makeText(activity, "请求失败", Toast.LENGTH_LONG).show()
        }

        @JvmStatic
        fun callCallback(request: (String) -> Any?, s: String) {
            request.invoke(s)
        }
    }
}
