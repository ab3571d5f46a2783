/*
 * Both public methods turn a string into a Uri and pass it to open, which sends one ACTION_VIEW
 * intent and catches the case where no app can handle it.
 */
package com.ym.ecpark.sxia.common.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class IntentUtils {

    /**
     * Opens the app store page of the package.
     */
    public static void openMarket(Context context, String packageName) {
        // packageName is appended as is, without encoding.
        open(context, Uri.parse("market://details?id=" + packageName));
    }

    /**
     * Opens the url in a browser.
     */
    public static void openUrl(Context context, String url) {
        open(context, Uri.parse(url));
    }

    /**
     * Nothing happens when no installed app can open the uri.
     */
    private static void open(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            // A context that is not an Activity needs the new-task flag to start an activity; an
            // Activity starts the intent in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
