/*
 * Base for the app's activities. onCreate registers with EventRegistry, inflates the subclass
 * layout, wires an optional header whose back button finishes the activity, binds ButterKnife
 * views and then calls initViews. Subclasses supply the layout, the view setup and whether a
 * header exists. One lazily built loading dialog is shown and hidden through helpers, and
 * onDestroy dismisses it and undoes the registration.
 */
package com.ym.ecpark.sxia.mvvm.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.ym.ecpark.sxia.R;
import com.ym.ecpark.sxia.commons.utils.DialogUtils;
import com.ym.ecpark.sxia.commons.utils.EventRegistry;
import com.ym.ecpark.sxia.commons.view.HeaderViewHelper;

/**
 * 项目Activity，具有如下功能：
 * 绑定butterknife
 * 统一头部处理
 */
public abstract class CommonActivity extends AppCompatActivity {

    private HeaderViewHelper headerViewHelper;
    protected Context context = this;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventRegistry.getInstance().register(this);
        // Header lookup, ButterKnife.bind and initViews all need the inflated layout, so they must
        // follow setContentView. initViews can therefore rely on bound fields.
        setContentView(getLayoutId());
        setupHeader();
        ButterKnife.bind(this);
        initViews();
    }

    private void setupHeader() {
        bindHeader();
    }

    private void bindHeader() {
        if (!hasHeader()) {// 不需要头部
            return;
        }

        // The header is expected as the view with id inHeader in the subclass layout. When
        // hasHeader is false or that view is absent, headerViewHelper stays null.
        final View header = findViewById(R.id.inHeader);
        if (header == null) {// 头部丢失，界面渲染错误
            return;
        }
        headerViewHelper = new HeaderViewHelper(header);
        headerViewHelper.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The loading dialog would leak its window if still showing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
        EventRegistry.getInstance().unregister(this);
    }

    @Override
    public void setTitle(@StringRes int titleId) {
        // Titles go only to the header. Without one the call does nothing, and super is not
        // called, so the window title is not changed either.
        if(headerViewHelper != null){
            headerViewHelper.setTitle(titleId);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if(headerViewHelper != null){
            headerViewHelper.setTitle(title);
        }
    }

    /**
     * Built on the first showLoading call and reused after that.
     */
    private Dialog loadingDialog;

    /**
     * 显示loading框
     */
    protected void showLoading(@StringRes int resId) {
        showLoading(getResources().getString(resId));
    }

    /**
     * 显示loading框
     */
    protected void showLoading(String message) {
        // The message is used only when the dialog is first built. Later calls with a different
        // message show the old text.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createLoadingDialog(context, message);
        }
        DialogUtils.showDialog(loadingDialog);
    }

    /**
     * 显示loading框
     */
    protected void showDefaultLoading() {
        showLoading(R.string.loading);
    }

    /**
     * 隐藏loading框
     */
    protected void hideLoading() {
        if (loadingDialog != null) {
            DialogUtils.dismissDialog(loadingDialog);
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract boolean hasHeader();
}
