/*
 * onStartCommand moves the status from Stopped to Starting, builds the core from the profile file,
 * opens the tun, starts the core and reports Started; any exception on that path is logged and
 * runs stopVpn instead. A stop broadcast, a VPN revoke and onDestroy all end in stopVpn, and
 * writeLog feeds BoxService.logs.
 */
package io.nekohasekai.foxspirit.bg

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.VpnService
import android.os.Build
import android.os.ParcelFileDescriptor
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import io.nekohasekai.foxspirit.R
import io.nekohasekai.foxspirit.constant.Status
import io.nekohasekai.foxspirit.database.ProfileManager
import io.nekohasekai.foxspirit.database.Settings
import io.nekohasekai.foxspirit.ui.TheFileController
import io.nekohasekai.libbox.BoxInstance
import io.nekohasekai.libbox.Libbox
import io.nekohasekai.libbox.LogWriter
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import java.io.File
import java.net.InetAddress

/**
 * Runs the selected profile's config through the core, with the proxy mode applied, behind a tun
 * that takes the per-app list; reports each status change through BoxService.
 */
class VPNService : VpnService(), LogWriter {

    private var box: BoxInstance? = null
    private var tun: ParcelFileDescriptor? = null
    private val stopReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = stopVpn()
    }

    override fun onCreate() {
        super.onCreate()
        // Not exported, so only broadcasts from this app, such as BoxService.stop's, reach it.
        ContextCompat.registerReceiver(this, stopReceiver, IntentFilter(BoxService.ACTION_STOP), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Any start while Starting, Started or Stopping is ignored, so a repeated BoxService.start
        // never builds a second core.
        if (BoxService.status != Status.Stopped) return START_NOT_STICKY
        BoxService.report(Status.Starting)
        startForeground()
        try {
            // Settings.selectedProfile is -1 when nothing is chosen, which no profile id matches,
            // so this throws into the catch.
            val profile = runBlocking { ProfileManager.get(Settings.selectedProfile) } ?: throw Exception("no profile selected")
            val config = JSONObject(File(profile.typed.path).readText())
            applyProxyMode(config, TheFileController(this).readFromThePath("proxyMode"))
            box = Libbox.newService(config.toString(), this)
            tun = openTun(config)
            box!!.start()
            writeLog("service started: ${profile.name}")
            BoxService.report(Status.Started)
        } catch (e: Exception) {
            writeLog("service failed: ${e.message}")
            // Status is still Starting here, so stopVpn runs in full: it closes whatever was
            // opened, removes the notification and ends at Stopped.
            stopVpn()
        }
        return START_NOT_STICKY
    }

    /** SystemProxy keeps the config's rule-set routing; AllProxy sends everything to the first outbound, the selected node. */
    private fun applyProxyMode(config: JSONObject, proxyMode: String) {
        // Any other value, including SystemProxy, leaves the config as read.
        if (proxyMode != "AllProxy") return
        // Creates the route object when the config has none, so final has somewhere to go.
        val route = config.optJSONObject("route") ?: JSONObject().also { config.put("route", it) }
        route.remove("rules")
        route.remove("rule_set")
        // Example: outbounds [{tag: "proxy"}, {tag: "direct"}] gives route.final = "proxy"; a
        // config with no outbounds throws here, which onStartCommand turns into a stop.
        route.put("final", config.getJSONArray("outbounds").getJSONObject(0).getString("tag"))
    }

    /** The tun of the config's tun inbound; with a per-app list only those apps go through it. */
    private fun openTun(config: JSONObject): ParcelFileDescriptor? {
        val builder = Builder().setSession(getString(R.string.app_name)).addRoute(InetAddress.getByName("0.0.0.0"), 0)
        val inbounds = config.optJSONArray("inbounds")
        val tunInbound = (0 until (inbounds?.length() ?: 0)).map { inbounds!!.getJSONObject(it) }.find { it.optString("type") == "tun" }
        val address = tunInbound?.optJSONArray("address")?.optString(0) ?: "172.19.0.1/30"
        builder.addAddress(InetAddress.getByName(address.substringBefore('/')), address.substringAfter('/').toInt())
        // optInt gives 0 for a missing mtu, which the filter drops, leaving the builder's own MTU.
        tunInbound?.optInt("mtu")?.takeIf { it > 0 }?.let { builder.setMtu(it) }
        val apps = Settings.perAppProxyList
        // An empty set adds nothing, so every app goes through; a package that isn't installed
        // makes addAllowedApplication throw, ending the start.
        apps.forEach { builder.addAllowedApplication(it) }
        // Sorted so the same set always logs the same way: {b, a} logs "apps: a, b".
        writeLog("tun $address" + if (apps.isEmpty()) "" else ", apps: ${apps.sorted().joinToString()}")
        return builder.establish()
    }

    private fun startForeground() {
        val manager = getSystemService(NotificationManager::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from API 26; older versions ignore the channel id.
            manager.createNotificationChannel(NotificationChannel("service", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW))
        }
        val notification = NotificationCompat.Builder(this, "service").setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(getString(R.string.app_name)).setContentText("VPN").build()
        // startForeground needs a nonzero id; 1 is kept for the whole run.
        startForeground(1, notification)
    }

    private fun stopVpn() {
        // Makes a second call a no-op: stopSelf below leads to onDestroy, whose stopVpn then finds
        // Stopped and returns.
        if (BoxService.status == Status.Stopped || BoxService.status == Status.Stopping) return
        BoxService.report(Status.Stopping)
        box?.close()
        box = null
        tun?.close()
        tun = null
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
        stopSelf()
        BoxService.report(Status.Stopped)
    }

    override fun onRevoke() = stopVpn()

    override fun onDestroy() {
        unregisterReceiver(stopReceiver)
        stopVpn()
        super.onDestroy()
    }

    override fun writeLog(message: String) {
        // The service's own start, tun and failure messages come through here as well.
        BoxService.logs.add(message)
    }
}
