/*
 * Lists community SMC meeting records as rows showing a serial number and a formatted meeting
 * date. Tapping a row stores the record's UniqueCode in the shared Global object, passes its
 * SMCDate as an extra, and replaces the current activity with CommunitySMCMeeting. A remove icon,
 * hidden by the date and approval checks in getView, opens a confirmation dialog. Submitting it
 * flags the record and its attendance rows as deleted through DataProvider, then asks the hosting
 * AddCommunitySMC screen to refill its grid. The context must be an Activity, and for removal an
 * AddCommunitySMC, because both casts are made on it.
 */
package com.zenmevia.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.AddCommunitySMC;
import com.zenmevia.educategirl.CommunitySMCMeeting;
import com.zenmevia.educategirl.Global;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.Validate;

import java.util.ArrayList;
import java.util.HashMap;

public class CommSMC_Adapter extends BaseAdapter{
	
	Context context;	
	/**
	 * Rows backing the list, each a map of column names to string values. getView and deleteRecord
	 * read the keys SMCDate, UniqueCode, ActivityDate and ApproveStatus from each map.
	 */
	ArrayList<HashMap<String,String>> tblData;
	/**
	 * This is only assigned inside getView, so deleteRecord relies on at least one row having been
	 * drawn first.
	 */
	DataProvider dataProvider;
	Global global;
	
	public CommSMC_Adapter(Context context,ArrayList<HashMap<String,String>> tblData)
	{
		this.context = context;
		this.tblData = tblData;
	
		
	}
	public int getCount() {
		return tblData.size();
	}

	/**
	 * Rows are read straight from tblData by position, so no item object or stable id is supplied.
	 */
	public Object getItem(int position) {
	
		return null;
	}

	public long getItemId(int position) {
	
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Views are recycled, so every widget below is rebound on each call, not only when the
		// layout is first inflated.
		if (convertView == null)
		{
			View gridView = new View(context);	
			convertView = inflater.inflate(R.layout.cllsg_adapter, null);
		}

		global=(Global)context.getApplicationContext();
		dataProvider=new DataProvider(context);
		TextView tv_sno=(TextView)convertView.findViewById(R.id.Tv_sno);
		TextView tv_date=(TextView)convertView.findViewById(R.id.Tv_date);
		TableRow rowgrid=(TableRow)convertView.findViewById(R.id.rowgrid);
		ImageView tbnremove=(ImageView)convertView.findViewById(R.id.idbtnremove);
		
		// Serial numbers are 1-based, so position 0 shows 1.
		tv_sno.setText(String.valueOf(position+1));
		tv_date.setText(Validate.dayndateConverterWithTime(tblData.get(position).get("SMCDate")));
		rowgrid.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Global carries the selected record's code to the next screen, alongside the date
				// sent as an extra.
				global.setUniqueSMCCode(tblData.get(position).get("UniqueCode"));
				  Intent in = new Intent(context, CommunitySMCMeeting.class);
				  in.putExtra("currentSMCDate", tblData.get(position).get("SMCDate"));
				 ((Activity)context).finish();
					// The current activity is finished before the meeting screen starts, so this
					// list is removed from the back stack.
					context.startActivity(in);
				
					
			}
		});
		
		// Removal is only offered for records entered today that are not yet approved
		tbnremove.setVisibility(View.VISIBLE);
		// Visibility is reset to VISIBLE just above because a recycled view may still be INVISIBLE
		// from an earlier row. INVISIBLE, unlike GONE, keeps the icon's space, so columns stay
		// aligned.
		if(!(Validate.getdateCurrent().equals(Validate.dayndateConverterWithTime(tblData.get(position).get("ActivityDate")))))
		{
			tbnremove.setVisibility(View.INVISIBLE);
		}
		if(Validate.returnintValue(tblData.get(position).get("ApproveStatus"))==1)
		{
			tbnremove.setVisibility(View.INVISIBLE);
		}
		
		
		
		tbnremove.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				deleteRecord(position);
				
			}
		});

		
		return convertView;
	}

	/**
	 * Builds a title-less dialog from the showpopup layout on a transparent window, so only the
	 * layout's own drawing shows. Tapping outside the dialog or pressing close dismisses it
	 * without changing anything.
	 */
	public void deleteRecord(final int pos) {
		
		final Dialog alertbox = new Dialog(context);
		alertbox.requestWindowFeature(Window.FEATURE_NO_TITLE);

		LayoutInflater inflater = (LayoutInflater) 
				context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View mView = inflater.inflate(R.layout.showpopup, null, false);
		alertbox.setCanceledOnTouchOutside(true);
		alertbox.setContentView(mView);

		alertbox.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));

		TextView tvheading= (TextView) alertbox.findViewById(R.id.tvheading);
		Button btn_submit = (Button) alertbox.findViewById(R.id.btn_submit);
		Button btn_close = (Button) alertbox.findViewById(R.id.btn_close);
		
		tvheading.setText(context.getResources().getString(R.string.deleterecord));
		
		btn_close.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				alertbox.dismiss();
			}
		});

		btn_submit.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Both tables are matched on the same UniqueCode. Rows are updated with
				// DeleteFlag=2 and Is_Edited=0 rather than removed.
				String selectQ="Update TblCommunitySMC set Is_Edited=0,DeleteFlag=2 " +
						"where UniqueCode='"+tblData.get(pos).get("UniqueCode")+"'";
				  	String selectQ1="Update TblSMCAttendance set Is_Edited=0,DeleteFlag=2 " +
				  			"where UniqueCode='"+tblData.get(pos).get("UniqueCode")+"'";
				  	 dataProvider.executeSql(selectQ);
				  	 dataProvider.executeSql(selectQ1);
					// After dismissal the host's fillGrid reloads the list. That cast fails if the
					// adapter was built with any other context.
					alertbox.dismiss();
					((AddCommunitySMC)context).fillGrid();
			}
		});
		alertbox.show();

	}


	
}
