/*
 * Records, edits and deletes one GKP activity entry for the school and village held in the shared
 * Global application object, storing it through DataProvider. onCreate wires the views, fills the
 * subject spinner, whose selection rebuilds the level list, whose selection rebuilds the session
 * list, whose selection picks the session-type options. showGKP then loads the entry whose GUID is
 * in global.getsGlobalGKP() and re-selects its stored values down that cascade. Submit runs
 * checkValidation, which returns 1 or an error code that showAlert turns into a message; on 1,
 * saveGKP writes a school-activity row and the GKP row. The close button, the save confirmation
 * and Customdateexist's OK button finish this screen and open Gkp_list.
 */
package com.zenmevia.educategirl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.object.Tbl_GKPObject;
import com.zenmevia.object.mstGKPDeatils;
import com.zenmevia.object.mstSubject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class GKP extends Activity {
	Button btn_sumit, btn_close;
	ImageView btn_del;
	TextView tv_datefiltergkp, tVTitleBarName;
	Spinner spin_subjectgkp, spin_levelgkp, spin_session, spin_sessiontype;
	RadioGroup radioGKP, radiogkp;
	RadioButton gkpradiotb, radiotb, gkpradiofc, radiofc;
	DataProvider dataprovider;
	Global global;
	Locale myLocale;
	Dialog datepic;
	DatePicker datetext;
	ArrayAdapter<String> adapter;
	/**
	 * Subjects in spinner order; spinner position p maps to subject.get(p - 1) because position 0
	 * is the "Select" entry.
	 */
	public ArrayList<mstSubject> subject = new ArrayList<mstSubject>();
	/**
	 * Replaced by fillLevel and also by returnLevelID, so the level listener reads whichever list
	 * was loaded last.
	 */
	public ArrayList<mstGKPDeatils> level = new ArrayList<mstGKPDeatils>();
	/**
	 * Replaced by fillSession and also by returnSessionID and returnSessionTypeID.
	 */
	public ArrayList<mstGKPDeatils> session = new ArrayList<mstGKPDeatils>();
	/**
	 * Rows for the GUID in Global; the code reads element 0 as the entry being edited, and an
	 * empty list means a new entry.
	 */
	public ArrayList<Tbl_GKPObject> gkpactivity = new ArrayList<Tbl_GKPObject>();

	/**
	 * iValuedate is written by dateValid; dateStrings holds today's dd-MM-yyyy text from the last
	 * dateValid call and is passed to the delete call.
	 */
	int iValuedate = 0;
	/**
	 * formattedDate is set once in onCreate to today's date and is used as the creation date on
	 * saves and in the edit-lock check.
	 */
	String dateStrings = "", formattedDate = "";
	/**
	 * Set by the subject spinner listener, 0 for "Select"; concatenated into the count queries and
	 * the master-table lookups.
	 */
	int SubjectID = 0;
	/**
	 * sLevel is the selected level text used by fillSession; flag is "n" after saveGKP creates a
	 * new school-activity GUID and "o" when it reuses one, and DeleteDialog reads it.
	 */
	String sLevel = "", flag = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A custom title must be requested before setContentView, and setFeatureInt below can only
		// follow setContentView.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.gkp);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.title);
		dataprovider = new DataProvider(this);
		global = (Global) getApplication();
		btn_del = (ImageView) findViewById(R.id.btn_del);
		spin_subjectgkp = (Spinner) findViewById(R.id.spin_subject);
		spin_levelgkp = (Spinner) findViewById(R.id.spin_level);
		spin_session = (Spinner) findViewById(R.id.spin_session);
		spin_sessiontype = (Spinner) findViewById(R.id.spin_sessiontype);
		radioGKP = (RadioGroup) findViewById(R.id.radiogkp);
		gkpradiotb = (RadioButton) findViewById(R.id.radiotb);
		gkpradiofc = (RadioButton) findViewById(R.id.radiofc);
		btn_sumit = (Button) findViewById(R.id.btn_sumit);
		btn_close = (Button) findViewById(R.id.btn_close);
		tv_datefiltergkp = (TextView) findViewById(R.id.tv_datefilter);
		// Today's date in dd-MM-yyyy, for example day 5 of month 3 gives "05-03-yyyy"; the same
		// pattern is used by every date comparison in this class.
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
		Calendar cal = Calendar.getInstance();
		formattedDate = dateFormat.format(cal.getTime());
		tv_datefiltergkp.setText(formattedDate);

		// The subject adapter must exist before showGKP calls setSelection on it.
		fillSubject(spin_subjectgkp);
		tv_datefiltergkp.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				datapick(tv_datefiltergkp);
			}
		});
		btn_sumit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				int value = checkValidation();
				if (value == 1) {
					saveGKP();
				} else {
					showAlert(value);
				}
			}
		});
		btn_close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent I = new Intent(GKP.this, Gkp_list.class);
				finish();
				startActivity(I);

			}
		});
		// showGKP replaces the date text with the stored activity date and sets the radio buttons,
		// so the delete-button visibility below reflects the loaded entry.
		showGKP();
		if (gkpradiotb.isChecked() == true || gkpradiofc.isChecked() == true) {
			btn_del.setVisibility(View.VISIBLE);
		} else {
			btn_del.setVisibility(View.GONE);
		}
		// String.valueOf turns a null selection into the text "null", which then goes into the
		// query.
		String level = String.valueOf(spin_levelgkp.getSelectedItem());
		String session = String.valueOf(spin_session.getSelectedItem());
		// Counts entries on today's date with the current subject, level and session for this
		// school and village; a nonzero count shows the dateexist dialog, whose OK leaves the
		// screen.
		String strselectdate = "select  Count(ActivityDate) from Tbl_GKP where ActivityDate='"
				+ formattedDate
				+ "' and SubjectID="
				+ SubjectID
				+ " and LevelID='"
				+ level
				+ "' and Session='"
				+ session
				+ "' and SchoolCode='"
				+ global.getsGlobalSchool()
				+ "' and VillageCode='"
				+ global.getsGlobalVillage() + "'";
		int count = dataprovider.getMaxRecord(strselectdate);
		if (count != 0) {
			Customdateexist(getResources().getString(R.string.dateexist));
		}

		// dateValid returns 1 only when the date text equals today's date, so the fc radio button
		// is shown and enabled just for today's entries.
		if (dateValid() == 1) {
			global.setEarlierDateFlagSchool(1);
		} else {
			global.setEarlierDateFlagSchool(0);
		}
		if (global.getEarlierDateFlagSchool() == 0) {
			gkpradiofc.setEnabled(false);
			gkpradiofc.setClickable(false);
			gkpradiofc.setVisibility(View.INVISIBLE);
		} else {
			gkpradiofc.setEnabled(true);
			gkpradiofc.setClickable(true);
			gkpradiofc.setVisibility(View.VISIBLE);
		}
		if (gkpactivity.size()!=0) {
			// only records created today may still be edited or deleted
			if (String.valueOf(formattedDate).equalsIgnoreCase(
					gkpactivity.get(0).getCreatedOn())) {
				// Today's entry: radios clickable and submit and delete visible; other entries are
				// read-only because submit and delete are hidden.
				gkpradiofc.setClickable(true);
				gkpradiotb.setClickable(true);
				btn_sumit.setVisibility(View.VISIBLE);
				btn_del.setVisibility(View.VISIBLE);
			} else {
				btn_sumit.setVisibility(View.GONE);
				gkpradiofc.setClickable(false);
				gkpradiotb.setClickable(false);
				btn_del.setVisibility(View.GONE);
			}
		}
		
		btn_del.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Deletion is offered only while the entry still has IsUpload=0 for this village;
				// otherwise the synnotdel message is shown and its OK returns to the list.
				String strnotdel = "Select count(GUID_GKP) from Tbl_GKP where GUID_GKP='"
						+ global.getsGlobalGKP()
						+ "' and IsUpload=0 and VillageCode='"
						+ global.getsGlobalVillage() + "'";
				if (dataprovider.getMaxRecord(strnotdel) > 0) {
					DeleteDialog();
				} else {
					Customdateexist(getResources().getString(
							R.string.synnotdel));
				}
			}
		});
	}

	/**
	 * Asks for confirmation; Yes deletes the GKP row, possibly removes its parent school-activity
	 * row, clears the GUID in Global and resets the form to empty selections.
	 */
	public void DeleteDialog() {
		Dialog dialog;
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View promptsView = li.inflate(R.layout.dialog_layout, null, false);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(promptsView);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		TextView txt_alert_message = (TextView) dialog
				.findViewById(R.id.txt_alert_message);
		txt_alert_message.setText(getResources().getString(
				R.string.aresuredeldialog));
		final Button btn_yes = (Button) dialog.findViewById(R.id.btn_yes);
		final Dialog finalDialog = dialog;
		btn_yes.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// dateStrings holds today's date because onCreate has already called dateValid.
				dataprovider.getGKPDelete(global.getsGlobalGKP(), dateStrings,
						global.getsGlobalVillage(), global.getsGlobalSchool());
				// Counts GKP rows still linked to the current school-activity GUID after the
				// delete.
				String strselect = "Select count(GUID_GKP) from Tbl_GKP where GUID_GKP='"
						+ global.getsGlobalGKP()
						+ "' and IsUpload=0 and VillageCode='"
						+ global.getsGlobalVillage()
						+ "' and GUID_School='"
						+ global.getSchoolActivityUpdateID() + "'";
				// The parent school-activity row is removed only when no GKP rows remain under it
				// and it was created on this screen (flag "n"); a reused row from Global is kept.
				if (dataprovider.getMaxRecord(strselect) == 0 && flag.equalsIgnoreCase("n")) {
					dataprovider.DeleteBookschool(
							global.getSchoolActivityUpdateID(),
							global.getsGlobalVillage());
					global.setSchoolActivityUpdateID("");
				}
				// With the GUID cleared, showGKP below queries with an empty id and a later save
				// takes the insert path.
				global.setsGlobalGKP("");
				finalDialog.dismiss();
				gkpradiotb.setChecked(false);
				gkpradiofc.setChecked(false);
				fillSubject(spin_subjectgkp);
				fillLevel();
				fillSession();
				// Mode 0 leaves the session-type spinner with just "Select".
				fillSessionType(0);
				tv_datefiltergkp.setText("");
				showGKP();
			} 
		});
		final Button btn_no = (Button) dialog.findViewById(R.id.btn_no);
		btn_no.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finalDialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Returns 1 when the date text equals today's formatted date and 0 otherwise; for example
	 * today "07-03-yyyy" against a field of "06-03-yyyy" gives 0. It also stores today's text in
	 * dateStrings.
	 */
	public int dateValid() {
		SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
		long startTime = System.currentTimeMillis();
		dateStrings = formatter.format(startTime);
		if (String.valueOf(dateStrings).compareTo(
				tv_datefiltergkp.getText().toString()) == 0) {
			iValuedate = 1;
		}

		else {
			iValuedate = 0;
		}

		return iValuedate;
	}

	/**
	 * Loads the entry for the GUID in Global and copies its date, radio flags and spinner
	 * positions into the form; a missing entry leaves the form unchanged.
	 */
	public void showGKP() {

		gkpactivity = dataprovider.getTblGKP(global.getsGlobalGKP());

		if (gkpactivity != null && gkpactivity.size() > 0) 
		{
			tv_datefiltergkp.setText(String.valueOf(gkpactivity.get(0)
					.getActivityDate()));
			// GKP_tb and GKP_fc are stored as 1 for checked, matching the values saveGKP writes.
			int GKP_tb = gkpactivity.get(0).getGKP_tb();
			if (GKP_tb == 1) {
				gkpradiotb.setChecked(true);
			} else {
				gkpradiotb.setChecked(false);
			}

			int GKP_fc = gkpactivity.get(0).getGKP_fc();
			if (GKP_fc == 1) {
				gkpradiofc.setChecked(true);
			} else {
				gkpradiofc.setChecked(false);
			}

			// Position helpers return 0 when the stored value is not found, which selects
			// "Select".
			spin_subjectgkp.setSelection(returnSub(gkpactivity.get(0)
					.getSubjectID()));
			// The subject listener rebuilds the level list later and re-applies this selection, so
			// the restored level survives the rebuild.
			spin_levelgkp.setSelection(returnLevelID((String.valueOf(gkpactivity.get(0).getLevelID())),gkpactivity.get(0).getSubjectID()));
			spin_session.setSelection(returnSessionID((String.valueOf(gkpactivity.get(0).getSession())),(String.valueOf(gkpactivity.get(0).getLevelID())),gkpactivity.get(0).getSubjectID()));
			// The session type is stored as a spinner position, so this relies on fillSessionType
			// producing the same list as when it was saved.
			spin_sessiontype.setSelection(gkpactivity.get(0).getSessionType());
		}
	}

	/**
	 * Shows a date-picker dialog for the given field; Clear empties it, Cancel just closes, and
	 * Set writes the date and runs the duplicate and age checks.
	 */
	public void datapick(final TextView tv_datefilter) {
		myLocale = new Locale("en");
		Configuration conf = new Configuration();
		getBaseContext().getResources().updateConfiguration(conf,
				getBaseContext().getResources().getDisplayMetrics());
		datepic = new Dialog(GKP.this);
		Window window = datepic.getWindow();
		window.requestFeature(Window.FEATURE_NO_TITLE);
		datepic.setContentView(R.layout.datepicker);
		Button set = (Button) datepic.findViewById(R.id.set);
		Button clear = (Button) datepic.findViewById(R.id.clear);
		Button cancel = (Button) datepic.findViewById(R.id.cancle);
		clear.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tv_datefilter.setText("");
				datepic.dismiss();

			}
		});
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				datepic.dismiss();
			}
		});
		datetext = (DatePicker) datepic.findViewById(R.id.idfordate);
		// The picker cannot go past the current time, so future dates cannot be chosen.
		datetext.setMaxDate(System.currentTimeMillis());

		if (tv_datefilter != null && tv_datefilter.getText() != "") {
			// Presets the picker to the field's date; on a parse failure the calendar keeps the
			// current date.
			if (tv_datefilter.getText().toString().length() > 0) {
				String CurrentString = tv_datefilter.getText().toString();
				SimpleDateFormat curFormater = new SimpleDateFormat(
						"dd-MM-yyyy", Locale.US);
				Calendar cal = Calendar.getInstance(Locale.US);

				try {
					Date date = curFormater.parse(CurrentString);
					cal.setTime(date);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				int year = cal.get(Calendar.YEAR);
				int month = cal.get(Calendar.MONTH);
				int day = cal.get(Calendar.DAY_OF_MONTH);
				datetext.init(year, month, day, null);
			}
		}

		set.setOnClickListener(new OnClickListener() {

			@Override

			public void onClick(View v) {
				// DatePicker months are zero-based, so index 0 yields "01" and index 11 yields
				// "12".
				String months[] = { "01", "02", "03", "04", "05", "06", "07",
						"08", "09", "10", "11", "12" };
				int month, year;
				int date = datetext.getDayOfMonth();
				String setdate = String.valueOf(date);
				// Days 1 to 9 get a leading zero; day 7, month index 2 and year Y give "07-03-Y",
				// matching the dd-MM-yyyy pattern used elsewhere.
				if (date == 1 || date == 2 || date == 3 || date == 4
						|| date == 5 || date == 6 || date == 7 || date == 8
						|| date == 9) {
					setdate = "0" + setdate;
				}
				month = datetext.getMonth();
				year = datetext.getYear();

				String strdate = setdate + "-" + months[month] + "-"
						+ String.valueOf(year);

				tv_datefilter.setText(strdate);

				// Recomputed for the new date; for a date other than today the fc option is also
				// unchecked, not just hidden.
				if (dateValid() == 1) {
					global.setEarlierDateFlagSchool(1);
				} else {
					global.setEarlierDateFlagSchool(0);
				}
				if (global.getEarlierDateFlagSchool() == 0) {
					gkpradiofc.setEnabled(false);
					gkpradiofc.setChecked(false);
					gkpradiofc.setClickable(false);
					gkpradiofc.setVisibility(View.INVISIBLE);
				} else {
					gkpradiofc.setEnabled(true);
					gkpradiofc.setClickable(true);
					gkpradiofc.setVisibility(View.VISIBLE);
				}

				SimpleDateFormat curFormater = new SimpleDateFormat(
						"dd-MM-yyyy");
				String PresentString = curFormater.format(Calendar
						.getInstance().getTime());
				String level = String.valueOf(spin_levelgkp.getSelectedItem());
				String session = String.valueOf(spin_session.getSelectedItem());
				// Same duplicate query as in onCreate but with the picked date; it does not
				// exclude the entry being edited.
				String strselectdate = "select  Count(ActivityDate) from Tbl_GKP where ActivityDate='"
						+ strdate
						+ "' and SubjectID="
						+ SubjectID
						+ " and LevelID='"
						+ level
						+ "' and Session='"
						+ session
						+ "' and SchoolCode='"
						+ global.getsGlobalSchool()
						+ "' and VillageCode='"
						+ global.getsGlobalVillage() + "'";
				if (dataprovider.getMaxRecord(strselectdate) == 0) {

					// pdate stays 0 if parsing fails, so the date is then accepted.
					int pdate = 0;
					try {
						Date fromdate = curFormater.parse(PresentString);
						Date dateafter = curFormater.parse(strdate);

						// Whole days between today and the picked date, by dividing epoch
						// milliseconds by 86400000 (milliseconds per day); for a date 21 days
						// back, pdate is 21.
						pdate = (int) ((fromdate.getTime() / 86400000) - (int) (dateafter
								.getTime() / 86400000));
						System.out.print(pdate);
					} catch (ParseException e) {
						e.printStackTrace();
					}

					// dates more than 20 days in the past are rejected
					if (pdate > 20) {
						// A date over 20 days old is cleared and the notvaliddate20 message shown;
						// that dialog's OK also returns to the list.
						tv_datefilter.setText("");
						Customdateexist(getResources().getString(
								R.string.notvaliddate20));
					}
				} else {
					// A duplicate date shows dateexist, whose OK closes this screen and opens the
					// list.
					Customdateexist(getResources().getString(
							R.string.dateexist));
				}
				datepic.dismiss();

			}
		});
		datepic.show();

	}

	/**
	 * Applies the language stored in Global; an empty string leaves the locale unchanged.
	 */
	public void changeLang() {
		String lang = ((Global) getApplication()).getsGlobalCHangeLangString();
		if (lang.equalsIgnoreCase("")) {
			return;
		} else
			myLocale = new Locale(lang);

		// Changes the JVM default locale and the resources configuration, so later getString calls
		// resolve in that language.
		Locale.setDefault(myLocale);
		android.content.res.Configuration config = new android.content.res.Configuration();
		config.locale = myLocale;

		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());
	}

	/**
	 * Same as changeLang() but with the language passed in; checkValidation calls it with "hi".
	 */
	public void changeLang(String lang) {
		if (lang.equalsIgnoreCase("")) {
			return;

		} else
			myLocale = new Locale(lang);

		Locale.setDefault(myLocale);
		android.content.res.Configuration config = new android.content.res.Configuration();
		config.locale = myLocale;

		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());
	}

	/**
	 * Message dialog whose OK unchecks both radios, finishes this screen and opens Gkp_list, so it
	 * is used where the form cannot continue.
	 */
	public void Customdateexist(String msg) {
		Dialog dialog;
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View promptsView = li.inflate(R.layout.dialogoklayout, null, false);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(promptsView);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		TextView txt_alert_message = (TextView) dialog
				.findViewById(R.id.txt_alert_message);
		txt_alert_message.setText(msg);
		final Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
		final Dialog finalDialog = dialog;
		btn_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				gkpradiofc.setChecked(false);
				gkpradiotb.setChecked(false);
				Intent i = new Intent(GKP.this, Gkp_list.class);
				finish();
				startActivity(i);
				finalDialog.dismiss();

			}
		});
		dialog.show();

	}

	/**
	 * Returns 1 when the form is valid, otherwise the code of the first failing check in the order
	 * of the if-chain below; showAlert maps each code to a message.
	 */
	public int checkValidation() {
		// Switches resources to Hindi before entersdates is read, so the date placeholder
		// comparison uses the Hindi text.
		changeLang("hi");
		int flag = 1, count = 0, count1 = 0, count2 = 0;
		
		String strMainSession = "select count(*) from Tbl_GKP where SubjectID="+ SubjectID + " and LevelID='L0' and Session like 'Recap%'";
		count = dataprovider.getMaxRecord(strMainSession);
		String strMainSession01 = "Select count(*) from Tbl_GKP where SubjectID="
				+ SubjectID
				+ " and LevelID='L2' and Session='Recap 1'";
		count1 = dataprovider.getMaxRecord(strMainSession01);
		String strMainSession02 = "Select count(*) from Tbl_GKP where SubjectID="
				+ SubjectID
				+ " and LevelID='L2' and Session='Recap 2'";
		count2 = dataprovider.getMaxRecord(strMainSession02);
		
		String enter_date = getResources().getString(R.string.entersdates);
		String level = "";
		// level and session stay "" when the spinner has no selection.
		if (spin_levelgkp.getSelectedItem()!= null) {
			if(spin_levelgkp.getSelectedItem()!="") {
			level = String.valueOf(spin_levelgkp.getSelectedItem());
		}
		}
		String session = "";
		if (spin_session.getSelectedItem()!= null) {
			if(spin_session.getSelectedItem()!="") {
			session = String.valueOf(spin_session.getSelectedItem());
		}
		}

		// count3 counts other entries (GUID_GKP differs from the current one) with the same date,
		// subject, level, session, school and village; excluding the current GUID lets an edit be
		// saved over itself.
		String strselectdate = "select  Count(ActivityDate) from Tbl_GKP where ActivityDate='"
				+ (tv_datefiltergkp
						.getText().toString().length() > 0 ? String
						.valueOf(tv_datefiltergkp.getText().toString())
						: "")
				+ "' and SubjectID="
				+ SubjectID
				+ " and LevelID='"
				+ level
				+ "' and Session='"
				+ session
				+ "' and SchoolCode='"
				+ global.getsGlobalSchool()
				+ "' and VillageCode='"
				+ global.getsGlobalVillage() + "' and GUID_GKP!='"
				+ global.getsGlobalGKP() + "'";
		int count3 = dataprovider.getMaxRecord(strselectdate);
		String todaydate = Validate.getdate();
		// count4 counts other entries for the same subject, level and session dated today; the
		// substr calls turn dd-MM-yyyy into yyyy-MM-dd so SQLite DATE can compare it with
		// Validate.getdate().
		String strcountsessiontype = "select  Count(*) from Tbl_GKP where SubjectID="
				+ SubjectID
				+ " and LevelID='"
				+ level
				+ "' and Session='"
				+ session
				+ "' and SchoolCode='"
				+ global.getsGlobalSchool()
				+ "' and VillageCode='"
				+ global.getsGlobalVillage() + "' "+
				" and DATE(substr(ActivityDate,7,4)||'-'||substr(ActivityDate,4,2)||'-'||substr(ActivityDate,1,2)) = '"+todaydate+"'"
				+ " and GUID_GKP!='" + global.getsGlobalGKP() + "'";
		int count4 = dataprovider.getMaxRecord(strcountsessiontype);
		
		
		 // Codes: 2 no radio checked, 3 no subject, 4 no level, 5 no session, 8 no session type, 6
		 // no date, 7 duplicate date, 11 same session already entered today.
		 if (!gkpradiofc.isChecked() && !gkpradiotb.isChecked()) {
			flag = 2;
		} else if (spin_subjectgkp.getSelectedItemPosition() == 0) {
			flag = 3;
		} else if (spin_levelgkp.getSelectedItem() == null
				 || spin_levelgkp.getSelectedItem() =="" || spin_levelgkp.getSelectedItemPosition()==0) {
			flag = 4;
		} else if (spin_session.getSelectedItem() == null
				|| spin_session.getSelectedItem()=="" || spin_session.getSelectedItemPosition()==0) {
			flag = 5;
		} else if (spin_sessiontype.getSelectedItemPosition() == 0) {
			flag = 8;
		} else if (String
				.valueOf(tv_datefiltergkp.getText().toString())
				.equalsIgnoreCase("Select date")
				|| String
						.valueOf(
								tv_datefiltergkp.getText().toString())
						.equals(String.valueOf(enter_date))
				|| tv_datefiltergkp.getText().toString().length() == 0) {
			// The date is missing when it is empty, the "Select date" text, or the localized
			// entersdates text.
			flag = 6;
		}  
		else if (count3 > 0) {
			flag = 7;
		} 
		else if (count4 > 0) {
			flag = 11;
		}
		
		return flag;
	}

	/**
	 * Shows the message for a checkValidation code; code 1 or an unlisted code shows nothing, and
	 * code 7 uses Customdateexist, which leaves the screen.
	 */
	public void showAlert(int id) {
		if (id == 2) {
			CustomAlertRadio2(getResources().getString(R.string.selfcortb));
		} else if (id == 3) {
			CustomAlertSpinner(getResources().getString(R.string.selsub),
					spin_subjectgkp);
			spin_subjectgkp.requestFocus();
		} else if (id == 4) {
			CustomAlertSpinner(getResources().getString(R.string.sellevel),
					spin_levelgkp);
			spin_levelgkp.requestFocus();
		} else if (id == 5) {
			CustomAlertSpinner(getResources().getString(R.string.selsession),
					spin_session);
			spin_session.requestFocus();
		} else if (id == 6) {
			CustomAlertAgenda(getResources().getString(R.string.seldate));
		} else if (id == 7) {
			Customdateexist(getResources().getString(R.string.dateexist));
		} else if (id == 8) {
			CustomAlertAgenda(getResources().getString(R.string.selsesiontype));
			spin_sessiontype.requestFocus();
		}else if (id == 11) {
			CustomAlertAgenda(getResources().getString(R.string.strsesionrepeat));
		}

	}
	
	
	
	/**
	 * Plain message dialog; OK just dismisses it, so the user stays on the form.
	 */
	public void CustomAlertRadio2(String msg) {
		Dialog dialog;
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View promptsView = li.inflate(R.layout.dialog_ok, null, false);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(promptsView);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		TextView txt_alert_message = (TextView) dialog
				.findViewById(R.id.txt_alert_message);
		txt_alert_message.setText(msg);
		final Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
		final Dialog finalDialog = dialog;
		btn_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finalDialog.dismiss();

			}
		});
		dialog.show();

	}

	/**
	 * Same plain dismiss-only dialog as CustomAlertRadio2; the spinner argument is not used in the
	 * body.
	 */
	public void CustomAlertSpinner(String msg, Spinner spinner) {

		Dialog dialog;
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View promptsView = li.inflate(R.layout.dialog_ok, null, false);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(promptsView);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		TextView txt_alert_message = (TextView) dialog
				.findViewById(R.id.txt_alert_message);
		txt_alert_message.setText(msg);
		final Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
		final Dialog finalDialog = dialog;
		btn_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finalDialog.dismiss();

			}
		});
		dialog.show();

	}

	/**
	 * Dismiss-only message dialog used for the date, session-type and repeat-session errors.
	 */
	public void CustomAlertAgenda(String msg) {
		Dialog dialog;
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View promptsView = li.inflate(R.layout.dialog_ok, null, false);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(promptsView);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		TextView txt_alert_message = (TextView) dialog
				.findViewById(R.id.txt_alert_message);
		txt_alert_message.setText(msg);
		final Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
		final Dialog finalDialog = dialog;
		btn_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finalDialog.dismiss();

			}
		});
		dialog.show();
	}

	/**
	 * Confirmation after a save; OK finishes this screen and opens Gkp_list.
	 */
	public void CustomAlertSave(String msg) {
		Dialog dialog;
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View promptsView = li.inflate(R.layout.dialogoklayout, null, false);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(promptsView);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		TextView txt_alert_message = (TextView) dialog
				.findViewById(R.id.txt_alert_message);
		txt_alert_message.setText(msg);
		final Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
		final Dialog finalDialog = dialog;
		btn_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(GKP.this, Gkp_list.class);
				finish();
				startActivity(i);
				finalDialog.dismiss();

			}
		});
		dialog.show();

	}

	/**
	 * Fills the given spinner with "Select" followed by subject names; if the subject list is null
	 * or empty, the spinner is left as it was.
	 */
	public void fillSubject(Spinner Subject) {
		int i = 0;
		subject = dataprovider.getmstSubject(global.getiGlobalLangID());
		if (subject != null && subject.size() > 0) {

			String[] arrSubject = new String[subject.size() + 1];
			arrSubject[0] = "Select";
			for (i = 0; i < subject.size(); i++) {
				arrSubject[i + 1] = subject.get(i).getSubject();
			}
			adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_checked, arrSubject);
			Subject.setAdapter(adapter);
			Subject.setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// Position 2 maps to subject.get(1); each change of subject rebuilds the level
					// list, which in turn rebuilds the sessions.
					if (arg2 > 0) {
						SubjectID = subject.get(arg2 - 1).getSubjectID();
						fillLevel();
						// When editing and the saved subject is chosen, the saved level is selected
						// again after the level list is rebuilt, so that the cascade restores the record.
						if(gkpactivity!=null && gkpactivity.size()>0 && SubjectID == gkpactivity.get(0).getSubjectID()) {
						// Re-applies the saved level because fillLevel has just replaced the level
						// adapter.
						spin_levelgkp.setSelection(returnLevelID((String.valueOf(gkpactivity.get(0).getLevelID())),gkpactivity.get(0).getSubjectID()));
						}
					} else {
						SubjectID = 0;
						fillLevel();
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});

		}
	}

	/**
	 * Rebuilds the level spinner for SubjectID; with no levels the spinner is disabled and left on
	 * its current adapter.
	 */
	public void fillLevel() {
		int i = 0;
		level = dataprovider.getmstGKPDeatilsLevel(SubjectID);
		if (level != null && level.size() > 0) {
			String[] arrState = new String[level.size() + 1];
			arrState[0] = "Select";
			for (i = 0; i < level.size(); i++) {
				arrState[i + 1] = level.get(i).getLevel();
			}
			adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_checked, arrState);
			spin_levelgkp.setAdapter(adapter);
			spin_levelgkp.setEnabled(true);
			spin_levelgkp.setClickable(true);
			spin_levelgkp.setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					if (arg2 > 0) {
						// Stored for fillSession, which looks up sessions by subject and level
						// text.
						sLevel = String.valueOf(level.get(arg2 - 1).getLevel());
						fillSession();
						if (gkpactivity != null && gkpactivity.size() > 0) { 
							// While editing, the saved session is re-selected after every level
							// change.
							spin_session.setSelection(returnSessionID((String.valueOf(gkpactivity.get(0).getSession())),(String.valueOf(gkpactivity.get(0).getLevelID())),gkpactivity.get(0).getSubjectID()));
						}
					} else {
						sLevel = "";
						fillSession();
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});

		} else {
			spin_levelgkp.setSelection(0);
			spin_levelgkp.setEnabled(false);
			spin_levelgkp.setClickable(false);
		}
	}

	/**
	 * Rebuilds the session spinner from sessions for SubjectID and sLevel; with none, the spinner
	 * is disabled.
	 */
	public void fillSession() {
		int i = 0;
		session = dataprovider.getmstGKPDeatilsSession(SubjectID, sLevel);
		if (session != null && session.size() > 0) {
			String[] arrsessionno = new String[session.size() + 1];
			arrsessionno[0] = "Select";
			for (i = 0; i < session.size(); i++) {
				arrsessionno[i + 1] = session.get(i).getNoofLevel();
			}
			adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_checked, arrsessionno);
			spin_session.setAdapter(adapter);
			spin_session.setEnabled(true);
			spin_session.setClickable(true);
			spin_session.setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					try {
						String strmaintypeid = "";
						int maintypeid = 0;
						if (arg2 > 0) {
							// The MainTypeID of the chosen session decides the session-type
							// choices: 1 Main, 2 Revision, 3 both; other values or "Select" leave
							// the session-type spinner unchanged.
							String strmaintype = "Select MainTypeID from mstGKPDeatils where SubjectID="
									+ SubjectID
									+ " and Level='"
									+ sLevel
									+ "' and Nooflevel='"
									+ session.get(arg2 - 1).getNoofLevel()
									+ "'";
							String strid = dataprovider
									.getRecord(strmaintype);
							strmaintypeid = strid;
						}
						if (strmaintypeid.length() > 0 && strmaintypeid != ""
								&& strmaintypeid != null &&  !strmaintypeid.equalsIgnoreCase(null)) {
							maintypeid = Integer.valueOf(strmaintypeid);
						}
						if (maintypeid == 1) {
							fillSessionType(1);
						} else if (maintypeid == 2) {
							fillSessionType(2);
						} else if (maintypeid == 3) {
							fillSessionType(3);
						}
						if (gkpactivity != null && gkpactivity.size() > 0) {
							// While editing, the saved session-type position is restored each time
							// a session is selected.
							spin_sessiontype.setSelection((gkpactivity.get(0).getSessionType()));
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});

		} else {
			spin_session.setSelection(0);
			spin_session.setEnabled(false);
			spin_session.setClickable(false);
		}
	}

	/**
	 * Builds the session-type list; the saved value is the position, so position 1 means "Main
	 * Session" for types 1 and 3 but "Revision Session" for type 2.
	 */
	public void fillSessionType(int maintypeid) {
		ArrayList<String> a = new ArrayList<String>();
		if (maintypeid == 0) {
			a.add("Select");
		} else if (maintypeid == 1) {
			a.add("Select");
			a.add("Main Session");
		} else if (maintypeid == 2) {
			a.add("Select");
			a.add("Revision Session");
		} else if (maintypeid == 3) {
			a.add("Select");
			a.add("Main Session");
			a.add("Revision Session");
		}
		// An unknown maintypeid leaves the list empty and the spinner keeps its previous adapter.
		if (a.size() > 0) {
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_checked, a);
			spin_sessiontype.setAdapter(adapter);
		}

	}

	/**
	 * Collects the form, looks up the master-table ID for subject, level and session, then inserts
	 * or updates the school-activity row and the GKP row and shows the save confirmation.
	 */
	public void saveGKP() {
		String date = tv_datefiltergkp.getText().toString();
		String noofLevel = "";
		String Level = "";
		if (spin_levelgkp.getSelectedItemPosition() > 0) {
			Level = String.valueOf(spin_levelgkp.getSelectedItem());
		}

		if (spin_session.getSelectedItemPosition() > 0) {
			noofLevel = String.valueOf(spin_session.getSelectedItem());
		}
		String strid = "0";
		int id = 0;
		// id stays 0 when no master row matches.
		String strgradeid = "Select ID from mstGKPDeatils where SubjectID="
				+ SubjectID + " and Level='" + Level + "' and Nooflevel='"
				+ noofLevel + "'";
		String iid = dataprovider.getRecord(strgradeid);
		strid = iid;
		if (strid.length() > 0 && strid != "" && strid != null) {
			id = Integer.valueOf(strid);
		}
		int Session = 0;
		// Session is the session-type spinner position, 0 for "Select".
		if (spin_sessiontype.getSelectedItemPosition() > 0) {
			Session = spin_sessiontype.getSelectedItemPosition();
		}
		int gkptb = 0;
		int gkpfc = 0;
		// The radio group allows one checked button, so at most one of gkptb and gkpfc is 1.
		int selectedid = radioGKP.getCheckedRadioButtonId();
		if (selectedid == gkpradiotb.getId()) {
			gkptb = 1;
		} else if (selectedid == gkpradiofc.getId()) {
			gkpfc = 1;
		}
		String guidschoolno = "";
		// An existing school-activity GUID in Global is updated (flag "o"); otherwise a new random
		// GUID is created, kept in Global for later GKP rows and the delete check, and flag is set
		// to "n".
		if (global.getSchoolActivityUpdateID() != null
				&& global.getSchoolActivityUpdateID().length() != 0) {
			guidschoolno = global.getSchoolActivityUpdateID();
			flag = "o";
			dataprovider.getSaveUpdateSchoolGKP(String.valueOf(guidschoolno),gkptb,gkpfc,global.getsGlobalVillage(),global.getsGlobalSchoolDate(),formattedDate,global.getsGlobalSchool(),global.getSglobalUser());
		} else {
			guidschoolno = Validate.random();
			flag = "n";
			global.setSchoolActivityUpdateID(guidschoolno);
			dataprovider.getSaveSchoolGKP(String.valueOf(guidschoolno),gkptb,gkpfc,global.getsGlobalVillage(),global.getsGlobalSchoolDate(),formattedDate,global.getsGlobalSchool(),global.getSglobalUser());
		}
		// An existing GKP GUID updates that row; otherwise a new GUID is stored in Global so a
		// later delete or edit on this screen refers to it.
		if (global.getsGlobalGKP() != null
				&& global.getsGlobalGKP().length() != 0) {

			String GUID_GKP = global.getsGlobalGKP();
			dataprovider.getGKPUpdate(String.valueOf(GUID_GKP), gkptb,gkpfc,noofLevel,Level,SubjectID,global.getsGlobalVillage(),date,global.getsGlobalSchool(),global.getSglobalUser(),formattedDate,guidschoolno,id,Session);
			// On the update path the school-activity row is updated again after the GKP update.
			dataprovider.getSaveUpdateSchoolGKP(String.valueOf(guidschoolno),gkptb,gkpfc,global.getsGlobalVillage(),global.getsGlobalSchoolDate(),formattedDate,global.getsGlobalSchool(),global.getSglobalUser());
			CustomAlertSave(getResources().getString(R.string.savesuccessfully));
		} else {
			String GUID_GKP = Validate.random();
			global.setsGlobalGKP(GUID_GKP);
			// The insert also receives flag, so the stored row records whether its school-activity
			// row was new or reused.
			dataprovider.getSaveGKPInsert(String.valueOf(GUID_GKP),gkptb,gkpfc,noofLevel,Level,SubjectID,global.getsGlobalVillage(),date,global.getsGlobalSchool(),global.getSglobalUser(),formattedDate,guidschoolno,flag,id,Session);
			CustomAlertSave(getResources().getString(R.string.savesuccessfully));
		}

	}

	/**
	 * Maps a subject ID to a spinner position as list index plus one, scanning from list index 1;
	 * with no match it returns 0.
	 */
	public int returnSubjectID(int id) {
		int subid = 0;
		subject = dataprovider.getmstSubject(global.getiGlobalLangID());
		if (subject != null && subject.size() > 0) {
			for (int i = 1; i < subject.size(); i++) {
				int subID = subject.get(i).getSubjectID();
				if (id == subID) {
					subid = i + 1;
				}
			}
		}

		return subid;
	}

	/**
	 * Maps a subject ID to its spinner position (index plus one); the last match wins and 0 means
	 * not found, which selects "Select".
	 */
	public int returnSub(int id) {
		int subid = 0;
		subject = dataprovider.getmstSubject(global.getiGlobalLangID());
		if (subject != null && subject.size() > 0) {
			int i = 0;
			for (i = 0; i < subject.size(); i++) {
				int subID = subject.get(i).getSubjectID();
				if (id == subID) {
					subid = i + 1;
				}
			}
		}

		return subid;
	}

	/**
	 * Reloads the level list for subid, replacing the level field, and returns the position of the
	 * level text matched case-insensitively, or 0.
	 */
	public int returnLevelID(String id,int subid) {
		int stateid = 0;
		level = dataprovider.getmstGKPDeatilsLevel(subid);
		if (level != null && level.size() > 0) {
			int i = 0;
			for (i = 0; i < level.size(); i++) {
				if (id.equalsIgnoreCase(String.valueOf(level.get(i).getLevel()))) {
					stateid = i + 1;
				}
			}
		}

		return stateid;
	}

	/**
	 * Reloads sessions for the given subject and level, replacing the session field, and returns
	 * the position of the matching session text, or 0.
	 */
	public int returnSessionID(String id,String ilevel,Integer iSubject) {
		int stateid = 0;
		session = dataprovider.getmstGKPDeatilsSession(iSubject,ilevel);
		if (session != null && session.size() > 0) {
			int i = 0;

			id.split(" ");
			for (i = 0; i < session.size(); i++) {
				if (String.valueOf(id).equalsIgnoreCase(
						String.valueOf(session.get(i).getNoofLevel()))) {
					stateid = i + 1;
				}
			}
		}

		return stateid;
	}
	
	/**
	 * Takes the second space-separated token of id as a number and returns it when it lies between
	 * 1 and the session count; "Recap 2" with three sessions gives 2. id must contain a space or
	 * parts[1] throws.
	 */
	public int returnSessionTypeID(String id,String ilevel,Integer iSubject) {
		int stateid = 0;
		session = dataprovider.getmstGKPDeatilsSession(iSubject,ilevel);
		if (session != null && session.size() > 0) {
			

			String[] parts = id.split(" ");
			String part2 = parts[1];
			for (int i = 1; i <= session.size(); i++) {
				if (String.valueOf(part2).equalsIgnoreCase(
						String.valueOf(i))) {
					stateid = i;
				}
			}
		}

		return stateid;
	}

	/**
	 * The back key does nothing here; the close button is the way back to Gkp_list.
	 */
	@Override
	public void onBackPressed() {

	}

}
