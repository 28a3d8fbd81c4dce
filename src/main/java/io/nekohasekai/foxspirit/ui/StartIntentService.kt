package io.nekohasekai.foxspirit.ui

import android.content.Intent
import android.os.Build
import i0.c_2
import io.nekohasekai.foxspirit.Application

fun startIntentService(intent: Intent) {
    val context = Application.application
    // From Android O (API 26) the plain startService call is not used.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) c_2.b(context, intent)
    else context.startService(intent)
}
