/*
 * Groups dialog components under one view: addComponent keeps each child in order and adds its
 * view to this component's ViewGroup, and DialogContainer walks getChildren to link every child to
 * itself.
 */
package com.garnotro.component.core;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class ContainerComponent extends DialogComponent {

    private ArrayList<DialogComponent> children = new ArrayList<DialogComponent>();

    public ContainerComponent(Context context) {
        super(context);
    }

    public void addComponent(DialogComponent component) {
        // Null components, components without a view, or a parent view that is not a ViewGroup are
        // silently skipped.
        if (component != null && component.getView() != null && getView() instanceof ViewGroup) {
            children.add(component);
            ((ViewGroup) (getView())).addView(component.getView(), component.createLayoutParams());
        }
    }

    public ArrayList<DialogComponent> getChildren() {
        return children;
    }
}
