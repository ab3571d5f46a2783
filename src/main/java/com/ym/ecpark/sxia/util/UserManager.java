/*
 * Persists the user's login and remembered credentials in one private preferences file, and also
 * keeps the login as an in-memory copy. getLoginModel reads the stored JSON once and then serves
 * that copy. saveLoginModel and clearLoginModel change the copy and the file together under the
 * instance lock, so within the process the two never disagree. Writes use apply, so the disk write
 * may finish after the call returns.
 */
package com.ym.ecpark.sxia.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ym.ecpark.sxia.GlobalApplication;
import com.ym.ecpark.sxia.mvvm.model.LoginModel;

/**
 * Stored user data in the "sxia_user" preferences: the login (token, expiry, user id), the
 * remembered account and password, and the last started app version.
 */
public class UserManager {
    private static final String PREFS = "sxia_user";
    private static final String KEY_LOGIN = "login_model";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_VERSION = "cached_version";

    private static UserManager instance;
    private LoginModel loginModel;

    /**
     * Created lazily; synchronized so that two threads cannot create two instances.
     */
    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /**
     * Looked up on every call rather than kept; the framework returns the same preferences object
     * for the same name.
     */
    private SharedPreferences prefs() {
        return GlobalApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getCachedVersion() {
        // Stays an empty string until setCachedVersion has been called once.
        return prefs().getString(KEY_VERSION, "");
    }

    public void setCachedVersion(String version) {
        prefs().edit().putString(KEY_VERSION, version).apply();
    }

    /**
     * The stored login, or null when nobody is logged in.
     */
    public synchronized LoginModel getLoginModel() {
        if (loginModel == null) {
            String json = prefs().getString(KEY_LOGIN, null);
            // With no stored entry the copy stays null, so the next call reads the preferences
            // again.
            loginModel = json == null ? null : new Gson().fromJson(json, LoginModel.class);
        }
        return loginModel;
    }

    public synchronized void saveLoginModel(LoginModel model) {
        // Memory is updated first, so a read right after this call sees the model even before
        // apply has written it.
        loginModel = model;
        prefs().edit().putString(KEY_LOGIN, new Gson().toJson(model)).apply();
    }

    public synchronized void clearLoginModel() {
        loginModel = null;
        prefs().edit().remove(KEY_LOGIN).apply();
    }

    /**
     * Remembers the account; the password only when it is not null, otherwise a remembered one is
     * forgotten.
     */
    public void saveAccount(String account, String password) {
        // Account and password change in one edit and are applied together.
        SharedPreferences.Editor editor = prefs().edit().putString(KEY_ACCOUNT, account);
        if (password == null) {
            editor.remove(KEY_PASSWORD);
        } else {
            editor.putString(KEY_PASSWORD, password);
        }
        editor.apply();
    }

    public String getAccount() {
        return prefs().getString(KEY_ACCOUNT, "");
    }

    public String getPassword() {
        // Empty when no password was ever remembered or saveAccount(account, null) dropped it.
        return prefs().getString(KEY_PASSWORD, "");
    }
}
