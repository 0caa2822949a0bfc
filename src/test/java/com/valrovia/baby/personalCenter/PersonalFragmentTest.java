/*
 * Checks the personal center, reached as MainActivity's second tab: its signed-out defaults, the
 * account data shown for several tokens, taps that route or dial, and the message badge. The
 * helpers find views inside fragment 1 of the fragment manager, so open() must run first. tap()
 * clears earlier intents and returns the one its click started, or null if none. setUp calls
 * Host.pointAtServer and tearDown calls Host.finish.
 */
package com.valrovia.baby.personalCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.eventbus.EventMessage;
import com.garlavio.p2p.main.MainActivity;
import com.valrovia.baby.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.Host;

@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        Host.pointAtServer();
    }

    @After
    public void tearDown() {
        Host.finish();
    }

    /** The personal center as MainActivity's second tab. */
    private void open() {
        activity = Host.start(MainActivity.class, null);
        activity.findViewById(com.garlavio.p2p.main.R.id.tv_tab_personal).performClick();
        Host.settle();
    }

    private View view(int id) {
        // Throws if fewer than two fragments exist or the second has no view yet.
        return activity.getSupportFragmentManager().getFragments().get(1).getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private int visibility(int id) {
        return view(id).getVisibility();
    }

    private Intent tap(int id) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        view(id).performClick();
        Host.settle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void signedOutShowsDefaultsAndEveryTapGoesToLogin() {
        open();
        assertEquals(activity.getString(R.string.log_in_register), text(R.id.tv_personal_name));
        assertEquals("0", text(R.id.tv_personal_coupon));
        assertEquals(View.GONE, visibility(R.id.ll_growth_value));
        assertEquals(View.GONE, visibility(R.id.tv_pending_payment_count));
        // While signed out, every listed tap routes to login.
        for (int id : new int[]{R.id.ll_coupon, R.id.img_personal_head, R.id.ll_shop_integral}) {
            assertEquals("prodcf://login", tap(id).getDataString());
        }
    }

    @Test
    public void signedInShowsTheUsersAccount() {
        Host.signIn("tok-alice", "13800000001");
        open();
        assertEquals("Hi,Alice", text(R.id.tv_personal_name));
        assertEquals("3", text(R.id.tv_personal_coupon));
        assertEquals("1200", text(R.id.tv_personal_integral));
        assertEquals(View.VISIBLE, visibility(R.id.ll_growth_value));
        assertEquals("560", text(R.id.tv_growth_value));
        assertEquals(View.VISIBLE, visibility(R.id.ll_signed));
        assertEquals("2", text(R.id.tv_pending_payment_count));
        // The shipped count is capped as 9+, and the evaluated badge is hidden.
        assertEquals("9+", text(R.id.tv_shipped_count));
        assertEquals("1", text(R.id.tv_received_count));
        assertEquals(View.GONE, visibility(R.id.tv_evaluated_count));
        assertEquals("1", text(R.id.tv_refund_count));
        assertEquals("320", text(R.id.tv_personal_shop_integral));
        assertEquals(View.VISIBLE, visibility(R.id.rl_shop_guide));
        // The guide row shows the phone after a label; a user whose guide is blank has the row
        // hidden.
        assertEquals("门店导购：02155550001", text(R.id.tv_shop_guide_phone));
    }

    @Test
    public void aUserWithoutNicknameIsGreetedByPhoneAndABlankGuideHidesTheRow() {
        Host.signIn("tok-bob", "13800000002");
        open();
        // With no nickname, the greeting falls back to the phone number, and the shop score reads
        // 0.
        assertEquals("Hi,13800000002", text(R.id.tv_personal_name));
        assertEquals("0", text(R.id.tv_personal_shop_integral));
        assertEquals(View.GONE, visibility(R.id.rl_shop_guide));
    }

    @Test
    public void anUnknownTokenLoadsNothingMore() {
        // An unknown token leaves the signed-out name and keeps the growth and guide rows hidden.
        Host.signIn("tok-nobody", "13800000001");
        open();
        assertEquals(activity.getString(R.string.log_in_register), text(R.id.tv_personal_name));
        assertEquals(View.GONE, visibility(R.id.ll_growth_value));
        assertEquals(View.GONE, visibility(R.id.rl_shop_guide));
    }

    @Test
    public void aFailedOrderSummaryHidesTheLoading() {
        Host.signIn("tok-alice", "13800000001");
        open();
        PersonalFragment personal = (PersonalFragment) activity.getSupportFragmentManager().getFragments().get(1);
        // Replacing the token before getOrderSummary makes that request fail. The loading view,
        // child 1 of the fragment root, must still end up hidden.
        OdyApplication.putString("token", "tok-expired");
        personal.mPresenter.getOrderSummary();
        Host.settle();
        assertEquals(View.GONE, ((ViewGroup) personal.getView()).getChildAt(1).getVisibility());
    }

    @Test
    public void signedInTapsOpenRoutesPagesAndTheDialer() {
        Host.signIn("tok-alice", "13800000001");
        open();
        String h5 = Host.server().baseUrl() + "/h5";
        assertEquals(h5 + "/my/coupons-list.html", tap(R.id.ll_coupon).getDataString());
        assertEquals(h5 + "/my/my-order.html?t=1050", tap(R.id.img_personal_shipped).getDataString());
        assertEquals(h5 + "/community/my-signIn.html", tap(R.id.ll_signed).getDataString());
        assertEquals("prodcf://dspersonalinfo", tap(R.id.tv_personal_name).getDataString());
        // The guide row starts an ACTION_DIAL intent with the guide's number rather than placing a
        // call. The shop integral tap starts nothing.
        Intent dial = tap(R.id.rl_shop_guide);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02155550001", dial.getDataString());
        assertNull(tap(R.id.ll_shop_integral));
    }

    private String badgeFor(int count) {
        // Stores the count, posts event flag 1004 and returns the badge text, or "hidden" when the
        // badge is gone.
        OdyApplication.getInstance().getSharedPreferences("ody", 0).edit().putInt("messageCount", count).commit();
        EventMessage event = new EventMessage();
        event.flag = 1004;
        EventBus.getDefault().post(event);
        return visibility(R.id.tv_msg) == View.GONE ? "hidden" : text(R.id.tv_msg);
    }

    @Test
    public void theMessageEventRefreshesTheCappedBadge() {
        Host.signIn("tok-alice", "13800000001");
        open();
        // Worked badge cases: 0 hides it, 5 shows 5, 42 shows 9+, and 120 shows the othermore
        // string resource instead.
        assertEquals("hidden", badgeFor(0));
        assertEquals("5", badgeFor(5));
        assertEquals("9+", badgeFor(42));
        assertEquals(activity.getString(R.string.othermore), badgeFor(120));
    }
}
