/*
 * Reads and writes the selected profile id and the per-app list in the app's private settings
 * preferences; writes use apply, so they are visible at once and saved in the background. The
 * per-app set is copied on read, as the set getStringSet returns must not be modified.
 */
package io.nekohasekai.foxspirit.database

import android.content.Context
import io.nekohasekai.foxspirit.Application

object Settings {

    /**
     * Looked up on every access rather than held, so Application.application is needed only when a
     * setting is used.
     */
    private val preferences
        get() = Application.application.getSharedPreferences("settings", Context.MODE_PRIVATE)

    /**
     * -1 means nothing is chosen; ProfileManager.create hands out ids from 1, so it matches no
     * profile.
     */
    var selectedProfile: Long
        get() = preferences.getLong("selected_profile", -1L)
        set(value) = preferences.edit().putLong("selected_profile", value).apply()

    /** The apps that go through the VPN; empty lets every app through. */
    var perAppProxyList: Set<String>
        get() = preferences.getStringSet("per_app_proxy_list", emptySet())!!.toSet()
        set(value) = preferences.edit().putStringSet("per_app_proxy_list", value).apply()
}
