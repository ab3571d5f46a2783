/*
 * Collects dialog settings through chained setters and turns them into a DialogContainer in build.
 * Nothing is created until build runs, so setters may come in any order, and each build call makes
 * fresh components from the current settings. content is the switch between the two layouts:
 * setContentView and setLayerListener both write it and the later call wins, while title, message
 * and button settings are read only when it is null.
 */
package com.ym.ecpark.sxia.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garnotro.animation.FadeAnimation;
import com.garnotro.component.core.DialogComponent;
import com.garnotro.component.core.DialogContainer;
import com.garnotro.component.core.LinearComponent;
import com.garnotro.view.ButtonPanel;
import com.garnotro.view.MessageView;
import com.garnotro.view.TitleView;
import com.yami.layer.LayerListener;

/**
 * Builds overlay dialogs of the com.garnotro kit. With a content component the dialog shows that
 * component alone; otherwise title, message and a cancel/confirm button bar. A button text set to
 * null hides that button; without a button listener either button dismisses the dialog.
 */
public class DialogBuilder {
    private final Activity activity;
    private String title;
    private String message;
    /**
     * Empty rather than null by default, so a plain builder shows both buttons.
     */
    private String confirmText = "";
    private String cancelText = "";
    /**
     * Boxed so that null can mean keeping the panel's own confirm color.
     */
    private Integer confirmTextColor;
    private ButtonPanel.ButtonListener buttonListener;
    private DialogComponent content;
    private boolean cancelable = true;
    private int gravity = Gravity.CENTER;
    /**
     * Side margin in dp; -1 keeps the container's default.
     */
    private int padding = -1;
    private int backgroundColor = Color.WHITE;

    private DialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public static DialogBuilder with(Activity activity) {
        return new DialogBuilder(activity);
    }

    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Cancelable dialogs close on back and on a tap outside.
     */
    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public DialogBuilder setButtonListener(ButtonPanel.ButtonListener listener) {
        this.buttonListener = listener;
        return this;
    }

    public DialogBuilder setConfirmText(String text) {
        this.confirmText = text;
        return this;
    }

    public DialogBuilder setCancelText(String text) {
        this.cancelText = text;
        return this;
    }

    public DialogBuilder setConfirmTextColor(int color) {
        this.confirmTextColor = color;
        return this;
    }

    public DialogBuilder setContentView(DialogComponent component) {
        this.content = component;
        return this;
    }

    /**
     * Shows the camera's shooting guide view as the dialog content.
     */
    public DialogBuilder setLayerListener(final LayerListener layer) {
        // Overwrites any component from setContentView; the guide view fills the width and takes
        // its own height.
        this.content = new DialogComponent(activity) {
            @Override
            public View createView(Context context) {
                return layer;
            }

            @Override
            public ViewGroup.LayoutParams createLayoutParams() {
                return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        return this;
    }

    public DialogBuilder setPadding(int padding) {
        this.padding = padding;
        return this;
    }

    public DialogBuilder setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public DialogContainer build() {
        DialogComponent component = content;
        // Title and message are added only when non-null and in that order, with the button panel
        // always last.
        if (component == null) {
            LinearComponent linear = new LinearComponent(activity, LinearLayout.VERTICAL);
            if (title != null) {
                linear.addComponent(new TitleView(activity, title));
            }
            if (message != null) {
                linear.addComponent(new MessageView(activity, message));
            }
            linear.addComponent(buttonPanel());
            component = linear;
        }
        // 8 dp is converted to pixels with rounding to the nearest whole pixel: at density 1.33,
        // 10.64 plus 0.5 is 11.14, which truncates to 11.
        float density = activity.getResources().getDisplayMetrics().density;
        return new DialogContainer(activity, component, true, cancelable, true, gravity, 0, cancelable,
                new FadeAnimation(), false, (int) (8 * density + 0.5f), padding, backgroundColor, null);
    }

    private ButtonPanel buttonPanel() {
        // A caller's listener fully replaces the default, so it must dismiss the dialog itself if
        // the dialog should close.
        ButtonPanel.ButtonListener listener = buttonListener != null ? buttonListener : new ButtonPanel.ButtonListener() {
            @Override
            public void onCancel(DialogContainer dialogContainer, View view) {
                dialogContainer.dismiss();
            }

            @Override
            public void onOk(DialogContainer dialogContainer, View view) {
                dialogContainer.dismiss();
            }
        };
        ButtonPanel panel;
        // cancelText is tested first, so when both texts are null the first branch wins; with the
        // defaults both texts are empty strings and the last branch builds a two-button panel in
        // cancel-then-confirm order.
        if (cancelText == null) {
            panel = new ButtonPanel(activity, 2, listener, confirmText);
        } else if (confirmText == null) {
            panel = new ButtonPanel(activity, 1, listener, cancelText);
        } else {
            panel = new ButtonPanel(activity, 3, listener, cancelText, confirmText);
        }
        // Applied after construction so that it works with any of the three panel variants.
        if (confirmTextColor != null) {
            panel.setOkTextColor(confirmTextColor);
        }
        return panel;
    }
}
