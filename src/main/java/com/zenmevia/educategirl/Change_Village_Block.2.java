package com.zenmevia.educategirl;

import android.app.Activity;
import android.app.ProgressDialog;
import android.database.DatabaseUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.authentication.AuthenticationListener;
import com.zenmevia.object.Tbl_Mst1State;
import com.zenmevia.object.Tbl_Mst2District;
import com.zenmevia.object.Tbl_Mst3Block;
import com.zenmevia.object.Tbl_MstPanchayat;
import com.zenmevia.object.mst5Village;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/*
 * Lets the user pick a block, panchayat and village, loading the panchayat and village lists
 * from the server, and saves the selected master records to the local database.
 */
public class Change_Village_Block extends Activity implements AuthenticationListener{
	DataProvider dataprovider;
	ArrayAdapter<String> adapter;
	Spinner spin_block,spin_panchayat,spin_villages;
	private ProgressDialog progressDialog;
	
	String sstateCode="",sDistrictCode="",sBlockCode="",sPanchyatCode="",sVillageCode="";
	public ArrayList<Tbl_Mst1State> listState=new ArrayList<Tbl_Mst1State>();
	public ArrayList<Tbl_Mst2District> listDistrict=new ArrayList<Tbl_Mst2District>();
	public ArrayList<Tbl_Mst3Block> listBlock=new ArrayList<Tbl_Mst3Block>();
	public ArrayList<Tbl_MstPanchayat> listpanchyat=new ArrayList<Tbl_MstPanchayat>();
	public ArrayList<mst5Village> listVillage=new ArrayList<mst5Village>();

