/*
 * Robolectric tests of the travel claim screens. @Before signs in, keeps a DataProvider on the app
 * and opens the trip list, and each test builds a trip through the Trip helpers and form taps.
 * Saving writes tblTravelMatrixDeatils2024, plus per diem, expense and photo tracker rows where
 * the form uses them, and the tests read these back to check the amounts the form works out.
 * submit() runs the consent step that sends the month's claim to the stub BackendServer, whose
 * rows and stored files are then compared. Later tests cover the dashboard's refresh and its PDF.
 */
package com.zenmevia.educategirl.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.planner.Rows;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import com.zenmevia.stub.BackendServer;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Enter a trip, submit the month's claim, see it on the dashboard and get its PDF. */
@RunWith(RobolectricTestRunner.class)
public class TravelClaimTest {
    /**
     * Driver and database handle shared by the tests, both made anew in up before every test.
     */
    Driver d;
    DataProvider db;

    @Before
    public void up() throws Exception {
        Backend.start();
        d = Session.signIn();
        db = new DataProvider(d.app);
        Trip.openList(d);
    }

    @After
    public void down() {
        d.close();
        Backend.stop();
    }

    /**
     * Sends the shown month's claim: submit opens the consent dialog, whose box must be ticked
     * before its button sends, and settle lets the upload run. Callers tap btn_ok afterwards to
     * dismiss the result.
     */
    void submit() {
        d.tap("btnSubmit");
        d.tap("cbConsent");
        d.tap("btnConsentSubmit");
        d.settle(300);
    }

    @Test
    public void entersATripInsideTheCluster() {
        Trip.addTrip(d);

        List<HashMap<String, String>> rows = db.getDynamicVal("select * from tblTravelMatrixDeatils2024");
        assertEquals(1, rows.size());
        HashMap<String, String> r = rows.get(0);
        // The saved TravelDate is the day the helper enters.
        assertEquals(Trip.day().toString(), r.get("TravelDate"));
        assertEquals("1", r.get("VisitType"));
        assertEquals("09:00 AM", r.get("LoginTime"));
        assertEquals("11:30 AM", r.get("LogoutTime"));
        assertEquals("Enrolment visit", r.get("Objective"));
        assertEquals("1", r.get("IsCompleted"));
        // The total is 4 per km, so 20 km gives 80, as the outside trip below confirms.
        assertEquals(String.valueOf(4 * Integer.parseInt(r.get("KM"))), r.get("TotalAmount"));
        assertEquals(1, Rows.count(d, "rvTravelList"));
    }

    /** Two trips of the month: the list lays out a row for each, and the second row opens its trip. */
    @Test
    public void listsEveryTripOfTheMonth() {
        Trip.addTrip(d);
        Trip.addTrip(d, 12, 13, 0);
        // settle lets the RecyclerView lay out both rows before its children are counted.
        androidx.recyclerview.widget.RecyclerView list = d.settle(100).find("rvTravelList");
        assertEquals(2, list.getChildCount());
        // Clicking the second laid-out row must open that trip's details screen.
        list.getChildAt(1).performClick();
        d.settle(100);
        Session.expect(d, TravelManagementDetailsActivity.class);
    }

    @Test
    public void entersATripOutsideTheCluster() {
        Trip.outside(d);
        Trip.place(d, "Start", "Within cluster", null, "Sonpur Cluster", "Sonpur");
        Trip.place(d, "End", "Outside block", "Bhimgarh", "Bhimgarh Cluster", "Bhimgarh");
        d.type("etTravelObjective", "Block meeting");
        d.pick("spinTravelMedium", "Own vehicle");
        d.type("etKm", "20");
        d.tap("rgAccomodationUsedNo");
        d.tap("btn_save");
        d.tap("btn_ok");
        Session.expect(d, TravelManagementListActivity.class);

        HashMap<String, String> r = db.getDynamicVal("select * from tblTravelMatrixDeatils2024").get(0);
        assertEquals("2", r.get("VisitType"));
        // Own vehicle is stored as TravelMode 1, and the total works out as 4 × 20 km = 80.
        assertEquals("1", r.get("TravelMode"));
        assertEquals("20", r.get("KM"));
        assertEquals("80", r.get("TotalAmount"));
        assertEquals("61111", r.get("StartVillageOutside"));
        assertEquals("61211", r.get("EndVillageOutside"));
        assertEquals("612", r.get("EndVillageBlock"));
        // IsPerdimApply is 1 for this outside-block end, even though per diem was not ticked.
        assertEquals("1", r.get("IsPerdimApply"));
        // Picking the trip's month makes the list show the trip, labelled Outside cluster.
        d.pick("spinmonth", Trip.month(Trip.day()));
        assertEquals("Outside cluster", ((TextView) Rows.row(d, "rvTravelList", 0).findViewById(d.id("tv_travel_type"))).getText().toString());
    }

