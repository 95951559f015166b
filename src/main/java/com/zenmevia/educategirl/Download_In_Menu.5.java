package com.zenmevia.educategirl;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import com.zenmevia.educategirl.authentication.AuthenticationListener;

public class Download_In_Menu extends Activity implements AuthenticationListener {
  private ProgressDialog pDialog;
  int iDatadownload=0;
  int iDatadownloadbaseline=2;
  int iDatadownloadVillage=2;
  int iDatadownloadSchool=2;
  int iDatadownloadoffice=2;
  int iDatadownloadd2d=2;
  SharedPreferences sharedPreferences;
  SharedPreferences.Editor editor;


  double countprogress=0;


  /**
   * Background Async Task to download file
   * */
  class DownloadFileFromURL2 extends AsyncTask<String, String, String> {

    /**
     * Updating progress bar
     * */
    @Override
    protected void onProgressUpdate(String... progress) {
      // setting progress percentage
      Log.d("ANDRO_ASYNC", progress[0]);

      pDialog.setTitle("Downloading please wait...");

      pDialog.setMessage("Downloading please wait..."+progress[0]+"%");
      // The progress value must be an integer string such as "45", or parseInt throws
      // NumberFormatException.
      pDialog.setProgress(Integer.parseInt(progress[0]));
    }

    /**
     * After completing background task
     * Dismiss the progress dialog
     * **/
    @Override
    protected void onPostExecute(String file_url) {
      // dismiss the dialog after the file was downloaded
      pDialog.dismiss();
      // Only the first flag equal to 1, checked in this order, is reported and reset to 0. Any
      // others still at 1 are reported on later completions.
      if(iDatadownload==1)
      {
        CustomDialog(getResources().getString(R.string.datadownloadserver));
        iDatadownload=0;
      }
      else if(iDatadownloadSchool==1)
      {
        CustomDialog(getResources().getString(R.string.datadownloadserver));
        iDatadownloadSchool=0;
      }
      else if(iDatadownloadd2d==1)
      {
        CustomDialog(getResources().getString(R.string.datadownloadserver));
        iDatadownloadd2d=0;
      }
      else if(iDatadownloadoffice==1)
      {
        CustomDialog(getResources().getString(R.string.datadownloadserver));
        iDatadownloadoffice=0;
      }
      else if(iDatadownloadVillage==1)
      {
        CustomDialog(getResources().getString(R.string.datadownloadserver));
        iDatadownloadVillage=0;
      }
      else if(iDatadownloadbaseline==1)
      {
        CustomDialog(getResources().getString(R.string.datadownloadserver));
        iDatadownloadbaseline=0;
      }
      else if(iDatadownloadSchool==2)
      {
        CustomDialog(getResources().getString(R.string.nodataavail));
      }
      else
        CustomDialog(getResources().getString(R.string.datadownloadfailserver));

        // This runs after every branch, success or failure, because the else covers only the call
        // before it. So UpdateSchool is always set to 1.
        editor = sharedPreferences.edit();
        editor.putInt("UpdateSchool",1);
        editor.commit();
     }

  }

  /**
   * Background Async Task to download file
   * */
  class DownloadFileFromURL3 extends AsyncTask<String, String, String> {

    /**
     * Before starting background thread
     * Show Progress Bar Dialog
     * */
    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      // pDialog must be non-null before the calls below.
      showDialog(0);
      pDialog.setProgress(0);
      pDialog.setMessage("Downloading data...");

      super.onPreExecute();
      // Reset so that each run counts progress from zero.
      countprogress=0;
      pDialog.show();
    }

  }

}
