/*
 * Collects permission names, then request() splits them into held, pending and at-once-denied,
 * seeding one result map. Pending names travel with that map and the listener into a headless
 * fragment, which asks the system and merges the answers into the same map before calling back.
 * The map keeps insertion order, so held or denied names come first in list order and answered
 * ones follow.
 */
package com.peltanor;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Runtime permission request: with(activity).permissions(...).request(listener). Permissions already
 * held are reported as GRANT at once; the rest are asked through a headless fragment, and the
 * listener gets one result per permission after the user answers.
 */
public class PermissionRequest {
    private static final String TAG = "com.peltanor.request";
    private static final int REQUEST_CODE = 0x5e;

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private PermissionRequest(Activity activity) {
        this.activity = activity;
    }

    public static PermissionRequest with(Activity activity) {
        return new PermissionRequest(activity);
    }

    /**
     * Appends to earlier calls; a name given twice stays twice in the list but ends up as one map
     * entry.
     */
    public PermissionRequest permissions(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /**
     * Starts the request. Throws if a permission is not declared in the manifest.
     */
    public void request(PermissionListener listener) {
        PermissionChecks.checkPermissions(activity, permissions);
        Map<String, GrantResult> results = new LinkedHashMap<>();
        List<String> pending = new ArrayList<>();
        for (String permission : permissions) {
            // Checks this process's own pid and uid, so it reports what the app already holds.
            if (activity.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED) {
                results.put(permission, GrantResult.GRANT);
            } else if (PermissionChecks.isMarshmallow()) {
                pending.add(permission);
            } else {
                results.put(permission, GrantResult.DENIED);
            }
        }
        // With nothing to ask, the listener is called synchronously, before request() returns.
        if (pending.isEmpty()) {
            listener.onResult(results);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.pending = pending.toArray(new String[0]);
        fragment.results = results;
        fragment.listener = listener;
        // commitAllowingStateLoss lets the request start even after the activity has saved its
        // state; the fragment's onCreate then asks for the pending permissions.
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    /**
     * Asks for the pending permissions once it is attached, then removes itself.
     */
    public static class RequestFragment extends Fragment {
        String[] pending;
        Map<String, GrantResult> results;
        PermissionListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (listener == null) {
                // recreated after the process was killed: the listener is gone
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(pending, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Other request codes are ignored, and so is any callback that arrives after the
            // listener was used or lost, so the listener fires at most once.
            if (requestCode != REQUEST_CODE || listener == null) {
                return;
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // The listener is cleared before it is called, so a repeated delivery stops at the
            // guard above.
            PermissionListener callback = listener;
            listener = null;
            // An empty grant array means no answer came back; the first pending name goes to
            // onDenied.
            if (grantResults.length == 0) {
                callback.onDenied(pending[0]);
                return;
            }
            // Names are taken from the system's array and paired with grantResults by index, so
            // both arrays are assumed to be the same length.
            for (int i = 0; i < permissions.length; i++) {
                results.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED ? GrantResult.GRANT : GrantResult.DENIED);
            }
            callback.onResult(results);
        }
    }
}
