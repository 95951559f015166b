/*
 * Lists school visitors from map rows holding Name, Designation, UniqueCode, CreateDate and
 * Is_Edited, and shows each designation as a topic name looked up in the database. Tapping a name
 * stores its unique code in Global and asks DailyAttendanceSchool to open the visitors popup. The
 * delete icon opens a confirmation dialog whose submit button marks the record deleted by an SQL
 * update, closes both dialogs and asks the activity to rebuild the list. The global and
 * dataProvider fields are set in getView, so returnDesignation and deleteRecord depend on getView
 * having run first.
 */
package com.zenmevia.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.DailyAttendanceSchool;
import com.zenmevia.educategirl.Global;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.Validate;
import com.zenmevia.object.MSTtopicDiscuss;

import java.util.ArrayList;
import java.util.HashMap;

public class VisitorsSchoolAdapter extends BaseAdapter {
	Context context;
	ArrayList<HashMap<String, String>> tblData;
	DataProvider dataProvider;
	Global global;
	/**
	 * The visitors dialog that hosts this grid; a confirmed delete dismisses it.
	 */
	Dialog dialog;
	GridView gridvisitors;

	public VisitorsSchoolAdapter(Context context, ArrayList<HashMap<String, String>> tblData, GridView gridvisitors,
			Dialog dialog) {
		this.context = context;
		this.tblData = tblData;
		this.gridvisitors = gridvisitors;
		this.dialog = dialog;
	}

	@Override
	public int getCount() {
		return tblData.size();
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

		if (convertView == null) {

			LayoutInflater layoutInflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			new View(context);
			convertView = layoutInflator.inflate(R.layout.visitors_adapter, null);

		}

		// These fields must be set before returnDesignation is called two lines below, because
		// that method reads both.
		global = (Global) context.getApplicationContext();
		dataProvider = new DataProvider(context);

		TextView tvname = (TextView) convertView.findViewById(R.id.tvname);
		TextView tvdesignation = (TextView) convertView.findViewById(R.id.tvdesignation);

		ImageView ivdelete = (ImageView) convertView.findViewById(R.id.ivdelete);

		tvname.setText(tblData.get(position).get("Name"));
		// Validate.returnintValue turns the stored Designation text into the id that
		// returnDesignation looks for among the topics loaded for 55.
		tvdesignation.setText(returnDesignation(55, Validate.returnintValue(tblData.get(position).get("Designation"))));

		tvname.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				global.setsUniqueVisitorCode(tblData.get(position).get("UniqueCode"));

				((DailyAttendanceSchool) context).visitorspopup(gridvisitors, dialog);
			}
		});

		ivdelete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				deleteRecord(position, dialog);
			}
		});

		// Only records created today and not yet edited can be deleted
		if (!tblData.get(position).get("CreateDate").equals(Validate.getdate())
				|| Validate.returnintValue(tblData.get(position).get("Is_Edited")) == 1) {

			// INVISIBLE keeps the icon's space, so the rows stay aligned whether or not a delete
			// is allowed.
			ivdelete.setVisibility(View.INVISIBLE);

		} else {
			ivdelete.setVisibility(View.VISIBLE);
		}

		return convertView;

	}

	/**
	 * Loads the topic list from the database on every call, which is once per row bind, and scans
	 * all of it; the last matching id wins, and "" is returned when nothing matches.
	 */
	public String returnDesignation(int visitId, int NamesId) {
		String strname = "";
		ArrayList<MSTtopicDiscuss> topicDiscuss = new ArrayList<MSTtopicDiscuss>();

		topicDiscuss = dataProvider.getMSTtopicDiscuss(global.getiGlobalLangID(), visitId);
		for (int i = 0; i < topicDiscuss.size(); i++) {
			if (NamesId == topicDiscuss.get(i).getTopicDIscussID()) {

				strname = topicDiscuss.get(i).getTopicDiscussName();
			}
		}
		return strname;
	}

	public void deleteRecord(final int pos, final Dialog dialogmain) {

		// The local dialog is the confirmation popup and hides the field of the same name;
		// dialogmain is the visitors dialog behind it.
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.deletepopup, null, false);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(layout);
		// A ColorDrawable with value 0 is fully transparent, so only the layout's own background
		// is drawn.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

		TextView tvheading = (TextView) dialog.findViewById(R.id.tvheading);
		Button btn_submit = (Button) dialog.findViewById(R.id.btn_submit);
		Button btn_close = (Button) dialog.findViewById(R.id.btn_close);
		tvheading.setText(context.getResources().getString(R.string.deleterecord));

		btn_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		btn_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The row is not removed: DeleteFlag is set to 2 and Is_Edited to 0. Doubling each
				// apostrophe keeps a code such as O'1 inside the quoted SQL literal.
				String sPresentVisitors = "Update tblVisitorsSchool set Is_Edited=0,DeleteFlag=2 where UniqueCode='"
						+ String.valueOf(tblData.get(pos).get("UniqueCode")).replace("'", "''") + "'";
				dataProvider.executeSql(sPresentVisitors);

				dialog.dismiss();
				// Both dialogs are closed before addvisitorspopup runs, because tblData is not
				// changed here and the activity has to build the list again.
				dialogmain.dismiss();

				((DailyAttendanceSchool) context).addvisitorspopup();

			}
		});

		dialog.show();
	}

}
