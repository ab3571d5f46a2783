package com.ym.ecpark.sxia.commons.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Load animation of list rows (the list adapter's item animation): a row slides in from the left.
 */
public class ItemAnimation {

    public Animator[] getAnimators(View view) {
        return new Animator[]{ObjectAnimator.ofFloat(view, "translationX", -view.getRootView().getWidth(), 0)};
    }
}
