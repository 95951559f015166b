/*
 * Shows an evaluation screen of four grids, each listing one fixed array of strings from this
 * class through Eval_HP_Adapter. onCreate switches to the saved language, inflates the layout with
 * a custom title, looks up all four grids and binds one array to each in order. The data provider
 * is created but never queried here. Pressing back opens Data_Collection.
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

public class Eval_Hp_L extends Activity{
	TextView tVTitleBarName;
	
	Global g;
	 String dateString="";
	TableRow rowbackdate;
	 DataProvider dataprovider;
	 Locale myLocale;
	 
	 GridView wordgrid1,wordgrid2,wordgrid3,wordgrid4; 
	 
	 /**
	  * Ten entries for the first grid; they are shown as written, with no lookup or translation
	  * step in this class.
	  */
	 String[] fly = new String[] { "vke",
			  "bZ[k",
			  "_f'k",
			  "vkSjr",
			  "[kjxks'k",
			  "Nyuh",				 
			  "rjcwt",			  
			  "Fku",
			  "/kuq'k",
			  "yM+dh"};
	 /**
	  * Ten entries for the second grid.
	  */
	 String[] sight = new String[] { "eNyh", 
			 "dcwrj", 
			 "beyh", 
			 "kdjdUn", 
			 "cdjh", 
			 "njh",				 
			 "<Ddu",
			 "odhy",
			 "pdyk",
			 ">.Mk"};
	 
	 /**
	  * Ten entries for the third grid; the trailing comma after the last entry is allowed by Java
	  * and adds no empty element.
	  */
	 String[] phrase = new String[] { "VekVj1/4j1/2",
			  "vek1/4e1/2",
			  "bZaV1/4V1/2",
			  "Hkou1/4u1/2",
			  "njh1/4jh1/2",
			  "pdyk1/4yk1/2",				 
			  ",sud1/4d1/2",					  
			  "irax1/4x1/2",
			  "rjcwt1/4t1/2",
			  "Qy1/4y1/2",			  
			  };	
	 
	 /**
	  * Twelve entries for the fourth grid; the entry "," is a one-character string, not a
	  * separator.
	  */
	 String[] sentence = new String[] { "v",
			  "vk",
			  "b",
			  "bZ",
			  "m",
			  "A",				 
			  ",",					  
			  ",s",
			  "_",
			  "vks",
			  "vkS",
			  "va"};	
	 
	 @Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Placed before setContentView so eval_hp_l and the evalhpl title are resolved in the
			// selected language.
			changeLang();

			// Requesting the custom title must happen before the content view is set, or Android
			// rejects the request.
			requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	        setContentView(R.layout.eval_hp_l);
	        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
	        tVTitleBarName=(TextView)findViewById(R.id.tVTitleBarName);
	        tVTitleBarName.setVisibility(View.VISIBLE);
		      tVTitleBarName.setText(getResources().getString(R.string.evalhpl));
		      dataprovider=new DataProvider(this);
		      g=((Global) this.getApplication());
		      
		      wordgrid1 = (GridView) findViewById(R.id.wordgrid1);
		      wordgrid2 = (GridView) findViewById(R.id.wordgrid2);
		      wordgrid3 = (GridView) findViewById(R.id.wordgrid3);
		      wordgrid4 = (GridView) findViewById(R.id.wordgrid4);
		      
		      
		      // Binds fly, sight, phrase and sentence to grids 1 to 4 in that order; each call
		      // sets its own grid's adapter.
		      fillword1();
		      fillword2();
		      fillword3();
		      fillword4();
	 }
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
	 
	 /**
	  * Binds the sentence array to the fourth grid; the non-empty check fails only if the field is
	  * cleared or emptied.
	  */
	 public void fillword4()
		{
		if (sentence!=null && sentence.length>0)
			{	
			wordgrid4.setAdapter(new Eval_HP_Adapter(this,sentence));
			}
		}
	 public  void changeLang() {
			
			// Uses the language chosen through Global; an empty value returns at once and keeps
			// the current locale.
			String languageToLoad  =((Global) Eval_Hp_L.this.getApplication()).getsGlobalCHangeLangString();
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
		 * Takes the language code as a parameter; otherwise it matches changeLang().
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
			// Default back handling closes this activity; Data_Collection is then started fresh.
			super.onBackPressed();
			Intent  i = new Intent(this,Data_Collection.class);
			finish();
			startActivity(i);
		}
}
