package io.nekohasekai.foxspirit.ui

import android.content.Context
import android.content.pm.PackageManager

/**
 * Returns this package's versionName. If the package lookup fails, it returns a fixed placeholder
 * text.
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
