package com.zenmevia.omr.camera.ui

/*
 * STAND-IN for the OMR answer-sheet reader. Reading the bubbles off a photographed sheet is device
 * work (camera + mark recognition) that is not part of this project. Here the sheet is photographed
 * through the system camera (MediaStore.ACTION_IMAGE_CAPTURE) into Pictures/EDUCATEGIRL, and the
 * marks are entered by the user on a grid of the questions, one row per question with the options
 * 1 to 4. What the callers rely on is real: the result contract below.
 *
 * Started for result by AttendanceGKPPlus, KGBVAttendance, KGBVAttendanceEdit and School_new with
 * the Int extra "noOfQuestions" (40 or 60). On OK it returns:
 *  - "returnDataLSG" = "LSG"
 *  - "filenameLSG"   = the photo's file name inside Pictures/EDUCATEGIRL (the callers show it from there)
 *  - "answersLSG"    = one option number per question, comma separated, 0 for no mark
 *                      (the form omr/OMRAdapter reads)
 *  - "multipleresponseMap" = Bundle: question number -> the options marked, for questions with more
 *                      than one mark (their answer is 0, as a sheet reader counts them)
 */

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CameraActivity : Activity() {
    var noOfQuestions = 40
    var ivsheet: ImageView? = null
    var tvfilename: TextView? = null
    var btn_capture: Button? = null
    var btn_submit: Button? = null
    var btn_close: Button? = null
    var rvquestions: RecyclerView? = null
    var fileName: String = ""
    private var pendingFile: File? = null

    /**
     * marks[q] holds the ticked options (1 to 4) of question q+1.
     */
    lateinit var marks: Array<MutableSet<Int>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera_1)
        noOfQuestions = intent.getIntExtra("noOfQuestions", 40)
        marks = Array(noOfQuestions) { mutableSetOf<Int>() }
        ivsheet = findViewById<View>(R.id.ivsheet) as ImageView
        tvfilename = findViewById<View>(R.id.tvfilename) as TextView
        btn_capture = findViewById<View>(R.id.btn_capture) as Button
        btn_submit = findViewById<View>(R.id.btn_submit) as Button
        btn_close = findViewById<View>(R.id.btn_close) as Button
        rvquestions = findViewById<View>(R.id.rvquestions) as RecyclerView
        rvquestions!!.layoutManager = LinearLayoutManager(this)
        rvquestions!!.adapter = QuestionAdapter()
        if (savedInstanceState != null) {
            savedInstanceState.getString("pendingFile")?.let { pendingFile = File(it) }
            fileName = savedInstanceState.getString("fileName", "")
            tvfilename!!.text = fileName
            for (q in 0 until noOfQuestions) {
                savedInstanceState.getIntArray("marks$q")?.let { marks[q].addAll(it.toList()) }
            }
        }

        btn_capture!!.setOnClickListener { capture() }
        btn_close!!.setOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }
        btn_submit!!.setOnClickListener {
            if (fileName.isEmpty()) {
                Toast.makeText(this, "कृपया उत्तर पुस्तिका की फोटो लें", Toast.LENGTH_LONG).show()
            } else {
                returnResult()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        pendingFile?.let { outState.putString("pendingFile", it.path) }
        outState.putString("fileName", fileName)
        for (q in 0 until noOfQuestions) outState.putIntArray("marks$q", marks[q].toIntArray())
    }

    private fun pictureDir(): File {
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "EDUCATEGIRL")
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    fun capture() {
        val user = try {
            (application as Global).sglobalUser
        } catch (e: Exception) {
            ""
        }
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val file = File(pictureDir(), "OMR_" + user + "_" + timeStamp + ".jpg")
        pendingFile = file
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file))
        try {
            startActivityForResult(intent, CAPTURE_REQUEST_CODE)
        } catch (e: Exception) {
            Toast.makeText(this, "Camera not available", Toast.LENGTH_LONG).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CAPTURE_REQUEST_CODE && resultCode == RESULT_OK && pendingFile != null) {
            fileName = pendingFile!!.name
            tvfilename!!.text = fileName
            if (pendingFile!!.exists()) {
                val options = BitmapFactory.Options()
                options.inSampleSize = 4
                ivsheet!!.setImageBitmap(BitmapFactory.decodeFile(pendingFile!!.path, options))
            }
        }
    }

    /**
     * The answers string and the multiple-response bundle built from the marks.
     */
    fun returnResult() {
        val answers = ArrayList<Int>()
        val multiple = Bundle()
        for (q in 0 until noOfQuestions) {
            val m = marks[q]
            if (m.size == 1) {
                answers.add(m.first())
            } else {
                answers.add(0)
                if (m.size > 1) {
                    multiple.putString((q + 1).toString(), m.sorted().joinToString(","))
                }
            }
        }
        val result = Intent()
        result.putExtra("returnDataLSG", "LSG")
        result.putExtra("filenameLSG", fileName)
        result.putExtra("answersLSG", answers.joinToString(","))
        result.putExtra("multipleresponseMap", multiple)
        setResult(RESULT_OK, result)
        finish()
    }

    inner class QuestionAdapter : RecyclerView.Adapter<QuestionAdapter.Holder>() {
        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val questionText = view.findViewById<View>(R.id.question_text) as TextView
            val boxes: Array<CheckBox> = arrayOf(
                view.findViewById<View>(R.id.checkbox1) as CheckBox,
                view.findViewById<View>(R.id.checkbox2) as CheckBox,
                view.findViewById<View>(R.id.checkbox3) as CheckBox,
                view.findViewById<View>(R.id.checkbox4) as CheckBox
            )
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            return Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_question_row_other, parent, false))
        }

        override fun getItemCount(): Int = noOfQuestions

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.questionText.text = (position + 1).toString()
            for (o in 0 until 4) {
                val box = holder.boxes[o]
                box.setOnCheckedChangeListener(null)
                box.isChecked = marks[position].contains(o + 1)
                box.setOnCheckedChangeListener { _, checked ->
                    if (checked) marks[position].add(o + 1) else marks[position].remove(o + 1)
                }
            }
        }
    }

    companion object {
        const val CAPTURE_REQUEST_CODE = 501
    }
}
