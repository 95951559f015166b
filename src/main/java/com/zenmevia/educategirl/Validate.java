/*
 * Static helpers shared across the app's screens: random ID strings, date parsing, comparison and
 * reformatting, null-to-default text conversion, SharedPreferences storage, SQL count checks
 * through DataProvider, spinner and checkbox filling and reading, and one-button dialogs. Dates
 * travel as strings in two shapes, dd-MM-yyyy and yyyy-MM-dd, so each caller must pass the shape
 * its helper parses. The constructor must run before any preference method or isServiceRunning,
 * because it fills the static context and preference fields those methods read; a later
 * construction replaces both for every caller. Spinner helpers rely on fillspinner putting a
 * "Select" entry at position 0, so returnID and returnpos shift every row index by one. Checkbox
 * helpers store selections as comma-separated view ids, and fillCheckBox wires the listener that
 * runs SetAnswerTypeCheckBoxNew and SetAnswerTypeCheckBoxNew1.
 */
package com.zenmevia.educategirl;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenmevia.dataprovider.DataProvider;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

public class Validate {
    /**
     * Static, so one preferences handle is shared by every caller; it stays null until the
     * constructor runs, and the save and retrieve methods below need it.
     */
    static SharedPreferences sharedpreferences;
    /**
     * Name of the private preferences file that the constructor opens.
     */
    public static final String MyPREFERENCES = "EGPreferences";
    /**
     * Static context kept from the last construction; isServiceRunning reads it to reach the
     * ActivityManager.
     */
    static Context context;

    /**
     * Only fills the two static fields above, so constructing the class is the setup step for the
     * static preference and service methods.
     */
    public Validate(Context context1) {
        context = context1;
        sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Builds a 30-character random prefix from the 62 digits and letters, then appends the current
     * time as yyyyMMddHHmmssSS. The SS part gives milliseconds at least two digits wide, so 5 ms
     * prints "05" and 123 ms prints "123"; the result is 46 or 47 characters. The timestamp alone
     * does not make values distinct, because two calls in the same millisecond share it.
     */
    public static String random() {
        char[] chars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".toCharArray();
        StringBuilder sb = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < 30; i++) {
            char c = chars[random.nextInt(chars.length)];
            sb.append(c);
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSS");
        String strDate = simpleDateFormat.format(new Date());
        String output = sb.toString() + strDate;
        return output;
    }

    /**
     * Same scheme as random but with a 9-character prefix, giving 25 or 26 characters in total;
     * randomEnrolment below builds the same string.
     */
    public static String randomNew() {
        char[] chars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".toCharArray();
        StringBuilder sb = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < 9; i++) {
            char c = chars[random.nextInt(chars.length)];
            sb.append(c);
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSS");
        String strDate = simpleDateFormat.format(new Date());
        String output = sb.toString() + strDate;
        return output;
    }

    /**
     * Parses both dd-MM-yyyy strings and returns 1 when d1 is later, 2 when d1 is earlier, and 3
     * when they are equal. Returns 0 as soon as either string fails to parse, so callers can tell
     * a bad input from any comparison result. These codes differ from getDate, where "later" is 3
     * and "equal" is 2.
     */
    public static int DateCopare(String d1, String d2) {
        int flag = 0;
        try {

            SimpleDateFormat sdfo = new SimpleDateFormat("dd-MM-yyyy");
            Date date1 = null;
            try {
                date1 = sdfo.parse(d1);
            } catch (ParseException e) {
                e.printStackTrace();
                return flag;
            }
            Date date2 = null;
            try {
                date2 = sdfo.parse(d2);
            } catch (ParseException e) {
                e.printStackTrace();
                return flag;
            }
            // Prints both parsed dates back in the same pattern to standard output; the comparison
            // does not depend on this.
            System.out.println(sdfo.format(date1));
            System.out.println(sdfo.format(date2));
            if (date1.compareTo(date2) > 0) {
                flag = 1;
            } else if (date1.compareTo(date2) < 0) {
                flag = 2;
            } else if (date1.compareTo(date2) == 0) {
                flag = 3;
            }
        } catch (android.net.ParseException e) {
            e.printStackTrace();
        }
        return flag;
    }


    /**
     * Compares the first argument to the second, both dd-MM-yyyy: 3 when the first is later, 1
     * when it is earlier, 2 when they are the same day, 0 when parsing fails. Both Calendars come
     * from getInstance with the same settings, so equals reduces to comparing instants here.
     */
    public static int getDate(String date2, String date1) {
        int flag = 0;
        // Locale.US keeps digit parsing fixed whatever the device language is.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        try {

            Date strDate = sdf.parse(date2);
            Date endDate = sdf.parse(date1);

            Calendar calstrDate = Calendar.getInstance();
            Calendar calendDate = Calendar.getInstance();

            calstrDate.setTime(strDate);
            calendDate.setTime(endDate);

            if (calstrDate.after(calendDate)) {
                flag = 3;
            } else if (calstrDate.before(calendDate)) {
                flag = 1;
            } else if (calstrDate.equals(calendDate)) {
                flag = 2;
            }
        } catch (Exception e) {

            System.out.println(e);
        }


        return flag;
    }

