/*
 * Drives the main screen's drawer and its settings screen against the mock server. It covers
 * update checks at start and on demand, outgoing view, share and mail intents, cache clearing,
 * logout, the quick-toggle shortcut and per-app proxy selection. Helpers open the settings
 * fragment by clicking its drawer item and running the main looper, and they take the next
 * activity intent Robolectric recorded instead of launching it. Update replies are handled by
 * OkHttp callbacks off the main thread, so tests first wait on a toast count or on
 * waitForCallbacks, then run the looper for whatever those callbacks posted.
 */
package io.nekohasekai.foxspirit

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import io.nekohasekai.foxspirit.database.Settings
import io.nekohasekai.foxspirit.ui.MainActivity
import io.nekohasekai.foxspirit.ui.NeedModify
import io.nekohasekai.foxspirit.ui.ShortcutActivity
import io.nekohasekai.foxspirit.ui.UtilForClass
import io.nekohasekai.foxspirit.ui.main.QuickToggleSettingsFragment
import io.nekohasekai.foxspirit.ui.profileoverride.PerAppProxyActivity
import io.nekohasekai.foxspirit.ui.route.RouteActivity
import io.nekohasekai.foxspirit.ui.setting.SettingActivity
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

class MainScreenTest : AppTest() {

    /**
     * Each call builds a new MainActivity, and its start also checks for updates against whatever
     * replies["/update"] holds.
     */
    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Clicks through performClick, so the view's listener runs at once on the test thread.
     */
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /** Opens the drawer's settings screen. */
    private fun settings(activity: MainActivity) = activity.apply { click(R.id.menuSettings); ShadowLooper.idleMainLooper() }

    /**
     * Takes the oldest recorded start, so calls made one after another see successive intents.
     */
    private fun Activity.started(): Intent = shadowOf(this).nextStartedActivity

    /** Waits until OkHttp has run every answered call's callback (it names the thread after the call meanwhile). */
    private fun waitForCallbacks(requests: Int) = waitFor {
        // Both checks are needed: the request count only shows that the server answered, and a
        // thread still named after a call means its callback may still be running.
        server.requestCount == requests && Thread.getAllStackTraces().keys.none { it.name.startsWith("OkHttp http") }
    }