	/**
	 * Quotes and escapes any value for inlining into SQL. String.valueOf turns null into the text
	 * "null", so a missing field is stored as the quoted string 'null', not as SQL NULL.
	 */
	private static String sqlText(Object value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	public void fillBlock() {
		int count = listBlock.size();
		if (listBlock != null) {
			// Slot 0 holds the "Select" prompt, so the array is one longer than the list: 4 blocks
			// give 5 entries.
			String mst1block[]=new String[count+1];
			mst1block[0]="Select";
			for (int i = 1; i < listBlock.size() + 1; i++) {
				mst1block[i] = listBlock.get(i - 1).getBlockName();
			}
			adapter = new ArrayAdapter<String>(this,R.layout.customspinnerlatest, mst1block);
			spin_block.setAdapter(adapter);
			spin_block.setOnItemSelectedListener(new OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> adapter, View view,int position, long id) {
					// Position 0 is the prompt and is ignored. Any other position maps to list
					// index position-1, so position 3 picks listBlock.get(2).
					if (position > 0) {
						sBlockCode=listBlock.get(position-1).getBlockCode();
						// Choosing a block starts the panchayat download for that block code.
						DownloadfillGramPanchyat(sBlockCode);
					}
				}
				public void onNothingSelected(AdapterView<?> adapter) {
				}
			});
		}
	}
	/**
	 * Downloads off the UI thread behind a progress dialog, then rebuilds the panchayat spinner on
	 * the UI thread. The spinner is rebuilt even when the download fails, and then it shows
	 * whatever listpanchyat held before.
	 */
	public void DownloadfillGramPanchyat(final String sBlockCode)
	{
		try
		{
			// With no connection nothing is downloaded, and the spinner keeps its current entries.
			if(isNetworkconn())
			{
				progressDialog = ProgressDialog.show(this, "", "Downloading grampanchyat data...");
				new Thread() {
					public void run() {

						try {
							downloadGrampnchyatdata(sBlockCode);
						} catch (Exception e) {

							progressDialog.dismiss();
						}
						progressDialog.dismiss();
						runOnUiThread(new Runnable() {
							public void run() {
								// Posted to the UI thread because the spinner adapter must be set
								// there. It runs only after downloadGrampnchyatdata has returned,
								// so the list is already filled.
								fillgrampanchyat();
							}
						});
					}
				}.start();
			}
			else
			{
				showNewWorkError();
			}
		}catch(Exception ex)
		{

		}
	}

	//-------- Download ---Panchayat--------------
	public void downloadGrampnchyatdata(String BCode) {
		// Blocks on the network, so it must not run on the UI thread. Fills listpanchyat from the
		// server, and every failure is logged and swallowed.
		Tbl_MstPanchayat objgrampanchyat;
		try {
			final SoapObject request = new SoapObject("http://tempuri.org/","Get_Master_LoadNew");
			// Flag "P" asks for panchayats, and only BlockCode filters the result. The other codes
			// are sent empty.
			request.addProperty("Flag", "P");
			request.addProperty("StateCode", "");
			request.addProperty("DistCode", "");
			request.addProperty("BlockCode",BCode);
			request.addProperty("PCode", "");
			//			/ Create soap Serialized Envelope //

			final SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
			// Encodes the request in the form a .NET web service expects.
			soapEnvelope.dotNet = true;

			soapEnvelope.setOutputSoapObject(request);
			// / Invoke WebService //
			String URL = new GlobalString().URL;
			// The timeout is 120000 ms, which is two minutes.
			final HttpTransportSE transport = new HttpTransportSE(URL,120000);
			try {
				transport.call("http://tempuri.org/Get_Master_LoadNew", soapEnvelope);
				final SoapPrimitive response = (SoapPrimitive) soapEnvelope.getResponse();
				Log.i("Response","Result Celsius: " + response);
				final String res = response.toString();
				JSONObject jObject;
				try {
					jObject = new JSONObject(res);
					// The list is cleared only after the reply parses as JSON, so a network or
					// parse failure keeps the previous entries.
					listpanchyat.clear();
					JSONArray jArray = jObject.getJSONArray("mstPanchayat");
					if (jArray.length() > 0) {
						Gson gson=new Gson();
						for (int i = 0; i < jArray.length(); i++) 
						{
							objgrampanchyat=gson.fromJson(jArray.getJSONObject(i).toString(),Tbl_MstPanchayat.class);
							// add Object into Listarray
							listpanchyat.add(objgrampanchyat);
						}
					} else {
						// This method runs on a worker thread, so the toast is posted to the UI
						// thread.
						runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(Change_Village_Block.this, "No Objects", Toast.LENGTH_LONG).show();
							}
						});
					}
				} catch (Exception e) 
				{
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same layout as the block spinner: the prompt is at slot 0 and panchayat i is at slot i+1.
	 */
	public void fillgrampanchyat() {
		int count = listpanchyat.size();
		if (listpanchyat != null) {
			String mst1panchnyat[]=new String[count+1];
			mst1panchnyat[0]="Select";
			for (int i = 1; i < listpanchyat.size() + 1; i++) {
				mst1panchnyat[i] = listpanchyat.get(i - 1).getPanchayatName();
			}
			adapter = new ArrayAdapter<String>(this,R.layout.customspinnerlatest, mst1panchnyat);
			spin_panchayat.setAdapter(adapter);
			spin_panchayat.setOnItemSelectedListener(new OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> adapter, View view,int position, long id) {
					if (position > 0) {
						sPanchyatCode=listpanchyat.get(position-1).getPanchayatCode();
						// Choosing a panchayat starts the village download for its code.
						downloadvillagedata(sPanchyatCode);
					}
				}
				public void onNothingSelected(AdapterView<?> adapter) {
				}
			});
		}
	}

	/**
	 * Same flow as DownloadfillGramPanchyat, ending in fillvillage.
	 */
	public void downloadvillagedata(final String spanchyatcode)
	{
		try
		{
			if(isNetworkconn())
			{
				progressDialog = ProgressDialog.show(this, "", "Downloading village data...");
				new Thread() {
					public void run() {

						try {
							downloaddatavilage(spanchyatcode);
						} catch (Exception e) {

							progressDialog.dismiss();
						}
						progressDialog.dismiss();
						runOnUiThread(new Runnable() {
							public void run() {
								fillvillage();
							}
						});
					}
				}.start();
			}
			else
			{
				showNewWorkError();
			}
		}catch(Exception ex)
		{

		}
	}
	//--------------Download Village--------------
	public void downloaddatavilage(String pannchayatcode)
	{
		mst5Village objvillage;
		try {
			final SoapObject request = new SoapObject("http://tempuri.org/", "Get_Master_LoadNew");
			// Flag "V" asks for villages, and only PCode filters the result.
			request.addProperty("Flag", "V");
			request.addProperty("StateCode", "");
			request.addProperty("DistCode", "");
			request.addProperty("BlockCode","");
			request.addProperty("PCode", pannchayatcode);
			//			/ Create soap Serialized Envelope //

			final SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
			soapEnvelope.dotNet = true;

			soapEnvelope.setOutputSoapObject(request);
			// / Invoke WebService //
			String URL = new GlobalString().URL;
			final HttpTransportSE transport = new HttpTransportSE(URL,120000);
			try {
				transport.call("http://tempuri.org/Get_Master_LoadNew", soapEnvelope);
				final SoapPrimitive response = (SoapPrimitive) soapEnvelope.getResponse();
				Log.i("Response","Result Celsius: " + response);
				final String res = response.toString();
				JSONObject jObject;
				try {
					jObject = new JSONObject(res);
					// Cleared only after a successful parse, as with the panchayat list.
					listVillage.clear();
					JSONArray jArray = jObject.getJSONArray("mst5Village");
					if (jArray.length() > 0) {
						Gson gson=new Gson();
						for (int i = 0; i < jArray.length(); i++) 
						{
							objvillage=gson.fromJson(jArray.getJSONObject(i).toString(),mst5Village.class);
							// add Object into Listarray
							listVillage.add(objvillage);
						}
					} else {
						runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(Change_Village_Block.this, "No Objects", Toast.LENGTH_LONG).show();
							}
						});
					}
				} catch (Exception e) 
				{
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Choosing a village only records sVillageCode and starts no further download.
	 */
	public void fillvillage() {
		
		int count=listVillage.size();
		String mstvillage[]=new String[count+1];
		mstvillage[0]="Select";
		if(listVillage!=null)
		{
			for(int i=1 ;i<listVillage.size()+1;i++)
			{
				mstvillage[i]=listVillage.get(i-1).getVillageName();
			}
			
			adapter = new ArrayAdapter<String>(this, R.layout.customspinnerlatest, mstvillage);
			spin_villages.setAdapter(adapter);
			spin_villages.setOnItemSelectedListener(new OnItemSelectedListener() {

				public void onItemSelected(AdapterView<?> adapter, View view,int position, long arg3) {
					if(position>0)
					{
						sVillageCode=listVillage.get(position-1).getVillageCode();
					}
				}

				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
		}
		
	}
	/**
	 * Writes the selected state, district, block, panchayat and village into the local master
	 * tables, parents before children. A record is inserted only when its list holds an entry with
	 * the selected code and no row with that code exists yet. A failed insert is skipped silently,
	 * and the next level is still attempted.
	 */
	public void saveData()
	{
		String query;
		if(listState!=null)
		{
			for(int i=0;i<listState.size();i++)
			{
				if(listState.get(i).getStateCode().equals(sstateCode))
				{
					query="Select count(*) from mst1State where StateCode="+sqlText(sstateCode);
					// The count is rechecked for every match, so a code listed twice is still
					// inserted only once.
					if(dataprovider.getMaxRecord(query)==0)
					{
						// Active is inlined unquoted as a number. All text columns go through
						// sqlText.
						query = "Insert into mst1State(StateCode,StateName,StateShort,NameLocalLng,LangaugeCode,InterventionStart,Active) values("
								+ sqlText(listState.get(i).getStateCode()) + ","+ sqlText(listState.get(i).getStateName())+ ","
								+ sqlText(listState.get(i).getStateShort()) + ","+ sqlText(listState.get(i).getNameLocalLng())+ ","
								+ sqlText(listState.get(i).getLangaugeCode()) + ","+ sqlText(listState.get(i).getInterventionStart())+ ","
								+ listState.get(i).getActive() + ")";
						try 
						{
							dataprovider.executeSql(query);
						} 
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				}
			
			}
		}
		if(listDistrict!=null)
		{
			for(int i=0;i<listDistrict.size();i++)
			{
				if(listDistrict.get(i).getDistrictCode().equals(sDistrictCode))
				{
				    query="Select count(*) from mst2District where DistrictCode="+sqlText(sDistrictCode);
				    if(dataprovider.getMaxRecord(query)==0)
				    {
				    	// GKPFlag and ActivityStatus are inlined unquoted. The other columns are
				    	// quoted.
				    	query="Insert into mst2District(StateCode,DistrictCode,DistrictName,DistrictShort,NameLocalLng,InterventionStart,GKPFlag,ActivityStatus) values("
								+sqlText(listDistrict.get(i).getStateCode())+","
								+sqlText(listDistrict.get(i).getDistrictCode())+","
								+sqlText(listDistrict.get(i).getDistrictName())+","
								+sqlText(listDistrict.get(i).getDistrictShort())+","
								+sqlText(listDistrict.get(i).getNameLocalLng())+","
								+sqlText(listDistrict.get(i).getInterventionStart())+","
								+listDistrict.get(i).getGKPFlag()+","
								+listDistrict.get(i).getActivityStatus()+")";
				    	try 
						{
							dataprovider.executeSql(query);
						} 
				    	catch (Exception e)
						{
							
						}
				    }
				}
			}
		}
		if(listBlock!=null)
		{
			for(int i=0;i<listBlock.size();i++)
			{
				if(listBlock.get(i).getBlockCode().equals(sBlockCode))
				{
				    query="Select count(*) from mst3Block where BlockCode="+sqlText(sBlockCode);
				    if(dataprovider.getMaxRecord(query)==0)
				    {
				    	query="Insert into mst3Block(StateCode,DistrictCode,BlockCode,BlockName,BlockShort,NameLocalLng,InterventionStart) values("
								+sqlText(listBlock.get(i).getStateCode())+","
								+sqlText(listBlock.get(i).getDistrictCode())+","
								+sqlText(listBlock.get(i).getBlockCode())+","
								+sqlText(listBlock.get(i).getBlockName())+","
								+sqlText(listBlock.get(i).getBlockShort())+","
								+sqlText(listBlock.get(i).getNameLocalLng())+","
								+sqlText(listBlock.get(i).getInterventionStart())+")";
				    	try 
						{
							dataprovider.executeSql(query);
						} 
				    	catch (Exception e)
						{
							
						}
				    }
				}
			}
		}
		if(listpanchyat!=null)
		{
			for(int i=0;i<listpanchyat.size();i++)
			{
				if(listpanchyat.get(i).getPanchayatCode().equals(sPanchyatCode))
				{
				     query="Select count(*) from mstPanchayat where PanchayatCode="+sqlText(sPanchyatCode);
				    if(dataprovider.getMaxRecord(query)==0)
				    {
				    	query="Insert into mstPanchayat(StateCode,DistrictCode,BlockCode,PanchayatCode,PanchayatName,NameLocalLng,SarpanchName,SarpanchContact) values("
								+sqlText(listpanchyat.get(i).getStateCode())+","
								+sqlText(listpanchyat.get(i).getDistrictCode())+","
								+sqlText(listpanchyat.get(i).getBlockCode())+","
								+sqlText(listpanchyat.get(i).getPanchayatCode())+","
								+sqlText(listpanchyat.get(i).getPanchayatName())+","
								+sqlText(listpanchyat.get(i).getNameLocalLng())+","
								+sqlText(listpanchyat.get(i).getSarpanchName())+","
								+sqlText(listpanchyat.get(i).getSarpanchContact())+")";
				    	try 
						{
							dataprovider.executeSql(query);
						} 
				    	catch (Exception e)
						{
							
						}
				    }
				}
			}
		}
		if(listVillage!=null)
		{
			for(int i=0;i<listVillage.size();i++)
			{
				if(listVillage.get(i).getVillageCode().equals(sVillageCode))
				{
					query="Select count(*) from mst5Village where VillageCode="+sqlText(sVillageCode);
				    if(dataprovider.getMaxRecord(query)==0)
				    {
				    	// downloasStatus is always written as 1. SurveyorID, MainOccupation and
				    	// SecondaryOccupation are inlined unquoted, and every other column is
				    	// quoted.
				    	query="Insert into mst5Village(StateCode,DistrictCode,BlockCode,PanchayatCode,VillageCode,PanchayatShort,VillageName,NameLocalLng,CensusCode,ClusterCode,SurveyNo,SurveyorID,SurveyDate,Pincode,FieldCoordinator,DistanceDistrict,DistanceGP,NoWards,CastesTribes,MainOccupation,SecondaryOccupation,HealthFacilities,Transport,VillageAccess,VLatitude,VLongitude,downloasStatus,MClusterName) values("
								+sqlText(listVillage.get(i).getStateCode())+","
								+sqlText(listVillage.get(i).getDistrictCode())+","
								+sqlText(listVillage.get(i).getBlockCode())+","
								+sqlText(listVillage.get(i).getPanchayatCode())+","
								+sqlText(listVillage.get(i).getVillageCode())+","
								+sqlText(listVillage.get(i).getPanchayatShort())+","
								+sqlText(listVillage.get(i).getVillageName())+","
								+sqlText(listVillage.get(i).getNameLocalLng())+","
								+sqlText(listVillage.get(i).getCensusCode())+","
								+sqlText(listVillage.get(i).getClusterCode())+","
								+sqlText(listVillage.get(i).getSurveyNo())+","
								+listVillage.get(i).getSurveyorID()+","
								+sqlText(listVillage.get(i).getSurveyDate())+","
								+sqlText(listVillage.get(i).getPincode())+","
								+sqlText(listVillage.get(i).getFieldCoordinator())+","
								+sqlText(listVillage.get(i).getDistanceDistrict())+","
								+sqlText(listVillage.get(i).getDistanceGP())+","
								+sqlText(listVillage.get(i).getNoWards())+","
								+sqlText(listVillage.get(i).getCastesTribes())+","
								+listVillage.get(i).getMainOccupation()+","
								+listVillage.get(i).getSecondaryOccupation()+","
								+sqlText(listVillage.get(i).getHealthFacilities())+","
								+sqlText(listVillage.get(i).getTransport())+","
								+sqlText(listVillage.get(i).getVillageAccess())+","
								+sqlText(listVillage.get(i).getVLatitude())+","
								+sqlText(listVillage.get(i).getVLongitude())+",1,"+sqlText(listVillage.get(i).getMClusterName())+")";
				    	try 
						{
							dataprovider.executeSql(query);
						} 
				    	catch (Exception e)
						{
							
						}
				    }
				}
			}
		}
	}
	

    
}
