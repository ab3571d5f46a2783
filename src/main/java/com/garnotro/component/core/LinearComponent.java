/*
 * Lays out child components in a horizontal or vertical LinearLayout that is centered horizontally
 * and at least two-thirds of the screen wide; constructor arguments are added in order after the
 * orientation is set.
 */
package com.garnotro.component.core;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class LinearComponent extends ContainerComponent {

    /**
     * Assigned inside createView during the superclass constructor; because it has no initializer,
     * it keeps that value for setOrientation.
     */
    private LinearLayout layout;

    public LinearComponent(Context context, int orientation, DialogComponent... components) {
        super(context);
        setOrientation(orientation);
        for (DialogComponent component : components) {
            addComponent(component);
        }
    }

    @Override
    public View createView(Context context) {

        layout = new LinearLayout(context);
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        // Divides before multiplying: a 1080 px wide screen gives 1080/3*2 = 720.
        layout.setMinimumWidth((outMetrics.widthPixels / 3 * 2));
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        return layout;
    }

    @Override
    public ViewGroup.LayoutParams createLayoutParams() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    public void setOrientation(int orientation) {
        layout.setOrientation(orientation);
    }

}
