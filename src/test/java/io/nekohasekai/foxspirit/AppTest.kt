package io.nekohasekai.foxspirit

import android.view.View
import io.nekohasekai.foxspirit.bg.BoxService
import io.nekohasekai.foxspirit.constant.Status
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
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
            override fun dispatch(request: RecordedRequest) = replies[request.requestUrl!!.encodedPath] ?: MockResponse().setResponseCode(404)
        }
        val site = server.url("/").toString().removeSuffix("/")
        System.setProperty("foxspirit.panel", site)
        System.setProperty("foxspirit.api", site)
        System.setProperty("foxspirit.update", "$site/update")
        BoxService.connections.clear()
        BoxService.logs.clear()
        BoxService.report(Status.Stopped)
    }

    /** Runs the main looper until the condition holds, letting background threads finish their work. */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    fun json(body: String) = MockResponse().setBody(body).setHeader("Content-Type", "application/json")

    fun View.shown() = visibility == View.VISIBLE
}
