/*
 * Renders one eval_el1_grid1 row for each GKP_Questions entry: the question goes into the wordfly
 * label and the maximum marks into the total edit field. A row view handed back as convertView is
 * filled again instead of being inflated anew.
 */
package com.zenmevia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.Global;
import com.zenmevia.educategirl.R;
import com.zenmevia.object.GKP_Questions;

import java.util.ArrayList;

public class Eval_EL1_Adapter2 extends BaseAdapter {
	public ArrayList<GKP_Questions> gkpactivity=new ArrayList<GKP_Questions>();
	Context context;
	String[] sValues;
	DataProvider dataProvider;
	Global global;

	public Eval_EL1_Adapter2(Context context,
			ArrayList<GKP_Questions> gkpactivity2) {
		this.context = context;
		this.gkpactivity = gkpactivity2;
	}

	@Override
	public int getCount() {
		return gkpactivity.size();
	}

	/**
	 * Gives back the position itself, not the question, so row data must come from gkpactivity.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	/**
	 * All rows share id 0.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View grid1;
		if (convertView == null) {

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			grid1 = new View(context);
			grid1 = inflater.inflate(R.layout.eval_el1_grid1, null);
			
		} else {
			grid1 = (View) convertView;
		}
		// Global and DataProvider are looked up again each time a row is drawn.
		global = ((Global) context.getApplicationContext());
		dataProvider = new DataProvider(context);
		TextView wordfly = (TextView)grid1.findViewById(R.id.wordfly);
		EditText total = (EditText)grid1.findViewById(R.id.total);
		// Whatever getMaxMarks returns is converted with String.valueOf before it is shown in the
		// total field.
		total.setText(String.valueOf(gkpactivity.get(position).getMaxMarks()));
		wordfly.setText(String.valueOf(gkpactivity.get(position).getQuestion()));
		return grid1;
	}

}
