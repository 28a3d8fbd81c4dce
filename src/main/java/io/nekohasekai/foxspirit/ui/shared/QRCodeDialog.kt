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
class QRCodeDialog() : BottomSheetDialogFragment() {

    // Kept in memory only, as a bitmap is too large for the saved state: a dialog that Android
    // restores has none and closes.
    private var bitmap: Bitmap? = null

    constructor(bitmap: Bitmap) : this() {
        this.bitmap = bitmap
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog adds the returned view itself.
        val binding = FragmentQrcodeDialogBinding.inflate(inflater, container, false)
        // set bottom sheet behavior
        BottomSheetBehavior.from(binding.qrcodeLayout)
            .state = BottomSheetBehavior.STATE_EXPANDED
        binding.qrCode.setImageBitmap(bitmap)
        if (bitmap == null) dismiss()
        return binding.root
    }

}
