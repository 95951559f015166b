/*
 * Shows a list of discussion topics as checkboxes, one per MSTtopicDiscuss entry, with the topic
 * ID in a separate text view beside each name. Which boxes start checked comes from sValues, a
 * comma-separated list of topic IDs that checkID tests on every bind. Toggling the topic whose ID
 * is 274 calls back into the hosting CommunitySMCMeeting activity, so the adapter must be built
 * with that activity as its context.
 */
package com.zenmevia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.CommunitySMCMeeting;
import com.zenmevia.educategirl.Global;
import com.zenmevia.educategirl.R;
import com.zenmevia.object.MSTtopicDiscuss;

import java.util.ArrayList;

public class MainAdapter extends BaseAdapter {
	Global global;
	DataProvider dataProvider;
	public ArrayList<MSTtopicDiscuss> topicDiscuss=new ArrayList<MSTtopicDiscuss>();
	String sValues;
	public ArrayList<MSTtopicDiscuss> topicDiscuss1=new ArrayList<MSTtopicDiscuss>();
	Context context;

	public MainAdapter(Context context,ArrayList<MSTtopicDiscuss> topicDiscuss1 ,String sValues) {
         this.context=context;
		 // The caller's list is kept by reference, not copied, so getCount and getView read
		 // whatever it holds at the time they run.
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
		// Inflation happens only for a fresh row. A recycled view keeps its old listeners until
		// they are replaced below.
		if (view == null) {
			LayoutInflater inflator = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = new View(context);
			view = inflator.inflate(R.layout.grid_discuss, null);

		}

		global = (Global) context.getApplicationContext();
		dataProvider = new DataProvider(context);

		CheckBox chkdiscuss=(CheckBox) view.findViewById(R.id.chkdiscuss);
		TextView gridcommobfillid=(TextView) view.findViewById(R.id.gridcommobfillidorientation);

		gridcommobfillid.setText(String.valueOf(topicDiscuss.get(position).getTopicDIscussID()));
		chkdiscuss.setText(String.valueOf(topicDiscuss.get(position).getTopicDiscussName()));

		chkdiscuss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		// The cast requires context to be a CommunitySMCMeeting. Checking topic 274 calls
		// openOther(1), unchecking it calls openOther(2), and any other topic is ignored.
		chkdiscuss.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {

				if (String.valueOf(topicDiscuss.get(position).getTopicDIscussID()).equalsIgnoreCase("274") && isChecked) {
					((CommunitySMCMeeting) context).openOther(1);
				} else if (String.valueOf(topicDiscuss.get(position).getTopicDIscussID()).equalsIgnoreCase("274") && !isChecked) {
					((CommunitySMCMeeting) context).openOther(2);
				}
			}
		});


		// The change listener is already attached, so this setChecked fires it whenever the state
		// actually flips. Binding topic 274 into a box that was unchecked therefore calls
		// openOther(1) without a user tap.
		if(checkID(sValues,topicDiscuss.get(position).getTopicDIscussID())==1) {
			chkdiscuss.setChecked(true);
		} else {
			chkdiscuss.setChecked(false);
		}

		return view;
	}

	/************
	 * Check Topic id for selection of discussion gridview
	 ************************/
	public int checkID(String svalues, int id) {
		// Returns 1 if id appears in the list and 0 otherwise. Null, the text "null" in any case,
		// or an empty string all give 0. Each comma piece must parse as an integer, or
		// Integer.valueOf throws. Example: "3,274,9" with id 274 returns 1 at the second piece,
		// while id 5 runs the whole loop and returns 0.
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
