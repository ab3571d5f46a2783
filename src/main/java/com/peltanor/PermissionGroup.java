/*
 * Holds fixed arrays of related permission names to pass to PermissionRequest.permissions in one
 * call; the private constructor keeps the class from being instantiated.
 */
package com.peltanor;

import android.Manifest;

/**
 * Permission groups.
 */
public final class PermissionGroup {
    /** Location. */
    public static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /** External storage. */
    public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private PermissionGroup() {}
}
