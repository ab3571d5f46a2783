/*
 * Collects the three password inputs into the binding's TerminalInfo model and submits a password
 * change. Each TextWatcher copies its field into a model property: the old password into carModel,
 * the new one into plateNo and the confirmation into team. changePassword compares team with
 * plateNo. When they match, it sends the logged-in user's id, the encrypted carModel and the
 * encrypted team in ApiMember.passwordKeys order, and reports the outcome through the
 * ResultCallback.
 */
package com.ym.ecpark.sxia.mvvm.viewmodel;

import android.text.Editable;
import android.text.TextWatcher;

import com.ym.ecpark.sxia.api.ApiMember;
import com.ym.ecpark.sxia.binding.SimpleFormBinding;
import com.ym.ecpark.sxia.g.callback.ResultCallback;
import com.ym.ecpark.sxia.json.HttpClient;
import com.ym.ecpark.sxia.commons.http.respone.BaseResponse;
import com.ym.ecpark.sxia.mvvm.model.LoginModel;
import com.ym.ecpark.sxia.mvvm.view.activity.model.TerminalInfo;
import com.ym.ecpark.sxia.util.CryptoUtil;
import com.ym.ecpark.sxia.util.ToastUtils;
import com.ym.ecpark.sxia.util.UserManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PasswordViewModel {
    private SimpleFormBinding view;
    private ResultCallback callback;

    public PasswordViewModel(ResultCallback callback, SimpleFormBinding view) {
        this.view = view;
        this.callback = callback;
    }

    /**
     * On every edit the whole current text is copied, so the model always holds the latest value.
     * view and its model must be set before typing starts.
     */
    public TextWatcher oldPasswordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            view.getModel().setCarModel(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {}
    };

    public TextWatcher newPasswordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            view.getModel().setPlateNo(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {}
    };

    public TextWatcher confirmPasswordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            view.getModel().setTeam(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {}
    };

    public void changePassword(TerminalInfo password) {
        LoginModel loginModel = UserManager.getInstance().getLoginModel();
        // With no logged-in user the method returns silently, with no toast and no callback.
        if (loginModel == null) return;
        // getTeam must be non-null, otherwise equals throws. For example, new "abc" and confirm
        // "abd" only toast and send no request.
        if (password.getTeam().equals(password.getPlateNo())) {
            HttpClient.getInstance().createService(ApiMember.class).editPassword(HttpClient.buildJsonParams(ApiMember.passwordKeys, loginModel.getUserId(), CryptoUtil.encrypt(password.getCarModel()), CryptoUtil.encrypt(password.getTeam()))).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    // A missing body reaches neither onSuccess nor onError.
                    if(response.body() != null) {
                        if(response.body().isSuccess()) {
                            callback.onSuccess(response.body());
                        } else {
                            callback.onError(response.body().getMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    // Any transport failure maps to one fixed network message, whatever the
                    // throwable holds.
                    callback.onError("网络不给力，请稍后再试");
                }
            });
        } else {
            ToastUtils.showToast("新密码二次确认不一致，请重新输入");
        }
    }
}