    /** Outside block: Tier II city (400 a day, L8), one meal given over a full day (9 h) pays 75%; a single hotel room within 1000. */
    @Test
    public void claimsPerDiemAndAHotelStay() throws Exception {
        Trip.outside(d);
        Trip.place(d, "Start", "Within cluster", null, "Sonpur Cluster", "Sonpur");
        Trip.place(d, "End", "Outside block", "Bhimgarh", "Bhimgarh Cluster", "Bhimgarh");
        d.type("etTravelObjective", "Block meeting");
        d.pick("spinTravelMedium", "Own vehicle");
        d.type("etKm", "20");
        // Ticking checkvisit claims per diem, which brings the meal choice into play.
        d.tap("checkvisit");
        d.pick("spinMealDetails", "One meal provided");
        d.tap("rgAccomodationUsedYes");
        d.pick("spinAccomationType", "Hotel");
        d.pick("spinPaymentType", "Self paid");
        d.pick("spinAccomodationOccupancy", "Single");
        d.type("etAccomodationFare", "1200");
        d.tap("btn_save");
        // A fare of 1200 is above the single-room limit of 1000, so save shows the limit message
        // built from two strings around the number.
        assertEquals(d.app.getString(R.string.valid_accomodation_rent_1) + " 1000 " + d.app.getString(R.string.valid_accomodation_rent_2), Trip.alert(d));
        d.tap("btn_ok");
        // 900 is within the limit, and the bill photo is taken before the second save.
        d.type("etAccomodationFare", "900");
        d.tap("iv_camera_accomodation");
        String bill = Trip.photo(d);
        d.tap("btn_save");
        d.tap("btn_ok");
        Session.expect(d, TravelManagementListActivity.class);

        HashMap<String, String> r = db.getDynamicVal("select * from tblTravelMatrixDeatils2024").get(0);
        // CityType 2 with one meal given over a full day gives 400 × 0.75 = 300.
        assertEquals("1", r.get("IsPerdim"));
        assertEquals("2", r.get("CityType"));
        assertEquals("2", r.get("Arrangementby"));
        assertEquals("300", r.get("Perdim"));
        assertEquals("1", r.get("Useofaccommodation"));
        assertEquals("2", r.get("GuestHouseType"));
        assertEquals("1", r.get("PaymentType"));
        assertEquals("1", r.get("Occupancy"));
        assertEquals("900", r.get("GuestHouseRent"));
        assertEquals(bill, r.get("GuestreceiptImage"));
        // The bill is also queued in Tbl_Photo_Tracker under GuestreceiptImage, so the claim
        // upload can send it.
        assertEquals(1, db.getMaxRecord("select count(*) from Tbl_Photo_Tracker where Field_Name='GuestreceiptImage' and Photo_Tracker='" + bill + "'"));
        HashMap<String, String> p = db.getDynamicVal("select * from tblTravelMatrixPerDiem").get(0);
        // The per diem row points at its trip through UniqueChildCode and carries the same 300.
        assertEquals(r.get("UniqueCode"), p.get("UniqueChildCode"));
        assertEquals("300", p.get("TotalAmount"));
        assertEquals("2", p.get("MealArrangement"));

        d.pick("spinmonth", Trip.month(Trip.day()));
        submit();
        d.tap("btn_ok");
        // Once the claim is sent, the stub holds the per diem total, the room rent and the bill
        // file.
        assertEquals("300", BackendServer.rows("tblTravelMatrixPerDiem").get(0).get("TotalAmount"));
        assertEquals("900", BackendServer.rows("tblTravelMatrixDeatils2024").get(0).get("GuestHouseRent"));
        assertTrue(BackendServer.file(bill) != null);
    }

