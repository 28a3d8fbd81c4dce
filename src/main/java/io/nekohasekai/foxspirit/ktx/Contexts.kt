/*
 * Resolves a theme color attribute, falling back to black when the theme doesn't define it.
 */
package io.nekohasekai.foxspirit.ktx

import android.content.Context
import android.graphics.Color
import androidx.annotation.AttrRes
import com.google.android.material.color.MaterialColors

fun Context.getAttrColor(@AttrRes attr: Int): Int = MaterialColors.getColor(this, attr, Color.BLACK)
