/*
 * Suspends until the given default profile finishes its own init.
 */
package io.nekohasekai.foxspirit.ui

import io.nekohasekai.foxspirit.ui.profile.DefaultProfile

suspend fun initProfile(defaultProfile: DefaultProfile) {
    defaultProfile.init()
}
