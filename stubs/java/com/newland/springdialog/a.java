// A small replacement of the springdialog library's spring animation (its shortened names a / a(View) / a(float, float)
// are the ones the app calls), written for this app from its callers; not the library.
package com.newland.springdialog;

import android.view.View;

/** Spring "pop": the view grows from 80 % to full size and settles with a damped bounce. */
public final class a {
    private final View view;

    private a(View view) {
        this.view = view;
    }

    public static a a(View view) {
        return new a(view);
    }

    /** tension sets the bounce frequency (sqrt(tension) rad over the run), durationMs the run time. */
    public void a(float tension, float durationMs) {
        final double omega = Math.sqrt(tension);
        view.animate().cancel();
        view.setScaleX(0.8f);
        view.setScaleY(0.8f);
        view.animate().scaleX(1f).scaleY(1f).setDuration((long) durationMs)
                .setInterpolator(t -> t >= 1f ? 1f : (float) (1 - Math.exp(-5 * t) * Math.cos(omega * t)))
                .start();
    }
}
