/*
 * Binds one row per Tbl_DTD record into a contact grid: serial, household number, father and child
 * names, follow-up count, the TB/FC radio pair, and a status shown both in a spinner and as
 * tappable text. Status choices come from DataProvider.getTbl_mstLookup2 for lookup group "STA".
 * The row's status is chosen by comparing dateStrings with the record's last contact date. Tapping
 * the status text opens a popup whose save button passes the choice to the hosting
 * School_Contactgrid activity, which must be the context because it is cast repeatedly. Hidden
 * text views on each row carry the unique child code, last contact date and working status between
 * getView and that popup.
 */
package com.zenmevia.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.Global;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.School_Contactgrid;
import com.zenmevia.object.Tbl_DTD;
import com.zenmevia.object.Tbl_mstLookup;

import java.util.ArrayList;

public class School_Contact_Adapter extends BaseAdapter {

	int sn[];

	Context context;
	DataProvider dataprovider;
	public ArrayList<Tbl_DTD> d2d = new ArrayList<Tbl_DTD>();
	Global g;
	Dialog timepic;
	String Creadtddate = "";
	/**
	 * Shared by returnposition and returnposition2value. Each call replaces it with a fresh query
	 * result, so it holds only the result of the most recent lookup.
	 */
	public ArrayList<Tbl_mstLookup> lookup = new ArrayList<Tbl_mstLookup>();
	ArrayAdapter<String> adapter;
	/**
	 * Compared with each record's last contact date. Equal strings switch status resolution to the
	 * row's hidden status text instead of the stored status.
	 */
	String dateStrings;

	public School_Contact_Adapter(Context vlContactList,
								  ArrayList<Tbl_DTD> d2d, String curdate, String Creadtddate) {
		this.context = vlContactList;
		this.d2d = d2d;
		this.dateStrings = curdate;
		this.Creadtddate = Creadtddate;
	}

	@Override
	public int getCount() {
		return d2d.size();
	}

