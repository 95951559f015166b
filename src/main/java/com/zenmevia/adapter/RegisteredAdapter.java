/*
 * Lists registered children from string maps keyed by "Child Name", "Father Name", "Gender", "Age"
 * and "Child Unique ID", and highlights the row whose unique ID equals LastyrChildCode. Tapping a
 * child's name opens a yes/no dialog. Yes hands that child's unique ID to the hosting
 * ChildRegistrationSchool activity, then closes both the confirmation and maindialog, the dialog
 * passed in by the caller.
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
import android.widget.TableRow;
import android.widget.TextView;

import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.ChildRegistrationSchool;
import com.zenmevia.educategirl.Global;
import com.zenmevia.educategirl.R;

import java.util.ArrayList;
import java.util.HashMap;

public class RegisteredAdapter extends BaseAdapter{
	DataProvider dataProvider;
	Global global;
	ArrayList<HashMap<String, String>> tblData;
	Context context;
	/**
	 * Unique ID of the child already chosen; an empty string highlights no row. It must not be
	 * null, since getView calls equals on it.
	 */
	String LastyrChildCode="";
	Dialog maindialog;
	

	
	public RegisteredAdapter(Context context,ArrayList<HashMap<String, String>> tblData,String LastyrChildCode,Dialog maindialog) {
		this.context=context;
		this.tblData=tblData;
		this.LastyrChildCode=LastyrChildCode;
		this.maindialog=maindialog;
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
	public long getItemId(int arg0) {
		return 0;
	}


	@Override
	public View getView( final int position, View view, ViewGroup parent) {
		LayoutInflater inflator = (LayoutInflater) context
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (view == null) {
			view = new View(context);
			view = inflator.inflate(R.layout.lstyearreg_adapter, null);

		}
		
		global = (Global) context.getApplicationContext();
		dataProvider = new DataProvider(context);
		TextView tvfathername;
		TextView tvgender;
		TextView tvchildname;
		TextView tvage;
		TableRow rowgrid;

		tvfathername = (TextView) view.findViewById(R.id.tvfathername);
		tvgender = (TextView) view.findViewById(R.id.tvgender);
		tvchildname = (TextView) view.findViewById(R.id.tvchildname);
		tvage = (TextView) view.findViewById(R.id.tvage);
		rowgrid = (TableRow) view.findViewById(R.id.rowgrid);
		
		// The empty-string test stops rows with an empty "Child Unique ID" from matching when
		// nothing is chosen. Both branches set a background so that a recycled row does not keep
		// the orange highlight of an earlier child.
		if(!LastyrChildCode.equals("") && LastyrChildCode.equals(tblData.get(position).get("Child Unique ID")))
		{
			rowgrid.setBackground(context.getResources().getDrawable(R.drawable.orangebg));
		}
		
		else
		{
		rowgrid.setBackground(context.getResources().getDrawable(R.drawable.educatebackgd));
		}

		// The listener is replaced on every bind with this call's position, so a recycled row
		// opens the popup for the child it now shows.
		tvchildname.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				popup(position);
			}
		});
		tvgender.setText(tblData.get(position).get("Gender"));
		tvfathername.setText(tblData.get(position).get("Father Name"));
		tvchildname.setText(tblData.get(position).get("Child Name"));
		tvage.setText(tblData.get(position).get("Age"));

		return view;
	}
	
	public void popup(final int position)
	{
		// A new dialog is built on every tap. Touching outside dismisses it without changes, the
		// same as the no button.
		final Dialog dialog = new Dialog(context);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View vw;
		vw = inflater.inflate(R.layout.dialog_layout, null, false);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(vw);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		TextView txt_alert_message = (TextView) dialog
				.findViewById(R.id.txt_alert_message);

		txt_alert_message.setText("क्या आप इस बच्चे को मैप करना चाहते हैं?");
		Button btn_yes = (Button) dialog.findViewById(R.id.btn_yes);

		// The cast requires context to be a ChildRegistrationSchool. Yes passes the tapped row's
		// "Child Unique ID" and then dismisses the confirmation and maindialog, which closes the
		// list as well.
		btn_yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				((ChildRegistrationSchool)context).setLastyrChildCode(tblData.get(position).get("Child Unique ID"));
				dialog.dismiss();	
				maindialog.dismiss();

			}
		});

		Button btn_no = (Button) dialog.findViewById(R.id.btn_no);

		btn_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});

		dialog.show();	
		
	}
}
