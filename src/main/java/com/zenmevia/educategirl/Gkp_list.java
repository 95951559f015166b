/*
 * Lists the GKP records of the current village and school in three grids, each filled by its own
 * dataprovider.getTbl_gkplist query that passes 1, 2 or 3 as the third argument. From here the
 * user can open the new-record screen, delete a record through a confirmation dialog, or go back
 * to the school screen. The village, school, activity-update id and language all come from the
 * shared Global application object. onCreate forces English, decides whether the new button shows,
 * and fills the grids. A date-picker dialog builds dd-MM-yyyy dates, and checkValidation and
 * showAlert share numbered result codes.
 */
package com.zenmevia.educategirl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenmevia.adapter.Gkp_list_Adapter;
import com.zenmevia.adapter.Gkp_list_Adapter2;
import com.zenmevia.adapter.Gkp_list_Adapter3;
import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.object.Tbl_GKPObject;
import com.zenmevia.object.mstGKPDeatils;
import com.zenmevia.object.mstSubject;
import com.zenmevia.object.tblActivityUpdate_School;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The back key is disabled, so the user leaves only through the new or close buttons, both of
 * which finish this activity.
 */
public class Gkp_list extends Activity {
	RadioGroup radioGKP;
	RadioButton gkpradiofc, gkpradiotb;
	Spinner spin_subjectgkp, spin_levelgkp, spin_session;
	TextView tv_datefiltergkp;
	Button btn_sumitgkp, btnnew, btn_close;
	ImageView btnMENU;
	TextView date;
	GridView gridhindi, gridengish, gridmaths, gridreturn;
	/**
	 * SubjectID and slevel are the filters that returnLevelID and returnSessionID pass to the data
	 * provider; this local field is separate from the same-named locals in returnSubjectID and
	 * returnSub.
	 */
	int SubjectID = 0;
	String slevel = "";
	public ArrayList<tblActivityUpdate_School> schoolactivity = new ArrayList<tblActivityUpdate_School>();
	public ArrayList<mstSubject> subject = new ArrayList<mstSubject>();
	public ArrayList<mstGKPDeatils> level = new ArrayList<mstGKPDeatils>();
	public ArrayList<mstGKPDeatils> session = new ArrayList<mstGKPDeatils>();
	public ArrayList<Tbl_GKPObject> gkpactivity = new ArrayList<Tbl_GKPObject>();
	public ArrayList<Tbl_GKPObject> gkpactivity2 = new ArrayList<Tbl_GKPObject>();
	public ArrayList<Tbl_GKPObject> gkpactivity3 = new ArrayList<Tbl_GKPObject>();
	Dialog datepic;
	DatePicker datetext;
	Locale myLocale;
	DataProvider dataprovider;
	Global global;
	ArrayAdapter<String> adapter;
	/**
	 * Holds today's date in dd-MM-yyyy, set in onCreate and passed as the second argument of
	 * Validate.getDate.
	 */
	String formattedDate = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature must be requested before setContentView, and setFeatureInt must
		// come after it, or the title layout is not applied.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.gkp_list);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.title);

		TextView txt_title = (TextView) findViewById(R.id.tVTitleBarName);
		txt_title.setText(getResources().getString(R.string.schoolau2));

		dataprovider = new DataProvider(this);
		global = (Global) getApplication();

		gridhindi = (GridView) findViewById(R.id.gridhindi);
		gridengish = (GridView) findViewById(R.id.gridengish);
		gridmaths = (GridView) findViewById(R.id.gridmaths);
		btnnew = (Button) findViewById(R.id.btnNEW);
		btn_close = (Button) findViewById(R.id.btnclose);

		btnMENU = (ImageView) findViewById(R.id.btnMENU);
		btnMENU.setBackgroundResource(R.drawable.homewht);

		date = (TextView) findViewById(R.id.dateactivity);

