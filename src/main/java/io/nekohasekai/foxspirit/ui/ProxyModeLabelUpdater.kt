/*
 * Sets the proxy-mode label. It shows the saved "selectedTag" only when a "subUrl" is stored and
 * that tag is non-empty; every other case shows the fixed default label.
 */
package io.nekohasekai.foxspirit.ui

import android.widget.TextView
import kotlin.jvm.internal.Ref

class ProxyModeLabelUpdater(
    private val subUrl: Ref.ObjectRef<String>,
    private val utilClass: UtilForClass,
    private val tfc: TheFileController,
    private val proxyModeText2: TextView
) {
    fun update() {
        // As a side effect, this refreshes the shared reference for its other holders.
        subUrl.element = utilClass.readFromFile("subUrl")
        if (subUrl.element != "") {
            val s = tfc.readFromThePath("selectedTag")
            if (s == "") {
                proxyModeText2.text = "智能选择"
            } else {
                proxyModeText2.text = s
            }
        } else {
            proxyModeText2.text = "智能选择"
        }
    }
}
