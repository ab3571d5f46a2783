/*
 * Starts the app the way a launcher would. It resolves this package's MAIN/LAUNCHER activity,
 * starts it, and if that activity starts another one, starts that one too. It then prints the
 * visible view tree with ids, text and bounds, and renders the decor view into target/launch.png.
 * Native graphics mode lets the drawing produce real pixels.
 */
package com.ym.ecpark.sxia;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): runs the manifest's launcher activity against the stand-in server,
 * follows the activity it opens, prints that screen's views and writes target/launch.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp extends AppTestBase {

    @Test
    public void launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        // get(0) takes the first resolved activity; if no launcher entry resolves, it throws.
        ResolveInfo info = app().getPackageManager().queryIntentActivities(main, 0).get(0);
        Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = start(cls, main);
        System.out.println("Started " + cls.getName());
        // The condition is already true, so this call only gives waitFor its chance to process
        // pending work before the next step.
        waitFor(() -> true);
        // Only one hop is followed; an activity started by the second screen is not started.
        Intent next = nextStarted(activity);
        if (next != null) {
            Class<? extends Activity> nextCls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = start(nextCls, next);
            System.out.println("Then " + nextCls.getName());
            waitFor(() -> true);
        }
        View root = activity.getWindow().getDecorView();
        print(root, "");
        // The bitmap takes the decor view's laid-out size; a width or height of zero would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/launch.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot " + png.getAbsolutePath() + " " + root.getWidth() + "x" + root.getHeight());
    }

    private static void print(View view, String indent) {
        // Views that are not VISIBLE are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        try {
            // Only positive ids are looked up by name; if the resource lookup fails, the raw
            // number is printed instead.
            id = view.getId() > 0 ? " id=" + view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (RuntimeException e) {
            id = " id=" + view.getId();
        }
        // Only TextView and its subclasses print text, quoted so that empty and blank text stay
        // visible.
        String text = view instanceof TextView ? " text=\"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getName() + id + text + " [" + view.getLeft() + "," + view.getTop() + "," + view.getWidth() + "x" + view.getHeight() + "]");
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
