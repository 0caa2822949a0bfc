/*
 * Hosts the home page and personal center fragments in one container. Both are added at start with
 * the personal fragment hidden, and a tab click hides one and shows the other, so neither fragment
 * is recreated and each keeps its state. The selected flag on each tab view follows which fragment
 * is shown.
 */
package com.garlavio.p2p.main;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.garlavio.cmshome.HomeFragment;
import com.garlavio.p2p.base.BaseActivity;
import com.valrovia.baby.personalCenter.PersonalFragment;

/**
 * The launcher: the home page and the personal center as two tabs, shown and hidden in place.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private HomeFragment homeFragment;
    private PersonalFragment personalFragment;
    private View homeTab;
    private View personalTab;

    @Override
    public int bindLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(View view) {
        homeFragment = new HomeFragment();
        personalFragment = new PersonalFragment();
        // commitNow runs the transaction at once, so homeFragment is already added when doBusiness
        // calls getAd on it.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_main_content, homeFragment)
                .add(R.id.fl_main_content, personalFragment)
                .hide(personalFragment)
                .commitNow();
        homeTab = view.findViewById(R.id.tv_tab_home);
        personalTab = view.findViewById(R.id.tv_tab_personal);
        homeTab.setOnClickListener(this);
        personalTab.setOnClickListener(this);
        homeTab.setSelected(true);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void doBusiness(Context mContext) {
        homeFragment.getAd("index_popup");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_tab_home) {
            show(homeFragment, personalFragment);
        } else if (v.getId() == R.id.tv_tab_personal) {
            show(personalFragment, homeFragment);
        }
    }

    private void show(Fragment shown, Fragment hidden) {
        // Both fragments stay added throughout. A tap on the tab already shown re-runs the same
        // transaction with no visible change.
        getSupportFragmentManager().beginTransaction().hide(hidden).show(shown).commitNow();
        homeTab.setSelected(shown == homeFragment);
        personalTab.setSelected(shown == personalFragment);
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }
}