    /** Under 8 hours (9:00-13:00) the day pays half the rate, and "all meals provided" may not be chosen. */
    @Test
    public void aShortDayPaysHalfAndRefusesAllMeals() {
        Trip.outside(d);
        Trip.time(d, "tvTravelEndTime", 13, 0);
        Trip.place(d, "Start", "Within cluster", null, "Sonpur Cluster", "Sonpur");
        Trip.place(d, "End", "Outside block", "Bhimgarh", "Bhimgarh Cluster", "Bhimgarh");
        d.tap("checkvisit");
        d.pick("spinMealDetails", "All meals provided");
        assertEquals("आप इस Meal का चयन नहीं कर सकते", Trip.alert(d));
        d.tap("btn_ok");
        // The refused meal choice puts the spinner back to its first entry.
        assertEquals(0, ((android.widget.Spinner) d.find("spinMealDetails")).getSelectedItemPosition());
        d.pick("spinMealDetails", "No meal provided");
        // Half of the 400 rate: 400 / 2 = 200, with no meal given.
        assertEquals("200", ((TextView) d.find("etPerDiem")).getText().toString());
    }

    @Test
    public void claimsATrainTripWithItsTicket() throws Exception {
        Trip.outside(d);
        Trip.place(d, "Start", "Within cluster", null, "Sonpur Cluster", "Sonpur");
        Trip.place(d, "End", "Outside block", "Bhimgarh", "Bhimgarh Cluster", "Bhimgarh");
        d.type("etTravelObjective", "Block meeting");
        // Train asks for a fare and a ticket photo in place of km.
        d.pick("spinTravelMedium", "Train");
        d.type("etTravelFare", "150");
        d.tap("iv_camera_travel");
        String ticket = Trip.photo(d);
        // A local vehicle leg is added through its own dialog, which is saved and confirmed before
        // the trip itself is.
        d.tap("rgLocalVehicleUsedYes");
        d.tap("ivAddLocalVehicleFare");
        d.pick("spinVehicleType", "Auto");
        d.type("etExpenseDetails", "Station to office");
        d.type("etFare", "40");
        d.tap("btn_save");
        d.tap("btn_ok");
        d.tap("rgAccomodationUsedNo");
        d.tap("btn_save");
        d.tap("btn_ok");
        Session.expect(d, TravelManagementListActivity.class);

        HashMap<String, String> r = db.getDynamicVal("select * from tblTravelMatrixDeatils2024").get(0);
        assertEquals("3", r.get("TravelMode"));
        // For train the total is the fare of 150 with KM 0, not the 4-per-km rule; the auto fare
        // of 40 goes to Totalvehicle.
        assertEquals("150", r.get("TotalAmount"));
        assertEquals("0", r.get("KM"));
        assertEquals("1", r.get("Useoflocalvehicle"));
        assertEquals("40", r.get("Totalvehicle"));
        assertEquals(ticket, r.get("ExpensereceiptImage"));
        // The ticket is tracked as ExpensereceiptImage under the trip's UniqueCode, and the same
        // query is reused after submit with Is_Upload=1 added.
        String photoRow = "select count(*) from Tbl_Photo_Tracker where Field_Name='ExpensereceiptImage' and Photo_Tracker='" + ticket + "' and GUID='" + r.get("UniqueCode") + "'";
        assertEquals(1, db.getMaxRecord(photoRow));

        d.pick("spinmonth", Trip.month(Trip.day()));
        submit();
        d.tap("btn_ok");
        Map<String, String> s = BackendServer.rows("tblTravelMatrixDeatils2024").get(0);
        assertEquals("3", s.get("TravelMode"));
        assertEquals(ticket, s.get("ExpensereceiptImage"));
        assertEquals("61211", s.get("EndVillageOutside"));
        // The auto leg arrives at the stub as a tblTravelMatrixExpens row with its 40.
        Map<String, String> v = BackendServer.rows("tblTravelMatrixExpens").get(0);
        assertEquals("2", v.get("Flag"));
        assertEquals("2", v.get("Vehicletype"));
        assertEquals("40", v.get("TotalAmount"));
        assertTrue(BackendServer.file(ticket) != null);
        // Sending marks the ticket uploaded and the trip IsEdited=1.
        assertEquals(1, db.getMaxRecord(photoRow + " and Is_Upload=1"));
        assertEquals(1, db.getMaxRecord("select count(*) from tblTravelMatrixDeatils2024 where IsEdited=1"));
    }

