/*
 * Shows BoxService.logs as a RecyclerView built in code with no layout file, binding each line
 * into an inflated ViewLogTextItemBinding row. onLogButtonClick opens a fresh instance through
 * MainActivity.showFragment, so each opening reads the log again.
 */
package io.nekohasekai.foxspirit.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.nekohasekai.foxspirit.bg.BoxService
import io.nekohasekai.foxspirit.databinding.ViewLogTextItemBinding
import io.nekohasekai.foxspirit.ui.MainActivity

/** The log lines that the VPN service and the core wrote. */
class LogFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // toList takes a copy, so the list is a snapshot. The adapter's size and indexes stay
        // fixed while it is shown, and lines logged later appear only when the view is created
        // again.
        val lines = BoxService.logs.toList()
        return RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(ViewLogTextItemBinding.inflate(inflater, parent, false).root) {}

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    // bind finds the text view inside itemView on every bind instead of keeping
                    // the binding in the holder.
                    ViewLogTextItemBinding.bind(holder.itemView).text.text = lines[position]
                }

                override fun getItemCount() = lines.size
            }
        }
    }

    companion object {
        @JvmStatic
        fun onLogButtonClick(activity: MainActivity, view: View) {
            activity.showFragment(LogFragment())
        }
    }
}
