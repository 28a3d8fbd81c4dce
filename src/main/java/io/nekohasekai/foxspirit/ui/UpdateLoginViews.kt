/*
 * Switches the activity between a signed-in view, which greets the name stored under userInfo and
 * shows only logout, and a guest view with login and register. It touches views, so call it on the
 * main thread.
 */
package io.nekohasekai.foxspirit.ui

import android.view.View

fun updateLoginViews(utilClass: UtilForClass, activity: MainActivity) {
    val username = utilClass.readFromFile("userInfo")
    if (username != "") {
        activity.title.text = "欢迎回来\n$username"
        activity.buttonLogin.visibility = View.GONE
        activity.buttonRegister.visibility = View.GONE
        activity.buttonLogout.visibility = View.VISIBLE
    } else {
        activity.title.text = "游客"
        activity.buttonLogin.visibility = View.VISIBLE
        activity.buttonRegister.visibility = View.VISIBLE
        activity.buttonLogout.visibility = View.GONE
    }
}
