/*
 * Starts the given service intent from the application context, as a foreground-service start on
 * Android 8.0 and later and a plain start below it.
 */
package io.nekohasekai.foxspirit.ui

import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat
import io.nekohasekai.foxspirit.Application

fun startIntentService(intent: Intent) {
    val context = Application.application
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ContextCompat.startForegroundService(context, intent)
    else context.startService(intent)
}
