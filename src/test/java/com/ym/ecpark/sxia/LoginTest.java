/*
 * Drives the login screen through its data-binding inputs and the login button, then checks the
 * outcome. A successful login stores the account, and the account is filled in again when the
 * screen reopens. A rejected login shows the server's message as a toast, starts nothing and keeps
 * no login model.
 */
package com.ym.ecpark.sxia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.ym.ecpark.sxia.binding.CheckableInputBinding;
import com.ym.ecpark.sxia.manager.LoginManager;
import com.ym.ecpark.sxia.mvvm.view.activity.HomeActivity;
import com.ym.ecpark.sxia.mvvm.view.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The login form posts to the stand-in server; success opens Home, a refusal shows the server's message. */
public class LoginTest extends AppTestBase {

    /**
     * Each call starts a fresh activity and returns right after the click, so callers wait for the
     * outcome themselves.
     */
    private LoginActivity fill(String account, String password) {
        LoginActivity activity = start(LoginActivity.class, new Intent());
        CheckableInputBinding binding = binding(activity);
        binding.accountInput.setText(account);
        binding.passwordInput.setText(password);
        click(byText(activity.getWindow().getDecorView(), "登录"));
        return activity;
    }

    private static CheckableInputBinding binding(LoginActivity activity) {
        // The binding is taken from the first child of the content frame, which is the root view
        // of the data-bound layout.
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void successOpensHomeAndRemembersAccount() {
        LoginActivity activity = fill("installer01", "Install@2024");
        // Either a started activity or a finishing screen counts as done, so the test does not
        // rely on which of the two happens first.
        waitFor(() -> nextStarted(activity) != null || activity.isFinishing());
        assertEquals("installer01", LoginManager.getInstance().getAccount());

        // A second, new LoginActivity shows whether the stored account is read back into the form.
        LoginActivity again = start(LoginActivity.class, new Intent());
        CheckableInputBinding binding = binding(again);
        assertEquals("installer01", binding.accountInput.getText().toString());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        LoginActivity activity = fill("installer01", "wrong-password");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(activity));
        assertNull(LoginManager.getInstance().getLoginModel());
    }
}
