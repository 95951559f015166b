/*
 * Shows a second evaluation screen laid out like the first: four grids, each bound to questions
 * fetched from the data provider by a category label. It reuses the same four adapter classes, one
 * per grid, with category labels for letter case, vowels and consonant sounds. onCreate applies
 * the saved language before inflating the layout, so resources resolve in that locale, then fills
 * the grids one after another through the shared gkpactivity field. Back returns to
 * Data_Collection.
 */
package com.zenmevia.educategirl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.TableRow;
import android.widget.TextView;

import com.zenmevia.adapter.Eval_EL1_Adapter;
import com.zenmevia.adapter.Eval_EL1_Adapter2;
import com.zenmevia.adapter.Eval_EL1_Adapter3;
import com.zenmevia.adapter.Eval_EL1_Adapter4;
import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.object.GKP_Questions;

import java.util.ArrayList;
import java.util.Locale;

public class Eval_EPL extends Activity{
	TextView tVTitleBarName;
	
	Global g;
	 String dateString="";
	TableRow rowbackdate;
	 DataProvider dataprovider;
	 Locale myLocale;
	 
	 GridView wordgrid1,wordgrid2,wordgrid3,wordgrid4; 
	 /**
	  * Reassigned by every fill method, so it ends up holding the "Beginning Consonant Sound" list
	  * once onCreate finishes.
	  */
	 public ArrayList<GKP_Questions>  gkpactivity = new ArrayList<GKP_Questions>();
 
	
	 @Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Called before the layout is inflated so that eval_e_pl and the evalepl title string
			// are read in the chosen language.
			changeLang();

			// Has to precede setContentView; the custom title layout is applied right after it,
			// and tVTitleBarName exists only once that title layout is in place.
			requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	        setContentView(R.layout.eval_e_pl);
	        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
	        tVTitleBarName=(TextView)findViewById(R.id.tVTitleBarName);
	        tVTitleBarName.setVisibility(View.VISIBLE);
		      tVTitleBarName.setText(getResources().getString(R.string.evalepl));
		      dataprovider=new DataProvider(this);
		      g=((Global) this.getApplication());
		      
		      wordgrid1 = (GridView) findViewById(R.id.wordgrid1);
		      wordgrid2 = (GridView) findViewById(R.id.wordgrid2);
		      wordgrid3 = (GridView) findViewById(R.id.wordgrid3);
		      wordgrid4 = (GridView) findViewById(R.id.wordgrid4);
		      
		      
		      // The labels go unchanged to getGKP_Questions; grid N always receives the Nth label
		      // because each fillwordN is hard-wired to its own grid and adapter.
		      fillword1("Upper/lower case");
		      fillword2("Vowel");
		      fillword3("Ending Consonant Sound");
		      fillword4("Beginning Consonant Sound");
	 }
	 /**
	  * Queries one category and binds the result to the first grid; a null or empty list leaves
	  * the grid with no adapter.
	  */
	 public void fillword1(String department)
		{
			gkpactivity=dataprovider.getGKP_Questions(department);
		if (gkpactivity!=null && gkpactivity.size()>0)
			{	
			wordgrid1.setAdapter(new Eval_EL1_Adapter(this,gkpactivity));
			}
		}
	 
	 public void fillword2(String department)
		{
			gkpactivity=dataprovider.getGKP_Questions(department);
		if (gkpactivity!=null && gkpactivity.size()>0)
			{	
			wordgrid2.setAdapter(new Eval_EL1_Adapter2(this,gkpactivity));
			}
		}
	 
	 public void fillword3(String department)
		{
			gkpactivity=dataprovider.getGKP_Questions(department);
		if (gkpactivity!=null && gkpactivity.size()>0)
			{	
			wordgrid3.setAdapter(new Eval_EL1_Adapter3(this,gkpactivity));
			}
		}
	 public void fillword4(String department)
		{
			gkpactivity=dataprovider.getGKP_Questions(department);
		if (gkpactivity!=null && gkpactivity.size()>0)
			{	
			wordgrid4.setAdapter(new Eval_EL1_Adapter4(this,gkpactivity));
			}
		}
	 
	 public  void changeLang() {
			
			// Reads the language chosen elsewhere in the app from Global; an empty string means no
			// override, so the method returns and the device locale stays in force.
			String languageToLoad  =((Global) Eval_EPL.this.getApplication()).getsGlobalCHangeLangString();
			if(languageToLoad.equalsIgnoreCase("")){
				return;
			}
			// Sets both the JVM default locale and the base context's resource configuration, so
			// later getString calls and inflated layouts use the new language.
			myLocale = new Locale(languageToLoad); 
			Locale.setDefault(myLocale);
			android.content.res.Configuration config = new android.content.res.Configuration();
			config.locale = myLocale;
			getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		
		}
		
		/**
		 * Same locale switch as changeLang(), with the language code supplied by the caller.
		 */
		public  void changeLang(String languageToLoad) {
			
			if(languageToLoad.equalsIgnoreCase("")){
				return;
			}
			
			myLocale = new Locale(languageToLoad); 
			Locale.setDefault(myLocale);
			android.content.res.Configuration config = new android.content.res.Configuration();
			config.locale = myLocale;
			getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		
		}
		
		@Override
		public void onBackPressed() {
			// After the default back handling closes this screen, Data_Collection is started as a
			// fresh activity.
			super.onBackPressed();
			Intent  i = new Intent(this,Data_Collection.class);
			finish();
			startActivity(i);
		}
}
