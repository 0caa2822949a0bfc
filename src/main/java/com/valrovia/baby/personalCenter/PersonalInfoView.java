/*
 * Callbacks that PersonalPresenter uses to hand each response to the screen. showLoading and
 * hideLoading, which the presenter also calls, come from BaseView.
 */
package com.valrovia.baby.personalCenter;

import com.zenvidor.android.entity.network.mine.MyOrderEntity;
import com.zenvidor.android.personalinfo.AccountBean;
import com.zenvidor.android.personalinfo.GrowthDetailBean;
import com.zenvidor.android.personalinfo.PersonAccountBean;
import com.zenvidor.android.personalinfo.ShopIntegralBean;
import com.zenvidor.android.personalinfo.UserDetailBean;
import com.garlavio.p2p.base.BaseView;

public interface PersonalInfoView extends BaseView {
    /**
     * 更新用户信息
     *
     * @param userInfoBean
     */
    void initUserInfo(UserDetailBean.DataBean.UserInfoBean userInfoBean);

    /**
     * 设置账户信息（优惠券数量、积分）
     */
    void setAccount(AccountBean accountBean);

    /**
     * Called with the personal-account response that the presenter fetches after finding the user
     * has roles.
     */
    void setPersonAccount(PersonAccountBean personAccountBean);

    void setGrowthDetail(GrowthDetailBean growthDetailBean);

    /**
     * Receives the order counts shown as badges on the order shortcuts.
     */
    void setOrderSummary(MyOrderEntity entity);

    /**
     * 佣金管理展示
     */
    void showCommissionView();

    /**
     * Called only for a response whose status is "0".
     */
    void setShopIntegral(ShopIntegralBean shopIntegralBean);
}
