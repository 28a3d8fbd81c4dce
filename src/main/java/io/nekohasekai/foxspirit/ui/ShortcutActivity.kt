/*
 * Serves two roles, chosen by the launching action. With ACTION_CREATE_SHORTCUT it builds a
 * launcher shortcut that reopens this activity with ACTION_MAIN, returns it as the result and
 * finishes. Any other launch binds to the service and reports the shortcut as used. On the first
 * status callback it then stops a running service or starts a stopped one and finishes. onDestroy
 * releases the connection in both cases.
 */
package io.nekohasekai.foxspirit.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ShortcutManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.IconCompat
import io.nekohasekai.foxspirit.R
import io.nekohasekai.foxspirit.bg.BoxService
import io.nekohasekai.foxspirit.bg.ServiceConnection
import io.nekohasekai.foxspirit.constant.Status

class ShortcutActivity : Activity(), ServiceConnection.Callback {

    /**
     * Created at construction but connected only in the toggle branch of onCreate.
     */
    private val connection = ServiceConnection(this, this, false)

    @SuppressLint("ObsoleteSdkInt")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.action == Intent.ACTION_CREATE_SHORTCUT) {
            // A single intent that reopens this activity with ACTION_MAIN, which takes the toggle
            // branch when the shortcut is tapped.
            val intents = arrayOf(
                Intent(this, ShortcutActivity::class.java)
                    .setAction(Intent.ACTION_MAIN)
            )

            val shape = IconCompat.createWithResource(resources, packageName, R.mipmap.ic_launcher)

            val label = getString(R.string.quick_toggle)
            // require throws IllegalArgumentException, so an empty quick_toggle string stops the
            // shortcut from being created.
            require(label.isNotEmpty()) { "Shortcut must have a non-empty label" }
            require(intents.isNotEmpty()) { "Shortcut must have an intent" }

            var ret: Intent? = null
            // From API 26 ShortcutManager builds the result intent; on older releases ret stays
            // null and a plain Intent is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val manager = getSystemService(ShortcutManager::class.java)
                val info =
                    ShortcutHelper.createToggleBuilder(this).setShortLabel(label).setIntents(intents)
                ShortcutHelper.applyIcon(info, shape.toIcon(this@ShortcutActivity))
                ShortcutHelper.resetRank(info)
                // setLongLived exists only from API 29; older releases get the flag through the
                // extras bundle instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    info.setLongLived(true)
                } else {
                    val extras = PersistableBundle()
                    extras.putBoolean("extraLongLived", true)
                    ShortcutHelper.applyExtras(info, extras)
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    info.setExcludedFromSurfaces(0)
                }
                ret = manager.createShortcutResultIntent(info.build())
            }
            if (ret == null) ret = Intent()
            // The shortcut name and target go into legacy extras on whichever intent ret holds.
            ret.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intents.last())
                .putExtra(Intent.EXTRA_SHORTCUT_NAME, label)

            // look up the resource id again in case it changed
            if (shape.mType == IconCompat.TYPE_RESOURCE && shape.resPackage != null) {
                // The full name has the form "pkg:type/name". For "a:b/c", resPackage is "a",
                // resType is "b" and resName is "c".
                val fullResName = resources.getResourceName(shape.resId)
                // A name without a package prefix skips the lookup and keeps the stored id.
                if (fullResName.contains(":")) {
                    val typeAndName = fullResName.split(":")[1]
                    val resType = typeAndName.split("/")[0]
                    val resName = typeAndName.split("/")[1]
                    val resPackage = fullResName.split(":")[0]
                    if ("0_resource_name_obfuscated" == resName) {
                        Log.i("IconCompat", "Found obfuscated resource, not trying to update resource id for it")
                    } else {
                        val appPackage = shape.resPackage
                        // Icons from the android package resolve against system resources; others
                        // resolve against that package's resources, which stay null when the
                        // package is not found.
                        val res: Resources? = if ("android" == appPackage) {
                            Resources.getSystem()
                        } else {
                            val pm = packageManager
                            try {
                                val appInfo = pm.getApplicationInfo(appPackage, PackageManager.MATCH_UNINSTALLED_PACKAGES)
                                if (appInfo != null) pm.getResourcesForApplication(appInfo) else null
                            } catch (e: PackageManager.NameNotFoundException) {
                                Log.e("IconCompat", "Unable to find pkg=$appPackage for icon", e)
                                null
                            }
                        }
                        // getIdentifier returns 0 when no resource matches the name and type.
                        val id = res!!.getIdentifier(resName, resType, resPackage)
                        // When the fresh lookup differs from the id held in the icon, the icon is
                        // updated to the new id.
                        if (shape.mInt1 != id) {
                            Log.i("IconCompat", "Id has changed for $appPackage $fullResName")
                            shape.mInt1 = id
                        }
                    }
                }
            }

            // Puts the icon into the legacy extras according to its type; the icon built above is
            // a resource icon, so it takes the first branch, and unsupported types throw.
            when (shape.mType) {
                IconCompat.TYPE_RESOURCE -> {
                    try {
                        ret.putExtra(
                            Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                            Intent.ShortcutIconResource.fromContext(
                                createPackageContext(
                                    shape.resPackage, 0
                                ), shape.mInt1
                            )
                        )
                    } catch (e: PackageManager.NameNotFoundException) {
                        throw IllegalArgumentException("Can't find package " + shape.resPackage, e)
                    }
                }

                IconCompat.TYPE_ADAPTIVE_BITMAP -> shape.addToShortcutIntent(ret, null, this)

                IconCompat.TYPE_BITMAP -> ret.putExtra(Intent.EXTRA_SHORTCUT_ICON, shape.bitmap)

                else -> throw IllegalArgumentException("Icon type not supported for intent shortcuts")
            }


            // The launcher receives ret as the shortcut definition, and the activity closes
            // without showing anything.
            setResult(RESULT_OK, ret)
            finish()
        } else {
            connection.connect()
            // Reports the tap on API 25 and later, where ShortcutManager exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                val manager = ContextCompat.getSystemService(this, ShortcutManager::class.java)
                manager?.let { ShortcutHelper.reportToggleUsed(it) }
            }
        }
    }

    override fun onDestroy() {
        connection.disconnect()
        super.onDestroy()
    }

    override fun onServiceStatusChanged(status: Status) {
        when (status) {
            // Flips the service: a running one is stopped and a stopped one is started.
            Status.Started -> BoxService.stop()
            Status.Stopped -> BoxService.start()
            else -> {}
        }
        // Starting and Stopping cause no action, but the activity still finishes after the first
        // status it receives.
        finish()
    }

}
