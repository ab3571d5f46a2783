// Stand-in for the com.yami SDK's OverCameraView (a private SDK, not served): the tap-to-focus square drawn over the preview.
// startFocus sets the camera's focus area around the tap (when the camera has focus areas) and asks it to autofocus.
package com.yami.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.view.View;

import java.util.Collections;

public class OverCameraView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect;
    private boolean focusing;

    public OverCameraView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void startFocus(Camera camera, Camera.AutoFocusCallback callback, float x, float y) {
        float half = 36 * getResources().getDisplayMetrics().density;
        rect = new RectF(x - half, y - half, x + half, y + half);
        setFoucuing(true);
        try {
            Camera.Parameters p = camera.getParameters();
            if (p.getMaxNumFocusAreas() > 0 && getWidth() > 0 && getHeight() > 0) {
                int ax = (int) (x * 2000 / getWidth()) - 1000, ay = (int) (y * 2000 / getHeight()) - 1000;
                Rect area = new Rect(Math.max(-1000, ax - 100), Math.max(-1000, ay - 100), Math.min(1000, ax + 100), Math.min(1000, ay + 100));
                p.setFocusAreas(Collections.singletonList(new Camera.Area(area, 1000)));
                camera.setParameters(p);
            }
            camera.autoFocus(callback);
        } catch (RuntimeException e) {
            setFoucuing(false);
        }
    }

    public void setFoucuing(boolean focusing) { this.focusing = focusing; invalidate(); }

    public void hideFocusRect() { rect = null; invalidate(); }

    @Override
    protected void onDraw(Canvas c) {
        if (rect == null) return;
        paint.setColor(focusing ? Color.WHITE : Color.GREEN);
        c.drawRect(rect, paint);
    }
}
