/*
 * Displays the balsabha layout under the shared custom title bar. Its only behaviour is a home
 * icon that finishes this screen and opens School_new. It loads no data and leaves the back key at
 * its default.
 */
package com.zenmevia.educategirl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

public class BalSabha extends Activity{
	ImageView btnMENU;
	TextView tVTitleBarName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Comes before setContentView, because the custom title feature cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.balsabha);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
		tVTitleBarName=(TextView) findViewById(R.id.tVTitleBarName);
		tVTitleBarName.setVisibility(View.VISIBLE);
		btnMENU=(ImageView) findViewById(R.id.btnMENU);
		btnMENU.setBackgroundResource(R.drawable.homewht);
		btnMENU.setVisibility(View.VISIBLE);
		btnMENU.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent=new Intent(BalSabha.this,School_new.class);
				finish();
				startActivity(intent);
			}
		});
		tVTitleBarName.setText(getResources().getString(R.string.balsabha));
	}

}
