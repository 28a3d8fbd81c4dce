/*
 * Subscribes callbacks to BoxService's status reports and removes them again.
 */
package io.nekohasekai.foxspirit.bg

import android.content.Context
import io.nekohasekai.foxspirit.constant.Status

/**
 * Reports the VPN service's status to the callback: once on connect, and on every change after it
 * when register is true.
 */
class ServiceConnection(
    context: Context,
    internal val callback: Callback,
    private val register: Boolean = true
) {
    interface Callback {
        fun onServiceStatusChanged(status: Status)
    }

    fun connect() {
        // A set, so connecting twice registers once; the immediate call below still runs each
        // time, giving the current status.
        if (register) BoxService.connections.add(this)
        callback.onServiceStatusChanged(BoxService.status)
    }

    fun disconnect() {
        // Removing a connection that was never registered changes nothing.
        BoxService.connections.remove(this)
    }
}
