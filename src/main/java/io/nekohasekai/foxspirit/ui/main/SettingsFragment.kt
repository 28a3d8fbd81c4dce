/*
 * Inflates the settings layout and hands each row's clicks to a listener object that carries this
 * fragment or the hosting MainActivity, plus an index. The companion methods hold the actions
 * themselves. Share, group, logout and update check forward to MainActivity. Email, per-app, cache
 * and about act directly through intents, the file system or toasts.
 */
package io.nekohasekai.foxspirit.ui.main

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import io.nekohasekai.foxspirit.R
import io.nekohasekai.foxspirit.ui.MainActivity
import io.nekohasekai.foxspirit.ui.NeedModify
import io.nekohasekai.foxspirit.ui.getAppVersion
import io.nekohasekai.foxspirit.ui.profileoverride.PerAppProxyActivity

class SettingsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_settings, container, false)
        // requireActivity throws when the fragment is detached, and the cast throws for any host
        // other than MainActivity.
        val activity = requireActivity() as MainActivity
        view.findViewById<View>(R.id.settingShare).setOnClickListener(MainMenuClickListener(activity, 3))
        view.findViewById<View>(R.id.settingGroup).setOnClickListener(MainMenuClickListener(activity, 2))
        view.findViewById<View>(R.id.settingEmail).setOnClickListener(MainMenuClickListener(activity, 4))
        view.findViewById<View>(R.id.settingPerApp).setOnClickListener(ProfileHolderClickListener(this, 2, activity))
        // The quick toggle screen is shown inside MainActivity through showFragment, while the
        // per-app row opens a separate activity.
        view.findViewById<View>(R.id.settingQuickToggle).setOnClickListener { activity.showFragment(QuickToggleSettingsFragment()) }
        view.findViewById<View>(R.id.settingLogout).setOnClickListener(SettingsFragmentClickListener(this, 0))
        view.findViewById<View>(R.id.settingCheckUpdate).setOnClickListener(SettingsFragmentClickListener(this, 1))
        view.findViewById<View>(R.id.settingClearCache).setOnClickListener(SettingsFragmentClickListener(this, 2))
        view.findViewById<View>(R.id.settingAbout).setOnClickListener(SettingsClickListener())
        return view
    }

    companion object {
        @JvmStatic
        fun onShareLinkClick(activity: MainActivity, view: View) {
            MainActivity.onShareButtonClick(activity, view)
        }

        @JvmStatic
        fun onGroupLinkClick(activity: MainActivity, view: View) {
            MainActivity.onGroupButtonClick(activity, view)
        }

        @JvmStatic
        fun onEmailClick(activity: MainActivity, view: View) {
            try {
                // ACTION_SENDTO with a mailto URI limits the handlers to mail apps. The address
                // comes from NeedModify.EMAIL_ADDRESS.
                activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${NeedModify.EMAIL_ADDRESS}")))
            } catch (e: ActivityNotFoundException) {
                // When no app handles the intent, startActivity throws ActivityNotFoundException.
                // The user then gets a long toast saying no mail app was found, instead of a
                // crash.
                Toast.makeText(activity, "未找到邮件应用", Toast.LENGTH_LONG).show()
            }
        }

        @JvmStatic
        fun onOpenActivityClick(fragment: SettingsFragment, activity: MainActivity, view: View) {
            // The per-app list runs as its own activity, so it returns here by finishing, not
            // through the fragment back stack.
            activity.startActivity(Intent(activity, PerAppProxyActivity::class.java))
        }

        @JvmStatic
        fun onLogoutClick(fragment: SettingsFragment, view: View) {
            (fragment.requireActivity() as MainActivity).logout()
        }

        @JvmStatic
        fun onCheckUpdateClick(fragment: SettingsFragment, view: View) {
            (fragment.requireActivity() as MainActivity).checkUpdate()
        }

        @JvmStatic
        fun onClearCacheClick(fragment: SettingsFragment, view: View) {
            // listFiles gives null when cacheDir can't be listed, and then nothing is deleted.
            // Otherwise each entry is removed with everything under it, while cacheDir itself
            // stays.
            fragment.requireContext().cacheDir.listFiles()?.forEach { it.deleteRecursively() }
            Toast.makeText(fragment.requireContext(), "缓存已清除", Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        fun onAboutClick(view: View) {
            // Uses the clicked view's context, so it needs neither the fragment nor the activity.
            // The text is the word for version followed by getAppVersion's result.
            Toast.makeText(view.context, "版本 ${getAppVersion(view.context)}", Toast.LENGTH_LONG).show()
        }
    }
}
