/*
 * Tells whether the device maker string is Xiaomi, in any letter case.
 */
package io.nekohasekai.foxspirit.utils

import android.os.Build

object MIUIUtils {
    fun isMIUI(): Boolean = Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)
}
