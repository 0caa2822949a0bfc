/*
 * Starts a Glide load of url tied to context, showing icon_stub until it finishes; the caller
 * still calls into(view) on the returned builder.
 */
package com.garlavio.p2p.utils;

import android.content.Context;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.garlavio.p2p.R;

public class GlideUtil {
    public static DrawableRequestBuilder<String> display(Context context, String url) {
        return Glide.with(context).load(url).placeholder(R.drawable.icon_stub);
    }
}
