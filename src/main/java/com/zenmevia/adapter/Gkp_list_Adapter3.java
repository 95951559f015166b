/*
 * Lists GKP activity records, one row per Tbl_GKPObject, with its session, level id and activity
 * date. The three texts share one action: store the record's GUID in the application's Global
 * object, finish the hosting activity, then start GKP. The remove icon forwards the GUID to
 * DeleteDialog on the host. The host context must be a Gkp_list activity, because both the
 * finish() call and the delete call cast it.
 */
package com.zenmevia.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.GKP;
import com.zenmevia.educategirl.Gkp_list;
import com.zenmevia.educategirl.Global;
import com.zenmevia.educategirl.R;
import com.zenmevia.object.Tbl_GKPObject;
import com.zenmevia.object.mstGKPDeatils;

import java.util.ArrayList;

public class Gkp_list_Adapter3 extends BaseAdapter {
    DataProvider dataprovider;
    Global global;
    public ArrayList<Tbl_GKPObject> gkpactivity = new ArrayList<Tbl_GKPObject>();
    public ArrayList<mstGKPDeatils> level = new ArrayList<mstGKPDeatils>();
    Context context;
    int[] sn;

    /**
     * The adapter reads the passed list directly, so getCount and getView see whatever that list
     * holds when they are called.
     */
    public Gkp_list_Adapter3(Context _context, ArrayList<Tbl_GKPObject> gkp_data) {
        context = _context;
        gkpactivity = gkp_data;
    }

    @Override
    public int getCount() {
        return gkpactivity.size();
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
        ImageView btnremove;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row skips inflation but still has its texts and listeners rebound below,
        // since it may last have shown a different record.
        if (convertView == null) {
            convertView = new View(context);
            convertView = inflater.inflate(R.layout.gkp_list_adapter, null);
        }
        // global is re-read from the application context on each bind; every listener below writes
        // through it.
        global = (Global) context.getApplicationContext();
        TextView Tv_level = (TextView) convertView.findViewById(R.id.Tv_level);
        TextView Tv_session = (TextView) convertView
                .findViewById(R.id.Tv_session);
        TextView Tv_date = (TextView) convertView.findViewById(R.id.Tv_date);

        Tv_session.setText(String.valueOf(gkpactivity.get(position).getSession()));
        Tv_level.setText(String.valueOf(gkpactivity.get(position).getLevelID()));
        Tv_date.setText(String.valueOf(gkpactivity.get(position).getActivityDate()));

        // Listeners are attached on every bind, so the captured final position always matches the
        // record now shown in this view.
        Tv_level.setOnClickListener(new OnClickListener() {


            public void onClick(View v) {
                global.setsGlobalGKP(gkpactivity.get(position).getGUID_GKP());
                Intent i1 = new Intent(context, GKP.class);
                ((Activity) context).finish();
                context.startActivity(i1);
            }
        });
        Tv_session.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                global.setsGlobalGKP(gkpactivity.get(position).getGUID_GKP());
                Intent i1 = new Intent(context, GKP.class);
                ((Activity) context).finish();
                context.startActivity(i1);
            }
        });
        Tv_date.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                // Global gets the GUID before GKP is launched; finishing first removes this list
                // from the back stack, so GKP's Back does not reopen it.
                global.setsGlobalGKP(gkpactivity.get(position).getGUID_GKP());
                global.setsGlobalGKP(gkpactivity.get(position).getGUID_GKP());
                Intent i1 = new Intent(context, GKP.class);

                ((Activity) context).finish();
                context.startActivity(i1);
            }
        });

        btnremove = (ImageView) convertView.findViewById(R.id.idbtnremove);
        btnremove.setOnClickListener(new OnClickListener() {


            // Casting the context to Gkp_list throws ClassCastException under any other host; the
            // delete flow itself lives in that activity.
            public void onClick(View v) {
                ((Gkp_list) context).DeleteDialog(gkpactivity.get(position).getGUID_GKP());
            }
        });

        return convertView;
    }


    /**
     * Each call fetches level records afresh through DataProvider. It returns the text of the last
     * entry, from index 1 onward, whose level equals id ignoring case. A null or empty list, or no
     * match, yields an empty string.
     */
    public String returnLevelNM(String id) {
        String returnname = "";
        dataprovider = new DataProvider(context);
        level = dataprovider.getmstGKPDeatilsLevel(1);
        if (level != null && level.size() > 0) {
            for (int i = 1; i < level.size(); i++) {
                if (id.equalsIgnoreCase(String.valueOf(level.get(i).getLevel()))) {
                    returnname = String.valueOf(level.get(i).getLevel());
                }
            }
        }
        return returnname;
    }

}
