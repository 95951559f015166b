/*
 * Draws an answer sheet as one RecyclerView item holding two columns of question rows, each row
 * having four checkboxes, and keeps the chosen option per question in selectedAnswers. Binding
 * reads a comma-separated answers string to pre-check boxes, then copies the checked state into
 * selectedAnswers. Click listeners afterwards keep at most one box checked per row and update the
 * same slots. A noofques of 40 gives two columns of 20, while any other value gives two columns of
 * 30. Callers read the result through getSelectedAnswers, or compare it with another answer string
 * through isCorrespondingValueZero.
 */
package com.zenmevia.omr

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenmevia.educategirl.R

/**
 * questions holds row texts by overall question number, answers holds one integer per question
 * separated by commas, and noofques both sizes selectedAnswers and picks the column split in
 * onBindViewHolder.
 */
class OMRAdapter(private val questions: List<String>,private  val answers:  String,private val  multipleresponseMap: HashMap<String, String>?,private  val noofques:Int) :
    RecyclerView.Adapter<OMRAdapter.QuestionViewHolder>() {

    /**
     * Holds one slot per question: 0 means no box is checked, 1 to 4 name the checked box.
     * Listeners write slot index, or index plus the column offset, so the list must have at least
     * as many slots as rows drawn.
     */
    val selectedAnswers = MutableList(noofques) { 0 }

    /**
     * The holder only caches the two column containers, and onBindViewHolder fills them with rows
     * on every bind.
     */
    inner class QuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val questionRowLeft: LinearLayout =
            itemView.findViewById(R.id.question_row_left)
        val questionRowRight: LinearLayout =
            itemView.findViewById(R.id.question_row_right)
    }

    /**
     * Inflates the two-column container once, since the adapter reports a single item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OMRAdapter.QuestionViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_question_row, parent, false)
        return QuestionViewHolder(view)
    }

    /**
     * The whole sheet is a single item, so onBindViewHolder never uses its position argument.
     */
    override fun getItemCount(): Int = 1

    /**
     * Rebuilds both columns from scratch. Each row gets its listeners, its text and any
     * pre-checked box from answers before being added, followed by a divider unless it is the last
     * row.
     */
    override fun onBindViewHolder(holder: OMRAdapter.QuestionViewHolder, position: Int) {

        // Exactly 40 gives a 20 and 20 split, and every other count takes the 30 and 30 path
        // further down.
        if (noofques==40)
        {
            // Every comma-separated piece must parse as an integer or toInt throws
            // NumberFormatException, and at least 40 entries are needed because rows read up to
            // listAnswers[39].
            val listAnswers = answers.split(",").map { it.toInt() }

            // subList throws IndexOutOfBoundsException if questions has fewer than 40 entries.
            val leftColumnQuestions = questions.subList(0, 20)

            val rightColumnQuestions = questions.subList(20, 40)

            // Each bind inflates every row again, so clearing first stops rows and dividers piling
            // up when the item is rebound.
            holder.questionRowLeft.removeAllViews()

            holder.questionRowRight.removeAllViews()





            // Left column
            val inflater = LayoutInflater.from(holder.itemView.context)
            // Here index runs 0 to 19 and is also the overall question number, so it addresses
            // listAnswers and selectedAnswers directly.
            leftColumnQuestions.forEachIndexed { index, question ->
                val questionView =
                    inflater.inflate(R.layout.item_omr, holder.questionRowLeft, false)
                val questionText = questionView.findViewById<TextView>(R.id.question_text)
                val checkbox1 = questionView.findViewById<CheckBox>(R.id.checkbox1)
                val checkbox2 = questionView.findViewById<CheckBox>(R.id.checkbox2)
                val checkbox3 = questionView.findViewById<CheckBox>(R.id.checkbox3)
                val checkbox4 = questionView.findViewById<CheckBox>(R.id.checkbox4)

                // CompoundButton toggles itself before calling the click listener, so isChecked is
                // already the new state. Checking a box clears the other three, and clicking the
                // checked box again leaves the row empty, stored as 0.
                checkbox1.setOnClickListener {
                    if (checkbox1.isChecked) {
                        checkbox2.isChecked = false
                        checkbox3.isChecked = false
                        checkbox4.isChecked = false
                        selectedAnswers[index] = 1 // Option 1 selected
                    } else {
                        selectedAnswers[index] = 0 // Reset when unchecked
                    }
                }

                checkbox2.setOnClickListener {
                    if (checkbox2.isChecked) {
                        checkbox1.isChecked = false
                        checkbox3.isChecked = false
                        checkbox4.isChecked = false
                        selectedAnswers[index] = 2 // Option 2 selected
                    } else {
                        selectedAnswers[index] = 0 // Reset when unchecked
                    }
                }

                checkbox3.setOnClickListener {
                    if (checkbox3.isChecked) {
                        checkbox1.isChecked = false
                        checkbox2.isChecked = false
                        checkbox4.isChecked = false
                        selectedAnswers[index] = 3 // Option 3 selected
                    } else {
                        selectedAnswers[index] = 0 // Reset when unchecked
                    }
                }

                checkbox4.setOnClickListener {
                    if (checkbox4.isChecked) {
                        checkbox1.isChecked = false
                        checkbox2.isChecked = false
                        checkbox3.isChecked = false
                        selectedAnswers[index] = 4 // Option 4 selected
                    } else {
                        selectedAnswers[index] = 0 // Reset when unchecked
                    }
                }

                questionText.text = question



                // Only values 1 to 4 check a box, and any other integer, such as 0 or 7, leaves
                // the row blank. Setting isChecked in code does not fire the click listeners
                // above, so selectedAnswers is left untouched here.
                val myListAnswers = listAnswers[index]
                if (myListAnswers==1) {
                    checkbox1.isChecked = true
                }
                else if (myListAnswers==2) {
                    checkbox2.isChecked = true
                }
                else if (myListAnswers==3) {
                    checkbox3.isChecked = true
                }
                else if (myListAnswers==4) {
                    checkbox4.isChecked = true
                }

                // Entries whose key equals this row's text are applied. Each digit 1 to 4 found
                // anywhere in the value string enables the box with that number, and no box is
                // ever disabled here.
                if (multipleresponseMap != null) {
                    multipleresponseMap.forEach { (section, options) ->
                        if (section == question) {
                            if (options.contains("1")) {
                                checkbox1.isEnabled = true

                            }
                            if (options.contains("2")) {

                                checkbox2.isEnabled = true
                            }
                            if (options.contains("3")) {
                                checkbox3.isEnabled = true

                            }
                            if (options.contains("4")) {
                                checkbox4.isEnabled = true

                            }
                        }
                    }
                }

                // Store the answer based on which checkbox is checked after configuration
                selectedAnswers[index] = when {
                    // This block is what copies a preloaded answer into the list, because the
                    // programmatic checks above skip the listeners. After every bind, a slot
                    // equals its answers value when that value is 1 to 4 and 0 otherwise,
                    // replacing any earlier clicks.
                    checkbox1.isChecked -> 1
                    checkbox2.isChecked -> 2
                    checkbox3.isChecked -> 3
                    checkbox4.isChecked -> 4
                    else -> 0 // No option selected for this question yet
                }

                // Add the question view to the layout
                holder.questionRowLeft.addView(questionView)

                // Dividers go between rows only, so 20 rows get 19 lines and the last row has none
                // below it.
                if (index != leftColumnQuestions.size - 1) {
                    // Add a horizontal line after each question
                    val lineView = View(holder.itemView.context)
                    // The height is 1 raw pixel, not dp, so the line gets thinner on denser
                    // screens.
                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1
                    ) // 1px height for the line
                    lineView.layoutParams = layoutParams
                    lineView.setBackgroundColor(
                        ContextCompat.getColor(
                            lineView.context,
                            R.color.Black
                        )
                    ) // Line color
                    // The divider is added after its row, which keeps the order row, line, row
                    // inside the vertical LinearLayout.
                    holder.questionRowLeft.addView(lineView)
                }
            }

            // Right column
            rightColumnQuestions.forEachIndexed { index, question ->
                val questionView =
                    inflater.inflate(R.layout.item_omr, holder.questionRowRight, false)
                // Right-column rows reuse indices 0 to 19 from forEachIndexed, so every lookup
                // adds 20 to reach the overall question number.
                val questionText = questionView.findViewById<TextView>(R.id.question_text)
                val checkbox1 = questionView.findViewById<CheckBox>(R.id.checkbox1)
                val checkbox2 = questionView.findViewById<CheckBox>(R.id.checkbox2)
                val checkbox3 = questionView.findViewById<CheckBox>(R.id.checkbox3)
                val checkbox4 = questionView.findViewById<CheckBox>(R.id.checkbox4)

                // Logic for handling checkbox clicks and ensuring only one operation mark is selected
                checkbox1.setOnClickListener {
                    if (checkbox1.isChecked) {
                        checkbox2.isChecked = false
                        checkbox3.isChecked = false
                        checkbox4.isChecked = false
                        // For example, the third right-hand row has index 2, so it writes slot 22.
                        selectedAnswers[index + 20] = 1 // Option 1 selected (adjusted index)
                    } else {
                        selectedAnswers[index + 20] = 0 // Reset when unchecked
                    }
                }

                checkbox2.setOnClickListener {
                    if (checkbox2.isChecked) {
                        checkbox1.isChecked = false
                        checkbox3.isChecked = false
                        checkbox4.isChecked = false
                        selectedAnswers[index + 20] = 2 // Option 2 selected (adjusted index)
                    } else {
                        selectedAnswers[index + 20] = 0 // Reset when unchecked
                    }
                }

                checkbox3.setOnClickListener {
                    if (checkbox3.isChecked) {
                        checkbox1.isChecked = false
                        checkbox2.isChecked = false
                        checkbox4.isChecked = false
                        selectedAnswers[index + 20] = 3 // Option 3 selected (adjusted index)
                    } else {
                        selectedAnswers[index + 20] = 0 // Reset when unchecked
                    }
                }

                checkbox4.setOnClickListener {
                    if (checkbox4.isChecked) {
                        checkbox1.isChecked = false
                        checkbox2.isChecked = false
                        checkbox3.isChecked = false
                        selectedAnswers[index + 20] = 4 // Option 4 selected (adjusted index)
                    } else {
                        selectedAnswers[index + 20] = 0 // Reset when unchecked
                    }
                }

                questionText.text = question

                // Check the corresponding checkbox based on the stored answer (index + 20)
                val myListAnswers = listAnswers[index + 20]
                // The same 1 to 4 mapping as the left column, read at the shifted position: row
                // index 5 reads listAnswers[25].
                if (myListAnswers==1) {
                    checkbox1.isChecked = true
                }
                else if (myListAnswers==2) {
                    checkbox2.isChecked = true
                }
                else if (myListAnswers==3) {
                    checkbox3.isChecked = true
                }
                else if (myListAnswers==4) {
                    checkbox4.isChecked = true
                }

                // Matching is by question text, so the column a row sits in makes no difference to
                // which entry applies.
                if (multipleresponseMap != null) {
                    multipleresponseMap.forEach { (section, options) ->
                        if (section == question) {
                            if (options.contains("1")) {
                                checkbox1.isEnabled = true

                            }
                            if (options.contains("2")) {

                                checkbox2.isEnabled = true
                            }
                            if (options.contains("3")) {
                                checkbox3.isEnabled = true

                            }
                            if (options.contains("4")) {
                                checkbox4.isEnabled = true

                            }
                        }
                    }
                }



                // Similarly, adjust after configuration
                selectedAnswers[index + 20] = when {
                    // The sync writes the shifted slot, so right-column row 19 fills
                    // selectedAnswers[39].
                    checkbox1.isChecked -> 1
                    checkbox2.isChecked -> 2
                    checkbox3.isChecked -> 3
                    checkbox4.isChecked -> 4
                    else -> 0 // No option selected for this question yet
                }

                // Add the question view to the layout
                holder.questionRowRight.addView(questionView)

                // This again skips the divider after the last of the 20 rows.
                if (index != rightColumnQuestions.size - 1) {
                    // Add a horizontal line after each question
                    val lineView = View(holder.itemView.context)
                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1
                    ) // 1px height for the line
                    lineView.layoutParams = layoutParams
                    lineView.setBackgroundColor(
                        ContextCompat.getColor(
                            lineView.context,
                            R.color.Black
                        )
                    ) // Line color
                    holder.questionRowRight.addView(lineView)
                }
            }


        }
        else
        {
            // This path needs at least 60 parsed answers, 60 question texts and a noofques of at
            // least 60, since slots up to selectedAnswers[59] are written.
            val listAnswers = answers.split(",").map { it.toInt() }

            // Questions 0 to 29 go on the left and questions 30 to 59 on the right.
            val leftColumnQuestions = questions.subList(0, 30)

            val rightColumnQuestions = questions.subList(30, 60)

            holder.questionRowLeft.removeAllViews()

            holder.questionRowRight.removeAllViews()





            // Left column
            val inflater = LayoutInflater.from(holder.itemView.context)
            // Here index runs 0 to 29 and matches the overall question number directly.
            leftColumnQuestions.forEachIndexed { index, question ->
                val questionView =
                    inflater.inflate(R.layout.item_omr, holder.questionRowLeft, false)
                val questionText = questionView.findViewById<TextView>(R.id.question_text)
                val checkbox1 = questionView.findViewById<CheckBox>(R.id.checkbox1)
                val checkbox2 = questionView.findViewById<CheckBox>(R.id.checkbox2)
                val checkbox3 = questionView.findViewById<CheckBox>(R.id.checkbox3)
                val checkbox4 = questionView.findViewById<CheckBox>(R.id.checkbox4)

                // This works like the 40-question left column. The listener reads the state after
                // the toggle and clears the sibling boxes, so a row never holds two checked boxes.
                checkbox1.setOnClickListener {
                    if (checkbox1.isChecked) {
                        checkbox2.isChecked = false
                        checkbox3.isChecked = false
                        checkbox4.isChecked = false
                        selectedAnswers[index] = 1 // Option 1 selected
                    } else {
                        selectedAnswers[index] = 0 // Reset when unchecked
                    }
                }

                checkbox2.setOnClickListener {
                    if (checkbox2.isChecked) {
                        checkbox1.isChecked = false
                        checkbox3.isChecked = false
                        checkbox4.isChecked = false
                        selectedAnswers[index] = 2 // Option 2 selected
                    } else {
                        selectedAnswers[index] = 0 // Reset when unchecked
                    }
                }

                checkbox3.setOnClickListener {
                    if (checkbox3.isChecked) {
                        checkbox1.isChecked = false
                        checkbox2.isChecked = false
                        checkbox4.isChecked = false
                        selectedAnswers[index] = 3 // Option 3 selected
                    } else {
                        selectedAnswers[index] = 0 // Reset when unchecked
                    }
                }

                checkbox4.setOnClickListener {
                    if (checkbox4.isChecked) {
                        checkbox1.isChecked = false
                        checkbox2.isChecked = false
                        checkbox3.isChecked = false
                        selectedAnswers[index] = 4 // Option 4 selected
                    } else {
                        selectedAnswers[index] = 0 // Reset when unchecked
                    }
                }

                questionText.text = question



                // An answer outside 1 to 4 leaves the row blank, and this check does not reach
                // selectedAnswers.
                val myListAnswers = listAnswers[index]
                if (myListAnswers==1) {
                    checkbox1.isChecked = true
                }
                else if (myListAnswers==2) {
                    checkbox2.isChecked = true
                }
                else if (myListAnswers==3) {
                    checkbox3.isChecked = true
                }
                else if (myListAnswers==4) {
                    checkbox4.isChecked = true
                }

                // This only turns on boxes whose digit appears in the matching entry's value
                // string.
                if (multipleresponseMap != null) {
                    multipleresponseMap.forEach { (section, options) ->
                        if (section == question) {
                            if (options.contains("1")) {
                                checkbox1.isEnabled = true

                            }
                            if (options.contains("2")) {

                                checkbox2.isEnabled = true
                            }
                            if (options.contains("3")) {
                                checkbox3.isEnabled = true

                            }
                            if (options.contains("4")) {
                                checkbox4.isEnabled = true

                            }
                        }
                    }
                }

                // Store the answer based on which checkbox is checked after configuration
                selectedAnswers[index] = when {
                    // The first checked box wins here, and since at most one box is checked per
                    // row, the result is that box's number or 0.
                    checkbox1.isChecked -> 1
                    checkbox2.isChecked -> 2
                    checkbox3.isChecked -> 3
                    checkbox4.isChecked -> 4
                    else -> 0 // No option selected for this question yet
                }

                // Add the question view to the layout
                holder.questionRowLeft.addView(questionView)

                // With 30 rows per column, 29 dividers are added per column.
                if (index != leftColumnQuestions.size - 1) {
                    // Add a horizontal line after each question
                    val lineView = View(holder.itemView.context)
                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1
                    ) // 1px height for the line
                    lineView.layoutParams = layoutParams
                    lineView.setBackgroundColor(
                        ContextCompat.getColor(
                            lineView.context,
                            R.color.Black
                        )
                    ) // Line color
                    holder.questionRowLeft.addView(lineView)
                }
            }

            // Right column
            rightColumnQuestions.forEachIndexed { index, question ->
                val questionView =
                    inflater.inflate(R.layout.item_omr, holder.questionRowRight, false)
                // In this layout the right-column offset is 30, so index 0 maps to question 30 and
                // index 29 to question 59.
                val questionText = questionView.findViewById<TextView>(R.id.question_text)
                val checkbox1 = questionView.findViewById<CheckBox>(R.id.checkbox1)
                val checkbox2 = questionView.findViewById<CheckBox>(R.id.checkbox2)
                val checkbox3 = questionView.findViewById<CheckBox>(R.id.checkbox3)
                val checkbox4 = questionView.findViewById<CheckBox>(R.id.checkbox4)

                // Logic for handling checkbox clicks and ensuring only one operation mark is selected
                checkbox1.setOnClickListener {
                    if (checkbox1.isChecked) {
                        checkbox2.isChecked = false
                        checkbox3.isChecked = false
                        checkbox4.isChecked = false
                        // For example, right-hand row index 4 writes slot 34.
                        selectedAnswers[index + 30] = 1 // Option 1 selected (adjusted index)
                    } else {
                        selectedAnswers[index + 30] = 0 // Reset when unchecked
                    }
                }

                checkbox2.setOnClickListener {
                    if (checkbox2.isChecked) {
                        checkbox1.isChecked = false
                        checkbox3.isChecked = false
                        checkbox4.isChecked = false
                        selectedAnswers[index + 30] = 2 // Option 2 selected (adjusted index)
                    } else {
                        selectedAnswers[index + 30] = 0 // Reset when unchecked
                    }
                }

                checkbox3.setOnClickListener {
                    if (checkbox3.isChecked) {
                        checkbox1.isChecked = false
                        checkbox2.isChecked = false
                        checkbox4.isChecked = false
                        selectedAnswers[index + 30] = 3 // Option 3 selected (adjusted index)
                    } else {
                        selectedAnswers[index + 30] = 0 // Reset when unchecked
                    }
                }

                checkbox4.setOnClickListener {
                    if (checkbox4.isChecked) {
                        checkbox1.isChecked = false
                        checkbox2.isChecked = false
                        checkbox3.isChecked = false
                        selectedAnswers[index + 30] = 4 // Option 4 selected (adjusted index)
                    } else {
                        selectedAnswers[index + 30] = 0 // Reset when unchecked
                    }
                }

                questionText.text = question

                // Check the corresponding checkbox based on the stored answer (index + 30)
                val myListAnswers = listAnswers[index + 30]
                // This reads the preloaded answer for the overall question index plus 30.
                if (myListAnswers==1) {
                    checkbox1.isChecked = true
                }
                else if (myListAnswers==2) {
                    checkbox2.isChecked = true
                }
                else if (myListAnswers==3) {
                    checkbox3.isChecked = true
                }
                else if (myListAnswers==4) {
                    checkbox4.isChecked = true
                }

                // The option digits from the matching map entry enable the boxes with those
                // numbers.
                if (multipleresponseMap != null) {
                    multipleresponseMap.forEach { (section, options) ->
                        if (section == question) {
                            if (options.contains("1")) {
                                checkbox1.isEnabled = true

                            }
                            if (options.contains("2")) {

                                checkbox2.isEnabled = true
                            }
                            if (options.contains("3")) {
                                checkbox3.isEnabled = true

                            }
                            if (options.contains("4")) {
                                checkbox4.isEnabled = true

                            }
                        }
                    }
                }



                // Similarly, adjust after configuration
                selectedAnswers[index + 30] = when {
                    // This fills slot index plus 30 with the box checked after preloading, or 0
                    // when none is checked.
                    checkbox1.isChecked -> 1
                    checkbox2.isChecked -> 2
                    checkbox3.isChecked -> 3
                    checkbox4.isChecked -> 4
                    else -> 0 // No option selected for this question yet
                }

                // Add the question view to the layout
                holder.questionRowRight.addView(questionView)

                // The last of the 30 right-hand rows gets no divider under it.
                if (index != rightColumnQuestions.size - 1) {
                    // Add a horizontal line after each question
                    val lineView = View(holder.itemView.context)
                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1
                    ) // 1px height for the line
                    lineView.layoutParams = layoutParams
                    lineView.setBackgroundColor(
                        ContextCompat.getColor(
                            lineView.context,
                            R.color.Black
                        )
                    ) // Line color
                    holder.questionRowRight.addView(lineView)
                }
            }


        }


    }

    /**
     * This joins every slot with commas, for example [1, 0, 3] gives "1,0,3", which is the same
     * format as the answers string the adapter parses.
     */
    fun getSelectedAnswers(): String {
        return selectedAnswers.joinToString(",")
    }

    /**
     * Returns true as soon as one position has valueToCheck in answers while the same position is
     * still 0 in selectedAnswers. Every piece of answers must parse as an integer.
     */
    fun isCorrespondingValueZero(answers: String, valueToCheck: Int): Boolean {
        val targetArray = answers.split(",").map { it.toInt() }
        // The current selections are turned into a string and parsed back, giving one integer per
        // slot in slot order.
        val checkArray = getSelectedAnswers().split(",").map { it.toInt() }

        // Check if there's at least one corresponding position where the target value is valueToCheck and check value is 0
        for (index in targetArray.indices) {
            // answers must have no more entries than selectedAnswers, or checkArray[index] throws.
            // For example, answers "2,0,3" with valueToCheck 3 and selections "2,0,0" returns true
            // at index 2.
            if (targetArray[index] == valueToCheck && checkArray[index] == 0) {
                return true
            }
        }
        // This is also reached when valueToCheck never appears in answers.
        return false
    }

}
