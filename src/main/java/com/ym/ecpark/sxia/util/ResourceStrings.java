/*
 * An eagerly created singleton that resolves string ids through the GlobalApplication instance, so
 * it works only once the application exists.
 */
package com.ym.ecpark.sxia.util;

import com.ym.ecpark.sxia.GlobalApplication;

/**
 * Resource strings read through the application context, for classes without a context.
 */
public class ResourceStrings {
    private static final ResourceStrings instance = new ResourceStrings();

    public static ResourceStrings getInstance() {
        return instance;
    }

    public String getString(int resId) {
        return GlobalApplication.getInstance().getString(resId);
    }
}
