/*
 * Prepares the app's starting state from bundled assets: the default config from default.json,
 * three rule-set files copied into the external files directory, and a proxyMode file holding
 * SystemProxy. The config always lives at filesDir/configs/1.json. changeConfig writes that file,
 * and readConfig reads it back. Both build the same Local TypedProfile pointing there and create
 * or update it through ProfileManager on Dispatchers.IO. init runs the three setup steps in order.
 */
package io.nekohasekai.foxspirit.ui.profile

import android.content.Context
import android.widget.Toast
import io.nekohasekai.foxspirit.database.Profile
import io.nekohasekai.foxspirit.database.ProfileManager
import io.nekohasekai.foxspirit.database.TypedProfile
import io.nekohasekai.foxspirit.ui.TheFileController
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DefaultProfile(context: Context, name: String) {

    private val context: Context
    private val thePath : File
    private val name : String

    init {
        this.context = context
        this.name = name
        this.thePath = File(context.filesDir, "newConfigs")
    }

    /**
     * Streams one asset into targetDir/targetFileName, creating the directory first. mkdirs
     * returns false when the directory already exists, which does no harm because only its
     * presence matters.
     */
    private fun copyDefaultSrsToFileDir(
        assetPath: String,
        targetDir: String,
        targetFileName: String
    ) {
        val targetDirFile = File(targetDir)
        targetDirFile.mkdirs()

        val targetFile = File(targetDirFile, targetFileName)
        val assetManager = context.getAssets()
        var `is`: InputStream? = null
        var target: OutputStream? = null

        try {
            `is` = assetManager.open(assetPath)

            target = FileOutputStream(targetFile)

            // With a 1024-byte buffer, a 2500-byte asset needs at least three reads, such as 1024,
            // 1024 and 452 bytes.
            val buffer = ByteArray(1024)
            var length: Int = -1
            // read returns -1 at end of stream and may fill less than the buffer, so only the
            // first length bytes are written.
            while ((`is`.read(buffer).also { length = it }) != -1) {
                target.write(buffer, 0, length)
            }
            target.flush()
        } catch (e: IOException) {
            e.printStackTrace()
            // A part copy would be taken as done on the next run, so it goes.
            targetFile.delete()
        } finally {
            try {
                // Both streams stay null when open fails, so the safe calls close only what was
                // opened.
                `is`?.close()
                target?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private fun defaultProfile(): String {
        // InputStreamReader without a charset decodes default.json with the platform default
        // charset.
        val br = this.context.assets.open("default.json")
        val reader = BufferedReader(InputStreamReader(br))
        var str: String?
        val result: StringBuilder = StringBuilder()
        // readLine drops line breaks, so lines are joined directly: "{\n  \"a\": 1\n}" becomes "{
        // \"a\": 1}".
        while ((reader.readLine().also { str = it }) != null) {
            result.append(str)
        }
        val json : String = result.toString()
        reader.close()
        br.close()
        return json
    }

    private fun listFilesInRuleSetDir() {
        val ruleSetDir = File(context.filesDir, "rule_set")

        if (ruleSetDir.exists() && ruleSetDir.isDirectory()) {
            val files = ruleSetDir.listFiles()

            if (files == null || files.size == 0) {
                Toast.makeText(context, "rule_set 目录为空或无文件。", Toast.LENGTH_SHORT).show()
            } else {
                for (file in files) {
                    val fileSize = file.length()
                    Toast.makeText(
                        context,
                        "文件: " + file.getName() + ", 大小: " + fileSize + " bytes",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } else {
            Toast.makeText(context, "rule_set 目录不存在。", Toast.LENGTH_SHORT).show()
        }
    }

    private fun isFileExists(filePath: String): Boolean {
        val file = File(filePath)
        return file.exists()
    }

    private fun initStaticFile(): Boolean {
        val externalFilesDir = context.getExternalFilesDir(null)
        listOf(
            "geoip-cn.srs",
            "geosite-geolocation-!cn.srs",
            "geosite-geolocation-cn.srs"
        ).forEach { fileName ->
            val filePath = File(externalFilesDir, fileName).toString()

            // Existing files are left as they are, so the assets are copied only once.
            if (!isFileExists(filePath)) {
                copyDefaultSrsToFileDir(
                    fileName,
                    externalFilesDir.toString(),
                    fileName
                )
            }
        }

        // Returns true in every case, because copy failures are only printed inside
        // copyDefaultSrsToFileDir.
        return true
    }

    private fun initProxyModeFile() {
        val thefileController = TheFileController(this.context)
        // The default is written only when no proxyMode file exists, so a stored mode is kept.
        if (!thefileController.isFileExists("proxyMode")) {
            thefileController.saveToThePath("proxyMode", "SystemProxy")
        }
    }

    private suspend fun initProfile() {
        // Every call overwrites configs/1.json with default.json, so running init replaces any
        // config saved earlier through changeConfig.
        changeConfig(defaultProfile())
    }

    /**
     * Builds a fresh profile named by the constructor's name, with userOrder 0 and type Local. The
     * config file is written on the caller's dispatcher, and only the ProfileManager calls switch
     * to Dispatchers.IO.
     */
    suspend fun changeConfig(json: String) {
        val tp = TypedProfile()
        val profile = Profile(
            name = this.name,
            typed = tp
        )
        profile.userOrder = 0
        val configDir = File(context.filesDir, "configs")
        // Creates configs on first use, because writeText fails when the parent directory is
        // missing. writeText replaces the whole file, using UTF-8.
        configDir.mkdirs()
        val configFile = File(configDir, "1.json")
        tp.path = configFile.path
        tp.type = TypedProfile.Type.Local
        // The file is written before the profile is registered, so the registered path already has
        // content.
        configFile.writeText(json)

        withContext(Dispatchers.IO) {
            // A profile is created only when none exist; otherwise this profile, always pointing
            // at configs/1.json, goes through update.
            if (ProfileManager.list().toMutableList().isEmpty()) {
                ProfileManager.create(profile)
            } else {
                ProfileManager.update(profile)
            }
        }
    }

    /**
     * Builds the same profile as changeConfig but creates no directory and writes nothing, then
     * returns the whole of configs/1.json as UTF-8 text.
     */
    suspend fun readConfig(): String {
        val tp = TypedProfile()
        val profile = Profile(
            name = this.name,
            typed = tp
        )
        profile.userOrder = 0
        val configDir = File(context.filesDir, "configs")
        val configFile = File(configDir, "1.json")
        tp.path = configFile.path
        tp.type = TypedProfile.Type.Local

        // Register the profile before reading its config file
        withContext(Dispatchers.IO) {
            if (ProfileManager.list().toMutableList().isEmpty()) {
                ProfileManager.create(profile)
            } else {
                ProfileManager.update(profile)
            }
        }
        // Throws if configs/1.json does not exist yet; only changeConfig writes it.
        val jsonString: String = configFile.readText()
        return jsonString
    }

    /**
     * Always returns true; an exception from any step propagates instead.
     */
    suspend fun init(): Boolean {
        // initProfile comes first, so an exception there also leaves the rule-set files and
        // proxyMode unset for this run.
        initProfile()
        initStaticFile()
        initProxyModeFile()
        return true;
    }
}
