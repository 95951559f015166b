/*
 * Shows a live back-camera preview and, when the capture button is tapped, saves a JPEG into an
 * EDUCATEGIRL folder under the public Pictures directory. It then returns the image URI as a
 * string to the caller under "image_path" with RESULT_OK and closes. startCamera binds the preview
 * and capture use cases asynchronously once the camera provider is ready, and takePhoto does
 * nothing until that binding has assigned imageCapture. getOutputMediaFile builds the file name
 * from the global user and a timestamp and stores that name in the "EducateGirl" preferences
 * before the capture runs. A capture error is only logged, and the activity stays open.
 */
package com.zenmevia.educategirl.gkpsessionupdate

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat

import com.zenmevia.educategirl.Constant
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CameraActivity : AppCompatActivity() {
    private lateinit var previewView: PreviewView
    private lateinit var imageCapture: ImageCapture
    var global: Global? = null
    var editor: SharedPreferences.Editor? = null
    var sharedPreferences: SharedPreferences? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera)
        // Preferences and editor must be ready before any capture, because getOutputMediaFile
        // writes the image name through editor.
        sharedPreferences = this.getSharedPreferences("EducateGirl", MODE_PRIVATE)
        editor = sharedPreferences?.edit()
        // getOutputMediaFile later reads sglobalUser from this with !!, so the application class
        // must be Global.
        global = application as Global
        previewView = findViewById(R.id.previewView)

        // Start the camera
        startCamera()

        val captureButton: View? = findViewById(R.id.captureButton)
        // A tap that comes before camera binding finishes is ignored by the guard in takePhoto.
        captureButton?.setOnClickListener {
            takePhoto()
        }
    }

    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // The listener runs on the main thread once the provider future completes, so get() here
        // returns the ready provider. Binding to this activity's lifecycle opens and closes the
        // camera with the activity.
        cameraProviderFuture.addListener({
            val cameraProvider = cameraProviderFuture.get()

            // Set up the Preview use case
            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(previewView.surfaceProvider)

            // Set up the ImageCapture use case
            imageCapture = ImageCapture.Builder().build()

            // Select the back-facing camera
            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

            // Unbind all use cases before rebinding
            cameraProvider.unbindAll()

            // Bind use cases to camera
            cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture)
        }, ContextCompat.getMainExecutor(this))
    }

    private fun takePhoto() {
        // imageCapture is assigned only inside the asynchronous listener in startCamera, so this
        // check keeps an early tap from reading an uninitialized lateinit property.
        if (!::imageCapture.isInitialized) return
        // Create output file
        val photoFile = getOutputMediaFile() ?: return

        // Use the file directly for saving the image
        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile!!).build()

        // Capture the image
        imageCapture.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    // Retrieve the URI where the image is saved
                    val savedUri = output.savedUri ?: Uri.fromFile(photoFile)


                    // Create an intent to pass back the image path to the calling activity
                    val resultIntent = Intent().apply {
                        putExtra("image_path", savedUri.toString())
                    }

                    // Set the result and finish the activity
                    setResult(RESULT_OK, resultIntent)
                    finish()
                }

                // No result is set and the activity is not finished, so the user can tap capture
                // again.
                override fun onError(exception: ImageCaptureException) {
                    Log.e("CameraActivity", "Image capture failed: ${exception.message}", exception)
                }
            }
        )
    }


    /**
     * Returns null when the folder is missing and cannot be created, which makes takePhoto return
     * without capturing. Otherwise the name follows IMG_<user>_<yyyyMMdd_HHmmss>.jpg.
     */
    fun getOutputMediaFile():File?{
        val mediaStorageDir = File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "EDUCATEGIRL")


        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("", "Oops! Failed create "
                        + "EDUCATEGIRL" + " directory")
                return null
            }
        }
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val mediaFile: File
        val mImageName = "IMG_" + global!!.sglobalUser + "_" + timeStamp + ".jpg"

        mediaFile = File(mediaStorageDir.path + File.separator + mImageName)
        // The name is saved before the capture runs, so the preference keeps it even if the
        // capture later fails.
        editor?.putString(Constant.OCRImageName,mImageName)?.apply()
        return mediaFile
    }

}
