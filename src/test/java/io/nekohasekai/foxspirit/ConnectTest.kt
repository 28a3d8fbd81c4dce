/*
 * Tests the connect flow on the main screen under Robolectric. It covers subscription nodes
 * resolved in a WebView, the first node written into the profile config, the VPN consent, and the
 * started VPNService whose status the screen shows. The helpers build a main screen with
 * notifications already granted and the default profile present, read and rewrite configs/1.json,
 * and run the service intent the app queued. BoxService's status and logs are shared state, read
 * after each start and stop. The @Before hook makes VPN preparation return a consent intent, so a
 * start made from the screen must answer that consent before any service is queued.
 */
package io.nekohasekai.foxspirit

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.IPackageManager
import io.nekohasekai.foxspirit.bg.BoxService
import io.nekohasekai.foxspirit.bg.VPNService
import io.nekohasekai.foxspirit.constant.Status
import io.nekohasekai.foxspirit.database.ProfileManager
import io.nekohasekai.foxspirit.ui.MainActivity
import io.nekohasekai.foxspirit.ui.TheFileController
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import io.nekohasekai.foxspirit.database.Settings
import io.nekohasekai.foxspirit.ui.ShortcutActivity
import io.nekohasekai.foxspirit.ui.route.RouteActivity
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import java.io.File
import java.lang.reflect.Proxy

class ConnectTest : AppTest() {
    /**
     * A getter rather than a stored value, so each use reads the application of the current
     * Robolectric environment.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The VPN consent has not been given yet. */
    @Before
    fun noConsentYet() = ShadowVpnService.setPrepareResult(Intent().setClassName("com.android.vpndialogs", "com.android.vpndialogs.ConfirmDialog"))

    /**
     * Grants notifications before the activity is built, so a start needs no permission round. It
     * then polls the profile store until the first start has made the default profile, so
     * configs/1.json exists for the helpers below.
     */
    private fun mainScreen(): MainActivity {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { runBlocking { ProfileManager.list() }.isNotEmpty() }
        return activity
    }

    /**
     * Parses the config afresh on each call, so a change to the returned object is lost unless
     * written back to the file, as putNodeInFront does.
     */
    private fun config() = JSONObject(File(app.filesDir, "configs/1.json").readText())

    /** Runs the service the app asked Android to start. */
    private fun runStartedService(): VPNService {
        // nextStartedService takes the oldest queued service intent, so each call uses up one
        // start, and the assertion checks that this start was the VPN service.
        val intent = shadowOf(app).nextStartedService
        assertEquals(VPNService::class.java.name, intent.component!!.className)
        // Robolectric records a started service without running it. Creating it and sending
        // onStartCommand with flags 0 and start id 1 is what makes the status read Started in the
        // assertions that follow.
        return Robolectric.buildService(VPNService::class.java, intent).create().startCommand(0, 1).get()
    }

    /**
     * Two trojan nodes come from the subscription. The first, tagged one, must be stored as
     * selectedTag in quoted JSON form and be placed at outbounds[0] before the consent is asked.
     */
    @Test
    fun connectPicksTheFirstNodeAndStartsThenStops() {
        logIn()
        replies["/sub"] = json(subscription("trojan://p@one.example:443#one", "trojan://p@two.example:443#two"))
        val activity = mainScreen()
        activity.imageView.performClick()
        // Polls until the app has loaded a page into the resolver WebView, which happens only
        // after the subscription reply has arrived.
        waitFor { shadowOf(activity.findViewById<android.webkit.WebView>(R.id.nodelistWebviewSubResolve)).lastLoadedUrl != null }
        assertNull(shadowOf(activity).peekNextStartedActivityForResult()) // nothing starts before the node is in the config
        playPage(activity.findViewById(R.id.nodelistWebviewSubResolve))
        // Android asks for the VPN consent first, once the node is in the config
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        assertEquals("\"one\"", TheFileController(app).readFromThePath("selectedTag"))
        assertEquals("one", config().getJSONArray("outbounds").getJSONObject(0).getString("tag"))
        // Answering the consent activity with RESULT_OK is what makes the app queue the service
        // start that runStartedService then runs.
        val consent = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, null)
        runStartedService()
        assertEquals(Status.Started, activity.serviceStatus.value)
        assertEquals("已连接", activity.findViewById<android.widget.TextView>(R.id.textView).text)