    @Test
    public void aTrainTripWithoutItsTicketIsNotSaved() {
        Trip.outside(d);
        Trip.place(d, "Start", "Within cluster", null, "Sonpur Cluster", "Sonpur");
        Trip.place(d, "End", "Outside block", "Bhimgarh", "Bhimgarh Cluster", "Bhimgarh");
        d.type("etTravelObjective", "Block meeting");
        d.pick("spinTravelMedium", "Train");
        d.type("etTravelFare", "150");
        d.tap("btn_save");

        assertEquals(d.app.getString(R.string.travel_fare_ticket_upload), Trip.alert(d));
        // Only completed rows are counted, since saving a place can already store the trip
        // unfinished.
        assertEquals(0, db.getMaxRecord("select count(*) from tblTravelMatrixDeatils2024 where IsCompleted=1"));
    }

    @Test
    public void noTrainBetweenTheSamePlaces() {
        Trip.outside(d);
        Trip.place(d, "Start", "Within cluster", null, "Sonpur Cluster", "Sonpur");
        Trip.place(d, "End", "Within cluster", null, "Sonpur Cluster", "Sonpur");
        assertFalse(d.find("checkvisit").isShown()); // no per diem within the own block
        d.pick("spinTravelMedium", "Train");

        // Train between the same start and end is refused, and the medium spinner returns to its
        // first entry.
        assertEquals("यदि प्रारंभ और अंतिम स्थान समान हैं तो आप ट्रेन या हवाई जहाज का चयन नहीं कर सकते", Trip.alert(d));
        assertEquals(0, ((android.widget.Spinner) d.find("spinTravelMedium")).getSelectedItemPosition());
    }

    @Test
    public void aTripWithoutStartTimeIsNotSaved() {
        // A bare trip with only its type and date, and no times.
        d.tap("btnAdd");
        d.pick("spinTravelType", "Inside cluster");
        Trip.date(d, Trip.day());
        d.tap("btn_save");

        assertEquals(d.app.getString(R.string.please_enter_travel_start_time), Trip.alert(d));
        // Not even an unfinished row is written.
        assertEquals(0, db.getMaxRecord("select count(*) from tblTravelMatrixDeatils2024"));
    }

    @Test
    public void submitsTheMonthsClaim() {
        Trip.addTrip(d);
        submit();
        d.tap("btn_ok");

        List<Map<String, String>> sent = BackendServer.rows("tblTravelMatrixDeatils2024");
        assertEquals(1, sent.size());
        assertEquals(1, BackendServer.rows("tblTravelConsent").size());
        HashMap<String, String> r = db.getDynamicVal("select * from tblTravelMatrixDeatils2024").get(0);
        String month = r.get("mMonth"), year = r.get("mYear");
        // FromNo joins the user name, the row's year, its month padded to two digits and -1, so
        // month 3 becomes 03.
        assertEquals("fc_north-" + year + String.format("%02d", Integer.parseInt(month)) + "-1", r.get("FromNo"));
        assertEquals(r.get("FromNo"), sent.get(0).get("FromNo"));
        // IsEdited=1 marks the local trip as sent.
        assertEquals("1", r.get("IsEdited"));
    }

