/*
 * Resource ids of the default cancel and ok button labels that ButtonPanel loads.
 */
package com.garnotro;

public final class R$string {
    public static final int dialog_cancel_btn = 2131755060;
    public static final int dialog_ok_btn = 2131755061;

    private R$string() {}
}
