package com.zenmevia.educategirl;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import com.zenmevia.educategirl.authentication.AuthenticationListener;

public class Download_In_Menu extends Activity implements AuthenticationListener {

	// Progress Dialog
	private ProgressDialog pDialog;

	double countprogress = 0;

	// Download result flags: 1 = downloaded, 2 = nothing downloaded yet
	int iDatadownloadd2d = 2;
	int iDatadownloadSchool = 2;
	int iDatadownloadVillage = 2;

	/**
	 * Unlike the other flags, this one starts at 0.
	 */
	int iDatadownload = 0;

	int iDatadownloadoffice = 2;
	int iDatadownloadbaseline = 2;

	/***
	 * Background Async Task to download file
	 * */
	class DownloadFileFromURL3 extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {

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
			pDialog.setMessage("Downloading please wait..." + progress[0] + "%");

			// progress[0] must be a whole-number string, or parseInt throws NumberFormatException.
			pDialog.setProgress(Integer.parseInt(progress[0]));

		}

		/**
		 * After completing background task Dismiss the progress dialog and show
		 * the download result
		 * **/
		@Override
		protected void onPostExecute(String file_url) {
			pDialog.dismiss();

			// Only the first flag found at 1 shows the success message and is reset to 0; the
			// flags after it are left unchanged for the next run.
			if (iDatadownload == 1) {
				CustomDialog(getResources().getString(R.string.datadownloadserver));

				iDatadownload = 0;
			} else if (iDatadownloadSchool == 1) {
				CustomDialog(getResources().getString(R.string.datadownloadserver));

				iDatadownloadSchool = 0;
			} else if (iDatadownloadd2d == 1) {
				CustomDialog(getResources().getString(R.string.datadownloadserver));

				iDatadownloadd2d = 0;
			} else if (iDatadownloadoffice == 1) {
				CustomDialog(getResources().getString(R.string.datadownloadserver));

				iDatadownloadoffice = 0;
			} else if (iDatadownloadVillage == 1) {
				CustomDialog(getResources().getString(R.string.datadownloadserver));

				iDatadownloadVillage = 0;
			} else if (iDatadownloadbaseline == 1) {
				CustomDialog(getResources().getString(R.string.datadownloadserver));

				iDatadownloadbaseline = 0;
			}

			else if (iDatadownloadVillage == 2) {
				CustomDialog(getResources().getString(R.string.nodataavail));

			} else {
				CustomDialog(getResources().getString(R.string.datadownloadfailserver));

			}

		}

	}

	class DownloadFileFromURL4 extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Bar Dialog
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDialog(0);
			// pDialog must be non-null once showDialog(0) returns.
			pDialog.setProgress(0);
			countprogress = 0;
			pDialog.setMessage("Downloading data...");
			super.onPreExecute();
			pDialog.show();

		}

		@Override
		protected String doInBackground(String... params) {

			return null;
		}

	}

}
