/*
 * Gives every screen a fixed start. onCreate applies the stored language, registers the activity
 * with OdyApplication, inflates bindLayout, then calls initView, initPresenter and doBusiness in
 * that order, so each step can use what the previous one set up. onResume and onDestroy forward to
 * resume and destroy, and the activity leaves the application's list when it is destroyed.
 */
package com.garlavio.p2p.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.garlavio.p2p.utils.LocaleUtils;

/**
 * A screen: inflates bindLayout, then runs initView, initPresenter and doBusiness in that order.
 */
public abstract class BaseActivity extends FragmentActivity {
    protected Context mContext;
    protected OdyApplication mApplication;

    public abstract int bindLayout();

    public abstract void initView(View view);

    public abstract void initPresenter();

    public abstract void doBusiness(Context mContext);

    public abstract void resume();

    public abstract void destroy();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before the layout is inflated, so anything it changes on this context is
        // already in place when the views are built.
        LocaleUtils.applyLanguage(this);
        mContext = this;
        mApplication = (OdyApplication) getApplication();
        mApplication.addActivity(this);
        View view = LayoutInflater.from(this).inflate(bindLayout(), null);
        setContentView(view);
        initView(view);
        initPresenter();
        doBusiness(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resume();
    }

    @Override
    protected void onDestroy() {
        // destroy runs before the activity leaves the application's list and before
        // super.onDestroy, so subclass cleanup happens while the activity is still registered.
        destroy();
        mApplication.removeActivity(this);
        super.onDestroy();
    }

    public Context getContext() {
        return this;
    }
}
