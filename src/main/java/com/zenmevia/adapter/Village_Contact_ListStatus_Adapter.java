/*
 * Shows household contact records in the village_contactliststatus_grid layout: serial, father's
 * name, household number, child name and the Gender1 value. The pos value fixed at construction
 * decides whether each row's remove icon is visible. Tapping the icon passes the record's unique
 * code and activity GUID to CustomDeleteDialog on the hosting activity, so the context must be a
 * Village_Contact_ListByStatus.
 */
package com.zenmevia.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.Global;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.Village_Contact_ListByStatus;
import com.zenmevia.object.Tbl_mstLookup;
import com.zenmevia.object.tblDTDMobileActivity2018Combo;

import java.util.ArrayList;

public class Village_Contact_ListStatus_Adapter extends BaseAdapter {

	DataProvider dataprovider;
	Spinner spinnertbfc;
	Spinner spinnerstatus;
	ArrayAdapter<String> adapter;
	int[] sn;
	Global g;

	Context context;
	/**
	 * Status selector from the constructor; getView shows the remove icon for values 1 to 9 and
	 * hides it for anything else.
	 */
	int pos;
	ArrayList<tblDTDMobileActivity2018Combo> d2d = new ArrayList<tblDTDMobileActivity2018Combo>();
	public ArrayList<Tbl_mstLookup> lookup = new ArrayList<Tbl_mstLookup>();

	int j = 0;
	String dateStrings = "";
	String Creadtddate = "";

	public Village_Contact_ListStatus_Adapter(Context context,
			ArrayList<tblDTDMobileActivity2018Combo> d2d, int pos) {

		this.context = context;
		this.pos = pos;
		this.d2d = d2d;

	}

	@Override
	public int getCount() {
		return d2d.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the record itself, so callers can cast the result to
		// tblDTDMobileActivity2018Combo.
		return d2d.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		LayoutInflater layoutInflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// A recycled row is reused as it is; only a new row is inflated, without a parent.
		if (convertView == null) {
			new View(context);
			convertView = layoutInflator.inflate(R.layout.village_contactliststatus_grid, null);
		}

		dataprovider = new DataProvider(context);
		g = (Global) context.getApplicationContext();

		TableRow rowgrid = (TableRow) convertView.findViewById(R.id.rowgrid);

		TextView uniqueno = (TextView) convertView.findViewById(R.id.uniqueno);
		TextView father = (TextView) convertView.findViewById(R.id.father);
		TextView hhcode = (TextView) convertView.findViewById(R.id.hhcode);
		TextView girlname = (TextView) convertView.findViewById(R.id.girlname);
		TextView age = (TextView) convertView.findViewById(R.id.age);

		TextView gridcommobfollowup = (TextView) convertView.findViewById(R.id.gridcommobfollowup);

		TextView statushide = (TextView) convertView.findViewById(R.id.statushide);

		TextView creatdatehide = (TextView) convertView.findViewById(R.id.creatdatehide);

		hhcode.setText(String.valueOf(d2d.get(position).getHHNo()));

		uniqueno.setText(String.valueOf(d2d.get(position).getSerial()));
		father.setText(String.valueOf(d2d.get(position).getFathersName()));
		girlname.setText(String.valueOf(d2d.get(position).getChildName()));

		// The view with id age receives the Gender1 value of the record.
		age.setText(String.valueOf(d2d.get(position).getGender1()));

		TextView gridcommobfillid = (TextView) convertView.findViewById(R.id.gridcommobfillid);

		final ImageView btnremove = (ImageView) convertView.findViewById(R.id.idbtnremove);

		// All cases from 1 to 9 give the same result. For example, pos 4 shows the icon and pos 0
		// or 10 falls to default and hides it.
		switch (pos) {

		case 1:
			btnremove.setVisibility(View.VISIBLE);
			break;
		case 2:
			btnremove.setVisibility(View.VISIBLE);

			break;
		case 3:
			btnremove.setVisibility(View.VISIBLE);
			break;
		case 4:
			btnremove.setVisibility(View.VISIBLE);
			break;
		case 5:
			btnremove.setVisibility(View.VISIBLE);
			break;
		case 6:
			btnremove.setVisibility(View.VISIBLE);
			break;
		case 7:

			btnremove.setVisibility(View.VISIBLE);


			break;
		case 8:
			btnremove.setVisibility(View.VISIBLE);

			break;
		case 9:
			btnremove.setVisibility(View.VISIBLE);
			break;

		default:

			// INVISIBLE keeps the icon's space in the row, so the columns stay aligned whether or
			// not it can be tapped.
			btnremove.setVisibility(View.INVISIBLE);

			break;

		}

		// The listener is attached on every bind so that a recycled row deletes the record now at
		// this position; String.valueOf turns a null unique code into the text "null".
		btnremove.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((Village_Contact_ListByStatus) context).CustomDeleteDialog(
						String.valueOf(d2d.get(position).getUniqueCode()),
						d2d.get(position).getGUIDDTDActivityID());
			}
		});

		return convertView;

	}

}
