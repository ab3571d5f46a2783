/*
 * Slides the content layout up from one parent height below its resting place on show, and down by
 * one parent height on hide, each with a decelerating interpolator. Meanwhile the overlay's alpha
 * is animated from 0 to 1 and back with a ViewPropertyAnimator. Both directions last 300 ms, the
 * same as getDuration, the delay DialogManager waits before detaching.
 */
package com.garnotro.animation;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.garnotro.component.core.DialogContainer;

public class SlideAnimation implements DialogAnimator {

    @Override
    public void show(DialogContainer dialogContainer) {
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        translateAnimation.setDuration(getBaseDuration());
        translateAnimation.setInterpolator(new DecelerateInterpolator(1.5f));
        dialogContainer.getContentLayout().startAnimation(translateAnimation);

        // A fresh overlay starts at alpha 1, so without this reset it would not visibly fade in.
        dialogContainer.getOverlay().setAlpha(0f);
        dialogContainer.getOverlay().animate().alpha(1.0f).setDuration(getBaseDuration()).start();
    }

    @Override
    public void hide(DialogContainer dialogContainer) {
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f);
        translateAnimation.setDuration(getDuration());
        translateAnimation.setInterpolator(new DecelerateInterpolator(1.5f));
        dialogContainer.getContentLayout().startAnimation(translateAnimation);

        dialogContainer.getOverlay().animate().alpha(0f).setDuration(getDuration()).start();
    }

    @Override
    public long getDuration() {
        return 300;
    }

    public long getBaseDuration() {
        return 300;
    }
}
