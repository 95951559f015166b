/*
 * Lists baseline activity records, each with a serial number and an activity date. Tapping either
 * text stores the record's GUID in Global, finishes the current screen and opens Baseline. The
 * remove icon passes the GUID to the hosting Baseline_Activity_list screen, which handles the
 * deletion through its DeleteDialog.
 */
package com.zenmevia.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.Baseline;
import com.zenmevia.educategirl.Baseline_Activity_list;
import com.zenmevia.educategirl.Global;
import com.zenmevia.educategirl.R;
import com.zenmevia.object.TblActivityUpdate_Baseline;

import java.util.ArrayList;

public class Baseline_Activity_list_Adapter extends BaseAdapter {
	public ArrayList<TblActivityUpdate_Baseline> baselineactivity = new ArrayList<TblActivityUpdate_Baseline>();
	Context context;
	/**
	 * Serial numbers run parallel to the list, and row position shows sn[position]. The array
	 * needs at least as many entries as the list, or getView throws
	 * ArrayIndexOutOfBoundsException.
	 */
	int[] sn;
	Global global;
	DataProvider dataprovider;

	public Baseline_Activity_list_Adapter(Context c, ArrayList<TblActivityUpdate_Baseline> appList, int[] sn) {
		super();
		this.context = c;
		// The constructor replaces the initial empty list with the caller's list, which getCount
		// and getView then read.
		this.baselineactivity = appList;
		this.sn = sn;
	}

	@Override
	public int getCount() {
		return baselineactivity.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(final int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater listContainer;
		listContainer = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = convertView;
		if (convertView == null) {
			itemView = new View(context);
			itemView = listContainer.inflate(R.layout.village_activity_update_list_adapter, null);
		}
		// Fetched again for each row; the click listeners below write the selected GUID into it.
		global = (Global) context.getApplicationContext();

		TextView txt_sno = (TextView) itemView.findViewById(R.id.Tv_sno);
		TextView Tv_date = (TextView) itemView.findViewById(R.id.Tv_date);

		txt_sno.setText(String.valueOf(sn[position]));
		Tv_date.setText(String.valueOf(baselineactivity.get(position).getActivityDate()));
		txt_sno.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The GUID must be in Global before Baseline starts. The host is finished so it
				// does not remain behind the new screen.
				global.setGUID_Baseline(String.valueOf((baselineactivity.get(position).getGUID_Baseline())));
				Intent i = new Intent(context, Baseline.class);
				((Activity) context).finish();
				context.startActivity(i);
			}
		});
		Tv_date.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Does the same as the serial-number tap, so either text opens the record.
				global.setGUID_Baseline(String.valueOf((baselineactivity.get(position).getGUID_Baseline())));
				Intent i = new Intent(context, Baseline.class);
				((Activity) context).finish();
				context.startActivity(i);
			}
		});

		ImageView idbtnremove = (ImageView) itemView.findViewById(R.id.idbtnremove);
		// The host must be a Baseline_Activity_list, or the cast throws ClassCastException.
		idbtnremove.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((Baseline_Activity_list) context)
						.DeleteDialog(baselineactivity.get(position).getGUID_Baseline());
			}
		});
		return itemView;
	}
}
