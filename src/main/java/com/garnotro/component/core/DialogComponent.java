/*
 * Base of every dialog piece: the constructor builds the view once through createView and keeps
 * it, and a DialogContainer later links itself in through setContainer.
 */
package com.garnotro.component.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class DialogComponent {
    private DialogContainer container;
    private Context context;
    private View view;

    public DialogComponent(Context context) {
        this.context = context;
        // Runs inside this superclass constructor, so a subclass's createView runs before that
        // subclass's own field initializers are applied.
        view = createView(context);
    }

    void setContainer(DialogContainer container) {
        this.container = container;
    }

    public void setTitle(String title) {
        // nothing here
    }

    public abstract View createView(Context context);

    public Context getContext() {
        return context;
    }

    public View getView() {
        return view;
    }

    public DialogContainer getContainer() {
        return container;
    }

    public abstract ViewGroup.LayoutParams createLayoutParams();
}
