package com.zenmevia.educategirl.planner;

import android.view.View;
import android.widget.TextView;
import com.zenmevia.educategirl.support.Driver;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** What a planner user does on the round lists: refresh, choose the week that may be planned, plan a day. */
final class Planner {
    private Planner() {
    }

    /** Round list's refresh icon, yes, and OK on the "downloaded" message (the list reopens). */
    static void refresh(Driver d) {
        d.tap("btnrefresh");
        d.tap("btn_yes");
        d.settle(300);
        d.tap("btn_ok");
    }

    /**
     * The first day of the earliest week that may be planned: weeks are 7-day blocks from the 1st, and a week opens
     * when its first day lies in this or next week (Sunday to Saturday).
     */
    static LocalDate openWeek() {
        LocalDate today = LocalDate.now();
        LocalDate sunday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
        LocalDate start = today.withDayOfMonth((today.getDayOfMonth() - 1) / 7 * 7 + 1);
        if (start.isBefore(sunday)) {
            start = start.plusDays(7);
            if (start.getMonthValue() != today.getMonthValue()) start = today.plusMonths(1).withDayOfMonth(1);
        }
        return start;
    }

    /** Picks the month and the week that start on that day in the list's spinners. */
    static void chooseWeek(Driver d, LocalDate start) {
        d.pick("spinmonth", start.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
        int end = Math.min(start.getDayOfMonth() + 6, start.lengthOfMonth());
        d.pick("spinweek", start.getDayOfMonth() + " to " + end);
    }

    /** Positions in the day strip of the days that are not Sundays. */
    static List<Integer> workdays(Driver d) {
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < Rows.count(d, "rvdays"); i++) {
            TextView day = Rows.row(d, "rvdays", i).findViewById(d.id("tvday"));
            if (!day.getText().toString().equals("Sun")) out.add(i);
        }
        return out;
    }

    /** Names of the village rows the round list lays out on screen, as a person sees them. */
    static List<String> shownVillages(Driver d, String listId) {
        androidx.recyclerview.widget.RecyclerView list = d.find(listId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(((TextView) list.getChildAt(i).findViewById(d.id("tvvlg"))).getText().toString());
        return out;
    }

    static View day(Driver d, int position) {
        return Rows.row(d, "rvdays", position).findViewById(d.id("tvdate"));
    }

    /** Taps the day and plans a full day of door-to-door contact of 10 girls in the first village; saves and answers OK. */
    static void planDay(Driver d, int position) {
        day(d, position).performClick();
        d.settle(100);
        d.pick("spinactivitytype", "Field activity");
        d.pick("spinvlg", "1");
        d.pick("spinactivity", "Door to door");
        d.tap("radiofull");
        d.type("etoosg", "10");
        d.tap("btn_save");
        d.tap("btn_ok");
    }

    static String alert(Driver d) {
        android.app.Dialog dl = d.dialog();
        TextView t = dl == null ? null : dl.findViewById(d.id("txt_alert_message"));
        return t == null ? null : t.getText().toString();
    }
}
