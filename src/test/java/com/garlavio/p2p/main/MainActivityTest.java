/*
 * Starts MainActivity after Host.pointAtServer and checks that the home RecyclerView fills with
 * more than 20 rows; tearDown calls Host.finish.
 */
package com.garlavio.p2p.main;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.garlavio.home.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Host;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @After
    public void tearDown() {
        Host.finish();
    }

    @Test
    public void startsAndFillsTheHomeListFromTheServer() {
        Host.pointAtServer();
        MainActivity activity = Host.start(MainActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.home_recycle);
        assertTrue(list.getAdapter().getItemCount() > 20);
    }
}
