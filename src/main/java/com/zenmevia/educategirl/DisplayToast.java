/*
 * Wraps a context and a text in a Runnable that shows them as a short Toast, so it can be posted
 * to the main thread.
 */
package com.zenmevia.educategirl;

import android.content.Context;
import android.widget.Toast;

public class DisplayToast implements Runnable {
    Context context;
    String mText;

    public DisplayToast(Context context, String mText) {
        this.context = context;
        this.mText = mText;
    }

    @Override
    public void run(){
        Toast.makeText(context, mText, Toast.LENGTH_SHORT).show();
    }
}
