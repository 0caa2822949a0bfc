/*
 * RecyclerView adapter that shows each Environment as a row with a selected or default icon and
 * the text "name : baseUrl", and forwards row taps to a single registered listener. createViewHold
 * inflates the row layout into a ViewHolder that caches its three views, and showViewHolder binds
 * the item at each position and attaches a PreventDoubleClickListener. The listener field is read
 * at tap time, so a listener set after binding still receives taps, and with none set taps do
 * nothing.
 */
package com.garlavio.p2p.debug;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavio.p2p.R;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.base.PreventDoubleClickListener;

import java.util.List;

public class EnvironmentListAdapter extends BaseRecyclerViewAdapter<Environment> {

    /**
     * Holds one listener only; a later call to the setter replaces the earlier one.
     */
    private OnEnvironmentClickListener mOnEnvironmentClickListener;

    public EnvironmentListAdapter(Context context, List<Environment> datas) {
        super(context, datas);
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        return new EnvironmentListAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_list_environment, parent, false));
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        // Final so the click handler can capture it. The handler is reattached on every bind, so a
        // recycled holder reports the item it was last bound to.
        final Environment environment = mDatas.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        if (environment.isSelected()) {
            viewHolder.mIvSelected.setImageResource(R.drawable.icon_environmennt_selected);
        } else {
            viewHolder.mIvSelected.setImageResource(R.drawable.global_select_default);
        }
        // For example, an environment named "dev" with base URL "base" shows as "dev : base".
        String content = environment.getName() + " : " + environment.getBaseUrl();
        viewHolder.mTvContent.setText(content);
        viewHolder.mLlItem.setOnClickListener(new PreventDoubleClickListener() {
            @Override
            public void doClick(View view) {
                if (null != mOnEnvironmentClickListener) {
                    mOnEnvironmentClickListener.onClick(environment);
                }
            }
        });
    }

    /**
     * Looks up the row's views once per holder so rebinding only sets values.
     */
    static class ViewHolder extends BaseRecyclerViewHolder {
        LinearLayout mLlItem;
        ImageView mIvSelected;
        TextView mTvContent;

        ViewHolder(View view) {
            super(view);
            mLlItem = (LinearLayout) view.findViewById(R.id.ll_item);
            mIvSelected = (ImageView) view.findViewById(R.id.iv_selected);
            mTvContent = (TextView) view.findViewById(R.id.tv_content);

        }
    }

    /**
     * 点击事件
     */
    public void setOnEnvironmentClickListener(OnEnvironmentClickListener onEnvironmentClickListener) {
        mOnEnvironmentClickListener = onEnvironmentClickListener;
    }

    /**
     * Receives the Environment of the tapped row, not its position.
     */
    public interface OnEnvironmentClickListener {
        void onClick(Environment environment);
    }
}
