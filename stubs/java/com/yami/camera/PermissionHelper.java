// Stand-in for the com.yami SDK's PermissionHelper (a private SDK, not served): runtime permissions for the camera screen.
// All granted: onGranted at once. Else they are asked through a headless fragment and the answer goes to onGranted/onDenied.
package com.yami.camera;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PermissionHelper {
    public interface Callback {
        void onGranted(Context context);

        void onDenied(Context context);
    }

    public static void request(Activity activity, Callback callback, String[]... groups) {
        List<String> all = new ArrayList<>();
        for (String[] g : groups) if (g != null) Collections.addAll(all, g);
        Asker asker = new Asker();
        asker.permissions = all.toArray(new String[0]);
        asker.callback = callback;
        if (granted(activity, asker.permissions)) callback.onGranted(activity);
        else activity.getFragmentManager().beginTransaction().add(asker, "yami-permission").commitAllowingStateLoss();
    }

    static boolean granted(Context c, String[] permissions) {
        for (String p : permissions) if (c.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) return false;
        return true;
    }

    public static class Asker extends Fragment {
        String[] permissions;
        Callback callback;

        @Override
        public void onCreate(Bundle state) {
            super.onCreate(state);
            if (permissions == null) getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            else requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            Activity a = getActivity();
            if (a != null && callback != null) {
                if (granted(a, permissions)) callback.onGranted(a);
                else callback.onDenied(a);
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
