/*
 * Supplies one row per village map, inflated from village_list_enroll_cv, with a single TextView
 * labelled by name and code. The constructor also opens the private MyPrefLogin preference file
 * and an editor on it, kept in fields for the adapter's lifetime.
 */
package com.zenmevia.educategirl.enrollcvreport;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.Global;
import com.zenmevia.educategirl.R;

import java.util.ArrayList;
import java.util.HashMap;

public class VillageAdapterEnrollCV extends BaseAdapter {
    Context context;
    Global global;
    DataProvider dataprovider;
    /**
     * This empty list is replaced by the constructor's argument, so the adapter always works on
     * the caller's list.
     */
    ArrayList<HashMap<String, String>> tblVillage = new ArrayList<HashMap<String, String>>();
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    public VillageAdapterEnrollCV(Context context,
                                  ArrayList<HashMap<String, String>> tblVillage) {
        this.context = context;
        this.tblVillage = tblVillage;
        sharedPreferences = context.getSharedPreferences("MyPrefLogin", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    @Override
    public int getCount() {
        return tblVillage.size();
    }

    @Override
    public Object getItem(int arg0) {
        // getItem returns null, so code handling a selection has to look the village up by
        // position in its own list.
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            View gridView = new View(context);
            gridView = inflater.inflate(R.layout.village_list_enroll_cv, null);
            convertView = gridView;
        }
        global = (Global) context.getApplicationContext();
        dataprovider = new DataProvider(context);
        TextView tvVillage = (TextView) convertView.findViewById(R.id.tvVillage);
        // Name and code are joined with a spaced dash, so VillageName A and VillageCode 12 show as
        // "A - 12"; a missing key is printed as the word null by string concatenation.
        tvVillage.setText(tblVillage.get(position).get("VillageName")+" - "+tblVillage.get(position).get("VillageCode"));


        return convertView;
    }
}
