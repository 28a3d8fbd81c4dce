/*
 * Reads every stored profile into the caller's holder and, when at least one exists, marks the
 * first as selected in both the holder and Settings.
 */
package io.nekohasekai.foxspirit.ui

import io.nekohasekai.foxspirit.database.Profile
import io.nekohasekai.foxspirit.database.ProfileManager
import io.nekohasekai.foxspirit.database.Settings
import kotlin.jvm.internal.Ref

suspend fun loadProfiles(items: Ref.ObjectRef<List<Profile>>, selectedProfileID: Ref.LongRef) {
    val profileListTemp = ProfileManager.list()
    items.element = profileListTemp.toMutableList()
    if (profileListTemp.isNotEmpty()){
        selectedProfileID.element = profileListTemp[0].id
        Settings.selectedProfile = selectedProfileID.element
    }
}
