// Stand-in for the Baidu search SDK's ReverseGeoCodeOption: the coordinate to look up (paging is accepted and unused).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    LatLng location;

    public ReverseGeoCodeOption location(LatLng l) { location = l; return this; }
    public ReverseGeoCodeOption pageNum(int n) { return this; }
    public ReverseGeoCodeOption pageSize(int n) { return this; }
}
