/*
 * The constructor installs an outline provider that builds a rounded rectangle from the view's
 * current width, height and the radius field, then turns on outline clipping so drawing is cut to
 * that shape. setRadius changes the field and asks for the outline to be rebuilt.
 */
package com.garnotro.component.core;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * FrameLayout whose background and children are clipped to rounded corners.
 */
public class RoundFrameLayout extends FrameLayout {
    private int radius;

    public RoundFrameLayout(Context context) {
        super(context);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    /**
     * Corner radius in pixels; 0 gives square corners.
     */
    public void setRadius(int radius) {
        this.radius = radius;
        // Without this call the outline keeps the old radius until something else invalidates it.
        invalidateOutline();
    }
}
