/*
 * Lazily builds a single Picasso instance from the application object on first request and returns
 * that same instance to every later caller, failing with IllegalStateException if the application
 * object is not yet available.
 */
package com.ym.ecpark.sxia.image;

import com.squareup.picasso3.Picasso;
import com.ym.ecpark.sxia.GlobalApplication;

/**
 * A provider for {@link com.squareup.picasso3.Picasso} instance, just a wrapper class
 */
public class PicassoProvider {

    private static volatile Picasso instance = null;

    private PicassoProvider() {
    }

    public static Picasso getPicasso() {
        if (instance == null) {
            synchronized (PicassoProvider.class) {
                // Rechecked under the lock so two threads that both saw null do not each build an
                // instance.
                if (instance == null) {
                    if (GlobalApplication.getInstance() == null) {
                        throw new IllegalStateException("context == null");
                    }
                    instance = new Picasso.Builder(GlobalApplication.getInstance()).build();
                }
            }
        }
        return instance;
    }
}
