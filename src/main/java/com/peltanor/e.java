package com.peltanor;

import java.util.Map;

/**
 * Listener of a permission request.
 */
public interface e {
    /**
     * One result per requested permission.
     */
    void a(Map<String, GrantResult> results);

    /**
     * The request was cancelled before the user answered; passes the first permission asked.
     */
    void a(String permission);
}
