/*
 * Builds a pickable list of server environments from four parallel string-array resources, marks
 * the one whose base URL matches the application's current environment, and on a pick stores it,
 * logs out and relaunches the app. initView drives everything: initData must fill the arrays
 * before the loop reads them by index, the adapter reports taps back through its listener, and
 * restartApp clears the tracked activities before starting the launch intent after a 200 ms delay.
 */
package com.garlavio.p2p.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.garlavio.p2p.R;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 环境切换
 */

public class ChangeEnvironmentActivity extends BaseActivity {
    /**
     * Built in initView with one entry per resource index, then handed to the adapter, which reads
     * the same list.
     */
    protected List<Environment> mEnvironmentList;
    /**
     * names, baseUrls, h5Urls and companyIds are parallel: index i of each describes one
     * environment. The loop runs to names.length, so each other array must be at least that long,
     * or indexing throws ArrayIndexOutOfBoundsException.
     */
    protected String[] names;
    protected String[] baseUrls;
    protected String[] h5Urls;


    @Override
    public void initPresenter() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_change_environment;
    }

    protected RecyclerView mRecyclerView;
    private RelativeLayout rl_big_back;

    @Override
    public void initView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Must run before the loop, since the arrays stay null until initData fills them.
        initData();
        mEnvironmentList = new ArrayList<>();
        Environment currentEnvironment = OdyApplication.getInstance().getCurrentEnvironment();
        for (int i = 0; i < names.length; i++) {
            Environment environment = new Environment();
            environment.setName(names[i]);
            environment.setBaseUrl(baseUrls[i]);
            environment.setH5Url(h5Urls[i]);
            environment.setCompanyId(companyIds[i]);
            // Selection is matched on base URL only. If the current base URL equals baseUrls[1],
            // entry 1 is marked, and any other entry with the same base URL is marked too.
            if (environment.getBaseUrl().equals(currentEnvironment.getBaseUrl())) {
                environment.setSelected(true);
            } else {
                environment.setSelected(false);
            }
            mEnvironmentList.add(environment);
        }

        EnvironmentListAdapter adapter = new EnvironmentListAdapter(mContext, mEnvironmentList);
        adapter.setOnEnvironmentClickListener(new EnvironmentListAdapter.OnEnvironmentClickListener() {
            @Override
            public void onClick(Environment environment) {
                // The choice is stored before logging out and restarting, so the relaunched app
                // can read the new environment.
                OdyApplication.getInstance().setCurrentEnvironment(environment);
                OdyApplication.logout();
                ToastUtils.showShort("设置成功");
                restartApp();
            }
        });
        mRecyclerView.setAdapter(adapter);
        rl_big_back=(RelativeLayout) findViewById(R.id.rl_big_back);
        rl_big_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void doBusiness(Context mContext) {

    }

    /**
     * Removes all activities tracked by mApplication, then posts a run 200 ms later on a Handler
     * for the current thread's looper, which starts the package's launch intent.
     */
    private void restartApp() {
        mApplication.removeAll();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                //重启app
                Intent launchIntent = getPackageManager()
                        .getLaunchIntentForPackage(
                                getApplication().getPackageName());
                // getLaunchIntentForPackage can return null, so the flag is added only when an
                // intent exists.
                if (null != launchIntent) {
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                startActivity(launchIntent);
            }
        }, 200);
    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    /**
     * Fourth parallel array, filled by initData alongside the other three.
     */
    protected String[] companyIds;

    /**
     * Each call replaces all four arrays with fresh copies read from resources.
     */
    protected void initData() {
        names = getResources().getStringArray(R.array.environment_name);
        baseUrls = getResources().getStringArray(R.array.environment_base_url);
        h5Urls = getResources().getStringArray(R.array.environment_h5_url);
        companyIds = getResources().getStringArray(R.array.environment_company_id);
    }

}
