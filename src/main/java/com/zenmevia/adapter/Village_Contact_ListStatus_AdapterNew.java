/*
 * Fills the same contact grid layout as the status adapter, but each row is a HashMap keyed by
 * column name ("HHNo", "Serial", "FathersName", "ChildName", "Gender1"). It has no remove icon and
 * no click handling, so rows are display only.
 */
package com.zenmevia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.Global;
import com.zenmevia.educategirl.R;
import com.zenmevia.object.Tbl_mstLookup;

import java.util.ArrayList;
import java.util.HashMap;

public class Village_Contact_ListStatus_AdapterNew extends BaseAdapter {

	DataProvider dataprovider;

	int[] sn;
	Global g;

	Context context;
	/**
	 * Each map holds one record, with column names as keys and values as strings.
	 */
	ArrayList<HashMap<String, String>> d2d = new ArrayList<HashMap<String, String>>();
	public ArrayList<Tbl_mstLookup> lookup = new ArrayList<Tbl_mstLookup>();

	public Village_Contact_ListStatus_AdapterNew(Context context,
			ArrayList<HashMap<String, String>> d2d) {
		this.context = context;
		this.d2d = d2d;
	}

	@Override
	public int getCount() {

		return d2d.size();
	}

	@Override
	public Object getItem(int position) {

		// Returns the map for the row, so callers read fields by the same keys that getView uses.
		return d2d.get(position);
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater layoutInflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Only a missing row view is inflated; a recycled one is refilled below.
		if (convertView == null) {
			new View(context);

			convertView = layoutInflator.inflate(R.layout.village_contactliststatus_grid, null);
		}

		dataprovider = new DataProvider(context);

		g = (Global) context.getApplicationContext();

		TextView uniqueno = (TextView) convertView.findViewById(R.id.uniqueno);
		TextView father = (TextView) convertView.findViewById(R.id.father);
		TextView hhcode = (TextView) convertView.findViewById(R.id.hhcode);
		TextView girlname = (TextView) convertView.findViewById(R.id.girlname);
		TextView age = (TextView) convertView.findViewById(R.id.age);

		// String.valueOf turns a missing key into the text "null", which is then shown in the
		// cell.
		hhcode.setText(String.valueOf(d2d.get(position).get("HHNo")));

		uniqueno.setText(String.valueOf(d2d.get(position).get("Serial")));
		father.setText(String.valueOf(d2d.get(position).get("FathersName")));
		girlname.setText(String.valueOf(d2d.get(position).get("ChildName")));

		// The view with id age receives the Gender1 entry of the map.
		age.setText(String.valueOf(d2d.get(position).get("Gender1")));

		return convertView;

	}

}
