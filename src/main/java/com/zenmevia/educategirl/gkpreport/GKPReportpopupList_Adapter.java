/*
 * Lists the individual GKP sessions in the report popup, one row per attendance map, inflated from
 * gkp_report_popup_list_adapter. Level and session appear as stored, the numeric subject code is
 * turned into a subject name, and AttDate goes through Validate.dayndateConverter for display.
 */
package com.zenmevia.educategirl.gkpreport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.Global;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.Validate;

import java.util.ArrayList;
import java.util.HashMap;

public class GKPReportpopupList_Adapter extends BaseAdapter {
    Context context;
    Global global;
    DataProvider dataProvider;
    ArrayList<HashMap<String, String>> tblData;


    public GKPReportpopupList_Adapter(Context context,
                                      ArrayList<HashMap<String, String>> tblattendance) {
        this.context = context;
        this.tblData = tblattendance;
    }

    @Override
    public int getCount() {
        return tblData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null, so a caller needing the session data must index its own attendance list by
        // position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View view, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (view == null) {
            // get layout from gkp_report_popup_list_adapter.xml
            View gridView = new View(context);
            gridView = inflater.inflate(R.layout.gkp_report_popup_list_adapter, null);
            view = gridView;
        }
        global = (Global) context.getApplicationContext();
        dataProvider = new DataProvider(context);
        TextView tvLevel = (TextView) view.findViewById(R.id.tvLevel);
        TextView tvSession = (TextView) view.findViewById(R.id.tvSession);
        TextView tvSubject = (TextView) view.findViewById(R.id.tvSubject);
        TextView tvsession_date = (TextView) view.findViewById(R.id.tvsession_date);

        String sub=tblData.get(position).get("Subject");
        final String subject;
        // Codes 1, 2 and 3 map to Hindi, English and Maths; any other value gives a blank subject
        // cell.
        if(sub.equals("1")){
            subject="Hindi";
        }else if(sub.equals("2")){
            subject="English";
        } else if(sub.equals("3")){
            subject="Maths";
        }else{
            subject="";
        }
        tvLevel.setText(tblData.get(position).get("GKPLevel"));
        tvSession.setText(tblData.get(position).get("Session"));
        tvSubject.setText(subject);
        // The date is run through the same converter the other report screens use, so it displays
        // in their format.
        tvsession_date.setText(Validate.dayndateConverter(tblData.get(position).get("AttDate")));
        return view;
    }

}