    /**
     * Same result codes as getDate, but for yyyy-MM-dd strings.
     */
    public static int getDatedtd(String date2, String date1) {
        int flag = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {

            Date strDate = sdf.parse(date2);
            Date endDate = sdf.parse(date1);

            Calendar calstrDate = Calendar.getInstance();
            Calendar calendDate = Calendar.getInstance();

            calstrDate.setTime(strDate);
            calendDate.setTime(endDate);

            if (calstrDate.after(calendDate)) {
                flag = 3;
            } else if (calstrDate.before(calendDate)) {
                flag = 1;
            } else if (calstrDate.equals(calendDate)) {
                flag = 2;
            }
        } catch (Exception e) {

            System.out.println(e);
        }


        return flag;
    }

    /**
     * Reorders a dd-MM-yyyy string into yyyy-MM-dd by swapping the first and third dash-separated
     * parts, so "07-03-yyyy" becomes "yyyy-03-07". The input needs at least two dashes; with fewer
     * parts, indexing the split array throws.
     */
    public static String dayndateConverter(String date) {
        String rtnDate = "";
        if (date == null || date.length() == 0) {
            return "";
        }
        String[] arrDate = date.split("-");
        String Day = arrDate[0];
        String dateMonth = arrDate[1];
        String Year = arrDate[2];
        rtnDate = Year + "-" + dateMonth + "-" + Day;
        return rtnDate;
    }

    /**
     * Turns null, empty, or the literal text "null" in any letter case into "", so values that
     * were stored as the word "null" display as blank.
     */
    public static String returnStringValue(String data) {
        String strVal = "";
        if (data == null || data.equalsIgnoreCase("null") || data.length() <= 0) {
            return "";
        }
        strVal = data;
        return strVal;
    }

    /**
     * Turns dd-MM-yyyy into day plus three-letter English month, for example "05-08-yyyy" gives
     * "05-Aug"; the year is dropped.
     */
    public static String DateDDMM(String getDate) {
        String rtnDate = "";
        if (getDate == null || getDate.length() == 0) {
            return "";
        }
        String[] arrDate = getDate.split("-");
        String Day = arrDate[0];
        String Month = arrDate[1];
        String Year = arrDate[2];

        // Only the two-digit tokens 01 to 12 are mapped; any other month token, such as "8"
        // without a leading zero, passes through unchanged.
        if (Month.equals("01")) {
            Month = "Jan";
        } else if (Month.equals("02")) {
            Month = "Feb";
        } else if (Month.equals("03")) {
            Month = "Mar";
        } else if (Month.equals("04")) {
            Month = "Apr";
        } else if (Month.equals("05")) {
            Month = "May";
        } else if (Month.equals("06")) {
            Month = "Jun";
        } else if (Month.equals("07")) {
            Month = "Jul";
        } else if (Month.equals("08")) {
            Month = "Aug";
        } else if (Month.equals("09")) {
            Month = "Sep";
        } else if (Month.equals("10")) {
            Month = "Oct";
        } else if (Month.equals("11")) {
            Month = "Nov";
        } else if (Month.equals("12")) {
            Month = "Dec";
        }

        rtnDate = Day + "-" + Month;
        return rtnDate;
    }

    /**
     * Returns the middle part of a dd-MM-yyyy string as a number, so "05-08-yyyy" gives 8; null or
     * empty gives 0, and a non-numeric middle part throws NumberFormatException.
     */
    public static int Month(String getDate) {
        int months = 0;
        if (getDate == null || getDate.length() == 0) {
            return months;
        }
        String[] arrDate = getDate.split("-");
        String Day = arrDate[0];
        String Month = arrDate[1];
        String Year = arrDate[2];
        months = Integer.valueOf(Month);
        return months;
    }

    /**
     * Unlike returnStringValue this has no null check, so data must not be null; "null" or empty
     * gives 0, and text that is not an integer throws NumberFormatException.
     */
    public static int returnintValue(String data) {
        int strVal = 0;
        if (data.equalsIgnoreCase("null") || data.length() <= 0) {
            return 0;
        }
        strVal = Integer.valueOf(data);
        return strVal;
    }

