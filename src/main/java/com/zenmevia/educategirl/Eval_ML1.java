/*
 * Shows an arithmetic evaluation screen with a single grid listing fixed sums through
 * Eval_ML1_Adapter. onCreate applies the saved language, builds the layout and custom title, looks
 * up the first grid only and fills it. Back returns to Data_Collection.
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

import com.zenmevia.adapter.Eval_ML1_Adapter;
import com.zenmevia.dataprovider.DataProvider;

import java.util.Locale;

public class Eval_ML1 extends Activity{
	TextView tVTitleBarName;
	
	Global g;
	 String dateString="";
	TableRow rowbackdate;
	 DataProvider dataprovider;
	 Locale myLocale;
	 
	 /**
	  * Only wordgrid1 is looked up in onCreate; the other three grid fields stay null.
	  */
	 GridView wordgrid1,wordgrid2,wordgrid3,wordgrid4; 
	 
	 /**
	  * Nine fixed addition items with their answers, followed by a "Correct responses" entry; the
	  * sums are display text and are never computed, so 13+64=77 must be kept correct by hand.
	  */
	 String[] fly = new String[] { "2+1=3",
			  "9+0=9",
			  "5+5=10",
			  "13+64=77",
			  "27+52=79",
			  "49+40=89",				 
			  "28+23=51",			  
			  "19+54=73",
			  "76+16=92",
			  "Correct responses"
			   };

	
	 @Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Runs before the eval_m_l1 layout is inflated so its text and the evalml1 title use
			// the chosen locale.
			changeLang();

			// Must precede setContentView; the custom title layout is set right after the content
			// view.
			requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	        setContentView(R.layout.eval_m_l1);
	        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
	        tVTitleBarName=(TextView)findViewById(R.id.tVTitleBarName);
	        tVTitleBarName.setVisibility(View.VISIBLE);
		      tVTitleBarName.setText(getResources().getString(R.string.evalml1));
		      dataprovider=new DataProvider(this);
		      g=((Global) this.getApplication());
		      
		      wordgrid1 = (GridView) findViewById(R.id.wordgrid1);
	  
		      
		      
		      fillword1();
		      
		      
	 }
	 /**
	  * Hands the whole array, including the final label, to Eval_ML1_Adapter for the first grid.
	  */
	 public void fillword1()
		{
		if (fly!=null && fly.length>0)
			{	
			wordgrid1.setAdapter(new Eval_ML1_Adapter(this,fly));
			}
		}
	 
	 
	 
	 public  void changeLang() {
			
			// Reads the app-wide language from Global; an empty string leaves the locale
			// unchanged, anything else becomes the default locale and the resource configuration.
			String languageToLoad  =((Global) Eval_ML1.this.getApplication()).getsGlobalCHangeLangString();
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
		 * Applies a language code supplied by the caller, skipping an empty one.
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
			// After the default back action finishes this screen, Data_Collection is opened as a
			// new activity.
			super.onBackPressed();
			Intent  i = new Intent(this,Data_Collection.class);
			finish();
			startActivity(i);
		}
}
