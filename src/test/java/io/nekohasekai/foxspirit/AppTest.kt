/*
 * Base class for the Robolectric tests. A MockWebServer rule answers from the replies map. Before
 * each test, the system properties for the panel, api and update hosts are pointed at it, and
 * BoxService's connections, logs and status are reset. The helpers poll the main looper, build
 * JSON replies, store a logged-in account and Base64 subscriptions, and run sub_resolve.html's
 * script in Rhino so that a WebView's page can be played back.
 */
package io.nekohasekai.foxspirit

import android.view.View
import android.webkit.WebView
import io.nekohasekai.foxspirit.bg.BoxService
import io.nekohasekai.foxspirit.constant.Status
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
import org.mozilla.javascript.NativeJSON
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import io.nekohasekai.foxspirit.ui.UtilForClass
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap

/** Every test runs the app against a server of its own on loopback: the panel, the api and the update hosts. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @get:Rule
    val server = MockWebServer()

    /** The server's replies by path; any other path gets a 404. */
    val replies = ConcurrentHashMap<String, MockResponse>()

    @Before
    fun pointHostsHere() {
        server.dispatcher = object : Dispatcher() {
            // Replies are keyed by the encoded path only, so query strings are ignored: /sub?x=1
            // gets the reply stored for /sub.
            override fun dispatch(request: RecordedRequest) = replies[request.requestUrl!!.encodedPath] ?: MockResponse().setResponseCode(404)
        }
        // the update check at start finds the installed version: nothing to show
        replies["/update"] = json("""{"latest_version":"1.0"}""")
        val site = server.url("/").toString().removeSuffix("/")
        System.setProperty("foxspirit.panel", site)
        System.setProperty("foxspirit.api", site)
        System.setProperty("foxspirit.update", "$site/update")
        // BoxService's state is static and survives from one test to the next, so it is cleared
        // here.
        BoxService.connections.clear()
        BoxService.logs.clear()
        BoxService.report(Status.Stopped)
    }

    /** Runs the main looper until the condition holds, letting background threads finish their work. */
    fun waitFor(condition: () -> Boolean) {
        // The limit is ten seconds. A condition still false after that fails the test with
        // IllegalStateException "timed out".
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Each pass runs the queued main-thread tasks, then sleeps 10 ms so background threads
            // can post more.
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    fun json(body: String) = MockResponse().setBody(body).setHeader("Content-Type", "application/json")

    fun View.shown() = visibility == View.VISIBLE

    /** A logged-in account whose subscription the server answers at path. */
    fun logIn(path: String = "/sub") {
        UtilForClass(RuntimeEnvironment.getApplication()).writeToFile("userInfo", "a@b.c")
        UtilForClass(RuntimeEnvironment.getApplication()).writeToFile("subUrl", server.url(path).toString())
    }

    /**
     * Links are joined with newlines and then Base64-encoded, so subscription("a", "b") encodes
     * the text a, newline, b.
     */
    fun subscription(vararg links: String): String = Base64.getEncoder().encodeToString(links.joinToString("\n").toByteArray())

    /** Runs sub_resolve.html's script in Rhino on the given JavaScript; returns the result as JSON, as WebView would. */
    fun runPage(javascript: String): String {
        val page = RuntimeEnvironment.getApplication().assets.open("sub_resolve.html").bufferedReader().readText()
        val cx = org.mozilla.javascript.Context.enter()
        try {
            // Level -1 makes Rhino interpret the script instead of compiling it to classes.
            cx.optimizationLevel = -1
            val scope = cx.initStandardObjects()
            // Only the text between the first <script> and the next </script> is run, and it
            // defines what the later evaluation calls.
            cx.evaluateString(scope, page.substringAfter("<script>").substringBefore("</script>"), "sub_resolve.html", 1, null)
            return NativeJSON.stringify(cx, scope, cx.evaluateString(scope, javascript, "evaluated", 1, null), null, null) as String
        } finally {
            org.mozilla.javascript.Context.exit()
        }
    }

    /** Plays the browser for a WebView that loaded sub_resolve.html: the page finishes, the script it asks for runs, its result goes back. */
    fun playPage(webView: WebView) {
        val page = shadowOf(webView)
        // The order matters: the script to run and its callback exist only after onPageFinished
        // has run.
        page.webViewClient.onPageFinished(webView, page.lastLoadedUrl)
        page.lastEvaluatedJavascriptCallback.onReceiveValue(runPage(page.lastEvaluatedJavascript))
    }
}
