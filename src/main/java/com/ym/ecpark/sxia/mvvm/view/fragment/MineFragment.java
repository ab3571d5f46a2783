/*
 * Shows the signed-in user's profile screen. initViews writes the app version and requests the
 * user's name and service provider for the stored account. Three buttons open password editing,
 * confirm and perform logout, or check for updates. The network calls use Retrofit's enqueue, so
 * their results arrive later in callbacks that write the bound text views. A confirmed logout
 * clears the stored login and replaces the host activity with the login screen.
 */
package com.ym.ecpark.sxia.mvvm.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garnotro.component.core.DialogContainer;
import com.garnotro.view.ButtonPanel;
import com.ym.ecpark.sxia.R;
import com.ym.ecpark.sxia.api.ApiMember;
import com.ym.ecpark.sxia.commons.http.respone.BaseResponse;
import com.ym.ecpark.sxia.json.HttpClient;
import com.ym.ecpark.sxia.util.DialogBuilder;
import com.ym.ecpark.sxia.util.NetworkUtils;
import com.ym.ecpark.sxia.util.ToastUtils;
import com.ym.ecpark.sxia.util.UserManager;
import com.ym.ecpark.sxia.manager.LoginManager;
import com.ym.ecpark.sxia.manager.UpdateManager;
import com.ym.ecpark.sxia.mvvm.model.UserInfoResponse;
import com.ym.ecpark.sxia.mvvm.view.activity.EditPasswordActivity;
import com.ym.ecpark.sxia.mvvm.view.activity.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MineFragment extends BaseFragment {

    @BindView(R.id.tvMineUserName)
    TextView mUserNameTv;
    @BindView(R.id.tvMineCompany)
    TextView mCompanyTv;
    @BindView(R.id.tvFmMineVersion)
    TextView tvFmMineVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews() {
        // The version comes first because it needs no network; the user info fills in later, when
        // its request returns.
        showVersion();
        loadUserInfo();
    }

    private void loadUserInfo() {
        ApiMember service = HttpClient.getInstance().createService(ApiMember.class);
        // With no saved login there is no account to ask about, so the name and company keep
        // whatever they already show.
        if (UserManager.getInstance().getLoginModel() == null) {
            return;
        }
        Call<UserInfoResponse> userInfoCall = service.getUserInfo(UserManager.getInstance().getLoginModel().getAccount());
        userInfoCall.enqueue(new Callback<UserInfoResponse>() {
            @Override
            public void onResponse(Call<UserInfoResponse> call, Response<UserInfoResponse> response) {
                // Only a body whose own success flag is set updates the text; any other reply
                // leaves the text as it is.
                if (response.body() != null && response.body().isSuccess()) {
                    mUserNameTv.setText(response.body().getName());
                    mCompanyTv.setText(response.body().getServiceProvider());
                }
            }

            // A failed request is ignored, and the fields stay unchanged.
            @Override
            public void onFailure(Call<UserInfoResponse> call, Throwable t) {

            }
        });
    }

    @OnClick({R.id.btnMineEditPw, R.id.btnMineLogout, R.id.btnMineUpdate})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnMineEditPw:
                if (getActivity() == null) {
                    return;
                }

                Intent intent = new Intent(getActivity(), EditPasswordActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.btnMineLogout:
                // The builder receives setCancelable(false). Only OK leads to logout; cancel just
                // dismisses the dialog.
                DialogBuilder builder = DialogBuilder.with(getActivity());
                builder.setTitle(getString(R.string.dialog_title_tips_logout));

                builder.setCancelable(false);

                builder.setButtonListener(new ButtonPanel.ButtonListener() {
                    @Override
                    public void onCancel(DialogContainer container, View view) {
                        container.dismiss();
                    }

                    @Override
                    public void onOk(DialogContainer container, View view) {
                        // logout only enqueues the request, so the dialog closes before the server
                        // answers.
                        logout();
                        container.dismiss();
                    }
                });

                builder.build().show();

                break;
            case R.id.btnMineUpdate:
                UpdateManager.getInstance().checkUpdate(true);
                break;
        }
    }

    //退出登录
    private void logout() {
        ApiMember service =  HttpClient.getInstance().createService(ApiMember.class);
        Call<BaseResponse> logoutCall = service.logout();
        logoutCall.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Any response with a body counts as logged out, whatever its success flag says. A
                // null body or a failed call leaves the session in place; a failed call says why.
                if (response.body() != null) {
                    // The login is cleared before the attachment check, so the session ends even
                    // if the fragment has been detached by the time the reply arrives.
                    LoginManager.getInstance().clearLogin();
                    if (getActivity() == null) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                    // Finishing the host activity removes it from the back stack, so back from the
                    // login screen does not return here.
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                ToastUtils.showToast(t.getMessage());
            }
        });
    }


    private void showVersion() {
        // For a version name such as 1.2.0, the label reads V1.2.0.
        tvFmMineVersion.setText("V" + NetworkUtils.getVersionName(getContext()));
    }
}
