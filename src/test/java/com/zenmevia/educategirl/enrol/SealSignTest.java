/*
 * Covers recording whether the school's seal and signature came back on a downloaded enrolment
 * form. markRajuReceived opens form 2 from SchoolList's seal-sign count, marks Raju as received
 * and confirms. takePhoto then answers the app's camera request by writing a small JPEG to the
 * path the app asked for. The tests check the enrolment row, the photo tracker and the change log,
 * and check that a missing photo blocks the submit. A "not received" answer needs no photo, and
 * Raju then appears in the not-received list.
 */
package com.zenmevia.educategirl.enrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.SchoolList;
import com.zenmevia.educategirl.SealSignForm;
import com.zenmevia.educategirl.SealSignReceivedList;
import com.zenmevia.educategirl.StudentDetailsList;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The school's seal and sign on a downloaded enrolment form, with the photo of the form. */
@RunWith(RobolectricTestRunner.class)
public class SealSignTest {
    /**
     * Backend is started before each test and stopped by down after it.
     */
    @Before
    public void up() throws Exception {
        Backend.start();
    }

    @After
    public void down() {
        Backend.stop();
    }

    /** SchoolList's seal-sign count, form 2 (Raju's, from the enrolment download), Raju marked received and saved. */
    private static Driver markRajuReceived() {
        Driver d = Flow.schoolList();
        d.tap("tvsealsign");
        Session.expect(d, SealSignForm.class);
        // Form 2 is picked by its list text; it is the form that holds Raju from the enrolment
        // download.
        d.tapText("Seal-sign form # 2");
        Session.expect(d, StudentDetailsList.class);
        assertTrue(d.screenText(), d.screenText().contains("Raju"));
        d.tap("radiosealsign");
        d.tap("btn_save");
        // btn_yes answers the confirmation that btn_save raises; the photo and submit steps follow
        // it.
        d.tap("btn_yes");
        return d;
    }

    /** The camera writes its picture where the app asked and answers OK. */
    private static void takePhoto(Driver d) throws Exception {
        d.tap("imageView1");
        // Robolectric records the camera intent instead of starting a camera, so the test reads
        // the requested output path from that intent.
        Intent asked = shadowOf(d.current()).peekNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.getAction());
        File f = new File(((Uri) asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A real 40 by 30 JPEG is written to the requested path, so the app finds an image
            // file when the result arrives.
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, out);
        }
        // The result carries no data intent, so the picture reaches the app only through the file
        // written at EXTRA_OUTPUT.
        d.result(Activity.RESULT_OK, null);
        d.tap("btn_ok");
    }

    @Test
    public void receivedSealIsStoredWithThePhotoQueued() throws Exception {
        Driver d = markRajuReceived();
        takePhoto(d);
        d.tap("btn_submit");
        Session.expect(d, SchoolList.class);
        HashMap<String, String> e = Flow.rows(d, "select * from tblEnrolment where UniqueChildCode='EN61111002'").get(0);
        assertEquals("1", e.get("SealSign"));
        assertEquals("0", e.get("Is_Edited"));
        // The image name starts with the full school code, "seal-sign" and the form number 2.
        assertTrue(e.get("SealFormImage"), e.get("SealFormImage").startsWith("20006111101_seal-sign_2_"));
        List<HashMap<String, String>> p = Flow.rows(d, "select * from Tbl_Photo_Tracker where Field_Name='SealFormImage'");
        assertEquals(1, p.size());
        // The tracker row ties the image name to the GUID 61111012 and the SealFormImage field,
        // and Is_Upload 0 leaves it waiting to be uploaded.
        assertEquals("61111012", p.get(0).get("GUID"));
        assertEquals(e.get("SealFormImage"), p.get(0).get("Photo_Tracker"));
        assertEquals("0", p.get(0).get("Is_Upload"));
        // Exactly one change-log row with this description is written for the seal-sign save.
        assertEquals(1, Flow.rows(d, "select * from tblEnrolmentModified where Description='StudentDetailsSealSign1'").size());
    }

    @Test
    public void photoIsRequiredBeforeSubmit() {
        Driver d = markRajuReceived();
        // Submitting before a photo is taken is refused with the takephoto message.
        d.tap("btn_submit");
        assertTrue(d.screenText(), d.screenText().contains(d.current().getString(R.string.takephoto)));
        d.tap("btn_ok");
        // After the refusal, SealSign is still 0 and no photo is tracked.
        assertEquals("0", Flow.rows(d, "select SealSign from tblEnrolment where UniqueChildCode='EN61111002'").get(0).get("SealSign"));
        assertEquals(0, Flow.rows(d, "select * from Tbl_Photo_Tracker where Field_Name='SealFormImage'").size());
    }

    @Test
    public void notReceivedNeedsNoPhotoAndIsListed() {
        Driver d = Flow.schoolList();
        d.tap("tvsealsign");
        d.tapText("Seal-sign form # 2");
        // "Not received" needs no photo; it is stored as SealSign 2.
        d.tap("radiosealsignnot");
        d.tap("btn_save"); // the confirmation asked when "not received" is chosen
        d.tap("btn_save");
        d.tap("btn_yes");
        Session.expect(d, SchoolList.class);
        assertEquals("2", Flow.rows(d, "select SealSign from tblEnrolment where UniqueChildCode='EN61111002'").get(0).get("SealSign"));
        // The not-received list on SchoolList must then show Raju.
        d.tap("tvsealnotreceived");
        assertTrue(d.screenText(), d.screenText().contains("Raju"));
    }
}
