/*
 * Static helpers for permission work: SDK level tests, overlay and package-install permission
 * checks that pass on older releases, and a check that the given permissions are declared in the
 * app manifest.
 */
package com.peltanor;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import java.util.Arrays;
import java.util.List;

final class PermissionChecks {

  static boolean isMarshmallow() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
  }

  static boolean isOreo() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
  }

  @TargetApi(Build.VERSION_CODES.M)
  static boolean canDrawOverlays(Context context) {
    if (isMarshmallow()) {
      return Settings.canDrawOverlays(context);
    }
    return true;
  }

  static List<String> getRequestedPermissions(Context context) {
    PackageManager localPackageManager = context.getPackageManager();
    try {
      PackageInfo packageInfo = localPackageManager.getPackageInfo(context.getPackageName(),
          PackageManager.GET_PERMISSIONS);
      // Any exception during the lookup returns null rather than propagating.
      return Arrays.asList(packageInfo.requestedPermissions);
    } catch (Exception e) {
      return null;
    }
  }

  @TargetApi(Build.VERSION_CODES.O)
  static boolean canInstallPackages(Context context) {
    if (isOreo()) {
      return context.getPackageManager().canRequestPackageInstalls();
    }
    return true;
  }

  static void checkPermissions(Activity activity, List<String> permissions) {
    List<String> requestedPermissions = getRequestedPermissions(activity);
    // A failed lookup or an empty declaration list skips the check entirely rather than failing.
    if (requestedPermissions == null || requestedPermissions.size() == 0) {
      return;
    }
    for (String permission : permissions) {
      if (!requestedPermissions.contains(permission)) {
        // Stops at the first permission not declared in the manifest; for example, checking CAMERA
        // when only INTERNET is declared throws here.
        throw new RuntimeException("you must add this permission:" + permission + " to AndroidManifest");
      }
    }
  }
}
