/*
 * Show and hide effects that DialogManager runs on a container, plus the delay it waits before
 * detaching.
 */
package com.garnotro.animation;

import com.garnotro.component.core.DialogContainer;

public interface DialogAnimator {
    void show(DialogContainer dialogContainer);

    void hide(DialogContainer dialogContainer);

    long getDuration();
}
