/*
 * Adapter for a word grid that takes a list of GKP_Questions but draws its cells from the sValues
 * string array, showing sValues[position] in the wordfly view of eval_el1_grid1. The count follows
 * sValues, so the grid stays empty until that array holds values.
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

public class MP_Adapter_Wordgrid extends BaseAdapter {
	Context context;
	DataProvider dataProvider;
	Global global;
	public ArrayList<GKP_Questions> gkpactivity = new ArrayList<GKP_Questions>();
	String[] sValues;

	public MP_Adapter_Wordgrid(Context context,
			ArrayList<GKP_Questions> gkpactivity2) {
		super();
		this.context = context;
		this.gkpactivity = gkpactivity2;
	}

	@Override
	public int getCount() {
		// Reports no cells while sValues is null, because nothing in this class assigns
		// it.
		return sValues == null ? 0 : sValues.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position as an Integer, not the string at that position.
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
			convertView = inflater.inflate(R.layout.eval_el1_grid1, null);
		}
		global = (Global) context.getApplicationContext();
		dataProvider = new DataProvider(context);
		TextView tv = (TextView) convertView.findViewById(R.id.wordfly);
		final EditText edt = (EditText) convertView.findViewById(R.id.total);

		// The list only asks for positions below getCount, so sValues is non-null whenever this
		// line runs.
		tv.setText(String.valueOf(sValues[position]));

		return convertView;
	}

}