    /** The claim (a trip and its consent) goes in one request; once it is answered the upload bar stands at 100%. */
    @Test
    public void theUploadBarEndsAtFull() {
        Trip.addTrip(d);
        submit();
        // The result alert shows only after the request is answered, so the bar's value is read
        // after that.
        d.until(() -> Trip.alert(d) != null);

        // The last progress dialog shown is taken as the upload bar.
        android.app.ProgressDialog bar = null;
        for (android.app.Dialog dl : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dl instanceof android.app.ProgressDialog) bar = (android.app.ProgressDialog) dl;
        }
        assertEquals(100, bar.getProgress());
    }

    @Test
    public void aClaimWithoutConsentIsNotSent() {
        Trip.addTrip(d);
        // Both submit buttons are tapped without ticking the consent box.
        d.tap("btnSubmit");
        d.tap("btnConsentSubmit");

        assertEquals("कृपया सहमति दें", Trip.alert(d));
        assertEquals(0, BackendServer.rows("tblTravelMatrixDeatils2024").size());
    }

    @Test
    public void showsTheMonthsClaimAndItsPdf() {
        Trip.addTrip(d);
        submit();
        d.tap("btn_ok");
        // Closing the list leads to the dashboard, where the month's submitted claim is listed.
        d.tap("btnClose");
        Session.expect(d, TravelManagementDashboard.class);
        d.pick("spinmonth", Trip.month(Trip.day()));

        assertEquals(1, Rows.count(d, "rvTravelList"));
        android.view.View row = Rows.row(d, "rvTravelList", 0);
        String formNo = ((TextView) row.findViewById(d.id("tv_form_no"))).getText().toString();
        // The form number carries the user prefix, as built in submitsTheMonthsClaim.
        assertTrue(formNo, formNo.startsWith("fc_north-"));
        // getMaxRecord returns the query's single value, here the trip's total, which the row must
        // show.
        int amount = db.getMaxRecord("select TotalAmount from tblTravelMatrixDeatils2024");
        assertEquals(String.valueOf(amount), ((TextView) row.findViewById(d.id("tv_total_amount"))).getText().toString());

        // The month's rows come back from the server on refresh.
        d.tap("ivRefreshData");
        d.tap("btn_yes");
        d.until(() -> Trip.alert(d) != null);
        d.tap("btn_ok");
        Session.expect(d, TravelManagementDashboard.class);
        // After the refresh the local row for that form number is present and still marked sent.
        assertEquals(1, db.getMaxRecord("select count(*) from tblTravelMatrixDeatils2024 where IsEdited=1 and FromNo='" + formNo + "'"));

        d.pick("spinmonth", Trip.month(Trip.day()));
        // The row's PDF icon asks first, and yes starts the download.
        Rows.row(d, "rvTravelList", 0).findViewById(d.id("iv_pdf")).performClick();
        d.tap("btn_yes");
        d.until(() -> Trip.alert(d) != null);
        assertEquals("PDF सफलतापूर्वक डाउनलोड किया गया", Trip.alert(d));
        // The file is TravelClaim_<form number>.pdf in the app's external Downloads folder, and it
        // must not be empty.
        File pdf = new File(d.app.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "TravelClaim_" + formNo + ".pdf");
        assertTrue(pdf.length() > 0);
        d.tap("btn_ok");
        // The last intent started must open the file for viewing as application/pdf.
        Intent view = d.started.get(d.started.size() - 1);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
    }

    /** After the start place is saved (which stores the trip with its times), the end time may still be changed. */
    @Test
    public void changesTheEndTimeAfterSavingAPlace() {
        Trip.outside(d);
        Trip.place(d, "Start", "Within cluster", null, "Sonpur Cluster", "Sonpur");
        Trip.time(d, "tvTravelEndTime", 13, 0);

        assertEquals(null, Trip.alert(d));
        assertEquals("01:00 PM", ((TextView) d.find("tvTravelEndTime")).getText().toString());
        Trip.place(d, "End", "Outside block", "Bhimgarh", "Bhimgarh Cluster", "Bhimgarh");
        d.type("etTravelObjective", "Block meeting");
        d.pick("spinTravelMedium", "Own vehicle");
        d.type("etKm", "20");
        d.tap("rgAccomodationUsedNo");
        d.tap("btn_save");
        d.tap("btn_ok");
        Session.expect(d, TravelManagementListActivity.class);
        // The stored LogoutTime is the changed 01:00 PM, so the later edit reached the row saved
        // with the start place.
        assertEquals("01:00 PM", db.getRecord("select LogoutTime from tblTravelMatrixDeatils2024"));
    }

    @Test
    public void aReceiptPhotoGoesWithTheClaim() throws Exception {
        Trip.addTrip(d);
        // Clicking the row's main area opens the trip's details screen.
        Rows.row(d, "rvTravelList", 0).findViewById(d.id("llmain")).performClick();
        d.settle(100);
        Session.expect(d, TravelManagementDetailsActivity.class);
        d.tap("ivAddOtherExpenses");
        // An other expense of 120, with a photo.
        d.type("etTotalAmount", "120");
        d.type("etExpenseDetails", "Bus ticket");
        d.tap("iv_camera");
        String photo = Trip.photo(d);
        d.tap("btn_save");
        d.tap("btn_ok");
        // The first save and ok close the expense dialog; the second pair saves the trip.
        d.tap("btn_save");
        d.tap("btn_ok");
        d.pick("spinmonth", Trip.month(Trip.day()));
        submit();
        d.tap("btn_ok");

        // After the claim is sent, the photo's tracker row is marked uploaded, the stub holds the
        // file, and it has one expense row.
        assertEquals(1, db.getMaxRecord("select count(*) from Tbl_Photo_Tracker where Is_Upload=1 and Photo_Tracker='" + photo + "'"));
        assertTrue(BackendServer.file(photo) != null);
        assertEquals(1, BackendServer.rows("tblTravelMatrixExpens").size());
    }
}
