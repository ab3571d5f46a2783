package com.ym.ecpark.sxia.mvvm.view.activity.model;

import androidx.databinding.BaseObservable;

/**
 * The login form: first holds the password, second the account. Each setter notifies the binding id
 * that ClickableInputBinding observes (1 for first, 18 for second).
 */
public class CheckItemModel extends BaseObservable {
    private String first;
    private String second;

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    public void setPassword(String password) {
        this.first = password;
        notifyPropertyChanged(1);
    }

    public void setAccount(String account) {
        this.second = account;
        notifyPropertyChanged(18);
    }
}
