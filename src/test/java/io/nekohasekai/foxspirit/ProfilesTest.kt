/*
 * Covers profiles: the default profile made on first start, imports from opened files, remote
 * links and scanned QR codes, the profiles and dashboard screens, and deletion. Profiles sit in
 * ProfileManager's store and their configs in files, so helpers read both, poll until an import
 * has stored its config, and lay lists out at a fixed size so their rows exist. Screens are drawer
 * fragments in fragmentContainer. Sheets and QR dialogs are found by tag in a screen's child
 * fragment manager, and each step is settled by running the main looper.
 */
package io.nekohasekai.foxspirit

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import io.nekohasekai.foxspirit.database.Profile
import io.nekohasekai.foxspirit.database.ProfileManager
import io.nekohasekai.foxspirit.database.Settings
import io.nekohasekai.foxspirit.ui.MainActivity
import io.nekohasekai.foxspirit.ui.QRScanActivity
import io.nekohasekai.libbox.ProfileContent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu
import java.io.File

class ProfilesTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A selector group over two outbounds whose default is b, which is why the dashboard marks its
     * second member as selected.
     */
    private val selector = """{"outbounds":[{"type":"selector","tag":"pick","outbounds":["a","b"],"default":"b"},{"type":"direct","tag":"a"},{"type":"block","tag":"b"}]}"""

    private fun profiles(): List<Profile> = runBlocking { ProfileManager.list() }

    /**
     * Waits until a profile is selected, which on first start means that the default profile has
     * been made.
     */
    private fun start(intent: Intent? = null) = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        .also { waitFor { Settings.selectedProfile != -1L } }

    /**
     * Writes the content to a cache file and wraps it in a JSON view intent, the way another app
     * would hand over a file.
     */
    private fun open(content: String) = Intent(Intent.ACTION_VIEW)
        .setDataAndType(Uri.fromFile(File(app.cacheDir, "p.json").apply { writeText(content) }), "application/json")

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
    private fun text(view: View, id: Int) = view.findViewById<TextView>(id)!!.text.toString()
    private fun confirm() = dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    /** Opens a screen of the drawer and returns its fragment. */
    private fun menu(activity: MainActivity, id: Int): Fragment {
        // The !! below fails the test when the click put no fragment into fragmentContainer.
        activity.findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
        return activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
    }

    /** The list (or the profiles list under view), laid out as on a screen so that its rows exist. */
    private fun rows(view: View): RecyclerView {
        ShadowLooper.idleMainLooper()
        val list = view as? RecyclerView ?: view.findViewById(R.id.profileList)
        // EXACTLY specs fix the list at 1080 by 1920 whatever its parent would allow, so it
        // creates as many rows as fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    /**
     * The fab opens the add-profile sheet, and the looper must run before the sheet's view exists
     * to click one of its options.
     */
    private fun sheetButton(screen: Fragment, id: Int) {
        screen.requireView().findViewById<View>(R.id.fab).performClick()
        ShadowLooper.idleMainLooper()
        screen.childFragmentManager.findFragmentByTag("add_profile")!!.requireView().findViewById<View>(id).performClick()
    }

    private fun popup(screen: Fragment, row: Int, item: Int) {
        rows(screen.requireView()).getChildAt(row).findViewById<View>(R.id.more_button).performClick()
        // Chooses the menu item by index through the listener the shadow recorded, instead of
        // clicking a menu view.
        ShadowPopupMenu.getLatestPopupMenu().let { shadowOf(it).onMenuItemClickListener.onMenuItemClick(it.menu.getItem(item)) }
        ShadowLooper.idleMainLooper()
    }

    /** Waits until the import of the named profile has stored its config file; returns that config. */
    private fun imported(name: String): String {
        // A profile's path stays empty until its config is stored, so finding the name alone is
        // not enough to read the file.
        waitFor { profiles().find { it.name == name }?.typed?.path?.isNotEmpty() == true }
        return File(profiles().single { it.name == name }.typed.path).readText()
    }

    @Test
    fun firstStartMakesAndSelectsTheDefaultProfile() {
        start()
        val profile = profiles().single()
        assertEquals("默认配置", profile.name)
        assertEquals(profile.id, Settings.selectedProfile)
        assertEquals(File(app.filesDir, "configs/1.json").path, profile.typed.path)
        // The stored config equals the bundled default.json with its line breaks removed.
        assertEquals(app.assets.open("default.json").bufferedReader().readLines().joinToString(""), File(profile.typed.path).readText())
        listOf("geoip-cn.srs", "geosite-geolocation-!cn.srs", "geosite-geolocation-cn.srs").forEach { assertTrue(it, File(app.getExternalFilesDir(null), it).exists()) }
        // System proxy is the mode every fresh install starts in.
        assertEquals("SystemProxy", File(app.filesDir, "newConfigs/proxyMode").readText())
    }

    @Test
    fun openedProfileFileIsImportedAfterConfirming() {
        // ProfileContent carries the name and the config together, and the confirmation dialog
        // shows the name before anything is imported.
        start(open(String(ProfileContent("Imported", selector).encode())))
        assertEquals("Imported", text(dialog().window!!.decorView, android.R.id.message))
        confirm()
        assertEquals(selector, imported("Imported"))
    }

    @Test
    fun failedImportsShowTheErrorDialog() {
        // An empty outbounds list passes the file reading but fails when checked, and its message
        // shows in a dialog. A file that is not a profile at all fails at once with an
        // error-titled dialog. Neither adds a profile.
        start(open(String(ProfileContent("Empty", """{"outbounds":[]}""").encode())))
        confirm()
        waitFor { dialog().isShowing && text(dialog().window!!.decorView, android.R.id.message) == "missing outbounds" }
        start(open("not a profile"))
        assertEquals("错误", text(dialog().window!!.decorView, androidx.appcompat.R.id.alertTitle))
        assertEquals(1, profiles().size)
    }

    @Test
    fun remoteProfileLinkFetchesTheConfig() {
        replies["/remote"] = json(selector)
        // The link carries the mock server's URL, encoded, as url and the profile's name as its
        // fragment.
        start(Intent(Intent.ACTION_VIEW, Uri.parse("foxspirit://import-remote-profile?url=${Uri.encode(server.url("/remote").toString())}#Remote")))
        confirm()
        assertEquals(selector, imported("Remote"))
    }

    @Test
    fun profilesScreenAddsAndSelects() {
        val screen = menu(start(), R.id.menuProfiles)
        sheetButton(screen, R.id.create_manually)
        imported("新配置")
        // The new profile is the second row, and clicking it makes it selected.
        rows(screen.requireView()).getChildAt(1).performClick()
        assertEquals(profiles()[1].id, Settings.selectedProfile)
        val list = rows(screen.requireView())
        assertEquals(listOf("默认配置", "新配置 (当前选中)"), List(list.childCount) { text(list.getChildAt(it), R.id.profile_name) })
        assertFalse(screen.requireView().findViewById<View>(R.id.statusText).shown()) // said only when there is none
    }

    @Test
    fun sharedQrCodeScansBackIntoAnImportAndDeleteRemoves() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get().also { waitFor { Settings.selectedProfile != -1L } }
        val screen = menu(activity, R.id.menuProfiles)
        popup(screen, 0, 0)
        val qr = screen.childFragmentManager.findFragmentByTag("qrcode")!!.requireView().findViewById<ImageView>(R.id.qr_code)
        val bitmap = (qr.drawable as BitmapDrawable).bitmap
        // Reads the QR code's pixels as ARGB ints. The red channel of each, one byte per pixel, is
        // then fed to the scanner as a camera frame.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }

        sheetButton(screen, R.id.scan_qr_code)
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions.single())
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Robolectric never answers permission requests, so the camera grant is delivered by hand
        // and the scanner is then started.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(0))
        val scan = shadowOf(activity).nextStartedActivityForResult
        val scanner = Robolectric.buildActivity(QRScanActivity::class.java, scan.intent).setup().get()
        scanner.onFrame(ByteArray(pixels.size) { Color.red(pixels[it]).toByte() }, bitmap.width, bitmap.height)
        // A frame that decodes finishes the scanner with a result, which is passed back to the
        // main screen as the scan's answer.
        assertTrue(scanner.isFinishing)
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(scanner).resultIntent)
        assertEquals("默认配置", text(dialog().window!!.decorView, android.R.id.message))
        confirm()
        waitFor { profiles().size == 2 && profiles()[1].typed.path.isNotEmpty() }
        val (first, copy) = profiles()
        // The import made a second profile with the same config as the first, under the same name.
        assertEquals(File(first.typed.path).readText(), File(copy.typed.path).readText())
        waitFor { rows(screen.requireView()).childCount == 2 } // the screen lists the import

        popup(screen, 0, 1) // the selected one: the first left is selected
        // Deleting the selected first profile removes its config file and selects the copy, the
        // only one left.
        waitFor { profiles().map { it.id } == listOf(copy.id) }
        assertFalse(File(first.typed.path).exists())
        assertEquals(copy.id, Settings.selectedProfile)
        waitFor { text(rows(screen.requireView()).getChildAt(0), R.id.profile_name) == "默认配置 (当前选中)" }

        popup(screen, 0, 0) // a turn of the screen while the code shows: it closes
        controller.recreate()
        ShadowLooper.idleMainLooper()
        // After recreate the QR dialog is not restored in the profiles screen.
        assertNull(controller.get().supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.childFragmentManager.findFragmentByTag("qrcode"))
    }

    @Test
    fun dashboardSwitchesProfileAndExpandsAGroup() {
        val activity = start()
        // Imported directly, without a dialog. As the second profile it gets id 2.
        runBlocking { activity.importProfile(ProfileContent("Groups", selector)) }
        val dashboard = menu(activity, R.id.menuDashboard)
        val pager = dashboard.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.dashboardPager)
        // A ViewPager2's only child is its inner RecyclerView, and laying it out gives the page
        // fragments their views.
        rows(pager.getChildAt(0))
        // FragmentStateAdapter tags each page fragment with f followed by its item id, so f0 is
        // the first page and f1 the second.
        val overview = rows(dashboard.childFragmentManager.findFragmentByTag("f0")!!.requireView())
        overview.getChildAt(1).findViewById<View>(R.id.profile_selected).performClick()
        assertEquals(2L, Settings.selectedProfile)

        // false switches pages without scrolling, so the second page exists as soon as the pager
        // is laid out again.
        pager.setCurrentItem(1, false)
        rows(pager.getChildAt(0))
        val group = rows(dashboard.childFragmentManager.findFragmentByTag("f1")!!.requireView()).getChildAt(0)
        assertEquals("pick", text(group, R.id.group_name))
        val members = group.findViewById<RecyclerView>(R.id.item_list)
        val expand = group.findViewById<View>(R.id.expand_button)
        assertFalse(members.shown())
        expand.performClick()
        assertTrue(members.shown())
        val items = rows(members)
        assertEquals(listOf("a", "b"), List(items.childCount) { text(items.getChildAt(it), R.id.item_name) })
        // Only b, the selector's default, shows the selected mark.
        assertTrue(items.getChildAt(1).findViewById<View>(R.id.selected_view).shown() && !items.getChildAt(0).findViewById<View>(R.id.selected_view).shown())
        expand.performClick()
        assertFalse(members.shown())
    }
}
