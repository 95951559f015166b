/*
 * Records microphone audio to a 3GPP file for as long as the service runs. onCreate picks the
 * file, saves its path and name in shared preferences through ValidateNew, and configures the
 * recorder. onStartCommand prepares and starts recording. onDestroy stops and releases the
 * recorder, then deletes the file when a stored flag asks for it.
 */
package com.zenmevia.AudioRecorder;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.IBinder;

import com.zenmevia.educategirl.Constant;
import com.zenmevia.utility.ValidateNew;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AudioService extends Service
{

    /**
     * Created in onCreate, so onStartCommand and onDestroy find it non-null after a normal
     * creation.
     */
    private MediaRecorder mediaRecorder;
    ValidateNew validate;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        validate=new ValidateNew(this);
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "EDUCATEGIRL");
        if (!mediaStorageDir.exists()) mediaStorageDir.mkdirs();
        // The stamp is a four-digit year, month and day, an underscore, then hours, minutes and
        // seconds. The full name reads Audio_<user>_<stamp>.3gp, so two recordings started in the
        // same second for the same user share a name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String filename="Audio_"+validate.RetriveSharepreferenceString(Constant.UserName)+"_"+timeStamp+".3gp";
        File audioFile = new File(mediaStorageDir.getPath() + File.separator
                + filename);

        // onDestroy reads the path back from this key, not from a field, when it decides whether
        // to delete the file.
        validate.SaveSharepreferenceString(Constant.AudioFilePath,audioFile.toString());
        validate.SaveSharepreferenceString(Constant.AudioFileName,filename);

// Create a MediaRecorder and configure it.
        mediaRecorder = new MediaRecorder();
        // MediaRecorder requires this order: the source before the output format, and the format
        // before the output file and encoder. Calls out of order throw IllegalStateException.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mediaRecorder.setOutputFile(audioFile.toString());
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);


    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        try {
            // prepare must succeed before start. If it throws, start is skipped and the service
            // stops itself, so its callers find no recording running and file none.
            mediaRecorder.prepare();
            mediaRecorder.start();

        }catch (IOException e) {
            e.printStackTrace();
            stopSelf();
        }
        // START_STICKY lets the system restart the service after its process is killed. The
        // restart runs onCreate again, so it begins a new file with a new stamp.
        return START_STICKY;
    }

    @Override
    public void onDestroy()
    {
        if (mediaRecorder!=null) {
            // stop throws when nothing was recorded; the recorder is released either way.
            try {
                mediaRecorder.stop();
            }catch (RuntimeException e) {
                e.printStackTrace();
            }
            mediaRecorder.release();


            // The finished recording is deleted only when the stored checkService value equals 1.
            if (validate.RetriveSharepreferenceInt(Constant.checkService)==1)
            {
                File file= new File(validate.RetriveSharepreferenceString(Constant.AudioFilePath));
                if(file.exists())
                    file.delete();
            }
        }
        super.onDestroy();
    }

    /**
     * Matches running services by fully qualified class name; Integer.MAX_VALUE asks
     * ActivityManager to report every running service.
     */
    private boolean isServiceRunning(Class<?> serviceClass)
    {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