    /**
     * Long counterpart of returnintValue with the same rules: non-null input, 0 for "null" or
     * empty, NumberFormatException for non-numeric text.
     */
    public static long returnlongValue(String data) {
        long strVal = 0;
        if (data.equalsIgnoreCase("null") || data.length() <= 0) {
            return 0;
        }
        strVal = Long.valueOf(data);
        return strVal;
    }

    /**
     * Same dd-MM-yyyy to yyyy-MM-dd swap as dayndateConverter, but it returns "" for an empty
     * string or "0" and requires a non-null argument.
     */
    public static String changeDateFormat(String strartDate) {
        String rtnDate = "";
        if (strartDate.length() > 0 && (!String.valueOf(strartDate).equalsIgnoreCase("0"))) {
            String[] arrstrDate = strartDate.split("-");
            String sDay = arrstrDate[0];
            String sdateMonth = arrstrDate[1];
            String sYear = arrstrDate[2];
            rtnDate = sYear + "-" + sdateMonth + "-" + sDay;
        }
        return rtnDate;
    }

    /**
     * Returns the year of a dd-MM-yyyy date, minus one when the month is January to March. A month
     * of 03 therefore gives the previous year and a month of 04 keeps the year, which matches the
     * year an April-to-March span starts in. Empty input gives "".
     */
    public static String ChangeDateYY(String DateOfBirth) {
        String rtnAge = "";
        int Month;
        if (DateOfBirth.length() > 0) {
            String[] arrstrDate = DateOfBirth.split("-");
            Month = Integer.valueOf(arrstrDate[1]);
            rtnAge = arrstrDate[2];

            if (Month < 4) {
                rtnAge = String.valueOf(Integer.valueOf(rtnAge) - 1);
            }
        }
        return rtnAge;
    }

