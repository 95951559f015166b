/*
 * Lists the tblCLLSG rows for the village held in Global and offers two exits. The new-entry
 * button opens CLLSGActivity with today's date, and the home icon returns to Dashboard. onCreate
 * wires the custom title bar and both buttons, then fillGrid runs the query through DataProvider
 * and hands the rows to CLLSG_Adapter. Each exit finishes this screen before starting the next,
 * and the back key does nothing, so the buttons are the only way out.
 */
package com.zenmevia.educategirl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmevia.adapter.CLLSG_Adapter;
import com.zenmevia.dataprovider.DataProvider;

import java.util.ArrayList;
import java.util.HashMap;

public class AddCLLSG extends Activity {
	DataProvider dataProvider;
	Global global;
	GridView griddetails;
	Button btnNEW;
	ImageView btnMENU;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature has to be requested before setContentView; setFeatureInt below
		// only fills it in afterwards.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.addcllsg);
		global=(Global)getApplication();
		dataProvider=new DataProvider(this);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.title);
		TextView txtTitleBar = (TextView) findViewById(R.id.tVTitleBarName);
		txtTitleBar.setText(getResources().getString(R.string.cllsg));
		btnMENU = (ImageView) findViewById(R.id.btnMENU);
		btnMENU.setBackgroundResource(R.drawable.homewht);
		btnMENU.setVisibility(View.VISIBLE);
		griddetails = (GridView)findViewById(R.id.griddetails);
		btnNEW =(Button)findViewById(R.id.btnNEW);
		btnNEW.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent =new Intent(AddCLLSG.this, CLLSGActivity.class);
				// Today's date goes to the form under the key "currentDategames".
				intent.putExtra("currentDategames", Validate.getdate());
				finish();
				startActivity(intent);				
			}
		});	
		btnMENU.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			Intent intent =new Intent(AddCLLSG.this, Dashboard.class);
			finish();
			startActivity(intent);				
		}
	});
		fillGrid();
	}
	public void fillGrid() {

		// Rows are limited to DeleteFlag=1 and the village currently selected in Global, and
		// getDynamicVal returns each row as a column-to-value map.
		String sql="select * from tblCLLSG where DeleteFlag=1 and VillageCode='"+ global.getsGlobalVillage()+ "'";
		ArrayList<HashMap<String, String>> customIndicator = new ArrayList<HashMap<String,String>>();
		customIndicator=dataProvider.getDynamicVal(sql);
		CLLSG_Adapter adapter = new CLLSG_Adapter(AddCLLSG.this,customIndicator);
		griddetails.setAdapter(adapter);
	
	}
	/**
	 * The empty body keeps the back key from finishing or leaving this screen.
	 */
	@Override
	public void onBackPressed() {
	}
}
