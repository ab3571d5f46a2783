/*
 * Exercises the Mine tab of the home screen, using home and count from HomeTest; mine taps the tab
 * icon and returns the MineFragment's view. The tests check the profile text after its load and
 * the change-password form against the server's stored password. They also check the logout
 * confirmation with its request count, and the update check under three server app settings: up to
 * date, optional and forced. The last test also checks which Home owns the loading dialog of each
 * check.
 */
package com.ym.ecpark.sxia;

import static com.ym.ecpark.sxia.HomeTest.count;
import static com.ym.ecpark.sxia.HomeTest.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.function.IntFunction;

import com.ym.ecpark.sxia.manager.LoginManager;
import com.ym.ecpark.sxia.mvvm.view.activity.EditPasswordActivity;
import com.ym.ecpark.sxia.mvvm.view.activity.HomeActivity;
import com.ym.ecpark.sxia.mvvm.view.activity.LoginActivity;
import com.ym.ecpark.sxia.mvvm.view.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab: profile and version, change password, log out, check for update. */
public class MineTest extends AppTestBase {

    private static View mine(HomeActivity home) {
        click(home.findViewById(R.id.mineIcon));
        // get() throws if no MineFragment is attached after the icon click.
        return home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MineFragment).findFirst().get().getView();
    }

    @Test
    public void showsProfileAndVersion() throws Exception {
        View mine = mine(home());
        TextView name = mine.findViewById(R.id.tvMineUserName);
        // The profile fields stay empty until the user data arrives, so the test waits for
        // non-empty text.
        waitFor(() -> name.getText().length() > 0);
        assertEquals("张伟", name.getText().toString());
        assertEquals("深圳市鹏程车联科技有限公司", ((TextView) mine.findViewById(R.id.tvMineCompany)).getText().toString());
        assertEquals("V1.5.3", ((TextView) mine.findViewById(R.id.tvFmMineVersion)).getText().toString());
    }

    @Test
    public void changePassword() throws Exception {
        HomeActivity home = home();
        click(mine(home).findViewById(R.id.btnMineEditPw));
        EditPasswordActivity edit = start(EditPasswordActivity.class, nextStarted(home));
        ViewGroup form = (ViewGroup) ((ViewGroup) edit.findViewById(android.R.id.content)).getChildAt(0);
        // Each form row is a ViewGroup whose second child is the input; rows 1, 2 and 3 take the
        // old password, the new one and its repeat.
        IntFunction<EditText> field = row -> (EditText) ((ViewGroup) form.getChildAt(row)).getChildAt(1);
        View submit = byText(form, "确认修改");
        field.apply(1).setText("Wrong@2024");
        field.apply(2).setText("NewPass@2025");
        field.apply(3).setText("NewPass@2025");
        // The test waits until the submit button is enabled, because clicking a disabled view
        // would not submit.
        waitFor(submit::isEnabled);
        click(submit);
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected old password leaves the screen open and starts no activity.
        assertNull(nextStarted(edit));

        // Only the old password changes; the new and repeat fields keep their values for the
        // second submit.
        field.apply(1).setText("Install@2024");
        click(submit);
        waitFor(edit::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStarted(edit).getComponent().getClassName());
        // The server now holds the new password and a fresh login with it succeeds, so the change
        // reached the server.
        assertTrue(server.passwordMatches("installer01", "NewPass@2025"));
        assertTrue(login("installer01", "NewPass@2025").isSuccess());
    }

    @Test
    public void logOutAfterConfirm() throws Exception {
        HomeActivity home = home();
        View logout = mine(home).findViewById(R.id.btnMineLogout);
        ViewGroup decor = (ViewGroup) home.getWindow().getDecorView();
        click(logout);
        // The confirmation is added as the last child of the decor view rather than as a Dialog,
        // so it is looked up there.
        View dialog = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(byText(dialog, "确定要退出登录吗？") != null);
        click(byText(dialog, "取消"));
        waitFor(() -> byText(decor, "确定要退出登录吗？") == null);
        // Cancelling must send no logout request; count tallies the server's requests by method
        // and path.
        assertEquals(0, count("POST /api/auth/logout"));
        assertFalse(home.isFinishing());

        click(logout);
        // The second confirmation is a new view, so it is found again as the last decor child.
        click(byText(decor.getChildAt(decor.getChildCount() - 1), "确定"));
        waitFor(home::isFinishing);
        assertEquals(1, count("POST /api/auth/logout"));
        assertNull(LoginManager.getInstance().getLoginModel());
        assertEquals(LoginActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void checkForUpdate() throws Exception {
        // When the server version equals the app's shown version, the check ends with an
        // up-to-date toast.
        server.app().addProperty("version", "1.5.3");
        HomeActivity home = home();
        View update = mine(home).findViewById(R.id.btnMineUpdate);
        click(update);
        waitFor(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // optional: two buttons, the download URL in a browser
        server.app().addProperty("version", "1.6.0");
        // offered clicks update and returns the prompt that appears after the loading dialog.
        AlertDialog optional = offered(update);
        assertTrue(optional.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        click(optional.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent open = nextStarted(home);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // An optional update opens the apk URL under the server's base URL with ACTION_VIEW.
        assertEquals(server.baseUrl() + "files/app-1.6.0.apk", open.getDataString());

        // forced: no way out but the update, here in the market
        server.app().addProperty("minVersion", "1.6.0");
        // Raising minVersion to the offered version makes the prompt forced, and download type 1
        // switches the target to the market link.
        server.app().addProperty("downloadType", 1);
        AlertDialog forced = offered(update);
        assertFalse(shadowOf(forced).isCancelable());
        assertFalse(forced.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        click(forced.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("market://details?id=com.ym.ecpark.sxia", nextStarted(home).getDataString());

        // the same Home reuses its one loading dialog for every check
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog).distinct().count());

        // Home closed and opened again: the loading of the next check belongs to the new Home
        home.finish();
        HomeActivity again = start(HomeActivity.class, new Intent());
        waitFor(() -> ((ViewPager) again.findViewById(R.id.mPager)).getAdapter() != null);
        click(mine(again).findViewById(R.id.btnMineUpdate));
        // reduce((a, b) -> b) keeps the last ProgressDialog shown, which belongs to the check
        // started from the new Home.
        Dialog loading = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog).reduce((a, b) -> b).get();
        // The dialog's context is a wrapper, and its base context must be the new activity, not
        // the finished one.
        assertSame(again, ((ContextWrapper) loading.getContext()).getBaseContext());
    }

    private static AlertDialog offered(View update) {
        // The dialog from before the click is kept so the wait can tell that a new one has
        // appeared.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        click(update);
        // ProgressDialog extends AlertDialog, so without the type check the loading dialog would
        // end the wait before the prompt appears.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The prompt's message is the server's content property, unchanged.
        assertEquals(server.app().get("content").getAsString(), shadowOf(dialog).getMessage().toString());
        return dialog;
    }
}
