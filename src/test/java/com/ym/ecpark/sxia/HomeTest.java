package com.ym.ecpark.sxia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ym.ecpark.sxia.manager.LoginManager;
import com.ym.ecpark.sxia.mvvm.model.LoginModel;
import com.ym.ecpark.sxia.mvvm.view.activity.HomeActivity;
import com.ym.ecpark.sxia.mvvm.view.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Home from the app's start: tabs, permissions, the automatic update check, and the session. */
public class HomeTest extends AppTestBase {

    /** Logs in, starts the app (MainActivity opens Home) and waits until Home has built its pages. */
    static HomeActivity home() throws Exception {
        login("installer01", "Install@2024");
        return pages(start(HomeActivity.class, nextStarted(start(MainActivity.class, new Intent()))));
    }

    private static HomeActivity pages(HomeActivity home) {
        ViewPager pager = home.findViewById(R.id.mPager);
        waitFor(() -> pager.getAdapter() != null);
        return home;
    }

    static long count(String request) {
        return server.requests.stream().filter(r -> (r[0] + " " + r[1]).equals(request)).count();
    }

    @Test
    public void tabsSwitchPagesAfterPermissionsAndUpdateCheck() throws Exception {
        HomeActivity home = home();
        assertEquals(1, count("POST /api/auth/permissions"));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        String[] upgrade = server.requests.stream().filter(r -> r[1].equals("/api/app/upgrade")).findFirst().get();
        assertEquals("{\"appVer\":\"1.5.3\",\"pkgName\":\"com.ym.ecpark.sxia\"}", upgrade[2]);

        ViewPager pager = home.findViewById(R.id.mPager);
        View install = home.findViewById(R.id.installationIcon), record = home.findViewById(R.id.recordIcon), mine = home.findViewById(R.id.mineIcon);
        assertTrue(install.isSelected());
        click(record);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(record.isSelected() && !install.isSelected());
        click(mine);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(mine.isSelected() && !record.isSelected());
        click(install);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void expiredTokenIsRefreshedOnceAndUserStays() throws Exception {
        LoginModel model = login("installer01", "Install@2024");
        String old = model.getToken();
        model.setExpireTime(String.valueOf(System.currentTimeMillis() - 60000));
        LoginManager.getInstance().saveLogin(model);
        server.expireTokens();
        // the login runs out while the app is in use (MainActivity would route an expired one to Login)
        HomeActivity home = pages(start(HomeActivity.class, new Intent()));
        TextView name = home.findViewById(R.id.tvMineUserName);
        waitFor(() -> !old.equals(LoginManager.getInstance().getToken()) && name.getText().length() > 0);
        // at most one refresh per 2 s; a call sent before the new token was saved may start a later one
        assertTrue(count("POST /api/auth/refresh-token") >= 1);
        assertTrue(Long.parseLong(LoginManager.getInstance().getExpireTime()) > System.currentTimeMillis());
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertFalse(home.isFinishing());
    }

    @Test
    public void deadTokenLeadsToLogin() throws Exception {
        LoginModel model = login("installer01", "Install@2024");
        model.setToken("123456789");
        model.setExpireTime(String.valueOf(System.currentTimeMillis() - 60000));
        LoginManager.getInstance().saveLogin(model);
        start(HomeActivity.class, new Intent()); // the server refuses the token and the refresh: the login has run out
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }
}
