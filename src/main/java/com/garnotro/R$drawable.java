/*
 * Resource ids of ButtonPanel's plain and pressed button backgrounds.
 */
package com.garnotro;

public final class R$drawable {
    public static final int btn_transparent = 2131230823;
    public static final int btn_transparent_pressed = 2131230824;

    private R$drawable() {}
}
