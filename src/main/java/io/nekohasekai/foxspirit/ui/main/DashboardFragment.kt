/*
 * Builds the dashboard screen: a two-page pager of OverviewFragment and GroupsFragment, and a
 * floating button whose clicks go to MainMenuClickListener with the hosting MainActivity. The
 * companion's onStartButtonClick adds nothing of its own. It forwards the click to
 * MainActivity.onFileControllerClick, together with the activity's tfc and defaultProfile.
 */
package io.nekohasekai.foxspirit.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import io.nekohasekai.foxspirit.databinding.FragmentDashboardBinding
import io.nekohasekai.foxspirit.ui.MainActivity
import io.nekohasekai.foxspirit.ui.dashboard.GroupsFragment
import io.nekohasekai.foxspirit.ui.dashboard.OverviewFragment

/** The profiles and the groups of the selected one, with a button that connects and disconnects. */
class DashboardFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentDashboardBinding.inflate(inflater, container, false)
        // FragmentStateAdapter(this) ties the pages to this fragment's lifecycle, so each page is
        // created on demand for its position and not kept in a field.
        binding.dashboardPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 2
            // Only position 0 gives OverviewFragment, and every other position gives
            // GroupsFragment, so raising the count would repeat the groups page.
            override fun createFragment(position: Int) = if (position == 0) OverviewFragment() else GroupsFragment()
        }
        // The cast throws ClassCastException when the fragment is hosted by any activity other
        // than MainActivity.
        binding.fab.setOnClickListener(MainMenuClickListener(requireActivity() as MainActivity, 0))
        return binding.root
    }

    companion object {
        /** The main screen's connect button under another name. */
        @JvmStatic
        fun onStartButtonClick(activity: MainActivity, view: View) {
            MainActivity.onFileControllerClick(activity, activity.tfc, activity.defaultProfile, view)
        }
    }
}
