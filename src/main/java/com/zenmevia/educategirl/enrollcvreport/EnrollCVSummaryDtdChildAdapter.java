/*
 * Binds each child map into the same enroll_cv_summary_child_info layout used by the
 * age-calculating summary adapter, but fills every cell straight from the map with no date
 * handling. It reads UniqueChildCode, Serial, ChildName, FathersName and Gender1. Views handed
 * back by the list are reused, and each bind overwrites all five text cells, so nothing carries
 * over from the previous row.
 */
package com.zenmevia.educategirl.enrollcvreport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TableRow;
import android.widget.TextView;

import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.Global;
import com.zenmevia.educategirl.R;

import java.util.ArrayList;
import java.util.HashMap;

public class EnrollCVSummaryDtdChildAdapter extends BaseAdapter {

    Context context;
    Global global;
    DataProvider dataProvider;
    ArrayList<HashMap<String, String>> tblData;

    public EnrollCVSummaryDtdChildAdapter(Context context, ArrayList<HashMap<String, String>> tblchild) {
        this.context = context;
        this.tblData = tblchild;
    }

    @Override
    public int getCount() {
        return tblData.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Returns the position itself rather than the row map, matching the other child adapter.
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View gridView = new View(context);
            // Inflated only when the list offers no recycled view; the null parent means the row
            // root's layout parameters are not applied.
            gridView = inflater.inflate(R.layout.enroll_cv_summary_child_info, null);
            convertView = gridView;
        }
        global = (Global) context.getApplicationContext();
        dataProvider = new DataProvider(context);

        TableRow rowgrid = (TableRow) convertView.findViewById(R.id.rowgrid);
        TextView tvchildcode = (TextView) convertView.findViewById(R.id.tvchildcode);

        TextView tv_sr_no = (TextView) convertView.findViewById(R.id.tv_sr_no);
        TextView tv_Name = (TextView) convertView.findViewById(R.id.tv_Name);
        TextView tv_father_name = (TextView) convertView.findViewById(R.id.tv_father_name);
        TextView tv_Age = (TextView) convertView.findViewById(R.id.tv_Age);

        tvchildcode.setText(tblData.get(position).get("UniqueChildCode"));
        tv_sr_no.setText(tblData.get(position).get("Serial"));
        tv_Name.setText(tblData.get(position).get("ChildName"));
        // The key here is FathersName, unlike FatherName in the other child adapter, so the two
        // adapters need maps built from differently named columns.
        tv_father_name.setText(tblData.get(position).get("FathersName"));
        // The cell laid out as tv_Age receives the Gender1 value exactly as stored.
        tv_Age.setText(tblData.get(position).get("Gender1"));

        return convertView;
    }

}
