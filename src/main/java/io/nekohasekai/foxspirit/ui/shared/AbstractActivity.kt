package io.nekohasekai.foxspirit.ui.shared

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

import com.google.android.material.appbar.MaterialToolbar

import io.nekohasekai.foxspirit.R
import io.nekohasekai.foxspirit.ktx.getAttrColor
import io.nekohasekai.foxspirit.ui.MainActivity
import io.nekohasekai.foxspirit.utils.MIUIUtils

import j1.A_2

import java.lang.reflect.ParameterizedType
import java.util.Locale

import k2.c_2
import k2.d_2
import k2.e_2

import t0.A0_2
import t0.B0_2
import t0.D0_2
import t0.z0_2

/**
 * Covers the unchecked cast to Class<Binding> in createBindingInstance.
 */
@Suppress("UNCHECKED_CAST")
abstract class AbstractActivity<Binding : ViewBinding> : AppCompatActivity() {

    private var _binding: Binding? = null
    /**
     * Subclasses must directly extend AbstractActivity with a concrete binding class. Otherwise
     * the casts to ParameterizedType or Class throw. The inflate method is static, so it is
     * invoked with a null receiver.
     */
    private fun createBindingInstance(inflater: LayoutInflater): Binding {
        val type = javaClass.genericSuperclass
        val clazz = (type as ParameterizedType).actualTypeArguments[0] as Class<Binding>
        val method = clazz.getMethod("inflate", LayoutInflater::class.java)
        return method.invoke(null, inflater) as Binding
    }

    /**
     * Throws until onCreate has assigned _binding.
     */
    internal val binding: Binding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Apply the dynamic color theme overlay on devices that support it.
        val sdkInt = Build.VERSION.SDK_INT
        // Dynamic color needs API 31+. On 31 and 32 it is enabled only for a Tiramisu preview
        // build, or when the manufacturer (then the brand) is found in d_2 and its condition
        // passes.
        if (sdkInt >= 31) {
            var dynamicColorSupported = true
            if (sdkInt < 33) {
                var isTiramisuPreview = false
                if (sdkInt >= 32) {
                    val codename = Build.VERSION.CODENAME
                    // "REL" marks a release build. Only preview builds compare their codename.
                    if ("REL" != codename) {
                        // Locale.ROOT keeps case mapping independent of the device language.
                        val locale = Locale.ROOT
                        if (codename.uppercase(locale) >= "Tiramisu".uppercase(locale)) {
                            isTiramisuPreview = true
                        }
                    }
                }
                if (!isTiramisuPreview) {
                    val locale = Locale.ROOT
                    var condition = d_2.b[Build.MANUFACTURER.lowercase(locale)] as c_2?
                    if (condition == null) {
                        condition = d_2.c[Build.BRAND.lowercase(locale)] as c_2?
                    }
                    dynamicColorSupported = condition != null && condition.b()
                }
            }
            if (dynamicColorSupported) {
                // A missing attribute yields resource id 0. This must run before setContentView so
                // the inflated views see the overlay.
                val attributes = obtainStyledAttributes(d_2.a)
                val resourceId = attributes.getResourceId(0, 0)
                attributes.recycle()
                theme.applyStyle(resourceId, true)
                // The decor view's context gets the same style, so views created from it match.
                window?.peekDecorView()?.context?.theme?.applyStyle(resourceId, true)
            }
        }

        // Use light navigation bars on Android 8.0 outside of night mode.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK != Configuration.UI_MODE_NIGHT_YES) {
            val window = window
            val keyboardController = r.a_2(window.decorView)
            val apiLevel = Build.VERSION.SDK_INT
            val controller: e_2 = if (apiLevel >= 30) {
                D0_2(window.insetsController, keyboardController).also { it.c = window }
            } else if (apiLevel >= 26) {
                B0_2(window, keyboardController)
            } else if (apiLevel >= 23) {
                A0_2(window, keyboardController)
            } else {
                z0_2(window, keyboardController)
            }
            controller.K(true)
        }

        // The content view must be set before looking up the toolbar below.
        _binding = createBindingInstance(layoutInflater).also { setContentView(it.root) }

        // Layouts without R.id.toolbar get no support action bar from here.
        findViewById<MaterialToolbar?>(R.id.toolbar)?.apply { setSupportActionBar(this) }

        if (MIUIUtils.isMIUI()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }

        // Every screen except MainActivity gets the close drawable tinted to colorOnSurface. !!
        // throws if the drawable comes back null.
        if (this !is MainActivity) {
            supportActionBar?.p(
                A_2.k(this, R.drawable.ic_navigation_close_24dp)!!.apply {
                    setTint(this@AbstractActivity.getAttrColor(com.google.android.material.R.attr.colorOnSurface))
                })
            supportActionBar?.m(true)
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home item is consumed here and passed to the back-press dispatcher.
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.a()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

}
