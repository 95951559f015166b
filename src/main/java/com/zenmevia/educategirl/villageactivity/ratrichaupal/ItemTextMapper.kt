/*
 * Maps a row view to the text of its gridcommobfillid1 view, copied into a plain String.
 */
package com.zenmevia.educategirl.villageactivity.ratrichaupal

import android.view.View
import android.widget.TextView

import com.zenmevia.educategirl.R

internal object ItemTextMapper : (View) -> CharSequence {
    override fun invoke(view: View): CharSequence {
        return view.findViewById<TextView>(R.id.gridcommobfillid1).text.toString()
    }
}