	@Override
	public Object getItem(int position) {
		return sn[position];
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (convertView == null) {
			convertView = new View(context);
			convertView = inflator.inflate(R.layout.village_contact_grid, null);
		}
		dataprovider = new DataProvider(context);
		g = (Global) context.getApplicationContext();

		TableRow rowgrid;
		TextView gridhhcode, gridfather, gridgirl, gridstatus, tvstatus,tvSchollcount, tvSchoolCount1;
		RadioButton contacttb, contactfc;
		TextView gridcommobfillid, creatdatehide;

		rowgrid = (TableRow) convertView.findViewById(R.id.rowgrid);
		gridhhcode = (TextView) convertView.findViewById(R.id.uniqueno);
		gridfather = (TextView) convertView.findViewById(R.id.father);
		tvstatus = (TextView) convertView.findViewById(R.id.hhcode);
		gridgirl = (TextView) convertView.findViewById(R.id.girlname);
		gridstatus = (TextView) convertView.findViewById(R.id.statushide);
		creatdatehide = (TextView) convertView.findViewById(R.id.creatdatehide);
		final Spinner spinnerstatus = (Spinner) convertView.findViewById(R.id.spinnerstatus);
		contacttb = (RadioButton) convertView.findViewById(R.id.radiocontacttb);
		contactfc = (RadioButton) convertView.findViewById(R.id.radiocontactfc);
		tvSchoolCount1 = (TextView) convertView.findViewById(R.id.gridcommobfollowup);


		/*************
		 * Bind the records
		 *******************/

		tvstatus.setText(String.valueOf(d2d.get(position).getHHNo()));
		gridhhcode.setText(String.valueOf(d2d.get(position).getSerial()));
		gridfather.setText(String.valueOf(d2d.get(position).getFathersName()));
		gridgirl.setText(String.valueOf(d2d.get(position).getChildName()));
		creatdatehide.setText(String.valueOf(d2d.get(position).getLastContactDt()));
		gridcommobfillid = (TextView) convertView.findViewById(R.id.gridcommobfillid);
		tvSchollcount = (TextView) convertView.findViewById(R.id.btnStatus);
		final Spinner spinstatus = (Spinner) convertView.findViewById(R.id.spinnerstatus);

		// Runs before gridcommobfillid is set to this record's code further down, so the text
		// still holds the code of the child this recycled view showed last. If the codes differ,
		// the stale hidden status is cleared so it cannot carry over into this row.
		if (!gridcommobfillid.getText().toString().equals(String.valueOf(d2d.get(position).getUniqueChildCode()))) {
			gridstatus.setText("");
		}
		// When the dates differ, the stored status is used and written to the hidden status view.
		// When they match, a status already in the hidden view (kept when the same child is bound
		// again) is reused, and an empty one falls back to the enroll status. Example: stored
		// status 3, enroll status 1, equal dates and empty hidden text set the hidden text to "1"
		// and pass 1 to fillCombo.
		if (this.dateStrings.compareTo(String.valueOf(d2d.get(position).getLastContactDt())) != 0) {
			gridstatus.setText(String.valueOf(d2d.get(position).getStatus()));
			((School_Contactgrid) context).fillCombo("STA",spinstatus,d2d.get(position).getUniqueChildCode(),
					Integer.valueOf(d2d.get(position).getStatus()),dateStrings,
					d2d.get(position).getLastContactDt());
		} else {

			int gridstatusdb = 0;
			if (gridstatus.getText().toString().trim().length() > 0) {
				gridstatusdb = Integer.valueOf(gridstatus.getText().toString());
			} else {

				gridstatus.setText(String.valueOf(d2d.get(position).getEnrollStatus()));
				gridstatusdb = d2d.get(position).getEnrollStatus();
			}
			((School_Contactgrid) context)
					.fillCombo("STA",spinstatus,d2d.get(position).getUniqueChildCode(),
							gridstatusdb,dateStrings,d2d.get(position).getLastContactDt());
		}

		gridcommobfillid.setText(String.valueOf(d2d.get(position).getUniqueChildCode()));

		// returnposition looks up the stored status, not the value resolved above, so the spinner
		// selection follows getStatus. A code with no match selects index 0.
		int gridstatusdb = d2d.get(position).getStatus();
		int valuevillage = returnposition("STA",gridstatusdb,d2d.get(position).getUniqueChildCode(),
				d2d.get(position).getEnrollStatus(),dateStrings,d2d.get(position).getLastContactDt());

		// Both radios are set explicitly so a recycled row is reset; a TBorFC value other than 1
		// or 2 leaves both unchecked.
		contacttb.setChecked(d2d.get(position).getTBorFC() == 1);
		contactfc.setChecked(d2d.get(position).getTBorFC() == 2);


		spinstatus.setSelection(valuevillage);

		int gridstatusdb1 = d2d.get(position).getStatus();

		// A second lookup query runs for the display text; a status with no match leaves the text
		// empty.
		String valuevillagegrid = returnposition2value("STA",gridstatusdb1,d2d.get(position).getUniqueChildCode(),
				d2d.get(position).getEnrollStatus(),dateStrings,
				d2d.get(position).getLastContactDt());
		tvSchoolCount1.setText(String.valueOf(d2d.get(position).getFollowUPCount()));
		tvSchollcount.setText(valuevillagegrid);

		// The same hidden gridstatus view is passed as both tvstatus and gridstatus, so the popup
		// reads and writes the row's hidden status.
		tvSchollcount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showStatusData(String.valueOf(d2d.get(position).getChildName()),d2d.get(position).getLastContactDt(),gridstatus,
						d2d.get(position).getStatus(), d2d.get(position).getUniqueChildCode(),d2d.get(position).getEnrollStatus(),
						creatdatehide,gridcommobfillid, gridstatus, tvSchoolCount1);
			}
		});

		return convertView;
	}

	public void showStatusData(String childname,String prDate,final TextView tvstatus,int status, String uniquecode,
							   int Enrollstatus,TextView creatdatehide, TextView gridcommobfillid,
							   TextView gridstatus,TextView tvSchoolCount1) {

		// Status resolution mirrors getView and writes into the same hidden view, so the save
		// handler can parse it. The handler reads the text views when it is tapped, not when the
		// popup opened.
		final Dialog dialog = new Dialog(context);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View vw;
		vw = inflater.inflate(R.layout.dtd_status_popup, null, false);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(vw);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		final TextView tvchildname = (TextView) dialog
				.findViewById(R.id.txtChildName);
		final Spinner spinstatus = (Spinner) dialog.findViewById(R.id.spinnerstatus);
		Button btnsignin = (Button) dialog.findViewById(R.id.btnsignin);
		Button btnclose = (Button) dialog.findViewById(R.id.btnclose);
		// Overrides the earlier outside-touch setting. With cancelable off, neither the back key
		// nor an outside touch closes the popup, so btnclose is the only dismiss in this code.
		dialog.setCancelable(false);
		// The save button is shown only when Global's getId2dhide returns 1.
		if(g.getId2dhide()==1) {
			btnsignin.setVisibility(View.VISIBLE);
		} else {
			btnsignin.setVisibility(View.GONE);
		}

		btnclose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		btnsignin.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Spinner position 0 is not accepted as a choice. gridstatus must hold an integer
				// string or Integer.valueOf throws; the resolution below fills it before the popup
				// is shown. The popup stays open after saving.
				if (spinstatus.getSelectedItemPosition() > 0) {
					// quotes are doubled so the code cannot break out of the SQL literal
					String querystringcommob = "Select count(*) from tblDTDMobileActivity2018 where " +
							"UniqueCode='" + gridcommobfillid.getText().toString().replace("'", "''") + "' and ActivityStatus=1 ";
					dataprovider.getMaxRecord(querystringcommob);
					((School_Contactgrid) context).saveGRIDData(spinstatus, String.valueOf(creatdatehide
							.getText().toString()), String.valueOf(gridcommobfillid.getText()
							.toString()), Integer.valueOf(gridstatus
							.getText().toString()),tvSchoolCount1);

				}
			}
		});

		tvchildname.setText(childname);
		if(this.dateStrings.compareTo(prDate) != 0) {
			tvstatus.setText(String.valueOf(status));
			((School_Contactgrid) context).fillCombo("STA",spinstatus,uniquecode,
					Integer.valueOf(status),dateStrings,prDate);
		} else {

			int gridstatusdb = 0;
			if (tvstatus.getText().toString().trim().length() > 0) {
				gridstatusdb = Integer.valueOf(tvstatus.getText().toString());
			} else {

				tvstatus.setText(String.valueOf(Enrollstatus));
				gridstatusdb = Enrollstatus;
			}
			((School_Contactgrid) context)
					.fillCombo("STA",spinstatus,uniquecode,gridstatusdb,dateStrings,prDate);
		}


		// The selection uses the status parameter and runs after fillCombo has been handed the
		// spinner.
		spinstatus.setSelection(returnposition("STA", status, uniquecode, Enrollstatus,dateStrings,prDate));
		dialog.show();
	}

	public String returnposition2value(String lDid, int iLkCode,
									   String uniquecode, int Enrollstatus, String curdate,String prdate) {
		// Queries the lookup list and returns the description of the last entry whose code equals
		// iLkCode, or "" when none does. Example: codes [1,2,3] with iLkCode 2 return the second
		// entry's description.
		String returndid = "";

		lookup = dataprovider.getTbl_mstLookup2(lDid,
				g.getiGlobalLangID(),uniquecode, Enrollstatus, curdate,prdate);

		for (int iLoop = 0; iLoop < lookup.size(); iLoop++) {
			if (iLkCode == lookup.get(iLoop).getLookupCode()) {
				returndid = lookup.get(iLoop).getDescription();
			}
		}
		return returndid;
	}

	public int returnposition(String lDid, int iLkCode,
							  String uniquecode, int Enrollstatus, String curdate, String prdate) {
		// Runs the same query and returns the index of the last match, or 0 when none matches,
		// which also selects the first entry. Example: codes [0,5,7] with iLkCode 7 return 2, and
		// iLkCode 9 returns 0.
		int returndid = 0;

		lookup = dataprovider.getTbl_mstLookup2(lDid,
				g.getiGlobalLangID(),uniquecode, Enrollstatus, curdate,prdate);

		for (int iLoop = 0; iLoop < lookup.size(); iLoop++) {
			if (iLkCode == lookup.get(iLoop).getLookupCode()) {
				returndid = iLoop;
			}
		}
		return returndid;
	}

	public void CustomAlert() {

		// Shows a one-button dialog with fixed text; OK or an outside touch dismisses it.
		final Dialog dialog = new Dialog(context);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View vw;
		vw = inflater.inflate(R.layout.dialog_ok, null, false);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(vw);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		TextView txt_alert_message = (TextView) dialog
				.findViewById(R.id.txt_alert_message);

		txt_alert_message.setText("Select FC/TB");
		Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);

		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});

		dialog.show();
	}

}
