/*
 * Shows GKP activity records as rows of level id, session and activity date. Tapping any of those
 * three texts puts the record's GUID in the shared Global object, finishes the hosting activity
 * and starts GKP. The remove icon passes the GUID to the host's DeleteDialog, so the context must
 * be a Gkp_list activity.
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

public class Gkp_list_Adapter extends BaseAdapter {
	DataProvider dataprovider;
	Global global;
	public ArrayList<Tbl_GKPObject> gkpactivity = new ArrayList<Tbl_GKPObject>();
	public ArrayList<mstGKPDeatils> level = new ArrayList<mstGKPDeatils>();
	Context context;
	int[] sn;

	public Gkp_list_Adapter(Context _context, ArrayList<Tbl_GKPObject> gkp_data) {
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
		// Only a new row is inflated; a recycled row keeps its layout, and the texts and listeners
		// below are rebound to the current position.
		if (convertView == null) {
			convertView = new View(context);
			convertView = inflater.inflate(R.layout.gkp_list_adapter, null);
		}
		global = (Global) context.getApplicationContext();
		TextView Tv_level = (TextView) convertView.findViewById(R.id.Tv_level);
		TextView Tv_session = (TextView) convertView
				.findViewById(R.id.Tv_session);
		TextView Tv_date = (TextView) convertView.findViewById(R.id.Tv_date);

		Tv_level.setText(String.valueOf(gkpactivity.get(position)
				.getLevelID()));
		Tv_session.setText(String
				.valueOf(gkpactivity.get(position).getSession()));
		Tv_date.setText(String.valueOf(gkpactivity.get(position)
				.getActivityDate()));

		// The three text listeners behave alike: the GUID is stored in Global before GKP starts,
		// and finish() closes this list so that Back from GKP does not return to it.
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
				global.setsGlobalGKP(gkpactivity.get(position).getGUID_GKP());
				Intent i1 = new Intent(context, GKP.class);
				((Activity) context).finish();
				context.startActivity(i1);
			}
		});

		btnremove = (ImageView) convertView.findViewById(R.id.idbtnremove);
		btnremove.setOnClickListener(new OnClickListener() {

			// Deletion is handled by Gkp_list; a host of any other type makes this cast throw
			// ClassCastException.
			public void onClick(View v) {
				((Gkp_list) context).DeleteDialog(gkpactivity.get(position)
						.getGUID_GKP());
			}
		});

		return convertView;
	}

	/**
	 * Loads level records through DataProvider on each call and returns, as text, the level whose
	 * value equals id ignoring case, checking entries from index 1 onward. The last match wins,
	 * and no match or a null or empty list gives an empty string.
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
