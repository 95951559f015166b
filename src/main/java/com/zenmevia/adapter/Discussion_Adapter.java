/*
 * Shows discussion topics as a checkbox list, each row labelled with the topic name and holding
 * its numeric ID in a text view. Whether a box starts checked comes from sValues, a
 * comma-separated string of saved topic IDs, tested for each row by checkID.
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

public class Discussion_Adapter extends BaseAdapter {

	Context context;
	DataProvider dataProvider;
	public ArrayList<MSTtopicDiscuss> topicDiscuss = new ArrayList<MSTtopicDiscuss>();
	public ArrayList<MSTtopicDiscuss> topicDiscuss1 = new ArrayList<MSTtopicDiscuss>();
	
	Global global;

	/**
	 * Comma-separated topic IDs, fixed at construction. Every getView call resets its row's box
	 * from this string.
	 */
	String sValues;
	
	public Discussion_Adapter(Context context, ArrayList<MSTtopicDiscuss> topicDiscuss,String sValues) {
		this.context = context;
		this.topicDiscuss = topicDiscuss;
		this.sValues = sValues;
		
	}

	public int getCount() {
		int s = 0;

		s = topicDiscuss.size();
		return s;
	}

	public Object getItem(int position) {

		return position;
	}

	public long getItemId(int position) {

		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View gridView = new View(context);
			convertView = inflater.inflate(R.layout.grid_discuss, null);
		}
		global = (Global) context.getApplicationContext();
		dataProvider = new DataProvider(context);
		final CheckBox checkBox = (CheckBox) convertView
				.findViewById(R.id.chkdiscuss);
		TextView txtcommobfillid = (TextView) convertView
				.findViewById(R.id.gridcommobfillid);

		txtcommobfillid.setText(String.valueOf(topicDiscuss.get(position).getTopicDIscussID()));

		checkBox.setText(String.valueOf(topicDiscuss.get(position).getTopicDiscussName()));
		
		checkBox.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				
				boolean chklocation=((CheckBox) v).isChecked();
				
			}
		});

		// Pre-check topics whose ID is in the comma-separated saved values
		if(checkID(sValues,topicDiscuss.get(position).getTopicDIscussID())==1)
		{
			// Both branches set the state explicitly so that a recycled view never keeps the
			// previous topic's check.
			checkBox.setChecked(true);
		}
		else
		{
			checkBox.setChecked(false);
		}
		return convertView;
	}

	/**
	 * Returns 1 if id appears among the comma-separated codes, else 0; null, empty, and the
	 * literal "null" all give 0. Example: for codes "3,7,12" and id 7, the piece "3" misses, "7"
	 * matches, and the loop breaks with 1. Each piece goes through Integer.valueOf, so a piece
	 * with a space or a non-digit, such as " 7" in "3, 7", throws NumberFormatException.
	 */
	public int checkID(String codes,int id)
	{
		int check=0;
		if(codes!=null && (!(codes.equalsIgnoreCase("null"))) && codes.length()>0){
			String [] ids=codes.split("\\,");
			for(int i=0;i<ids.length;i++){
				if((Integer.valueOf(ids[i]))==id){
						check= 1;
						break;
				}
				else{
					  check=0;
				}
			}
		}
		return check;
	}

}
