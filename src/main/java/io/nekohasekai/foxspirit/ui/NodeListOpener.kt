/*
 * Reloads the stored "subUrl" value into the shared reference, then opens the NodeList screen when
 * it is non-empty, or shows a long toast when it is empty.
 */
package io.nekohasekai.foxspirit.ui

import android.content.Intent
import android.widget.Toast
import kotlin.jvm.internal.Ref

class NodeListOpener(
    private val subUrl: Ref.ObjectRef<String>,
    private val utilClass: UtilForClass,
    private val activity: MainActivity
) {
    fun open() {
        // Writing through the shared reference lets every other holder of it see the fresh value.
        subUrl.element = utilClass.readFromFile("subUrl")
        if (subUrl.element != "") {
            val intent = Intent(activity, NodeList::class.java)
            activity.startActivity(intent)
        } else {
            Toast.makeText(activity, "请先登录", Toast.LENGTH_LONG).show()
        }
    }
}
