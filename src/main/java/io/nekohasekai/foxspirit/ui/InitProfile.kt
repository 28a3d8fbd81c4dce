package io.nekohasekai.foxspirit.ui

import io.nekohasekai.foxspirit.ui.profile.NewProfileActivity2

/**
 * Suspends until init() finishes, so it must be called from a coroutine.
 */
suspend fun initProfile(profile2: NewProfileActivity2) {
    profile2.init()
}
