/*
 * Records or edits one school activity update. onCreate fills a "Bal" lookup spinner and two
 * checkbox grids from DataProvider and sets the date to today. When the Global application object
 * already holds an update ID, showdataSchoolActivity then loads that record over these defaults.
 * On submit, saveData joins the ticked grid IDs into comma-separated strings, turns the checkboxes
 * into 0/1 flags and parses the two count fields. With no ID it calls saveSchoolData under
 * max(UID)+1 and stores that ID back in Global; with an ID it passes the values to
 * getSchoolActivityUpdate. The shared lookup field is reloaded by every lookup helper, and their
 * position arithmetic depends on the "Select" entry that fillCombo puts at index 0.
 */
package com.zenmevia.educategirl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.zenmevia.adapter.VillageActivity_Adapter1;
import com.zenmevia.adapter.VillageActivity_Adapter2;
import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.object.MSTtopicDiscuss;
import com.zenmevia.object.TBl_MstSchool;
import com.zenmevia.object.Tbl_SchoolActivityUpdate;
import com.zenmevia.object.Tbl_mstLookup;
import com.zenmevia.object.mst5Village;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Screen state lives in view fields bound once in onCreate. Both the Close button and Back finish
 * this screen and open School_Update_List.
 */
public class SchoolActivityUpdate extends Activity {

	Button  btn_close, btn_sumit;
	TextView date,tVTitleBarName;
	ArrayAdapter<String> adapter;
	Global g;
	TableRow rowscrolldown;
	Button btnscrollup, btnscrolldown;
	DatePicker datetext;
	EditText smctotaltrained, smcfemale;
	CheckBox checksacupdate, checkschoolinfocamp, checkretannualdata,
			checkspiannualdata, checkspretest, checkposttest;
	ScrollView scrollview6;
	DataProvider dataprovider;
	Dialog datepic;
	Spinner spin_balsabha, spin_school;
	/**
	 * Comma-separated topic IDs from a saved record, handed to the grid adapters. They stay empty
	 * until showdataSchoolActivity finds a record.
	 */
	String sValues = "", sValues2 = "";
	GridView grid_cltactivity, grid_cltgroup;
	public ArrayList<TBl_MstSchool> mtschool = new ArrayList<TBl_MstSchool>();
	public ArrayList<MSTtopicDiscuss> topicDiscuss = new ArrayList<MSTtopicDiscuss>();
	/**
	 * Overwritten on each call to fillCombo, returnID and returnposition, so it holds whichever
	 * lookup group was read last.
	 */
	public ArrayList<Tbl_mstLookup> lookup = new ArrayList<Tbl_mstLookup>();
	public ArrayList<mst5Village> village = new ArrayList<mst5Village>();
	public ArrayList<Tbl_SchoolActivityUpdate> school = new ArrayList<Tbl_SchoolActivityUpdate>();

	/**
	 * Rebuilt from scratch on every saveData call, so ticks removed since an earlier submit do not
	 * carry over.
	 */
	String activity = "", group = "";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A custom title has to be requested before setContentView; requesting it afterwards makes
		// Android throw.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.school_activity_update);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.title);
		tVTitleBarName = (TextView) findViewById(R.id.tVTitleBarName);
		tVTitleBarName.setVisibility(View.VISIBLE);
		tVTitleBarName.setText(getResources().getString(
				R.string.schoolau));

		dataprovider = new DataProvider(this);
		g = (Global) getApplication();

		this.spin_balsabha = (Spinner) findViewById(R.id.balsabha);
		this.spin_school = (Spinner) findViewById(R.id.sclenroll);

		this.date = (TextView) findViewById(R.id.seldate);

		this.checkschoolinfocamp = (CheckBox) findViewById(R.id.checkschoolinfocamp);
		this.checkretannualdata = (CheckBox) findViewById(R.id.checkretannualdata);
		this.checkspiannualdata = (CheckBox) findViewById(R.id.checkspiannualdata);
		this.checkspretest = (CheckBox) findViewById(R.id.checkspretest);
		this.checkposttest = (CheckBox) findViewById(R.id.checkposttest);
		this.checksacupdate = (CheckBox) findViewById(R.id.checksacupdate);
		this.smctotaltrained = (EditText) findViewById(R.id.smctotaltrained);
		this.smcfemale = (EditText) findViewById(R.id.smcfemale);
		this.grid_cltactivity = (GridView) findViewById(R.id.cltactivity);
		this.grid_cltgroup = (GridView) findViewById(R.id.cltgroup);

