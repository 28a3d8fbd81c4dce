/*
 * Binds the back camera to a preview and an analysis stream tied to this activity's lifecycle.
 * Each frame's brightness plane is copied on one background thread and posted to onFrame on the
 * main thread, which decodes it and finishes with the result at the first QR code found. Camera
 * setup failures show an error dialog that finishes the activity when dismissed.
 */
package io.nekohasekai.foxspirit.ui

import android.content.Intent
import android.os.Bundle
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.zxing.BinaryBitmap
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import io.nekohasekai.foxspirit.databinding.ActivityQrScanBinding
import io.nekohasekai.foxspirit.ktx.errorDialogBuilder
import io.nekohasekai.foxspirit.ui.shared.AbstractActivity
import java.util.concurrent.Executors

/** Scans a QR code with the camera and returns the text it holds as EXTRA_CONTENT. */
class QRScanActivity : AbstractActivity<ActivityQrScanBinding>() {

    private val analysisExecutor = Executors.newSingleThreadExecutor()
    private val reader = QRCodeReader()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            val future = ProcessCameraProvider.getInstance(this)
            future.addListener({
                try {
                    val preview = Preview.Builder().build()
                    preview.setSurfaceProvider(binding.previewView.surfaceProvider)
                    // Drops frames that arrive while one is still being analysed.
                    val analysis = ImageAnalysis.Builder().setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
                    analysis.setAnalyzer(analysisExecutor) { image ->
                        val plane = image.planes[0]
                        // Plane 0 is the luminance plane; its bytes are copied because the buffer
                        // can't be read once the image is closed.
                        val bytes = ByteArray(plane.buffer.remaining()).also { plane.buffer.get(it) }
                        // Rows are read at rowStride, so any row padding shows as extra columns at
                        // the right.
                        val width = plane.rowStride
                        val height = image.height
                        // Closing frees the image so the next frame can be delivered.
                        image.close()
                        runOnUiThread { onFrame(bytes, width, height) }
                    }
                    // The listener runs once the future is done, so get returns without waiting.
                    future.get().bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
                    binding.progress.isVisible = false
                } catch (e: Exception) {
                    cameraFailed(e)
                }
            }, ContextCompat.getMainExecutor(this))
        } catch (e: Exception) {
            cameraFailed(e)
        }
    }

    override fun onDestroy() {
        analysisExecutor.shutdown()
        super.onDestroy()
    }

    private fun cameraFailed(e: Exception) {
        // Finishing without setResult returns RESULT_CANCELED to the caller.
        errorDialogBuilder(this, e).setOnDismissListener { finish() }.show()
    }

    /** Decodes one frame's brightness plane; a frame with a QR code ends the scan with its text. */
    fun onFrame(luminance: ByteArray, width: Int, height: Int) {
        // Frames posted before finish still arrive; this keeps them from setting a second result.
        if (isFinishing) return
        val text = try {
            reader.decode(BinaryBitmap(HybridBinarizer(PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false)))).text
        } catch (e: ReaderException) {
            // No code in this frame, or one that can't be read: keep scanning.
            return
        } finally {
            // Runs on both paths, clearing the reader for the next frame.
            reader.reset()
        }
        setResult(RESULT_OK, Intent().putExtra(EXTRA_CONTENT, text))
        finish()
    }

    companion object {
        const val EXTRA_CONTENT = "content"
    }
}
