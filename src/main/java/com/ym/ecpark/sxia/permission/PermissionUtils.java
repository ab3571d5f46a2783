/*
 * Asks for phone state, location and storage permissions in one request and reduces the
 * per-permission results to a single granted-or-denied callback.
 */
package com.ym.ecpark.sxia.permission;

import android.Manifest;
import android.app.Activity;

import com.peltanor.GrantResult;
import com.peltanor.PermissionGroup;
import com.peltanor.PermissionListener;
import com.peltanor.PermissionRequest;

import java.util.Map;

public class PermissionUtils {

    public static void requestPhoneStatePermission(final Activity activity, final PermissionCallback callback) {
        // Throws only when both arguments are null; with just one of them null the request still
        // goes ahead.
        if(activity == null && callback == null){
            throw new RuntimeException("the activity or listener is not be null!!");
        }
        PermissionRequest request = PermissionRequest.with(activity);
        request.permissions(new String[]{Manifest.permission.READ_PHONE_STATE});
        request.permissions(PermissionGroup.LOCATION);
        request.permissions(PermissionGroup.STORAGE);
        request.request(new PermissionListener() {
                    @Override
                    public void onResult(Map<String, GrantResult> results) {
                        if(results != null && activity != null){
                            for (Map.Entry<String, GrantResult> entry : results.entrySet()) {
                                // The first denied entry found is reported and ends the check, so
                                // onGranted runs only when no entry is DENIED.
                                if(entry.getValue() == GrantResult.DENIED){
                                    if(callback != null)callback.onDenied(entry.getKey());
                                    return;
                                }
                            }
                            if(callback != null)callback.onGranted(results);
                        }else{
                            // Null results, or a null activity, are reported as a denial with an
                            // empty permission name.
                            if(callback != null)callback.onDenied("");
                        }
                    }

                    @Override
                    public void onDenied(String permission) {
                        if(callback != null)callback.onDenied(permission);
                    }
                });
    }

    public interface PermissionCallback {
        void onDenied(String permission);
        void onGranted(Map<String, GrantResult> permissions);
    }
}
