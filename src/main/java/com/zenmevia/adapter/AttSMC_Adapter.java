/*
 * Fills a list with one row for each SMC attendance record. Each record is a map of column names
 * to strings, and its row shows the school name and the total and female member counts. Tapping
 * the school name stores the record's attendance code in Global and asks the hosting
 * CommunitySMCMeeting screen to open it. The remove icon shows only for records created today
 * whose SMC entry is not approved. Confirming removal marks the attendance row deleted, then the
 * host reloads the grid.
 */
package com.zenmevia.adapter;

import android.app.Dialog;
import android.content.Context;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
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
import com.zenmevia.educategirl.CommunitySMCMeeting;
import com.zenmevia.educategirl.Global;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.Validate;
import com.zenmevia.object.TBl_MstSchool;

import java.util.ArrayList;
import java.util.HashMap;

public class AttSMC_Adapter extends BaseAdapter 
{
	/**
	 * Rows are read by key: SchoolCode, TotalMember, FemaleMember, UniqueAttCode, UniqueCode and
	 * CreateDate.
	 */
	ArrayList<HashMap<String, String>> tblData;
	Context context;
	/**
	 * Both of these fields are assigned in getView, which must run before returnSchool or
	 * deleteRecord uses them.
	 */
	Global global;
	DataProvider dataProvider;
	/**
	 * returnSchool overwrites this with the full school list on every call.
	 */
	public ArrayList<TBl_MstSchool> mtschool = new ArrayList<TBl_MstSchool>();

	public AttSMC_Adapter(Context c,ArrayList<HashMap<String, String>> appList) 
	{
		super();
		this.context = c;
		this.tblData = appList;
	}
	@Override
	public int getCount() 
	{
		return  tblData.size();
	}

	@Override
	public Object getItem(int arg0) 
	{
		return null;
	}

	@Override
	public long getItemId(final int position) 
	{
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		LayoutInflater listContainer;
		listContainer = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = convertView;
		// A recycled row keeps its earlier views, so every text and visibility below is set again
		// for each position.
		if (convertView == null) 
		{ 
			itemView = new View(context);
			itemView = listContainer.inflate(R.layout.attsmc_adapter, null);
		}
		
		global = (Global) context.getApplicationContext();
		dataProvider = new DataProvider(context);
		TextView spinv=(TextView)itemView.findViewById(R.id.tvschool);
		TextView tvtotal=(TextView)itemView.findViewById(R.id.tvtotal);
		TextView tvfemale=(TextView)itemView.findViewById(R.id.tvfemale);
		TableRow rowgrid=(TableRow)itemView.findViewById(R.id.rowgrid);
		ImageView idbtnremove=(ImageView)itemView.findViewById(R.id.idbtnremove);
		SpannableString content = new SpannableString(returnSchool(tblData.get(position).get("SchoolCode")));
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		spinv.setText(content);
		tvtotal.setText(tblData.get(position).get("TotalMember"));
		tvfemale.setText(tblData.get(position).get("FemaleMember"));
		
		spinv.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The code goes into Global before opensmcatt is called. The context must be a
				// CommunitySMCMeeting, or the cast throws ClassCastException.
				global.setUniqueAttCode(tblData.get(position).get("UniqueAttCode"));
					((CommunitySMCMeeting)context).opensmcatt();
			}
		});
		String sDate = Validate.dayndateConverterWithTime(tblData.get(position).get("CreateDate"));
		// The icon is made visible first because a recycled row may still be hidden from another
		// position. The two checks below can only hide it.
		idbtnremove.setVisibility(View.VISIBLE);
		// The formatted CreateDate is compared with today's date as Validate formats it, so the
		// icon shows only on the day the record was made.
		if(!Validate.getdateCurrent().equals(sDate))
		{
			idbtnremove.setVisibility(View.INVISIBLE);
		}
		// sqlEscapeString quotes the code, so ab'c becomes 'ab''c'. A getMaxRecord result of 1
		// hides removal.
		String query="select ApproveStatus from TblCommunitySMC where UniqueCode="+DatabaseUtils.sqlEscapeString(String.valueOf(tblData.get(position).get("UniqueCode")));
		int fstatus=dataProvider.getMaxRecord(query);
		if(fstatus==1)
		{
			idbtnremove.setVisibility(View.INVISIBLE);
		}

		
		idbtnremove.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				deleteRecord(position);
			}
		});
		return itemView;
	}
	public void deleteRecord(final int pos)
	{
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View promptsView = li.inflate(R.layout.showpopup, null, false);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(promptsView);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		TextView textView=(TextView)dialog.findViewById(R.id.tvheading);	
		Button btn_yes=(Button)dialog.findViewById(R.id.btn_submit);	
		Button btn_no=(Button)dialog.findViewById(R.id.btn_close);
		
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
				// This is a soft delete: the row stays in the table, marked with DeleteFlag 2 and
				// Is_Edited 0.
				String sql="Update TblSMCAttendance set Is_Edited=0,DeleteFlag=2 where UniqueAttCode="+DatabaseUtils.sqlEscapeString(String.valueOf(tblData.get(pos).get("UniqueAttCode")));
				dataProvider.executeSql(sql);
				
				// Once the dialog closes, the host reloads the grid for the SMC code held in
				// Global.
				dialog.dismiss();
				((CommunitySMCMeeting)context).fillAttGrid(global.getUniqueSMCCode());
			}
		});
		dialog.show();	
	}
	/**
	 * Loads every school for the current village and language on each call. It returns the name of
	 * the last school whose id, as text, equals code, or an empty string when none matches. For
	 * example, code "12" matches a school whose id is 12.
	 */
	public String returnSchool(String code)
	{
		mtschool = dataProvider.getTBl_MstSchool(global.getsGlobalVillage(),global.getiGlobalLangID());
		String Data="";
		for(int i=0;i<mtschool.size();i++)
		{
			if(String.valueOf(code).equals(String.valueOf(mtschool.get(i).getSchoolCodeId())))
			{
				Data=mtschool.get(i).getName();
			}
		}
		return Data;
		
	}

}
