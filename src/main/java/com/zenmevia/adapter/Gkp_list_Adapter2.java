/*
 * Adapter for a list of GKP activity records, each row showing level id, session and date from a
 * Tbl_GKPObject. A tap on any of the three texts records the GUID in Global, ends the current
 * activity and opens GKP. The remove icon defers to Gkp_list.DeleteDialog, so the adapter must be
 * created with a Gkp_list as its context.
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
import com.zenmevia.educategirl.GKP;
import com.zenmevia.educategirl.Gkp_list;
import com.zenmevia.educategirl.Global;
import com.zenmevia.educategirl.R;
import com.zenmevia.object.Tbl_GKPObject;
import com.zenmevia.object.mstGKPDeatils;

import java.util.ArrayList;

public class Gkp_list_Adapter2 extends BaseAdapter {

	DataProvider dataprovider;
	Global global;
	public ArrayList<Tbl_GKPObject> gkpactivity = new ArrayList<Tbl_GKPObject>();
	public ArrayList<mstGKPDeatils> level = new ArrayList<mstGKPDeatils>();
	Context context;
	int[] sn;

	/**
	 * getCount and getView read the caller's list itself, not a copy.
	 */
	public Gkp_list_Adapter2(Context _context, ArrayList<Tbl_GKPObject> gkp_data) {
		context = _context;
		gkpactivity = gkp_data;
	}

	@Override
	public int getCount() {
		return gkpactivity.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ImageView btnremove;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflation is skipped for recycled rows; everything after it is rebound each time,
		// because a recycled row may have shown another record.
		if (convertView == null) {
			convertView = new View(context);
			convertView = inflater.inflate(R.layout.gkp_list_adapter, null);
		}
		global = (Global) context.getApplicationContext();
		TextView Tv_level = (TextView) convertView
				.findViewById(R.id.Tv_level);
		TextView Tv_session = (TextView) convertView
				.findViewById(R.id.Tv_session);
		TextView Tv_date = (TextView) convertView.findViewById(R.id.Tv_date);

		Tv_session.setText(String.valueOf(gkpactivity.get(position).getSession()));
		Tv_level.setText(String.valueOf(gkpactivity.get(position).getLevelID()));
		Tv_date.setText(String.valueOf(gkpactivity.get(position).getActivityDate()));

		// position is final so each listener keeps the index of the row it was bound for; the next
		// bind of this view replaces the listener.
		Tv_level.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				global.setsGlobalGKP(gkpactivity.get(position).getGUID_GKP());
				Intent i1 = new Intent(context, GKP.class);
				((Activity) context).finish();
				context.startActivity(i1);
			}
		});
		Tv_session.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				global.setsGlobalGKP(gkpactivity.get(position).getGUID_GKP());
				Intent i1 = new Intent(context, GKP.class);
				((Activity) context).finish();
				context.startActivity(i1);
			}
		});
		Tv_date.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The GUID is written to Global before the new activity starts, and the list
				// activity is finished so it leaves the back stack.
				global.setsGlobalGKP(gkpactivity.get(position).getGUID_GKP());
				global.setsGlobalGKP(gkpactivity.get(position).getGUID_GKP());
				Intent i1 = new Intent(context, GKP.class);
				((Activity) context).finish();
				context.startActivity(i1);
			}
		});

		btnremove = (ImageView) convertView.findViewById(R.id.idbtnremove);
		btnremove.setOnClickListener(new OnClickListener() {

			// The cast requires the host to be Gkp_list; any other context throws
			// ClassCastException here.
			public void onClick(View v) {
				((Gkp_list) context).DeleteDialog(gkpactivity.get(position).getGUID_GKP());
			}
		});

		return convertView;
	}


	/**
	 * Queries level records through DataProvider on each call, then scans from index 1 to the end
	 * for a level whose text equals id ignoring case. It returns that text, or an empty string
	 * when the list is null, empty or has no match.
	 */
	public String returnLevelNM(String id) {
		String returnname = "";
		dataprovider = new DataProvider(context);
		level = dataprovider.getmstGKPDeatilsLevel(1);
		if (level != null && level.size() > 0) {
			for (int i = 1; i < level.size(); i++) {
				if (id.equalsIgnoreCase(String.valueOf(level.get(i).getLevel()))) {
					returnname = String.valueOf(level.get(i).getLevel());
				}
			}
		}
		return returnname;
	}

}
