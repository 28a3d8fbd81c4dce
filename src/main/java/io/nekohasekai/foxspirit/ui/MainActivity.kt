/*
 * Hosts the main screen. It binds to the proxy service and mirrors its status in a label and the
 * connect icon, wires the drawer, menu and login buttons, and imports profiles from view intents,
 * picked files, QR scans and remote links. Each import path decodes or parses first, asks in a
 * dialog, then runs ProfileImportTask and refreshes the profiles screen. Starting the service
 * first passes the notification permission on API 33+ and then VPN consent, each answered through
 * a launcher registered at construction. The companion's static handlers take the activity as a
 * parameter and work through its fields and launchers.
 */
package io.nekohasekai.foxspirit.ui

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.net.VpnService
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.nekohasekai.foxspirit.R
import io.nekohasekai.foxspirit.bg.BoxService
import io.nekohasekai.foxspirit.bg.ServiceConnection
import io.nekohasekai.foxspirit.constant.Status
import io.nekohasekai.foxspirit.database.Profile
import io.nekohasekai.foxspirit.database.ProfileManager
import io.nekohasekai.foxspirit.databinding.ActivityMainBinding
import io.nekohasekai.foxspirit.ktx.errorDialogBuilder
import io.nekohasekai.foxspirit.ui.login.LoginActivity
import io.nekohasekai.foxspirit.ui.main.ConfigurationFragment
import io.nekohasekai.foxspirit.ui.main.DashboardFragment
import io.nekohasekai.foxspirit.ui.main.MainMenuClickListener
import io.nekohasekai.foxspirit.ui.main.SettingsFragment
import io.nekohasekai.foxspirit.ui.profile.DefaultProfile
import io.nekohasekai.foxspirit.ui.register.RegisterActivity
import io.nekohasekai.foxspirit.ui.route.RouteActivity
import io.nekohasekai.foxspirit.ui.setting.SettingActivity
import io.nekohasekai.foxspirit.ui.shared.AbstractActivity
import io.nekohasekai.libbox.ImportRemoteProfile
import io.nekohasekai.libbox.Libbox
import io.nekohasekai.libbox.ProfileContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Ref

/**
 * Returns the installed package's versionName; if the package manager cannot find this app's own
 * package, it logs the stack trace and returns a fixed message instead of throwing.
 */
fun getAppVersion(context: Context): String {
    return try {
        val packageManager = context.packageManager
        val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
        packageInfo.versionName
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        "Version information not available"
    }
}

class MainActivity : AbstractActivity<ActivityMainBinding>(), ServiceConnection.Callback {

    /**
     * Starts at Stopped; onServiceStatusChanged sets it, and the observer in onCreate turns each
     * value into the status label and the icon's activated state.
     */
    val serviceStatus = MutableLiveData(Status.Stopped)
    /**
     * A shared mutable holder that starts as an empty string; the same object goes to
     * ProxyModeLabelUpdater, NodeListOpener and SubUrlLoader, so they all see the same element.
     */
    val subUrl = Ref.ObjectRef<String>().apply { element = "" }
    /**
     * These three are set at the start of onCreate, and any use before that throws
     * UninitializedPropertyAccessException; tfc and defaultProfile must exist before the
     * ControllerClickListener that takes them.
     */
    lateinit var utilClass: UtilForClass
    lateinit var tfc: TheFileController
    lateinit var defaultProfile: DefaultProfile
    /**
     * Connected in onCreate and disconnected in onDestroy; status changes come back through
     * onServiceStatusChanged because this activity is the callback.
     */
    private val connection = ServiceConnection(this, this)

    /**
     * The JVM getter is renamed because Activity already has a getTitle returning CharSequence,
     * which a getTitle returning TextView would clash with.
     */
    @get:JvmName("getTitleView")
    val title: TextView get() = binding.title
    val buttonLogin: TextView get() = binding.buttonLogin
    val buttonRegister: TextView get() = binding.buttonRegister
    val buttonLogout: TextView get() = binding.buttonLogout
    val imageView: ImageView get() = binding.buttonIcon

