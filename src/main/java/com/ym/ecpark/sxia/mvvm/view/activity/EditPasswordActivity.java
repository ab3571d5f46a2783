/*
 * Screen for changing the password. setLayout creates the SimpleFormBinding, and initData gives it
 * a PasswordViewModel and a blank TerminalInfo model. The view model reports back through
 * ResultCallback: success opens LoginActivity and closes this screen, while an error shows its
 * message as a toast.
 */
package com.ym.ecpark.sxia.mvvm.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ym.ecpark.sxia.R;
import com.ym.ecpark.sxia.commons.http.respone.BaseResponse;
import com.ym.ecpark.sxia.util.ToastUtils;
import com.ym.ecpark.sxia.binding.SimpleFormBinding;
import com.ym.ecpark.sxia.mvvm.view.activity.model.TerminalInfo;
import com.ym.ecpark.sxia.mvvm.viewmodel.PasswordViewModel;
import com.ym.ecpark.sxia.g.callback.ResultCallback;

/**
 * Passed to PasswordViewModel as its ResultCallback, so the results of the password request arrive
 * in onSuccess and onError.
 */
public class EditPasswordActivity extends BaseActivity implements  ResultCallback {

    @Override
    public void onSuccess(final BaseResponse result) {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void onError(final String msg) {
        ToastUtils.show(msg);
    }
    /*------------初始化数据------------------*/
    @Override
    protected void initData() {
        // binding must already have been created by setLayout. PasswordViewModel gets this
        // activity as its ResultCallback, plus the binding itself.
        titleTv.setText("修改密码");
        setStatusHeight(barBg);
        //绑定控件和数据
        binding.setViewModel(new PasswordViewModel(this, binding));
        binding.setModel(new TerminalInfo());
    }

    @Override
    protected void setLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_password);
    }

    @BindView(R.id.bar_bg)
    ImageView barBg;
    @BindView(R.id.common_title_tv)
    TextView titleTv;

    private SimpleFormBinding binding;

    @OnClick(R.id.common_back_btn)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back_btn:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
