// Stand-in for the Baidu map SDK's MyLocationData (the "my location" dot on the map) and its Builder.
package com.baidu.mapapi.map;

public class MyLocationData {
    public final double latitude, longitude;
    public final float direction;

    MyLocationData(Builder b) { latitude = b.lat; longitude = b.lng; direction = b.dir; }

    /**
     * Only direction and position are kept; the SDK builder also takes accuracy and speed.
     */
    public static class Builder {
        double lat, lng;
        float dir;

        public Builder direction(float d) { dir = d; return this; }
        public Builder latitude(double v) { lat = v; return this; }
        public Builder longitude(double v) { lng = v; return this; }
        public MyLocationData build() { return new MyLocationData(this); }
    }
}
