/*
 * Lists the profiles sorted by userOrder, marking the selected one and showing when its config
 * file last changed. A row tap selects the profile; its more button offers sharing the config as a
 * QR code or deleting it; the add button opens a sheet to create from the default asset, import a
 * file or scan a code. Every change ends in reload, which re-reads ProfileManager and refreshes
 * the list.
 */
package io.nekohasekai.foxspirit.ui.main

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import io.nekohasekai.foxspirit.database.Profile
import io.nekohasekai.foxspirit.database.ProfileManager
import io.nekohasekai.foxspirit.database.Settings
import io.nekohasekai.foxspirit.databinding.FragmentConfigurationBinding
import io.nekohasekai.foxspirit.databinding.SheetAddProfileBinding
import io.nekohasekai.foxspirit.databinding.ViewConfigutationItemBinding
import io.nekohasekai.foxspirit.ui.MainActivity
import io.nekohasekai.foxspirit.ui.loadProfiles
import io.nekohasekai.foxspirit.ui.shared.QRCodeDialog
import io.nekohasekai.libbox.ProfileContent
import kotlinx.coroutines.launch
import java.io.File
import java.text.DateFormat
import java.util.Date
import kotlin.jvm.internal.Ref

/** The profiles: select one, share it as a QR code, delete it, or add one. */
class ConfigurationFragment : Fragment() {

    /**
     * Cleared in onDestroyView; reload's coroutine belongs to the fragment, not its view, and may
     * finish after the view is gone, hence the null checks.
     */
    private var binding: FragmentConfigurationBinding? = null
    private var profiles = listOf<Profile>()
    /**
     * Lives with the fragment, so the same adapter is reattached when the view is recreated.
     */
    private val adapter = object : RecyclerView.Adapter<Holder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(this@ConfigurationFragment, ViewConfigutationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(profiles[position])

        override fun getItemCount() = profiles.size
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentConfigurationBinding.inflate(inflater, container, false)
        binding.profileList.layoutManager = LinearLayoutManager(requireContext())
        binding.profileList.adapter = adapter
        binding.fab.setOnClickListener { AddProfileDialog().show(childFragmentManager, "add_profile") }
        this.binding = binding
        // Runs after binding is set, so the empty-state text can be updated.
        reload()
        return binding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    fun reload() {
        lifecycleScope.launch {
            profiles = ProfileManager.list()
            adapter.notifyDataSetChanged()
            binding?.statusText?.isVisible = profiles.isEmpty()
        }
    }

    private fun shareQrCode(profile: Profile) {
        // The whole config file goes into the code; content beyond what a QR code can hold makes
        // the encoder throw.
        val content = String(ProfileContent(profile.name, File(profile.typed.path).readText()).encode())
        QRCodeDialog(qrCode(content)).show(childFragmentManager, "qrcode")
    }

    private fun delete(profile: Profile) {
        lifecycleScope.launch {
            // The record goes first, then the file; a missing file only makes delete return false.
            ProfileManager.delete(profile)
            File(profile.typed.path).delete()
            if (profile.id == Settings.selectedProfile) loadProfiles(Ref.ObjectRef(), Ref.LongRef())
            reload()
        }
    }

    class Holder(val fragment: ConfigurationFragment, val binding: ViewConfigutationItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(profile: Profile) {
            // The selected profile's name gets a suffix; with nothing chosen the id is -1, so no
            // row has it.
            binding.profileName.text = if (profile.id == Settings.selectedProfile) "${profile.name} (当前选中)" else profile.name
            // A missing file has lastModified 0, so the start of the epoch is shown.
            binding.profileLastUpdated.text = DateFormat.getDateTimeInstance().format(Date(File(profile.typed.path).lastModified()))
            itemView.setOnClickListener(ProfileHolderClickListener(this, 0, profile))
            binding.moreButton.setOnClickListener(ProfileHolderClickListener(profile, this))
        }

        companion object {
            @JvmStatic
            fun onProfileClick(profile: Profile, holder: Holder, view: View) {
                Settings.selectedProfile = profile.id
                // Reloads so the suffix moves to the newly selected row.
                holder.fragment.reload()
            }

            @JvmStatic
            fun onMoreClick(profile: Profile, holder: Holder, view: View) {
                val popup = PopupMenu(view.context, view)
                popup.menu.add(0, 0, 0, "分享二维码")
                popup.menu.add(0, 1, 1, "删除")
                // Only items 0 and 1 exist, so anything but share is delete; returning true
                // consumes the click.
                popup.setOnMenuItemClickListener { item ->
                    if (item.itemId == 0) holder.fragment.shareQrCode(profile) else holder.fragment.delete(profile)
                    true
                }
                popup.show()
            }
        }
    }

    class AddProfileDialog : BottomSheetDialogFragment() {

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val binding = SheetAddProfileBinding.inflate(inflater, container, false)
            binding.createManually.setOnClickListener(AddProfileClickListener(this, 0))
            binding.importFromFile.setOnClickListener(AddProfileClickListener(this, 1))
            binding.scanQrCode.setOnClickListener(AddProfileClickListener(this, 2))
            return binding.root
        }

        companion object {
            /** A new profile from the default config. */
            @JvmStatic
            fun onCreateManuallyClick(dialog: AddProfileDialog, view: View) {
                // Activity and parent fragment are taken before dismiss, after which the dialog is
                // detached and these calls would throw.
                val activity = dialog.requireActivity() as MainActivity
                val fragment = dialog.requireParentFragment() as ConfigurationFragment
                dialog.dismiss()
                // Uses the activity's scope so the work outlives the dismissed dialog.
                activity.lifecycleScope.launch {
                    val config = activity.assets.open("default.json").bufferedReader().use { it.readText() }
                    activity.importProfile(ProfileContent("新配置", config))
                    fragment.reload()
                }
            }

            @JvmStatic
            fun onImportFromFileClick(dialog: AddProfileDialog, view: View) {
                (dialog.requireActivity() as MainActivity).importFileLauncher.launch("*/*")
                // Dismissed only after the launch, since requireActivity fails once the dialog is
                // detached.
                dialog.dismiss()
            }

            @JvmStatic
            fun onScanQrCodeClick(dialog: AddProfileDialog, view: View) {
                (dialog.requireActivity() as MainActivity).scanQrCode()
                dialog.dismiss()
            }
        }
    }

    companion object {
        fun qrCode(text: String): Bitmap {
            // The UTF-8 hint lets non-ASCII text encode; the matrix comes back at least 512
            // square.
            val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 512, 512, mapOf(EncodeHintType.CHARACTER_SET to "UTF-8"))
            // Row-major, as createBitmap expects: with width 512, index 1030 is column 6, row 2.
            val pixels = IntArray(matrix.width * matrix.height) { if (matrix[it % matrix.width, it / matrix.width]) Color.BLACK else Color.WHITE }
            return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        }
    }
}
