// Stand-in for the Baidu map SDK's MapView (the real one renders tiles natively): a FrameLayout whose first child draws a plain
// grid with the "my location" dot and the centre coordinates; children 1-3 are the logo, the zoom buttons and the scale, as in the SDK.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

public class MapView extends FrameLayout {
    private final BaiduMap map;
    private final TextView scale;
    private final View canvas;

    public MapView(Context context) { this(context, null); }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas = new View(context) {
            @Override protected void onDraw(Canvas c) {
                int w = getWidth(), h = getHeight(), step = 40 * (int) Math.max(1, getResources().getDisplayMetrics().density);
                c.drawColor(Color.rgb(242, 239, 233));
                p.setColor(Color.rgb(220, 216, 208));
                for (int x = 0; x < w; x += step) c.drawLine(x, 0, x, h, p);
                for (int y = 0; y < h; y += step) c.drawLine(0, y, w, y, p);
                MyLocationData d = map.myLocation;
                if (map.myLocationEnabled && d != null) {
                    double k = 256 * Math.pow(2, map.zoom) / 360;
                    float x = (float) (w / 2 + (d.longitude - map.target.longitude) * k);
                    float y = (float) (h / 2 + (merc(map.target.latitude) - merc(d.latitude)) * k);
                    p.setColor(Color.WHITE); c.drawCircle(x, y, 14, p);
                    p.setColor(Color.rgb(43, 133, 228)); c.drawCircle(x, y, 10, p);
                }
                p.setColor(Color.DKGRAY);
                p.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
                c.drawText(String.format(Locale.US, "%.5f, %.5f", map.target.latitude, map.target.longitude), 8, p.getTextSize() + 4, p);
            }
        };
        map = new BaiduMap(this::refresh);
        addView(canvas, new LayoutParams(-1, -1));
        addView(label(context, "Baidu地图"), new LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.START));
        LinearLayout zoom = new LinearLayout(context);
        zoom.setOrientation(LinearLayout.VERTICAL);
        zoom.addView(zoomButton(context, "+", 1));
        zoom.addView(zoomButton(context, "-", -1));
        addView(zoom, new LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END));
        addView(scale = label(context, ""), new LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        map.setMapStatus(MapStatusUpdateFactory.zoomTo(map.zoom));
    }

    private void refresh() {
        canvas.invalidate();
        scale.setText(String.format(Locale.US, "%.0f m", 156543.03 * 100 * Math.cos(Math.toRadians(map.target.latitude)) / Math.pow(2, map.zoom)));
    }

    private static double merc(double lat) { return Math.toDegrees(Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2))); }

    private static TextView label(Context c, String text) {
        TextView t = new TextView(c);
        t.setText(text);
        t.setTextColor(Color.DKGRAY);
        t.setPadding(8, 4, 8, 4);
        return t;
    }

    private TextView zoomButton(Context c, String text, final int delta) {
        TextView t = label(c, text);
        t.setTextSize(20);
        t.setBackgroundColor(Color.WHITE);
        t.setGravity(Gravity.CENTER);
        t.setOnClickListener(v -> map.setMapStatus(MapStatusUpdateFactory.zoomTo(map.zoom + delta)));
        return t;
    }

    public BaiduMap getMap() { return map; }

    /**
     * Only removes the children; the SDK's view also releases its native map here.
     */
    public void onDestroy() { removeAllViews(); }
}
