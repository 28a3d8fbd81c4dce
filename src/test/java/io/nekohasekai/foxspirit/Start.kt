/*
 * Resolves the launcher component from the package manager, drives that activity through create,
 * start and resume and makes it visible, then drains the main looper so posted work finishes
 * before anything is read. The decor view's tree is then walked depth-first for its texts. Only
 * when the native graphics mode is configured is the same tree also drawn into a bitmap.
 */
package io.nekohasekai.foxspirit

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.config.ConfigurationRegistry
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The start, not a test (build/start.sh runs it): launches the manifest's launcher activity as
 * Android would, prints the texts on its screen and, where graphics are NATIVE, saves target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The !! fails the run at once if the manifest declares no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(activityClass, launch).setup().visible().get()
        // Runs tasks posted to the main looper during setup, so texts set asynchronously are in
        // place before printing.
        ShadowLooper.idleMainLooper()
        println("== ${activityClass.simpleName}")
        printTexts(activity.window.decorView)
        if (ConfigurationRegistry.get(GraphicsMode.Mode::class.java) == GraphicsMode.Mode.NATIVE) {
            val root = activity.window.decorView
            // Both sizes are raised to at least 1 because createBitmap rejects a zero width or
            // height, as a decor view that was never laid out would give.
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("saved target/start.png")
        }
    }

    private fun printTexts(view: View) {
        // Hidden views and empty texts are skipped; children are visited in index order, so texts
        // print in tree order.
        if (view is TextView && view.isShown && view.text.isNotEmpty()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
