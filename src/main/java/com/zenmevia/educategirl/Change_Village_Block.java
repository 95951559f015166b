/*
 * Lets a user pick a state, district, block, panchayat and village through chained spinners. It
 * then either imports that village's records from a SOAP service into the local database or
 * removes a stored village. Each level is fetched on a background thread by calling
 * Get_Master_LoadNew with a one-letter flag and the parent code; the thread fills a list field and
 * posts the matching fill method to the UI thread. That method's listener stores the chosen code
 * and fetches the next level. Searching authenticates first; on success DownloadFileFromURL6
 * writes the chosen chain through saveData and then imports the village data. The village popup
 * deletes stored rows only when the sync count is zero.
 */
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
import android.database.DatabaseUtils;
import android.widget.AdapterView.OnItemSelectedListener;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.widget.TextView;
import org.json.JSONException;

/**
 * Implements AuthenticationListener so that Authentication can call onSuccess once the user is
 * verified; onSuccess is the only place in this class that starts the village download task.
 */
public class Change_Village_Block extends Activity implements AuthenticationListener {


	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;
	DataProvider dataprovider;
	Spinner spin_state, spin_district, spin_block, spin_panchayat,spin_villages;
	Validate validate;
	private ProgressDialog progressDialog;
    Button btn_search,btnshowVillage;
	/**
	 * Application object; doInBackground reads the logged-in user name and the IMEI from it for
	 * the Get_VillageData request.
	 */
	Global global;
    ValidateNew validatenew;
	/**
	 * Shared by every fill method, and each one replaces it with a new adapter before setting it
	 * on its spinner, so it refers to whichever spinner was filled last.
	 */
	ArrayAdapter<String> adapter;
    ImageView btnMENU;
	/**
	 * Running count of imported rows, reset in onPreExecute and raised by each download handler;
	 * doInBackground divides it by the server's TotalCount to get the percentage shown.
	 */
	int countprogress = 0;
	/**
	 * Codes picked in the five spinners, overwritten by their selection listeners. saveData uses
	 * them to find which downloaded entry of each list to store, and sVillageCode is also the
	 * village sent to Get_VillageData.
	 */
	String sstateCode = "", sDistrictCode = "", sBlockCode = "", sPanchyatCode = "",sVillageCode = "";
	/**
	 * All start as null; TBl_MstSchool and the two Gyanodaya arrays are the ones assigned by the
	 * download handlers below.
	 */
	JSONArray TBl_MstSchool = null,Tbl_School = null,Tbl_Village = null,tblPanchayatMeeting=null,tblRatriChaupal=null,tblEnrollmentRally=null
			,Tbl_DTD =null,Tbl_CLT=null,tblDTDMobileActivity=null,Tbl_OOSG=null,Tbl_ChildOOSG=null,Tbl_Verification=null
            ,Tbl_Enrolment=null,tblEnrolmentCV=null,Tbl_mstTeamBalika=null,tblChildRegistration=null,tblChildRegistrationAGP=null
			,tblChildAttendance=null,tblChildAttendanceAGP=null,tblVisitors=null,tblVisitorsAGP=null,Tbl_AtttImg=null,Tbl_CLLSG=null
			,Tbl_SMC=null,Tbl_SMCAtt=null,tblLCGChildRegistration=null,tblLSGChildAttendance=null,tblmstInfluencerProfile=null,tblChildandEnrolment=null
    ,tblChildRegistrationSchool=null,tblChildRegistrationBalsabha=null,tblChildRegistrationBalsabhaKGBV=null,tblChildAttendanceLifeskill=null,tblChildAttendanceLifeskillKGBV=null
    ,tblDTDMobileActivityVerification=null,tblOOSCNew=null,tblSMCAttendanceNew=null,tblChildRegistrationGKP=null,tblChildAttendanceGKP=null,tblEnrolmentGKP=null
    ,tblRandomSessionPhoto=null,tblClusterMeeting=null,tblOOSC=null,tblHoushold=null,tblSurvey=null,tblChildRegistrationGyanodaya=null
    ,tblChildAttendanceGyanodaya=null,tblChildAttendanceSchool=null,tblVisitorsSchool=null,tblAttendanceImageSchool=null;

	/**
	 * Progress bar built by onCreateDialog and driven by DownloadFileFromURL6, separate from
	 * progressDialog, which the spinner downloads use.
	 */
	private ProgressDialog pDialog;
	public static final int progress_bar_type = 0;
	/**
	 * Set to 2 when search is pressed before a village is chosen.
	 */
	int ideletefalag=0;