    /**
     * For a equal to 0, runs the count queries below in a fixed order and returns the first count
     * above zero, without running the later queries. If every count is zero, or a is not 0, it
     * returns 0. Each query opens a new DataProvider on the given activity.
     */
    public static int returnsyscount(Activity activity, int a) {
        DataProvider dataProvider = new DataProvider(activity);
        int Value = 0;
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String date = df.format(cal.getTime());
        long dateval = 0;
        dateval = Daybetween(date);
        if (a == 0) {
            // The school table is checked with Is_Edited=1 and the baseline table with IsEdited,
            // while the others use Is_Edited=0 or their own columns, so each table's column name
            // and flag value must be kept as written.
            Value = dataProvider.getMaxRecord("select count(*) from tblActivityUpdate_School where Is_Edited=1");
            if (Value > 0) {
                return Value;
            } else {
                Value = dataProvider.getMaxRecord("select count(*) from tblActivityUpdate_Village where Is_Edited=0");
                if (Value > 0) {
                    return Value;
                } else {
                    Value = dataProvider.getMaxRecord("select count(*) from TblActivityUpdate_Office where Is_Edited=0");
                    if (Value > 0) {
                        return Value;
                    } else {
                        Value = dataProvider.getMaxRecord("select count(*) from TblActivityUpdate_Baseline where IsEdited=0");
                        if (Value > 0) {
                            return Value;
                        } else {
                            Value = dataProvider.getMaxRecord("select count(*) from mst5Village where downloasStatus=1");
                            if (Value > 0) {
                                return Value;
                            } else {
                                Value = dataProvider.getMaxRecord("select count(*) from tblDTD where Is_Edited=0");
                                if (Value > 0) {
                                    return Value;
                                } else {
                                    Value = dataProvider.getMaxRecord("select count(*) from tblDTDMobileActivity where Is_Edited=0");
                                    if (Value > 0) {
                                        return Value;
                                    } else {
                                        Value = dataProvider.getMaxRecord("select count(*) from Tbl_GKP where IsUpload=0");
                                        if (Value > 0) {
                                            return Value;
                                        } else {
                                            Value = dataProvider.getMaxRecord("select count(*) from tblOOSG where Is_Edited=0");
                                            if (Value > 0) {
                                                return Value;
                                            } else {
                                                Value = dataProvider.getMaxRecord("select count(*) from tblChildOOSG where Is_Edited=0");
                                                if (Value > 0) {
                                                    return Value;
                                                } else {
                                                    Value = dataProvider.getMaxRecord("select count(*) from tblCLLSG where Is_Edited=0");

                                                    if (Value > 0) {
                                                        return Value;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return Value;
    }

    /**
     * Counts days from a fixed base date to the given dd-MM-yyyy date. The millisecond gap is
     * divided by 86400000 (one day) and rounded, so a gap of 23 or 25 hours across a
     * daylight-saving change still counts as 1 day. Null, empty or unparseable input gives 0, the
     * same as the base date itself.
     */
    public static long Daybetween(String Date) {
        long noofdays = 0;
        if (Date != null && Date.length() > 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            Date dateObj1, dateObj2;
            try {
                dateObj1 = sdf.parse("01-01-1900");

                dateObj2 = sdf.parse(Date);
                noofdays = (int) Math.round((dateObj2.getTime() - dateObj1.getTime()) / (double) 86400000);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return noofdays;
    }

    /**
     * Reads the view's current text and maps empty text or the word "null" to "", matching
     * returnStringValue.
     */
    public static String returnStringValueOfTextView(TextView strTxt) {
        String strVal = strTxt.getText().toString();
        if (strVal == null || strVal.equalsIgnoreCase("null") || strVal.length() <= 0) {
            return "";
        }
        return strVal;
    }

    public static String returnStringValueOfEditText(EditText strTxt) {
        String strVal = strTxt.getText().toString();
        if (strVal == null || strVal.equalsIgnoreCase("null") || strVal.length() <= 0) {
            return "";
        }
        return strVal;
    }

    /**
     * Today in dd-MM-yyyy, the shape expected by DaybetweenDates and DaybetweenDatesNew.
     */
    public static String getdateCurrent() {
        String date = "";
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        date = df.format(cal.getTime());
        return date;
    }

    /**
     * Today in yyyy-MM-dd; logoutFlag compares stored date columns against this string and
     * datebetweendatesNew parses it.
     */
    public static String getdate() {
        String date = "";
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        date = df.format(cal.getTime());
        return date;
    }

    /**
     * Current local time as yyyy-MM-dd HH:mm:ss with a 24-hour clock.
     */
    public static String getdatetime() {
        String date = "";
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        date = df.format(cal.getTime());
        return date;
    }

    /**
     * Returns true when date1 is on or before date2, both dd-MM-yyyy, and false when it is later
     * or when either string fails to parse. The else-if branch parses both strings a second time.
     */
    public static boolean CheckDates(String date1, String date2) {
        SimpleDateFormat dfDate = new SimpleDateFormat("dd-MM-yyyy");
        boolean b = false;
        try {
            if (dfDate.parse(date1).before(dfDate.parse(date2))) {
                b = true;//If start date is before end date
            } else if (dfDate.parse(date1).equals(dfDate.parse(date2))) {
                b = true;// If two dates are equal
            } else {
                b = false; //If start date is after the end date
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * Shows the message in the dialog_ok layout at full width, centred. Its OK button only
     * dismisses the dialog, and a touch outside also closes it.
     */
    public static void CustomAlertSaveIntent(final Activity activity, String Message) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = layoutInflater.inflate(R.layout.dialog_ok, null, false);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogView);
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        TextView tv_alertdialog_message = (TextView) dialog.findViewById(R.id.txt_alert_message);
        tv_alertdialog_message.setText(Message);

        Button positive = (Button) dialog.findViewById(R.id.btn_ok);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Same logic and results as CheckDates: true for an earlier or equal d1, false for a later one
     * or a parse failure.
     */
    public static boolean CheckDatesIn(String d1, String d2) {
        boolean b = false;
        SimpleDateFormat dfDate = new SimpleDateFormat("dd-MM-yyyy");
        try {
            if (dfDate.parse(d1).before(dfDate.parse(d2))) {
                b = true;//If start date is before end date
            } else if (dfDate.parse(d1).equals(dfDate.parse(d2))) {
                b = true; //If two dates are equal
            } else {
                b = false; //If start date is after the end date

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * apply() writes in the background, so the new value is readable at once from this process but
     * may not be on disk yet.
     */
    public static void SaveSharepreferenceString(String Name, String Value) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Name, Value);
        editor.apply();

    }

    /**
     * Returns "" when the key was never saved.
     */
    public static String RetriveSharepreferenceString(String Name) {

        String Value = sharedpreferences.getString(Name, "");
        return Value;
    }

    public static void SaveSharepreferenceInt(String Name, int Value) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt(Name, Value);
        editor.apply();

    }

    /**
     * Returns 0 when the key was never saved, so a stored 0 and a missing key look the same.
     */
    public static int RetriveSharepreferenceInt(String Name) {

        int Value = sharedpreferences.getInt(Name, 0);
        return Value;
    }

    /**
     * Copying into a HashSet drops duplicates and order, so a list of three items with one repeat
     * comes back as a set of two with no fixed order.
     */
    public static void saveSharepreferenceList(String name, List<String> Values) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        Set<String> set = new HashSet<String>();
        set.addAll(Values);
        editor.putStringSet(name, set);
        editor.apply();
    }

    /**
     * Returns null, not an empty set, when the key was never saved.
     */
    public static Set<String> retriveSharepreferenceList(String name) {
        Set<String> set = sharedpreferences.getStringSet(name, null);
        return set;
    }

    /**
     * Takes the part before "T" as dd-MM-yyyy and reorders it to yyyy-MM-dd; any time part after
     * "T" is discarded.
     */
    public static String dayndateConverterWithTime(String date) {
        String rtnDate = "";
        if (date == null || date.length() == 0) {
            return "";
        }
        String[] arrSDate = date.split("T");
        String[] array = arrSDate[0].split("-");
        String Day = array[0];
        String Monthe = array[1];
        String Year = array[2];
        rtnDate = Year + "-" + Monthe + "-" + Day;
        return rtnDate;
    }

    /**
     * Shows the message in the heading view of the showalert layout; OK or a touch outside closes
     * it.
     */
    public static void showAlert(final Activity activity, String Message) {

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = layoutInflater.inflate(R.layout.showalert, null, false);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tvheading = (TextView) dialog.findViewById(R.id.tvheading);
        tvheading.setText(Message);

        Button positive = (Button) dialog.findViewById(R.id.btn_ok);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Takes the part before "T" as yyyy-MM-dd and rebuilds it in the same order, so
     * "yyyy-MM-ddTHH:mm:ss" becomes "yyyy-MM-dd". Null, empty or "null" gives "".
     */
    public static String dayndateConverterWithTimeDownload(String vValue) {
        String convertvalue = "";
        if (vValue == null || vValue.length() == 0 || vValue.equalsIgnoreCase("null")) {
            return convertvalue;
        }
        String[] arrSDate = vValue.split("T");
        String[] array = arrSDate[0].split("-");
        String Year = array[0];
        String dMonth = array[1];
        String Day = array[2];
        convertvalue = Year + "-" + dMonth + "-" + Day;
        return convertvalue;
    }

    /**
     * Replaces the "T" separator with a space, keeping the date and the time; a value without "T"
     * gives "".
     */
    public static String datewithtime(String vValue) {
        String convertvalue = "";
        if (vValue != null && vValue.length() != 0 && !vValue.equalsIgnoreCase("null")) {
            String[] arrSDate = vValue.split("T");
            if (arrSDate.length > 1) {
                String[] array = arrSDate[0].split("-");
                String Year = array[0];
                String dMonth = array[1];
                String Day = array[2];
                convertvalue = Year + "-" + dMonth + "-" + Day + " " + arrSDate[1];
                return convertvalue;
            }
        }
        return convertvalue;
    }

    /**
     * Same scheme as randomNew: a 9-character random prefix plus a yyyyMMddHHmmssSS timestamp.
     */
    public static String randomEnrolment() {
        char[] chars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".toCharArray();
        StringBuilder sb = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < 9; i++) {
            char c = chars[random.nextInt(chars.length)];
            sb.append(c);
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSS");
        String strDate = simpleDateFormat.format(new Date());
        String output = sb.toString() + strDate;
        return output;
    }

    /**
     * Expects month 1 to 12 and returns that month's full name in the device's default locale; the
     * array is zero-based, hence month - 1, and month 0 or below throws.
     */
    public static String getMonth(int month) {
        return new DateFormatSymbols().getMonths()[month - 1];
    }

    /**
     * Days from today to the given dd-MM-yyyy date, positive when the date is in the future: a
     * date three days ahead gives 3, one three days ago gives -3. Rounding absorbs daylight-saving
     * hours as in Daybetween, and a parse failure gives 0.
     */
    public static long DaybetweenDates(String Date) {
        String curDate = getdateCurrent();
        long noofdays = 0;
        if (curDate != null && curDate.length() > 0 && Date != null && Date.length() > 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            Date dateObj1, dateObj2;
            try {
                dateObj1 = sdf.parse(curDate);
                dateObj2 = sdf.parse(Date);
                noofdays = (int) Math.round((dateObj2.getTime() - dateObj1.getTime()) / (double) 86400000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return noofdays;
    }

    /**
     * Returns 1 when date1 lies between the fixed start and stop dates, both ends included, else
     * 0.
     */
    public static int datebetweendates(String date1) {
        int flag = 0;
        String dateStart = "01-04-2022";
        String dateStop = "31-03-2023";
        try {
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
            // Non-lenient parsing rejects impossible days such as 32 or a 30th of February instead
            // of rolling them into the next month, so those inputs return 0.
            format.setLenient(false);
            Date d1 = null;
            Date d2 = null;
            Date d3 = null;
            try {
                d1 = format.parse(dateStart);
                d2 = format.parse(date1);
                d3 = format.parse(dateStop);

            } catch (ParseException e) {
                e.printStackTrace();
                return flag;
            }
            if (d2.compareTo(d1) >= 0 && d2.compareTo(d3) <= 0) {
                flag = 1;
            }
        } catch (android.net.ParseException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Returns 1 when today, from getdate, lies within date1 to date2 inclusive, all yyyy-MM-dd; 0
     * otherwise or when either bound fails to parse.
     */
    public static int datebetweendatesNew(String date1, String date2) {
        String todate = getdate();
        int flag = 0;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            format.setLenient(false);
            Date d1 = null;
            Date d2 = null;
            Date d3 = null;
            try {
                d1 = format.parse(date1);
                d2 = format.parse(todate);
                d3 = format.parse(date2);
            } catch (ParseException e) {
                e.printStackTrace();
                return flag;
            }
            if (d2.compareTo(d1) >= 0 && d2.compareTo(d3) <= 0) {
                flag = 1;
            }
        } catch (android.net.ParseException e) {
            e.printStackTrace();
        }
        return flag;

    }

    /**
     * Mirror of DaybetweenDates: days from the given date to today, positive when the date is
     * past, so a date three days ago gives 3.
     */
    public static long DaybetweenDatesNew(String Date) {
        String curDate = getdateCurrent();
        long noofdays = 0;
        if (Date != null && Date.length() > 0 && curDate != null && curDate.length() > 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            Date dateObj1, dateObj2;
            try {
                dateObj1 = sdf.parse(Date);
                dateObj2 = sdf.parse(curDate);
                noofdays = (int) Math.round((dateObj2.getTime() - dateObj1.getTime()) / (double) 86400000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return noofdays;
    }

    /**
     * Counts today's rows in twelve tables by exact match against getdate, so a column holding a
     * date with a time part never matches. Returns 1 only when the ten other counts are all zero
     * and the ChildRegistration or ChildAttendance count is exactly 1; a count of 2 in either of
     * them gives 0.
     */
    public static int logoutFlag(Activity activity) {
        int flag = 0;
        DataProvider dataProvider = new DataProvider(activity);
        int baseline = dataProvider.getMaxRecord("Select count(*) from TblActivityUpdate_Baseline where ActivityDate='" + getdate() + "'");
        int office = dataProvider.getMaxRecord("Select count(*) from TblActivityUpdate_Office where ActivityDate='" + getdate() + "'");
        int school = dataProvider.getMaxRecord("Select count(*) from tblActivityUpdate_School where ActivityDate='" + getdate() + "'");
        int village = dataProvider.getMaxRecord("Select count(*) from tblActivityUpdate_Village where ActivityDate='" + getdate() + "'");
        int childoosg = dataProvider.getMaxRecord("Select count(*) from tblChildOOSG where CreateDate='" + getdate() + "'");
        int DTDMobile = dataProvider.getMaxRecord("Select count(*) from tblDTDMobileActivity where ActivityDate='" + getdate() + "'");
        int Enroment = dataProvider.getMaxRecord("Select count(*) from tblEnrolment where ActivityDate='" + getdate() + "'");
        int oosg = dataProvider.getMaxRecord("Select count(*) from tblOOSG where ActivityDate='" + getdate() + "'");
        int Safety = dataProvider.getMaxRecord("Select count(*) from tblSafetySecurity where CreateDate='" + getdate() + "'");
        int Verification = dataProvider.getMaxRecord("Select count(*) from tblVerification where CreateDate='" + getdate() + "'");
        int ChildRegistration = dataProvider.getMaxRecord("Select count(*) from tblChildRegistration where CreateDate='" + getdate() + "'");
        int ChildAttendance = dataProvider.getMaxRecord("Select count(*) from tblChildAttendance where CreateDate='" + getdate() + "'");

        if (baseline == 0 && office == 0 && school == 0 && village == 0 && oosg == 0 && childoosg == 0 && DTDMobile == 0 && Enroment == 0 && Safety == 0 && Verification == 0 && (ChildRegistration == 1 || ChildAttendance == 1)) {
            flag = 1;
        }

        return flag;
    }

    /**
     * Fills the spinner with "Select" at position 0 and then each row's colName value, so row i
     * appears at position i + 1. When the query returns null or no rows, the spinner keeps
     * whatever adapter it had.
     */
    public static void fillspinner(Activity activity, Spinner spinner, String talbleName, String colName) {
        DataProvider dataProvider = new DataProvider(activity);
        ArrayList<HashMap<String, String>> cat = new ArrayList<>();
        cat = dataProvider.getDynamicVal(talbleName);
        if (cat != null && cat.size() > 0) {
            String[] spin_array = new String[cat.size() + 1];
            spin_array[0] = "Select";
            for (int i = 0; i < cat.size(); i++) {
                spin_array[i + 1] = cat.get(i).get(colName);
            }

            ArrayAdapter adapter = new ArrayAdapter(activity, R.layout.customspinnerlatest, spin_array);
            spinner.setAdapter(adapter);
        }
    }

    /**
     * Maps the selected position back to a row by subtracting one, querying the table again. This
     * only finds the right row when the query returns rows in the same order as when fillspinner
     * ran. Position 0 ("Select") or an empty column value gives 0, and a non-numeric value throws.
     */
    public static int returnID(Activity activity, Spinner spinner, String tableName, String colName) {
        int pos = spinner.getSelectedItemPosition();
        DataProvider dataProvider = new DataProvider(activity);
        ArrayList<HashMap<String, String>> cat = new ArrayList<>();
        int id = 0;
        cat = dataProvider.getDynamicVal(tableName);
        if (cat != null && cat.size() > 0 && pos > 0) {
            if (cat.get(pos - 1).get(colName).length() > 0) {
                id = Integer.valueOf(cat.get(pos - 1).get(colName));
            }
        }
        return id;
    }

    /**
     * Inverse of returnID: returns the spinner position (row index + 1) of the first row whose
     * colName equals id. Returns 0, the "Select" entry, when id is 0 or negative, the table is
     * empty, or no row matches.
     */
    public static int returnpos(Activity activity, int id, String tableName, String colName) {
        DataProvider dataProvider = new DataProvider(activity);
        ArrayList<HashMap<String, String>> cat = new ArrayList<>();
        cat = dataProvider.getDynamicVal(tableName);
        int pos = 0;
        if (cat != null && cat.size() > 0 && id > 0) {
            for (int i = 0; i < cat.size(); i++) {
                if (cat.get(i).get(colName).length() > 0) {
                    if (id == Integer.valueOf(cat.get(i).get(colName))) {
                        pos = i + 1;
                        break;
                    }
                }
            }
        }
        return pos;
    }

    /**
     * Shows a one-button message. Only pressing OK marks the spinner with the validation
     * background; closing the dialog by touching outside leaves the spinner unchanged.
     */
    public static void CustomAlertSpinner(Activity activity, final Spinner spin, String Message) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = layoutInflater.inflate(R.layout.dialog_ok, null, false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tv_alertdialog_message = (TextView) dialog.findViewById(R.id.txt_alert_message);
        tv_alertdialog_message.setText(Message);
        Button positive = (Button) dialog.findViewById(R.id.btn_ok);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                spin.setBackgroundResource(R.drawable.validation_bg);
            }
        });
        dialog.show();
    }

    /**
     * Same dialog as CustomAlertSpinner. On OK the field gets a click, so any click listener on it
     * runs, then focus and the validation background.
     */
    public static void CustomAlertEdit(Activity activity, final EditText et, String Message) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = layoutInflater.inflate(R.layout.dialog_ok, null, false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tv_alertdialog_message = (TextView) dialog.findViewById(R.id.txt_alert_message);
        tv_alertdialog_message.setText(Message);
        Button positive = (Button) dialog.findViewById(R.id.btn_ok);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                et.performClick();
                et.requestFocus();
                et.setBackgroundResource(R.drawable.validation_bg);
            }
        });
        dialog.show();
    }

    /**
     * Joins the ids of checked boxes with commas in child order, so children with ids 1, 3 and 4
     * where 1 and 4 are checked give "1,4". Every child of the layout must be a CheckBox, or the
     * cast throws ClassCastException.
     */
    public static String GetAnswerTypeCheckBoxButtonID(LinearLayout LLchk) {
        String RtnVal = "";
        for (int i = 0; i < LLchk.getChildCount(); i++) {
            CheckBox chk = (CheckBox) LLchk.getChildAt(i);
            if (chk.isChecked()) {
                if (RtnVal.length() == 0) {
                    RtnVal = String.valueOf(chk.getId());
                } else {
                    RtnVal += "," + String.valueOf(chk.getId());
                }
            }
        }
        return RtnVal;
    }

    /**
     * Checks each box whose id appears in the comma list and unchecks all others. setChecked fires
     * the listeners fillCheckBox installed, so checking box 4 here disables and unchecks the boxes
     * before it. Boxes after it in the loop are still set from the list.
     */
    public static void SetAnswerTypeCheckBox(LinearLayout LLchk, String CheckBoxIds) {
        for (int i = 0; i < LLchk.getChildCount(); i++) {
            CheckBox chk = (CheckBox) LLchk.getChildAt(i);
            chk.setChecked(check(chk.getId(), CheckBoxIds));
        }
    }

    /**
     * Returns true when CheckBoxId appears in the comma-separated list. Null, empty or "null"
     * gives false. Each token must be a plain integer, since a token such as " 2" with a space
     * throws NumberFormatException.
     */
    public static Boolean check(int CheckBoxId, String CheckBoxId1) {
        Boolean Isref = false;
        if (CheckBoxId1 != null && !CheckBoxId1.equalsIgnoreCase("null") && CheckBoxId1.length() > 0) {
            String[] data = CheckBoxId1.split("\\,");
            for (String s1 : data) {
                if (Integer.parseInt(s1) == CheckBoxId) {
                    Isref = true;
                    break;
                }
            }
        }
        return Isref;
    }

    /**
     * Rebuilds the layout with one CheckBox per row, using LookupCode as the view id and
     * Description as the label. It then checks each box whose id appears in the comma list values.
     * Rows must carry a numeric LookupCode, or Integer.valueOf throws.
     */
    public static void fillCheckBox(final String values, final LinearLayout llchk, ArrayList<HashMap<String, String>> objListValue, final Activity activity) {

        llchk.removeAllViews();
        if (objListValue.size() > 0) {
            final CheckBox[] chk = new CheckBox[objListValue.size()];
            for (int i = 0; i < objListValue.size(); i++) {

                chk[i] = new CheckBox(activity);
                // Weight 1 on every box makes them share the layout's free space equally.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                chk[i].setLayoutParams(params);
                llchk.addView(chk[i]);
                int id = Integer.valueOf(objListValue.get(i).get("LookupCode"));
                chk[i].setId(id);
                chk[i].setText(objListValue.get(i).get("Description"));
                chk[i].setTextColor(activity.getResources().getColor(R.color.Black));
                chk[i].setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                chk[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(com.intuit.ssp.R.dimen._10ssp));
                // Captured so the listener can find its own box in the array after the loop has
                // moved on.
                final int finalI = i;
                // Option 4 is exclusive: checking it clears and disables the others
                chk[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()

                {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            if (chk[finalI].getId() == 4) {
                                SetAnswerTypeCheckBoxNew(llchk, 4);
                            }

                        } else {
                            if (chk[finalI].getId() == 4) {
                                SetAnswerTypeCheckBoxNew1(llchk);
                            }
                        }
                    }
                });
                // The listener is attached before this preselection, so pre-checking box 4 runs
                // the exclusive rule at once, over only the boxes already added to the layout.
                if (values != null && !values.isEmpty() && !values.equalsIgnoreCase("null") && values.length() > 0) {
                    String[] data1 = values.split("\\,");
                    for (int k = 0; k < data1.length; k++) {
                        int ids = Integer.valueOf(data1[k]);
                        if (ids == chk[i].getId()) {
                            chk[i].setChecked(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks the given box and unchecks and disables every other box; the given box's enabled
     * state is left as it was. Unchecking the others fires their listeners, but only box 4's
     * listener acts.
     */
    public static void SetAnswerTypeCheckBoxNew(LinearLayout LLchk, int CheckBoxId) {
        for (int i = 0; i < LLchk.getChildCount(); i++) {
            CheckBox chk = (CheckBox) LLchk.getChildAt(i);
            if (chk.getId() == CheckBoxId) {
                chk.setChecked(true);
            } else {
                chk.setChecked(false);
                chk.setEnabled(false);
            }
        }
    }

    /**
     * Re-enables every box without restoring any checks that SetAnswerTypeCheckBoxNew cleared.
     */
    public static void SetAnswerTypeCheckBoxNew1(LinearLayout LLchk) {
        for (int i = 0; i < LLchk.getChildCount(); i++) {
            CheckBox chk = (CheckBox) LLchk.getChildAt(i);
            chk.setEnabled(true);
        }
    }

    /**
     * Matches the class name against the running services reported by the ActivityManager; needs
     * the static context from the constructor. On recent Android versions this list covers only
     * the app's own services.
     */
    public static boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the versionName of the app's own package, or "" when the package manager cannot find
     * it.
     */
    public static String getVersion(Context context) {
        String version = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
}
