/*
 * Base class for Robolectric tests of the app. Before every test it restarts the test API server,
 * points the app's API and command URLs at it through system properties, grants runtime
 * permissions, and resets the login and first-run state. Tests then drive the UI with start,
 * byText and click. They wait for network-backed results with waitFor, which keeps the main looper
 * turning while HTTP replies arrive on other threads. login goes through the app's own API
 * service, so the server sees a real login request.
 */
package com.ym.ecpark.sxia;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ym.ecpark.sxia.api.ApiMember;
import com.ym.ecpark.sxia.json.HttpClient;
import com.ym.ecpark.sxia.manager.LoginManager;
import com.ym.ecpark.sxia.mvvm.model.LoginModel;
import com.ym.ecpark.sxia.util.CryptoUtil;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.ApiServer;

/**
 * Starts a fresh stand-in API server (same port for the whole run, so the app's HTTP client keeps
 * its base URL) and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Shared with subclasses so that tests can inspect the logged requests and the terminal
     * records.
     */
    protected static ApiServer server;
    /**
     * Stays 0 until the first server has started, then keeps that server's port for every restart.
     */
    private static int port;

    @Before
    public void startServer() {
        // The previous test's server is stopped first so the port is free to bind again.
        if (server != null) {
            server.stop();
        }
        server = ApiServer.start(port);
        port = Integer.parseInt(server.baseUrl().replaceAll(".*:(\\d+)/$", "$1"));
        System.setProperty("sxia.api.url", server.baseUrl());
        System.setProperty("sxia.cmd.url", server.baseUrl() + "openApi/cmd/sendCommands.json");
        // Granted up front so that the app's permission checks pass without any prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A device has an ANDROID_ID (the update check sends it); Robolectric has none.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c0e2b7d4e11");
        // Each test starts logged out (the login cache outlives the previous test's app).
        LoginManager.getInstance().clearLogin();
        // The app has already run once at this version: no restart notice.
        GlobalApplication.firstRun = false;
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (HTTP replies arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // A deadline of 10 seconds of real time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Advances the main looper's clock by 50 ms, which runs delayed tasks due in that
            // span, then sleeps in real time so network threads can deliver.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last idle runs whatever the reply that satisfied the condition queued on the main
        // thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        // setup drives the activity through create, start, resume and visible before it is
        // returned.
        return controller.setup().get();
    }

    /** The next activity the given one started, or null. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Logs in on the stand-in server through the app's API and stores the login as the app does. */
    protected static LoginModel login(String account, String password) throws Exception {
        LoginModel model = HttpClient.getInstance().createService(ApiMember.class)
                .login(HttpClient.buildJsonParams(ApiMember.loginKeys, account, CryptoUtil.encrypt(password), "", "1"))
                .execute().body();
        LoginManager.getInstance().saveLogin(model);
        return model;
    }

    /** The first visible view whose text is the given one. */
    protected static <V extends View> V byText(View root, String text) {
        // isShown also requires every ancestor to be visible, so hidden copies of the same text
        // are skipped. The search is depth-first in child order.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (V) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = byText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static void click(View view) {
        view.performClick();
        // Idling runs whatever the click posted to the main thread before the test looks again.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
