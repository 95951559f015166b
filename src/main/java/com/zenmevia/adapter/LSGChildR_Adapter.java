/*
 * Lists registered children from a list of string maps, numbering rows from 1 and showing each
 * ChildName. Tapping a row saves its UniqueChildLSGCode in Global, closes the hosting activity and
 * opens LSGChildRegistration. A row's remove icon opens a confirmation dialog, which marks the
 * record deleted through DataProvider and asks the host AddLSGChildRegistration to refill its
 * grid.
 */
package com.zenmevia.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import com.zenmevia.educategirl.AddLSGChildRegistration;
import com.zenmevia.educategirl.Global;
import com.zenmevia.educategirl.LSGChildRegistration;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.Validate;

import java.util.ArrayList;
import java.util.HashMap;

public class LSGChildR_Adapter extends BaseAdapter {
	Context context;
	DataProvider dataProvider;
	Global global;
	ArrayList<HashMap<String, String>> tblData;

	public LSGChildR_Adapter(Context listesxcategory,ArrayList<HashMap<String, String>> tblData2) {
		super();
		context = listesxcategory;
		tblData=tblData2;
		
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
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {
			convertView = new View(context);
			convertView = inflater.inflate(R.layout.lsgchildr_adapter, null);
		}

		global = (Global) context.getApplicationContext();
		dataProvider = new DataProvider(context);

		// TextView
		TextView tvslno = (TextView) convertView.findViewById(R.id.Tv_sno);
		TextView tv_MotherName = (TextView) convertView.findViewById(R.id.Tv_date);
		TableRow tblrow = (TableRow) convertView.findViewById(R.id.rowgrid);
		ImageView btnremove=(ImageView)convertView.findViewById(R.id.idbtnremove);

		// Serial numbers are position + 1, so the first row shows 1.
		tvslno.setText(String.valueOf(position + 1));

		tv_MotherName.setText(tblData.get(position).get("ChildName"));

		tblrow.setOnClickListener(new OnClickListener() {

		
			public void onClick(View v) {
				global.setUniqueChildLSGCode(tblData.get(position).get("UniqueChildLSGCode"));
				Intent i1 = new Intent(context, LSGChildRegistration.class);
				((Activity) context).finish();
				context.startActivity(i1);
			}
		});
		// Only records created today and without attendance can be deleted
		btnremove.setVisibility(View.VISIBLE);
		// The reset to visible just above undoes a hide left on a recycled row; from there each
		// test can only hide, so the icon shows only when both pass. The date test compares the
		// strings from getdateCurrent and dayndateConverterWithTime for exact equality.
		if(!Validate.getdateCurrent().equals(Validate.dayndateConverterWithTime(tblData.get(position).get("CreateDate"))))
		{
			btnremove.setVisibility(View.INVISIBLE);
		}
		// Counts attendance rows for this child using the escaped code inside quotes; any count
		// above zero hides the icon. The query runs on every bind.
		long id=dataProvider.getMaxRecord("Select Count(*) from tblLSGChildAttendance where UniqueChildLSGCode='"+sqlEscape(tblData.get(position).get("UniqueChildLSGCode"))+"'");
		if(id>0)
		{
			btnremove.setVisibility(View.INVISIBLE);
		}
		btnremove.setOnClickListener(new OnClickListener() {
			
			
			public void onClick(View v) {
				deleteRecord(position);
			}
		});
		return convertView;
	}
	/**
	 * Shows a title-less popup: Close only dismisses it, while Submit updates the record and
	 * refreshes the host grid. pos is read when Submit is tapped, so it indexes tblData as it
	 * stands at that moment.
	 */
	public void deleteRecord(final int pos) {
		Button btn_submit, btn_close;
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.showpopup, null, false);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(layout);
		// ColorDrawable(0) is fully transparent, so only the popup layout's own background shows.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		TextView tvheading = (TextView) dialog.findViewById(R.id.tvheading);
		btn_submit = (Button) dialog.findViewById(R.id.btn_submit);
		btn_close = (Button) dialog.findViewById(R.id.btn_close);

		String static_msg = context.getResources().getString(R.string.deleterecord);
		tvheading.setText(static_msg);

		btn_close.setOnClickListener(new OnClickListener() {

			
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		btn_submit.setOnClickListener(new OnClickListener() {

			
			public void onClick(View v) {
				// The row is flagged with DeleteFlag=2 and Is_Edited=0 rather than removed. The
				// dialog closes before fillGrid, which needs the context to be an
				// AddLSGChildRegistration or the cast throws.
				String sqlQuery = "Update tblLCGChildRegistration set Is_Edited=0,"
						+ " DeleteFlag=2 where UniqueChildLSGCode='" + sqlEscape(tblData.get(pos).get("UniqueChildLSGCode")) + "'";
				dataProvider.executeSql(sqlQuery);
				dialog.dismiss();
				((AddLSGChildRegistration) context).fillGrid();
			}
		});
		dialog.show();
	}

	// Doubles single quotes so a value can be placed inside a quoted SQL literal
	private static String sqlEscape(String value) {
		// A null value comes back null, and the concatenation in the callers then writes the word
		// null between the quotes; for example it's becomes it''s.
		return value == null ? null : value.replace("'", "''");
	}
	
}
