/*
 * Shows an evaluation screen whose first three grids list fixed strings held in this class instead
 * of data fetched from the database. Each array is handed whole to Eval_HP_Adapter for its grid.
 * As with the other evaluation screens, onCreate applies the saved language before building the
 * layout and custom title, then fills the grids in order. Back opens Data_Collection.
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

import com.zenmevia.adapter.Eval_HP_Adapter;
import com.zenmevia.dataprovider.DataProvider;

import java.util.Locale;

public class Eval_HL1 extends Activity{
	TextView tVTitleBarName;
	
	Global g;
	 String dateString="";
	TableRow rowbackdate;
	 DataProvider dataprovider;
	 Locale myLocale;
	 
	 GridView wordgrid1,wordgrid2,wordgrid3,wordgrid4; 
	 
	 /**
	  * Fifteen entries for the first grid, shown through Eval_HP_Adapter in array order; editing
	  * or reordering them changes the grid directly, since no database lookup is involved.
	  */
	 String[] fly = new String[] { "d",
			  "[k",
			  "x",
			  "?k",
			  "p",
			  "N",				 
			  "t",			  
			  ">",
			  "V",
			  "B",
			  "M",				 
			  "<",			  
			  "r",
			  "Fk",
			  "dqy" };	
	 /**
	  * Eight entries for the second grid; like the other two arrays it ends with the same final
	  * entry.
	  */
	 String[] sight = new String[] { "n", 
			 "/k", 
			 "u", 
			 "i", 
			 "Q", 
			 "c",				 
			 "Hk",
			 "dqy" };	
	 
	 /**
	  * Eleven entries for the third grid.
	  */
	 String[] phrase = new String[] { "vkx",
			  "NkN",
			  "ph[k",
			  "pqx",
			  "phaVh",
			  "pwu",				 
			  "eSuk",					  
			  "est",
			  "[kkst",
			  "dkSvk",
			  "dqy" };	
	 @Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Must run before setContentView so the eval_h_l1 layout and the evalhl1 title text
			// use the selected locale.
			changeLang();

			// Window features have to be requested before the content view is set; the title
			// layout is attached just after.
			requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	        setContentView(R.layout.eval_h_l1);
	        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
	        tVTitleBarName=(TextView)findViewById(R.id.tVTitleBarName);
	        tVTitleBarName.setVisibility(View.VISIBLE);
		      tVTitleBarName.setText(getResources().getString(R.string.evalhl1));
		      dataprovider=new DataProvider(this);
		      g=((Global) this.getApplication());
		      
		      wordgrid1 = (GridView) findViewById(R.id.wordgrid1);
		      wordgrid2 = (GridView) findViewById(R.id.wordgrid2);
		      wordgrid3 = (GridView) findViewById(R.id.wordgrid3);
		      wordgrid4 = (GridView) findViewById(R.id.wordgrid4);
		      
		      
		      // Only the first three grids are filled here; they are bound in the order fly,
		      // sight, phrase.
		      fillword1();
		      fillword2();
		      fillword3();
		      
	 }
	 /**
	  * The arrays are initialised with entries at construction, so the guard passes and the first
	  * grid always gets an adapter.
	  */
	 public void fillword1()
		{
		if (fly!=null && fly.length>0)
			{	
			wordgrid1.setAdapter(new Eval_HP_Adapter(this,fly));
			}
		}
	 
	 public void fillword2()
		{
		if (sight!=null && sight.length>0)
			{	
			wordgrid2.setAdapter(new Eval_HP_Adapter(this,sight));
			}
		}
	 
	 public void fillword3()
		{
		if (phrase!=null && phrase.length>0)
			{	
			wordgrid3.setAdapter(new Eval_HP_Adapter(this,phrase));
			}
		}
	
	 public  void changeLang() {
			
			// Reads the app-wide language code from Global and stops on an empty string, leaving
			// the current locale unchanged.
			String languageToLoad  =((Global) Eval_HL1.this.getApplication()).getsGlobalCHangeLangString();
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
		 * Variant that applies a language code passed in by the caller; an empty string is
		 * ignored.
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
			// The default back action closes this screen, then Data_Collection is launched as the
			// next screen.
			super.onBackPressed();
			Intent  i = new Intent(this,Data_Collection.class);
			finish();
			startActivity(i);
		}
}