		// Forces English at start-up and saves it under "Language"; onResume then calls
		// changeLang, which replaces it with the Global language string when that string is not
		// empty.
		myLocale = new Locale("en");
		saveLocale("en");
		Locale.setDefault(myLocale);
		Configuration config = new Configuration();
		config.locale = myLocale;
		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());

		String pattern = "dd-MM-yyyy";
		// No locale is given, so the format uses the default locale, which was set to English just
		// above.
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		String currentDate = sdf.format(Calendar.getInstance().getTime());
		formattedDate = currentDate;
		int ValidDate = 0;

		// Only the first returned activity record is used; its creation date is compared with
		// today by Validate.getDate.
		schoolactivity = dataprovider.gettblActivityUpdate_School(
				global.getSchoolActivityUpdateID(), global.getsGlobalVillage());
		// With no record, or a creation date that is empty or the text "null", ValidDate stays 0
		// and the new button remains visible.
		if (schoolactivity != null
				&& schoolactivity.size() > 0
				&& !String.valueOf(schoolactivity.get(0).getCreatedOn()).equals("")
				&& !String.valueOf(schoolactivity.get(0).getCreatedOn()).equals("null")) {
			ValidDate = Validate.getDate(
					String.valueOf(schoolactivity.get(0).getCreatedOn()),
					String.valueOf(formattedDate));
		}

		// the "new" button is hidden when Validate.getDate reports 1 or 3
		if (ValidDate == 2) {

			btnnew.setVisibility(View.VISIBLE);

		} else if (ValidDate == 1) {

			btnnew.setVisibility(View.GONE);
		} else if (ValidDate == 3) {

			btnnew.setVisibility(View.GONE);
		} else {

			btnnew.setVisibility(View.VISIBLE);

		}
		btnnew.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Clears the Global GKP string before switching screens, so the next screen does
				// not receive a stale selection.
				global.setsGlobalGKP("");

				Intent inull = new Intent(Gkp_list.this, GKP.class);
				// finish() removes this screen from the back stack, which matters because back
				// presses are ignored here.
				finish();
				startActivity(inull);
			}
		});
		btn_close.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				global.setsGlobalGKP("");

				Intent inull = new Intent(Gkp_list.this, School_new.class);
				finish();
				startActivity(inull);
			}
		});

		showGrid();

	}

	/**
	 * Shows a one-button message dialog; the dialog closes on OK or on a touch outside it.
	 */
	public void Customdateexist(String err) {

		final Dialog d1 = new Dialog(Gkp_list.this);

		d1.requestWindowFeature(Window.FEATURE_NO_TITLE);

		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View dialogView = inflater.inflate(R.layout.dialogoklayout, null,
				false);

		d1.setCanceledOnTouchOutside(true);

		d1.setContentView(dialogView);

		// The background is fully transparent, so only the inflated layout shows.
		d1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		TextView txt_alert_message = (TextView) d1
				.findViewById(R.id.txt_alert_message);

		txt_alert_message.setText(err);

		Button btn_ok = (Button) d1.findViewById(R.id.btn_ok);

		btn_ok.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				d1.dismiss();

			}

		});

		d1.show();

	}

	protected void onResume() {
		super.onResume();
		changeLang();
	}

	/**
	 * commit() writes synchronously, so the stored language is in place before the configuration
	 * is updated.
	 */
	public void saveLocale(String lang) {

		String langPref = "CommonPrefs";
		SharedPreferences prefs = getSharedPreferences(langPref,
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("Language", lang);
		editor.commit();
	}

	/**
	 * Reads the language from Global and saves it, unlike changeLang(String), which applies a
	 * locale without saving it; an empty string leaves the current locale untouched.
	 */
	public void changeLang() {

		String lang = ((Global) getApplication()).getsGlobalCHangeLangString();

		if (lang.equalsIgnoreCase("")) {
			return;
		}
		myLocale = new Locale(lang);
		saveLocale(lang);
		Locale.setDefault(myLocale);
		Configuration config = new Configuration();
		config.locale = myLocale;
		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());
	}

	/**
	 * Runs three queries that differ only in the third argument (1, 2, 3) and gives each result
	 * its own grid and adapter class; a null result leaves that grid's adapter as it was.
	 */
	public void showGrid() {
		gkpactivity = dataprovider.getTbl_gkplist(global.getsGlobalVillage(),
				global.getsGlobalSchool(), 1,
				global.getSchoolActivityUpdateID());

		gkpactivity2 = dataprovider.getTbl_gkplist(global.getsGlobalVillage(),
				global.getsGlobalSchool(), 2,
				global.getSchoolActivityUpdateID());

		gkpactivity3 = dataprovider.getTbl_gkplist(global.getsGlobalVillage(),
				global.getsGlobalSchool(), 3,
				global.getSchoolActivityUpdateID());

		if (gkpactivity != null) {
			gridhindi.setAdapter(new Gkp_list_Adapter(Gkp_list.this,
					gkpactivity));
		}

		if (gkpactivity2 != null) {
			gridengish.setAdapter(new Gkp_list_Adapter2(Gkp_list.this,
					gkpactivity2));
		}

		if (gkpactivity3 != null) {

			gridmaths.setAdapter(new Gkp_list_Adapter3(Gkp_list.this,
					gkpactivity3));
		}

	}

	/**
	 * Asks for confirmation before deleting the record with this id; only the yes button deletes,
	 * while no and a touch outside only close the dialog.
	 */
	public void DeleteDialog(final String id) {

		final Dialog dialog2 = new Dialog(Gkp_list.this);
		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View yourCustomView = inflater.inflate(R.layout.dialog_layout, null,
				false);
		dialog2.setCanceledOnTouchOutside(true);
		dialog2.setContentView(yourCustomView);
		dialog2.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		TextView txt_alert_message = (TextView) dialog2
				.findViewById(R.id.txt_alert_message);
		txt_alert_message.setText(getResources().getString(
				R.string.douwanttodel));

		TextView txt_no = (TextView) dialog2.findViewById(R.id.btn_no);
		// The no button's label is set in code, so it reads "No" whatever the layout text says.
		txt_no.setText("No");

		Button btn_yes = (Button) dialog2.findViewById(R.id.btn_yes);
		btn_yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// deleteData restarts the activity, and the dialog is dismissed only after that
				// call returns.
				deleteData(id);
				dialog2.dismiss();

			}
		});

		Button btn_no = (Button) dialog2.findViewById(R.id.btn_no);

		btn_no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog2.dismiss();
			}
		});

		dialog2.show();
	}

	/**
	 * Restarting this activity after the delete makes onCreate query the grids and the new-button
	 * state again.
	 */
	public void deleteData(String id) {
		dataprovider.Deletegkp(id);

		global.setsGlobalGKP("");

		Intent i = new Intent(Gkp_list.this, Gkp_list.class);
		finish();
		startActivity(i);
	}

	/**
	 * Fills tv_datefilter with a date picked in a dialog; the date is accepted only if no Tbl_GKP
	 * row for this village and school has that date and it is no more than 45 days before today.
	 */
	public void datapick(final TextView tv_datefilter) {
		Configuration config = new Configuration();
		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());

		datepic = new Dialog(Gkp_list.this);
		datepic.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		datepic.setContentView(R.layout.datepicker);
		Button set = (Button) datepic.findViewById(R.id.set);
		Button cancel = (Button) datepic.findViewById(R.id.cancle);
		Button clear = (Button) datepic.findViewById(R.id.clear);

		clear.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Both clear and cancel empty the text field, so cancelling also drops any earlier
				// date.
				tv_datefilter.setText("");
				datepic.dismiss();
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				tv_datefilter.setText("");
				datepic.dismiss();
			}
		});

		datetext = (DatePicker) datepic.findViewById(R.id.idfordate);

		// Dates after the current moment cannot be picked, so the day difference computed below is
		// normally zero or positive.
		datetext.setMaxDate(System.currentTimeMillis());

		// If the field already holds a date, the picker opens on it; when parsing fails, c keeps
		// the current time and the picker opens on today.
		if (tv_datefilter != null) {
			if (tv_datefilter.getText() != ""
					&& tv_datefilter.getText().toString().length() > 0) {
				SimpleDateFormat dfDate = new SimpleDateFormat("dd-MM-yyyy",
						Locale.US);
				Calendar c = Calendar.getInstance(Locale.US);

				try {
					if (dfDate.parse(tv_datefilter.getText().toString()) != null) {
						c.setTime(dfDate.parse(tv_datefilter.getText()
								.toString()));
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}

				int year = c.get(Calendar.YEAR);
				int month = c.get(Calendar.MONTH);
				int day = c.get(Calendar.DAY_OF_MONTH);
				datetext.init(year, month, day, null);
			}

		}
		set.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// DatePicker months run from 0 to 11, so this array turns the index into a
				// two-digit month; for example, day 7 and month index 2 give "07-03-" followed by
				// the year.
				String[] month = { "01", "02", "03", "04", "05", "06", "07",
						"08", "09", "10", "11", "12" };
				int datefilter = datetext.getDayOfMonth();
				String datedata;
				// Days 1 to 9 get a leading zero so the text matches dd-MM-yyyy and can be parsed
				// back later.
				if (datefilter == 1 || datefilter == 2 || datefilter == 3
						|| datefilter == 4 || datefilter == 5 || datefilter == 6
						|| datefilter == 7 || datefilter == 8 || datefilter == 9)
					datedata = "0" + datefilter;
				else
					datedata = String.valueOf(datefilter);
				int monthfilter = datetext.getMonth();
				int yearfilter = datetext.getYear();
				String datedata1 = month[monthfilter];
				String finaldate = String.valueOf(datedata) + "-"
						+ String.valueOf(datedata1) + "-"
						+ String.valueOf(yearfilter);
				// The text is set before the checks; only the 45-day branch clears it again, so a
				// date that already exists stays in the field after its alert.
				tv_datefilter.setText(finaldate);
				String todaydate = "";
				String currentdate = "";
				int diff = 0;
				SimpleDateFormat sdfr = new SimpleDateFormat("dd-MM-yyyy");
				todaydate = sdfr.format(Calendar.getInstance().getTime());
				currentdate = finaldate;
				// single quotes are doubled so the values stay inside the SQL literals
				String sMaxRecord = "select  Count(ActivityDate) from Tbl_GKP where ActivityDate='"
						+ tv_datefilter.getText().toString().replace("'", "''")
						+ "' and VillageCode='"
						+ String.valueOf(global.getsGlobalVillage()).replace("'", "''")
						+ "' and SchoolCode='"
						+ String.valueOf(global.getsGlobalSchool()).replace("'", "''") + "'";
				// getMaxRecord returns the count from the query; any value other than 0 means the
				// date is already used for this village and school.
				int iMaxRecord = dataprovider.getMaxRecord(sMaxRecord);
				if (iMaxRecord == 0) {
					// the chosen date may lie at most 45 days in the past
					try {
						Date date1 = sdfr.parse(todaydate);
						Date date2 = sdfr.parse(currentdate);
						// Both dates are turned into whole days since the epoch and subtracted;
						// for example, a date 46 days back gives 46, which fails the check, while
						// 45 passes. If either parse fails, diff stays 0 and the date is accepted.
						long difference = date1.getTime() / (24 * 60 * 60
								* 1000L)
								- (int) (date2.getTime()
								/ (24 * 60 * 60 * 1000L));
						System.out.print(difference);
						diff = (int) difference;

					} catch (ParseException e) {
						e.printStackTrace();
					}

					if (diff > 45) {
						tv_datefilter.setText("");
						Customdateexist(getResources().getString(
								R.string.notvaliddate45));
					} else {
						tv_datefilter.setText(finaldate);
					}
				} else {
					Customdateexist(getResources().getString(
							R.string.dateexistsameschool));
				}
				datepic.dismiss();
			}
		});

		datepic.show();
	}

	@Override
	public void onBackPressed() {
		return;
	}

	/**
	 * Looks up the subject list for the current language and returns the matching index plus one.
	 * Index 0 is never compared, no match returns 0, and if several entries match, the last one
	 * wins.
	 */
	public int returnSubjectID(int Id) {
		int i_Item_Position = 0, SubjectID = 0;
		subject = dataprovider.getmstSubject(global.getiGlobalLangID());
		if (subject != null && subject.size() > 0) {
			for (int i = 1; i < subject.size(); i++) {

				SubjectID = subject.get(i).getSubjectID();
				Integer iSubjectID = SubjectID;
				if (Id == iSubjectID.intValue()) {
					i_Item_Position = i + 1;
				}

			}

		}

		return i_Item_Position;
	}

	/**
	 * Same search as returnSubjectID, but it returns the matching index itself rather than index
	 * plus one.
	 */
	public int returnSub(int Id) {
		int i_Item_Position = 0, SubjectID = 0;
		subject = dataprovider.getmstSubject(global.getiGlobalLangID());
		if (subject != null && subject.size() > 0) {
			for (int i = 1; i < subject.size(); i++) {

				SubjectID = subject.get(i).getSubjectID();
				Integer iSubjectID = SubjectID;
				if (Id == iSubjectID.intValue()) {
					i_Item_Position = i;
				}

			}

		}

		return i_Item_Position;
	}

	/**
	 * Matches the level text against the levels for SubjectID, ignoring case and skipping index 0;
	 * a match at index i returns i + 1, and no match returns 0.
	 */
	public int returnLevelID(String level1) {
		int i_Item_Position = 0;
		level = dataprovider.getmstGKPDeatilsLevel(SubjectID);
		if (level != null && level.size() > 0) {
			for (int i = 1; i < level.size(); i++) {
				if (level1
						.equalsIgnoreCase(String.valueOf(level.get(i).getLevel())))
					i_Item_Position = i + 1;
			}
		}
		return i_Item_Position;
	}

	public int returnSessionID(String session1) {
		int i_Item_Position = 0;
		session = dataprovider.getmstGKPDeatilsSession(SubjectID, slevel);
		if (session != null && session.size() > 0) {
			// session1 needs a second space-separated word, or parts[1] throws. For example,
			// "Session 3" gives "3", which matches i = 3 and returns 3 when the list has at least
			// four entries.
			String[] parts = session1.split(" ");
			for (int i = 1; i < session.size(); i++) {
				if (String.valueOf(parts[1]).equalsIgnoreCase(
						String.valueOf(i))) {
					i_Item_Position = i;
				}

			}
		}
		return i_Item_Position;
	}

	/**
	 * Applies a locale for this activity's resources without saving it in the shared preferences.
	 */
	public void changeLang(String lang) {

		if (lang.equalsIgnoreCase("")) {
			return;
		}
		myLocale = new Locale(lang);
		Locale.setDefault(myLocale);
		Configuration config = new Configuration();
		config.locale = myLocale;
		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());

	}

	/**
	 * Returns 1 when every check passes. Otherwise it returns the first failure, in this order: 2
	 * when neither radio button is checked, 3 to 5 for a spinner still at position 0, and 6 when
	 * the date text is empty or still shows a prompt. showAlert uses the same codes.
	 */
	public int checkValidation() {

		// The locale is switched to Hindi before reading entersdates, so the prompt is compared in
		// that language; the switch stays in effect for the activity afterwards.
		changeLang("hi");

		String enterDate = getResources().getString(R.string.entersdates);

		if (gkpradiofc.isChecked() || gkpradiotb.isChecked()) {

			if (spin_subjectgkp.getSelectedItemPosition() == 0) {
				return 3;
			} else if (spin_levelgkp.getSelectedItemPosition() == 0) {
				return 4;
			} else if (spin_session.getSelectedItemPosition() == 0) {
				return 5;
			} else if (tv_datefiltergkp.getText().toString()
					.equalsIgnoreCase("Select date")
					|| tv_datefiltergkp.getText().toString()
							.equals(String.valueOf(enterDate))
					|| tv_datefiltergkp.getText().toString().length() == 0) {
				return 6;
			}
		} else {
			return 2;
		}

		return 1;
	}

	/**
	 * Code 1, and any value other than 2 to 6, shows no alert.
	 */
	public void showAlert(int iAlertPos) {
		if (iAlertPos == 2) {
			CustomAlertRadio2(getResources().getString(R.string.selfcortb));
		}

		else if (iAlertPos == 3) {
			// After the alert, focus moves to the spinner that failed, so the user lands on the
			// field to correct.
			CustomAlertSpinner(getResources().getString(R.string.selsub),
					spin_subjectgkp);
			spin_subjectgkp.requestFocus();
		} else if (iAlertPos == 4) {
			CustomAlertSpinner(getResources().getString(R.string.sellevel),
					spin_levelgkp);
			spin_levelgkp.requestFocus();
		} else if (iAlertPos == 5) {
			CustomAlertSpinner(getResources().getString(R.string.selsession),
					spin_session);
			spin_session.requestFocus();
		}

		else if (iAlertPos == 6) {
			CustomAlertAgenda(getResources().getString(R.string.seldate));

		}
	}

	public void CustomAlertRadio2(String alert) {

		final Dialog dialog = new Dialog(Gkp_list.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View yourCustomView = inflater.inflate(R.layout.dialog_ok, null, false);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(yourCustomView);
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		TextView txt_alert_message = (TextView) dialog
				.findViewById(R.id.txt_alert_message);
		txt_alert_message.setText(alert);

		Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		dialog.show();

	}

	/**
	 * The spinner argument is captured but not used in the listener; the alert behaves the same as
	 * CustomAlertRadio2.
	 */
	public void CustomAlertSpinner(String alert1, final Spinner edittext) {

		final Dialog dialog = new Dialog(Gkp_list.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View yourCustomView = inflater.inflate(R.layout.dialog_ok, null, false);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(yourCustomView);
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		TextView txt_alert_message = (TextView) dialog
				.findViewById(R.id.txt_alert_message);
		txt_alert_message.setText(alert1);

		Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		dialog.show();

	}

	public void CustomAlertAgenda(String alert1) {

		final Dialog dialog = new Dialog(Gkp_list.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View yourCustomView = inflater.inflate(R.layout.dialog_ok, null, false);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(yourCustomView);
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		TextView txt_alert_message = (TextView) dialog
				.findViewById(R.id.txt_alert_message);
		txt_alert_message.setText(alert1);

		Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		dialog.show();

	}

	/**
	 * Closing this message with OK also dismisses the caller's dialog d1, so both close together,
	 * while a touch outside closes only this message.
	 */
	public void CustomAlertSave(String alert, final Dialog d1) {
		final Dialog dialog = new Dialog(Gkp_list.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View yourCustomView = inflater.inflate(R.layout.dialogoklayout, null,
				false);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(yourCustomView);
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		TextView txt_alert_message = (TextView) dialog
				.findViewById(R.id.txt_alert_message);
		txt_alert_message.setText(alert);

		Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				d1.dismiss();
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
