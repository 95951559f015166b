/*
 * Shows one row per child from tblData, with the child's code and name and a present/not-present
 * radio pair. The radio state is restored from saved attendance rows in tblDataA, matched on
 * UniqueChildLSGCode.
 */
package com.zenmevia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.Global;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.Validate;

import java.util.ArrayList;
import java.util.HashMap;

public class DailyLSGAtt_Adapter extends BaseAdapter {

	Context context;
	/**
	 * tblData sets the row count. tblDataA holds saved attendance and may be empty or lack some
	 * children; those rows are left with no choice checked.
	 */
	ArrayList<HashMap<String, String>> tblData,tblDataA;
	DataProvider dataProvider;
	Global global;
	ArrayAdapter<String> adapter;
	
	public DailyLSGAtt_Adapter( Context context,
			ArrayList<HashMap<String, String>> tblData,ArrayList<HashMap<String, String>> tblDataA) {
		this.context = context;
		this.tblData = tblData;
		this.tblDataA = tblDataA;

	}

	public int getCount() {
		int s = 0;
		s = tblData.size();
		return s;
	}

	public Object getItem(int position) {

		return null;
	}

	public long getItemId(int position) {

		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (convertView == null) {
			View gridView = new View(context);
			convertView = inflater.inflate(R.layout.dailylsg_adapter, null);
		}
		global = (Global) context.getApplicationContext();
		dataProvider = new DataProvider(context);
		TextView tvChildCode = (TextView) convertView
				.findViewById(R.id.tvchildcode);
		TextView tvName = (TextView) convertView.findViewById(R.id.tvchildname);
		RadioGroup rgAtt = (RadioGroup) convertView.findViewById(R.id.rgatt);
		RadioButton radioPresent = (RadioButton) convertView.findViewById(R.id.radiopresent);
		RadioButton radioNotPresent = (RadioButton) convertView.findViewById(R.id.radionotpresent);

		// Every tblData row needs a UniqueChildLSGCode, since the match below calls equals on it.
		tvChildCode.setText(tblData.get(position).get("UniqueChildLSGCode"));
		tvName.setText(tblData.get(position).get("ChildName"));
		
		// Clearing first matters because rows are recycled. Without it, a reused view would keep
		// the previous child's choice when this child has no saved record.
		rgAtt.clearCheck();
		// Restore saved attendance: 1 = present, 2 = not present
		for (int k = 0; k < tblDataA.size(); k++) {
			// All attendance rows are scanned for each drawn child. If several records match, the
			// last one whose Present value is 1 or 2 decides the checked button, because checking
			// one button in a RadioGroup unchecks the other. Any other Present value leaves the
			// group as it was.
			if (tblData.get(position).get("UniqueChildLSGCode").equals(tblDataA.get(k).get("UniqueChildLSGCode"))) {
				
				
				
				int present = Validate.returnintValue(tblDataA.get(k).get("Present"));
				if (present == 1) {
					radioPresent.setChecked(true);
				}
				else if (present == 2) {
					radioNotPresent.setChecked(true);
				}
			
				
			}
		}
		
		return convertView;
	}
	
}
