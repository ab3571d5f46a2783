// Stand-in for the Baidu map SDK's SDKInitializer (the real SDK is native and not served): nothing needs initialising here.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) { }
}
