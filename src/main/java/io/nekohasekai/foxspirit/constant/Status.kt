/*
 * The VPN lifecycle: Stopped, Starting, Started, Stopping, then Stopped again; a failed start
 * skips Started.
 */
package io.nekohasekai.foxspirit.constant

enum class Status {
    Stopped, Starting, Started, Stopping
}