		this.btn_sumit = (Button) findViewById(R.id.btn_sumit);
		this.scrollview6 = (ScrollView) findViewById(R.id.scrollView1);
		this.btnscrolldown = (Button) this.findViewById(R.id.scrolldown);
		this.btnscrollup = (Button) this.findViewById(R.id.scrollup);
		this.btn_close = (Button) findViewById(R.id.btn_close);
		this.rowscrolldown = (TableRow) this.findViewById(R.id.rowscrolldown);

		// The grids are first built with empty value strings. showdataSchoolActivity, called
		// further down, rebuilds them from the saved record when there is one.
		fillCombo("Bal", spin_balsabha);
		fillagenda2(sValues2);
		fillagenda1(sValues, null);

		// The form opens on today's date in dd-MM-yyyy, the same pattern the picker parses and
		// writes, so the two stay compatible.
		final Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
		String formattedDate = df.format(c.getTime());
		date.setText(formattedDate);

		date.setOnClickListener(new OnClickListener() {
			public void onClick(final View v) {
				Configuration config = new Configuration();
				getBaseContext().getResources().updateConfiguration(config,
						getBaseContext().getResources().getDisplayMetrics());
				datepic = new Dialog(v.getContext(), R.style.CustomTheme1);
				Window window = datepic.getWindow();
				// The picker dialog is sized to 450 by 450 pixels whatever the screen density.
				window.setLayout(450, 450);
				window.requestFeature(Window.FEATURE_NO_TITLE);

				datepic.setContentView(R.layout.datepicker);

				Button button = (Button) datepic.findViewById(R.id.set);
				Button cancel = (Button) datepic.findViewById(R.id.cancle);

				Button clear = (Button) datepic.findViewById(R.id.clear);
				clear.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						date.setText("");
						datepic.dismiss();
					}
				});

