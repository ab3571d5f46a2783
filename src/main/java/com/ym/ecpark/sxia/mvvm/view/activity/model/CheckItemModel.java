/*
 * Holds the account and password typed into the login form as a data-binding observable; each
 * setter stores the value and then notifies only its own binding id, so only views bound to that
 * field refresh.
 */
package com.ym.ecpark.sxia.mvvm.view.activity.model;

import androidx.databinding.BaseObservable;

/**
 * The login form. Each setter notifies the binding id that ClickableInputBinding observes (1 for
 * the password, 18 for the account).
 */
public class CheckItemModel extends BaseObservable {
    private String password;
    private String account;

    public String getPassword() {
        return password;
    }

    public String getAccount() {
        return account;
    }

    public void setPassword(String password) {
        this.password = password;
        notifyPropertyChanged(1);
    }

    public void setAccount(String account) {
        this.account = account;
        notifyPropertyChanged(18);
    }
}
