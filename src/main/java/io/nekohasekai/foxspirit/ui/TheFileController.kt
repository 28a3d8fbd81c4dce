/*
 * Reads and writes small text files by name under filesDir/newConfigs, creating the directory on
 * each call. Reading a missing file first creates it empty, so isFileExists is the only check that
 * leaves no file behind.
 */
package io.nekohasekai.foxspirit.ui

import android.content.Context
import java.io.File

class TheFileController (val context: Context) {

    private val thePath = File (context.filesDir, "newConfigs")

    fun isFileExists (fileName: String): Boolean {
        thePath.mkdirs()
        val theConfig = File(thePath.path, fileName)

        return theConfig.exists()
    }

    fun readFromThePath(fileName: String): String {
        thePath.mkdirs()
        val theConfig = File(thePath.path, fileName)
        theConfig.createNewFile()
        return theConfig.readText()
    }
    fun saveToThePath(fileName: String, contentString: String) {
        thePath.mkdirs()
        File(thePath.path, fileName).writeText(contentString)
    }
}
