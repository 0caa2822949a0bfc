package com.laiyifen.lyfframework.utils;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

public class FrescoUtils {
    /**
     * Loads the image at url into the view; an empty url leaves it empty.
     */
    public static void displayUrl(SimpleDraweeView view, String url) {
        // Each call replaces the view's current request; a null url passes a null Uri.
        view.setImageURI(url == null ? null : Uri.parse(url));
    }
}
