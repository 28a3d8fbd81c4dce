/*
 * Lists every installed app except this one, sorted by label, and lets the user tick apps that are
 * stored in Settings.perAppProxyList. Labels and icons are read once in onCreate into PackageCache
 * entries that the adapter binds. The companion's onItemClick toggles a package in the stored set,
 * refreshes that row's checkbox, and calls updateMode so the summary line matches the new count.
 */
package io.nekohasekai.foxspirit.ui.profileoverride

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.nekohasekai.foxspirit.database.Settings
import io.nekohasekai.foxspirit.databinding.ActivityPerAppProxyBinding
import io.nekohasekai.foxspirit.databinding.ViewAppListItemBinding
import io.nekohasekai.foxspirit.ui.ControllerClickListener
import io.nekohasekai.foxspirit.ui.shared.AbstractActivity

/** Picks the apps that go through the VPN; with none picked, every app does. */
class PerAppProxyActivity : AbstractActivity<ActivityPerAppProxyBinding>() {

    /**
     * Holds each app's label and icon, loaded once, so binding a row does no PackageManager work.
     */
    class PackageCache(val packageName: String, val label: String, val icon: Drawable)

    class ApplicationViewHolder(val binding: ViewAppListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            /** Adds the app to the list, or takes it out when it is there. */
            @JvmStatic
            fun onItemClick(activity: PerAppProxyActivity, packageCache: PackageCache, holder: ApplicationViewHolder, view: View) {
                // toMutableSet works on a new set, and the whole set is assigned back, so Settings
                // receives a new value rather than an in-place change.
                val selected = Settings.perAppProxyList.toMutableSet()
                // add returns false when the name is already present, which turns the click into a
                // removal. Clicking a ticked app unticks it, and clicking an unticked one ticks
                // it.
                if (!selected.add(packageCache.packageName)) selected.remove(packageCache.packageName)
                Settings.perAppProxyList = selected
                // The checkbox is set from the updated set rather than flipped, so it always
                // matches what was stored.
                holder.binding.selected.isChecked = packageCache.packageName in selected
                activity.updateMode()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This app's own package is left out. sortedBy compares labels as plain Strings, so
        // uppercase comes first: "Zebra" sorts before "apple".
        val packages = packageManager.getInstalledApplications(0)
            .filter { it.packageName != packageName }
            .map { PackageCache(it.packageName, it.loadLabel(packageManager).toString(), it.loadIcon(packageManager)) }
            .sortedBy { it.label }
        binding.appList.layoutManager = LinearLayoutManager(this)
        binding.appList.adapter = object : RecyclerView.Adapter<ApplicationViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                ApplicationViewHolder(ViewAppListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

            override fun onBindViewHolder(holder: ApplicationViewHolder, position: Int) {
                val packageCache = packages[position]
                holder.binding.appIcon.setImageDrawable(packageCache.icon)
                holder.binding.applicationLabel.text = packageCache.label
                holder.binding.packageName.text = packageCache.packageName
                // The checked state is read from Settings on every bind, so recycled rows show the
                // current selection.
                holder.binding.selected.isChecked = packageCache.packageName in Settings.perAppProxyList
                holder.itemView.setOnClickListener(ControllerClickListener(this@PerAppProxyActivity, packageCache, holder, 1))
            }

            override fun getItemCount() = packages.size
        }
        binding.progress.isVisible = false
        updateMode()
    }

    fun updateMode() {
        val count = Settings.perAppProxyList.size
        // An empty set means every app goes through the proxy. With three apps picked, the text
        // says only 3 selected apps do.
        binding.perAppProxyMode.text = if (count == 0) "所有应用走代理" else "仅 $count 个选中的应用走代理"
    }
}
