/*
 * Reads rows of a RecyclerView found through the Driver by its id. row scrolls the list to a
 * position, runs a measure and layout pass so the adapter binds that position's view holder, and
 * returns its item view. count reads the adapter's item count and lays nothing out; it gives 0
 * when no adapter is set yet.
 */
package com.zenmevia.educategirl.planner;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.zenmevia.educategirl.support.Driver;

/** The row views of a RecyclerView on screen, laid out as the screen draws them (scrolled to the row first). */
public final class Rows {
    private Rows() {
    }

    public static View row(Driver d, String listId, int position) {
        RecyclerView rv = d.find(listId);
        rv.scrollToPosition(position);
        lay(rv);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        // Only positions the layout pass bound have a holder, so the failure names the list and
        // its total row count.
        if (h == null) throw new AssertionError("row " + position + " of " + listId + " is not shown (" + rv.getAdapter().getItemCount() + " rows)");
        return h.itemView;
    }

    public static int count(Driver d, String listId) {
        RecyclerView rv = d.find(listId);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static void lay(RecyclerView rv) {
        // At least 480 by 400 pixels, exactly, so a list that has not been given a size yet (width
        // or height 0) still has room to bind the row it was scrolled to.
        rv.measure(View.MeasureSpec.makeMeasureSpec(Math.max(rv.getWidth(), 480), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.max(rv.getHeight(), 400), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getLeft() + rv.getMeasuredWidth(), rv.getTop() + rv.getMeasuredHeight());
    }
}
