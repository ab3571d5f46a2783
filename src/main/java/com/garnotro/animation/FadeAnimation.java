/*
 * Fades the overlay and the content together from transparent to opaque on show, and back on hide.
 * One lazily built AlphaAnimation per direction is reused for both views. The fade itself runs
 * getFadeDuration, 200 ms, while getDuration, which DialogManager waits before detaching, is 150
 * ms, so detaching happens 150 ms into a 200 ms fade.
 */
package com.garnotro.animation;

import android.view.animation.AlphaAnimation;

import com.garnotro.component.core.DialogContainer;

public class FadeAnimation implements DialogAnimator {
    AlphaAnimation showAnimation;
    AlphaAnimation hideAnimation;

    private AlphaAnimation getHideAnimation() {
        // Built on first use and cached, so later hide calls restart the same instance.
        if (hideAnimation == null) {
            hideAnimation = new AlphaAnimation(1.0f, 0f);
            hideAnimation.setDuration(getFadeDuration());
        }
        return hideAnimation;
    }

    private AlphaAnimation getShowAnimation() {
        if (showAnimation == null) {
            showAnimation = new AlphaAnimation(0f, 1.0f);
            showAnimation.setDuration(getFadeDuration());
        }
        return showAnimation;
    }

    @Override
    public void show(DialogContainer dialogContainer) {
        dialogContainer.getOverlay().startAnimation(getShowAnimation());
        dialogContainer.getContentLayout().startAnimation(getShowAnimation());
    }

    @Override
    public void hide(DialogContainer dialogContainer) {
        dialogContainer.getOverlay().startAnimation(getHideAnimation());
        dialogContainer.getContentLayout().startAnimation(getHideAnimation());
    }

    @Override
    public long getDuration() {
        return 150;
    }

    public long getFadeDuration() {
        return 200;
    }
}
