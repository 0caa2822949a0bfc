/*
 * Screen for the account's phone number. initView looks up the row views and registers this
 * activity as their shared click listener. onClick then routes by which view was tapped. Tapping
 * the change-number row navigates through JumpUtils using the route key "dschangephone".
 */
package com.zenvidor.android.personalinfo;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.main.R;
import com.garlavio.p2p.utils.JumpUtils;

public class DsChangePhoneNumerAcitivty extends BaseActivity implements View.OnClickListener {

    private LinearLayout mLinearLayoutChangeNumber;
    private TextView mTextviewRelationService;
    private LinearLayout ll_connect_service;

    @Override
    public void initPresenter() {
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_change_phone_number;
    }

    @Override
    public void initView(View view) {
        mLinearLayoutChangeNumber = (LinearLayout) view.findViewById(R.id.activity_change_phone_ll_change_number);
        // The change-number row and the service text share this one listener, so onClick has to
        // tell them apart by reference.
        mLinearLayoutChangeNumber.setOnClickListener(this);
        mTextviewRelationService = (TextView) view.findViewById(R.id.activity_change_phone_number_textview_relation_service);
        mTextviewRelationService.setOnClickListener(this);
        ll_connect_service = (LinearLayout) view.findViewById(R.id.ll_connect_service);

    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public void resume() {
    }


    @Override
    public void destroy() {
    }

    @Override
    public void onClick(View v) {
        // View does not override equals, so this is an identity check: only the exact row found in
        // initView matches.
        if (v.equals(mLinearLayoutChangeNumber)){
            // Navigation uses a string route key rather than a class, so the key must match the
            // target screen's registered route.
            JumpUtils.ToActivity("dschangephone");
        }
        if (v.equals(mTextviewRelationService)) {
        }
    }
}
