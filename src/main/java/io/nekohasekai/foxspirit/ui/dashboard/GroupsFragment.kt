/*
 * Loads the selected profile's config file, maps each outbound tag to its type, and lists as
 * groups the outbounds that have their own outbounds array. Each group row shows its tag, type and
 * selected member, with the member list collapsed until the header toggles it.
 */
package io.nekohasekai.foxspirit.ui.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.nekohasekai.foxspirit.database.ProfileManager
import io.nekohasekai.foxspirit.database.Settings
import io.nekohasekai.foxspirit.databinding.ViewDashboardGroupBinding
import io.nekohasekai.foxspirit.databinding.ViewDashboardGroupItemBinding
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.File

/** The groups of the selected profile's config: the outbounds that list other outbounds. */
class GroupsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext())
        lifecycleScope.launch {
            // With no selected profile the list never gets an adapter and shows nothing.
            val profile = ProfileManager.get(Settings.selectedProfile) ?: return@launch
            val outbounds = JSONObject(File(profile.typed.path).readText()).getJSONArray("outbounds")
            val all = List(outbounds.length()) { outbounds.getJSONObject(it) }
            // Duplicate tags keep the last type; a missing tag maps under the empty string.
            val types = all.associate { it.optString("tag") to it.optString("type") }
            // Any outbound with an outbounds key counts, whatever its type.
            val groups = all.filter { it.has("outbounds") }
            list.adapter = object : RecyclerView.Adapter<GroupView>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    GroupView(ViewDashboardGroupBinding.inflate(inflater, parent, false))

                override fun onBindViewHolder(holder: GroupView, position: Int) = holder.bind(groups[position], types)

                override fun getItemCount() = groups.size
            }
        }
        // Returned at once; the adapter arrives when the coroutine finishes reading.
        return list
    }

    class GroupView(val binding: ViewDashboardGroupBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(group: JSONObject, types: Map<String, String>) {
            val members = group.getJSONArray("outbounds").let { array -> List(array.length()) { array.getString(it) } }
            // default if present, else the first member, else empty: ["a", "b"] with no default
            // selects "a".
            val selected = group.optString("default", members.firstOrNull() ?: "")
            binding.groupName.text = group.optString("tag")
            binding.groupType.text = group.optString("type")
            binding.groupSelected.hint = selected
            binding.itemList.layoutManager = LinearLayoutManager(itemView.context)
            // A fresh adapter on every bind, so a recycled row shows only its new group.
            binding.itemList.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                    ViewDashboardGroupItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
                ) {}

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    // Views are looked up again on each bind, since the holder keeps no item
                    // binding.
                    val item = ViewDashboardGroupItemBinding.bind(holder.itemView)
                    item.itemName.text = members[position]
                    // A member not found among the outbounds shows no type.
                    item.itemType.text = types[members[position]] ?: ""
                    // If default names no member, no row is marked.
                    item.selectedView.isVisible = members[position] == selected
                }

                override fun getItemCount() = members.size
            }
            // Reset on every bind, so a recycled row never keeps the previous group's expansion.
            binding.itemList.isVisible = false
            binding.expandButton.setOnClickListener(ViewHolderClickListener(this, 0))
        }

        companion object {
            /** Expands the group's members, or collapses them. */
            @JvmStatic
            fun onHeaderClick(holder: GroupView, view: View) {
                holder.binding.itemList.isVisible = !holder.binding.itemList.isVisible
            }
        }
    }
}
