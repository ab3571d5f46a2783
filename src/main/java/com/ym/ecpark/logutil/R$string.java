/*
 * Holds the generated resource id for the app name string.
 */
package com.ym.ecpark.logutil;

public final class R$string {
    public static final int app_name = 2131755036;

    private R$string() {
    }
}
