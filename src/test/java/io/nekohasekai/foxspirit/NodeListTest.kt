/*
 * Tests the node list: subscription nodes are shown with a latency measured for each. Tapping a
 * node makes it the selected node and rewrites the config, and a reused row ignores a late result
 * for the node it showed before. Latencies come from real local sockets: a ServerSocket that
 * accepts for a reachable node, a port closed right after binding for an unreachable one, and a
 * listener with a full queue for a slow one. The guest and network-failure paths check that a
 * toast explains and nothing starts.
 */
package io.nekohasekai.foxspirit

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.nekohasekai.foxspirit.ui.ListAdapter
import io.nekohasekai.foxspirit.ui.MainActivity
import io.nekohasekai.foxspirit.ui.NodeList
import io.nekohasekai.foxspirit.ui.TheFileController
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread

class NodeListTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun label(activity: Activity) = activity.findViewById<TextView>(R.id.proxyModeText2).text.toString()

    private fun row(list: NodeList, index: Int) = list.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(index)

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test
    fun listsTheNodesWithTheirLatencyAndTheTappedOneIsUsedNext() {
        val open = ServerSocket(0)
        // Binding to port 0 gets a free port, and closing it at once leaves a port that refuses
        // connections, so B's check shows the timeout text.
        val closedPort = ServerSocket(0).run { close(); localPort }
        logIn()
        replies["/sub"] = MockResponse().setBody(subscription("trojan://pw@127.0.0.1:${open.localPort}#A", "trojan://pw@127.0.0.1:$closedPort#B"))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The default profile's config is written on first start. Until then the main screen's
        // label is not settled.
        waitFor { File(app.filesDir, "configs/1.json").exists() }
        assertEquals("智能选择", label(main))
        // Stored quoted, the same JSON-string form the app writes.
        TheFileController(app).saveToThePath("selectedTag", "\"A\"")
        main.findViewById<View>(R.id.nodeSelected).performClick()
        val list = Robolectric.buildActivity(NodeList::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val webView = list.findViewById<WebView>(R.id.nodelist_webview_sub_resolve)
        waitFor { shadowOf(webView).lastLoadedUrl != null }
        playPage(webView)
        // Both rows must exist and both checks must have ended, because a delay text stays empty
        // until its check finishes.
        waitFor { row(list, 1) != null && text(row(list, 0), R.id.delay_text) != "" && text(row(list, 1), R.id.delay_text) != "" }
        assertEquals("A (当前选中)", text(row(list, 0), R.id.node_tag))
        assertTrue(text(row(list, 0), R.id.delay_text).matches(Regex("\\d+ ms")))
        assertEquals("B", text(row(list, 1), R.id.node_tag))
        assertEquals("超时", text(row(list, 1), R.id.delay_text))
        open.close()

        // Tapping the node already selected starts nothing. Tapping another stores it, rewrites
        // the config and returns to the main screen.
        row(list, 0).performClick()
        assertNull(shadowOf(list).nextStartedActivity)
        row(list, 1).performClick()
        assertEquals("\"B\"", TheFileController(app).readFromThePath("selectedTag"))
        val outbounds = Json.parseToJsonElement(File(app.filesDir, "configs/1.json").readText()).jsonObject["outbounds"]!!.jsonArray
        // toString of a JSON string keeps its quotes. The config's outbounds become just the
        // chosen node followed by direct.
        assertEquals(listOf("\"B\"", "\"direct\""), outbounds.map { it.jsonObject["tag"].toString() })
        val next = shadowOf(list).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals("\"B\"", label(Robolectric.buildActivity(MainActivity::class.java, next).setup().get()))
    }

    @Test
    fun aRecycledRowShowsOnlyItsNewNodesCheck() {
        // a server whose queue is full takes no connection until it is drained: its node's check is slow
        val busy = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        val queued = List(2) { Socket("127.0.0.1", busy.localPort) }
        val closedPort = ServerSocket(0).run { close(); localPort }
        val nodes = listOf(busy.localPort, closedPort).map { Json.parseToJsonElement("""{"tag":"n","server":"127.0.0.1","server_port":$it}""").jsonObject }
        val adapter = ListAdapter(nodes) {}
        // Binding one holder to node 0 and then node 1 acts like a recycled row, while the first
        // node's check is still waiting.
        val holder = adapter.createViewHolder(FrameLayout(app), 0)
        adapter.bindViewHolder(holder, 0)
        adapter.bindViewHolder(holder, 1) // scrolled on: the row shows the other node now
        waitFor { holder.delayText.text.toString() == "超时" }
        val accepted = AtomicInteger()
        // Accepting five connections drains the queue, and that lets the first node's pending
        // check connect late.
        thread { repeat(5) { busy.accept(); accepted.incrementAndGet() } } // the first node's check ends late
        waitFor { accepted.get() == 5 }
        // The pause gives the late check time to post its result before the looper runs it. The
        // row must still show the second node's timeout.
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
        assertEquals("超时", holder.delayText.text.toString())
        queued.forEach { it.close() }
        busy.close()
    }

    @Test
    fun nodeRowAsksAGuestToLogInFirst() {
        // A node is already stored, yet a guest still sees the default label, gets a login toast,
        // and no node list opens.
        TheFileController(app).saveToThePath("selectedTag", "\"A\"")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("智能选择", label(main))
        main.findViewById<View>(R.id.nodeSelected).performClick()
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun unreachableSubscriptionToastsRequestFailed() {
        logIn()
        server.shutdown()
        val list = Robolectric.buildActivity(NodeList::class.java).setup().get()
        waitFor { ShadowToast.getTextOfLatestToast() == "请求失败" }
        // The request failed before any page was loaded, so the WebView never loaded a URL.
        assertNull(shadowOf(list.findViewById<WebView>(R.id.nodelist_webview_sub_resolve)).lastLoadedUrl)
    }
}
