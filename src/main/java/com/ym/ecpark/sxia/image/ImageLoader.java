/*
 * Eagerly created singleton around Glide. Each load binds the request to the target view, and any
 * config other than RGB_565, null included, asks for ARGB_8888 decoding.
 */
package com.ym.ecpark.sxia.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;

/**
 * Loads an image URL or file path into an ImageView (Glide), decoded in the given bitmap config.
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void load(String url, ImageView view, Bitmap.Config config) {
        Glide.with(view)
                .load(url)
                .format(config == Bitmap.Config.RGB_565 ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888)
                .into(view);
    }
}
