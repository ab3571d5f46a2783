/*
 * Serves as the base for activities. onCreate registers the activity with AppManager, lets the
 * subclass set its content view, binds views with ButterKnife, styles the status bar and only then
 * calls initData. Because of this order, initData can use bound views. Each activity shares one
 * progress dialog, created on first use and then reused with a new message. onDestroy dismisses
 * that dialog and unregisters the activity.
 */
package com.ym.ecpark.sxia.mvvm.view.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.ym.ecpark.sxia.R;
import com.ym.ecpark.sxia.util.AppManager;
import com.ym.ecpark.sxia.util.DialogUtils;
import com.ym.ecpark.sxia.util.DisplayUtils;

public abstract class BaseActivity extends AppCompatActivity {
	
	private ImmersionBar immersionBar;
	
	protected Context context = this;
	
	private ProgressDialog progressDialog;
	
	protected abstract void setLayout();
	
	/**
	 * Summery:封装页面跳转
	 * @param activityClass 目标Activity.class
	 * @param bundle 可携帶的数据
	 */
	public void launchActivity(Class<? extends Activity> activityClass, Bundle bundle) {
		// A null class is ignored silently, so no activity starts.
		if (activityClass != null) {
			Intent intent = new Intent(this, activityClass);
			if (bundle != null) {
				intent.putExtras(bundle);
			}
			startActivity(intent);
		}
	}
	
	public void showProgress(@StringRes int msgId) {
		showProgressMessage(getResources().getString(msgId));
	}
	
	public void showProgress() { showProgress(R.string.loading); }
	
	public void showProgressMessage(String message) {
		// The dialog is created only on the first call; later calls update the message on the same
		// dialog.
		if (progressDialog == null) {
			progressDialog = DialogUtils.createProgressDialog(context, message);
		} else {
			progressDialog.setMessage(message);
		}
		
		DialogUtils.showDialog(progressDialog);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		// Must run before ButterKnife.bind, which looks up views in the content view that
		// setLayout installs.
		setLayout();
		ButterKnife.bind(this);
		initImmersionBar();
		initData();
	}
	
	@Override
	protected void onDestroy() {
		// Dismissed directly: dismissProgress skips a finishing activity, and the window would leak.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onDestroy();
		// Unregistered after super.onDestroy, so AppManager still lists the activity while the
		// superclass tears it down.
		AppManager.getInstance().removeActivity(this);
	}
	
	protected abstract void initData();
	
	/**
	 * A dialog that was never shown is null and is skipped.
	 */
	public void dismissProgress() {
		if (progressDialog != null) {
			DialogUtils.dismissDialog(progressDialog);
		}
	}
	
	/**
	 * 设置view的高度（在status高度的基础上加上view要显示的高度）
	 *
	 */
	public void setStatusHeight(View view) {
		// For example, with a notch height of 80 px and dpToPx returning 222 for 74 dp, the height
		// becomes 302 px; the view must already have layout params.
		if (ImmersionBar.hasNotchScreen(this)) {
			view.getLayoutParams().height =
					ImmersionBar.getNotchHeight(this)
							+ DisplayUtils.dpToPx(
							this, 74f);
		} else {
			view.getLayoutParams().height =
					ImmersionBar.getStatusBarHeight(this)
							+ DisplayUtils.dpToPx(
							this, 74f);
		}
	}
	
	/**
	 * 初始化沉浸式
	 */
	protected void initImmersionBar() {
		immersionBar = ImmersionBar.with(this);
		immersionBar.statusBarColor(R.color.colorPrimary);
		immersionBar.statusBarColor(R.color.half_transparent);
		immersionBar.init();
	}
	
	public void showErrorMessage() {
		// Shows the network_abnormal text in the shared progress dialog instead of a separate
		// error view.
		showProgress(R.string.network_abnormal);
	}
}
