// Stand-in for bga-qrcode's ScanBoxView: the scan frame drawn over the preview (a square rectWidth wide, topOffset from the top,
// centred horizontally, the rest dimmed).
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class ScanBoxView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int topOffset, rectWidth;

    /**
     * The sizes are fixed, no layout attributes are read and no scan line is animated, unlike the
     * library's configurable box.
     */
    public ScanBoxView(Context context) {
        super(context);
        float d = getResources().getDisplayMetrics().density;
        topOffset = (int) (90 * d);
        rectWidth = (int) (200 * d);
    }

    public int getTopOffset() { return topOffset; }

    public int getRectWidth() { return rectWidth; }

    @Override
    protected void onDraw(Canvas c) {
        int l = (getWidth() - rectWidth) / 2, t = topOffset, r = l + rectWidth, b = t + rectWidth, k = rectWidth / 10;
        paint.setColor(0x66000000);
        c.drawRect(0, 0, getWidth(), t, paint);
        c.drawRect(0, b, getWidth(), getHeight(), paint);
        c.drawRect(0, t, l, b, paint);
        c.drawRect(r, t, getWidth(), b, paint);
        paint.setColor(Color.GREEN);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        float[] corners = {l, t, l + k, t, l, t, l, t + k, r, t, r - k, t, r, t, r, t + k,
                l, b, l + k, b, l, b, l, b - k, r, b, r - k, b, r, b, r, b - k};
        c.drawLines(corners, paint);
    }
}
