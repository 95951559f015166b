/*
 * Builds an evaluation screen of four grids, each filled with the questions that the data provider
 * returns for one category label and shown through its own adapter class. onCreate first applies
 * the language stored on the Global application object, then sets up the custom title bar, looks
 * up the grids and calls the four fill methods in order. Each fill method replaces the shared
 * gkpactivity list with its own query result. Pressing back leaves this screen and opens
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

public class Eval_EL1 extends Activity{
	TextView tVTitleBarName;
	
	Global g;
	 String dateString="";
	TableRow rowbackdate;
	 DataProvider dataprovider;
	 Locale myLocale;
	 
	 GridView wordgrid1,wordgrid2,wordgrid3,wordgrid4; 
	 /**
	  * Holds whichever question list was fetched last; after onCreate that is the "Sentence"
	  * result, because each fill method reassigns it rather than adding to it.
	  */
	 public ArrayList<GKP_Questions>  gkpactivity = new ArrayList<GKP_Questions>();
 
	
	 @Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Runs before setContentView, so the layout and the title string below are resolved
			// with the chosen locale's resources.
			changeLang();

			// Must be called before setContentView, when Android fixes the window features; the
			// title layout can only be installed after the content view exists.
			requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	        setContentView(R.layout.eval_el1);
	        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
	        tVTitleBarName=(TextView)findViewById(R.id.tVTitleBarName);
	        tVTitleBarName.setVisibility(View.VISIBLE);
		      tVTitleBarName.setText(getResources().getString(R.string.evall1));
		      dataprovider=new DataProvider(this);
		      g=((Global) this.getApplication());
		      
		      wordgrid1 = (GridView) findViewById(R.id.wordgrid1);
		      wordgrid2 = (GridView) findViewById(R.id.wordgrid2);
		      wordgrid3 = (GridView) findViewById(R.id.wordgrid3);
		      wordgrid4 = (GridView) findViewById(R.id.wordgrid4);
		      
		      
		      // Each label is passed unchanged to getGKP_Questions as the key for one grid's
		      // questions, and the call order fixes which list gkpactivity holds at the end.
		      fillword1("Word Fly At");
		      fillword2("Sight words");
		      fillword3("Phrase");
		      fillword4("Sentence");
	 }
	 /**
	  * Fetches one category's questions into gkpactivity and binds them to the first grid; on a
	  * null or empty result no adapter is set and the grid stays blank.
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
			
			// An empty language string returns early and keeps the current locale. Any other
			// value, for example "en", becomes a new Locale that is made the JVM default and
			// written into the base context's resource configuration.
			String languageToLoad  =((Global) Eval_EL1.this.getApplication()).getsGlobalCHangeLangString();
			if(languageToLoad.equalsIgnoreCase("")){
				return;
			}
			myLocale = new Locale(languageToLoad); 
			Locale.setDefault(myLocale);
			android.content.res.Configuration config = new android.content.res.Configuration();
			config.locale = myLocale;
			getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		
		}
		
		/**
		 * Works like changeLang() but takes the language code from the caller instead of reading
		 * it from Global.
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
			// super.onBackPressed() already closes this activity; the new Intent then opens
			// Data_Collection on top of whatever the back stack held.
			super.onBackPressed();
			Intent  i = new Intent(this,Data_Collection.class);
			finish();
			startActivity(i);
		}
}
