/*
 * Holds a single layout resource id as a plain int constant.
 */
package com.garnotro;

public final class R$layout {
    public static final int dialog_single_choice_layout = 2131492941;

    private R$layout() {}
}
