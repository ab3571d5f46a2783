package com.peltanor;

import java.util.Map;

/**
 * Listener of a permission request.
 */
public interface PermissionListener {
    /**
     * One result per requested permission.
     */
    void onResult(Map<String, GrantResult> results);

    /**
     * The request was cancelled before the user answered, which counts as a denial; passes the first
     * permission asked.
     */
    void onDenied(String permission);
}
