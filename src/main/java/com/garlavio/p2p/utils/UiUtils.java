package com.garlavio.p2p.utils;

import android.view.View;
import android.widget.TextView;

public class UiUtils {
    /**
     * Shows a count badge: hidden at 0 or below, "99+" above 99.
     */
    public static void setCareNum(int count, TextView badge) {
        if (count <= 0) {
            badge.setVisibility(View.GONE);
        } else {
            // For example, 5 shows "5", 100 shows "99+", and -3 hides the badge.
            badge.setText(count > 99 ? "99+" : String.valueOf(count));
            badge.setVisibility(View.VISIBLE);
        }
    }
}
