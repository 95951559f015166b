/*
 * Turns camera frames into barcode reads: CameraX calls analyze for each frame, ML Kit scans it,
 * and the first decoded value is handed to the listener along with a Bitmap of that same frame.
 * Only one frame is processed at a time, because the isScanning flag makes frames that arrive
 * while ML Kit is still working get closed unscanned. imageProxyToBitmap builds the bitmap by
 * packing the YUV planes into an NV21 array through copyPlane, then compressing it to JPEG and
 * decoding that.
 */
package com.zenmevia.qrscanner

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.util.Log

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.lifecycle.LifecycleOwner

import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage

import java.io.ByteArrayOutputStream

class MLKitBarcodeAnalyzer(
    private val context: Context,
    private val listener: ScanningResultListener
) : ImageAnalysis.Analyzer {
    /**
     * Set before process starts and cleared in both result callbacks; while true, incoming frames
     * are closed without being scanned.
     */
    private var isScanning = false

    /**
     * One client for all frames, made at the first frame; it closes itself when the owning screen
     * is destroyed.
     */
    private val scanner by lazy { BarcodeScanning.getClient().also { (context as? LifecycleOwner)?.lifecycle?.addObserver(it) } }
    override fun analyze(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image
        if (mediaImage != null && !isScanning) {
            val inputImage = InputImage.fromMediaImage(
                mediaImage,
                imageProxy.imageInfo.rotationDegrees
            )
            isScanning = true

            // The frame stays open until a callback runs, since the bitmap is read from it there;
            // every path closes it so CameraX can deliver further frames.
            scanner.process(inputImage)
                .addOnSuccessListener { barcodes ->
                    val first = barcodes.firstOrNull()
                    val rawValue = first?.rawValue // First detected barcode
                    if (rawValue != null) {
                        Log.d("Barcode",rawValue)
                        val bitmap=imageProxyToBitmap(imageProxy)
                        listener.onScanned(rawValue,bitmap)
                    }

                    isScanning = false
                    imageProxy.close()
                }
                .addOnFailureListener {
                    isScanning = false
                    imageProxy.close()
                }
        } else {
            imageProxy.close()
        }

    }

    fun imageProxyToBitmap(imageProxy: ImageProxy):Bitmap? {
        val image = imageProxy.image ?: return null

        val planes = image.planes
        val yBuffer = planes[0].buffer
        val uBuffer = planes[1].buffer
        val vBuffer = planes[2].buffer

        val width = imageProxy.width
        val height = imageProxy.height
        // NV21 holds a full-size Y plane followed by interleaved V/U at quarter size; for 640x480
        // that is 307200 + 153600 = 460800 bytes.
        val nv21 = ByteArray(width * height * 3 / 2)

        copyPlane(yBuffer, planes[0].rowStride, planes[0].pixelStride, width, height, nv21, 0, 1)
        // V is written first at offset width*height and U one byte later, each with a step of 2,
        // which gives the VUVU order that NV21 expects.
        copyPlane(vBuffer, planes[2].rowStride, planes[2].pixelStride, width / 2, height / 2, nv21, width * height, 2)
        copyPlane(uBuffer, planes[1].rowStride, planes[1].pixelStride, width / 2, height / 2, nv21, width * height + 1, 2)

        val yuvImage = android.graphics.YuvImage(nv21, android.graphics.ImageFormat.NV21, imageProxy.width, imageProxy.height, null)
        val outStream = ByteArrayOutputStream()
        yuvImage.compressToJpeg(Rect(0, 0, imageProxy.width, imageProxy.height), 100, outStream)
        val imageBytes = outStream.toByteArray()

        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
    }

    private fun copyPlane(
        buffer: java.nio.ByteBuffer, rowStride: Int, pixelStride: Int,
        width: Int, height: Int, out: ByteArray, offset: Int, outStride: Int
    ) {
        var outIndex = offset
        for (row in 0 until height) {
            for (col in 0 until width) {
                // An absolute get by row and pixel stride skips row padding and leaves the buffer
                // position unchanged.
                out[outIndex] = buffer.get(row * rowStride + col * pixelStride)
                outIndex += outStride
            }
        }
    }
}
