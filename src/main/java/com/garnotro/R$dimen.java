/*
 * Integer resource ids for dialog paddings, margins and the button row height. Components read
 * them with Resources.getDimension and truncate the result to whole pixels with an int cast.
 */
package com.garnotro;

public final class R$dimen {
    public static final int dialog_button_cancel_padding = 2131165329;
    public static final int dialog_button_height = 2131165330;
    public static final int dialog_button_top_padding = 2131165331;
    public static final int dialog_checkbox_text_left_margin = 2131165332;
    public static final int dialog_common_left_padding = 2131165333;
    public static final int dialog_common_top_padding = 2131165334;
    public static final int dialog_text_bottom_padding = 2131165335;
    public static final int dialog_text_top_padding = 2131165336;
    public static final int dialog_title_top_padding = 2131165337;

    private R$dimen() {}
}
