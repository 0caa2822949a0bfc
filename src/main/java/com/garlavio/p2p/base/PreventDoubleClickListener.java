package com.garlavio.p2p.base;

import android.os.SystemClock;
import android.view.View;

/**
 * Passes a click on only when the last one passed is over a second ago.
 */
public abstract class PreventDoubleClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 1000;
    /**
     * Starts one interval back, so the first click always passes: elapsedRealtime is never
     * negative, so now minus -1000 is at least 1000.
     */
    private long lastClickTime = -MIN_INTERVAL;

    public abstract void doClick(View view);

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_INTERVAL) {
            lastClickTime = now;
            doClick(v);
        }
    }
}
