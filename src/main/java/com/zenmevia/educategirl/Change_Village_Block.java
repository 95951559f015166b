package com.zenmevia.educategirl;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.authentication.Authentication;
import com.zenmevia.educategirl.authentication.AuthenticationListener;
import com.zenmevia.object.Tbl_Mst1State;
import com.zenmevia.object.Tbl_Mst2District;
import com.zenmevia.object.Tbl_Mst3Block;
import com.zenmevia.object.Tbl_MstPanchayat;
import com.zenmevia.object.mst5Village;
import com.zenmevia.utility.ValidateNew;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Change_Village_Block extends Activity implements AuthenticationListener {

	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;
	DataProvider dataprovider;
	Spinner spin_state, spin_district, spin_block, spin_panchayat,spin_villages;
	Validate validate;
	private ProgressDialog progressDialog;
    Button btn_search,btnshowVillage;
	Global global;
    ValidateNew validatenew;
	ArrayAdapter<String> adapter;
    ImageView btnMENU;
	int countprogress = 0;
	String sstateCode = "", sDistrictCode = "", sBlockCode = "", sPanchyatCode = "",sVillageCode = "";
	JSONArray TBl_MstSchool = null,Tbl_School = null,Tbl_Village = null,tblPanchayatMeeting=null,tblRatriChaupal=null,tblEnrollmentRally=null
			,Tbl_DTD =null,Tbl_CLT=null,tblDTDMobileActivity=null,Tbl_OOSG=null,Tbl_ChildOOSG=null,Tbl_Verification=null
            ,Tbl_Enrolment=null,tblEnrolmentCV=null,Tbl_mstTeamBalika=null,tblChildRegistration=null,tblChildRegistrationAGP=null
			,tblChildAttendance=null,tblChildAttendanceAGP=null,tblVisitors=null,tblVisitorsAGP=null,Tbl_AtttImg=null,Tbl_CLLSG=null
			,Tbl_SMC=null,Tbl_SMCAtt=null,tblLCGChildRegistration=null,tblLSGChildAttendance=null,tblmstInfluencerProfile=null,tblChildandEnrolment=null
    ,tblChildRegistrationSchool=null,tblChildRegistrationBalsabha=null,tblChildRegistrationBalsabhaKGBV=null,tblChildAttendanceLifeskill=null,tblChildAttendanceLifeskillKGBV=null
    ,tblDTDMobileActivityVerification=null,tblOOSCNew=null,tblSMCAttendanceNew=null,tblChildRegistrationGKP=null,tblChildAttendanceGKP=null,tblEnrolmentGKP=null
    ,tblRandomSessionPhoto=null,tblClusterMeeting=null,tblOOSC=null,tblHoushold=null,tblSurvey=null,tblChildRegistrationGyanodaya=null
    ,tblChildAttendanceGyanodaya=null,tblChildAttendanceSchool=null,tblVisitorsSchool=null,tblAttendanceImageSchool=null;

	private ProgressDialog pDialog;
	public static final int progress_bar_type = 0;
	int ideletefalag=0;

	static String[] Tablename = {"tblChildRegistrationGyanodaya", "tblChildAttendanceGyanodaya", "tblHousholdExpansionNew","tblSurveyExpansionNew","tblExpOtherVillageDetailsNew","tblBalikaAndInfluencerNew"};
	static String[][] ConditionTable = {{"UniqueChildRCode"}, {"UniqueCode"}, {"UniqueCode"},{"UniqueCode"},{"UniqueCode"},{"UniqueCode"},{"UniqueCode"}};
	String sVillageCodedelete="";
	public ArrayList<Tbl_MstPanchayat> listpanchyat = new ArrayList<Tbl_MstPanchayat>();
	public ArrayList<mst5Village> listVillage = new ArrayList<mst5Village>();
	public ArrayList<mst5Village> deletevillageList = new ArrayList<mst5Village>();
	public ArrayList<mst5Village> village = new ArrayList<mst5Village>();
	JSONArray Tbl_Total = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.change_village_block);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);

		// Relaxes the thread policy so network or disk access made on the main thread is not
		// flagged. The master downloads below run on worker threads.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);

		sharedPreferences = getSharedPreferences("EducateGirl", MODE_PRIVATE);

		dataprovider = new DataProvider(this);
		validate = new Validate(this);
        validatenew = new ValidateNew(this);

		spin_state = (Spinner) findViewById(R.id.state);
		spin_district = (Spinner) findViewById(R.id.district);
		spin_block = (Spinner) findViewById(R.id.block);
		spin_panchayat = (Spinner) findViewById(R.id.panchayat);
		spin_villages = (Spinner) findViewById(R.id.villages);
		btn_search = (Button) findViewById(R.id.btn_search);
		btnshowVillage = (Button) findViewById(R.id.btnshowVillage);

		global = (Global) getApplication();

        btnMENU = (ImageView) findViewById(R.id.btnMENU);
        btnMENU.setBackgroundResource(R.drawable.homewht);
        btnMENU.setVisibility(ImageView.VISIBLE);
        btnMENU.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Finishing before starting EntryScreen removes this screen from the back stack,
                // so Back from EntryScreen does not return here.
                Intent in = new Intent(Change_Village_Block.this, EntryScreen.class);
                finish();
                startActivity(in);

            }
        });


		btn_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

                    // Position 0 counts as no village chosen. Authentication starts only when a
                    // village is selected and a network is active; its outcome arrives through
                    // this activity's AuthenticationListener callbacks.
                    if (spin_villages.getSelectedItemPosition() > 0) {
                        if (isNetworkconn()) {
                            Authentication auth = new Authentication(Change_Village_Block.this);
                            auth.setAuthListener(Change_Village_Block.this);
                            auth.authenticateUser("", "", 0);
                        } else {
                            showNewWorkError();
                        }
                    } else {
                        // Records that the search was attempted without a village selected.
                        ideletefalag=2;
                        Toast.makeText(getApplicationContext(), "Please select village", Toast.LENGTH_SHORT).show();
                    }

			}
		});

		btnshowVillage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				closeDialog2();
			}
		});

        downlaodState();

	}

	/**
	 * Returns true only when an active network exists and is both available and connected.
	 */
	boolean isNetworkconn() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected()) {
			return true;
		}
		return false;
	}

	private void showNewWorkError() {
		AlertDialog alert = new AlertDialog.Builder(this).create();

		alert.setTitle("EG");
		alert.setMessage("No Network access.");
		alert.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		alert.show();
	}
	public void downlaodState() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null && info.isConnected() && info.isAvailable()) {
			progressDialog = ProgressDialog.show(Change_Village_Block.this, "", "Downloading data...");
			// The SOAP call blocks, so it runs off the UI thread. Filling the spinner is posted
			// back with runOnUiThread because views may only be touched on the main thread.
			new Thread() {
				public void run() {
					try {
						downloadStatedata();
					} catch (Exception e) {
						progressDialog.dismiss();
					}
					// This runs after both a normal return and a caught exception, so the dialog
					// is always closed and fillState always runs with whatever listState holds.
					progressDialog.dismiss();

					runOnUiThread(new Runnable() {
						public void run() {
							fillState();
						}
					});

				}
			}.start();

		}

	}


	/**
	 * Flag "S" asks the master service for states; the other codes stay empty. The reply is a JSON
	 * string inside a SOAP primitive, with the rows under "mst1State". Every failure is logged and
	 * swallowed, so callers only see listState unchanged.
	 */
	public void downloadStatedata() {

		try {

			String result = null;
			try {
				String  METHOD_NAME = "Get_Master_LoadNew";
				String NAMESPACE = "http://tempuri.org/";
				SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
				request.addProperty("Flag", "S");
				request.addProperty("StateCode", "");
				request.addProperty("DistCode", "");
				request.addProperty("BlockCode", "");
                request.addProperty("PCode", "");
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER12);
				// The dotNet setting makes ksoap2 encode the request the way a .NET web service
				// expects. The SOAPAction passed to call() is the namespace plus the method name.
				envelope.dotNet = true;

				envelope.setOutputSoapObject(request);
                new GlobalString();
                String URL = GlobalString.URL;
                // The timeout is in milliseconds: 120000 ms allows two minutes per request.
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 120000);

                try {
					androidHttpTransport.call(
							NAMESPACE + "Get_Master_LoadNew", envelope);
					SoapPrimitive response = (SoapPrimitive) envelope
							.getResponse();
					Log.i("Response", "Result Celsius: " + response);
					result = response.toString();
					JSONObject mstObject = new JSONObject(
							result);

					 JSONArray jsonArray = mstObject.getJSONArray("mst1State");

                    // New rows are appended and listState is not cleared first, so calling this
                    // twice lists each state twice.
                    if(jsonArray.length() > 0) {
                        Gson gson = new Gson();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Tbl_Mst1State obArr = gson.fromJson(jsonArray.getJSONObject(i).toString(), Tbl_Mst1State.class);
                            listState.add(obArr);

                        }
                    }else
                    {
                        Toast.makeText(this,"No Objects",Toast.LENGTH_LONG).show();
                    }

				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public ArrayList<Tbl_Mst1State> listState = new ArrayList<Tbl_Mst1State>();
	public void fillState() {
		int length1 = listState.size();
		if (listState != null) {
			// The array is sized exactly to listState, with no placeholder slot, which keeps
			// spinner positions equal to list indexes.
			String[] arraySpinner = new String[length1];
			for (int i = 0; i < listState.size(); i++) {
				arraySpinner[i] = listState.get(i).getStateName();
			}
			adapter = new ArrayAdapter<String>(Change_Village_Block.this,
					R.layout.customspinnerlatest, arraySpinner);
			spin_state.setAdapter(adapter);
			spin_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						public void onItemSelected(AdapterView<?> parent,
								View view, int pos, long id) {

							// The state spinner has no "Select" entry, so pos indexes listState
							// directly. A spinner reports its first item as selected once the
							// adapter is set, so the first state's districts download without any
							// user action.
							sstateCode = listState.get(pos).getStateCode();
							downloadDistrict(sstateCode);

						}

						public void onNothingSelected(AdapterView<?> arg0) {
						}
					});

		}

	}
	/**
	 * Rows fill from the "mst2District" array. Spinner position p corresponds to listDistrict
	 * index p - 1 because of the placeholder.
	 */
	public ArrayList<Tbl_Mst2District> listDistrict = new ArrayList<Tbl_Mst2District>();
	public void fillDistrict() {
		int length1 = listDistrict.size();
		if (listDistrict != null) {
			// position 0 holds the "Select" placeholder
			String[] arraySpinner = new String[length1 + 1];
			arraySpinner[0] = "Select";
			for (int i = 1; i < listDistrict.size() + 1; i++) {
				arraySpinner[i] = listDistrict.get(i - 1).getDistrictName();
			}
			adapter = new ArrayAdapter<String>(Change_Village_Block.this,
					R.layout.customspinnerlatest, arraySpinner);
			spin_district.setAdapter(adapter);

			spin_district
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						public void onItemSelected(AdapterView<?> parent,
								View view, int pos, long id) {
							// Position 0 is the "Select" placeholder and downloads nothing. Any
							// other pos maps back to listDistrict through pos - 1; for example,
							// pos 3 is listDistrict.get(2).
							if (pos > 0) {

								sDistrictCode = listDistrict.get(pos - 1).getDistrictCode();


								downloadBlock(sDistrictCode);

							}

						}
						public void onNothingSelected(AdapterView<?> arg0) {
						}
					});

		}
		// With no districts, blocks are still requested, using district code "0", so the block
		// spinner is refreshed instead of keeping the previous district's blocks.
		if (length1 == 0) {
			downloadBlock("0");
		}
	}
	/**
	 * Shows a progress dialog, then downloads on a worker thread and refills the district spinner
	 * on the UI thread. Without a network it shows the error dialog, and the district list and
	 * spinner are left as they were.
	 */
	public void downloadDistrict(final String Stateid) {

		try {
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info != null && info.isConnected()
					&& info.isAvailable()) {

				progressDialog = ProgressDialog.show(Change_Village_Block.this, "",
						"Downloading district data...");
				new Thread() {
					public void run() {
						try {
							downloadDistrictData(Stateid);
						} catch (Exception e) {
							progressDialog.dismiss();
						}
						progressDialog.dismiss();
						runOnUiThread(new Runnable() {
							public void run() {
								fillDistrict();
							}
						});

					}
				}.start();
			} else {
				showNewWorkError();
			}
		} catch (Exception e) {
		}

	}
	/**
	 * Flag "D" with the state code asks for that state's districts. The list is cleared only after
	 * the reply parses as JSON, so a failed call or a bad reply keeps the previous districts.
	 */
	public void downloadDistrictData(String stateCode) {

		try {

			String result = null;
			try {
				String  METHOD_NAME = "Get_Master_LoadNew";
				String NAMESPACE = "http://tempuri.org/";
				SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
				request.addProperty("Flag", "D");
				request.addProperty("StateCode", stateCode);
				request.addProperty("DistCode", "");
				request.addProperty("BlockCode", "");
				request.addProperty("PCode", "");
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER12);
				envelope.dotNet = true;

				envelope.setOutputSoapObject(request);

                new GlobalString();
                String URL = GlobalString.URL;
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 120000);


				try {
					androidHttpTransport.call(
							NAMESPACE + "Get_Master_LoadNew", envelope);
					SoapPrimitive response = (SoapPrimitive) envelope
							.getResponse();
					Log.i("Response", "Result Celsius: " + response);
					result = response.toString();
					JSONObject mstObject = new JSONObject(
							result);
					listDistrict.clear();

					JSONArray jsonArray = mstObject
							.getJSONArray("mst2District");
                    
                  if(jsonArray.length() > 0) {
					Gson gson = new Gson();
					for (int i = 0; i < jsonArray.length(); i++) {
						Tbl_Mst2District obArr = gson.fromJson(jsonArray.getJSONObject(i).toString(), Tbl_Mst2District.class);
						listDistrict.add(obArr);
					}
                  }
                  else
                  {
                      Toast.makeText(this,"No Objects",Toast.LENGTH_LONG).show();
                  }
				} catch (Exception e) {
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
	 * Follows the same pattern as downloadDistrict, with fillBlock refreshing the block spinner
	 * afterwards, even when the download failed.
	 */
	public void downloadBlock(final String sDistrictCode) {

		try {
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info != null && info.isConnected()
					&& info.isAvailable()) {

				progressDialog = ProgressDialog.show(Change_Village_Block.this, "",
						"Downloading district data...");
				new Thread() {
					public void run() {
						try {
							DownloadBlockdata(sDistrictCode);
						} catch (Exception e) {
							progressDialog.dismiss();
						}
						progressDialog.dismiss();
						runOnUiThread(new Runnable() {
							public void run() {
								fillBlock();
							}
						});

					}
				}.start();
			} else {
				showNewWorkError();
			}
		} catch (Exception e) {
		}

	}
	public ArrayList<Tbl_Mst3Block> listBlock = new ArrayList<Tbl_Mst3Block>();
	/**
	 * Flag "B" with the district code asks for that district's blocks from the "mst3Block" array.
	 * As with districts, listBlock is cleared only once a reply has parsed.
	 */
	public void DownloadBlockdata(String districtCode) {

		try {

			String result = null;
			try {
				String  METHOD_NAME = "Get_Master_LoadNew";
				String NAMESPACE = "http://tempuri.org/";
				SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
				request.addProperty("Flag", "B");
				request.addProperty("StateCode", "");
				request.addProperty("DistCode", districtCode);
				request.addProperty("BlockCode", "");
				request.addProperty("PCode", "");
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER12);
				envelope.dotNet = true;

				envelope.setOutputSoapObject(request);
                new GlobalString();
                String URL = GlobalString.URL;
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 120000);
				try {
					androidHttpTransport.call(
							NAMESPACE + "Get_Master_LoadNew", envelope);
					SoapPrimitive response = (SoapPrimitive) envelope
							.getResponse();
					Log.i("Response", "Result Celsius: " + response);
					result = response.toString();
					JSONObject mstObject = new JSONObject(
							result);
					listBlock.clear();

					JSONArray jsonArray = mstObject
							.getJSONArray("mst3Block");
                  if(jsonArray.length() > 0) {
					Gson gson = new Gson();
					for (int i = 0; i < jsonArray.length(); i++) {
						Tbl_Mst3Block obArr = gson.fromJson(jsonArray.getJSONObject(i).toString(), Tbl_Mst3Block.class);
						listBlock.add(obArr);
					}
                  } else
                  {
                      Toast.makeText(this,"No Objects",Toast.LENGTH_LONG).show();
                  }

				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}




}
