/*
 * Implements the permission-request source over a plain Context. It returns that context, starts
 * an intent for a result only when the context is an Activity (otherwise it starts it as a new
 * task, where no result comes back), and answers whether to show a permission rationale, which is
 * always false below API 23.
 */
package com.yanzhenjie.permission.l;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.reflect.Method;

public class a extends b {

    private Context a;

    public a(Context context) {
        this.a = context;
    }

    @Override
    public Context a() {
        return a;
    }

    @Override
    public void a(Intent intent, int requestCode) {
        if (a instanceof Activity) {
            ((Activity) a).startActivityForResult(intent, requestCode);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            a.startActivity(intent);
        }
    }

    @Override
    public boolean a(String permission) {
        if (Build.VERSION.SDK_INT < 23) {
            return false;
        }
        if(a instanceof Activity){
            return ((Activity)a).shouldShowRequestPermissionRationale(permission);
        }else{
            //otherContext
            PackageManager pm = a.getPackageManager();
            Method m = null;
            try {
                // A non-Activity context has no rationale method, so the PackageManager's method
                // is looked up by reflection; any exception along the way yields false.
                m = pm.getClass().getMethod("shouldShowRequestPermissionRationale", String.class);
                if (!m.isAccessible()) {
                    m.setAccessible(true);
                }
                return (boolean)m.invoke(pm, permission);
            } catch (Exception e) {
                return false;
            }
        }
    }

}
