/*
 * Feeds a grid of MSTtopicDiscuss topics, each row a checkbox labeled with the topic name plus a
 * text view showing the topic id. The constructor parses the comma-separated selection once into
 * one flag per topic. After that, only checkbox changes update those flags.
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
import com.zenmevia.educategirl.Global;
import com.zenmevia.educategirl.R;
import com.zenmevia.object.MSTtopicDiscuss;

import java.util.ArrayList;

/**
 * Grid of discussion topics shown as checkboxes. A topic is ticked when its id appears in the
 * comma-separated string given to the constructor, then as its box changes; ticked holds each
 * row's tick, so a recycled row view shows its own row's tick.
 */
public class LifeskillAdapter extends BaseAdapter {
	Context context;
	DataProvider dataProvider;
	public ArrayList<MSTtopicDiscuss> discuss = new ArrayList<MSTtopicDiscuss>();
	String sGames;
	Global global;
	public boolean[] ticked;
	public LifeskillAdapter(Context context, ArrayList<MSTtopicDiscuss> discuss,
			String discus) {
		super();
		this.context = context;
		this.discuss = discuss;
		this.sGames = discus;
		// ticked is sized from the list given here, so one position indexes both. For example,
		// discus "3,7" starts the topics with ids 3 and 7 ticked.
		ticked = new boolean[discuss.size()];
		for (int i = 0; i < ticked.length; i++) {
			ticked[i] = checkID(discuss.get(i).getTopicDIscussID(), discus) == 1;
		}
	}

	@Override
	public int getCount() {
		return discuss.size();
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
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = new View(context);
			convertView = inflater.inflate(R.layout.grid_discuss, null);
		}
		global=(Global)context.getApplicationContext();
		dataProvider = new DataProvider(context);
		CheckBox txt_gamesname = (CheckBox) convertView
				.findViewById(R.id.chkdiscuss);
		TextView lblID=(TextView)convertView.findViewById(R.id.gridcommobfillidlife);
		lblID.setText(String.valueOf(discuss.get(position).getTopicDIscussID()));
		txt_gamesname.setText(String.valueOf(discuss.get(position)
				.getTopicDiscussName()));

		// The listener is attached before setChecked because setChecked fires whatever listener is
		// current; on a recycled view, the old listener would otherwise write this row's tick into
		// the previous position's flag.
		txt_gamesname.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				ticked[position] = isChecked;
			}
		});
		txt_gamesname.setChecked(ticked[position]);

		return convertView;
	}

	// Returns 1 if the id is in the comma-separated list, otherwise 0
	private int checkID(int getGamesID, String sGames1) {

		int return_value = 0;
		// A null string, the literal text "null" and an empty string all leave the result 0.
		if (sGames1 != null && !sGames1.equalsIgnoreCase("null")) {
			if (sGames1.length() > 0) {
				String[] itemname = sGames1.split("\\,");
				for (int k = 0; k < itemname.length; k++) {
					// Each piece read must parse as an integer, so a space or an empty piece, as
					// in "3,,7", throws NumberFormatException; pieces after the first match are
					// never parsed.
					if (Integer.valueOf(itemname[k]) == getGamesID) {
						return_value = 1;
						break;
					}
				}
			}
		}
		return return_value;
	}
}