    /**
     * Launchers are field initializers because the Activity Result API needs them registered
     * before the activity is started; each gets its own MainResultListener with a distinct number.
     */
    private val cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), MainResultListener(this, 0))
    private val startPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), MainResultListener(this, 1))
    private val notificationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), MainResultListener(this, 2))
    /**
     * VpnConsent lets this launcher take the intent from VpnService.prepare and answer with a
     * Boolean.
     */
    private val vpnPermissionLauncher = registerForActivityResult(VpnConsent(), MainResultListener(this, 3))
    /**
     * A null uri means the picker was closed without a choice, so nothing happens.
     */
    val importFileLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) importUri(uri)
    }
    /**
     * A result without the content extra, as when the scanner is cancelled, is ignored; otherwise
     * the scanned text's bytes go through the same confirmation as a file.
     */
    private val scanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.getStringExtra(QRScanActivity.EXTRA_CONTENT)?.let { confirmImport(it.toByteArray()) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        utilClass = UtilForClass(this)
        tfc = TheFileController(this)
        defaultProfile = DefaultProfile(this, "默认配置")
        // enqueue returns at once, so the update check does not hold up the rest of onCreate.
        checkUpdate()

        binding.menuButton.setOnClickListener(ActivityClickListener(this, 0))
        binding.menuItem1.setOnClickListener(ActivityClickListener(this, 1))
        findViewById<View>(R.id.menuGroup).setOnClickListener(ActivityClickListener(this, 2))
        findViewById<View>(R.id.menuSite).setOnClickListener(ActivityClickListener(this, 3))
        binding.nodeSelected.setOnClickListener(ActivityClickListener(this, 4))
        binding.buttonIcon.setOnClickListener(ControllerClickListener(this, tfc, defaultProfile, 0))
        binding.routeMode.setOnClickListener { startActivity(Intent(this, RouteActivity::class.java)) }
        binding.menuItem2.setOnClickListener { startActivity(Intent(this, SettingActivity::class.java)) }
        binding.buttonLogin.setOnClickListener { startActivity(Intent(this, LoginActivity::class.java)) }
        binding.buttonRegister.setOnClickListener { startActivity(Intent(this, RegisterActivity::class.java)) }
        binding.buttonLogout.setOnClickListener { logout() }
        findViewById<View>(R.id.menuProfiles).setOnClickListener { showFragment(ConfigurationFragment()) }
        findViewById<View>(R.id.menuDashboard).setOnClickListener { showFragment(DashboardFragment()) }
        findViewById<View>(R.id.menuLog).setOnClickListener(MainMenuClickListener(this, 1))
        findViewById<View>(R.id.menuSettings).setOnClickListener { showFragment(SettingsFragment()) }
        // The container is visible only while the back stack has entries: showFragment pushes one,
        // and popping the last one with back hides it again.
        supportFragmentManager.addOnBackStackChangedListener {
            findViewById<View>(R.id.fragmentContainer).isVisible = supportFragmentManager.backStackEntryCount > 0
        }

        serviceStatus.observe(this) { status ->
            binding.textView.text = when (status) {
                Status.Starting -> "连接中"
                Status.Started -> "已连接"
                Status.Stopping -> "断开中"
                else -> "未连接"
            }
            imageView.isActivated = status == Status.Started
        }
        connection.connect()

        lifecycleScope.launch {
            // On a first start with no profiles, the default one is stored first so loadProfiles
            // has one to select; its holders are throwaway, so its lasting effect here is writing
            // the first profile's id to Settings.selectedProfile.
            if (ProfileManager.list().isEmpty()) initProfile(defaultProfile)
            loadProfiles(Ref.ObjectRef(), Ref.LongRef())
        }
        // Handles the intent that launched the activity; onNewIntent covers intents delivered to
        // an instance that is already running.
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen, so the views pick up anything written to the shared
        // files while another screen was in front.
        updateLoginViews(utilClass, this)
        ProxyModeLabelUpdater(subUrl, utilClass, tfc, binding.proxyModeText2).update()
        // Reading creates the file, which would keep initProfile (still running on first start) from storing the default.
        binding.proxyModeText.text = if (tfc.isFileExists("proxyMode") && tfc.readFromThePath("proxyMode") == "AllProxy") "全局代理" else "系统代理"
    }

    override fun onDestroy() {
        connection.disconnect()
        super.onDestroy()
    }

    override fun onServiceStatusChanged(status: Status) {
        // setValue is accepted by LiveData only on the main thread, so this callback must arrive
        // there.
        serviceStatus.value = status
    }

    /** Shows a screen of the drawer above the main screen; back returns to it. */
    fun showFragment(fragment: Fragment) {
        binding.drawerLayout.closeDrawers()
        // Each call replaces the shown fragment and adds one back-stack entry, which the listener
        // in onCreate uses to show or hide the container.
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment).addToBackStack(null).commit()
    }

    /** The profiles screen, when shown, lists what an import added. */
    fun reloadProfiles() {
        (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? ConfigurationFragment)?.reload()
    }

    fun checkUpdate() {
        // A foxspirit.update system property, when set, overrides the default update address.
        val url = System.getProperty("foxspirit.update", NeedModify.UPDATE_ANDROID_API)!!
        val request = Request.Builder().url(url).post(FormBody.Builder().build()).build()
        // The response is handled later on an OkHttp worker thread by UpdateCheckCallback, wrapped
        // in SendFormUrlEncodedPostCallback.
        OkHttpClient().newCall(request).enqueue(SendFormUrlEncodedPostCallback(UpdateCheckCallback(this)))
    }

    fun showUpdateDialog() {
        MaterialAlertDialogBuilder(this).setTitle("发现新版本").setMessage("是否前往下载新版本？")
            .setPositiveButton("下载", DialogClickListener(this, 0))
            .setNegativeButton("取消", null)
            .show()
    }

    fun logout() {
        // Stops the running proxy first, then clears the stored account state.
        BoxService.stop()
        // The files are blanked, not deleted; utilClass and tfc both use filesDir/newConfigs, so
        // all three writes land in one directory, and later reads return an empty string.
        utilClass.writeToFile("userInfo", "")
        utilClass.writeToFile("subUrl", "")
        tfc.saveToThePath("selectedTag", "")
        updateLoginViews(utilClass, this)
        ProxyModeLabelUpdater(subUrl, utilClass, tfc, binding.proxyModeText2).update()
    }

    /** Asks for what Android needs (notifications on API 33+, the VPN consent), then starts the service. */
    fun startService() {
        // Below API 33 POST_NOTIFICATIONS needs no runtime grant, so older devices go straight to
        // VPN consent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            // True after the user has denied the request once; the dialog then explains the need
            // before asking again through its OK button.
            if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                MaterialAlertDialogBuilder(this).setTitle("通知权限").setMessage("连接时需要显示通知")
                    .setPositiveButton(android.R.string.ok, DialogClickListener(this, 1))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            } else {
                startPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
            // Nothing starts in this call; onStartPermissionResult calls startService again after
            // a grant.
            return
        }
        // VpnService.prepare returns null when this app already holds VPN consent, so the service
        // starts directly; otherwise its intent opens the system consent screen.
        val consent = VpnService.prepare(this)
        if (consent != null) vpnPermissionLauncher.launch(consent) else BoxService.start()
    }

    fun scanQrCode() {
        // Without the camera grant the request goes out first; onPermissionResult calls scanQrCode
        // again after a grant, and this branch is then taken.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            scanLauncher.launch(Intent(this, QRScanActivity::class.java))
        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    /** Stores the content as a new profile with its own config file. */
    suspend fun importProfile(content: ProfileContent) {
        // Throws on an invalid config before anything is stored, so a rejected config adds no
        // profile.
        Libbox.checkConfig(content.config)
        // The profile is created first because its id names the config file: id 7 gives
        // configs/7.json under filesDir.
        val profile = ProfileManager.create(Profile(name = content.name))
        val configFile = File(File(filesDir, "configs").apply { mkdirs() }, "${profile.id}.json")
        configFile.writeText(content.config)
        // The path is set only after the file is written, and update persists it.
        profile.typed.path = configFile.path
        ProfileManager.update(profile)
    }

    private fun handleIntent(intent: Intent) {
        // Intents without data, such as a plain launcher start, are ignored.
        val uri = intent.data ?: return
        if (intent.action != Intent.ACTION_VIEW) return
        // foxspirit links describe a remote profile to fetch; any other scheme is read directly as
        // a profile file.
        if (uri.scheme == "foxspirit") {
            try {
                val profile = Libbox.parseRemoteProfileImportLink(uri.toString())
                // Nothing is fetched until the import button is pressed.
                MaterialAlertDialogBuilder(this).setTitle("导入远程配置").setMessage("${profile.name}\n${profile.url}")
                    .setPositiveButton("导入", ProfileImportClickListener(this, profile, 0))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            } catch (e: Exception) {
                errorDialogBuilder(this, e).show()
            }
        } else {
            importUri(uri)
        }
    }

    private fun importUri(uri: Uri) {
        try {
            // Reads the whole file into memory; a null stream makes !! throw, which ends in the
            // same error dialog as a failed read.
            confirmImport(contentResolver.openInputStream(uri)!!.use { it.readBytes() })
        } catch (e: Exception) {
            errorDialogBuilder(this, e).show()
        }
    }

    /** Asks before importing a profile file's content; what is no profile shows the error dialog. */
    private fun confirmImport(data: ByteArray) {
        try {
            // Data that is not a profile throws here and leads to the error dialog; nothing is
            // stored before the user confirms.
            val content = Libbox.decodeProfileContent(data)
            MaterialAlertDialogBuilder(this).setTitle("导入配置").setMessage(content.name)
                .setPositiveButton("导入", ProfileImportClickListener(this, content, 1))
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        } catch (e: Exception) {
            errorDialogBuilder(this, e).show()
        }
    }

    /** The VPN consent screen; its result is whether the user agreed. */
    private class VpnConsent : ActivityResultContract<Intent, Boolean>() {
        override fun createIntent(context: Context, input: Intent) = input
        /**
         * Only RESULT_OK counts as agreement; backing out of the consent screen gives false.
         */
        override fun parseResult(resultCode: Int, intent: Intent?) = resultCode == RESULT_OK
    }

    companion object {
        @JvmStatic
        fun onMenuButtonClick(activity: MainActivity, view: View) {
            activity.binding.drawerLayout.openDrawer(activity.binding.navigationDrawer)
        }

        @JvmStatic
        fun onShareButtonClick(activity: MainActivity, view: View) {
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, NeedModify.SHARE_LINK)
            activity.startActivity(Intent.createChooser(send, "分享"))
        }

        @JvmStatic
        fun onGroupButtonClick(activity: MainActivity, view: View) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(NeedModify.GROUP_LINK)))
        }

        @JvmStatic
        fun onSiteButtonClick(activity: MainActivity, view: View) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(NeedModify.SITE)))
        }

        @JvmStatic
        fun onNodeListButtonClick(activity: MainActivity, view: View) {
            // The opener gets the shared subUrl holder, so it sees the same value as the other
            // helpers.
            NodeListOpener(activity.subUrl, activity.utilClass, activity).open()
        }

        @JvmStatic
        fun onFileControllerClick(activity: MainActivity, tfc: TheFileController, defaultProfile: DefaultProfile, view: View) {
            // The loader gets the shared subUrl holder, plus the file controller and default
            // profile made in onCreate.
            SubUrlLoader(activity.subUrl, activity.utilClass, activity, tfc, defaultProfile).load()
        }

        @JvmStatic
        fun onUpdateDialogClick(activity: MainActivity, dialog: DialogInterface, which: Int) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(NeedModify.SHARE_LINK)))
        }

        @JvmStatic
        fun onPermissionDialogClick(activity: MainActivity, dialog: DialogInterface, which: Int) {
            activity.notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }

        @JvmStatic
        fun onErrorDialogClick(activity: MainActivity, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        /** The camera permission asked before scanning a QR code. */
        @JvmStatic
        fun onPermissionResult(activity: MainActivity, granted: Boolean) {
            // After a grant, scanQrCode runs again, now finds the permission and opens the
            // scanner.
            if (granted) activity.scanQrCode() else Toast.makeText(activity, "需要相机权限", Toast.LENGTH_LONG).show()
        }

        /** The notification permission asked when starting. */
        @JvmStatic
        fun onStartPermissionResult(activity: MainActivity, granted: Boolean) {
            // After a grant, startService runs again, now passes the notification check and moves
            // on to VPN consent.
            if (granted) activity.startService() else Toast.makeText(activity, "需要通知权限", Toast.LENGTH_LONG).show()
        }

        /** The notification permission asked again from the permission dialog. */
        @JvmStatic
        fun onNotificationPermissionResult(activity: MainActivity, granted: Boolean) {
            onStartPermissionResult(activity, granted)
        }

        @JvmStatic
        fun onVpnPermissionResult(activity: MainActivity, granted: Boolean) {
            if (granted) BoxService.start() else Toast.makeText(activity, "需要 VPN 权限", Toast.LENGTH_LONG).show()
        }

        /** Fetches the remote profile's config, then imports it. */
        @JvmStatic
        fun onImportRemoteProfileConfirm(activity: MainActivity, profile: ImportRemoteProfile, dialog: DialogInterface, which: Int) {
            // Runs on the IO dispatcher because execute blocks until the download finishes;
            // lifecycleScope cancels the work if the activity is destroyed.
            activity.lifecycleScope.launch(Dispatchers.IO) {
                try {
                    val config = OkHttpClient().newCall(Request.Builder().url(profile.url).build()).execute().use {
                        // Responses outside 2xx become an IOException such as "HTTP 404", which
                        // the catch shows as an error dialog.
                        if (!it.isSuccessful) throw IOException("HTTP ${it.code}")
                        it.body!!.string()
                    }
                    ProfileImportTask(activity, ProfileContent(profile.name, config)).run()
                    // Returns to the main thread because reloadProfiles touches the fragment and
                    // its views.
                    withContext(Dispatchers.Main) { activity.reloadProfiles() }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) { errorDialogBuilder(activity, e).show() }
                }
            }
        }

        @JvmStatic
        fun onImportProfileContentConfirm(activity: MainActivity, content: ProfileContent, dialog: DialogInterface, which: Int) {
            // lifecycleScope runs this on the main thread, so reloadProfiles is called directly
            // after the import.
            activity.lifecycleScope.launch {
                ProfileImportTask(activity, content).run()
                activity.reloadProfiles()
            }
        }
    }
}
