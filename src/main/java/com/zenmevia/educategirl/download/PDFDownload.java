/*
 * Fetches a PDF over HTTP on an AsyncTask, checks that the reply starts with the PDF signature,
 * stores it, and offers to open it in a viewer. All state is static. The constructor fills
 * context, global and pDialog. pdfDownload then sets month, year and form number and starts
 * DownloadPDF, whose doInBackground sets pdfFile and iDownloadPDF for onPostExecute to read.
 * onPostExecute shows CustomDialog, and its OK calls openPDF only after a successful download.
 */
package com.zenmevia.educategirl.download;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zenmevia.educategirl.Global;
import com.zenmevia.educategirl.GlobalString;
import com.zenmevia.educategirl.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Downloads the claim PDF of one submitted travel form from GlobalString.PDFURL and opens it.
 * The request is a GET of PDFURL + "TravelMatrixPDF" with the query UserName, Month, Year and
 * FormNo; the reply body is the PDF. The file is kept as Download/TravelClaim_FormNo.pdf in the
 * app's external files. Like NewDownload, the constructor must run first: it sets the context and
 * shows the progress dialog that the task uses.
 */
public class PDFDownload {
    private static Context context;
    static Global global;
    static ProgressDialog pDialog;
    static int iMonth, iYear;
    static String sFormNo = "";
    /**
     * Set only after a download passes isPDF. openPDF hands this file to the viewer.
     */
    static File pdfFile;
    // 1 when the PDF was stored, 0 otherwise.
    static int iDownloadPDF;

    public PDFDownload(Context mcontext) {
        try {
            PDFDownload.context = mcontext;
            global = (Global) context.getApplicationContext();
            pDialog = new ProgressDialog(context);
            pDialog.setMessage("Downloading PDF. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setMax(100);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setCancelable(false);
            pDialog.show();
        } catch (Exception ex) {
            Log.e("test", ex.toString());
        }
    }

    /**
     * month and year are the claim month (mMonth, mYear of the form's rows) and formNo its FromNo.
     */
    public static void pdfDownload(Context mcontext, int month, int year, String formNo) {
        context = mcontext;
        iMonth = month;
        iYear = year;
        // A null form number becomes "" so neither the URL encoding nor the file name is given
        // null.
        sFormNo = formNo == null ? "" : formNo;
        new DownloadPDF().execute();
    }

    /**
     * The file name keeps only letters, digits, '-' and '_' of the form number.
     */
    static File returnPDFFile() {
        // getExternalFilesDir returns null when shared storage is not available, and then a
        // Downloads folder under internal files is used instead.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // For example, form number "TA/12 3" gives TravelClaim_TA_12_3.pdf. Downloading the same
        // form number again writes over the same file.
        return new File(dir, "TravelClaim_" + sFormNo.replaceAll("[^A-Za-z0-9_-]", "_") + ".pdf");
    }

    static class DownloadPDF extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The flag is reset on every run, so a failed run after an earlier success still
            // reports failure.
            iDownloadPDF = 0;
            pDialog.setMessage("Downloading PDF...");
            pDialog.setProgress(0);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            HttpURLConnection connection = null;
            try {
                // User name and form number are URL-encoded as UTF-8, while month and year go in
                // as plain numbers.
                String sUrl = GlobalString.PDFURL + "TravelMatrixPDF"
                        + "?UserName=" + URLEncoder.encode(String.valueOf(global.getSglobalUser()), "UTF-8")
                        + "&Month=" + iMonth
                        + "&Year=" + iYear
                        + "&FormNo=" + URLEncoder.encode(sFormNo, "UTF-8");
                connection = (HttpURLConnection) new URL(sUrl).openConnection();
                // Connect and read each allow 120000 ms, which is two minutes.
                connection.setConnectTimeout(120000);
                connection.setReadTimeout(120000);
                connection.connect();
                // Any status other than 200 leaves iDownloadPDF at 0, so the failure dialog is
                // shown.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    Log.e("PDFDownload", "HTTP " + connection.getResponseCode());
                    return null;
                }
                // This is -1 when the server sends no length, and then no progress is published.
                int lengthOfFile = connection.getContentLength();
                File file = returnPDFFile();
                InputStream input = connection.getInputStream();
                OutputStream output = new FileOutputStream(file);
                byte[] data = new byte[8192];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    if (lengthOfFile > 0) {
                        // The percentage is bytes read so far over the total: 8192 of 20480 bytes
                        // gives 40. total is a long, so total * 100 does not overflow int.
                        publishProgress("" + (int) ((total * 100) / lengthOfFile));
                    }
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
                // Only a body that starts like a PDF counts as a download.
                if (total > 4 && isPDF(file)) {
                    pdfFile = file;
                    iDownloadPDF = 1;
                } else {
                    // A body that is not a PDF, such as an error page, is deleted.
                    file.delete();
                }
            } catch (Exception e) {
                // Any exception leaves iDownloadPDF at 0 and is only logged.
                Log.e("PDFDownload", String.valueOf(e));
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            pDialog.setTitle("Downloading please wait...");
            pDialog.setMessage("Downloading please wait..." + progress[0] + "%");
            // The percentage string from publishProgress is parsed back into an int for the bar.
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread and picks the success or failure dialog from iDownloadPDF.
            pDialog.dismiss();
            if (iDownloadPDF == 1) {
                CustomDialog("PDF सफलतापूर्वक डाउनलोड किया गया", 1);
            } else {
                CustomDialog("PDF डाउनलोड विफल", 0);
            }
        }
    }

    /**
     * Compares the first four bytes with "%PDF". A shorter file or a read error gives false.
     */
    static boolean isPDF(File file) {
        try {
            InputStream in = new java.io.FileInputStream(file);
            byte[] head = new byte[4];
            int n = in.read(head);
            in.close();
            return n == 4 && head[0] == '%' && head[1] == 'P' && head[2] == 'D' && head[3] == 'F';
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * openId 1 opens the downloaded PDF after OK; any other value only closes the dialog.
     */
    public static void CustomDialog(String sMessage, final int openId) {
        // The static context is used, so the dialog is attached to the context passed in most
        // recently.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialogoklayout, null, false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(dialogView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView txt_alert_message = dialog.findViewById(R.id.txt_alert_message);
        txt_alert_message.setText(sMessage);
        Button btnok = dialog.findViewById(R.id.btn_ok);
        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (openId == 1) {
                    openPDF();
                }
            }
        });
        dialog.show();
    }

    /**
     * Global turns off the file-URI check at start, so a file:// URI can be handed to the viewer.
     */
    static void openPDF() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(pdfFile), "application/pdf");
            // NEW_TASK allows the start from a context that is not an activity, and the read grant
            // lets the viewer open the file.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no installed app handles application/pdf, the saved path is shown in a toast
            // instead.
            Toast.makeText(context, "PDF saved: " + pdfFile.getPath(), Toast.LENGTH_LONG).show();
        }
    }
}
