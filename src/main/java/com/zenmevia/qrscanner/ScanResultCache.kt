/*
 * Process-wide holder that passes the last scan's image, text and file between screens; clear
 * resets all three.
 */
package com.zenmevia.qrscanner

import android.graphics.Bitmap

import java.io.File

object ScanResultCache {
    var bitmap: Bitmap? = null
    var resultText: String? = null
    var imageFile: File? = null

    fun clear() {
        bitmap = null
        resultText = null
        imageFile = null
    }
}
