/*
 * Binds each enrolment summary row from a list of string maps into the
 * enroll_cv_summary_child_info layout, showing code, serial, name, father's name and an age. The
 * age is the child's completed years at enrolment: getView converts DOB and EnrolmentDate through
 * Validate.dayndateConverter and blanks the 01-01-1900 marker. Only when both dates then split
 * into three dash-separated parts does it parse them as dd-MM-yyyy and pass them to getDiffYears,
 * which uses getCalendar.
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
import com.zenmevia.educategirl.Validate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;

public class EnrollCVSummaryChildAdapter extends BaseAdapter {

    Context context;
    Global global;
    DataProvider dataProvider;
    /**
     * Holds the caller's list itself, since the constructor stores the reference, so changes the
     * caller makes to it appear after notifyDataSetChanged.
     */
    ArrayList<HashMap<String, String>> tblData;

    public EnrollCVSummaryChildAdapter(Context context,
                                       ArrayList<HashMap<String, String>> tblchild) {
        this.context = context;
        this.tblData = tblchild;
    }

    @Override
    public int getCount() {
        return tblData.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Returns the position itself rather than the row map.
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
            // The row is inflated only when no recycled view is offered; inflating with a null
            // parent drops the layout root's own layout parameters.
            gridView = inflater.inflate(R.layout.enroll_cv_summary_child_info, null);
            convertView = gridView;
        }
        global = (Global)context.getApplicationContext();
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
        tv_father_name.setText(tblData.get(position).get("FatherName"));

        String dob=Validate.dayndateConverter(tblData.get(position).get("DOB"));
        String enrolmentDate=Validate.dayndateConverter(tblData.get(position).get("EnrolmentDate"));

        // 01-01-1900 marks a date that was never entered
        if(dob.equals("01-01-1900"))
        {
            dob="";
        }
        if(enrolmentDate.equals("01-01-1900"))
        {
            enrolmentDate="";
        }

        // An emptied date splits into a single empty element, so a missing DOB or enrolment date
        // fails the length check below and the age cell is blanked.
        String DOB[]=dob.split("-");
        String EnrolmentDate[]=enrolmentDate.split("-");

        if (DOB.length ==3 && EnrolmentDate.length==3)
        {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");

            int years1=0;
            Date d1 = null;
            Date d2 = null;

            // If either string fails to parse, years1 keeps its initial 0 and the cell shows 0
            // rather than blank.
            try {
                d1 = sdf.parse(dob);
                d2 = sdf.parse(enrolmentDate);

                Calendar cal1 = Calendar.getInstance();
                cal1.set(Calendar.YEAR, Validate.returnintValue(DOB[2]));
                cal1.set(Calendar.MONTH, Validate.returnintValue(DOB[1]));
                cal1.set(Calendar.DATE, Validate.returnintValue(DOB[0]));

                Calendar cal2 = Calendar.getInstance();
                cal2.set(Calendar.YEAR, Validate.returnintValue(EnrolmentDate[2]));
                cal2.set(Calendar.MONTH, Validate.returnintValue(EnrolmentDate[1]));
                cal2.set(Calendar.DATE, Validate.returnintValue(EnrolmentDate[0]));
                // Example: DOB 15-08-2010 and enrolment 10-06-2018 give 8 years by subtraction,
                // reduced to 7 because August comes after June.
                years1 = getDiffYears(d1,d2);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            tv_Age.setText(String.valueOf(years1));
        }
        else
        {
            // Clearing the cell keeps a recycled view from showing the age of the row it last
            // held.
            tv_Age.setText("");
        }
        return convertView;
    }

    /**
     * Age from a millisecond timestamp to now: the current year minus the birth year, less one
     * when today's day of month is smaller than the birth day of month.
     */
    int calculateAge1(long dateOfBirth){
        Calendar dob = Calendar.getInstance();
        dob.setTimeInMillis(dateOfBirth);
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
        if(today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH)){
            age--;
        }
        return age;
    }

    /**
     * Counts whole years from first to last as the plain year difference, minus one when last's
     * month and day fall before first's. Example: 15-08-2010 to 15-08-2018 gives 8, while
     * 15-08-2010 to 14-08-2018 gives 7. When last precedes first the result is zero or negative.
     */
    public static int getDiffYears(Date first, Date last) {
        Calendar a = getCalendar(first);
        Calendar b = getCalendar(last);
        int diff = b.get(Calendar.YEAR) - a.get(Calendar.YEAR);
        GregorianCalendar today = new GregorianCalendar();
        if (a.get(Calendar.MONTH) > b.get(Calendar.MONTH) ||
                (a.get(Calendar.MONTH) == b.get(Calendar.MONTH) && a.get(Calendar.DATE) > b.get(Calendar.DATE))) {
            {

                diff--;}
        }
        return diff;
    }
    public static Calendar getCalendar(Date date) {
        // Asking for a Locale.US instance yields a Gregorian calendar whatever the device locale,
        // so YEAR, MONTH and DATE compare on the same calendar system.
        Calendar cal = Calendar.getInstance(Locale.US);
        cal.setTime(date);
        return cal;
    }
}
