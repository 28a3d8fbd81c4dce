package io.nekohasekai.foxspirit.ui

import android.content.Context
import java.io.File

class UtilForClass (val context: Context) {

    /**
     * This is the same directory as TheFileController, so both classes read and write the same
     * files.
     */
    private val thePath = File(context.filesDir, "newConfigs")

    fun readFromFile (dest: String): String { //reads file according to filename
        thePath.mkdirs()
        var file : File = File (thePath, dest)
        if (file.exists()) {
            return file.readText()
        } else {
            //creates the file instead
            file.writeText("")
            return ""
        }
    }

    fun writeToFile (dest: String, content: String) { //writes to file according to filename given
        thePath.mkdirs()
        val file = File(thePath, dest)
        // writeText replaces any earlier content rather than appending.
        file.writeText(content)
    }
}