	/**
	 * Table names imported by newDownload, which passes this array and ConditionTable to
	 * importData together with its own condition strings, matched by index.
	 */
	static String[] Tablename = {"tblChildRegistrationGyanodaya", "tblChildAttendanceGyanodaya", "tblHousholdExpansionNew","tblSurveyExpansionNew","tblExpOtherVillageDetailsNew","tblBalikaAndInfluencerNew"};
	static String[][] ConditionTable = {{"UniqueChildRCode"}, {"UniqueCode"}, {"UniqueCode"},{"UniqueCode"},{"UniqueCode"},{"UniqueCode"},{"UniqueCode"}};
	/**
	 * Village code chosen in the delete popup; it is not reset when the popup closes, so a later
	 * popup keeps the previous choice until another village is picked.
	 */
	String sVillageCodedelete="";
	public ArrayList<Tbl_MstPanchayat> listpanchyat = new ArrayList<Tbl_MstPanchayat>();
	/**
	 * Villages of the selected panchayat as returned by the server, read by fillvillage and
	 * saveData.
	 */
	public ArrayList<mst5Village> listVillage = new ArrayList<mst5Village>();
	/**
	 * Rows returned by getmst5VillageCount for the village being deleted; deletedata runs its
	 * whole set of delete statements once per row.
	 */
	public ArrayList<mst5Village> deletevillageList = new ArrayList<mst5Village>();
	/**
	 * Locally stored villages shown in the delete popup spinner, indexed with the same one-place
	 * offset as the Select entry.
	 */
	public ArrayList<mst5Village> village = new ArrayList<mst5Village>();
	/**
	 * TotalCount array from the village response; the TotalCount of its first object is the
	 * denominator of the progress percentage.
	 */
	JSONArray Tbl_Total = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature has to be requested before setContentView and its layout set
		// afterwards; requesting it after content is added makes the window throw.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.change_village_block);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);

