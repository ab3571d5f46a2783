/*
 * Starts MainActivity, the launcher screen, under different conditions and reads which activity it
 * starts next. Without a stored login it opens login, and after a login it opens home. A denied
 * phone-state permission leads to system settings, and a set firstRun flag leads to a restart
 * intent. Permission answers are delivered by hand through receiveResult, because Robolectric
 * records the permission request as an activity started for result.
 */
package com.ym.ecpark.sxia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.ym.ecpark.sxia.mvvm.view.activity.HomeActivity;
import com.ym.ecpark.sxia.mvvm.view.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The launcher screen routes by the stored login, and asks for a restart after a version change. */
public class StartTest extends AppTestBase {

    @Test
    public void withoutLoginOpensLogin() {
        MainActivity main = start(MainActivity.class, new Intent());
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // Routing to login also finishes the launcher screen.
        assertTrue(main.isFinishing());
    }

    @Test
    public void withValidLoginOpensHome() throws Exception {
        login("installer01", "Install@2024");
        MainActivity main = start(MainActivity.class, new Intent());
        assertEquals(HomeActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void deniedPermissionLeadsToSettings() {
        // With the permission denied, MainActivity asks for it, and Robolectric records that
        // request as an activity started for result.
        shadowOf(app()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity main = start(MainActivity.class, new Intent());
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        // The answer carries the same extras as the platform's permission result: a names array
        // and a results array of equal length, here one denied entry.
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.READ_PHONE_STATE})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_DENIED});
        // The request intent is passed back so the result matches the pending request.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, answer);
        // Idling the main looper runs the queued result handling, which shows the dialog read on
        // the next line.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The neutral button opens system settings and finishes the launcher screen.
        click(dialog.getButton(AlertDialog.BUTTON_NEUTRAL));
        assertEquals("android.settings.SETTINGS", nextStarted(main).getAction());
        assertTrue(main.isFinishing());
    }

    @Test
    public void versionChangeAsksForRestart() {
        // firstRun is a static flag set before start, so MainActivity takes the version-change
        // path.
        GlobalApplication.firstRun = true;
        MainActivity main = start(MainActivity.class, new Intent());
        assertEquals("应用数据更新完成，请重新手动启动", ShadowToast.getTextOfLatestToast());
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent restart = nextStarted(main);
        // Either a launcher-category intent or an explicit MainActivity component counts as the
        // restart.
        assertTrue(restart.hasCategory(Intent.CATEGORY_LAUNCHER) || MainActivity.class.getName().equals(restart.getComponent().getClassName()));
    }
}
