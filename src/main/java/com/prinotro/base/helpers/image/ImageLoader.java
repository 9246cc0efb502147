package com.prinotro.base.helpers.image;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads user pictures for Java screens, through the same loader as the rest of the app.
 */
public class ImageLoader {

    private final Context context;
    private final boolean cached;

    /**
     * @param cached whether a picture already loaded for the url may be reused
     */
    public ImageLoader(Context context, boolean cached) {
        this.context = context;
        this.cached = cached;
    }

    public void displayUserPicture(String url, ImageView view) {
        String key = cached ? String.valueOf(url) : url + System.currentTimeMillis();
        ImageHelperKt.loadUserImage(view, context, url, key);
    }
}
