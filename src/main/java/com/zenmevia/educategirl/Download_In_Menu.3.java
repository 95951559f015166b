package com.zenmevia.educategirl;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import com.zenmevia.educategirl.authentication.AuthenticationListener;

public class Download_In_Menu extends Activity implements
		AuthenticationListener {

	private ProgressDialog pDialog;

	/**
	 * Only 1 means a finished download. onPostExecute then shows success and resets that flag to
	 * 0, while 0 and 2 both count as not done.
	 */
	int iDownloadMaster = 0;
	double countprogress=0.0;
	int iDatadownloadd2d = 2;
	int iDatadownloadSchool = 2;
	int iDatadownloadVillage = 2;
	int iDatadownload = 0;
	int iDatadownloadoffice = 2;
	int iDatadownloadbaseline = 2;


	class DownloadFileFromURL1 extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... f_url) {
			return null;
		}

		/**
		 * Updating progress bar
		 * */
		@Override
		protected void onProgressUpdate(String... progress) {
			// setting progress percentage
			Log.d("ANDRO_ASYNC", progress[0]);
			pDialog.setTitle("Downloading please wait...");
			pDialog.setMessage("Downloading please wait..." + progress[0]
					+ "%");
			// progress[0] must be an integer string such as "45", or parseInt throws.
			pDialog.setProgress(Integer.parseInt(progress[0]));
		}

		@Override
		protected void onCancelled() {
			// onPostExecute is skipped on cancel, so the dialog stays open here.
			pDialog.setMax(0);
			Log.v("Progress", "Cancelled");
		}
		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		@Override
		protected void onPostExecute(String file_url) {

			// dismiss the dialog after the file was downloaded
			pDialog.dismiss();

			// The first flag at 1 wins, and only that one is reset, so another flag still at 1
			// reports success next time. With no flag at 1 the failure message is shown.
			if(iDownloadMaster==1) {
				CustomDialog(getResources().getString(R.string.datadownloadserver));
				iDownloadMaster = 0;

			}else if(iDatadownload==1) {
				CustomDialog(getResources().getString(R.string.datadownloadserver));
				iDatadownload = 0;
			}

			else if(iDatadownloadSchool==1) {
				CustomDialog(getResources().getString(R.string.datadownloadserver));
				iDatadownloadSchool = 0;

			}else if(iDatadownloadd2d==1) {
				CustomDialog(getResources().getString(R.string.datadownloadserver));
				iDatadownloadd2d = 0;
			}
			else if(iDatadownloadoffice==1) {
				CustomDialog(getResources().getString(R.string.datadownloadserver));
				iDatadownloadoffice = 0;
			}
			else if(iDatadownloadVillage==1) {
				CustomDialog(getResources().getString(R.string.datadownloadserver));
				iDatadownloadVillage = 0;

			}else if(iDatadownloadbaseline==1) {
				CustomDialog(getResources().getString(R.string.datadownloadserver));
				iDatadownloadbaseline = 0;

			}
			else{
				CustomDialog(getResources().getString(R.string.datadownloadfailserver));
			}



		}


	}

	class DownloadFileFromURL2 extends AsyncTask<String, String, String> {
		/**
		 * Before starting background thread Show Progress Bar Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// pDialog must already be set, since it is used right after this call.
			showDialog(0);
			pDialog.setProgress(0);
			countprogress=0;
			super.onPreExecute();

			pDialog.setMessage("Downloading data...");
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... f_url) {
			return null;
		}
	}
}