				cancel.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						datepic.dismiss();
					}
				});

				datetext = (DatePicker) datepic.findViewById(R.id.idfordate);
				// Dates after the current moment cannot be picked.
				datetext.setMaxDate(System.currentTimeMillis());
				// The calendar is set from the field's text, so the picker opens on the date shown
				// in the field; text that does not parse leaves it on today's date.
				if (date != null && date.getText() != ""
						&& date.getText().toString().length() > 0) {
					SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy",
							Locale.US);
					Calendar calendar = Calendar.getInstance(Locale.US);
					try {
						calendar.setTime(sdf.parse(date.getText().toString()));
					} catch (ParseException e) {
					}

					int year = calendar.get(Calendar.YEAR);
					int month = calendar.get(Calendar.MONTH);
					int day = calendar.get(Calendar.DAY_OF_MONTH);

					datetext.init(year, month, day, null);

				}
				// Set writes the picked date back in dd-MM-yyyy so the next time the dialog opens,
				// the field parses again.
				button.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						final String[] Months = { "01", "02", "03", "04", "05",
								"06", "07", "08", "09", "10", "11", "12" };

						int day = datetext.getDayOfMonth();
						int month = datetext.getMonth();
						int year = datetext.getYear();
						// Months maps the 0-based picker month to two digits, and the day is
						// zero-padded: day 5, month index 2 gives "05-03-" followed by the year.
						final String date1 = (((day < 10 ? "0" + day : String.valueOf(day)) + "-" + Months[month] + "-" + year));
						date.setText(date1);
						Calendar cal = Calendar.getInstance();
						int year1 = cal.get(Calendar.YEAR);
						int month1 = cal.get(Calendar.MONTH) + 1;
						int day1 = cal.get(Calendar.DAY_OF_MONTH);
						if (month1 > month + 1) {
							Integer.valueOf(year);
						} else {
							Integer.valueOf(year);
						}
						datepic.dismiss();
					}
				});
				datepic.show();
			}

		});

		// finish runs before startActivity, so this screen is not left on the back stack under the
		// list.
		btn_close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(SchoolActivityUpdate.this,
						School_Update_List.class);
				finish();
				startActivity(i);
			}
		});
		btn_sumit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				saveData();
			}
		});
		// Runs after the defaults are in place, so a stored record replaces today's date and the
		// empty grids.
		showdataSchoolActivity();
		// The two scroll buttons swap visibility, so only the one that moves away from the current
		// end is shown.
		btnscrolldown.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				scrollview6.fullScroll(ScrollView.FOCUS_DOWN);
				btnscrollup.setVisibility(View.VISIBLE);
				btnscrolldown.setVisibility(View.GONE);
			}

		});
		btnscrollup.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				scrollview6.fullScroll(ScrollView.FOCUS_UP);
				btnscrollup.setVisibility(View.GONE);
				btnscrolldown.setVisibility(View.VISIBLE);

			}
 

		});

	}

	/**
	 * Maps 2 to a missing-school message, 3 to a missing-date message and 4 to a date-exists
	 * message, each moving focus to the related view. Any other ID shows nothing.
	 */
	public void showAlert(int alertid) {
		if (alertid == 2) {
			CustomAlertSpinner(getResources().getString(R.string.entersscl),
					spin_school);
			spin_school.requestFocus();
		} else if (alertid == 3) {
			CustomAlertText(getResources().getString(R.string.seldate), date);
			date.requestFocus();
		} else if (alertid == 4) {
			CustomAlertSpinner(
					getResources().getString(R.string.dateexistchange),
					spin_school);
			spin_school.requestFocus();
		}

	}

	/**
	 * Only the message is used. Focus on the related view is set by the caller after the dialog is
	 * shown.
	 */
	public void CustomAlertSpinner(String msg, final Spinner spinner) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialogoklayout, null, false);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(layout);
		// The background is fully transparent, so only the inflated layout is visible behind
		// the message.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		TextView txtmsg = (TextView) dialog.findViewById(R.id.txt_alert_message);
		txtmsg.setText(msg);
		Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();

	}

	/**
	 * Same dialog as CustomAlertSpinner, taking a TextView target for the date field. Focus is
	 * likewise left to the caller.
	 */
	public void CustomAlertText(String msg, final TextView spinner) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialogoklayout, null, false);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(layout);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		TextView txtmsg = (TextView) dialog.findViewById(R.id.txt_alert_message);
		txtmsg.setText(msg);
		Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();

	}

	/**
	 * Reads the whole form and writes it to the database. A second submit on the same screen
	 * reuses the ID stored in Global by the first.
	 */
	public void saveData() {

		// for check checked value of grid
		GridView ll = grid_cltactivity;

		// getCount is 0 when fillagenda1 set no adapter, so the loop and its cast are skipped in
		// that case.
		int l = ll.getCount();

		int i;
		int it1 = 0;
		activity = "";

		// The ticks are read from the adapter, which keeps every row's, so rows scrolled out of
		// sight count too.
		for (i = 0; i < l; i++) {
			VillageActivity_Adapter1 rw = (VillageActivity_Adapter1) ll.getAdapter();

			int t1 = rw.getTopicDiscuss().get(i).getTopicDIscussID();

			if (rw.getTicked()[i]) {
				// it1 is 0 only until the first tick is found, which decides between starting the
				// string and appending to it. Ticks on topic IDs 3 and 7 give "3,7".
				if (it1 == 0) {
					it1 = t1;
					activity = String.valueOf(it1);
				} else {
					it1 = t1;
					activity = activity + "," + it1;
				}

			}

		}

		GridView g2 = grid_cltgroup;

		int mm = g2.getCount();

		int j;
		int it2 = 0;
		group = "";

		// Same joining as the activity grid, applied to the group grid's adapter and its ticks.
		for (j = 0; j < mm; j++) {
			VillageActivity_Adapter2 rw = (VillageActivity_Adapter2) g2.getAdapter();

			int t1 = rw.getTopicDiscuss().get(j).getTopicDIscussID();

			if (rw.getTicked()[j]) {
				if (it2 == 0) {
					it2 = t1;
					group = String.valueOf(it2);
				} else {
					it2 = t1;
					group = group + "," + it2;
				}

			}

		}

		// Each checkbox is stored as 1 when ticked and 0 otherwise. showdataSchoolActivity ticks a
		// box only when the stored value is exactly 1.
		int schoolinfocamp = checkschoolinfocamp.isChecked() ? 1 : 0;
		int retannualdata = checkretannualdata.isChecked() ? 1 : 0;
		int spiannualdata = checkspiannualdata.isChecked() ? 1 : 0;
		int pretest = checkspretest.isChecked() ? 1 : 0;
		int posttest = checkposttest.isChecked() ? 1 : 0;
		int sacUpdate = checksacupdate.isChecked() ? 1 : 0;

		int smcTotalTrained = 0, smcFemaleTrained = 0;
		// A blank count field is saved as 0. showdataSchoolActivity shows a stored 0 as blank
		// again.
		if (smctotaltrained.getText().toString().length() > 0) {
			smcTotalTrained = Integer.valueOf(smctotaltrained.getText()
					.toString());
		}
		if (smcfemale.getText().toString().length() > 0) {
			smcFemaleTrained = Integer.valueOf(smcfemale.getText().toString());
		}

		// Spinner position 0 is "Select" and becomes lookup code 0; see returnID.
		int balsabha = returnID("Bal", spin_balsabha.getSelectedItemPosition());
		String dates = date.getText().toString();

		// A null or empty ID in Global means this screen has not saved a record yet.
		if (g.getSchoolActivityUpdateID() == null
				|| g.getSchoolActivityUpdateID().length() == 0) {

			// The new ID is one above the current maximum UID. A maximum of 12 gives "13", which
			// is stored in Global before saving so the next submit takes the else branch.
			int i1 = dataprovider
					.getMaxRecord("select  max(UID) from SchoolActivityUpdate");
			int si = i1 + 1;
			String s3 = String.valueOf(si);
			g.setSchoolActivityUpdateID(s3);
			dataprovider.saveSchoolData(String.valueOf(si), schoolinfocamp,
					retannualdata, spiannualdata, smcTotalTrained,
					smcFemaleTrained, balsabha, pretest, posttest, activity,
					group, sacUpdate, dates, "");

		} else {
			String id = g.getSchoolActivityUpdateID();
			dataprovider.getSchoolActivityUpdate(String.valueOf(id),
					schoolinfocamp, retannualdata, spiannualdata,
					smcTotalTrained, smcFemaleTrained, balsabha, pretest,
					posttest, activity, group, sacUpdate, dates, "");
		}

	}

	public void Customdateexist(String msg) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialogoklayout, null, false);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(layout);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		TextView txt = (TextView) dialog.findViewById(R.id.txt_alert_message);
		txt.setText(msg);
		Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Converts a spinner position into a lookup code by rereading the same lookup group that
	 * fillCombo used. Position 0 ("Select") returns 0, and position 2 returns the code of lookup
	 * entry 1. This relies on the list coming back in the same order as when the spinner was
	 * filled.
	 */
	public int returnID(String loknmae, int posi) {
		int id = 0;
		lookup = dataprovider
				.getTbl_mstLookup(loknmae, g.getiGlobalLangID());
		if (posi > 0) {
			id = lookup.get(posi - 1).getLookupCode();
		}
		return id;

	}

	public void CustomAlertSave(String msg) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialogoklayout, null, false);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(layout);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		TextView txtmsg = (TextView) dialog.findViewById(R.id.txt_alert_message);
		txtmsg.setText(msg);
		Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Builds spinner items with "Select" first and the lookup descriptions after it, so 3 lookup
	 * rows give 4 items. Each description sits one index above its lookup entry, which is the
	 * offset returnID and returnposition undo.
	 */
	public void fillCombo(String lolname, Spinner spin) {
		int i, size = 0;
		lookup = dataprovider
				.getTbl_mstLookup(lolname, g.getiGlobalLangID());
		size = lookup.size();
		if (lookup != null) {
			String[] arrayspinner = new String[size + 1];
			arrayspinner[0] = "Select";
			for (i = 0; i < lookup.size(); i++) {
				arrayspinner[i + 1] = lookup.get(i).getDescription();
			}
			adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_checked, arrayspinner);
			spin.setAdapter(adapter);
		}
	}

	/**
	 * Builds the activity grid from DataProvider's activity topics and passes value to the
	 * adapter. When there are no topics, no new adapter is set and the grid keeps whatever it had.
	 */
	public void fillagenda1(String value, EditText text) {
		topicDiscuss = dataprovider.getMSTtopicDiscussactivity();
		if (topicDiscuss != null && topicDiscuss.size() > 0) {
			VillageActivity_Adapter1 adapter = new VillageActivity_Adapter1(
					SchoolActivityUpdate.this, topicDiscuss, value);
			grid_cltactivity.setAdapter(adapter);
		}
	}

	/**
	 * Same as fillagenda1 for the group topics. Both assign topicDiscuss, so that field holds
	 * whichever list was loaded last.
	 */
	public void fillagenda2(String value) {
		topicDiscuss = dataprovider.getMSTtopicDiscussgroup();
		if (topicDiscuss != null && topicDiscuss.size() > 0) {
			VillageActivity_Adapter2 adapter = new VillageActivity_Adapter2(
					SchoolActivityUpdate.this, topicDiscuss, value);
			grid_cltgroup.setAdapter(adapter);
		}
	}

	/**
	 * Loads the record whose ID Global holds; only the first row returned is used. When nothing
	 * comes back, the form keeps its defaults: today's date, nothing ticked, blank counts and
	 * "Select".
	 */
	public void showdataSchoolActivity() {
		school = dataprovider.getTbl_SchoolActivityUpdate(g.getSchoolActivityUpdateID());
		if (school != null && school.size() > 0) {
			date.setText(school.get(0).getActivityDate());
			if (school.get(0).getSchoolInformationCampaign() == 1) {
				checkschoolinfocamp.setChecked(true);
			}
			if (school.get(0).getRetentionAnnualData() == 1) {
				checkretannualdata.setChecked(true);
			}
			if (school.get(0).getSIPAnnualData() == 1) {
				checkspiannualdata.setChecked(true);
			}
			if (school.get(0).getPreTest() == 1) {
				checkspretest.setChecked(true);
			}
			if (school.get(0).getPostTest() == 1) {
				checkposttest.setChecked(true);
			}
			if (school.get(0).getSACUpdate() == 1) {
				checksacupdate.setChecked(true);
			}
			// Zero counts show as blank, matching saveData, which stores a blank field as 0.
			if (school.get(0).getSMCTotalMembersTrained() != 0) {
				smctotaltrained.setText(String.valueOf(school.get(0)
						.getSMCTotalMembersTrained()));
			} else {
				smctotaltrained.setText("");
			}
			if (school.get(0).getSMCFemalesTrained() != 0) {
				smcfemale.setText(String.valueOf(school.get(0)
						.getSMCFemalesTrained()));
			} else {
				smcfemale.setText("");
			}

			// The saved ID strings are turned into strings and passed to the grid rebuilds below,
			// which replace the empty-valued adapters set in onCreate.
			sValues = String.valueOf(school.get(0)
					.getCLTImplementationActivity());
			sValues2 = String.valueOf(school.get(0)
					.getCLTImplementationGroup());
			fillagenda2(sValues2);
			fillagenda1(sValues, null);
			spin_balsabha.setSelection(returnposition("Bal", school.get(0)
					.getBalsabha()));
		}
	}

	/**
	 * The reverse of returnID: it finds the spinner position of a stored lookup code. A code
	 * matching lookup entry 1 gives position 2, and no match gives 0 ("Select"). The loop keeps
	 * going after a match, so if a code appears twice, its last occurrence wins.
	 */
	public int returnposition(String lod, int balsabha) {
		int selval = 0;
		lookup = dataprovider
				.getTbl_mstLookup(lod, g.getiGlobalLangID());
		for (int i = 0; i < lookup.size(); i++) {
			if (balsabha == lookup.get(i).getLookupCode()) {
				selval = i + 1;
			}
		}
		return selval;
	}

	/**
	 * Back behaves like the Close button: it finishes this screen and opens School_Update_List.
	 */
	public void onBackPressed() {
		super.onBackPressed();
		Intent i = new Intent(SchoolActivityUpdate.this,
				School_Update_List.class);
		finish();
		startActivity(i);
	}

}
