package com.garlavio.p2p.views.swiprefreshview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull to refresh over the support SwipeRefreshLayout; a pull tells the listener its distance,
 * then asks it to refresh.
 */
public class OdySwipeRefreshLayout extends SwipeRefreshLayout {
    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    public OdySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanRefresh(boolean canRefresh) {
        // Disabling the layout turns off the pull gesture itself, not just the callback.
        setEnabled(canRefresh);
    }

    /**
     * This layout has no load-more footer and only its default header, so these two settings
     * change nothing.
     */
    public void setCanLoadMore(boolean canLoadMore) {
    }

    public void setOdyDefaultView(boolean odyDefaultView) {
    }

    public void setOnPullRefreshListener(final OnPullRefreshListener listener) {
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The distance reported is the spinner's end offset, not the length actually
                // pulled.
                listener.onPullDistance(getProgressViewEndOffset());
                listener.onRefresh();
                // The spinner stops as soon as the listener's onRefresh returns, even if its work
                // continues elsewhere.
                setRefreshing(false);
                // Distance goes back to 0 once the refresh has been handed off.
                listener.onPullDistance(0);
            }
        });
    }
}
