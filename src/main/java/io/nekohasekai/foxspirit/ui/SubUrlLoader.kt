/*
 * Starts or stops the proxy service from the main screen once a "subUrl" is stored, and shows a
 * toast when none is stored. With a saved tag it toggles the service at once. Without one, the
 * steps run in this order: the URL is passed to the four-argument fetchAndShowResponse on an IO
 * coroutine, and the returned text is injected into a bundled HTML page in a WebView. The page's
 * script result then goes through WebViewValueCallback, DummyDataCallback and
 * TagSelectionCallback, and the toggle runs last.
 */
package io.nekohasekai.foxspirit.ui

import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import io.nekohasekai.foxspirit.R
import io.nekohasekai.foxspirit.bg.BoxService
import io.nekohasekai.foxspirit.constant.Status
import io.nekohasekai.foxspirit.ui.profile.DefaultProfile
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import okhttp3.OkHttpClient
import org.json.JSONObject

class SubUrlLoader(
    private val subUrl: Ref.ObjectRef<String>,
    private val utilClass: UtilForClass,
    private val activity: MainActivity,
    private val tfc: TheFileController,
    private val defaultProfile: DefaultProfile
) {
    fun load() {
        subUrl.element = utilClass.readFromFile("subUrl")
        if (subUrl.element != "") {
            val client = OkHttpClient()
            val webView = activity.findViewById<WebView>(R.id.nodelistWebviewSubResolve)
            val selectedTag = tfc.readFromThePath("selectedTag")
            // No saved tag: fetch the subscription, let the page resolve nodes and pick one
            // through the callback, then toggle the service once the config holds the node.
            if (selectedTag == "") {
                getDummyData(
                    subUrl, activity,
                    defaultProfile, webView, client,
                    TagSelectionCallback(tfc, activity, selectedTag, defaultProfile) {
                        // This lambda is the final action handed to TagSelectionCallback. The
                        // image view is disabled while startService runs, and a Started service is
                        // stopped through BoxService. Any other status leaves the service as it
                        // is.
                        when (activity.serviceStatus.value) {
                            Status.Stopped -> {
                                activity.imageView.isEnabled = false
                                activity.startService()
                                activity.imageView.isEnabled = true
                            }
                            Status.Started -> {
                                BoxService.stop()
                            }
                            else -> {}
                        }
                    }
                )
            } else {
                // With a saved tag, the service toggles immediately, without disabling the image
                // view.
                when (activity.serviceStatus.value) {
                    Status.Stopped -> {
                        activity.startService()
                    }
                    Status.Started -> {
                        BoxService.stop()
                    }
                    else -> {}
                }
            }
        } else {
            Toast.makeText(activity, "请先登录", Toast.LENGTH_LONG).show()
        }
    }


    private fun fetchAndShowResponse(
        client: OkHttpClient,
        activity: MainActivity,
        url: String,
        callback: (String) -> Unit
    ) {
        // The scope is created on each call and tied to no lifecycle, so nothing here cancels the
        // coroutine.
        CoroutineScope(Dispatchers.IO).launch {
            // Because a String comes first, this call selects the other four-argument overload
            // rather than recursing into this method.
            fetchAndShowResponse(url, client, activity, callback)
        }
    }

    private fun getDummyData(
        subUrl: Ref.ObjectRef<String>,
        activity: MainActivity,
        defaultProfile: DefaultProfile,
        view: WebView,
        client: OkHttpClient,
        callback: (List<JsonObject>) -> Unit
    ) {
        // The URL is read from the shared reference at call time, after load() has refreshed it.
        fetchAndShowResponse(client, activity, subUrl.element) {
            val subContent = it
            openWebView(
                view,
                subContent,
                DummyDataCallback(
                    activity, defaultProfile, callback
                )
            )
        }
    }


    private fun openWebView(webView: WebView, subContent: String, callback: (String) -> Unit) {
        // The client is set before loadUrl, so onPageFinished fires for the asset page and the
        // script only runs against the loaded page.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // 页面加载完成后，在这里可以执行相关操作
                // 传递数据给JavaScript
                val javascript = "javascript:createNode(${JSONObject.quote(subContent)})"
                // The script's return value goes to WebViewValueCallback, which carries the
                // DummyDataCallback passed in.
                webView.evaluateJavascript(javascript, WebViewValueCallback(0, callback))
            }
        }
        // 设置 WebView 的设置，启用 JavaScript
        webView.settings.javaScriptEnabled = true
        // 设置默认编码为 UTF-8
        webView.settings.defaultTextEncodingName = "UTF-8"
        //允许抓取https和http
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        // Each call replaces the WebViewClient and reloads this page, so only the latest
        // subscription text is injected.
        webView.loadUrl("file:///android_asset/sub_resolve.html")

    }

    companion object {
        @JvmStatic
        fun callCallback(request: (String) -> Any?, s: String) {
            request.invoke(s)
        }
    }
}

/**
 * Builds a kotlinx JsonElement tree from s; malformed JSON makes parseToJsonElement throw a
 * SerializationException.
 */
fun parseAndOperateJson(s: String): JsonElement {
    return Json.parseToJsonElement(s)
}
