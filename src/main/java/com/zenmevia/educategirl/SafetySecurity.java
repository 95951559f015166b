/*
 * Shows a form for one safety record (age, current block and district, mobile, an emergency
 * contact's name and mobile, three status spinners and a comment) and writes it to the local
 * database through DataProvider. Save runs checkValidation, which stops at the first failing field
 * with an alert. Only when it passes does saveData run, followed by a dialog that cannot be
 * cancelled. The unique safety code kept in the Global application object decides whether a record
 * is written, so it persists across screens for as long as the app process lives. Close and the
 * dialog's OK both finish this screen and open EntryScreen, while Back is ignored.
 */
package com.zenmevia.educategirl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenmevia.dataprovider.DataProvider;

import java.util.ArrayList;
import java.util.HashMap;

public class SafetySecurity extends Activity{

	TextView tvempcode,tvempname;
	EditText et_age,et_block,et_district,et_mobile,et_name,et_emermobile,et_comment;
	Button btn_save,btn_close;
	Spinner spin_health,spin_safety,spin_stay;
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;
	Global global;
	DataProvider dataProvider;
	ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature must be requested before setContentView, and the title layout
		// can only be set after it, so these three calls must stay in this order.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.safetysecurity);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
		final TextView tVTitleBarName = (TextView) findViewById(R.id.tVTitleBarName);
		tVTitleBarName.setText(R.string.safetyupdate);

		sharedPreferences = getSharedPreferences("EducateGirl", Context.MODE_PRIVATE);
		global = (Global)getApplication();
		dataProvider=new DataProvider(SafetySecurity.this);

		tvempcode=(TextView)findViewById(R.id.tvempcode);
		tvempname=(TextView)findViewById(R.id.tvempname);

		et_age=(EditText)findViewById(R.id.et_age);
		et_block=(EditText)findViewById(R.id.et_block);
		et_district=(EditText)findViewById(R.id.et_district);
		et_mobile=(EditText)findViewById(R.id.et_mobile);
		et_name=(EditText)findViewById(R.id.et_name);
		et_emermobile=(EditText)findViewById(R.id.et_emermobile);
		et_comment=(EditText)findViewById(R.id.et_comment);

		spin_health=(Spinner)findViewById(R.id.spin_health);
		spin_safety=(Spinner)findViewById(R.id.spin_safety);
		spin_stay=(Spinner)findViewById(R.id.spin_stay);

		btn_save=(Button)findViewById(R.id.btn_save);
		btn_close=(Button)findViewById(R.id.btn_close);

		String EmpName=dataProvider.getRecord("Select fristName from MstUser");
		tvempcode.setText(global.getSglobalUser());
		tvempname.setText(EmpName);

