package io.nekohasekai.foxspirit.ui.shared

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetBehavior

import e2.g_2

import io.nekohasekai.foxspirit.databinding.FragmentQrcodeDialogBinding

/**
 * Shows the given bitmap inside a bottom sheet.
 */
class QRCodeDialog(private val bitmap: Bitmap) : g_2() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog adds the returned view itself.
        val binding = FragmentQrcodeDialogBinding.inflate(inflater, container, false)
        // set bottom sheet behavior
        BottomSheetBehavior.C(binding.qrcodeLayout)
            .K(BottomSheetBehavior.STATE_EXPANDED)
        binding.qrCode.setImageBitmap(bitmap)
        return binding.root
    }

}
