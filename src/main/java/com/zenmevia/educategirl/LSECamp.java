package com.zenmevia.educategirl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Menu for the life-skill (LSE) camp of the village held in Global: girl registration
 * (AddLSGChildRegistration) and camp attendance (LSGDailyAttendance), which both return here.
 * Each button finishes this screen before opening the next.
 */
public class LSECamp extends Activity {
	Button btn_reg,btn_att;
	TextView tVTitleBarName;
	ImageView btnMENU;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.lsecamp);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.title);
		tVTitleBarName = (TextView) findViewById(R.id.tVTitleBarName);
		tVTitleBarName.setVisibility(View.VISIBLE);
		btnMENU = (ImageView) LSECamp.this.findViewById(R.id.btnMENU);
		btnMENU.setBackgroundResource(R.drawable.homewht);
		btnMENU.setVisibility(View.VISIBLE);
		// The home icon leads to Dashboard, since back is disabled.
		btnMENU.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(LSECamp.this, Dashboard.class);
					finish();
					startActivity(i);
				}
			});
		tVTitleBarName.setText(getResources().getString(R.string.lsecamp));

		btn_reg=(Button)findViewById(R.id.btn_reg);
		btn_att=(Button)findViewById(R.id.btn_att);
		btn_reg.setText(R.string.girlchildreg);
		btn_att.setText(R.string.lsgcampatt);
		btn_reg.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent i = new Intent(LSECamp.this, AddLSGChildRegistration.class);
			finish();
			startActivity(i);
		}

		});
		btn_att.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(LSECamp.this, LSGDailyAttendance.class);
				finish();
				startActivity(i);
			}
		});
	}
	/**
	 * Back does nothing; leaving is only through the buttons.
	 */
	@Override
	  public void onBackPressed() {
	  }
}
