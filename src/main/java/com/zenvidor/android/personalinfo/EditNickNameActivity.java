/*
 * Lets the user edit their nickname. initView sets up the shared title bar and pre-fills the field
 * from the "nikeName" intent extra. It also wires the save button, which validates the input
 * before calling updateUserInfo. That method posts the session token and the new nickname
 * asynchronously. After a successful response it shows a toast and closes the screen.
 */
package com.zenvidor.android.personalinfo;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.main.R;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * @类描述：修改昵称
 */
public class EditNickNameActivity extends BaseActivity {

    private EditText mEditTextName;
    /**
     * Holds the nickname passed in by the caller and is used only to pre-fill the edit field.
     */
    private String nikeName;

    @Override
    public void initPresenter() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_edit_nickname;
    }

    private RelativeLayout rl_big_back;
    private TextView tv_name;

    @Override
    public void initView(View view) {
        mEditTextName = (EditText) view.findViewById(R.id.activity_edit_nickname_edit_name);
        // The back button and title come from the home module's R class, so this layout must
        // include that module's title-bar ids.
        rl_big_back = (RelativeLayout) view.findViewById(com.garlavio.home.R.id.rl_big_back);
        rl_big_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_name = (TextView) view.findViewById(com.garlavio.home.R.id.tv_name);
        tv_name.setText("编辑昵称");
        // The caller must use this exact extra key; if the extra is missing or empty, the field
        // stays blank.
        nikeName = getIntent().getStringExtra("nikeName");
        if (!StringUtils.isEmpty(nikeName)) {
            mEditTextName.setText(nikeName);
        }
        view.findViewById(R.id.activity_edit_nickname_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nickName = mEditTextName.getText().toString();
                // Whitespace is not trimmed, so four spaces count as a valid four-character name.
                if (!TextUtils.isEmpty(nickName)) {
                    // length() counts UTF-16 units, so "张三李四" is 4 and passes, while "abc" is 3
                    // and shows the range toast.
                    if (nickName.length() < 4 || nickName.length() > 20) {
                        Toast.makeText(getContext(), "请输入4-20个字符", Toast.LENGTH_SHORT).show();
                    } else {
                        updateUserInfo(nickName);
                    }
                } else {
                    Toast.makeText(getContext(), "请输入昵称", Toast.LENGTH_SHORT).show();
                }
            }
        });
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

    public void updateUserInfo(String nickName) {
        Map<String, String> params = new HashMap<>();
        // If no token is stored, an empty string is sent under "ut".
        params.put("ut", OdyApplication.getValueByKey("token", ""));
        params.put("nickname", nickName);

        // The request is asynchronous, so the activity stays open until a callback runs; taps on
        // save in the meantime can send repeat requests.
        OkHttpManager.postAsyn(Constants.UPDATE_USER_INFO, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onFailed(String code, String msg) {
                // Shows the server's message first, then leaves the rest of the handling to the
                // base callback.
                ToastUtils.showShort(msg);
                super.onFailed(code, msg);
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                Toast.makeText(getContext(), com.garlavio.p2p.R.string.save_success, Toast.LENGTH_SHORT).show();
                // The screen closes only after the server accepts the change; on failure it stays
                // open so the user can retry.
                finish();
            }
        }, params);
    }


}
