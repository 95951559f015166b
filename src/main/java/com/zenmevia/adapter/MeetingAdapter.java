/*
 * Shows meeting topics as checkboxes in the grid_meeting layout, each with its topic ID in a
 * separate text view. The checked state is set only from sValues, a comma-separated ID list,
 * through checkID on every bind. No listener is attached, so a box the user toggles is not
 * recorded here and reverts to the sValues state when the row is bound again.
 */
package com.zenmevia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.Global;
import com.zenmevia.educategirl.R;
import com.zenmevia.object.MSTtopicDiscuss;

import java.util.ArrayList;

public class MeetingAdapter extends BaseAdapter {
	Global global;
	DataProvider dataProvider;
	public ArrayList<MSTtopicDiscuss> topicDiscuss=new ArrayList<MSTtopicDiscuss>();
	String sValues;
	Context context;

	public MeetingAdapter(Context context,ArrayList<MSTtopicDiscuss> topicDiscuss1 ,String sValues) {
         this.context=context;
		 this.topicDiscuss=topicDiscuss1;
	     this.sValues=sValues;
	}

	@Override
	public int getCount() {
		return topicDiscuss.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		if (view == null) {
			LayoutInflater inflator = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = new View(context);
			view = inflator.inflate(R.layout.grid_meeting, null);

		}

		global = (Global) context.getApplicationContext();
		dataProvider = new DataProvider(context);

		CheckBox chkmeeting=(CheckBox) view.findViewById(R.id.chkmeeting);
		TextView gridmeeting=(TextView) view.findViewById(R.id.gridmeeting);

		gridmeeting.setText(String.valueOf(topicDiscuss.get(position).getTopicDIscussID()));
		chkmeeting.setText(String.valueOf(topicDiscuss.get(position).getTopicDiscussName()));



		// Sets the state in both directions, so a recycled view that was checked for another topic
		// is cleared when this topic's ID is absent.
		chkmeeting.setChecked(checkID(sValues,topicDiscuss.get(position).getTopicDIscussID())==1);

		return view;
	}

	/************
	 * Check Topic id for selection of Meeting gridview
	 ************************/
	public int checkID(String svalues, int id) {
		// Null, "null" or empty input gives 0; otherwise each comma piece is parsed as an integer.
		// Example: "12,40" with id 40 returns 1, while a piece with a space, such as " 40", makes
		// Integer.valueOf throw NumberFormatException.
		int flag = 0;
		if (svalues != null) {
			if (!svalues.equalsIgnoreCase("null")) {
				if (svalues.length() > 0) {
					String[] commaid=svalues.split("\\,");

					for(int i=0;i<commaid.length;i++){
						String str=commaid[i];
						if(Integer.valueOf(str)==id){
							return 1;
						}
					}
				}
			}
		}
		return flag;
	}

}
