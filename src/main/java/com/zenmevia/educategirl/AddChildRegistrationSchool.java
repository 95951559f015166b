/*
 * Shows the tblChildRegistrationSchool rows for the village and school currently chosen in Global.
 * The user can open ChildRegistrationSchool for a new entry or return to CampSchool through the
 * home icon. onCreate sets up the custom title and both listeners, then calls fillGrid, which
 * queries through DataProvider and binds the rows with ChildRSchool_Adapter. Both buttons finish
 * this activity before starting the next one.
 */
package com.zenmevia.educategirl;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmevia.adapter.ChildRSchool_Adapter;
import com.zenmevia.dataprovider.DataProvider;

import java.util.ArrayList;
import java.util.HashMap;

public class AddChildRegistrationSchool extends Activity{

	ImageView btnMENU; ArrayAdapter<String> adapter;
	 Button  btnNEW;
	Global global;
	TextView tVTitleBarName;
	DataProvider dataProvider;
	SharedPreferences sharedPreferences;
	Editor editor;
	GridView griddetails;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the custom title layout set below cannot be applied.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.addchildregistrationschool);
		sharedPreferences=getSharedPreferences("EducateGirl", MODE_PRIVATE);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
		tVTitleBarName=(TextView) findViewById(R.id.tVTitleBarName);
		tVTitleBarName.setVisibility(View.VISIBLE);
		btnMENU=(ImageView) findViewById(R.id.btnMENU);
		btnMENU.setBackgroundResource(R.drawable.homewht);
		btnMENU.setVisibility(View.VISIBLE);
		// The listener runs only on a click after onCreate has returned, so assigning global
		// further down does not affect it.
		btnMENU.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent=new Intent(AddChildRegistrationSchool.this,CampSchool.class);
				finish();
				startActivity(intent);
			}
		});
		tVTitleBarName.setText(getResources().getString(R.string.childreg));
		global=(Global)getApplication();
		dataProvider=new DataProvider(this);
		btnNEW=(Button) findViewById(R.id.btnNEW);
		griddetails=(GridView)findViewById(R.id.griddetails);
		btnNEW.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Empties the Global child code before the form opens, so a value left by an
				// earlier entry is not handed on.
				global.setUniqueChildRSchoolCode("");
				Intent intent =new Intent(AddChildRegistrationSchool.this, ChildRegistrationSchool.class);
				finish();
				startActivity(intent);				
			}
		});
		fillGrid();
		
	}
	public void fillGrid() {
		
		// Both the village and the school from Global must match, and only rows with DeleteFlag=1
		// are shown.
		String sql="select * from tblChildRegistrationSchool where DeleteFlag=1 and VillageCode='"
		+ global.getsGlobalVillage()+ "' and SchoolCode='"+global.getsGlobalSchool()+"'";
		ArrayList<HashMap<String, String>> customIndicator = new ArrayList<HashMap<String,String>>();
		customIndicator=dataProvider.getDynamicVal(sql);
		ChildRSchool_Adapter adapter = new ChildRSchool_Adapter(this,customIndicator);
		griddetails.setAdapter(adapter);
	
	}
	/**
	 * With an empty body the back key does nothing, which leaves the home icon and the new button
	 * as the only exits.
	 */
	public void onBackPressed() {
	
	}
}
