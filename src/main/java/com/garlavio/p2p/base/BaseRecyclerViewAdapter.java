/*
 * Keeps the rows in mDatas and forwards holder creation and binding to createViewHold and
 * showViewHolder. mDatas is never null because the constructor and setDatas both replace null with
 * an empty list. getDatas returns the live list, so direct edits to it show only after the caller
 * notifies the adapter.
 */
package com.garlavio.p2p.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over mDatas; subclasses create and fill the rows.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;

    public BaseRecyclerViewAdapter(Context context, List<T> datas) {
        mContext = context;
        // The given list is kept as the same object, so later changes the caller makes to it
        // change the adapter's rows.
        mDatas = datas != null ? datas : new ArrayList<T>();
    }

    protected abstract BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType);

    protected abstract void showViewHolder(BaseRecyclerViewHolder holder, int position);

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHold(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        showViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public void setDatas(List<T> datas) {
        mDatas = datas != null ? datas : new ArrayList<T>();
        notifyDataSetChanged();
    }

    /**
     * position must lie between 0 and the current size inclusive, or addAll throws
     * IndexOutOfBoundsException. A null datas throws NullPointerException, unlike setDatas, which
     * accepts null. Every row is redrawn, not just the inserted range.
     */
    public void addDatas(int position, List<T> datas) {
        mDatas.addAll(position, datas);
        notifyDataSetChanged();
    }
}
