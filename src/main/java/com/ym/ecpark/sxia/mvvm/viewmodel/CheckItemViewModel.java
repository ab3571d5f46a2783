/*
 * Connects the login binding to the network: edits flow from the text watchers into the binding's
 * check item, and a click reads the item, sends one asynchronous login request and reports back
 * only through the LoginCallback. The binding and callback are fixed at construction and shared by
 * the watchers and the response handler.
 */
package com.ym.ecpark.sxia.mvvm.viewmodel;

import android.text.Editable;
import android.text.TextWatcher;

import com.ym.ecpark.sxia.api.ApiMember;
import com.ym.ecpark.sxia.binding.CheckableInputBinding;
import com.ym.ecpark.sxia.g.callback.LoginCallback;
import com.ym.ecpark.sxia.json.HttpClient;
import com.ym.ecpark.sxia.mvvm.model.LoginModel;
import com.ym.ecpark.sxia.mvvm.view.activity.model.CheckItemModel;
import com.ym.ecpark.sxia.util.CryptoUtil;
import com.ym.ecpark.sxia.util.UserManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The login form's view model: the watchers copy the typed text into the CheckItemModel, and the
 * next button posts account and encrypted password to the login endpoint.
 */
public class CheckItemViewModel {
    private final LoginCallback callback;
    private final CheckableInputBinding view;

    public CheckItemViewModel(LoginCallback callback, CheckableInputBinding view) {
        this.callback = callback;
        this.view = view;
    }

    public TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // s holds the whole current text, not just the change, so every keystroke overwrites
            // the stored password with the full field content and notifies the binding.
            view.getCheckItem().setPassword(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {}
    };

    public TextWatcher accountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            view.getCheckItem().setAccount(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {}
    };

    /**
     * The account is stored on success; the password only when the remember box is checked.
     */
    public void onNextClick(final CheckItemModel item) {
        // Captured at click time, so edits made while the request is in flight change neither what
        // is sent nor what is saved.
        final String account = item.getAccount();
        final String password = item.getPassword();
        HttpClient.getInstance().createService(ApiMember.class)
                .login(HttpClient.buildJsonParams(ApiMember.loginKeys, account, CryptoUtil.encrypt(password), "", "1"))
                .enqueue(new Callback<LoginModel>() {
                    @Override
                    public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                        LoginModel body = response.body();
                        // Retrofit leaves body() null for non-2xx responses, so an HTTP error gets
                        // the fixed fallback message, while a parsed reply with isSuccess false
                        // shows its own msg.
                        if (body != null && body.isSuccess()) {
                            // The remember box is read when the response arrives, not at click
                            // time.
                            UserManager.getInstance().saveAccount(account, view.checkBox.isChecked() ? password : null);
                            callback.onLoginSuccess(body);
                        } else {
                            callback.onLoginError(body != null ? body.getMsg() : "登录失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginModel> call, Throwable t) {
                        // Transport failures end here with a fixed message; the exception's text
                        // is not shown.
                        callback.onLoginError("网络异常，请稍后重试");
                    }
                });
    }
}
