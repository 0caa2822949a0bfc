/*
 * The personal-center screen: it shows the user's header, order shortcuts with count badges,
 * coupon, point and shop-integral figures, and an optional shop-guide row. Data comes from
 * PersonalPresenter, which fetches it and pushes each response back through the PersonalInfoView
 * methods implemented here. onResume either resets every figure to logged-out defaults or asks the
 * presenter to reload. Every tappable view shares one onClick, which sends logged-out users to
 * login and otherwise opens a native page or an H5URL page. The message badge reads the count kept
 * in OdyApplication and is refreshed on resume and when an EventBus message arrives.
 */
package com.valrovia.baby.personalCenter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrovia.baby.R;
import com.zenvidor.android.entity.network.mine.MyOrderEntity;
import com.zenvidor.android.personalinfo.AccountBean;
import com.zenvidor.android.personalinfo.GrowthDetailBean;
import com.zenvidor.android.personalinfo.PersonAccountBean;
import com.zenvidor.android.personalinfo.ShopIntegralBean;
import com.zenvidor.android.personalinfo.UserDetailBean;
import com.garlavio.p2p.base.BaseFragment;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.eventbus.EventMessage;
import com.garlavio.p2p.utils.GlideUtil;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.PhoneUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.views.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PersonalFragment extends BaseFragment implements View.OnClickListener, PersonalInfoView {
    /**
     * Created in initPresenter and used by doBusiness and onResume, so initPresenter has to run
     * before either of them.
     */
    PersonalPresenter mPresenter;

    private LinearLayout mLlSigned;
    private CircleImageView mImgPersonalHead;
    /**
     * mTvMsg is the message-count badge that setMessageNum fills or hides.
     */
    private TextView mTvPersonalName, mTvMsg;
    private ImageView mImgPersonalSetting, mImgPersonalMessage;
    private ImageView mImgPersonalPendingPayment, mImgPersonalShipped, mImgPersonalReceived, mImgPersonalEvaluated, mImgPersonalRefund, mImgPersonalLocation;
    private ImageView mImgPersonalAdvice, mImgPersonalCollection, mImgPersonalEvaluation, mImgPersonalFootmark, mImgPersonalQuestionsAndAnswers;
    private ImageView mImgPersonalBargainingList, mImgPersonalRegiment, mImgPersonalLuckyDraw, mImgPersonalCouponCode, mImgPersonalTrialCenter;
    /**
     * These five order-count badges have no click listener and are filled only by setOrderSummary
     * through setMessageNum.
     */
    private TextView tv_pending_payment_count, tv_shipped_count, tv_received_count, tv_evaluated_count, tv_refund_count;
    private LinearLayout ll_growth_value;
    private TextView tv_growth_value;
    private TextView tv_personal_coupon;
    private TextView tv_personal_integral;
    private LinearLayout ll_coupon;
    private LinearLayout ll_store_gold_bean;
    private LinearLayout ll_shop_integral;
    private TextView tv_personal_shop_integral;
    private RelativeLayout rl_shop_guide;
    private TextView tv_shop_guide_phone;
    private TextView mTvPersonalMoreOrder;
    /**
     * Starts empty and is set only by setShopIntegral once a guide number arrives. onClick dials
     * it only when it is not empty.
     */
    private String phone = "";

    @Override
    public void initPresenter() {
        // The presenter keeps this fragment as its view, so every response it gets ends in one of
        // the PersonalInfoView callbacks below.
        mPresenter = new PersonalPresenter(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_personal;
    }

    @Override
    public void initView(View view) {
        // Each clickable view registers this fragment as its listener, and onClick tells them
        // apart by view id. A view that is left out here never reaches onClick.
        mImgPersonalHead = view.findViewById(R.id.img_personal_head);
        mImgPersonalHead.setOnClickListener(this);
        mTvPersonalName =  view.findViewById(R.id.tv_personal_name);
        mTvPersonalName.setOnClickListener(this);
        ll_growth_value =  view.findViewById(R.id.ll_growth_value);
        tv_growth_value = view.findViewById(R.id.tv_growth_value);
        ll_growth_value.setOnClickListener(this);
        mImgPersonalSetting =  view.findViewById(R.id.img_personal_setting);
        mImgPersonalSetting.setOnClickListener(this);
        mImgPersonalMessage =  view.findViewById(R.id.img_personal_message);
        mImgPersonalMessage.setOnClickListener(this);
        mTvMsg =  view.findViewById(R.id.tv_msg);
        mLlSigned = view.findViewById(R.id.ll_signed);
        mLlSigned.setOnClickListener(this);

        mTvPersonalMoreOrder =  view.findViewById(R.id.tv_personal_more_order);
        mTvPersonalMoreOrder.setOnClickListener(this);
        mImgPersonalPendingPayment =  view.findViewById(R.id.img_personal_pending_payment);
        mImgPersonalPendingPayment.setOnClickListener(this);
        mImgPersonalShipped =  view.findViewById(R.id.img_personal_shipped);
        mImgPersonalShipped.setOnClickListener(this);
        mImgPersonalReceived =  view.findViewById(R.id.img_personal_received);
        mImgPersonalReceived.setOnClickListener(this);
        mImgPersonalEvaluated =  view.findViewById(R.id.img_personal_evaluated);
        mImgPersonalEvaluated.setOnClickListener(this);
        mImgPersonalRefund = view.findViewById(R.id.img_personal_refund);
        mImgPersonalRefund.setOnClickListener(this);
        mImgPersonalLocation =  view.findViewById(R.id.img_personal_location);
        mImgPersonalLocation.setOnClickListener(this);

        mImgPersonalAdvice =  view.findViewById(R.id.img_personal_advice);
        mImgPersonalAdvice.setOnClickListener(this);
        mImgPersonalCollection =  view.findViewById(R.id.img_personal_collection);
        mImgPersonalCollection.setOnClickListener(this);
        mImgPersonalEvaluation =  view.findViewById(R.id.img_personal_evaluation);
        mImgPersonalEvaluation.setOnClickListener(this);
        mImgPersonalFootmark =  view.findViewById(R.id.img_personal_footmark);
        mImgPersonalFootmark.setOnClickListener(this);
        mImgPersonalQuestionsAndAnswers =  view.findViewById(R.id.img_personal_questions_and_answers);
        mImgPersonalQuestionsAndAnswers.setOnClickListener(this);

        mImgPersonalBargainingList =  view.findViewById(R.id.img_personal_bargaining_list);
        mImgPersonalBargainingList.setOnClickListener(this);
        mImgPersonalRegiment =  view.findViewById(R.id.img_personal_regiment);
        mImgPersonalRegiment.setOnClickListener(this);
        mImgPersonalLuckyDraw =  view.findViewById(R.id.img_personal_lucky_draw);
        mImgPersonalLuckyDraw.setOnClickListener(this);
        mImgPersonalCouponCode =  view.findViewById(R.id.img_personal_coupon_code);
        mImgPersonalCouponCode.setOnClickListener(this);
        mImgPersonalTrialCenter =  view.findViewById(R.id.img_personal_trial_center);
        mImgPersonalTrialCenter.setOnClickListener(this);

        // 订单数量
        tv_pending_payment_count =  view.findViewById(R.id.tv_pending_payment_count);
        tv_shipped_count =  view.findViewById(R.id.tv_shipped_count);
        tv_received_count =  view.findViewById(R.id.tv_received_count);
        tv_evaluated_count =  view.findViewById(R.id.tv_evaluated_count);
        tv_refund_count =  view.findViewById(R.id.tv_refund_count);

        ll_coupon = view.findViewById(R.id.ll_coupon);
        ll_coupon.setOnClickListener(this);
        ll_store_gold_bean = view.findViewById(R.id.ll_store_gold_bean);
        ll_store_gold_bean.setOnClickListener(this);
        ll_shop_integral = view.findViewById(R.id.ll_shop_integral);
        ll_shop_integral.setOnClickListener(this);
        tv_personal_coupon = view.findViewById(R.id.tv_personal_coupon);
        tv_personal_integral = view.findViewById(R.id.tv_personal_integral);
        tv_personal_shop_integral = view.findViewById(R.id.tv_personal_shop_integral);

        rl_shop_guide = view.findViewById(R.id.rl_shop_guide);
        rl_shop_guide.setOnClickListener(this);
        tv_shop_guide_phone = view.findViewById(R.id.tv_shop_guide_phone);
    }

    @Override
    public void doBusiness(Context mContext) {
        // Registering here lets onEventMainThread receive bus messages. It is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        // The load is asynchronous: the header and the figures are filled later by the view
        // callbacks, not by this call.
        mPresenter.getUserInfo();
        // Shows the stored unread count at once. It does not wait for any request.
        setMessageNum(OdyApplication.getMesageCount(), mTvMsg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the default bus would keep a reference to this fragment and keep delivering
        // events to it after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When logged out, every field that a load could have filled is put back to its default,
        // so nothing from an earlier session stays on screen.
        if (!OdyApplication.getIsLogin()) {
            mImgPersonalHead.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_personal_head));
            mTvPersonalName.setText(getResources().getString(R.string.log_in_register));
            ll_growth_value.setVisibility(View.GONE);
            mLlSigned.setVisibility(View.GONE);
            tv_personal_coupon.setText("0");
            tv_personal_integral.setText("0");
            tv_personal_shop_integral.setText("0");
            rl_shop_guide.setVisibility(View.GONE);
            mTvMsg.setVisibility(View.GONE);
            // Passes a freshly built, empty order entity through the same setOrderSummary path
            // that server data takes, so the five badges are reset by the usual badge rules.
            setOrderSummary(new MyOrderEntity(new MyOrderEntity.DataEntity()));
        } else {
            // When logged in, the data is reloaded on each resume, and the callbacks overwrite
            // what the previous load showed.
            mPresenter.getUserInfo();
            setMessageNum(OdyApplication.getMesageCount(), mTvMsg);
        }
    }

    private void setMessageNum(int messageNum, TextView tv) {
        if (messageNum > 0) {
            // The over-99 test has to come before the over-9 test, or large counts would show "9+"
            // as well.
            if (messageNum > 99) {
                tv.setText(R.string.othermore);
            } else if (messageNum > 9) {
                tv.setText("9+");
            } else {
                tv.setText(messageNum + "");
            }
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onEventMainThread(EventMessage event) {
        // Only the message-count flag is handled; every other flag is ignored.
        switch (event.flag) {
            case 1004:// 刷新消息数量
                setMessageNum(OdyApplication.getMesageCount(), mTvMsg);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {

        // When logged out, every tap goes to login whatever view was tapped, so none of the
        // destinations below can open without a session.
        if (!OdyApplication.getIsLogin()) {
            JumpUtils.ToActivity("login");
        } else {
            switch (v.getId()) {
                // The head image and the name both lead to the same personal-info page.
                case R.id.img_personal_head:// 个人信息
                    JumpUtils.ToActivity("dspersonalinfo");
                    break;
                case R.id.tv_personal_name:// 个人信息
                    JumpUtils.ToActivity("dspersonalinfo");
                    break;
                case R.id.ll_growth_value:// 成长值记录
                    JumpUtils.linkJump(OdyApplication.H5URL + "/my/growth-record.html");
                    break;
                case R.id.img_personal_setting:// 设置
                    JumpUtils.linkJump(OdyApplication.H5URL + "/setting/setting.html?from=home");
                    break;
                case R.id.img_personal_message:// 消息
                    JumpUtils.linkJump(OdyApplication.H5URL + "/message/message-center.html");
                    break;
                case R.id.ll_coupon:// 优惠券
                    JumpUtils.linkJump(OdyApplication.H5URL + "/my/coupons-list.html");
                    break;
                case R.id.ll_store_gold_bean://商城金豆
                    JumpUtils.linkJump(OdyApplication.H5URL + "/my/integral.html");
                    break;
                case R.id.ll_shop_integral://门店积分
                    break;
                case R.id.rl_shop_guide:// 门店导购
                    // The guide row is shown only after setShopIntegral stores a number, but this
                    // check still keeps an empty number from starting a call.
                    if (!phone.equals("")) {
                        PhoneUtils.toCallPhoneActivity(getActivity(), phone);
                    }
                    break;
                case R.id.tv_personal_more_order:// 全部订单
                    JumpUtils.linkJump(OdyApplication.H5URL + "/my/my-order.html");
                    break;
                case R.id.img_personal_pending_payment:// 待支付
                    // The four order-status shortcuts open the same order page as "all orders" and
                    // differ only in the t query value.
                    JumpUtils.linkJump(OdyApplication.H5URL + "/my/my-order.html?t=1010");
                    break;
                case R.id.img_personal_shipped:// 待发货
                    JumpUtils.linkJump(OdyApplication.H5URL + "/my/my-order.html?t=1050");
                    break;
                case R.id.img_personal_received:// 待收货
                    JumpUtils.linkJump(OdyApplication.H5URL + "/my/my-order.html?t=1060");
                    break;
                case R.id.img_personal_evaluated:// 待评价
                    JumpUtils.linkJump(OdyApplication.H5URL + "/my/my-order.html?t=1070");
                    break;
                case R.id.img_personal_refund:// 售后
                    JumpUtils.linkJump(OdyApplication.H5URL + "/my/aftersale-list.html");
                    break;
                case R.id.img_personal_location:// 收货地址
                    JumpUtils.linkJump(OdyApplication.H5URL + "/my/address-manage.html");
                    break;

                case R.id.img_personal_advice:// 咨询建议
                    JumpUtils.linkJump(OdyApplication.H5URL + "/my/my-consult.html");
                    break;
                case R.id.img_personal_collection:// 我的收藏
                    JumpUtils.linkJump(OdyApplication.H5URL + "/my/collect.html");
                    break;
                case R.id.img_personal_evaluation:// 我的评价
                    JumpUtils.linkJump(OdyApplication.H5URL + "/evaluate/evaluate.html");
                    break;
                case R.id.img_personal_footmark:// 我的足迹
                    JumpUtils.linkJump(OdyApplication.H5URL + "/my/footprint.html");
                    break;
                case R.id.img_personal_questions_and_answers:// 我的问答
                    JumpUtils.linkJump(OdyApplication.H5URL + "/my/my-answer.html");
                    break;

                case R.id.img_personal_bargaining_list://我的砍价
                    JumpUtils.linkJump(OdyApplication.H5URL + "/cut/my-bargain.html");
                    break;
                case R.id.img_personal_regiment://我的拼团
                    JumpUtils.linkJump(OdyApplication.H5URL + "/group/my-group.html");
                    break;
                case R.id.img_personal_lucky_draw://我的中奖
                    JumpUtils.linkJump(OdyApplication.H5URL + "/my/my-awards.html");
                    break;
                case R.id.img_personal_coupon_code://优惠码
                    JumpUtils.linkJump(OdyApplication.H5URL + "/my/my-proCode.html");
                    break;
                case R.id.img_personal_trial_center://免费试用
                    JumpUtils.linkJump(OdyApplication.H5URL + "/trial/trial-center.html");
                    break;
                case R.id.ll_signed://签到
                    JumpUtils.linkJump(OdyApplication.H5URL + "/community/my-signIn.html");
                    break;
                // Any view id not listed above shows a short toast with the waite_code string.
                default:
                    ToastUtils.showShort(getString(R.string.waite_code));
                    break;
            }
        }

    }

    @Override
    public void initUserInfo(UserDetailBean.DataBean.UserInfoBean userInfo) {
        // With an empty or null URL the head image is left unchanged, which is either the layout
        // image or the default drawable set in onResume.
        if (!TextUtils.isEmpty(userInfo.getHeadPicUrl()))
            GlideUtil.display(getContext(), userInfo.getHeadPicUrl()).into(mImgPersonalHead);
        // A null nickname falls back to the mobile number. An empty but non-null nickname still
        // shows just "Hi,".
        mTvPersonalName.setText(userInfo.getNickname() == null ? "Hi," + userInfo.getMobile() : "Hi," + userInfo.getNickname());
        mLlSigned.setVisibility(View.VISIBLE);//显示签到
    }

    @Override
    public void setAccount(AccountBean accountBean) {//个人中心
        // The coupon count and point balance are turned into text by concatenation, which gives
        // the number's decimal string.
        tv_personal_coupon.setText(accountBean.getData().getUsableCouponNum() + "");
        tv_personal_integral.setText(accountBean.getData().getPointBalance() + "");
    }

    @Override
    public void setPersonAccount(PersonAccountBean personAccountBean) {
    }

    @Override
    public void setGrowthDetail(GrowthDetailBean growthDetailBean) {
        // The growth row is hidden on a logged-out resume and shown again here only when growth
        // data arrives.
        ll_growth_value.setVisibility(View.VISIBLE);
        tv_growth_value.setText(growthDetailBean.getData().getBalanceAccount());
    }

    @Override
    public void setOrderSummary(MyOrderEntity entity) {
        // Each count goes through the message-badge rules: for example, unPay 3 shows "3", unPay
        // 12 shows "9+", and 0 hides the badge.
        setMessageNum(entity.data.unPay, tv_pending_payment_count);
        setMessageNum(entity.data.unDelivery, tv_shipped_count);
        setMessageNum(entity.data.unReceive, tv_received_count);
        setMessageNum(entity.data.unEvaluate, tv_evaluated_count);
        setMessageNum(entity.data.isAfter, tv_refund_count);
    }

    @Override
    public void showCommissionView() {
    }

    @Override
    public void setShopIntegral(ShopIntegralBean shopIntegralBean) {
        // With no data, the integral text, the guide row and phone are all left as they were.
        if (shopIntegralBean.getData() != null) {
            tv_personal_shop_integral.setText(String.valueOf(shopIntegralBean.getData().getCusIntegral()));
            if (!TextUtils.isEmpty(shopIntegralBean.getData().getCusTel())) {
                rl_shop_guide.setVisibility(View.VISIBLE);
                tv_shop_guide_phone.setText("门店导购：" + shopIntegralBean.getData().getCusTel());
                // Stores the number that the rl_shop_guide click dials. When the number is empty
                // the row is hidden instead, so it can't be tapped.
                phone = shopIntegralBean.getData().getCusTel();
            } else {
                rl_shop_guide.setVisibility(View.GONE);
            }
        }
    }
}
