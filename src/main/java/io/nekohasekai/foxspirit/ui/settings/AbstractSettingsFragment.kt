/*
 * Base settings screen: subclasses pass a preference XML id, which is loaded under rootKey, and
 * the list uses the app's own RecyclerView layout.
 */
package io.nekohasekai.foxspirit.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView

import io.nekohasekai.foxspirit.R

open class AbstractSettingsFragment(val resId: Int) : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(resId, rootKey)
    }

    override fun onCreateRecyclerView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        savedInstanceState: Bundle?
    ): RecyclerView {
        // Not attached to parent, as the preference framework adds the returned list itself; the
        // inflated list needs its layout manager set here.
        return (inflater.inflate(
            R.layout.preference_recycler_list, parent, false
        ) as RecyclerView).apply {
            layoutManager = onCreateLayoutManager()
        }
    }

}
