/*
 * Status changes only through report, which VPNService calls on each transition and which also
 * tells every registered ServiceConnection. start and stop only send an intent or a broadcast, so
 * their effect shows up later as reports.
 */
package io.nekohasekai.foxspirit.bg

import android.content.Intent
import io.nekohasekai.foxspirit.Application
import io.nekohasekai.foxspirit.constant.Status
import io.nekohasekai.foxspirit.ui.startIntentService
import java.util.Collections

/** The app's side of the VPN service: starts and stops it, and hands its status and log lines on. */
object BoxService {
    const val ACTION_STOP = "io.nekohasekai.foxspirit.STOP"

    var status = Status.Stopped
        private set
    /**
     * A synchronized list, so single adds and reads from different threads are atomic; iterating
     * it still needs a lock on the list itself.
     */
    val logs: MutableList<String> = Collections.synchronizedList(mutableListOf())
    internal val connections = mutableSetOf<ServiceConnection>()

    fun start() {
        startIntentService(Intent(Application.application, VPNService::class.java))
    }

    fun stop() {
        // Scoped to this package, so only VPNService's non-exported receiver gets it; with no
        // service running it reaches nothing.
        Application.application.sendBroadcast(Intent(ACTION_STOP).setPackage(Application.application.packageName))
    }

    internal fun report(newStatus: Status) {
        status = newStatus
        // Iterates a copy, so a callback that disconnects, removing itself, can't break the loop.
        connections.toList().forEach { it.callback.onServiceStatusChanged(newStatus) }
    }
}
