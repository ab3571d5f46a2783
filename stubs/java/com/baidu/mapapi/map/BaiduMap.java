// Stand-in for the Baidu map SDK's BaiduMap (map state of a MapView): centre, zoom and the "my location" dot; no tiles are rendered.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
    private final Runnable changed;
    boolean myLocationEnabled;
    MyLocationData myLocation;
    LatLng target = new LatLng(39.915, 116.404);
    float zoom = 12f;

    BaiduMap(Runnable changed) { this.changed = changed; }

    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; changed.run(); }

    public void setMyLocationData(MyLocationData data) { myLocation = data; changed.run(); }

    public void setMapStatus(MapStatusUpdate u) {
        if (u.target != null) target = u.target;
        if (u.zoom != null) zoom = Math.max(3f, Math.min(21f, u.zoom));
        changed.run();
    }

    /** No animation: the new status is applied at once. */
    public void animateMapStatus(MapStatusUpdate u) { setMapStatus(u); }
}
