/*
 * Binds discussion topics to checkbox rows, each labelled with the topic name and paired with a
 * text view that shows the topic id. A checkbox starts checked when its topic id appears in the
 * comma-separated id string passed to the constructor, which checkID tests. Clicking a checkbox
 * hands the topic id and the checkbox to the hosting activity, so the context must be a
 * Village_Contactgirls or the cast throws.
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
import com.zenmevia.educategirl.Village_Contactgirls;
import com.zenmevia.object.MSTtopicDiscuss;

import java.util.ArrayList;

public class VillageImpTBAdapterI extends BaseAdapter {
	Context context;
	public ArrayList<MSTtopicDiscuss> topicDiscuss = new ArrayList<MSTtopicDiscuss>();
	DataProvider dataProvider;
	Global global;
	/**
	 * Comma-separated topic ids that are already selected, for example "3,7"; checkID reads it on
	 * every row bind.
	 */
	String sValues;
	public VillageImpTBAdapterI(Context context,
			ArrayList<MSTtopicDiscuss> topicDiscuss,String sValues) {
		this.context = context;
		this.topicDiscuss = topicDiscuss;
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
	public long getItemId(int position) {
		return 0;
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {

			LayoutInflater layoutInflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			new View(context);
			convertView = layoutInflator.inflate(R.layout.grid_meeting, null);
			
		}


		global = (Global) context.getApplicationContext();
		dataProvider = new DataProvider(context);
		final CheckBox chkdiscuss1=(CheckBox) convertView.findViewById(R.id.chkmeeting);
		final TextView gridmeeting=(TextView) convertView.findViewById(R.id.gridmeeting);
		// The topic id is written into the row so each row carries its own id next to the label.
		gridmeeting.setText(String.valueOf(topicDiscuss.get(position).getTopicDIscussID()));
		chkdiscuss1.setText(String.valueOf(topicDiscuss.get(position).getTopicDiscussName()));
		// The listener is set again on every bind, so a recycled row reports the topic now at this
		// position and not the one it showed before.
		chkdiscuss1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((Village_Contactgirls)context).visibleVisitTBI(topicDiscuss.get(position).getTopicDIscussID(), chkdiscuss1);
			}
		});

		// Both branches are needed because a recycled checkbox keeps the checked state of the row
		// it showed before; setChecked does not fire the click listener.
		if (checkID(sValues, topicDiscuss.get(position).getTopicDIscussID())==1) {
			chkdiscuss1.setChecked(true);
		} else {
			chkdiscuss1.setChecked(false);
		}

		return convertView;
	}
	
	// Returns 1 if itopId is one of the comma-separated ids in sUnqiueCode, otherwise 0
	public int checkID(String sUnqiueCode,int itopId){
		int flag=0;

		// Null, the text "null" in any case, and an empty string all count as no selection and
		// give 0.
		if (sUnqiueCode!= null && !sUnqiueCode.equalsIgnoreCase("null") && sUnqiueCode.length()>0) {
			
			// With "3,7" and itopId 7, the second piece matches and 1 is returned; a piece that is
			// not a plain integer, such as " 7" after a space, makes Integer.valueOf throw
			// NumberFormatException.
			String[] mangArray = sUnqiueCode.split("\\,");
			for (int i = 0; i < mangArray.length; i++) {
				if (Integer.valueOf(mangArray[i])==itopId) {
					return 1;
				}
			}
			
		}
		
		return flag;
	}

}
