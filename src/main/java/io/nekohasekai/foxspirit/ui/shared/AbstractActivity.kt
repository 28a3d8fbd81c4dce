/*
 * Base activity that inflates its view binding by reflection and prepares theme and window before
 * the layout shows. onCreate applies a dynamic color overlay where supported and light navigation
 * bars on API 26 outside night mode. It then sets the binding's root as content and adopts an
 * optional toolbar as action bar. Every screen but MainActivity gets a tinted close icon as home
 * button, which onOptionsItemSelected turns into back handling. Subclasses may read binding only
 * after super.onCreate.
 */
package io.nekohasekai.foxspirit.ui.shared

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.WindowCompat
import androidx.viewbinding.ViewBinding

import com.google.android.material.color.DynamicColors

import com.google.android.material.appbar.MaterialToolbar

import io.nekohasekai.foxspirit.R
import io.nekohasekai.foxspirit.ktx.getAttrColor
import io.nekohasekai.foxspirit.ui.MainActivity
import io.nekohasekai.foxspirit.utils.MIUIUtils

import java.lang.reflect.ParameterizedType
import java.util.Locale

@Suppress("UNCHECKED_CAST")
abstract class AbstractActivity<Binding : ViewBinding> : AppCompatActivity() {

    private var _binding: Binding? = null
    private fun createBindingInstance(inflater: LayoutInflater): Binding {
        // Works only when the runtime class names AbstractActivity<SomeBinding> as its direct
        // superclass; otherwise the cast to ParameterizedType fails. Binding must have a static
        // inflate(LayoutInflater), as generated bindings do, hence invoke with a null receiver.
        val type = javaClass.genericSuperclass
        val clazz = (type as ParameterizedType).actualTypeArguments[0] as Class<Binding>
        val method = clazz.getMethod("inflate", LayoutInflater::class.java)
        return method.invoke(null, inflater) as Binding
    }

    /**
     * Throws NullPointerException until onCreate has set _binding.
     */
    internal val binding: Binding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Apply the dynamic color theme overlay on devices that support it.
        val sdkInt = Build.VERSION.SDK_INT
        // Dynamic color needs API 31+. On 31 and 32 it is enabled only for a Tiramisu preview
        // build, or when DynamicColors finds the device supports it.
        if (sdkInt >= Build.VERSION_CODES.S) {
            var dynamicColorSupported = true
            if (sdkInt < Build.VERSION_CODES.TIRAMISU) {
                var isTiramisuPreview = false
                if (sdkInt >= Build.VERSION_CODES.S_V2) {
                    val codename = Build.VERSION.CODENAME
                    if ("REL" != codename) {
                        // Compares as text: a codename of "Tiramisu" uppercases to "TIRAMISU",
                        // equal to the bound, so it counts as a preview, while "REL" marks
                        // released builds and skips this.
                        if (codename.uppercase(Locale.ROOT) >= "Tiramisu".uppercase(Locale.ROOT)) {
                            isTiramisuPreview = true
                        }
                    }
                }
                if (!isTiramisuPreview) {
                    dynamicColorSupported = DynamicColors.isDynamicColorAvailable()
                }
            }
            if (dynamicColorSupported) {
                val attributes = obtainStyledAttributes(intArrayOf(com.google.android.material.R.attr.dynamicColorThemeOverlay))
                val resourceId = attributes.getResourceId(0, 0)
                attributes.recycle()
                // Applied to the activity theme before the binding is inflated below, so its views
                // resolve the overlay colors; the decor view's context gets it too when the decor
                // already exists.
                theme.applyStyle(resourceId, true)
                window?.peekDecorView()?.context?.theme?.applyStyle(resourceId, true)
            }
        }

        // Use light navigation bars on Android 8.0 outside of night mode.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK != Configuration.UI_MODE_NIGHT_YES) {
            WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightNavigationBars = true
        }

        _binding = createBindingInstance(layoutInflater).also { setContentView(it.root) }

        // Nullable type: screens without a view with id toolbar keep whatever action bar the theme
        // gives.
        findViewById<MaterialToolbar?>(R.id.toolbar)?.apply { setSupportActionBar(this) }

        if (MIUIUtils.isMIUI()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }

        if (this !is MainActivity) {
            supportActionBar?.setHomeAsUpIndicator(
                AppCompatResources.getDrawable(this, R.drawable.ic_navigation_close_24dp)!!.apply {
                    setTint(this@AbstractActivity.getAttrColor(com.google.android.material.R.attr.colorOnSurface))
                })
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

}
