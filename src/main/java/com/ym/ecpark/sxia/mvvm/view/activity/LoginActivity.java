/*
 * Login screen whose layout comes from data binding. setLayout creates the binding. initData
 * attaches a CheckItemViewModel and an empty CheckItemModel, moves the logo below the status bar
 * and refills the stored account and, if one is stored, the password. As the LoginCallback, it
 * saves a successful login, opens HomeActivity, tags crash reports with the user id and closes
 * itself; a failed login only shows the message.
 */
package com.ym.ecpark.sxia.mvvm.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.gyf.immersionbar.ImmersionBar;
import com.ym.ecpark.sxia.R;
import com.ym.ecpark.sxia.binding.CheckableInputBinding;
import com.ym.ecpark.sxia.crash.CrashReporter;
import com.ym.ecpark.sxia.util.DisplayUtils;
import com.ym.ecpark.sxia.util.ToastUtils;
import com.ym.ecpark.sxia.util.UserManager;
import com.ym.ecpark.sxia.manager.LoginManager;
import com.ym.ecpark.sxia.mvvm.model.LoginModel;
import com.ym.ecpark.sxia.mvvm.view.activity.model.CheckItemModel;
import com.ym.ecpark.sxia.mvvm.viewmodel.CheckItemViewModel;
import com.ym.ecpark.sxia.g.callback.LoginCallback;

public class LoginActivity extends BaseActivity implements LoginCallback {

    /**
     * Created in setLayout and read throughout initData, so setLayout must run first.
     */
    private CheckableInputBinding binding;
    private ImageView logoImage;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initData() {
        binding.setViewModel(new CheckItemViewModel(this, binding));
        binding.setCheckItem(new CheckItemModel());
        logoImage = binding.icon;
        // The cast assumes the icon sits in a LinearLayout; another parent type would throw
        // ClassCastException here.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) logoImage.getLayoutParams();
        // The top margin is the status bar height plus 45 dp converted to pixels.
        linearParams.topMargin = ImmersionBar.getStatusBarHeight(this) + DisplayUtils.dp2px(this, 45.0F);
        logoImage.setLayoutParams(linearParams);
        binding.accountInput.setText(UserManager.getInstance().getAccount());
        binding.getCheckItem().setAccount(UserManager.getInstance().getAccount());
        // An empty or null stored password leaves the checkbox and password field untouched;
        // otherwise both the input and the model receive it.
        if(!TextUtils.isEmpty(UserManager.getInstance().getPassword())) {
            binding.checkBox.setChecked(true);
            binding.getCheckItem().setPassword(UserManager.getInstance().getPassword());
            binding.passwordInput.setText(UserManager.getInstance().getPassword());
        }
    }

    @Override
    protected void setLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
    }

    @Override
    public void onLoginSuccess(LoginModel loginModel) {
        LoginManager.getInstance().saveLogin(loginModel);
        startActivity(new Intent(this, HomeActivity.class));
        // The crash reporter's user id is read from LoginManager after saveLogin has stored the
        // new login.
        CrashReporter.getInstance().setUserId(LoginManager.getInstance().getUserId());
        finish();
    }

    @Override
    public void onLoginError(String msg) {
        ToastUtils.show(msg);
    }
}