        // the dashboard's button is the same toggle: now it stops
        activity.findViewById<android.view.View>(R.id.menuDashboard).performClick()
        // The dashboard fragment comes in through a posted transaction, so the looper must run
        // before its fab can be found.
        ShadowLooper.idleMainLooper()
        activity.findViewById<android.view.View>(R.id.fab).performClick()
        // Stopping ends asynchronously, so the status is polled instead of asserted right after
        // the click.
        waitFor { BoxService.status == Status.Stopped }
        assertEquals("未连接", activity.findViewById<android.widget.TextView>(R.id.textView).text)
    }

    /** Starts the service on the selected profile, whose config gets a node in front; returns the core's routing line. */
    private fun coreRouting(): String {
        // Clearing first makes sure the line found below comes from this start and not from an
        // earlier one in the same test.
        BoxService.logs.clear()
        BoxService.start()
        runStartedService()
        assertEquals(Status.Started, BoxService.status)
        // first throws if no core-started line was logged, which fails the test with no further
        // assertion.
        val line = BoxService.logs.first { it.startsWith("core started") }
        // The service is stopped again so that a test can call this once per mode, and each call
        // starts from Stopped.
        BoxService.stop()
        ShadowLooper.idleMainLooper()
        assertEquals(Status.Stopped, BoxService.status)
        return line
    }

    /**
     * Sets outbounds to a trojan node tagged n1 followed by only the previous first outbound, so
     * any later outbounds are dropped. With the default config the core then reports 2 outbounds
     * ending at n1, against 1 outbound ending at direct without it.
     */
    private fun putNodeInFront() {
        val config = config()
        config.put("outbounds", JSONArray().put(JSONObject("""{"type":"trojan","tag":"n1","server":"s","server_port":1,"password":"p"}""")).put(config.getJSONArray("outbounds").get(0)))
        File(app.filesDir, "configs/1.json").writeText(config.toString())
    }

    /**
     * The default system-proxy mode gives the core one rule and all-proxy gives none. Both end at
     * the n1 node put in front.
     */
    @Test
    fun proxyModesRouteDifferently() {
        val activity = mainScreen()
        putNodeInFront()
        assertEquals("系统代理", activity.findViewById<android.widget.TextView>(R.id.proxyModeText).text)
        assertEquals("core started: 2 outbounds, 1 rules, final n1", coreRouting())

        activity.findViewById<android.view.View>(R.id.routeMode).performClick()
        // The route screen is built from the intent the main screen recorded, because Robolectric
        // does not launch started activities.
        val route = Robolectric.buildActivity(RouteActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        route.findViewById<android.view.View>(R.id.option_all_proxy).performClick()
        // The mode is stored as the bare word AllProxy, not as quoted JSON like selectedTag.
        assertEquals("AllProxy", TheFileController(app).readFromThePath("proxyMode"))
        assertEquals("core started: 2 outbounds, 0 rules, final n1", coreRouting())
    }

    @Test
    fun serviceLogsShowAndItsTunTakesThePerAppList() {
        val activity = mainScreen()
        // Given unsorted on purpose: the tun's log line lists the apps sorted, com.a before com.b.
        Settings.perAppProxyList = setOf("com.b", "com.a")
        // The tun's builder checks each app with the system's package service, which Robolectric lacks
        val packages = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IPackageManager::class.java)) { _, method, _ ->
            if (method.name == "getApplicationInfo") ApplicationInfo() else null
        }
        // With the proxy registered as the package service, getApplicationInfo answers with an
        // empty ApplicationInfo and every other call with null. That is enough for each listed app
        // to be accepted.
        ShadowServiceManager.addBinderService("package", IPackageManager::class.java, packages as IPackageManager)
        BoxService.start()
        runStartedService()
        activity.findViewById<android.view.View>(R.id.menuLog).performClick()
        ShadowLooper.idleMainLooper()
        // The log screen's list creates no rows until it is measured and laid out, here at a
        // phone-sized 1080 by 1920.
        val list = activity.findViewById<android.view.ViewGroup>(R.id.fragmentContainer).getChildAt(0) as RecyclerView
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        val lines = (0 until list.childCount).map { (list.getChildAt(it).findViewById<android.widget.TextView>(R.id.text)).text.toString() }
        assertEquals(listOf("tun 172.19.0.1/30, apps: com.a, com.b", "core started: 1 outbounds, 1 rules, final direct", "service started: 默认配置"), lines)
    }

    @Test
    fun shortcutIsCreatedAndTogglesTheService() {
        // Opened with the create-shortcut action, the activity answers with a result holding the
        // shortcut's name and intent instead of toggling anything.
        val create = Robolectric.buildActivity(ShortcutActivity::class.java, Intent("android.intent.action.CREATE_SHORTCUT")).setup().get()
        assertEquals(Activity.RESULT_OK, shadowOf(create).resultCode)
        val result = shadowOf(create).resultIntent
        assertEquals("快速开关", result.getStringExtra(Intent.EXTRA_SHORTCUT_NAME))
        // The typed getParcelableExtra needs API 33, so the older untyped form is used and its
        // deprecation warning silenced.
        @Suppress("DEPRECATION")
        val shortcut = result.getParcelableExtra<Intent>(Intent.EXTRA_SHORTCUT_INTENT)!!
        assertEquals(ShortcutActivity::class.java.name, shortcut.component!!.className)

        // The shortcut can only start once the default profile exists, and mainScreen waits for
        // that.
        mainScreen()
        // Opened through the shortcut's own intent, the activity toggles the service and finishes
        // at once, leaving a service start queued.
        val start = Robolectric.buildActivity(ShortcutActivity::class.java, shortcut).setup().get()
        assertTrue(start.isFinishing)
        runStartedService()
        assertEquals(Status.Started, BoxService.status)
        // A second launch of the same shortcut toggles the running service off, and the stop
        // settles once the main looper has run.
        Robolectric.buildActivity(ShortcutActivity::class.java, shortcut).setup()
        ShadowLooper.idleMainLooper()
        assertEquals(Status.Stopped, BoxService.status)
    }

    @Test
    fun startAsksForNotificationsAndTheConsent() {
        logIn()
        // A node is already stored in quoted JSON form, so the click needs no subscription round
        // before the permission checks.
        TheFileController(app).saveToThePath("selectedTag", "\"one\"")
        // Android takes one permission request at a time per screen: each round has a screen of its own
        fun askingScreen(granted: Boolean): MainActivity {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            activity.imageView.performClick()
            // In the first round no dialog has been shown and this is skipped. In the second round
            // the rationale set below makes the app explain first, and its positive button goes on
            // to the request.
            ShadowDialog.getLatestDialog()?.let {
                (it as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                ShadowLooper.idleMainLooper()
            }
            val asked = shadowOf(activity).lastRequestedPermission
            // single() also proves that notifications are asked alone, not together with other
            // permissions.
            assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked.requestedPermissions.single())
            if (granted) shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            // Robolectric never answers permission requests, so the result is delivered by hand: 0
            // is PERMISSION_GRANTED and -1 PERMISSION_DENIED.
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(if (granted) 0 else -1))
            return activity
        }
        askingScreen(granted = false)
        assertEquals("需要通知权限", ShadowToast.getTextOfLatestToast())

        // asked again after a refusal, the app explains first
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        val activity = askingScreen(granted = true)
        // One dialog over the whole test means that only the rationale was shown, and the refusal
        // toast of the first round came with no dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        val consent = shadowOf(activity).nextStartedActivityForResult
        // Cancelling the consent must end in a toast and leave no service start queued.
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_CANCELED, null)
        assertEquals("需要 VPN 权限", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun connectNeedsALogin() {
        // No logIn here, so the click ends in a toast and nothing is started.
        val activity = mainScreen()
        activity.imageView.performClick()
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aFailedSubscriptionRequestToasts() {
        logIn()
        val activity = mainScreen()
        // With the mock server shut down the subscription request fails on the network. The toast
        // comes asynchronously, hence the wait.
        server.shutdown()
        activity.imageView.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "请求失败" }
    }

    @Test
    fun aConfigTheCoreRefusesStopsTheService() {
        mainScreen()
        // An empty outbounds list overwrites the default config. The service still starts, but the
        // core refuses the config, so the status ends Stopped and the last log line carries the
        // core's message.
        File(app.filesDir, "configs/1.json").writeText("""{"outbounds":[]}""")
        BoxService.start()
        runStartedService()
        assertEquals(Status.Stopped, BoxService.status)
        assertEquals("service failed: missing outbounds", BoxService.logs.last())
    }
}
