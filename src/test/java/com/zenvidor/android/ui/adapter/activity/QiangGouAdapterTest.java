/*
 * Checks that QiangGouAdapter binds each product's picture URL into its row's image view and sizes
 * that view 120 dp square, by laying out a real RecyclerView in Robolectric.
 */
package com.zenvidor.android.ui.adapter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.zenvidor.android.entity.network.activity.QiangGouEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QiangGouAdapterTest {
    @Test
    public void eachRowShowsItsItemsPicture() {
        // Gson's lenient parse accepts the unquoted keys and single quotes; the JSON gives one
        // listObj entry holding two products.
        QiangGouEntity entity = new Gson().fromJson("{data:{listObj:[{merchantProducts:["
                + "{picUrl:'http://127.0.0.1/img/a.png'},{picUrl:'http://127.0.0.1/img/b.png'}]}]}}", QiangGouEntity.class);
        QiangGouAdapter adapter = new QiangGouAdapter();
        adapter.setData(entity.data.listObj.get(0).merchantProducts);
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);
        // A RecyclerView creates rows only once measured and laid out; 480 by 800 px leaves room
        // for both rows, hence two children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        assertEquals(2, list.getChildCount());
        for (int i = 0; i < 2; i++) {
            SimpleDraweeView image = ((QiangGouAdapter.LvListHolder) list.findViewHolderForAdapterPosition(i)).img;
            assertTrue(String.valueOf(image.getController()), String.valueOf(image.getController()).contains("/img/" + (i == 0 ? "a" : "b") + ".png"));
            // 120 dp in pixels is Math.round(120 × density), so 180 at density 1.5.
            int size = Math.round(120 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density);
            assertEquals(size, image.getWidth());
            assertEquals(size, image.getHeight());
        }
    }
}
