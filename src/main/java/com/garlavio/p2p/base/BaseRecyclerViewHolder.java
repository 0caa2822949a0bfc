/*
 * A plain holder that keeps only itemView; any child view lookups are left to the code that binds
 * it.
 */
package com.garlavio.p2p.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
