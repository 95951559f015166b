/*
 * Lists the TblCommunitySMC rows for the village held in Global. A new-entry button opens
 * CommunitySMCMeeting with today's date, and a home icon goes back to Dashboard. onCreate builds
 * the custom title and the listeners, then fillGrid pulls the rows through DataProvider into
 * CommSMC_Adapter. Each exit finishes this activity before starting the next, so it is not left on
 * the back stack.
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

import com.zenmevia.adapter.CommSMC_Adapter;
import com.zenmevia.dataprovider.DataProvider;

import java.util.ArrayList;
import java.util.HashMap;

public class AddCommunitySMC extends Activity {
	DataProvider dataProvider;
	Global global;
	GridView griddetails;
	Button btnNEW;
	ImageView btnMENU;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView because window features cannot be added once content is
		// set; setFeatureInt then fills the title slot.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.addccommunitysmc);
		global=(Global)getApplication();
		dataProvider=new DataProvider(this);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.title);
		TextView txtTitleBar = (TextView) findViewById(R.id.tVTitleBarName);
		txtTitleBar.setText(getResources().getString(R.string.communitysmcmeeting));
		btnMENU = (ImageView) findViewById(R.id.btnMENU);
		btnMENU.setBackgroundResource(R.drawable.homewht);
		btnMENU.setVisibility(View.VISIBLE);
		griddetails = (GridView)findViewById(R.id.griddetails);
		btnNEW =(Button)findViewById(R.id.btnNEW);
		btnNEW.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent =new Intent(AddCommunitySMC.this, CommunitySMCMeeting.class);
				// The form receives today's date under the key "currentSMCDate".
				intent.putExtra("currentSMCDate", Validate.getdate());
				finish();
				startActivity(intent);				
			}
		});	
		btnMENU.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			Intent intent =new Intent(AddCommunitySMC.this, Dashboard.class);
			finish();
			startActivity(intent);				
		}
	});
		fillGrid();
	}
	public void fillGrid() {
		
		// Fetches only DeleteFlag=1 rows for the Global village, and getDynamicVal returns one
		// column-to-value map per row.
		String sql="select * from TblCommunitySMC where DeleteFlag=1 and VillageCode='"+ global.getsGlobalVillage()+ "'" ;
		ArrayList<HashMap<String, String>> customIndicator = new ArrayList<HashMap<String,String>>();
		customIndicator=dataProvider.getDynamicVal(sql);
		CommSMC_Adapter adapter = new CommSMC_Adapter(AddCommunitySMC.this,customIndicator);
		griddetails.setAdapter(adapter);
	
	}
	/**
	 * The back key is swallowed, leaving the two buttons as the only exits.
	 */
	@Override
	public void onBackPressed() {
	}
}
