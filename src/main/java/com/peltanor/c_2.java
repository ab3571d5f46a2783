package com.peltanor;

import android.Manifest;

/**
 * Permission groups.
 */
public final class c_2 {
    /** Location. */
    public static final String[] a = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /** External storage. */
    public static final String[] b = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private c_2() {}
}
