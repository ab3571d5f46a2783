/*
 * Lazily created singleton that reads, saves and clears the stored login through UserManager and
 * keeps no login state of its own. Each accessor fetches the model afresh and returns null when
 * none is stored. isLoginValid compares the stored expiry with the clock and clears the login once
 * it has passed. redirectToLoginIfExpired uses that check to open the login screen on the UI
 * thread.
 */
package com.ym.ecpark.sxia.manager;

import android.content.Intent;

import com.ym.ecpark.sxia.GlobalApplication;
import com.ym.ecpark.sxia.util.ThreadUtils;
import com.ym.ecpark.sxia.common.util.TimeUtils;
import com.ym.ecpark.sxia.util.UserManager;
import com.ym.ecpark.sxia.mvvm.model.LoginModel;
import com.ym.ecpark.sxia.mvvm.view.activity.LoginActivity;

public class LoginManager {
    private static LoginManager instance;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }
    
    /**
     * A null model is ignored, so it never overwrites or clears a stored login; clearLogin does
     * that.
     */
    public void saveLogin(LoginModel model) {
        if(model == null) {
            return;
        }
        UserManager.getInstance().saveLoginModel(model);
    }

    /**
     * Like the other getters below, returns null when no login is stored, otherwise the model's
     * field as saved.
     */
    public String getAccount() {
        LoginModel login = getLoginModel();
        if(login == null) {
            return null;
        }
        return login.getAccount();
    }

    public String getToken() {
        LoginModel login = getLoginModel();
        if(login == null) {
            return null;
        }
        return login.getToken();
    }

    public String getExpireTime() {
        LoginModel login = getLoginModel();
        if(login == null) {
            return null;
        }
        return login.getExpireTime();
    }

    public String getUserId() {
        LoginModel login = getLoginModel();
        if(login == null) {
            return null;
        }
        return login.getUserId();
    }

    public LoginModel getLoginModel() {
        return UserManager.getInstance().getLoginModel();
    }

    /**
     * 登录是否有效，已过期则清除登录信息
     */
    public boolean isLoginValid() {
        LoginModel model = UserManager.getInstance().getLoginModel();
        if(model == null) {
            return false;
        }
        // The login counts as expired only when now is strictly past the expiry: with expire 1000,
        // a clock reading of 1000 is still valid and 1001 clears the login.
        long expire = TimeUtils.parseToMillis(model.getExpireTime());
        if(System.currentTimeMillis() > expire) {
            UserManager.getInstance().clearLoginModel();
            return false;
        }
        return true;
    }

    /**
     * A missing login also counts as invalid, so this opens the login screen when nobody has
     * logged in as well.
     */
    public void redirectToLoginIfExpired() {
        if(!isLoginValid()) {
            ThreadUtils.runOnUiThread(2, new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(GlobalApplication.getInstance(), LoginActivity.class);
                    // started from the application context, so a new task is required
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    GlobalApplication.getInstance().startActivity(intent);
                }
            });
        }
    }

    public void clearLogin() {
        UserManager.getInstance().clearLoginModel();
    }
}
