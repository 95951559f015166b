/*
 * Shows one row per learning video with session, subject and video name taken from string-keyed
 * maps, and opens the video when the name is tapped.
 */
package com.zenmevia.adapter

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.zenmevia.educategirl.R

import java.util.ArrayList
import java.util.HashMap

class LearningAdapter(
    var context: Context,
    var tblData: ArrayList<HashMap<String, String>>) :
    BaseAdapter() {
    override fun getCount(): Int {
        return tblData.size

    }

    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return 0

    }

    /**
     * Rows are reused through convertView, so texts and the click listener are set again on every
     * bind and a recycled row never keeps another position's data.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var myConvertView = convertView
        if (myConvertView == null) {
            var l_Infater = context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater
            myConvertView = l_Infater.inflate(R.layout.learningitem, null)
        }
        val tvsession = myConvertView!!.findViewById(R.id.tvsession) as TextView
        val tvsubject= myConvertView.findViewById(R.id.tvsubject) as TextView
        val tvlink = myConvertView.findViewById(R.id.tvlink) as TextView
        tvsession.text = tblData[position]["Relatedsession"]
        tvsubject.text= tblData[position]["Subject"]
        tvlink.text = tblData[position]["NameofVideo"]
        tvlink.setOnClickListener(View.OnClickListener {
            // Try the YouTube app first, fall back to the browser
            val appYoutube = Intent(Intent.ACTION_VIEW,Uri.parse("vnd.youtube:"+tblData[position]["LinkID"]))
            val webIntent = Intent(Intent.ACTION_VIEW,Uri.parse("http://www.youtube.com/watch?v="+tblData[position]["VideoLink"]))
            try {
                context.startActivity(appYoutube)
            }catch (ex: ActivityNotFoundException) {
                context.startActivity(webIntent)
            }

        })
        return myConvertView
    }



}
