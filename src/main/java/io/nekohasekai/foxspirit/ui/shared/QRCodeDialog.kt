package io.nekohasekai.foxspirit.ui.shared

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetBehavior

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import io.nekohasekai.foxspirit.databinding.FragmentQrcodeDialogBinding

/**
 * Shows the given bitmap inside a bottom sheet.
 */
class QRCodeDialog(private val bitmap: Bitmap) : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog adds the returned view itself.
        val binding = FragmentQrcodeDialogBinding.inflate(inflater, container, false)
        // set bottom sheet behavior
        BottomSheetBehavior.from(binding.qrcodeLayout)
            .state = BottomSheetBehavior.STATE_EXPANDED
        binding.qrCode.setImageBitmap(bitmap)
        return binding.root
    }

}
