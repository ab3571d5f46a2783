/*
 * Reports a login result: the model on success, a message otherwise.
 */
package com.ym.ecpark.sxia.g.callback;

import com.ym.ecpark.sxia.mvvm.model.LoginModel;

public interface LoginCallback {
    void onLoginSuccess(LoginModel loginModel);
    void onLoginError(String msg);
}
