/*
 * Integer resource ids for the dialog colours, passed to Resources.getColor by the button, title
 * and message views.
 */
package com.garnotro;

public final class R$color {
    public static final int dialog_line_color = 2131099751;
    public static final int dialog_ok_btn_color = 2131099752;
    public static final int dialog_text_black_color = 2131099753;
    public static final int dialog_text_dark_color = 2131099754;
    public static final int dialog_text_grey_color = 2131099755;

    private R$color() {}
}
