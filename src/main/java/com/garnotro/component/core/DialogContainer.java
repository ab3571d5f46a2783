/*
 * Builds a full-screen dialog layer for an activity and hands it to DialogManager to show or
 * dismiss. The constructor stacks an overlay view and a content frame holding the component's view
 * inside a root FrameLayout, and it lifts the root above a visible navigation bar for bottom
 * dialogs. It then links the whole component tree to this container. The back key and overlay
 * clicks route dismissal through DialogManager, and compareTo orders containers by priority.
 */
package com.garnotro.component.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.garnotro.DialogManager;
import com.garnotro.animation.DialogAnimator;
import com.garnotro.view.ShowHideListener;

import java.lang.reflect.Method;

/**
 * Dialog容器
 */
public class DialogContainer implements Comparable<DialogContainer> {
    private DialogAnimator animator;
    private View overlay;
    private RoundFrameLayout contentLayout;
    private FrameLayout rootLayout;
    private boolean cancelable = true;
    private Activity activity;
    private int priority = 0;
    private boolean atBottom = false;
    private int cornerRadius;
    private int backgroundColor = Color.WHITE;
    private ShowHideListener showHideListener;
    private int horizontalMargin = -1;
    private int gravity;
    private boolean consumeBack = false;

    /**
     * Looks up the system navigation bar background view in the decor view and reports true only
     * when that view exists and is visible; any exception gives false.
     */
    private boolean hasNavigationBar() {
        try {
            int resourceID = getActivity().getResources().getIdentifier(
                    "navigationBarBackground",
                    "id", "android");
            if (resourceID == -1) {
                return false;
            }
            View view = getActivity().getWindow().getDecorView().findViewById(resourceID);
            if (view != null) {
                if (view.getVisibility() == View.VISIBLE) {
                    return true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }


    public DialogContainer(final Activity activity, DialogComponent component, boolean dim,
                           final boolean dismissOnOverlayClick, boolean roundCorners, int gravity,
                           int priority, boolean cancelable, DialogAnimator animator,
                           boolean atBottom, int cornerRadius, int horizontalMargin, int backgroundColor, ShowHideListener showHideListener) {

        this.activity = activity;
        this.priority = priority;
        this.animator = animator;
        this.cancelable = cancelable;
        this.atBottom = atBottom;
        this.cornerRadius = cornerRadius;
        this.horizontalMargin = horizontalMargin;
        this.backgroundColor = backgroundColor;
        this.gravity = gravity;
        this.showHideListener = showHideListener;


        rootLayout = new FrameLayout(activity) {

            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                // Back dismisses through DialogManager only when cancelable; the event is still
                // dispatched afterward unless consumeBack swallows it below.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && DialogContainer.this.cancelable) {
                    DialogManager.getInstance().dismiss(DialogContainer.this);
                }
                // With consumeBack, only the back key is reported as handled; other keys go
                // through the normal dispatch.
                if (consumeBack) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                    return super.dispatchKeyEvent(event);

                } else {
                    return super.dispatchKeyEvent(event);
                }
            }
        };

        // add margin for navigation bar
        ViewGroup.MarginLayoutParams rootFrame = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The mask test needs both BOTTOM bits: gravity BOTTOM|CENTER_HORIZONTAL (0x51) masks to
        // 0x50 and gets the margin, while CENTER (0x11) masks to 0x10 and does not.
        if (hasNavigationBar() && (this.atBottom || (this.gravity & Gravity.BOTTOM) == Gravity.BOTTOM)) {
            rootFrame.bottomMargin = getNavigationBarHeight(getActivity());
        }
        rootLayout.setLayoutParams(rootFrame);

        overlay = new View(activity);
        ViewGroup.LayoutParams overFrame = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (dim) {
            // 添加半透明背景
            overlay.setBackgroundColor(Color.parseColor("#80000000"));
        } else {
            overlay.setBackgroundColor(Color.TRANSPARENT);
        }
        // The overlay is added first, so the content frame added later is drawn above it and
        // receives touches inside its own bounds.
        rootLayout.addView(overlay, overFrame);

        // 可以设置dialog的位置
        contentLayout = new RoundFrameLayout(activity);
        FrameLayout.LayoutParams wrapContentParams;
        // Bottom dialogs span the full width and ignore gravity and horizontalMargin; other
        // dialogs wrap their content and use the given gravity with side margins.
        if (this.atBottom) {
            wrapContentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            wrapContentParams.gravity = Gravity.BOTTOM;
        } else {
            wrapContentParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            float scale = activity.getResources().getDisplayMetrics().density;
            // horizontalMargin is in dp, with -1 meaning the 30dp default; at density 2.0 that
            // gives (int)(30*2.0+0.5) = 60 px on each side.
            int side = horizontalMargin == -1 ? 30 : horizontalMargin;
            int sideMarginPx = (int) (side * scale + 0.5f);
            wrapContentParams.setMargins(sideMarginPx, 0, sideMarginPx, 0);
            wrapContentParams.gravity = gravity;
        }

        contentLayout.setBackgroundColor(this.backgroundColor);
        // Without roundCorners the radius is forced to 0, and cornerRadius is ignored.
        if (!roundCorners) {
            contentLayout.setRadius(0);
        } else {
            contentLayout.setRadius(this.cornerRadius);
        }
        contentLayout.addView(component.getView(), component.createLayoutParams());
        contentLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // swallow clicks so they don't reach the overlay
            }
        });

        rootLayout.addView(contentLayout, wrapContentParams);
        overlay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clicks inside the content frame are swallowed by its own listener, so only taps
                // outside it reach this handler.
                if (dismissOnOverlayClick) {
                    DialogManager.getInstance().dismiss(DialogContainer.this);
                }
            }
        });

        attachComponent(component);
    }

    /**
     * Recursively sets this container on the component and on every nested child of
     * ContainerComponent parents, so any component in the tree can reach getContainer.
     */
    void attachComponent(DialogComponent component) {
        component.setContainer(this);
        if (component instanceof ContainerComponent) {
            for (DialogComponent c : ((ContainerComponent) component).getChildren()) {
                attachComponent(c);
            }
        }
    }

    public DialogAnimator getAnimator() {
        return animator;
    }

    public View getContentLayout() {
        return contentLayout;
    }

    public View getRootLayout() {
        return rootLayout;
    }

    public View getOverlay() {
        return overlay;
    }

    public int getPriority() {
        return priority;
    }

    public void show() {
        DialogManager.getInstance().show(this);
    }

    public Activity getActivity() {
        return activity;
    }

    public ShowHideListener getShowHideListener() {
        return showHideListener;
    }

    /**
     * Takes the real display height, read through a reflective call to getRealMetrics, and
     * subtracts the usable display height; for example, 2340 real and 2214 usable give 126. It
     * returns 0 if the reflection fails.
     */
    public static int getNavigationBarHeight(Context activity) {
        int naviHeight = 0;
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        int realH = 0;
        try {
            Class<?> displayClass = Class.forName("android.view.Display");
            Method method = displayClass.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, displayMetrics);
            realH = displayMetrics.heightPixels;
            naviHeight = realH - windowManager.getDefaultDisplay().getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return naviHeight;
    }

    public void dismiss() {
        DialogManager.getInstance().dismiss(this);
    }

    /**
     * Never returns 0: a higher priority sorts first, equal priorities put this container after
     * the other, and null sorts after this. For example, priorities 5 against 3 give -1, so the 5
     * comes first.
     */
    @Override
    public int compareTo(DialogContainer another) {
        if (another == null) {
            return -1;
        }
        return this.getPriority() <= another.getPriority() ? 1 : -1;
    }
}
