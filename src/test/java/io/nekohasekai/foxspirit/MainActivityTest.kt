/*
 * Checks the drawer a first-time user sees: with no login the title shows the guest name, and only
 * the login and register buttons are visible, not logout.
 */
package io.nekohasekai.foxspirit

import io.nekohasekai.foxspirit.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class MainActivityTest : AppTest() {
    @Test
    fun newUserSeesTheGuestDrawer() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("游客", activity.title.text.toString())
        assertTrue(activity.buttonLogin.shown())
        assertTrue(activity.buttonRegister.shown())
        assertFalse(activity.buttonLogout.shown())
    }
}
