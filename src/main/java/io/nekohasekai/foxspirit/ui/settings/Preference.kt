/*
 * A Preference whose icon is tinted with the theme's colorOnSurface. The two-argument constructor,
 * used for XML inflation, picks the androidx preferenceStyle when the theme defines it and the
 * platform one otherwise.
 */
package io.nekohasekai.foxspirit.ui.settings

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue

import androidx.annotation.AttrRes

import io.nekohasekai.foxspirit.ktx.getAttrColor

class Preference(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
    androidx.preference.Preference(context, attrs, defStyleAttr, defStyleRes) {

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(
        context: Context, attrs: AttributeSet?
    ) : this(context, attrs, getAttr(context, androidx.preference.R.attr.preferenceStyle, android.R.attr.preferenceStyle))

    init {
        // Runs after the superclass has read the icon from attributes; with no icon, nothing is
        // tinted.
        icon?.setTint(context.getAttrColor(com.google.android.material.R.attr.colorOnSurface))
    }

    companion object {
        /**
         * resolveAttribute fills value; a resourceId of 0 means the attribute did not resolve to a
         * resource, so defaultAttr is returned.
         */
        private fun getAttr(context: Context, @AttrRes attr: Int, @AttrRes defaultAttr: Int): Int {
            val value = TypedValue()
            context.theme.resolveAttribute(attr, value, true)
            if (value.resourceId != 0) {
                return attr
            }
            return defaultAttr
        }
    }
}
