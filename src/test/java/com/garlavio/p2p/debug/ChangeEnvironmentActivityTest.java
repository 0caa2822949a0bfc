/*
 * Checks the environment chooser: its list of environments with the current one marked, and a tap
 * that switches environments. The switch clears the sign-in, rewrites the app's URLs, finishes the
 * chooser and restarts MainActivity, which then loads its home page from the chosen host. tearDown
 * calls Host.finish after each test, and the second test also stops the server it starts.
 */
package com.garlavio.p2p.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.R;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import shopserver.ShopServer;
import support.Host;

@RunWith(RobolectricTestRunner.class)
public class ChangeEnvironmentActivityTest {
    @After
    public void tearDown() {
        Host.finish();
    }

    private View row(ChangeEnvironmentActivity activity, int position) {
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns the drawable resource the selection icon was created from, so the mark can be
     * compared with known drawables.
     */
    private int mark(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.iv_selected)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsTheEnvironmentsWithTheCurrentOneMarked() {
        ChangeEnvironmentActivity activity = Host.start(ChangeEnvironmentActivity.class, null);
        assertEquals("online : http://mb2c.shop.example", ((TextView) row(activity, 0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("stand-in : http://localhost:8750", ((TextView) row(activity, 1).findViewById(R.id.tv_content)).getText().toString());
        // Row 0 has the selected icon and row 1 the default one, so the first environment is
        // current at the start.
        assertEquals(R.drawable.icon_environmennt_selected, mark(row(activity, 0)));
        assertEquals(R.drawable.global_select_default, mark(row(activity, 1)));
        activity.findViewById(R.id.rl_big_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTapSwitchesLogsOutRestartsAndTheAppFollows() throws Exception {
        Host.signIn("tok-alice", "13800000001");
        ChangeEnvironmentActivity activity = Host.start(ChangeEnvironmentActivity.class, null);
        row(activity, 1).performClick();
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // Switching drops the token and points the base URL, the CMS home-page constant and the H5
        // URL at the new host.
        assertNull(OdyApplication.getValueByKey("token", null));
        assertEquals("http://localhost:8750", OdyApplication.getInstance().getCurrentEnvironment().getBaseUrl());
        assertEquals("http://localhost:8750/cms/page/getAppHomePage", Constants.CMS_HOMEPAGE);
        assertEquals("http://localhost:8750/h5", OdyApplication.H5URL);
        assertTrue(activity.isFinishing());
        // The restart intent appears only after the main looper idles 200 ms, so the restart is
        // posted with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());

        // A ShopServer on port 8750 serves the new environment; stop runs in finally so it shuts
        // down even when an assertion fails.
        ShopServer standIn = new ShopServer(8750);
        try {
            MainActivity main = Host.start(MainActivity.class, restart);
            RecyclerView home = main.findViewById(com.garlavio.home.R.id.home_recycle);
            // More than 20 rows shows the restarted app loaded a full home page from the new host.
            assertTrue(home.getAdapter().getItemCount() > 20);
        } finally {
            Host.finish();
            standIn.stop();
        }
    }
}
