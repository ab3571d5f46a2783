// Stand-in for the Baidu search SDK's GeoCoder (no map server can be reached): a reverse lookup answers the listener, posted on the
// main looper, with an address text naming the coordinates it was given, e.g. "lat 22.54321, lng 114.05432".
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

public class GeoCoder {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    public static GeoCoder newInstance() { return new GeoCoder(); }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener l) { listener = l; }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.location == null) return false;
        final ReverseGeoCodeResult r = new ReverseGeoCodeResult(String.format(Locale.US, "lat %.5f, lng %.5f",
                option.location.latitude, option.location.longitude));
        main.post(() -> { if (!destroyed && listener != null) listener.onGetReverseGeoCodeResult(r); });
        return true;
    }

    public void destroy() { destroyed = true; listener = null; }
}
