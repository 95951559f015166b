/*
 * Builds one summary row per school for the GKP report, reading school fields from the supplied
 * map and querying the local database through DataProvider for session figures. For each row
 * getView looks up the village name, maps the TeacherName code to a pair of GKP levels and counts
 * distinct attendance sessions for those levels and that SchoolCode. It also finds the latest
 * attendance date and hands it to Validate for a day count. Tapping the session total calls
 * GkpReportActivity to open a detail popup, so the adapter must be built with that activity as its
 * context.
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

public class GKPReportList_Adapter extends BaseAdapter {
    Context context;
    Global global;
    DataProvider dataProvider;
    ArrayList<HashMap<String, String>> tblData;

    public GKPReportList_Adapter(Context context,
                                    ArrayList<HashMap<String, String>> tblData) {
        this.context = context;
        this.tblData = tblData;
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
    public long getItemId(int arg0) {
        return 0;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            // get layout from gkp_report_list_adapter.xml
            View gridView = new View(context);
            gridView = inflater.inflate(R.layout.gkp_report_list_adapter, null);
            convertView = gridView;
        }
        global = (Global) context.getApplicationContext();
        dataProvider = new DataProvider(context);
        TextView tvGKPSchool = (TextView) convertView.findViewById(R.id.tvGKPSchool);
        TextView tvLevel = (TextView) convertView.findViewById(R.id.tvLevel);
        TextView tvTotalSession = (TextView) convertView.findViewById(R.id.tvTotalSession);
        TextView tvLastSessionDate = (TextView) convertView.findViewById(R.id.tvLastSessionDate);
        TextView tvNoOfDateSessionNotUpdated = (TextView) convertView.findViewById(R.id.tvNoOfDateSessionNotUpdated);

        // Queried on every bind; the village name is only passed on when the session total is
        // tapped.
        final String villagename = dataProvider.getRecord("select VillageName from mst5village where VillageCode='" + tblData.get(position).get("VillageCode") + "'");
        final String schoolname = tblData.get(position).get("Name");
        final String disecode = tblData.get(position).get("DISECode");
        final String Level;
        final String gkploavel = tblData.get(position).get("TeacherName");
        final String levelstr;
        // The level code is read from the TeacherName key; 1, 2 and 3 each select two adjacent
        // levels, producing both a quoted list for the SQL IN clause and a slash-joined label. Any
        // other code leaves both empty.
        if (gkploavel.equals("1")) {
            levelstr = "'सृजन','बोध'";
            Level = "सृजन/बोध";

        } else if (gkploavel.equals("2")) {
            levelstr = "'बोध','प्रवाह'";
            Level = "बोध/प्रवाह";

        } else if (gkploavel.equals("3")) {
            levelstr = "'प्रवाह','उत्सव'";
            Level = "प्रवाह/उत्सव";

        } else {
            levelstr = "";
            Level = "";
        }

        // Grouping by date, session, subject and level collapses per-child attendance rows into
        // one row per held session, so the list size is the session total; rows whose DeleteFlag
        // is not 1 and SessionTypes 1 and 6 are left out.
        String selQuery = "select * from tblChildAttendanceGKP where DeleteFlag=1 and SessionType not in (1,6) and GKPLevel in (" + levelstr + ") and SchoolCode='" + tblData.get(position).get("SchoolCode") + "' group by AttDate,Session,Subject,GKPLevel";

        ArrayList<HashMap<String, String>> tblSession = new ArrayList<>();
        tblSession = dataProvider.getDynamicVal(selQuery);

        // Uses the same filters as the session query, so the latest date belongs to the same set
        // of sessions that was counted.
        String lastUpdatedDate = dataProvider.getRecord("Select max(AttDate) from tblchildattendanceGKP where DeleteFlag=1 and SessionType not in (1,6) and GKPLevel in (" + levelstr + ") and SchoolCode='" + tblData.get(position).get("SchoolCode") + "'");
        long daydiff = Validate.DaybetweenDatesNew(Validate.dayndateConverter(lastUpdatedDate));

        tvGKPSchool.setText(schoolname + " (" + disecode + ")");
        tvLevel.setText(Level);
        tvTotalSession.setText(String.valueOf(tblSession.size()));
        tvLastSessionDate.setText(Validate.dayndateConverter(lastUpdatedDate));
        // Shows whatever day count Validate.DaybetweenDatesNew returns for the latest date.
        tvNoOfDateSessionNotUpdated.setText(String.valueOf(daydiff));

        // A new listener is set on each bind, so a recycled view opens the popup for the row it
        // currently shows.
        tvTotalSession.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((GkpReportActivity) context).openGkpReportpopup(tblData.get(position).get("SchoolCode"), schoolname + " (" + disecode + ")", villagename, gkploavel);
            }
        });
        return convertView;
    }

}
