/*
 * Fills one eval_el1_grid1 row per string in sValues, putting the string into the wordfly label
 * and leaving the total field as the layout or a recycled row has it. A new row is inflated only
 * when no convertView is passed.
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

public class Eval_HP_Adapter extends BaseAdapter {
	Context context;
	String[] sValues;
	DataProvider dataProvider;
	Global global;

	public Eval_HP_Adapter(Context context, String[] sValues2) {
		this.context = context;
		this.sValues = sValues2;
	}

	@Override
	public int getCount() {
		// The array length sets the row count, so an empty array gives no rows.
		return sValues.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the string at it.
		return position;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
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
		global = ((Global) context.getApplicationContext());
		dataProvider = new DataProvider(context);
		TextView wordfly = (TextView)grid1.findViewById(R.id.wordfly);
		EditText total = (EditText)grid1.findViewById(R.id.total);
		// String.valueOf keeps a null entry from throwing; that entry is shown as the text null.
		wordfly.setText(String.valueOf(sValues[position]));
		return grid1;
	}

}