		// Lifts StrictMode checks for this thread, so disk or network work done on the UI thread,
		// such as the deletes run from the popup, is not flagged.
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
        // Opens the entry screen and finishes this one, the same as the back key.
        btnMENU.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent in = new Intent(Change_Village_Block.this, EntryScreen.class);
                finish();
                startActivity(in);

            }
        });


		btn_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

                    // Position 0 is the Select placeholder, so a real village must be chosen
                    // before authentication starts; success comes back through onSuccess.
                    if (spin_villages.getSelectedItemPosition() > 0) {
                        if (isNetworkconn()) {
                            Authentication auth = new Authentication(Change_Village_Block.this);
                            auth.setAuthListener(Change_Village_Block.this);
                            // authenticateUser is called with empty strings and 0; a successful
                            // result reaches onSuccess through the listener set on the line above.
                            auth.authenticateUser("", "", 0);
                        } else {
                            showNewWorkError();
                        }
                    } else {
                        ideletefalag=2;
                        Toast.makeText(getApplicationContext(), "Please select village", Toast.LENGTH_SHORT).show();
                    }

			}
		});

		// Opens the delete popup directly, without the confirmation dialog that closeDialog
		// builds.
		btnshowVillage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				closeDialog2();
			}
		});

        // Starts the chain with the state list; the state listener set by fillState then triggers
        // the district download.
        downlaodState();

	}

	/**
	 * True only when an active network exists and reports itself both available and connected;
	 * checked before the deeper spinner downloads and before search.
	 */
	boolean isNetworkconn() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected()) {
			return true;
		}
		return false;
	}

	/**
	 * Shows an alert whose OK button does nothing beyond closing it; used when a download or
	 * search finds no connection.
	 */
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
	/**
	 * Fetches states on a worker thread when connected. When offline it does nothing and shows no
	 * message, unlike the district and lower levels, which show the network alert.
	 */
	public void downlaodState() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null && info.isConnected() && info.isAvailable()) {
			progressDialog = ProgressDialog.show(Change_Village_Block.this, "", "Downloading data...");
			new Thread() {
				public void run() {
					try {
						downloadStatedata();
					} catch (Exception e) {
						progressDialog.dismiss();
					}
					// The dialog is dismissed whether or not the download threw, then fillState is
					// posted to the UI thread because spinner adapters must be set there.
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
	 * Calls Get_Master_LoadNew with flag S and empty codes, reads the mst1State array from the
	 * JSON text inside the SOAP reply, and appends each entry to listState through Gson. An empty
	 * array shows a toast on the UI thread; any failure is logged and leaves listState as it was.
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
				// Asks ksoap2 for .NET-style serialization, so the named properties are encoded
				// the way the service expects.
				envelope.dotNet = true;

				envelope.setOutputSoapObject(request);
                new GlobalString();
                String URL = GlobalString.URL;
                // 120000 ms gives the call a two-minute timeout.
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 120000);

                try {
					androidHttpTransport.call(
							NAMESPACE + "Get_Master_LoadNew", envelope);
					SoapPrimitive response = (SoapPrimitive) envelope
							.getResponse();
					Log.i("Response", "Result Celsius: " + response);
					result = response.toString();
					// The SOAP result is a string holding a JSON object whose keys are table
					// names, here mst1State.
					JSONObject mstObject = new JSONObject(
							result);

					 JSONArray jsonArray = mstObject.getJSONArray("mst1State");

                    if(jsonArray.length() > 0) {
                        Gson gson = new Gson();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Tbl_Mst1State obArr = gson.fromJson(jsonArray.getJSONObject(i).toString(), Tbl_Mst1State.class);
                            listState.add(obArr);

                        }
                    }else
                    {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(Change_Village_Block.this, "No Objects", Toast.LENGTH_LONG).show();
                            }
                        });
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
	 * States from the flag S call, filled on the worker thread and read by fillState and saveData.
	 */
	public ArrayList<Tbl_Mst1State> listState = new ArrayList<Tbl_Mst1State>();
	/**
	 * Unlike the other levels, the state spinner has no Select entry, so the position maps
	 * straight to listState; with three states the array has three items and pos 1 reads
	 * listState.get(1). Any state selection, including the initial one Android reports after the
	 * adapter is set, starts downloadDistrict.
	 */
	public void fillState() {
		int length1 = listState.size();
		if (listState != null) {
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

							sstateCode = listState.get(pos).getStateCode();
							downloadDistrict(sstateCode);

						}

						public void onNothingSelected(AdapterView<?> arg0) {
						}
					});

		}

	}
	/**
	 * Districts of the selected state, replaced by each flag D call.
	 */
	public ArrayList<Tbl_Mst2District> listDistrict = new ArrayList<Tbl_Mst2District>();
	/**
	 * With two districts the array is [Select, d0, d1], so picking pos 2 reads
	 * listDistrict.get(1); picking Select does nothing and keeps the earlier sDistrictCode.
	 */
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
							if (pos > 0) {

								sDistrictCode = listDistrict.get(pos - 1).getDistrictCode();


								downloadBlock(sDistrictCode);

							}

						}
						public void onNothingSelected(AdapterView<?> arg0) {
						}
					});

		}
		// When no districts came back, blocks are still requested with district code 0, so the
		// block spinner is rebuilt rather than left with an earlier district's blocks.
		if (length1 == 0) {
			downloadBlock("0");
		}
	}
	/**
	 * Same pattern as downlaodState but shows the network alert when offline; an exception while
	 * starting the thread is swallowed.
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
	 * Sends flag D with only the state code. listDistrict is cleared only after the reply parses
	 * as JSON, so a failed call keeps the previous districts, and fillDistrict shows them again.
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
                      runOnUiThread(new Runnable() {
                          public void run() {
                              Toast.makeText(Change_Village_Block.this, "No Objects", Toast.LENGTH_LONG).show();
                          }
                      });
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
	 * Runs DownloadBlockdata on a worker thread and then fillBlock on the UI thread, or shows the
	 * network alert when offline.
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
	/**
	 * Blocks of the selected district, replaced by each flag B call.
	 */
	public ArrayList<Tbl_Mst3Block> listBlock = new ArrayList<Tbl_Mst3Block>();
	/**
	 * Sends flag B with only the district code; state, block and panchayat codes go empty.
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
                      runOnUiThread(new Runnable() {
                          public void run() {
                              Toast.makeText(Change_Village_Block.this, "No Objects", Toast.LENGTH_LONG).show();
                          }
                      });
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
	 * Turns a value into an SQL string literal with DatabaseUtils.sqlEscapeString, which wraps it
	 * in single quotes and doubles inner quotes. String.valueOf turns null into the text null, so
	 * a missing field is stored as 'null', not SQL NULL.
	 */
	private static String sqlText(Object value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	/**
	 * Uses the same placeholder offset as fillDistrict; choosing a block stores sBlockCode and
	 * downloads its panchayats.
	 */
	public void fillBlock() {
		int count = listBlock.size();
		if (listBlock != null) {
			String mst1block[]=new String[count+1];
			mst1block[0]="Select";
			for (int i = 1; i < listBlock.size() + 1; i++) {
				mst1block[i] = listBlock.get(i - 1).getBlockName();
			}
			adapter = new ArrayAdapter<String>(this,R.layout.customspinnerlatest, mst1block);
			spin_block.setAdapter(adapter);
			spin_block.setOnItemSelectedListener(new OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> adapter, View view,int position, long id) {
					if (position > 0) {
						sBlockCode=listBlock.get(position-1).getBlockCode();
						DownloadfillGramPanchyat(sBlockCode);
					}
				}
				public void onNothingSelected(AdapterView<?> adapter) {
				}
			});
		}
	}
	/**
	 * Same worker-thread pattern as the other levels, ending in fillgrampanchyat on the UI thread.
	 */
	public void DownloadfillGramPanchyat(final String sBlockCode)
	{
		try
		{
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
		// Sends flag P with only the block code; once the reply parses, the mstPanchayat array
		// replaces listpanchyat.
		Tbl_MstPanchayat objgrampanchyat;
		try {
			final SoapObject request = new SoapObject("http://tempuri.org/","Get_Master_LoadNew");
			request.addProperty("Flag", "P");
			request.addProperty("StateCode", "");
			request.addProperty("DistCode", "");
			request.addProperty("BlockCode",BCode);
			request.addProperty("PCode", "");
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
	 * Position p above 0 maps to listpanchyat.get(p - 1); choosing a panchayat stores
	 * sPanchyatCode and downloads its villages.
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
						downloadvillagedata(sPanchyatCode);
					}
				}
				public void onNothingSelected(AdapterView<?> adapter) {
				}
			});
		}
	}

	/**
	 * Same worker-thread pattern, ending in fillvillage on the UI thread.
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
		// Sends flag V with only the panchayat code; villages fill listVillage from the
		// mst5Village key, which is also the local table that saveData writes to.
		mst5Village objvillage;
		try {
			final SoapObject request = new SoapObject("http://tempuri.org/", "Get_Master_LoadNew");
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
	 * Last level, so selection starts no download. Choosing Select leaves sVillageCode at its
	 * previous value, while the search button separately requires a position above 0.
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
	 * For each level, copies the list entry whose code equals the selected code into its local
	 * master table. It inserts only when a count query for that code returns 0, so repeated
	 * downloads add no duplicate masters. Runs on the download task's worker thread before the
	 * village fetch. Insert errors are caught, and only the state insert logs them.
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
					if(dataprovider.getMaxRecord(query)==0)
					{
						// Active is appended without sqlText, so its value goes in as a bare
						// literal while the text columns are quoted.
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
				    	// GKPFlag and ActivityStatus are appended as bare literals; the other
				    	// columns are quoted by sqlText.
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
				    	// The inserted village gets downloasStatus 1, which doInBackground resets
				    	// to 0 after its imports and which deletedata checks before removing the
				    	// row. SurveyorID, MainOccupation and SecondaryOccupation are bare
				    	// literals.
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

    /**
     * Confirmation dialog using dialog_layout and the ChangeDeleteVillage text. Yes opens the
     * delete popup and closes this dialog; no only closes it.
     */
    public void closeDialog() {
        final Dialog dialog = new Dialog(Change_Village_Block.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.dialog_layout, null, false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(itemView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView txt_alert_message = (TextView) dialog.findViewById(R.id.txt_alert_message);
        txt_alert_message.setText(getResources().getString(R.string.ChangeDeleteVillage));

        Button btn_yes = (Button) dialog.findViewById(R.id.btn_yes);
        btn_yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                closeDialog2();
                dialog.dismiss();
            }
        });

        Button btn_no = (Button) dialog.findViewById(R.id.btn_no);
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });

        dialog.show();
    }

    /**
     * Delete popup that lists locally stored villages through fillVillage. Yes deletes the chosen
     * village or warns about unsynchronized data, and the popup closes whichever button is
     * pressed.
     */
    public void closeDialog2() {
        final Dialog dialog = new Dialog(Change_Village_Block.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.delete_village_popup, null, false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(itemView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        Spinner spnvillages = (Spinner) dialog.findViewById(R.id.villages);
        fillVillage(spnvillages);

        Button btn_yes = (Button) dialog.findViewById(R.id.btn_yes);
        btn_yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Only delete when there is no unsynchronized data left
                if (Validate.returnsyscount(Change_Village_Block.this, 0) == 0) {
                    // Deletes the code last stored by the popup spinner's listener in
                    // sVillageCodedelete.
                    deletedata(sVillageCodedelete);
                } else {

                    // Nothing is deleted in this branch; the alert shows the str_syndata message.
                    Validate.CustomAlertSaveIntent(Change_Village_Block.this, getResources().getString(R.string.str_syndata));
                }
                dialog.dismiss();
            }


        });

        Button btn_no = (Button) dialog.findViewById(R.id.btn_no);
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });

        dialog.show();
    }

    /**
     * Fills the popup spinner from the local database, not the server. Position p above 0 selects
     * village.get(p - 1); picking the second name sets the code of village.get(1).
     */
    public void fillVillage(Spinner spnvillages) {

        // Reloaded from the database each time the popup opens.
        village = dataprovider.getmst5Villagedelete();
        final String[] spnvillagearray;
        int dslength = village.size();
        if (village != null) {

            spnvillagearray = new String[1 + dslength];
            spnvillagearray[0] = "Select";
            for (int i = 1; i < village.size() + 1; i++) {

                spnvillagearray[i] = village.get(i - 1).getVillageName();

            }
            adapter = new ArrayAdapter<String>(Change_Village_Block.this, R.layout.customspinnerlatest, spnvillagearray);
            spnvillages.setAdapter(adapter);

        }

        spnvillages.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {

                    sVillageCodedelete = village.get(position - 1).getVillageCode();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Looks up rows for the code with getmst5VillageCount, and for each row prunes master tables
     * and removes that village's stored data; when no rows come back, nothing runs.
     */
    public void deletedata(String sVillageCode) {
        deletevillageList = dataprovider.getmst5VillageCount(sVillageCode);

        if (deletevillageList.size() > 0) {

            for (int i = 0; i < deletevillageList.size(); i++) {


                // These four deletes remove panchayats, blocks, districts and states that no
                // mst5Village row refers to, child level first, and they repeat for every row of
                // deletevillageList.
                String mstPanchayatdelete = "Delete from mstPanchayat " +
                        "where PanchayatCode NOT IN(SELECT DISTINCT PanchayatCode FROM mst5Village)";
                dataprovider.executeSql(mstPanchayatdelete);

                String mstBlockdelete = "Delete from mst3Block " +
                        "where BlockCode NOT IN(SELECT DISTINCT BlockCode FROM mst5Village)";
                dataprovider.executeSql(mstBlockdelete);

                String mstDistrictdelete = "Delete from mst2District " +
                        "where DistrictCode NOT IN (SELECT DISTINCT DistrictCode FROM mst5Village)";
                dataprovider.executeSql(mstDistrictdelete);
                String mstStatedelete = "Delete from mst1State " +
                        "where StateCode NOT IN (SELECT DISTINCT StateCode FROM mst5Village)";
                dataprovider.executeSql(mstStatedelete);


                // School activity rows are removed only where IsUpload=1, and the village activity
                // tables below only where Is_Edited=1; rows with other flag values stay.
                String tblActivityUpdate_SchoololdVillage = "Delete from tblActivityUpdate_School " +
                        "where  VillageCode='" + deletevillageList.get(i).getVillageCode() + "' and IsUpload=1";
                dataprovider.executeSql(tblActivityUpdate_SchoololdVillage);

                String tblActivityUpdate_VillagedeleteVillage = "Delete from tblActivityUpdate_Village " +
                        "where  VillageCode='" + deletevillageList.get(i).getVillageCode() + "' and Is_Edited=1";
                dataprovider.executeSql(tblActivityUpdate_VillagedeleteVillage);


                String tblDTDdeleteVillage = "Delete from tblDTD " +
                        "where  VillageCode='" + deletevillageList.get(i).getVillageCode() + "' and Is_Edited=1";
                dataprovider.executeSql(tblDTDdeleteVillage);

                String tblVerificationdeleteVillage = "Delete from tblVerification " +
                        "where  VillageCode='" + deletevillageList.get(i).getVillageCode() + "' and Is_Edited=1";
                dataprovider.executeSql(tblVerificationdeleteVillage);


                String tblChildRegistrationBalsabhadeleteVillage = "Delete from tblChildRegistrationBalsabha " +
                        "where  VillageCode='" + deletevillageList.get(i).getVillageCode() + "' and Is_Edited=1";
                dataprovider.executeSql(tblChildRegistrationBalsabhadeleteVillage);

                String tblChildRegistrationBalsabhaKGBVdeleteVillage = "Delete from tblChildRegistrationBalsabhaKGBV " +
                        "where  VillageCode='" + deletevillageList.get(i).getVillageCode() + "' and Is_Edited=1";
                dataprovider.executeSql(tblChildRegistrationBalsabhaKGBVdeleteVillage);

                String tblChildAttendanceLifeskilldeleteVillage = "Delete from tblChildAttendanceLifeskill " +
                        "where  VillageCode='" + deletevillageList.get(i).getVillageCode() + "' and Is_Edited=1";
                dataprovider.executeSql(tblChildAttendanceLifeskilldeleteVillage);

                String tblChildAttendanceLifeskillKGBVdeleteVillage = "Delete from tblChildAttendanceLifeskillKGBV " +
                        "where  VillageCode='" + deletevillageList.get(i).getVillageCode() + "' and Is_Edited=1";
                dataprovider.executeSql(tblChildAttendanceLifeskillKGBVdeleteVillage);

                String tblChildOOSGdeleteVillage = "Delete from tblChildOOSG " +
                        "where UniqueOOSGCode in (Select UniqueOOSGCode from tblOOSG where VillageCode=?) and Is_Edited=1";
                // Has to run before the tblOOSG delete below, because its subquery finds the child
                // rows through tblOOSG's UniqueOOSGCode for this village; here the code is bound
                // as a parameter instead of quoted into the text.
                dataprovider.dbEDUCATEGIRLS.execSQL(tblChildOOSGdeleteVillage, new Object[]{deletevillageList.get(i).getVillageCode()});

                String tblOOSGdeleteVillage = "Delete from tblOOSG " +
                        "where  VillageCode='" + deletevillageList.get(i).getVillageCode() + "' and Is_Edited=1";
                dataprovider.executeSql(tblOOSGdeleteVillage);

                // Rows in tblCLT, mstSchool, mstTBSchool and tblVillageMap for the village are
                // deleted without any flag test.
                String tblCLTdeleteVillage = "Delete from tblCLT " +
                        "where  VillageCode='" + deletevillageList.get(i).getVillageCode() + "'";
                dataprovider.executeSql(tblCLTdeleteVillage);

                String mstSchooldleteVillage = "Delete from mstSchool " +
                        "where  VillageCode='" + deletevillageList.get(i).getVillageCode() + "'";
                dataprovider.executeSql(mstSchooldleteVillage);

                String mstTBSchooldleteVillage = "Delete from mstTBSchool " +
                        "where VillageCode='" + deletevillageList.get(i).getVillageCode() + "'";
                dataprovider.executeSql(mstTBSchooldleteVillage);


                String mst5VillagedleteVillage = "Delete from mst5Village " +
                        "where VillageCode='" + deletevillageList.get(i).getVillageCode() + "' and (downloasStatus=0)";
                // The village master row goes only when downloasStatus is 0, set after a completed
                // download; a village left at 1 by a failed import keeps its row.
                dataprovider.executeSql(mst5VillagedleteVillage);

                String tblVillageMapdleteVillage = "Delete from tblVillageMap " +
                        "where VillageCode='" + deletevillageList.get(i).getVillageCode() + "'";
                dataprovider.executeSql(tblVillageMapdleteVillage);

            }
        }

    }

    //############Back Press method@@@@@@@@@@
    @Override
    public void onBackPressed() {
        // After the default back handling, finishes and reopens EntryScreen.
        super.onBackPressed();

        Intent intent1 = new Intent(Change_Village_Block.this, EntryScreen.class);
        finish();
        startActivity(intent1);
    }


    /**
     * Showing Dialog
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        // Handles progress_bar_type by building a non-cancelable horizontal bar out of 100 and
        // storing it in pDialog for the download task. Activity builds a managed dialog on the
        // first showDialog for an id and reuses it afterwards, so onPreExecute resets its message
        // and progress each run.
        switch (id) {
            case progress_bar_type:
                pDialog = new ProgressDialog(this);
                pDialog.setMessage("Downloading tables. Please wait...");
                pDialog.setIndeterminate(false);
                pDialog.setMax(100);
                pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                pDialog.setCancelable(false);
                pDialog.show();
                return pDialog;
            default:
                return null;
        }
    }

    @Override
    public void onSuccess(int flag) {


        // Called by Authentication once the user is verified; the flag is not used, and the
        // village download starts.
        new DownloadFileFromURL6().execute();
    }

    /**
     * Background Async Task to download file
     */
    class DownloadFileFromURL6 extends AsyncTask<String, String, String> {
        /**
         * Ends at 1 only when doInBackground reaches its last statement; onPostExecute picks the
         * alert text from it.
         */
        int idownloadsuccess = 0;

        /**
         * Before starting background thread
         * Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the managed bar, then resets countprogress and the bar so a new run starts at
            // 0 even when the dialog is reused.
            showDialog(progress_bar_type);
            super.onPreExecute();
            countprogress = 0;
            pDialog.setMessage("Downloading data...");
            pDialog.setProgress(0);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        /**
         * Stores the chosen state-to-village chain (the village with downloasStatus=1), then
         * downloads that village's data and imports it through the handlers below. Only a
         * complete import sets the village's downloasStatus back to 0.
         */
        @Override
        protected String doInBackground(String... f_url) {
            // Runs first so the chosen state-to-village chain is stored before the fetch; it
            // executes on this worker thread.
            saveData();
            try {
                String userName = global.getSglobalUser();
                // The password sent is read from MstUser for the logged-in user, with the name
                // escaped into the query.
                String password = dataprovider.getRecord("Select password from MstUser where UserName =" + DatabaseUtils.sqlEscapeString(String.valueOf(userName)));
                String METHOD_NAME = "Get_VillageData";
                String NAMESPACE = "http://tempuri.org/";
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("UserName", userName);
                request.addProperty("Password", password);
                request.addProperty("IMEINo", global.getImei());
                // The village last chosen in the village spinner, the same code saveData has just
                // stored.
                request.addProperty("VillageCode", sVillageCode);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(GlobalString.URL, 120000);
                androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Response", "Result Celsius: " + response);
                JSONObject jsonObj = new JSONObject(response.toString());

                Tbl_Total = jsonObj.optJSONArray("TotalCount");
                // TotalCount is optional in the reply. When it is missing or empty, total is 0 and
                // every percentage below reports 0 until the final 100.
                float total = Tbl_Total != null && Tbl_Total.length() > 0 ? Tbl_Total.getJSONObject(0).optInt("TotalCount") : 0;

                TBl_MstSchool = jsonObj.getJSONArray("mstSchool");
                // mstSchool rows are matched on SchoolCode, with the condition limited to this
                // village's code.
                dataprovider.importData(jsonObj, new String[]{"mstSchool"}, new String[][]{{"SchoolCode"}},
                        new String[]{"where VillageCode=" + DatabaseUtils.sqlEscapeString(sVillageCode)});
                countprogress = countprogress + TBl_MstSchool.length();
                // Percentage is rows so far divided by total, times 100, truncated by the cast; 50
                // schools out of a total of 200 give 25. Float division keeps the fraction until
                // the cast.
                publishProgress("" + (int) (total > 0 ? countprogress / total * 100 : 0));
                // Each handler throws a RuntimeException when its array is missing. That lands in
                // the catch below and marks the download failed; tables imported before that point
                // stay imported, as nothing here undoes them.
                downloadmstTBSchool(jsonObj);
                publishProgress("" + (int) (total > 0 ? countprogress / total * 100 : 0));
                newDownload(jsonObj);
                publishProgress("" + (int) (total > 0 ? countprogress / total * 100 : 0));
                gkpPlusDownload(jsonObj);
                publishProgress("" + (int) (total > 0 ? countprogress / total * 100 : 0));
                gkpSessionWise(jsonObj);
                // Sent after all handlers finish, whatever the count, so the bar ends full.
                publishProgress("100");

                // Reached only when every step above succeeded; the 0 it writes is what deletedata
                // requires before it removes the mst5Village row.
                dataprovider.dbEDUCATEGIRLS.execSQL("Update mst5Village set downloasStatus=0 where VillageCode=?", new Object[]{sVillageCode});
                idownloadsuccess = 1;
            } catch (Exception e) {
                idownloadsuccess = 0;
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            pDialog.setMessage("Downloading please wait..." + progress[0] + "%");
            // Counts can exceed the server total, since 250 rows against a total of 200 give 125,
            // so the bar value is capped at 100.
            pDialog.setProgress(Math.min(100, Integer.parseInt(progress[0])));
        }

        @Override
        protected void onPostExecute(String file_url) {
            // Closes the bar and shows datadownloadserver when idownloadsuccess is 1, otherwise
            // datadownloadfailserver.
            pDialog.dismiss();
            if (idownloadsuccess == 1) {
                Validate.CustomAlertSaveIntent(Change_Village_Block.this, getResources().getString(R.string.datadownloadserver));
            } else {
                Validate.CustomAlertSaveIntent(Change_Village_Block.this, getResources().getString(R.string.datadownloadfailserver));
            }
        }

    }

    /**
     * Imports the six tables named in Tablename, passing one condition string per table at the
     * same index. The registration condition excludes CreateDate and ModifyDate equal to
     * Validate.getdate(); the others test CreateDate or CreatedOn against it. All six also require
     * this village's code. The six array lengths are then added to countprogress.
     */
    public void newDownload(JSONObject jsonObj) {
        try {
            tblChildRegistrationGyanodaya = jsonObj.getJSONArray("tblChildRegistrationGyanodaya");
            tblChildAttendanceGyanodaya = jsonObj.getJSONArray("tblChildAttendanceGyanodaya");
            JSONArray tblHousholdExpansionNew = jsonObj.getJSONArray("tblHousholdExpansionNew");
            JSONArray tblSurveyExpansionNew = jsonObj.getJSONArray("tblSurveyExpansionNew");
            JSONArray tblExpOtherVillageDetailsNew = jsonObj.getJSONArray("tblExpOtherVillageDetailsNew");
            JSONArray tblBalikaAndInfluencerNew = jsonObj.getJSONArray("tblBalikaAndInfluencerNew");

            String Condition[] = {
                    "where CreateDate!='" + Validate.getdate() + "' and ModifyDate!='" + Validate.getdate() + "' and VillageCode='" + sVillageCode + "'",
                    "where CreateDate!='" + Validate.getdate() + "' and VillageCode='" + sVillageCode + "'",
                    "where CreatedOn!='" + Validate.getdate() + "' and VillageCode='" + sVillageCode + "'",
                    "where CreatedOn!='" + Validate.getdate() + "' and VillageCode='" + sVillageCode + "'",
                    "where CreatedOn!='" + Validate.getdate() + "' and VillageCode='" + sVillageCode + "'",
                    "where CreatedOn!='" + Validate.getdate() + "' and VillageCode='" + sVillageCode + "'",
            };
            dataprovider.importData(jsonObj, Tablename, ConditionTable, Condition);


            countprogress = countprogress + tblChildRegistrationGyanodaya.length() + tblChildAttendanceGyanodaya.length() +
                    tblHousholdExpansionNew.length() + tblSurveyExpansionNew.length() +
                    tblExpOtherVillageDetailsNew.length() + tblBalikaAndInfluencerNew.length();

        } catch (JSONException e) {
            // A missing array becomes an unchecked exception, which doInBackground's catch turns
            // into a failed download.
            throw new RuntimeException(e);
        }

    }

    /**
     * Imports the two GKP Plus tables keyed by UniqueChildRCode and UniqueCode. Their conditions
     * test only CreateDate against Validate.getdate() and carry no village filter.
     */
    public void gkpPlusDownload(JSONObject jsonObj) {
        try {
            String Tablename[] = {"tblChildRegistrationGKPPlus", "tblChildAttendanceGKPPlus"};
            String ConditionTable[][] = {{"UniqueChildRCode"}, {"UniqueCode"},};
            JSONArray tblChildRegistrationGKPPlus = jsonObj.getJSONArray("tblChildRegistrationGKPPlus");
            JSONArray tblChildAttendanceGKPPlus = jsonObj.getJSONArray("tblChildAttendanceGKPPlus");
            String Condition[] = {
                    "where CreateDate!='" + Validate.getdate() + "'",
                    "where CreateDate!='" + Validate.getdate() + "'",
            };
            dataprovider.importData(jsonObj, Tablename, ConditionTable, Condition);

            countprogress = countprogress + tblChildRegistrationGKPPlus.length() + tblChildAttendanceGKPPlus.length();

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Works like gkpPlusDownload for tblLocationDetails and tblSessionWiseDetails, both keyed by
     * UniqueCode and both filtered by CreateDate alone.
     */
    public void gkpSessionWise(JSONObject jsonObj) {
        try {
            String Tablename[] = {"tblLocationDetails", "tblSessionWiseDetails"};
            String ConditionTable[][] = {{"UniqueCode"}, {"UniqueCode"},};
            JSONArray tblLocationDetails = jsonObj.getJSONArray("tblLocationDetails");
            JSONArray tblSessionWiseDetails = jsonObj.getJSONArray("tblSessionWiseDetails");
            String Condition[] = {
                    "where CreateDate!='" + Validate.getdate() + "'",
                    "where CreateDate!='" + Validate.getdate() + "'",
            };
            dataprovider.importData(jsonObj, Tablename, ConditionTable, Condition);

            countprogress = countprogress + tblLocationDetails.length() + tblSessionWiseDetails.length();

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Inserts every mstTBSchool row with escaped values and no existence check, then adds the
     * final i, the number of rows inserted, to countprogress. A row lacking SchoolCode, TBCode or
     * VillageCode makes getString throw, which stops the loop after the rows already written.
     */
    public void downloadmstTBSchool(JSONObject jsonObj) {
        try {
            JSONArray ja = jsonObj.getJSONArray("mstTBSchool");

            int i;
            for (i = 0; i < ja.length(); i++) {
                JSONObject jsonObject = ja.getJSONObject(i);
                String mstTBSchool = "Insert into mstTBSchool(SchoolCode,TBCode,VillageCode)" +
                        " values(" + DatabaseUtils.sqlEscapeString(jsonObject.getString("SchoolCode")) + "," +
                        DatabaseUtils.sqlEscapeString(jsonObject.getString("TBCode")) + "," +
                        DatabaseUtils.sqlEscapeString(jsonObject.getString("VillageCode")) + ")";
                dataprovider.executeSql(mstTBSchool);

            }
            countprogress = countprogress + i;
        } catch (JSONException e1) {
            throw new RuntimeException(e1);
        }

    }

    public void commentcodefromdownloadbvillage() {

    }
}
