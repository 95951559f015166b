/*
 * Shows topics as checkboxes in the grid_meeting layout, checked when their ID appears in the
 * comma-separated sValues list. A user's click on a box hands the topic ID and the checkbox itself
 * to the hosting Village_Contactgirls activity through visibleVisitTB, so the context must be that
 * activity.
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

public class VillageImpTBAdapter extends BaseAdapter {
	Global global;
	DataProvider dataProvider;
	public ArrayList<MSTtopicDiscuss> topicDiscuss=new ArrayList<MSTtopicDiscuss>();
	String sValues;
	Context context;

	public VillageImpTBAdapter(Context context,ArrayList<MSTtopicDiscuss> topicDiscuss1 , String sValues) {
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

		final CheckBox chkdiscuss1=(CheckBox) view.findViewById(R.id.chkmeeting);
		TextView gridcommobfillid=(TextView) view.findViewById(R.id.gridmeeting);

		gridcommobfillid.setText(String.valueOf(topicDiscuss.get(position).getTopicDIscussID()));
		chkdiscuss1.setText(String.valueOf(topicDiscuss.get(position).getTopicDiscussName()));

		// A click listener, unlike a change listener, is not fired by the setChecked below, so
		// visibleVisitTB runs only on user taps. The box has already toggled when onClick runs, so
		// the callback sees the new state. The checkbox is final so the listener can pass this
		// row's own box.
		chkdiscuss1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((Village_Contactgirls)context).visibleVisitTB(topicDiscuss.get(position).getTopicDIscussID(), chkdiscuss1);
			}
		});


			// Sets the state both ways so a recycled row shows this topic's state rather than the
			// previous topic's.
			chkdiscuss1.setChecked(checkID(sValues,topicDiscuss.get(position).getTopicDIscussID())==1);

		return view;
	}

	/************
	 * Check Topic id for selection of discussion gridview
	 ************************/
	public int checkID(String svalues, int id) {
		// Returns 1 at the first matching ID and 0 otherwise. Null, "null" or empty input gives 0,
		// and a piece that is not a plain integer throws. Example: "8,15" with id 15 returns 1.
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
