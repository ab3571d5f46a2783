/*
 * Path checks and sharing of files. exists rejects a null or empty path before touching the file
 * system, and getUriForFile picks the uri scheme by platform version.
 */
package com.ym.ecpark.sxia.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUtils {

    public static boolean exists(String path) {
        return !StringUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * Length in bytes; 0 for a missing file.
     */
    public static long getFileSize(File file) {
        return file.length();
    }

    /**
     * A content:// uri from the app's file provider (authority package + ".fileProvider") from
     * Android 7 on, a file:// uri before.
     */
    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // FileProvider throws IllegalArgumentException when the file lies outside the paths
            // the provider declares.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        }
        return Uri.fromFile(file);
    }
}