		btn_save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// checkValidation returns 0 only when every field passes, so nothing is saved or
				// confirmed while any alert is showing.
				if(checkValidation()==0){
					saveData();
					CustomAlertSave(getResources().getString(R.string.savesuccessfullynew));
				}
			}
		});

		btn_close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent inte = new Intent(SafetySecurity.this, EntryScreen.class);
				finish();
				startActivity(inte);
			}
		});

		// Position 0 in each list is the "Select" placeholder, which checkValidation rejects, so a
		// saved spinner value is always 1 or 2.
		String[] items_status=new String[] {"Select","ठीक","ठीक नहीं"};
		fillspinner(spin_health, items_status);

		String[] items_health=new String[] {"Select","सुरक्षित","असुरक्षित"};
		fillspinner(spin_safety, items_health);

		String[] items_stay=new String[] {"Select","परिवार","अकेला"};
		fillspinner(spin_stay, items_stay);
	}

	/**
	 * Writes one row, keyed by a new random id, only when Global holds no safety code yet. If a
	 * code is already set, nothing is written, yet the caller still shows the success dialog.
	 */
	public void saveData() {

		ArrayList<HashMap<String, String>> selectedlist = new ArrayList<HashMap<String,String>>();
		// The SID stored with the record is taken from the first row of mstSafetySecurity.
		selectedlist=dataProvider.getDynamicVal("select * from mstSafetySecurity");

		if(global.getUniqueSafetyCode()==null||global.getUniqueSafetyCode().length()==0){

			String uniqueID=Validate.randomNew();
			// The new id is stored in Global before the insert, so later saves in the same process
			// skip this block.
			global.setUniqueSafetyCode(uniqueID);

			dataProvider.saveSafety(uniqueID, tvempcode.getText().toString(), tvempname.getText().toString(),
					Validate.returnintValue(et_age.getText().toString()),
					et_block.getText().toString(), 
					et_district.getText().toString(), 
					et_mobile.getText().toString(), 
					et_name.getText().toString(), 
					et_emermobile.getText().toString(), 
					spin_health.getSelectedItemPosition(), 
					spin_safety.getSelectedItemPosition(), 
					spin_stay.getSelectedItemPosition(), 
					et_comment.getText().toString(), 
					Validate.getdate(), 
					global.getSglobalUser(),
					Validate.returnintValue(selectedlist.get(0).get("SID")));

			// The save moment goes to shared preferences under its own key, using getdateCurrent,
			// which is separate from the getdate value stored inside the record.
			editor = sharedPreferences.edit();
			editor.putString("ClickedDateSafety", Validate.getdateCurrent());
			editor.apply();

		}

	}

	/**
	 * Returns 1 on the first failure and 0 on success. Checks run in screen order, so only one
	 * alert shows per tap.
	 */
	public int checkValidation(){
		String strage=et_age.getText().toString();
		int age=Validate.returnintValue(strage);

		if(et_age.getText().toString().length()==0){
			Validate.CustomAlertSaveIntent(SafetySecurity.this, getString(R.string.enterage));
			return 1; 
		}
		else if(!(age>=18 && age<=80)){
			Validate.CustomAlertSaveIntent(SafetySecurity.this, getString(R.string.agebetween1880));
			return 1; 
		}
		else if(et_block.getText().toString().length()==0){
			Validate.CustomAlertSaveIntent(SafetySecurity.this, getString(R.string.entercurrentblock));
			return 1; 
		}
		else if(et_district.getText().toString().length()==0){
			Validate.CustomAlertSaveIntent(SafetySecurity.this, getString(R.string.entercurrentdistrict));
			return 1; 
		}
		else if(et_mobile.getText().toString().length()==0){
			Validate.CustomAlertSaveIntent(SafetySecurity.this, getString(R.string.entermobile));
			return 1; 
		}
		else if(et_mobile.getText().toString().length()>0&&et_mobile.getText().toString().length()<10){
			Validate.CustomAlertSaveIntent(SafetySecurity.this, getString(R.string.entervalidmobile));
			return 1; 
		}
		else if(et_name.getText().toString().length()==0){
			Validate.CustomAlertSaveIntent(SafetySecurity.this, getString(R.string.enternemername));
			return 1; 
		}
		else if(et_emermobile.getText().toString().length()==0){
			Validate.CustomAlertSaveIntent(SafetySecurity.this, getString(R.string.enteremermobile));
			return 1; 
		}
		else if(spin_health.getSelectedItemPosition()==0){
			Validate.CustomAlertSaveIntent(SafetySecurity.this, getString(R.string.selecthealthstatus));
			return 1; 
		}
		else if(spin_safety.getSelectedItemPosition()==0){
			Validate.CustomAlertSaveIntent(SafetySecurity.this, getString(R.string.entersafetystatus));
			return 1; 
		}
		else if(spin_stay.getSelectedItemPosition()==0){
			Validate.CustomAlertSaveIntent(SafetySecurity.this, getString(R.string.enterstay));
			return 1;
		}
		else{
			return 0; 
		}
	}

	public void CustomAlertSave(String message) {
		final Dialog dialog = new Dialog(SafetySecurity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialogoklayout, null, false);
		// The dialog cannot be dismissed by touching outside or by Back. Only OK closes it and
		// goes back to EntryScreen.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.setContentView(layout);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		TextView txt_alert_message=(TextView)dialog.findViewById(R.id.txt_alert_message);
		txt_alert_message.setText(message);
		Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent inte = new Intent(SafetySecurity.this, EntryScreen.class);
				finish();
				startActivity(inte);
			}
		}); 
		dialog.show();
	}

	@Override
	public void onBackPressed() {
		//Do Nothing
	}

	/**
	 * Fills a spinner with checked-item rows. The shared adapter field is replaced on every call,
	 * so afterwards it refers to the last spinner filled.
	 */
	public void fillspinner(Spinner spinner,String strLables[]) {

		try {		
			adapter=null;
			adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_checked, strLables);

			spinner.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
