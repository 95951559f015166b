/*
 * Lists CLLSG records, each with a running number and its formatted entry date. Tapping a row
 * stores the record's code in Global, finishes the host and opens CLLSGActivity with the raw entry
 * date. The remove icon shows only for records whose activity date is today. Confirming removal
 * marks the record deleted in tblCLLSG, then the AddCLLSG host refills its grid.
 */
package com.zenmevia.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import com.zenmevia.educategirl.AddCLLSG;
import com.zenmevia.educategirl.CLLSGActivity;
import com.zenmevia.educategirl.Global;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.Validate;

import java.util.ArrayList;
import java.util.HashMap;

public class CLLSG_Adapter extends BaseAdapter {
	/**
	 * Rows are read by key: EntryDate, ActivityDate and UniqueCLLSGCode.
	 */
	ArrayList<HashMap<String, String>> tblData;
	Context context;
	Global global;
	DataProvider dataProvider;

	public CLLSG_Adapter(Context c, ArrayList<HashMap<String, String>> attibuteList) {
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
			itemView = listContainer.inflate(R.layout.cllsg_adapter, null);
		}

		global = (Global) context.getApplicationContext();
		// A new DataProvider is made for every row; deleteRecord uses the last one assigned.
		dataProvider = new DataProvider(context);
		TextView Tv_sno = (TextView) itemView.findViewById(R.id.Tv_sno);
		TextView Tv_date = (TextView) itemView.findViewById(R.id.Tv_date);
		TableRow rowgrid = (TableRow) itemView.findViewById(R.id.rowgrid);
		ImageView idbtnremove = (ImageView) itemView.findViewById(R.id.idbtnremove);
		// Numbers come from the row position plus one, so the third row shows 3 and the numbers
		// shift after a removal.
		Tv_sno.setText(String.valueOf(position + 1));

		Tv_date.setText(Validate.dayndateConverterWithTime(tblData.get(position).get("EntryDate")));
		// Stores the code in Global and passes the unformatted EntryDate under the key
		// currentDategames, then finishes the host before starting the new screen.
		rowgrid.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				global.setGlobalUniqueCLLSGCode(tblData.get(position).get("UniqueCLLSGCode"));
				Intent inth = new Intent(context, CLLSGActivity.class);
				inth.putExtra("currentDategames", tblData.get(position).get("EntryDate"));
				((Activity) context).finish();
				context.startActivity(inth);
			}
		});
		// Removal is allowed only when ActivityDate, formatted by Validate, equals today's date.
		// Both branches set the visibility because rows are recycled.
		String sDate = Validate.dayndateConverterWithTime(tblData.get(position).get("ActivityDate"));
		if (!Validate.getdateCurrent().equals(sDate)) {
			idbtnremove.setVisibility(View.INVISIBLE);
		} else {
			idbtnremove.setVisibility(View.VISIBLE);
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
				// Together these give Is_Edited=0,DeleteFlag=2, so the row is kept but marked
				// deleted. For a code ab'c, the statement ends with where UniqueCLLSGCode='ab''c'.
				String deletefield = "Is_Edited=0,";
				deletefield += "DeleteFlag=2";
				String sql = "Update tblCLLSG set " + deletefield + " where UniqueCLLSGCode="
						+ DatabaseUtils.sqlEscapeString(String.valueOf(tblData.get(pos).get("UniqueCLLSGCode")));
				dataProvider.executeSql(sql);
				// After the dialog closes, the host refills the grid; it must be an AddCLLSG, or
				// the cast throws ClassCastException.
				dialog.dismiss();
				((AddCLLSG) context).fillGrid();
			}
		});
		dialog.show();
	}
}
