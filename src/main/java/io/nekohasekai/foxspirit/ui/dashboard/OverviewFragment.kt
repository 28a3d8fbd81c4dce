/*
 * Loads the profiles in userOrder through ProfileManager.list and shows one switch per profile,
 * checked when its id is Settings.selectedProfile. Clicking a switch stores that id and reloads,
 * redrawing every row so only the chosen switch stays checked.
 */
package io.nekohasekai.foxspirit.ui.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.nekohasekai.foxspirit.database.Profile
import io.nekohasekai.foxspirit.database.ProfileManager
import io.nekohasekai.foxspirit.database.Settings
import io.nekohasekai.foxspirit.databinding.ViewProfileItemBinding
import kotlinx.coroutines.launch

/** The profiles, each with a switch that makes it the selected one. */
class OverviewFragment : Fragment() {

    private var profiles = listOf<Profile>()
    /**
     * Kept in a field, so reload can refresh it whether or not the RecyclerView exists yet.
     */
    private val adapter = object : RecyclerView.Adapter<Holder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(this@OverviewFragment, ViewProfileItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(profiles[position])

        override fun getItemCount() = profiles.size
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        reload()
        return RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@OverviewFragment.adapter
        }
    }

    fun reload() {
        lifecycleScope.launch {
            // ProfileManager.list never suspends, so the file is read here on the main thread.
            profiles = ProfileManager.list()
            adapter.notifyDataSetChanged()
        }
    }

    class Holder(val fragment: OverviewFragment, val binding: ViewProfileItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Set in bind before the click listener, so onSwitchClick always finds it.
         */
        lateinit var profile: Profile

        fun bind(profile: Profile) {
            this.profile = profile
            binding.profileName.text = profile.name
            binding.profileSelected.isChecked = profile.id == Settings.selectedProfile
            binding.profileSelected.setOnClickListener(ViewHolderClickListener(this, 1))
        }

        companion object {
            @JvmStatic
            fun onSwitchClick(holder: Holder, view: View) {
                // Example: with profile 1 selected, tapping profile 3's switch stores 3, and the
                // reload unchecks row 1 and checks row 3.
                Settings.selectedProfile = holder.profile.id
                holder.fragment.reload()
            }
        }
    }
}
