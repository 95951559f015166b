/*
 * Records one day's attendance for the children registered at the current school and village, tied
 * to a learning camp and a session, and also manages visitors and a session photo. onCreate
 * attaches listeners before it fills the spinners and calls showData. If attendance already exists
 * for the date, showData restores those choices and locks the camp and session spinners. Selection
 * listeners share state through fields: campNumber, campID, sessionID, checkSession, sessionshow,
 * and the four baseline and end session numbers loaded by getMaster. Those numbers decide when the
 * photo row appears and when saving is blocked or prompts for a photo. Save, close and delete read
 * the child rows straight from griddetails and write through DataProvider, then leave for
 * CampSchool or restart this activity.
 */
package com.zenmevia.educategirl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.zenmevia.adapter.DailyAttSchool_Adapter;
import com.zenmevia.adapter.VisitorsSchoolAdapter;
import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.object.MSTtopicDiscuss;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class DailyAttendanceSchool extends Activity {
    /**
     * Set by getOutputMediaFile when the camera intent is built, and read back in onActivityResult
     * as the stored image name; it is static, so it holds the name of the last capture file
     * prepared.
     */
    static String imageName;
    public static final int MEDIA_TYPE_IMAGE = 1;
    private Uri fileUri; // file url to store image/video
    /**
     * Path of the last capture file, set alongside imageName in getOutputMediaFile.
     */
    static String browseuri;
    ImageView imageView2;
    String username = "";
    Global global;
    DataProvider dataProvider;
    /**
     * Set to 1 in onActivityResult just before the check that decides whether to write the image
     * row.
     */
    int isImageEdited = 0;
    ImageView btnaddvisitors, ivdeleteAtt;
    TableRow tblImage;
    TextView tVTitleBarName, tvgallery2, et_fcname, tv_attdate, tvwt;
    ImageView gallery2;
    Button btn_close, btn_save;
    Spinner spinsession, spin_tbname, spincamp;
    RadioButton radiofc, radiotb;
    RadioGroup rgfctb;
    TableRow tblfc, tbltb, tblsession, tblvisitors;
    GridView griddetails;
    Dialog datepic, PicVideo_PreviewPopUp;
    DatePicker datetext;
    String currentdate = "";
    /**
     * Filled by validation() from the status text of each grid row and shown in the
     * CustomAlertSave summary; they stay at their last values until validation runs again.
     */
    int present = 0, absent = 0;
    ArrayAdapter<String> adapter;
    int session = 0;
    /**
     * Becomes 1 when showData finds saved attendance for the date and 0 when it finds none; while
     * it is 1, the camp and session listeners skip their ordering and duplicate checks, so a
     * restored record can be shown without alerts.
     */
    int checkSession = 0;
    /**
     * campNumber is the MstSubCampNo ID matched by camp name in returnCampID; sessionID is the
     * TopicDIscussID of the session whose name is selected, or 0 when "Select" is chosen.
     */
    int campNumber = 0, sessionID = 0;
    /**
     * campID is "0" followed by the digits of the selected camp name, so digits "2" give "02".
     * campIDPrev and campIDNext keep their old values when the new camp number falls outside the
     * ranges that set them.
     */
    String campID = "", campIDPrev = "", campIDNext = "";
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    String AttDate = "";
    /**
     * 0 means nobody is chosen, 1 means the FC radio button is checked and 2 means the TB radio
     * button is checked; validation refuses to save while it is 0, and saveschoolcamp acts only
     * when it is 2.
     */
    int isFCTB = 0;
    /**
     * sessionshow holds the Session value of the restored record and is reset to "0" when nothing
     * is saved for the date or a new date is picked; returnSession turns it into a spinner
     * position.
     */
    String tbCode = "", sessionName = "", sessionshow = "0";
    int CampDurationInWeek = 0;
    int SessionInCamp = 0, SessionInWeek = 0;
    /**
     * These are spinner positions in the session list, not session IDs; 0 means the camp master
     * row gives no such session, and every check first tests for a value above 0.
     */
    int HindiBaselineSessionNo = 0, HindiEndSessionNo = 0;
    int MathBaselineSessionNo = 0, MathEndSessionNo = 0;
    /**
     * The AttDate of the restored record, or "" when none exists; saveData updates rows only when
     * it equals today's Validate.getdate() value.
     */
    String sCheckDate = "";
    /**
     * Builds the screen, wires every listener and then fills the spinners. Listeners go on first
     * so that the selections showData makes later run the camp and session logic.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom title feature has to be requested before setContentView, and the title layout
        // can only be set after it.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.dailyattendanceschool);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
        tVTitleBarName = (TextView) findViewById(R.id.tVTitleBarName);
        tVTitleBarName.setVisibility(View.VISIBLE);
        tVTitleBarName.setText(getResources().getString(R.string.dailyattendance));

        global = (Global) getApplication();
        dataProvider = new DataProvider(DailyAttendanceSchool.this);
        rgfctb = (RadioGroup) findViewById(R.id.rgfctb);
        radiofc = (RadioButton) findViewById(R.id.radiofc);
        radiotb = (RadioButton) findViewById(R.id.radiotb);
        et_fcname = (TextView) findViewById(R.id.et_fcname);
        tvwt = (TextView) findViewById(R.id.tvwt);
        tvgallery2 = (TextView) findViewById(R.id.tvgallery2);
        spin_tbname = (Spinner) findViewById(R.id.spin_tbname);
        spinsession = (Spinner) findViewById(R.id.spinsession);
        spincamp = (Spinner) findViewById(R.id.spincamp);
        tblfc = (TableRow) findViewById(R.id.tblfc);
        tbltb = (TableRow) findViewById(R.id.tbltb);
        tblsession = (TableRow) findViewById(R.id.tblsession);
        tblvisitors = (TableRow) findViewById(R.id.tblvisitors);
        tblImage = (TableRow) findViewById(R.id.tblImage);
        tv_attdate = (TextView) findViewById(R.id.tv_attdate);
        btn_save = (Button) findViewById(R.id.btn_save);
        btn_close = (Button) findViewById(R.id.btn_close);
        btnaddvisitors = (ImageView) findViewById(R.id.btnaddvisitors);
        imageView2 = (ImageView) findViewById(R.id.imageView2);
        gallery2 = (ImageView) findViewById(R.id.gallery2);
        griddetails = (GridView) findViewById(R.id.griddetails);
        ivdeleteAtt = (ImageView) findViewById(R.id.ivdeleteAtt);

        ivdeleteAtt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteRecord();
            }
        });
        griddetails.setFocusable(false);
        et_fcname.setText(global.getSglobalUser());
        // The date is shown in the format Validate.getdateCurrent gives; queries use
        // Validate.dayndateConverterWithTime of the shown text instead.
        AttDate = Validate.getdateCurrent();
        tv_attdate.setText(AttDate);
        ArrayList<HashMap<String, String>> hmUser = new ArrayList<HashMap<String, String>>();
        // The UserName of the first MstUser row becomes part of each captured image file name; if
        // the query returns null, username stays "".
        hmUser = dataProvider.getDynamicVal("Select * from MstUser");
        if (hmUser != null) {
            username = hmUser.get(0).get("UserName");
        }

        // Validate.getdate() is passed to showData on first load; when a date is picked later,
        // showData receives dayndateConverterWithTime of that date instead.
        currentdate = Validate.getdate();
        imageView2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // capture picture
                captureImage();

            }
        });

        gallery2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                ShowImage(tvgallery2);
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validation() == 0) {
                    // The two counts look at the previous session (sessionID - 1) in the same
                    // camp: live attendance rows, and photo rows. Together they show whether that
                    // session was saved without a photo.
                    int recordno = dataProvider.getMaxRecord("Select count(*) from tblChildAttendanceSchool where DeleteFlag=1 and VillageCode='" + global.getsGlobalVillage() + "' and Session=" + (sessionID - 1) + " and CampID='" + campID + "' and SchoolCode='" + global.getsGlobalSchool() + "'");
                    int recordno2 = dataProvider.getMaxRecord("Select count(*) from tblAttendanceImageSchool where VillageCode='" + global.getsGlobalVillage() + "' and SessionID=" + (sessionID - 1) + " and CampID='" + campID + "' and SchoolCode='" + global.getsGlobalSchool() + "'");
                    // The user is asked to add a photo when the selected position is one of the
                    // configured baseline or end sessions, the photo row is showing and no image
                    // name is set. For example, with HindiBaselineSessionNo = 3, position 3 and an
                    // empty photo name open CustomPhotoAlert instead of saving.
                    if (((HindiBaselineSessionNo > 0 && spinsession.getSelectedItemPosition() == HindiBaselineSessionNo) || (HindiEndSessionNo > 0 && spinsession.getSelectedItemPosition() == HindiEndSessionNo) || (MathBaselineSessionNo > 0 && spinsession.getSelectedItemPosition() == MathBaselineSessionNo) || (MathEndSessionNo > 0 && spinsession.getSelectedItemPosition() == MathEndSessionNo)) && tblImage.getVisibility() == View.VISIBLE && tvgallery2.getText().toString().length() == 0) {
                        CustomPhotoAlert("आप ने इस सेशन में फोटो अपलोड नही किया है. क्या आप फोटो अपलोड करना चाहते हैं");
                    } else if (((HindiBaselineSessionNo > 0 && spinsession.getSelectedItemPosition() == (HindiBaselineSessionNo + 1)) || (HindiEndSessionNo > 0 && spinsession.getSelectedItemPosition() == (HindiEndSessionNo + 1)) || (MathBaselineSessionNo > 0 && spinsession.getSelectedItemPosition() == (MathBaselineSessionNo + 1)) || (MathEndSessionNo > 0 && spinsession.getSelectedItemPosition() == (MathEndSessionNo + 1))) && tblImage.getVisibility() == View.VISIBLE && tvgallery2.getText().toString().length() == 0 && recordno > 0 && recordno2 == 0) {
                        // Saving is blocked on the position right after a baseline or end session
                        // when the previous session has attendance but no photo and this one has
                        // none either. With HindiBaselineSessionNo = 3 this applies at position 4
                        // when recordno > 0 and recordno2 == 0.
                        Validate.CustomAlertSaveIntent(DailyAttendanceSchool.this, getString(R.string.picnottaken));
                    } else {
                        // saveschoolcamp runs here and on the path where the user declines the
                        // photo prompt, which ends in CustomNextSession.
                        saveData();
                        saveschoolcamp();
                    }

                }
            }
        });

        btnaddvisitors.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addvisitorspopup();
            }
        });
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts rows whose status text is one of the two labels that validation counts as
                // present or absent; unmarked rows keep any other text.
                int count = 0;
                TextView tvStatus;
                // fillGrid sets the grid's height to the row count times the row height, so the
                // child views here are meant to cover every registered child.
                for (int i = 0; i < griddetails.getChildCount(); i++) {
                    ViewGroup row = (ViewGroup) griddetails.getChildAt(i);
                    tvStatus = (TextView) row.findViewById(R.id.tvstatus);
                    if (tvStatus.getText().toString().equals("उपस्थित") || tvStatus.getText().toString().equals("अनुपस्थित")) {
                        count = count + 1;
                    }

                }
                int recordno = dataProvider.getMaxRecord("Select count(*) from tblChildAttendanceSchool where DeleteFlag=1 and VillageCode='" + global.getsGlobalVillage() + "' and Session=" + (sessionID - 1) + " and CampID='" + campID + "' and SchoolCode='" + global.getsGlobalSchool() + "'");
                int recordno2 = dataProvider.getMaxRecord("Select count(*) from tblAttendanceImageSchool where VillageCode='" + global.getsGlobalVillage() + "' and SessionID=" + (sessionID - 1) + " and CampID='" + campID + "' and SchoolCode='" + global.getsGlobalSchool() + "'");
                // When even one child is unmarked, the close prompt warns that the entered
                // attendance will be removed; confirming runs the soft delete in CustomAlertClose.
                if (count != griddetails.getChildCount()) {
                    CustomAlertClose("सभी उपस्थिति दर्ज नहीं है। यदि आप बंद करते हैं, तो दर्ज उपस्थिति हटा दी जाएगी। क्या आप बंद करना चाहते हैं?");
                } else if (((HindiBaselineSessionNo > 0 && spinsession.getSelectedItemPosition() == (HindiBaselineSessionNo + 1)) || (HindiEndSessionNo > 0 && spinsession.getSelectedItemPosition() == (HindiEndSessionNo + 1)) || (MathBaselineSessionNo > 0 && spinsession.getSelectedItemPosition() == (MathBaselineSessionNo + 1)) || (MathEndSessionNo > 0 && spinsession.getSelectedItemPosition() == (MathEndSessionNo + 1))) && tblImage.getVisibility() == View.VISIBLE && tvgallery2.getText().toString().length() == 0 && recordno > 0 && recordno2 == 0) {
                    // The same missing-photo rule as on save also blocks leaving the screen, so
                    // the follow-up session cannot be left without a photo once the previous one
                    // was saved without one.
                    Validate.CustomAlertSaveIntent(DailyAttendanceSchool.this, getString(R.string.picnottaken));
                } else {
                    Intent i = new Intent(DailyAttendanceSchool.this,
                            CampSchool.class);
                    // finish() is called before startActivity, so this screen is not kept on the
                    // back stack under CampSchool.
                    finish();
                    startActivity(i);
                }
            }
        });
        tv_attdate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                datapick();
            }
        });
        // FC fixes the date to today and disables the date field. TB shows the TB name row and
        // lets the user pick a date. Clearing both hides both rows and sets isFCTB back to 0.
        rgfctb.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (radiofc.isChecked()) {
                    tblfc.setVisibility(View.VISIBLE);
                    tbltb.setVisibility(View.GONE);
                    isFCTB = 1;
                    tv_attdate.setEnabled(false);
                    tv_attdate.setText(Validate.getdateCurrent());
                } else if (radiotb.isChecked()) {
                    tblfc.setVisibility(View.GONE);
                    tbltb.setVisibility(View.VISIBLE);
                    isFCTB = 2;
                    tv_attdate.setEnabled(true);

                } else {
                    tblfc.setVisibility(View.GONE);
                    tbltb.setVisibility(View.GONE);
                    isFCTB = 0;
                    tv_attdate.setEnabled(false);
                }
            }
        });
        // isFCTB is still 0 here unless a check event has already fired, so the date field starts
        // disabled.
        if (isFCTB == 1 || isFCTB == 0) {
            tv_attdate.setEnabled(false);
        } else {
            tv_attdate.setEnabled(true);
        }
        spin_tbname.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the "Select" item and clears tbCode; any other position is mapped
                // back to a TBCode by re-running the mstTeamBalika query in returnID.
                if (i > 0) {
                    tbCode = returnID(spin_tbname);
                } else {
                    tbCode = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spincamp.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Turns the camp name into its numeric ID and a zero-padded campID. The neighbour
                // IDs are set only when they fall in range: the previous one for camp 2 and above,
                // the next one for camps 1 to 3. For camp 3, campIDPrev becomes "02" and
                // campIDNext "04".
                if (i > 0) {
                    campNumber = returnCampID(spincamp.getSelectedItem().toString());
                    campID = "0" + spincamp.getSelectedItem().toString().replaceAll("\\D+", "");
                    if (campNumber > 1) {
                        campIDPrev = "0" + (campNumber - 1);
                    }
                    if (campNumber > 0 && campNumber < 4) {
                        campIDNext = "0" + (campNumber + 1);
                    }
                    // getMaster loads the current camp's session counts and its baseline and end
                    // positions before the session spinner is refilled, so the photo rules use the
                    // new camp's numbers.
                    getMaster();
                    // For camp 2 and above on a new entry, the last session of the previous camp
                    // must already have attendance; otherwise an alert names that camp and
                    // session, and the camp spinner is reset to "Select".
                    if ((campNumber > 1 && lastsessionsubcampValidation() == 0) && checkSession == 0) {
                        Validate.CustomAlertSaveIntent(DailyAttendanceSchool.this, "कृपया पहले " + returncampName(campIDPrev) + " के " + sessionName + " में प्रवेश करें");
                        spincamp.setSelection(0);
                    } else {
                        tblvisitors.setVisibility(View.VISIBLE);
                        tblsession.setVisibility(View.VISIBLE);
                        // Mode 2 limits the session list to the sessions allowed by this camp's
                        // SessionInCamp. For a restored record, sessionshow then selects the saved
                        // session; for a new entry, it gives position 0.
                        fillSession(spinsession, 2);
                        session = returnSession(sessionshow);
                        spinsession.setSelection(session);
                    }
                } else {
                    // "0" is the value used when no camp is chosen; the grid below is refilled
                    // with it, so the adapter sees no camp.
                    campID = "0";
                    tblvisitors.setVisibility(View.GONE);
                    tblsession.setVisibility(View.GONE);
                    spinsession.setSelection(0);
                }
                // The grid is rebuilt on every camp change because DailyAttSchool_Adapter takes
                // campID along with the date.
                fillGrid(Validate.dayndateConverterWithTime(tv_attdate.getText().toString()));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinsession.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Skipped for a restored record (checkSession 1). Otherwise a session that already
                // has live attendance in this camp is refused. Any session other than ID 228 is
                // also refused until attendance for session 228 exists in this camp. Both cases
                // reset the spinner to position 0.
                if (i > 0) {
                    sessionID = Validate.returnintValue(returnSessionID(spinsession));
                    if (sessionexistValidation() == 1 && checkSession == 0) {
                        Validate.CustomAlertSaveIntent(DailyAttendanceSchool.this, spinsession.getSelectedItem().toString() + " पहले ही अपडेट किया जा चुका है");
                        spinsession.setSelection(0);
                    } else if (sessionID != 228 && sessionNewValidation() == 0 && checkSession == 0) {
                        Validate.CustomAlertSaveIntent(DailyAttendanceSchool.this, "कृपया पहले सेशन-1 में प्रवेश करें");
                        spinsession.setSelection(0);
                    }
                } else {
                    sessionID = 0;
                }
                // The photo row is shown on each configured baseline or end position and on the
                // position right after it. With MathEndSessionNo = 10, positions 10 and 11 show it
                // and all others hide it.
                if ((HindiBaselineSessionNo > 0 && i == HindiBaselineSessionNo) || (HindiBaselineSessionNo > 0 && i == (HindiBaselineSessionNo + 1)) || (HindiEndSessionNo > 0 && i == HindiEndSessionNo) || (HindiEndSessionNo > 0 && i == (HindiEndSessionNo + 1)) || (MathBaselineSessionNo > 0 && i == MathBaselineSessionNo) || (MathBaselineSessionNo > 0 && i == (MathBaselineSessionNo + 1)) || (MathEndSessionNo > 0 && i == MathEndSessionNo) || (MathEndSessionNo > 0 && i == (MathEndSessionNo + 1))) {
                    tblImage.setVisibility(View.VISIBLE);
                } else {
                    tblImage.setVisibility(View.INVISIBLE);
                }
                // Runs after the visibility choice above, so on a follow-up position it can hide
                // the row again when the previous session already has a photo.
                disablecamera();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Filling the spinners happens after the listeners are set; showData then selects the camp
        // and session and locks them when a record exists.
        fillCamp(spincamp);
        fillSession(spinsession, 1);
        fillSpinner(spin_tbname);
        showData(currentdate);
    }

    /**
     * Only activity done by TB (isFCTB 2) is reported. An existing update ID in Global is updated
     * with status 1; if there is none, a random code is made, stored in Global and saved as a new
     * activity row, so later saves reuse it.
     */
    public void saveschoolcamp() {
        SharedPreferences sharedPreferences = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
        if (isFCTB == 2) {
            if (global.getSchoolActivityUpdateID() != null && global.getSchoolActivityUpdateID().length() != 0) {
                String code = global.getSchoolActivityUpdateID();
                dataProvider.getSchoolActivityUpdateCamptb(String.valueOf(code), 1, global.getsGlobalVillage(), global.getsGlobalSchoolDate(), sharedPreferences.getString("DatefilterEg", ""),global.getsGlobalSchool());
            } else {
                String code = Validate.random();
                global.setSchoolActivityUpdateID(code);
                dataProvider.getSaveSchoolActivityCamptb(String.valueOf(code), 1, global.getsGlobalVillage(), global.getsGlobalSchoolDate(), sharedPreferences.getString("DatefilterEg", ""),global.getsGlobalSchool(), global.getSglobalUser());
            }
        }
    }

    /**
     * Builds a comma list of the CampNumber values in MstSubLearningCampMaster, and lists only the
     * MstSubCampNo rows with those IDs. With master rows for camps 1 and 2, the query becomes "ID
     * in(1,2)". With no master rows the list is empty.
     */
    public void fillCamp(Spinner spinbsl) {

        ArrayList<HashMap<String, String>> hmsessionno = new ArrayList<HashMap<String, String>>();
        hmsessionno = dataProvider.getDynamicVal("select * from MstSubLearningCampMaster");
        String ss = "";
        for (int i = 0; i < hmsessionno.size(); i++) {
            if (ss.length() == 0) {
                ss = hmsessionno.get(i).get("CampNumber");
            } else {
                ss = ss + "," + hmsessionno.get(i).get("CampNumber");
            }
        }
        String sql = "select * from MstSubCampNo where ID in(" + ss + ")";
        ArrayList<HashMap<String, String>> hmCamp = new ArrayList<HashMap<String, String>>();
        hmCamp = dataProvider.getDynamicVal(sql);
        int size = hmCamp.size();
        if (hmCamp != null) {
            // Position 0 holds "Select" and position i + 1 holds row i; the other spinners in this
            // class use the same offset, and returnID, returnIDNew and validation depend on it.
            String[] monthName = new String[size + 1];
            monthName[0] = "Select";
            for (int i = 0; i < hmCamp.size(); i++) {
                monthName[i + 1] = (hmCamp.get(i).get("Name"));
            }
            adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, monthName);
            spinbsl.setAdapter(adapter);
        }
    }

    /**
     * Mode 1 lists every Flag=50 session in TopicDIscussID order. Any other mode keeps only
     * sessions whose TopicDIscussIDNew is at most the camp's SessionInCamp; with SessionInCamp =
     * 12 it lists TopicDIscussIDNew 1 to 12. If the camp has no master row, the query text is "".
     */
    public void fillSession(Spinner spinbsl, int i) {
        String sql = "";
        if (i == 1) {
            sql = "select * from MSTtopicDiscuss Where Flag=50 and Language=1" + " order by TopicDIscussID";
        } else {
            sql = "select * from MstSubLearningCampMaster where CampNumber=" + campNumber;
            ArrayList<HashMap<String, String>> hmM = new ArrayList<HashMap<String, String>>();
            hmM = dataProvider.getDynamicVal(sql);
            if (hmM.size() > 0) {
                sql = "select * from MSTtopicDiscuss Where Flag=50 and Language=1 and TopicDIscussIDNew <=" + hmM.get(0).get("SessionInCamp") + " order by TopicDIscussID";
            } else {
                sql = "";
            }
        }
        ArrayList<HashMap<String, String>> hmTopicDiscuss = new ArrayList<HashMap<String, String>>();
        hmTopicDiscuss = dataProvider.getDynamicVal(sql);
        int size = hmTopicDiscuss.size();
        if (hmTopicDiscuss != null) {
            String[] monthName = new String[size + 1];
            monthName[0] = "Select";
            for (int k = 0; k < hmTopicDiscuss.size(); k++) {
                monthName[k + 1] = (hmTopicDiscuss.get(k).get("TopicDiscussName"));
            }
            adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, monthName);
            spinbsl.setAdapter(adapter);
        }
    }

    /**
     * Counts present and absent rows into the fields used by the save summary, then runs the
     * checks in a fixed order and returns 1 at the first failure after showing its alert: activity
     * done by, TB name (only when its row is visible), date, camp, session, and finally every
     * child marked. It returns 0 when all of them pass.
     */
    public int validation() {
        present = 0;
        absent = 0;
        int count = 0;
        TextView tvStatus;
        for (int i = 0; i < griddetails.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) griddetails.getChildAt(i);
            Spinner rdAtt = (Spinner) row.findViewById(R.id.spinatt);
            tvStatus = (TextView) row.findViewById(R.id.tvstatus);
            EditText ethindi1 = (EditText) row.findViewById(R.id.ethindi1);
            EditText ethindi2 = (EditText) row.findViewById(R.id.ethindi2);
            EditText etmath1 = (EditText) row.findViewById(R.id.etmath1);
            EditText etmath2 = (EditText) row.findViewById(R.id.etmath2);

            if (tvStatus.getText().toString().equals("उपस्थित"))
                present = present + 1;
            if (tvStatus.getText().toString().equals("अनुपस्थित"))
                absent = absent + 1;

            if (tvStatus.getText().toString().equals("उपस्थित") || tvStatus.getText().toString().equals("अनुपस्थित"))
                count = count + 1;

            if (ethindi1.getText().toString().length() == 0 && ethindi1.isEnabled()) {

            }
            if ((etmath1.getText().toString().length() == 0 && etmath1.isEnabled())) {

            }

            if (ethindi1.getText().toString().length() > 0 && Validate.returnintValue(ethindi1.getText().toString()) > 4 && Validate.returnintValue(ethindi1.getText().toString()) < 12 && ethindi2.getText().toString().length() == 0) {

            }
            if (etmath1.getText().toString().length() > 0 && Validate.returnintValue(etmath1.getText().toString()) > 4 && Validate.returnintValue(etmath1.getText().toString()) < 12 && etmath2.getText().toString().length() == 0) {

            }

            if (etmath1.getText().toString().length() > 0 && Validate.returnintValue(etmath1.getText().toString()) > 4 && Validate.returnintValue(etmath1.getText().toString()) < 10 && etmath2.getText().toString().length() > 0 && Validate.returnintValue(etmath2.getText().toString()) > 4) {

            }
        }
        if (isFCTB == 0) {
            Validate.CustomAlertSaveIntent(DailyAttendanceSchool.this, getString(R.string.selectactivitydoneby));
            return 1;
        } else if ((tbltb.getVisibility() == View.VISIBLE) && spin_tbname.getSelectedItemPosition() == 0) {
            Validate.CustomAlertSaveIntent(DailyAttendanceSchool.this, getString(R.string.selecttbname));
            return 1;
        } else if (tv_attdate.getText().toString().length() == 0) {
            Validate.CustomAlertSaveIntent(DailyAttendanceSchool.this, getString(R.string.selectdate));
            return 1;
        } else if (spincamp.getSelectedItemPosition() == 0) {
            Validate.CustomAlertSaveIntent(DailyAttendanceSchool.this, getString(R.string.selectpart));
            return 1;
        } else if (spinsession.getSelectedItemPosition() == 0) {
            Validate.CustomAlertSaveIntent(DailyAttendanceSchool.this, getString(R.string.selectsession));
            return 1;
        } else if (count != griddetails.getChildCount()) {
            Validate.CustomAlertSaveIntent(DailyAttendanceSchool.this, getString(R.string.selectallchildatt));
            return 1;
        }
        return 0;
    }

    /**
     * Shows the date dialog. The latest date it allows is today; it opens on the date in the text
     * field, or on today when the field is empty. Clear empties the field; Cancel closes the
     * dialog without changes.
     */
    public void datapick() {
        Configuration configuration = new Configuration();
        Context context = getBaseContext();
        // Applies an empty Configuration to the base context's resources before the dialog is
        // built.
        getBaseContext().getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());

        datepic = new Dialog(DailyAttendanceSchool.this, R.style.datepicker);
        datepic.setCanceledOnTouchOutside(false);
        datepic.setCancelable(false);
        datepic.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        datepic.setContentView(R.layout.datepickernew);
        Button done = (Button) datepic.findViewById(R.id.set);
        Button cancel = (Button) datepic.findViewById(R.id.cancle);
        Button clear = (Button) datepic.findViewById(R.id.clear);
        Button title = (Button) datepic.findViewById(R.id.tvheading);
        title.setText(getString(R.string.date));

        clear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tv_attdate.setText("");
                datepic.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                datepic.dismiss();
            }
        });
        datetext = (DatePicker) datepic.findViewById(R.id.idfordate);
        datetext.setMaxDate(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        Calendar cal = Calendar.getInstance(Locale.US);
        // A text that does not parse is only logged, and the calendar keeps the current time.
        try {
            if (tv_attdate != null && tv_attdate.getText() != "" && tv_attdate.getText().toString().length() > 0) {
                cal.setTime(sdf.parse(tv_attdate.getText().toString()));
            } else {
                cal.setTime(sdf.parse(Validate.getdateCurrent()));
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        datetext.init(year, month, day, null);

        done.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // DatePicker months are 0-based, so index 2 maps to "03"; days below 10 are
                // zero-padded by the switch, so day 5 becomes "05", giving the dd-MM-yyyy text
                // compared below.
                String[] montharray = {"01", "02", "03", "04", "05",
                        "06", "07", "08", "09", "10", "11", "12"};

                int day = datetext.getDayOfMonth();
                String textDay = "";
                switch (day) {
                    case 1:
                        textDay = "01";
                        break;
                    case 2:
                        textDay = "02";
                        break;
                    case 3:
                        textDay = "03";
                        break;
                    case 4:
                        textDay = "04";
                        break;
                    case 5:
                        textDay = "05";
                        break;
                    case 6:
                        textDay = "06";
                        break;
                    case 7:
                        textDay = "07";
                        break;
                    case 8:
                        textDay = "08";
                        break;
                    case 9:
                        textDay = "09";
                        break;
                    default:
                        textDay = String.valueOf(day);
                        break;
                }
                int month = datetext.getMonth();
                int year = datetext.getYear();

                String datetime = textDay + "-" + montharray[month]
                        + "-" + String.valueOf(year);
                // A date after today is refused, and so is a date more than 20 days back as
                // measured by Validate.DaybetweenDatesNew. An accepted date resets sessionshow,
                // then refills the camps, the grid and the saved-record state for that date.
                if (Validate.CheckDates(datetime, Validate.getdateCurrent())) {
                    long days = Validate.DaybetweenDatesNew(datetime);
                    if (days > 20) {
                        Validate.CustomAlertSaveIntent(DailyAttendanceSchool.this, "20 दिन से पुरानी दिनाक का चयन नहीं किया जा सकता");
                    } else {
                        sessionshow = "0";
                        tv_attdate.setText(datetime);
                        AttDate = datetime;
                        datepic.dismiss();
                        fillCamp(spincamp);
                        fillGrid(Validate.dayndateConverterWithTime(datetime));
                        showData(Validate.dayndateConverterWithTime(datetime));
                    }
                } else {
                    Validate.CustomAlertSaveIntent(DailyAttendanceSchool.this, getString(R.string.nofuturedate));
                }
            }
        });
        datepic.show();
    }

    /**
     * Fills a spinner with the given names using a checked list item layout; any failure is only
     * logged.
     */
    public void fillcombo(Spinner spindis, String[] disName) {
        try {
            adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_checked, disName);
            spindis.setAdapter(adapter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Lists the live registrations for this village and school dated on or before the attendance
     * date. The grid's height is set to the row count times the row dimension, so every row is
     * laid out: 12 children with a 60 px row give 720 px. A null result leaves the grid as it was.
     */
    public void fillGrid(String AttDate) {
        String sql = "select * from tblChildRegistrationSchool where DeleteFlag=1 and VillageCode='" + global.getsGlobalVillage() + "' and Registrationdate <= '" + AttDate + "' and SchoolCode='" + global.getsGlobalSchool() + "'";
        ArrayList<HashMap<String, String>> hm = new ArrayList<HashMap<String, String>>();
        hm = dataProvider.getDynamicVal(sql);
        if (hm != null) {
            int iRowCount = hm.size();
            ViewGroup.LayoutParams params = griddetails.getLayoutParams();
            Resources r = getResources();
            // getDimension already returns pixels, and COMPLEX_UNIT_PX leaves the value unchanged;
            // the rounding turns it into an int.
            int px = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.cropselect2), r.getDisplayMetrics()));
            params.height = iRowCount * px;
            DailyAttSchool_Adapter ma = new DailyAttSchool_Adapter(DailyAttendanceSchool.this, hm, AttDate, campID);
            griddetails.setLayoutParams(params);
            griddetails.setAdapter(ma);
        }

    }

    /**
     * Shows the saved message with the present and absent totals from the last validation run; OK
     * is the only way out, and it finishes this screen and opens CampSchool.
     */
    public void CustomAlertSave(String message) {
        final Dialog dialog = new Dialog(DailyAttendanceSchool.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = vi.inflate(R.layout.dialogdailyatt, null, false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(v);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView txt_dia = (TextView) dialog.findViewById(R.id.txt_alert_message);
        TextView totalpresent = (TextView) dialog.findViewById(R.id.totalpresent);
        TextView totalabsent = (TextView) dialog.findViewById(R.id.totalabsent);
        totalpresent.setText("कुल उपस्थित बच्चे : " + (present));
        totalabsent.setText("कुल अनुपस्थित बच्चे : " + (absent));
        txt_dia.setText(message);
        Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);

        btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();


                Intent i = new Intent(DailyAttendanceSchool.this,
                        CampSchool.class);
                finish();
                startActivity(i);

            }
        });

        dialog.show();

    }

    /**
     * Lists the TB names of the current village after a "Select" entry; returnID and
     * returnposition run the same query so that positions match.
     */
    public void fillSpinner(Spinner spintb) {
        String sql = "select * from mstTeamBalika Where VillageCode='" + global.getsGlobalVillage() + "'";
        ArrayList<HashMap<String, String>> hmTB = new ArrayList<HashMap<String, String>>();
        hmTB = dataProvider.getDynamicVal(sql);
        int size = hmTB.size();
        if (hmTB != null) {
            String[] monthName = new String[size + 1];
            monthName[0] = "Select";
            for (int i = 0; i < hmTB.size(); i++) {
                monthName[i + 1] = (hmTB.get(i).get("TBName"));
            }

            adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, monthName);
            spintb.setAdapter(adapter);
        }
    }

    /**
     * Maps the selected position back to a TBCode by reading row pos - 1 of the same query;
     * position 0, or a failed lookup, gives "".
     */
    public String returnID(Spinner spintb) {
        String sql = "select * from mstTeamBalika Where VillageCode='" + global.getsGlobalVillage() + "'";
        ArrayList<HashMap<String, String>> hmTB = new ArrayList<HashMap<String, String>>();
        hmTB = dataProvider.getDynamicVal(sql);
        int pos = spintb.getSelectedItemPosition();
        if (pos > 0) {
            try {
                return hmTB.get(pos - 1).get("TBCode");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * If attendance exists for the date, the first row decides the radio choice, TB, date, camp
     * and session, and locks camp and session. Save and delete stay only if that row was created
     * today and Is_Edited is not 1. With no record, every control is reset for a new entry. In
     * both cases save and visitors are hidden when no child is registered by that date.
     */
    public void showData(String AttDate) {
        String sql = "select * from tblChildAttendanceSchool where DeleteFlag=1 and VillageCode='" + global.getsGlobalVillage() + "' and AttDate='" + AttDate + "' and SchoolCode='" + global.getsGlobalSchool() + "'";
        ArrayList<HashMap<String, String>> hmAtt = new ArrayList<HashMap<String, String>>();
        hmAtt = dataProvider.getDynamicVal(sql);
        if (hmAtt.size() > 0) {
            if (Validate.returnintValue(hmAtt.get(0).get("ActivityDoneBy")) == 1) {
                radiofc.setChecked(true);
            } else if (Validate.returnintValue(hmAtt.get(0).get("ActivityDoneBy")) == 2) {
                radiotb.setChecked(true);
            }
            spin_tbname.setSelection(returnposition(hmAtt.get(0).get("TBCode")));
            tv_attdate.setText(Validate.dayndateConverterWithTime(hmAtt.get(0).get("AttDate")));
            sCheckDate = hmAtt.get(0).get("AttDate");
            spincamp.setSelection(returnCamp(hmAtt.get(0).get("CampID")));
            sessionshow = hmAtt.get(0).get("Session");
            // The spinner selections made just above run their listeners with checkSession already
            // set to 1 by the time they fire, so no ordering alerts appear.
            spincamp.setEnabled(false);
            spinsession.setEnabled(false);
            if (!Validate.getdateCurrent().equals(Validate.dayndateConverterWithTime(hmAtt.get(0).get("CreateDate"))) || Validate.returnintValue(hmAtt.get(0).get("Is_Edited")) == 1) {
                btn_save.setVisibility(View.GONE);
                tvwt.setVisibility(View.GONE);
                ivdeleteAtt.setVisibility(View.GONE);
            } else {
                ivdeleteAtt.setVisibility(View.VISIBLE);
            }
            checkSession = 1;
            // The saved photo for the record's camp and session is looked up; the camera stays
            // enabled only if that photo row was created today.
            String getImageName = "Select * from tblAttendanceImageSchool where VillageCode='" + global.getsGlobalVillage() + "' and CampID='" + hmAtt.get(0).get("CampID") + "' and SessionID=" + hmAtt.get(0).get("Session") + " and SchoolCode='" + global.getsGlobalSchool() + "'";
            ArrayList<HashMap<String, String>> hmImage = new ArrayList<HashMap<String, String>>();
            hmImage = dataProvider.getDynamicVal(getImageName);
            if (hmImage.size() > 0) {
                tvgallery2.setText(hmImage.get(0).get("ImageName"));
                if (!Validate.getdateCurrent().equals(Validate.dayndateConverterWithTime(hmImage.get(0).get("CreateDate")))) {
                    imageView2.setEnabled(false);
                } else {
                    imageView2.setEnabled(true);
                }
            } else {
                tvgallery2.setText("");
            }
        } else {
            session = 0;
            checkSession = 0;
            sessionshow = "0";
            spinsession.setSelection(0);
            spincamp.setSelection(0);
            btn_save.setVisibility(View.VISIBLE);
            tvwt.setVisibility(View.VISIBLE);
            spinsession.setEnabled(true);
            spincamp.setEnabled(true);
            ivdeleteAtt.setVisibility(View.GONE);
            tvgallery2.setText("");
            imageView2.setEnabled(true);
            sCheckDate = "";
        }
        // The registration count decides whether there is anything to record; with no children,
        // save and the visitors button are hidden even for a new date.
        sql = "select * from tblChildRegistrationSchool where DeleteFlag=1 and VillageCode='" + global.getsGlobalVillage() + "' and Registrationdate <= '" + AttDate + "' and SchoolCode='" + global.getsGlobalSchool() + "'";
        ArrayList<HashMap<String, String>> hm = new ArrayList<HashMap<String, String>>();
        hm = dataProvider.getDynamicVal(sql);
        if (hm.size() == 0) {
            btn_save.setVisibility(View.GONE);
            tvwt.setVisibility(View.GONE);
            btnaddvisitors.setVisibility(View.INVISIBLE);
        } else {
            btnaddvisitors.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the spinner position (index + 1) of the TB with the given code, or 0 when none
     * matches; if codes repeat, the last match wins.
     */
    public int returnposition(String value) {
        String sql = "select * from mstTeamBalika Where VillageCode='" + global.getsGlobalVillage() + "'";

        ArrayList<HashMap<String, String>> hmTB = new ArrayList<HashMap<String, String>>();
        hmTB = dataProvider.getDynamicVal(sql);
        int count = 0;
        String id = "";
        for (int k = 0; k < hmTB.size(); k++) {

            id = hmTB.get(k).get("TBCode");
            if (value.equals(id)) {
                count = k + 1;
            }
        }

        return count;
    }

    /**
     * Finds the position (index + 1) of a TopicDIscussID in the full Flag=50 session list; "0" or
     * an unknown ID gives 0, which selects "Select".
     */
    public int returnSession(String value) {
        String id = "";
        ArrayList<HashMap<String, String>> hmSession = new ArrayList<HashMap<String, String>>();
        hmSession = dataProvider.getDynamicVal("select * from MSTtopicDiscuss Where Flag=50 and Language=1" + " order by TopicDIscussID");
        int count = 0;
        for (int k = 0; k < hmSession.size(); k++) {
            id = hmSession.get(k).get("TopicDIscussID");
            if (value.equals(id)) {
                count = k + 1;
            }
        }

        return count;
    }

    /**
     * Compares the IDs as integers, so "02" matches ID 2; it returns the position (index + 1) in
     * the unfiltered MstSubCampNo list, or 0.
     */
    public int returnCamp(String value) {
        ArrayList<HashMap<String, String>> hmCampNo = new ArrayList<HashMap<String, String>>();
        hmCampNo = dataProvider.getDynamicVal("select * from MstSubCampNo");
        int count = 0;
        for (int k = 0; k < hmCampNo.size(); k++) {
            if (Validate.returnintValue(value) == Validate.returnintValue(hmCampNo.get(k).get("ID"))) {
                count = k + 1;
            }
        }
        return count;
    }

    /**
     * Reads the Name column of the MstSubCampNo row whose ID is the given text, such as "02", for
     * use in the previous-camp alert.
     */
    public String returncampName(String value) {
        String sql = "select Name from MstSubCampNo where ID=" + value;
        return dataProvider.getRecord(sql);
    }

    /**
     * Finds the session ID by matching the selected display text, ignoring case, against
     * TopicDiscussName. The first match wins; with no match, such as the "Select" entry, it
     * returns "".
     */
    public String returnSessionID(Spinner spin) {
        ArrayList<HashMap<String, String>> hmSession = new ArrayList<HashMap<String, String>>();
        hmSession = dataProvider.getDynamicVal("select * from MSTtopicDiscuss Where Flag=50 and Language=1" + " order by TopicDIscussID");
        int pos = spin.getSelectedItemPosition();
        String name = spin.getSelectedItem().toString();
        String id = "";
        for (int k = 0; k < hmSession.size(); k++) {

            if (name.equalsIgnoreCase(hmSession.get(k).get("TopicDiscussName"))) {
                id = hmSession.get(k).get("TopicDIscussID");
                break;
            }
        }
        return id;
    }

    /**
     * Returns 1 once session 228 has live attendance in the current camp for this village and
     * school, and 0 otherwise; the filter on one Session value means the distinct count can only
     * be 0 or 1.
     */
    public int sessionNewValidation() {
        int ret = 0;
        int count = dataProvider.getMaxRecord("Select count(distinct(Session)) from tblChildAttendanceSchool where DeleteFlag=1 and VillageCode='" + global.getsGlobalVillage() + "' and Session=228" + " and CampID='" + campID + "' and SchoolCode='" + global.getsGlobalSchool() + "'");
        if (count == 1) {
            ret = 1;
        }
        return ret;
    }

    /**
     * Returns 1 when the last session of the previous camp has live attendance under campIDPrev,
     * or when there is no master row for campNumber - 1, and 0 otherwise. That last session is the
     * TopicDIscussID whose TopicDIscussIDNew equals the previous camp's SessionInCamp. It also
     * sets sessionName for the alert shown by the caller.
     */
    public int lastsessionsubcampValidation() {
        int ret = 0;
        String Sql = "select * from MstSubLearningCampMaster where CampNumber=" + (campNumber - 1);
        ArrayList<HashMap<String, String>> hmChk = new ArrayList<HashMap<String, String>>();
        hmChk = dataProvider.getDynamicVal(Sql);
        if (hmChk.size() == 0) {
            return 1;
        }
        // The Flag=50 row whose TopicDIscussIDNew equals the previous camp's SessionInCamp gives
        // the session ID to check; with SessionInCamp = 12, the row with TopicDIscussIDNew 12 is
        // used.
        Sql = "select TopicDIscussID from MSTtopicDiscuss Where Flag=50 and TopicDIscussIDNew=" + hmChk.get(0).get("SessionInCamp") + " order by TopicDIscussID";
        int maxSession = dataProvider.getMaxRecord(Sql);
        sessionName = dataProvider.getRecord("Select TopicDiscussName from MSTtopicDiscuss where TopicDIscussID=" + maxSession);
        int count = dataProvider.getMaxRecord("Select count(distinct(Session)) from tblChildAttendanceSchool where DeleteFlag=1 and VillageCode='" + global.getsGlobalVillage() + "' and Session=" + maxSession + " and CampID='" + campIDPrev + "' and SchoolCode='" + global.getsGlobalSchool() + "'");
        if (count == 1) {
            ret = 1;
        }
        return ret;
    }

    /**
     * Returns 1 when the selected session already has live attendance in the current camp for this
     * village and school, and 0 otherwise.
     */
    public int sessionexistValidation() {
        int ret = 0;
        int iSessionID = Validate.returnintValue(returnSessionID(spinsession));
        int count = dataProvider.getMaxRecord("Select count(distinct(Session)) from tblChildAttendanceSchool where DeleteFlag=1 and VillageCode='" + global.getsGlobalVillage() + "' and Session=" + iSessionID + " and CampID='" + campID + "' and SchoolCode='" + global.getsGlobalSchool() + "'");
        if (count == 1) {
            ret = 1;
        }
        return ret;
    }

    /**
     * Opens the visitors list for the shown date. The add icon clears the global visitor code so
     * that the form inserts a new visitor instead of editing one.
     */
    public void addvisitorspopup() {
        final Dialog dialog = new Dialog(DailyAttendanceSchool.this, R.style.CustomTheme);
        Rect displayRectangle = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = vi.inflate(R.layout.addvisitors, null, false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(v);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView ivadd = (ImageView) dialog.findViewById(R.id.ivadd);
        Button btn_close = (Button) dialog.findViewById(R.id.btn_close);
        final GridView gridvisitors = (GridView) dialog.findViewById(R.id.gridvisitors);
        gridvisitors.setFocusable(false);
        ivadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                global.setsUniqueVisitorCode("");
                visitorspopup(gridvisitors, dialog);
            }
        });
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        fillvisitors(gridvisitors, dialog);
        dialog.show();

    }

    /**
     * Submit needs a name and a chosen designation, and otherwise does nothing. A non-empty global
     * visitor code updates that visitor and resets Is_Edited; an empty one inserts a new live
     * visitor under a random code for the shown date. Either way a confirmation follows that
     * closes this form and refreshes the list.
     */
    public void visitorspopup(final GridView gridvisitors, final Dialog maindialog) {
        final Dialog dialog = new Dialog(DailyAttendanceSchool.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = vi.inflate(R.layout.visitors, null, false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(v);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final EditText etname = (EditText) dialog.findViewById(R.id.etname);
        final Spinner spin_designation = (Spinner) dialog.findViewById(R.id.spin_designation);
        TextView tvweight = (TextView) dialog.findViewById(R.id.tvweight);
        Button btn_submit = (Button) dialog.findViewById(R.id.btn_submit);
        Button btnclose = (Button) dialog.findViewById(R.id.btn_close);

        btnclose.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etname.getText().toString().length() > 0 && spin_designation.getSelectedItemPosition() > 0) {
                    // quotes in the typed name are doubled so they stay inside the SQL literal
                    String visitorName = etname.getText().toString().replace("'", "''");
                    if (global.getsUniqueVisitorCode() != null && global.getsUniqueVisitorCode().length() != 0) {
                        // The designation stored is the TopicDIscussID for the selected position
                        // of the Flag 55 list returned by getMSTtopicDiscuss, or 0 when nothing
                        // maps.
                        String UpdateAGCQry = "Update tblVisitorsSchool set Name='" + visitorName + "',Designation=" + returnIDNew(spin_designation, 55) + ",Is_Edited=0 where UniqueCode='" + global.getsUniqueVisitorCode() + "'";

                        try {
                            dataProvider.executeSql(UpdateAGCQry);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        String UAGCID = Validate.random();
                        String visitorsinsert = "Insert into tblVisitorsSchool(UniqueCode,VillageCode,SchoolCode,Name,Designation,AttDate,DeleteFlag,Is_Edited,CreateDate) values('" + UAGCID + "','" + global.getsGlobalVillage() + "','" + global.getsGlobalSchool() + "','" + visitorName + "'," + returnIDNew(spin_designation, 55) + ",'" + Validate.dayndateConverterWithTime(tv_attdate.getText().toString()) + "',1,0,'" + Validate.getdate() + "')";
                        try {
                            dataProvider.executeSql(visitorsinsert);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // The form dialog is passed in as dialogmain, so the confirmation's OK closes
                    // it and rebuilds the visitors grid inside the main dialog.
                    customALertVisitor(getString(R.string.savesuccessfullynew), dialog, gridvisitors, maindialog);
                }
            }
        });
        filldesignation(spin_designation);
        showVisitorData(etname, spin_designation, btn_submit, tvweight);
        dialog.show();


    }

    /**
     * Loads the visitor with the current global code into the form; with no matching live row the
     * form stays empty. Submit is hidden for a visitor not created today or already marked as
     * edited.
     */
    public void showVisitorData(EditText etname, Spinner spin_designation, Button btn_submit, TextView tvwt) {
        String sql = "select * from tblVisitorsSchool where UniqueCode='" + global.getsUniqueVisitorCode() + "' and DeleteFlag=1";
        ArrayList<HashMap<String, String>> hmVisitors = new ArrayList<HashMap<String, String>>();
        hmVisitors = dataProvider.getDynamicVal(sql);
        if (hmVisitors != null && hmVisitors.size() > 0) {
            etname.setText(hmVisitors.get(0).get("Name"));
            spin_designation.setSelection(returnpositionNew(55, Validate.returnintValue(hmVisitors.get(0).get("Designation"))));
            if (!Validate.getdateCurrent().equals(Validate.dayndateConverterWithTime(hmVisitors.get(0).get("CreateDate"))) || Validate.returnintValue(hmVisitors.get(0).get("Is_Edited")) == 1) {
                btn_submit.setVisibility(View.GONE);
                tvwt.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Looks up a position (index + 1) in the Flag list for the global language, or 0;
     * filldesignation fills the spinner, so item k of this list is taken to be at position k + 1.
     */
    public int returnpositionNew(int Code, int Id) {
        ArrayList<MSTtopicDiscuss> mstTopicDiscuss = new ArrayList<MSTtopicDiscuss>();
        mstTopicDiscuss = dataProvider.getMSTtopicDiscuss(global.getiGlobalLangID(), Code);
        int count = 0;
        int id = 0;
        for (int k = 0; k < mstTopicDiscuss.size(); k++) {
            id = mstTopicDiscuss.get(k).getTopicDIscussID();
            if (Id == id) {
                count = k + 1;
            }
        }

        return count;
    }

    /**
     * The reverse of returnpositionNew: position 0, or an index outside the list, gives 0.
     */
    public int returnIDNew(Spinner spin, int Code) {
        int id = 0;
        ArrayList<MSTtopicDiscuss> mstTopicDiscuss = new ArrayList<MSTtopicDiscuss>();
        mstTopicDiscuss = dataProvider.getMSTtopicDiscuss(global.getiGlobalLangID(), Code);
        int pos = spin.getSelectedItemPosition();

        if (pos > 0) {
            try {
                id = mstTopicDiscuss.get(pos - 1).getTopicDIscussID();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return id;
    }

    /**
     * Lists the live visitors for this village, school and shown date, with the grid's height set
     * to rows times the grid row dimension; the main dialog goes to the adapter.
     */
    public void fillvisitors(final GridView gridvisitors, Dialog maindialog) {
        String sql = "select * from tblVisitorsSchool where DeleteFlag=1 and VillageCode='" + global.getsGlobalVillage() + "' and AttDate='" + Validate.dayndateConverterWithTime(tv_attdate.getText().toString()) + "' and SchoolCode='" + global.getsGlobalSchool() + "'";
        ArrayList<HashMap<String, String>> hmvisitors = new ArrayList<HashMap<String, String>>();
        hmvisitors = dataProvider.getDynamicVal(sql);
        if (hmvisitors != null) {
            int iRowCount = hmvisitors.size();
            ViewGroup.LayoutParams params = gridvisitors.getLayoutParams();
            Resources r = getResources();
            int px = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.grid), r.getDisplayMetrics()));
            params.height = iRowCount * px;
            gridvisitors.setLayoutParams(params);
            VisitorsSchoolAdapter ma = new VisitorsSchoolAdapter(DailyAttendanceSchool.this, hmvisitors, gridvisitors, maindialog);
            gridvisitors.setAdapter(ma);
        }

    }

    /**
     * OK closes both this confirmation and the form dialog, then refills the visitors grid so the
     * new or edited visitor shows.
     */
    public void customALertVisitor(String message, final Dialog dialogmain, final GridView gridvisitors, final Dialog maindialog) {
        final Dialog dialog = new Dialog(DailyAttendanceSchool.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = vi.inflate(R.layout.dialogoklayout, null, false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(v);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView txt_dia = (TextView) dialog.findViewById(R.id.txt_alert_message);
        txt_dia.setText(message);
        Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);

        btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialogmain.dismiss();
                fillvisitors(gridvisitors, maindialog);

            }
        });

        dialog.show();
    }

    /**
     * Fills the designation spinner with the Flag=55, Language=1 names after a "Select" entry.
     */
    public void filldesignation(Spinner spindesignation) {
        ArrayList<HashMap<String, String>> hmTopicDiscuss = new ArrayList<HashMap<String, String>>();
        hmTopicDiscuss = dataProvider.getDynamicVal("select * from MSTtopicDiscuss Where Flag=55 and Language=1");
        int size = hmTopicDiscuss.size();
        if (hmTopicDiscuss != null) {
            String[] monthName = new String[size + 1];
            monthName[0] = "Select";
            for (int k = 0; k < hmTopicDiscuss.size(); k++) {
                monthName[k + 1] = (hmTopicDiscuss.get(k).get("TopicDiscussName"));
            }
            adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, monthName);
            spindesignation.setAdapter(adapter);
        }
    }

    /**
     * After confirmation, each grid row's attendance for the shown date, camp and session is
     * soft-deleted (DeleteFlag 2, Is_Edited 0). The visitors for the date and the session photo
     * row go too. The delete statements for visitors and photo repeat for every row but match the
     * same rows each time.
     */
    public void deleteRecord() {
        final Dialog dialog = new Dialog(DailyAttendanceSchool.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = vi.inflate(R.layout.showpopup, null, false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(v);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tvheading = (TextView) dialog.findViewById(R.id.tvheading);
        Button btn_submit = (Button) dialog.findViewById(R.id.btn_submit);
        Button btnclose = (Button) dialog.findViewById(R.id.btn_close);
        tvheading.setText(getResources().getString(R.string.deleterecord));
        btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tvcode;
                for (int i = 0; i < griddetails.getChildCount(); i++) {
                    ViewGroup row = (ViewGroup) griddetails.getChildAt(i);
                    tvcode = (TextView) row.findViewById(R.id.tvchildcode);
                    String updatedel = "Update tblChildAttendanceSchool set DeleteFlag=2,Is_Edited=0 where AttDate='" + Validate.dayndateConverterWithTime(tv_attdate.getText().toString()) + "' and UniqueChildRCode='" + tvcode.getText().toString() + "' and CampID='" + campID + "'  and Session=" + sessionID;
                    String updatedelVisitors = "Update tblVisitorsSchool set DeleteFlag=2,Is_Edited=0 where AttDate='" + Validate.dayndateConverterWithTime(tv_attdate.getText().toString()) + "' and VillageCode='" + global.getsGlobalVillage() + "' and SchoolCode='" + global.getsGlobalSchool() + "'";
                    dataProvider.executeSql(updatedel);
                    dataProvider.executeSql(updatedelVisitors);
                    String getImageName = "Delete from tblAttendanceImageSchool where VillageCode='" + global.getsGlobalVillage() + "' and CampID='" + campID + "' and SessionID=" + sessionID + " and SchoolCode='" + global.getsGlobalSchool() + "'";
                    dataProvider.executeSql(getImageName);
                }
                // When no live attendance is left for this school at all, the stored school
                // activity is updated with status 0; the screen is then restarted so it reloads
                // the empty state.
                int recordno = dataProvider.getMaxRecord("Select count(*) from tblChildAttendanceSchool where DeleteFlag=1 and SchoolCode='" + global.getsGlobalSchool() + "'");
                if (recordno == 0) {
                    SharedPreferences sharedPreferences = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
                    if (global.getSchoolActivityUpdateID() != null) {
                        String code = global.getSchoolActivityUpdateID();
                        dataProvider.getSchoolActivityUpdateCamptb(String.valueOf(code), 0, global.getsGlobalVillage(), global.getsGlobalSchoolDate(), sharedPreferences.getString("DatefilterEg", ""),global.getsGlobalSchool());
                    }
                }
                dialog.dismiss();
                Intent i = new Intent(DailyAttendanceSchool.this, DailyAttendanceSchool.class);
                finish();
                startActivity(i);
            }
        });
        dialog.show();

    }

    /**
     * Returns the MstSubCampNo ID whose Name equals the given text exactly, taking the first
     * match, or 0 when none matches.
     */
    public int returnCampID(String value) {
        ArrayList<HashMap<String, String>> hmCampNo = new ArrayList<HashMap<String, String>>();
        hmCampNo = dataProvider.getDynamicVal("select * from MstSubCampNo");
        int count = 0;
        for (int k = 0; k < hmCampNo.size(); k++) {
            if (value.equals(String.valueOf(hmCampNo.get(k).get("Name")))) {
                count = Validate.returnintValue(hmCampNo.get(k).get("ID"));
                break;
            }
        }
        return count;
    }

    /**
     * Copies the camp's session counts and baseline and end positions into fields. With no master
     * row, the values from the previously selected camp stay in place.
     */
    public void getMaster() {
        String Sql = "select * from MstSubLearningCampMaster where CampNumber=" + campNumber;
        ArrayList<HashMap<String, String>> hmChk = new ArrayList<HashMap<String, String>>();
        hmChk = dataProvider.getDynamicVal(Sql);
        if (hmChk != null && hmChk.size() > 0) {
            CampDurationInWeek = Validate.returnintValue(hmChk.get(0).get("CampDurationInWeek"));
            SessionInCamp = Validate.returnintValue(hmChk.get(0).get("SessionInCamp"));
            SessionInWeek = Validate.returnintValue(hmChk.get(0).get("SessionInWeek"));
            HindiBaselineSessionNo = Validate.returnintValue(hmChk.get(0).get("HindiBaselineSessionNo"));
            HindiEndSessionNo = Validate.returnintValue(hmChk.get(0).get("HindiEndSessionNo"));
            MathBaselineSessionNo = Validate.returnintValue(hmChk.get(0).get("MathBaselineSessionNo"));
            MathEndSessionNo = Validate.returnintValue(hmChk.get(0).get("MathEndSessionNo"));
        }
    }

    /**
     * These getters return the current selections held in the fields and views: FC name, date, TB
     * code, camp, session, mode and camp number.
     */
    public String getFcname() {
        return et_fcname.getText().toString();
    }

    public String getAttdate() {
        return AttDate;
    }

    public String getTBCode() {
        return tbCode;
    }

    public String getCampID() {
        return campID;
    }

    public int getSessionID() {
        return sessionID;
    }

    public int getisFCTB() {
        return isFCTB;
    }

    public int getcampNumber() {
        return campNumber;
    }

    public String getSession() {
        return spinsession.getSelectedItem().toString();
    }

    /**
     * Runs the same ordered checks as validation, except that it does not look at the grid or
     * count attendance, and it uses the selectcamp message for the camp step.
     */
    public int checkValidation() {
        if (isFCTB == 0) {
            Validate.CustomAlertSaveIntent(DailyAttendanceSchool.this, getString(R.string.selectactivitydoneby));
            return 1;
        } else if ((tbltb.getVisibility() == View.VISIBLE) && spin_tbname.getSelectedItemPosition() == 0) {
            Validate.CustomAlertSaveIntent(DailyAttendanceSchool.this, getString(R.string.selecttbname));
            return 1;
        } else if (tv_attdate.getText().toString().length() == 0) {
            Validate.CustomAlertSaveIntent(DailyAttendanceSchool.this, getString(R.string.selectdate));
            return 1;
        } else if (spincamp.getSelectedItemPosition() == 0) {
            Validate.CustomAlertSaveIntent(DailyAttendanceSchool.this, getString(R.string.selectcamp));
            return 1;
        } else if (spinsession.getSelectedItemPosition() == 0) {
            Validate.CustomAlertSaveIntent(DailyAttendanceSchool.this, getString(R.string.selectsession));
            return 1;
        }
        return 0;
    }

    /**
     * Confirming soft-deletes each grid row's attendance for the shown date, camp and session,
     * then goes to CampSchool; Close only dismisses the dialog and keeps the user here.
     */
    public void CustomAlertClose(String Msg) {
        final Dialog dialog = new Dialog(DailyAttendanceSchool.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = vi.inflate(R.layout.showpopup, null, false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(v);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tvheading = (TextView) dialog.findViewById(R.id.tvheading);
        tvheading.setText(Msg);
        Button btn_submit = (Button) dialog.findViewById(R.id.btn_submit);
        Button btnclose = (Button) dialog.findViewById(R.id.btn_close);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                TextView tvcode;
                for (int i = 0; i < griddetails.getChildCount(); i++) {
                    ViewGroup row = (ViewGroup) griddetails.getChildAt(i);
                    tvcode = (TextView) row.findViewById(R.id.tvchildcode);
                    String updatedel = "Update tblChildAttendanceSchool set DeleteFlag=2,Is_Edited=0 where AttDate='" + Validate.dayndateConverterWithTime(tv_attdate.getText().toString()) + "' and UniqueChildRCode='" + tvcode.getText().toString() + "' and CampID='" + campID + "' and Session=" + sessionID;
                    dataProvider.executeSql(updatedel);
                }
                dialog.dismiss();
                Intent i = new Intent(DailyAttendanceSchool.this,
                        CampSchool.class);
                finish();
                startActivity(i);
            }
        });
        btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The camera writes straight into the file that getOutputMediaFileUri prepares, and the result
     * comes back to onActivityResult under request code 100.
     */
    private void captureImage() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
    }

    public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /**
     * Creates the EDUCATEGIRL folder under public Pictures if needed, returning null if it cannot.
     * Image files are named IMG_, the username, an underscore and a yyyyMMdd_HHmmss stamp, ending
     * in .jpg. Any type other than MEDIA_TYPE_IMAGE gives null.
     */
    public File getOutputMediaFile(int type) {
        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "EDUCATEGIRL");
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("", "Oops! Failed create EDUCATEGIRL directory");
                return null;
            }
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        File mediaFile;
        if (type == MEDIA_TYPE_IMAGE) {
            imageName = "IMG_" + username + "_" + timeStamp + ".jpg";
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + imageName);
            Uri uri = Uri.fromFile(mediaFile);
            browseuri = uri.getPath();

        } else {
            return null;
        }

        return mediaFile;
    }

    /**
     * On success the stored file name goes into tvgallery2. While the photo row is visible, the
     * name is written as one image row per village, school, camp and session: inserted if missing,
     * or updated with the new name and date if present. A cancelled or failed capture only shows a
     * toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            try {
                if (resultCode == RESULT_OK) {
                    tvgallery2.setText(imageName);
                    isImageEdited = 1;
                    if (tblImage.getVisibility() == View.VISIBLE && tvgallery2.getText().toString().length() > 0 && isImageEdited == 1) {
                        int recordno = dataProvider.getMaxRecord("Select count(*) from tblAttendanceImageSchool where VillageCode='" + global.getsGlobalVillage() + "' and CampID='" + campID + "' and SessionID=" + sessionID + " and SchoolCode='" + global.getsGlobalSchool() + "'");
                        if (recordno == 0) {
                            String insertraConsentdata = "Insert into tblAttendanceImageSchool(ImageName,VillageCode,SchoolCode,CampID,SubCampID,SessionID,CreateDate,IsEdited) values('" + tvgallery2.getText().toString() + "','" + global.getsGlobalVillage() + "','" + global.getsGlobalSchool() + "','" + campID + "',0," + sessionID + ",'" + Validate.getdate() + "',1)";
                            try {
                                dataProvider.executeSql(insertraConsentdata);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            String UpdateRepairQry = "Update tblAttendanceImageSchool set IsEdited=1, ImageName='" + tvgallery2.getText().toString() + "',UpdateDate='" + Validate.getdate() + "' where VillageCode='" + global.getsGlobalVillage() + "' and CampID='" + campID + "' and SessionID=" + sessionID + " and SchoolCode='" + global.getsGlobalSchool() + "'";
                            try {
                                dataProvider.executeSql(UpdateRepairQry);
                            } catch (Exception e) {

                                e.printStackTrace();
                            }
                        }
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(this,
                            "User cancelled image capture", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    Toast.makeText(this,
                            "Sorry! Failed to capture image", Toast.LENGTH_SHORT)
                            .show();
                }
            } catch (Exception e) {
                Toast.makeText(this, "Something went wrong",
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Submit means the user will add a photo: it only shows a reminder and saves nothing. Close
     * means going on without one: it leads to CustomNextSession, which saves.
     */
    public void CustomPhotoAlert(String Msg) {
        final Dialog dialog = new Dialog(DailyAttendanceSchool.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = vi.inflate(R.layout.showpopup, null, false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(v);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tvheading = (TextView) dialog.findViewById(R.id.tvheading);
        tvheading.setText(Msg);
        Button btn_submit = (Button) dialog.findViewById(R.id.btn_submit);
        Button btnclose = (Button) dialog.findViewById(R.id.btn_close);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Validate.CustomAlertSaveIntent(DailyAttendanceSchool.this, "कृपया फोटो आप्शन पर जा कर फोटो अपलोड करें.");
            }
        });
        btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                CustomNextSession("आप ने इस सेशन में फोटो अपलोड नही किया है इसलिए अगले सेशन में फोटो अपलोड करना अनिवार्य होगा.");
            }
        });
        dialog.show();
    }

    /**
     * OK is where saving happens when the user declines the photo prompt, running the same
     * saveData and saveschoolcamp pair as the direct save path.
     */
    public void CustomNextSession(String Msg) {
        final Dialog dialog = new Dialog(DailyAttendanceSchool.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = vi.inflate(R.layout.dialog_ok, null, false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(v);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        TextView txt_dia = (TextView) dialog.findViewById(R.id.txt_alert_message);
        txt_dia.setText(Msg);
        Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);

        btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                saveData();
                saveschoolcamp();
            }
        });
        dialog.show();
    }

    /**
     * Opens a 400 by 400 preview of the named file from the EDUCATEGIRL Pictures folder. A first
     * pass reads only the bounds, and the second decodes with a power-of-two sample size. A
     * missing file is only logged and the preview stays empty.
     */
    public void ShowImage(final TextView tvgallery) {
        PicVideo_PreviewPopUp = new Dialog(this);
        PicVideo_PreviewPopUp.getWindow().requestFeature(
                Window.FEATURE_NO_TITLE);
        PicVideo_PreviewPopUp.getWindow().setLayout(400, 400);
        PicVideo_PreviewPopUp.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.BLACK));
        PicVideo_PreviewPopUp.setContentView(R.layout.showimage);
        PicVideo_PreviewPopUp.setCancelable(true);
        PicVideo_PreviewPopUp.setCanceledOnTouchOutside(true);
        PicVideo_PreviewPopUp.show();

        String name = tvgallery.getText().toString();

        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "EDUCATEGIRL");
        String name1 = mediaStorageDir.getPath() + File.separator;

        String filename = name1 + name;

        ImageView iv_preview = (ImageView) PicVideo_PreviewPopUp
                .findViewById(R.id.imgPreview);
        iv_preview.setVisibility(View.VISIBLE);

        Bitmap bitmap = null;
        BitmapFactory.Options o = new BitmapFactory.Options();
        if (filename != null) {
            o.inJustDecodeBounds = true;
            FileInputStream boundsStream = null;
            try {
                boundsStream = new FileInputStream(filename);
                BitmapFactory.decodeStream(boundsStream, null,
                        o);
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            } finally {
                closeStream(boundsStream);
            }

            final int REQUIRED_SIZE = 400;
            int width_tmp = o.outWidth, height_tmp = o.outHeight;
            int scale = 1;
            // Doubles the scale while halving it again would keep both sides at 400 or more. For
            // 1600 by 1200: scale 2 passes (800, 600), the next step gives 400 by 300, so the loop
            // stops with scale 2.
            while (true) {
                if (width_tmp / scale / 2 < REQUIRED_SIZE
                        || height_tmp / scale / 2 < REQUIRED_SIZE) {
                    break;
                }
                scale *= 2;
            }

            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;

            FileInputStream imageStream = null;
            try {
                imageStream = new FileInputStream(filename);
                bitmap = BitmapFactory.decodeStream(imageStream, null, o2);
                // After a successful decode the stream is reopened and the image is decoded a
                // second time with the same options; that second bitmap is the one shown.
                if (bitmap != null) {
                    closeStream(imageStream);
                    imageStream = new FileInputStream(filename);
                    bitmap = BitmapFactory.decodeStream(imageStream, null, o2);

                    iv_preview.setImageBitmap(bitmap);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                closeStream(imageStream);
            }
        }
    }

    /**
     * Back does nothing, so the screen is left only through Close, Save or a delete that restarts
     * it.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Rows are updated only for a restored record whose stored date equals today's getdate value.
     * Each grid child's row for that date, camp and session gets the current activity-by, FC name
     * and TB code, with Is_Edited reset. The saved summary is shown either way, and it leads to
     * CampSchool.
     */
    public void saveData() {

        if (!sCheckDate.equals("")) {
            if (sCheckDate.equals(Validate.getdate())) {
                for (int i = 0; i < griddetails.getChildCount(); i++) {
                    ViewGroup row = (ViewGroup) griddetails.getChildAt(i);
                    TextView tvcode = (TextView) row.findViewById(R.id.tvchildcode);
                    String updateatt = "Update tblChildAttendanceSchool set ActivityDoneBy=" + isFCTB + ",FCName='" + sqlText(et_fcname.getText().toString()) + "',TBCode='" + sqlText(returnID(spin_tbname)) + "',Is_Edited=0 where UniqueChildRCode='" + sqlText(tvcode.getText().toString()) + "' and CreateDate='" + Validate.getdate() + "' and AttDate='" + sqlText(Validate.dayndateConverterWithTime(tv_attdate.getText().toString())) + "' and CampID='" + sqlText(campID) + "' and Session=" + sessionID;
                    dataProvider.executeSql(updateatt);
                }
            }
        }
        CustomAlertSave(getResources().getString(R.string.savesuccessfullynew));
    }

    /**
     * Null becomes "" and each single quote is doubled, so the value stays inside a quoted SQL
     * text literal.
     */
    private static String sqlText(String value) {
        return value == null ? "" : value.replace("'", "''");
    }

    private static void closeStream(FileInputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * On the position right after a baseline or end session, if the previous session (sessionID -
     * 1) already has a photo row, the camera is disabled and the photo row is hidden.
     */
    public void disablecamera() {
        int recordno2 = dataProvider.getMaxRecord("Select count(*) from tblAttendanceImageSchool where VillageCode='" + global.getsGlobalVillage() + "' and SessionID=" + (sessionID - 1) + " and CampID='" + campID + "' and SchoolCode='" + global.getsGlobalSchool() + "'");
        if (((HindiBaselineSessionNo > 0 && spinsession.getSelectedItemPosition() == (HindiBaselineSessionNo + 1)) || (HindiEndSessionNo > 0 && spinsession.getSelectedItemPosition() == (HindiEndSessionNo + 1)) || (MathBaselineSessionNo > 0 && spinsession.getSelectedItemPosition() == (MathBaselineSessionNo + 1)) || (MathEndSessionNo > 0 && spinsession.getSelectedItemPosition() == (MathEndSessionNo + 1))) && recordno2 > 0) {
            imageView2.setEnabled(false);
            tblImage.setVisibility(View.INVISIBLE);
        }
    }
}
