/*
 * Lists the children registered for a school, each with a running number and the child's name.
 * Tapping a row stores the child's code in Global, finishes the host and opens
 * ChildRegistrationSchool. The remove icon shows only for a child created today, not yet edited
 * and with no attendance recorded. Confirming removal marks the registration deleted. If that
 * leaves the school with no active children, the code passes the stored school activity ID to
 * getSchoolActivityUpdateCamp. Last, the AddChildRegistrationSchool host refills its grid.
 */
package com.zenmevia.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.AddChildRegistrationSchool;
import com.zenmevia.educategirl.ChildRegistrationSchool;
import com.zenmevia.educategirl.Global;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.Validate;

import java.util.ArrayList;
import java.util.HashMap;

public class ChildRSchool_Adapter extends BaseAdapter {
	/**
	 * Rows are read by key: ChildName, UniqueChildRCode, CreateDate and Is_Edited.
	 */
	ArrayList<HashMap<String, String>> tblData;
	Context context;
	Global global;

	DataProvider dataProvider;

	public ChildRSchool_Adapter(Context c, ArrayList<HashMap<String, String>> attibuteList) {
		super();
		this.context = c;
		this.tblData = attibuteList;

	}

	@Override
	public int getCount() {
		return tblData.size();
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
			itemView = listContainer.inflate(R.layout.childr_adapter, null);
		}

		global = (Global) context.getApplicationContext();
		dataProvider = new DataProvider(context);

		TextView Tv_sno = (TextView) itemView.findViewById(R.id.Tv_sno);
		TextView Tv_date = (TextView) itemView.findViewById(R.id.Tv_date);
		TableRow rowgrid = (TableRow) itemView.findViewById(R.id.rowgrid);
		ImageView idbtnremove = (ImageView) itemView.findViewById(R.id.idbtnremove);
		// Numbers come from the row position plus one, so they shift after a removal.
		Tv_sno.setText(String.valueOf(position + 1));

		Tv_date.setText(tblData.get(position).get("ChildName"));
		rowgrid.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The child's code must be in Global before ChildRegistrationSchool starts, and
				// the host is finished first.
				global.setUniqueChildRSchoolCode(tblData.get(position).get("UniqueChildRCode"));
				Intent inth = new Intent(context, ChildRegistrationSchool.class);
				((Activity) context).finish();
				context.startActivity(inth);

			}
		});
		String sDate = Validate.dayndateConverterWithTime(tblData.get(position).get("CreateDate"));
		// The icon is made visible first because recycled rows may still be hidden. The checks
		// below can only hide it again.
		idbtnremove.setVisibility(View.VISIBLE);
		// The icon stays only when CreateDate, formatted by Validate, is today and Is_Edited, read
		// through returnintValue, is not 1.
		if (!Validate.getdateCurrent().equals(sDate) || Validate.returnintValue(tblData.get(position).get("Is_Edited")) == 1)

		{
			idbtnremove.setVisibility(View.INVISIBLE);
		}
		// A child with any rows in tblChildAttendanceSchool cannot be removed, whatever the date;
		// a count of 1 or more hides the icon.
		String sql = "Select Count(*) from tblChildAttendanceSchool where UniqueChildRCode="
				+ DatabaseUtils.sqlEscapeString(String.valueOf(tblData.get(position).get("UniqueChildRCode")));
		if (dataProvider.getMaxRecord(sql) > 0) {
			idbtnremove.setVisibility(View.INVISIBLE);

		}
		idbtnremove.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteRecord(position);
			}
		});
		return itemView;
	}

	public void deleteRecord(final int pos) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View promptsView = li.inflate(R.layout.showpopup, null, false);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(promptsView);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		TextView textView = (TextView) dialog.findViewById(R.id.tvheading);
		Button btn_yes = (Button) dialog.findViewById(R.id.btn_submit);
		Button btn_no = (Button) dialog.findViewById(R.id.btn_close);

		textView.setText(context.getResources().getString(R.string.deleterecord));

		btn_no.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		btn_yes.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// This is a soft delete: the registration stays in the table with DeleteFlag 2 and
				// Is_Edited 0.
				String sSql = "Update tblChildRegistrationSchool set Is_Edited=0, DeleteFlag=2 where UniqueChildRCode="
						+ DatabaseUtils.sqlEscapeString(String.valueOf(tblData.get(pos).get("UniqueChildRCode")));
				dataProvider.executeSql(sSql);

				// The count runs after the update, so the child just marked with DeleteFlag 2 is
				// no longer among the DeleteFlag 1 rows counted for the current school.
				String selectchildCount = "Select count(*) from tblChildRegistrationSchool where DeleteFlag=1 and SchoolCode="
						+ DatabaseUtils.sqlEscapeString(String.valueOf(global.getsGlobalSchool()));
				int Totalchild = dataProvider.getMaxRecord(selectchildCount);
				// Only when no active child remains, and only if Global holds a
				// SchoolActivityUpdateID, is getSchoolActivityUpdateCamp called. It receives that
				// ID, 0, the village, the school date, the saved date filter and the school.
				if (Totalchild == 0) {
					// A missing DatefilterEg value is read as an empty
					// string.
					SharedPreferences sharedPreferencesg = context.getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE);
					String savefilterdata = "";
					String savefilterdatauniqueid = "";
					if (global.getSchoolActivityUpdateID() != null) {
						savefilterdata = global.getSchoolActivityUpdateID();
						// String.valueOf on a String returns the same text, so both locals hold
						// the stored ID.
						savefilterdatauniqueid = String.valueOf(savefilterdata);
						dataProvider.getSchoolActivityUpdateCamp(savefilterdatauniqueid, 0,
								global.getsGlobalVillage(), global.getsGlobalSchoolDate(),
								sharedPreferencesg.getString("DatefilterEg", ""), global.getsGlobalSchool());
					}
				}
				// After the dialog closes, the host refills the grid; it must be an
				// AddChildRegistrationSchool, or the cast throws ClassCastException.
				dialog.dismiss();
				((AddChildRegistrationSchool) context).fillGrid();
			}
		});
		dialog.show();
	}
}