    @Test
    fun anotherVersionOffersTheDownloadTheSameNone() {
        // A latest version unlike the installed 1.0, the version aboutTellsTheVersion shows, makes
        // the start-up check offer a download dialog.
        replies["/update"] = json("""{"latest_version":"2.0"}""")
        val activity = main()
        waitFor { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog's positive button posts its work, so the looper must run before the view
        // intent for the share link is recorded.
        ShadowLooper.idleMainLooper()
        val page = activity.started()
        assertEquals(Intent.ACTION_VIEW to NeedModify.SHARE_LINK, page.action to page.dataString)
        replies["/update"] = json("""{"latest_version":"1.0"}""")
        settings(activity).click(R.id.settingCheckUpdate)
        // Two requests are the start-up check and this manual one. With the same version the
        // manual check adds no dialog, so the shown count stays at 1.
        waitForCallbacks(2)
        ShadowLooper.idleMainLooper()
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun badUpdateRepliesToastTheFailure() {
        // Two failure shapes. A body that is not JSON gives the bare failure toast, while an HTTP
        // 500 whose JSON body has a message adds that message after a colon.
        replies["/update"] = json("not json")
        val activity = main()
        // The toast count tells the start-up check's toast apart from the one the manual check
        // shows later.
        waitFor { ShadowToast.shownToastCount() == 1 }
        assertEquals("检查更新失败", ShadowToast.getTextOfLatestToast())
        replies["/update"] = MockResponse().setResponseCode(500).setBody("""{"message":"服务器维护中"}""")
        settings(activity).click(R.id.settingCheckUpdate)
        waitFor { ShadowToast.shownToastCount() == 2 }
        assertEquals("检查更新失败: 服务器维护中", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun linksOpenFromTheDrawerAndTheSettings() {
        val activity = main()
        activity.click(R.id.menuButton)
        // Opening the drawer is animated. Running one second of looper time lets its scheduled
        // steps run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        activity.window.decorView.draw(Canvas()) // a frame: the drawer slides in while drawn
        ShadowLooper.idleMainLooper()
        val drawer = activity.findViewById<View>(R.id.navigationDrawer)
        assertTrue((drawer.parent as DrawerLayout).isDrawerOpen(drawer))
        // view expects an ACTION_VIEW intent for the given link. share expects a chooser wrapping
        // an intent whose EXTRA_TEXT is the share link.
        fun view(link: String) = activity.started().let { assertEquals(Intent.ACTION_VIEW to link, it.action to it.dataString) }
        fun share() = activity.started().let {
            assertEquals(Intent.ACTION_CHOOSER, it.action)
            assertEquals(NeedModify.SHARE_LINK, it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        }
        // Every click is checked before the next, because started() takes the recorded intents in
        // order.
        activity.click(R.id.menuItem1); share()
        activity.click(R.id.menuGroup); view(NeedModify.GROUP_LINK)
        activity.click(R.id.menuSite); view(NeedModify.SITE)
        settings(activity).click(R.id.settingShare); share()
        activity.click(R.id.settingGroup); view(NeedModify.GROUP_LINK)
        activity.click(R.id.settingEmail)
        val mail = activity.started()
        assertEquals(Intent.ACTION_SENDTO to "mailto:${NeedModify.EMAIL_ADDRESS}", mail.action to mail.dataString)
    }

    @Test
    fun mailWithoutAMailAppToasts() {
        // With checkActivities on, Robolectric refuses to start an activity that nothing resolves.
        // With no mail app registered the mail intent fails, and the app shows a toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        settings(main()).click(R.id.settingEmail)
        assertEquals("未找到邮件应用", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun settingActivityRows() {
        val main = main()
        main.click(R.id.menuItem2)
        assertEquals(SettingActivity::class.java.name, main.started().component!!.className)
        // A mail app registered for mailto: gives the feedback row's intent something to resolve
        // to.
        val mailApp = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail"; name = "Mail" } }
        shadowOf(main.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp)
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // Finds a row by its visible text. single() fails the test when the text matches no view
        // or several.
        fun row(text: String) = ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        row("代理模式")
        assertEquals(RouteActivity::class.java.name, activity.started().component!!.className)
        activity.click(R.id.option_all_proxy)
        assertEquals("暂未开放", ShadowToast.getTextOfLatestToast())
        row("检查更新")
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast())
        row("意见反馈")
        val mail = activity.started()
        // The feedback address travels in EXTRA_EMAIL, not in the intent's mailto data.
        assertEquals(Intent.ACTION_SENDTO to "feedback@mail.example", mail.action to mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
    }

    @Test
    fun clearCacheEmptiesTheCacheFolder() {
        val activity = main()
        // A nested folder holding a file and a top-level file are both present, so emptying the
        // cache has to go into subfolders.
        File(activity.cacheDir, "dir").mkdirs()
        File(activity.cacheDir, "dir/file").writeText("x")
        File(activity.cacheDir, "file").writeText("x")
        settings(activity).click(R.id.settingClearCache)
        // list() returning an empty array rather than null shows that the cache folder itself
        // remains.
        assertEquals(0, activity.cacheDir.list()!!.size)
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aboutTellsTheVersion() {
        settings(main()).click(R.id.settingAbout)
        assertEquals("版本 1.0", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun settingsLogsOut() {
        logIn()
        val activity = settings(main())
        activity.click(R.id.settingLogout)
        assertEquals("游客", activity.title.text.toString())
        // Reading userInfo back gives an empty string once logged out.
        assertEquals("", UtilForClass(activity).readFromFile("userInfo"))
    }

    @Test
    fun quickToggleRowStartsTheShortcutActivity() {
        val activity = settings(main())
        activity.click(R.id.settingQuickToggle)
        ShadowLooper.idleMainLooper()
        // The quick-toggle row puts its fragment into fragmentContainer, and the first row of that
        // fragment's preference list starts the shortcut activity.
        val list = (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as QuickToggleSettingsFragment).listView
        list.getChildAt(0).performClick()
        assertEquals(ShortcutActivity::class.java.name, activity.started().component!!.className)
    }

    @Test
    fun perAppProxyKeepsTheToggledApps() {
        val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        // Two installed packages are labelled with their own names, so their rows can be found by
        // that text.
        for (name in listOf("a.one", "b.two")) packages.installPackage(PackageInfo().apply {
            packageName = name
            applicationInfo = ApplicationInfo().apply { packageName = name; nonLocalizedLabel = name }
        })
        val main = settings(main())
        main.click(R.id.settingPerApp)
        val activity = Robolectric.buildActivity(PerAppProxyActivity::class.java, main.started()).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.appList)
        // Clicks the whole row around the name's text view and returns the row's checkbox state
        // after the click.
        fun toggle(name: String) = ArrayList<View>().also { list.findViewsWithText(it, name, View.FIND_VIEWS_WITH_TEXT) }.first().let {
            list.findContainingItemView(it)!!.apply { performClick() }.findViewById<CheckBox>(R.id.selected).isChecked
        }
        val mode = activity.findViewById<TextView>(R.id.perAppProxyMode)
        // && calls the second toggle only if the first returned true, and both must end checked.
        assertTrue(toggle("a.one") && toggle("b.two"))
        assertEquals(setOf("a.one", "b.two"), Settings.perAppProxyList)
        assertEquals("仅 2 个选中的应用走代理", mode.text.toString())
        // Unticking an app removes it from the stored set, and the mode text counts down from 2 to
        // 1.
        assertFalse(toggle("a.one"))
        assertEquals(setOf("b.two"), Settings.perAppProxyList)
        assertEquals("仅 1 个选中的应用走代理", mode.text.toString())
    }
}
