package com.zenmevia.educategirl.travel;

import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;

/** What a field coordinator does on the travel screens. */
final class Trip {
    private Trip() {
    }

    /** A past day of a claim month: yesterday, or the 25th of March when yesterday falls between the March and April cycles. */
    static LocalDate day() {
        LocalDate y = LocalDate.now().minusDays(1);
        if (y.getMonthValue() == 3 && y.getDayOfMonth() > 25) y = y.withDayOfMonth(25);
        return y;
    }

    /** The claim month of a day: the 21st onwards belongs to the next month, except in March. */
    static String month(LocalDate day) {
        LocalDate m = day.getDayOfMonth() > 20 && day.getMonthValue() != 3 ? day.plusMonths(1) : day;
        return m.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
    }

    /** From the hub: the dashboard (its first opening downloads the travel locations; OK), then the trip list of the month. */
    static void openList(Driver d) {
        d.tap("btntravel");
        d.until(() -> alert(d) != null);
        d.tap("btn_ok");
        Session.expect(d, TravelManagementDashboard.class);
        d.tap("btndetails");
        Session.expect(d, TravelManagementListActivity.class);
        d.pick("spinmonth", month(day()));
    }

    static void date(Driver d, LocalDate day) {
        d.tap("tvdate");
        DatePicker p = d.find("idfordate");
        p.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        d.tap("set");
    }

    static void time(Driver d, String field, int hour, int minute) {
        d.tap(field);
        TimePicker p = d.find("idfortime");
        p.setHour(hour);
        p.setMinute(minute);
        d.tap("set");
    }

    /** On the list: adds a trip inside the cluster from the first to the second village, 9:00 to 11:30, and saves it. */
    static void addTrip(Driver d) {
        addTrip(d, 9, 11, 30);
    }

    /** The same trip from startHour:00 to endHour:endMinute. */
    static void addTrip(Driver d, int startHour, int endHour, int endMinute) {
        d.tap("btnAdd");
        Session.expect(d, TravelManagementDetailsActivity.class);
        d.pick("spinTravelType", "Inside cluster");
        date(d, day());
        time(d, "tvTravelStartTime", startHour, 0);
        time(d, "tvTravelEndTime", endHour, endMinute);
        d.pick("spinTravelStartPlace", "1");
        d.pick("spinTravelEndPlace", "2");
        d.type("etTravelObjective", "Enrolment visit");
        d.tap("btn_save");
        d.tap("btn_ok");
        Session.expect(d, TravelManagementListActivity.class);
        d.pick("spinmonth", month(day()));
    }

    /** On the trip form: opens the start or end place ("Start"/"End"), picks the kind of place and its block (if asked), cluster and village, saves. */
    static void place(Driver d, String side, String where, String block, String cluster, String village) {
        d.tap("ivTravel" + side + "Place");
        d.pick("spinTravelPlace" + side, where).settle(500);
        if (block != null) d.pick("spinBlock" + side, block);
        d.pick("spinCluster" + side, cluster);
        d.pick("spinVillage" + side, village);
        d.tap("btn_save");
        d.tap("btn_ok");
    }

    /** On the list: starts an outside-cluster trip with its date and times, 9:00 to 18:00. */
    static void outside(Driver d) {
        d.tap("btnAdd");
        Session.expect(d, TravelManagementDetailsActivity.class);
        d.pick("spinTravelType", "Outside cluster");
        date(d, day());
        time(d, "tvTravelStartTime", 9, 0);
        time(d, "tvTravelEndTime", 18, 0);
    }

    /** Answers the camera the screen just opened with a small photo; returns its file name. */
    static String photo(Driver d) throws java.io.IOException {
        java.io.File out = new java.io.File(((android.net.Uri) d.started.get(d.started.size() - 1).getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath());
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", out);
        d.result(android.app.Activity.RESULT_OK, null);
        return out.getName();
    }

    static String alert(Driver d) {
        android.app.Dialog dl = d.dialog();
        TextView t = dl == null ? null : dl.findViewById(d.id("txt_alert_message"));
        return t == null ? null : t.getText().toString();
    }
}
