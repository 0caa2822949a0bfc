/*
 * Wraps each page's layout in a FrameLayout that also holds a centered loading ProgressBar and a
 * back-to-top ImageView at the bottom end, both hidden at first. showLoading and hideLoading
 * toggle the progress bar, and showTop wires the back-to-top control to a RecyclerView. The
 * content is added before both overlays, so they draw over it. After building the frame,
 * onCreateView runs initView, initPresenter and doBusiness; onDestroy cancels every request
 * carrying getNetTAG.
 */
package com.garlavio.p2p.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.garlavio.p2p.R;
import com.garlavio.p2p.okhttputils.OkHttpManager;

/**
 * A page: inflates bindLayout into a frame that also holds the loading indicator and the
 * back-to-top control, then runs initView, initPresenter and doBusiness in that order.
 */
public abstract class BaseFragment extends Fragment implements BaseView {
    private ProgressBar loading;
    private ImageView backTop;

    public abstract int bindLayout();

    public abstract void initView(View view);

    public abstract void initPresenter();

    public abstract void doBusiness(Context mContext);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getContext());
        // attachToRoot is false, so the content gets layout params from root but is attached only
        // by the explicit addView below.
        View content = inflater.inflate(bindLayout(), root, false);
        root.addView(content);
        loading = new ProgressBar(getContext());
        loading.setVisibility(View.GONE);
        root.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        backTop = new ImageView(getContext());
        backTop.setId(R.id.iv_back_top);
        backTop.setImageResource(R.drawable.icon_back_top);
        backTop.setVisibility(View.GONE);
        // This converts 48 dp to pixels: at density 2.0, size is 96 px and the margins below are
        // 96 / 3 = 32 px from the bottom and end edges.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.END);
        params.setMargins(0, 0, size / 3, size / 3);
        root.addView(backTop, params);
        // The hooks run only after both overlays exist, so initView and the later steps can
        // already call showLoading or showTop.
        initView(content);
        initPresenter();
        doBusiness(getContext());
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancellation happens after super.onDestroy, using the same tag that getNetTAG gave this
        // instance's requests.
        OkHttpManager.cancelTag(getNetTAG());
    }

    /**
     * The tag this page's requests carry, so they end with it.
     */
    public String getNetTAG() {
        // identityHashCode separates two live instances of the same page class, so destroying one
        // cancels only its own requests. The value stays fixed for this object, so the tag is the
        // same on every call.
        return getClass().getName() + "@" + System.identityHashCode(this);
    }

    /**
     * Shows the back-to-top control once the list has scrolled past its first row; a tap on it
     * scrolls the list back to the top.
     */
    public void showTop(final RecyclerView recyclerView) {
        // Each call replaces the click listener but adds another scroll listener, so calling
        // showTop twice on one list leaves two listeners setting the same visibility.
        backTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
                backTop.setVisibility(View.GONE);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                RecyclerView.LayoutManager manager = view.getLayoutManager();
                // Only a LinearLayoutManager, including subclasses such as GridLayoutManager, is
                // checked; with any other manager the control stays hidden. For example, a first
                // visible position of 0 hides the control and 1 shows it.
                boolean pastFirst = manager instanceof LinearLayoutManager
                        && ((LinearLayoutManager) manager).findFirstVisibleItemPosition() > 0;
                backTop.setVisibility(pastFirst ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void showLoading() {
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }
}
