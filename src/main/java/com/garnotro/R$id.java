/*
 * Holds a single view id resource constant as a plain int.
 */
package com.garnotro;

public final class R$id {
    public static final int rbtn_choice = 2131296730;

    private R$id() {}
}
