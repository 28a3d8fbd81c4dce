/*
 * Copies text between Material text fields, optionally passing the result on.
 */
package io.nekohasekai.foxspirit.ktx

import callbacks.ResultCallback
import com.google.android.material.textfield.TextInputLayout

/** Lays the bound input's text into the other input. */
fun onLayout(layout: TextInputLayout, other: TextInputLayout) {
    other.editText?.setText(layout.editText?.text)
}

/** As [onLayout], then hands the laid-out text to the action. */
fun onLayoutWithAction(layout: TextInputLayout, action: ResultCallback, other: TextInputLayout) {
    onLayout(layout, other)
    // Reads the copied text back from other; with no EditText there it passes the string "null".
    action.onResult(other.editText?.text.toString())
}
