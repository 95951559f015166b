/*
 * Callback that receives each decoded barcode value and an optional frame bitmap.
 */
package com.zenmevia.qrscanner

import android.graphics.Bitmap

interface ScanningResultListener {
    fun onScanned(result: String, bitmap: Bitmap?)
}
