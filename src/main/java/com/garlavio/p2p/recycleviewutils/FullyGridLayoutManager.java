/*
 * Adds nothing to GridLayoutManager: it lays items out in spanCount columns in the default
 * vertical orientation.
 */
package com.garlavio.p2p.recycleviewutils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

public class FullyGridLayoutManager extends GridLayoutManager {
    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
