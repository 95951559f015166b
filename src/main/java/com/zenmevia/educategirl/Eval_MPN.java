/*
 * Shows an evaluation screen with a custom title bar and seven grids, after first applying the
 * language code stored in the application's Global object. onCreate sets the locale, builds the
 * window, looks up each grid and then fills them in order. Each fill method binds a
 * MP_Adapter_Wordgrid over the shared gkpactivity list, but only when that list holds items.
 * Pressing back ends this screen and opens Data_Collection.
 */
package com.zenmevia.educategirl;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.TableRow;
import android.widget.TextView;

import com.zenmevia.adapter.MP_Adapter_Wordgrid;
import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.object.GKP_Questions;

import java.util.ArrayList;
import java.util.Locale;

public class Eval_MPN extends Activity {
	TableRow rowbackdate;
	DataProvider dataprovider;
	String dateString = "";
	Global g;
	Locale myLocale;
	TextView tVTitleBarName;
	String[] fly = { "5", "0", "3", "9", "2" };
	String[] sight = { "99", "50", "44", "71", "12" };
	String[] phrase = { "56", "20", "16", "4", "78" };
	String[] sentence = { "24<42", "83>96", "10<100", "53=53", "69>16" };
	String[] afterbefor = { "70,71,72", "97,98,99", "0,1,2", "79,80,81",
			"34,35,36" };
	String[] oddeven = { "1-even", "5-odd", "9-odd", "8-even", "4-even" };
	String[] numbervalue = { "12 caps", "18 balls", "0", "5 fishes", "8 cups" };
	GridView wordgrid1, wordgrid2, wordgrid3, wordgrid4, wordgrid5, wordgrid6,
			wordgrid7;
	/**
	 * Data source for all seven grids; the same list instance is handed to every adapter, so a
	 * change to it shows in each grid that was bound to it.
	 */
	public ArrayList<GKP_Questions> gkpactivity = new ArrayList<GKP_Questions>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before the layout is inflated so that the title string and layout resources are
		// looked up under the chosen locale.
		changeLang();
		// Android requires window features to be requested before content is set; calling this
		// after setContentView throws.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.eval_mpn);
		// The title layout is attached only after the content exists; it supplies the
		// tVTitleBarName view looked up next.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.title);
		tVTitleBarName = (TextView) findViewById(R.id.tVTitleBarName);
		tVTitleBarName.setVisibility(View.VISIBLE);
		tVTitleBarName
				.setText(getResources().getString(R.string.evall1));
		dataprovider = new DataProvider(this);
		g = (Global) getApplication();
		wordgrid1 = (GridView) findViewById(R.id.wordgrid1);
		wordgrid2 = (GridView) findViewById(R.id.wordgrid2);
		wordgrid3 = (GridView) findViewById(R.id.wordgrid3);
		wordgrid4 = (GridView) findViewById(R.id.wordgrid4);
		wordgrid5 = (GridView) findViewById(R.id.wordgrid5);
		wordgrid6 = (GridView) findViewById(R.id.wordgrid6);
		wordgrid7 = (GridView) findViewById(R.id.wordgrid7);
		fillword1();
		fillword2();
		fillword3();
		fillword4();
		fillword5();
		fillword6();
		fillword7();
	}

	/**
	 * When the list is null or empty no adapter is set, so the grid keeps its previous adapter,
	 * which is none on a fresh create.
	 */
	public void fillword1() {

		if (gkpactivity != null
				&& gkpactivity.size() > 0) {

			wordgrid1.setAdapter(new MP_Adapter_Wordgrid(Eval_MPN.this,
					gkpactivity));
		}
	}

	/**
	 * Same rule as fillword1, applied to wordgrid2; fillword3 through fillword7 repeat it for
	 * their own grids.
	 */
	public void fillword2() {

		if (gkpactivity != null
				&& gkpactivity.size() > 0) {

			wordgrid2.setAdapter(new MP_Adapter_Wordgrid(Eval_MPN.this,
					gkpactivity));
		}
	}

	public void fillword3() {

		if (gkpactivity != null
				&& gkpactivity.size() > 0) {

			wordgrid3.setAdapter(new MP_Adapter_Wordgrid(Eval_MPN.this,
					gkpactivity));
		}
	}

	public void fillword4() {

		if (gkpactivity != null
				&& gkpactivity.size() > 0) {

			wordgrid4.setAdapter(new MP_Adapter_Wordgrid(Eval_MPN.this,
					gkpactivity));
		}
	}

	public void fillword5() {

		if (gkpactivity != null
				&& gkpactivity.size() > 0) {

			wordgrid5.setAdapter(new MP_Adapter_Wordgrid(Eval_MPN.this,
					gkpactivity));
		}
	}

	public void fillword6() {

		if (gkpactivity != null
				&& gkpactivity.size() > 0) {

			wordgrid6.setAdapter(new MP_Adapter_Wordgrid(Eval_MPN.this,
					gkpactivity));
		}
	}

	public void fillword7() {

		if (gkpactivity != null
				&& gkpactivity.size() > 0) {

			wordgrid7.setAdapter(new MP_Adapter_Wordgrid(Eval_MPN.this,
					gkpactivity));
		}
	}

	/**
	 * An empty language code returns early and keeps the current locale. Any other code becomes
	 * both the default Locale and the locale of a new Configuration pushed into the base context's
	 * resources, so only resources fetched afterwards use it.
	 */
	public void changeLang() {
		Global g = (Global) getApplication();
		String sGlobalCHangeLangString = g.getsGlobalCHangeLangString();
		if (sGlobalCHangeLangString.equalsIgnoreCase("")) {
			return;
		}
		myLocale = new Locale(sGlobalCHangeLangString);
		Locale.setDefault(myLocale);
		Configuration config = new Configuration();
		config.locale = myLocale;
		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());

	}

	/**
	 * Same steps as the no-argument overload, but the caller passes the language code.
	 */
	public void changeLang(String lang) {

		if (lang.equalsIgnoreCase(""))
			return;
		myLocale = new Locale(lang);/* set language */
		Locale.setDefault(myLocale);
		Configuration config = new Configuration();
		config.locale = myLocale;
		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The new screen is started from this activity's context just after it is finished.
		Intent in = new Intent(Eval_MPN.this, Data_Collection.class);
		finish();
		startActivity(in);
	}
}
