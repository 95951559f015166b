/*
 * Shows the tblLCGChildRegistration rows for the village in Global. It links to
 * LSGChildRegistration for a new entry and to LSECamp through the home icon. onCreate builds the
 * title bar, obtains DataProvider and Global, wires both buttons and finally calls fillGrid, which
 * queries and binds the rows through LSGChildR_Adapter. Navigation finishes this activity first,
 * and the back key is ignored.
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

import com.zenmevia.adapter.LSGChildR_Adapter;
import com.zenmevia.dataprovider.DataProvider;

import java.util.ArrayList;
import java.util.HashMap;

public class AddLSGChildRegistration extends Activity {
	

	DataProvider dataProvider;
	ImageView btnMENU;
	 Button  btnNEW;
	Global global;
	TextView tVTitleBarName;
	GridView griddetails;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.addlsgchildreg);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
		tVTitleBarName=(TextView) findViewById(R.id.tVTitleBarName);
		// dataProvider and global are set here, ahead of fillGrid at the end of onCreate, which
		// needs both.
		dataProvider=new DataProvider(this);
		global=(Global)getApplication();
		tVTitleBarName.setVisibility(View.VISIBLE);
		btnMENU=(ImageView) findViewById(R.id.btnMENU);
		btnMENU.setBackgroundResource(R.drawable.homewht);
		btnMENU.setVisibility(View.VISIBLE);
		btnMENU.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent=new Intent(AddLSGChildRegistration.this,LSECamp.class);
				finish();
				startActivity(intent);
			}
		});
		tVTitleBarName.setText(getResources().getString(R.string.girlchildreg));
		btnNEW=(Button) findViewById(R.id.btnNEW);
		griddetails=(GridView)findViewById(R.id.griddetails);
		btnNEW.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Empties the Global LSG child code before the form opens, so an earlier value is
				// not carried into it.
				global.setUniqueChildLSGCode("");
				Intent intent =new Intent(AddLSGChildRegistration.this, LSGChildRegistration.class);
				finish();
				startActivity(intent);				
			}
		});
		fillGrid();
		
	}
	public void fillGrid() {
		
		// Filters only on DeleteFlag=1 and the Global village code; unlike the school list there
		// is no school filter.
		String sql="select * from tblLCGChildRegistration where DeleteFlag=1 and VillageCode='"+global.getsGlobalVillage()+"'";
		ArrayList<HashMap<String, String>> customIndicator = new ArrayList<HashMap<String,String>>();
		customIndicator=dataProvider.getDynamicVal(sql);
		LSGChildR_Adapter adapter = new LSGChildR_Adapter(this,customIndicator);
		griddetails.setAdapter(adapter);
	
	}
	/**
	 * An empty body, so the back key neither finishes nor leaves this screen.
	 */
	public void onBackPressed() {
	
	}

}
