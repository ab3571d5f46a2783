/*
 * Checks the server for a newer app version and shows the matching dialog on the home activity.
 * checkUpdate sends the request through requestUpdateInfo, which turns every failure into
 * onUpdateError and passes a successful body to onUpdateAvailable. A manual check also shows a
 * loading dialog and toasts the outcome, while an automatic one shows nothing unless an update
 * exists. A forced update gets a dialog that can't be cancelled; an optional one can be closed.
 * The progress dialog is the only state kept between calls.
 */
package com.ym.ecpark.sxia.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.ym.ecpark.sxia.GlobalApplication;
import com.ym.ecpark.sxia.api.ApiConfig;
import com.ym.ecpark.sxia.json.HttpClient;
import com.ym.ecpark.sxia.json.NetworkError;
import com.ym.ecpark.sxia.common.util.ActivityUtils;
import com.ym.ecpark.sxia.util.AppManager;
import com.ym.ecpark.sxia.util.DialogUtils;
import com.ym.ecpark.sxia.common.util.IntentUtils;
import com.ym.ecpark.sxia.util.NetworkUtils;
import com.ym.ecpark.sxia.util.ToastUtils;
import com.ym.ecpark.sxia.mvvm.model.UpdateInfoBean;
import com.ym.ecpark.sxia.mvvm.view.activity.HomeActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateManager {
	
	private static UpdateManager instance;
	
	/**
	 * Shared loading dialog, rebuilt when a different activity asks for it; see showProgress.
	 */
	protected ProgressDialog progressDialog;

	private UpdateManager() {
	}
	
	public static UpdateManager getInstance() {
		if (instance == null) {
			synchronized (UpdateManager.class) {
				if (instance == null) {
					instance = new UpdateManager();
				}
			}
		}
		return instance;
	}
	
	/**
	 * With manual false, errors and the up-to-date case show nothing; only an available update
	 * produces a dialog.
	 */
	public void checkUpdate(final boolean manual) {
		if (manual) {
			HomeActivity activity = AppManager.getInstance().getHomeActivity();
			// A manual check needs a live home activity for its loading dialog, so without one no
			// request is sent.
			if (ActivityUtils.isActivityUnavailable(activity)) {
				return;
			}
			showLoading(activity);
		}
		
		requestUpdateInfo(new UpdateCallback() {
			@Override
			public void onUpdateAvailable(UpdateInfoBean data) {
				if (manual) {
					// Dismissed before any early return so the loading dialog never outlives the
					// response.
					dismissProgress();
				}
				if(data == null) {
					return;
				}
				// The activity is looked up again because it may have gone away while the request
				// was in flight.
				HomeActivity currentActivity = AppManager.getInstance().getHomeActivity();
				if (ActivityUtils.isActivityUnavailable(currentActivity)) {
					return;
				}
				// Any value of isNew other than 1 counts as up to date.
				if (data.getIsNew() != 1) {
					// 已经是最新的
					if (manual) {
						ToastUtils.showToast("已经是最新版本");
					}
					return;
				}
				// updateType 1 selects the forced dialog; any other value gets the optional one.
				if (data.getUpdateType() == 1) {
					showForceUpdateDialog(currentActivity, data);//强更新
				} else {
					showUpdateDialog(data);
				}
			}
			
			@Override
			public void onUpdateError(NetworkError error) {
				if (manual) {
					dismissProgress();
					ToastUtils.showToast(error.getErrorMessage());
				}
			}
		});
	}
	
	/**
	 * Without a device id no request is sent and onUpdateError is reported.
	 */
	private void requestUpdateInfo(final UpdateCallback callback) {
		final String deviceId = NetworkUtils.getDeviceId();
		if (TextUtils.isEmpty(deviceId)) {
			if (callback != null) {
				callback.onUpdateError(new NetworkError());
			}
			return;
		}
		 String version = NetworkUtils.getVersionName(GlobalApplication.getInstance());
		// The request runs asynchronously; only an HTTP success with a non-null body whose
		// isSuccess is true reaches onUpdateAvailable.
		HttpClient.getInstance().createService(ApiConfig.class).checkUpgrade(HttpClient.buildJsonParams(ApiConfig.checkKeys, version, GlobalApplication.getInstance().getPackageName())).enqueue( new Callback<UpdateInfoBean>() {
			@Override
			public void onResponse(Call<UpdateInfoBean> call, Response<UpdateInfoBean> response) {
				if (response == null || !response.isSuccessful()) {
					if (callback != null) {
						callback.onUpdateError(new NetworkError());
					}
					return;
				}

				UpdateInfoBean body = response.body();
				if (body == null || !(body.isSuccess())) {
					if (callback != null) {
						callback.onUpdateError(new NetworkError());
					}
					return;
				}
				if (callback != null) {
					callback.onUpdateAvailable(body);
				}
			}

			@Override
			public void onFailure(Call<UpdateInfoBean> call, Throwable t) {
				if (callback != null) {
					callback.onUpdateError(new NetworkError());
				}
			}
		});
	}

	/**
	 * It has no buttons and ignores back and outside touches.
	 */
	public void showDownloadingDialog(Activity context){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setMessage("正在下载中......\n请在应用市场或者浏览器安装新版本后，可正常使用");
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
	
	private void showUpdateDialog(final UpdateInfoBean updateInfo) {
		if(updateInfo == null) {
			return;
		}
		final Activity activity = AppManager.getInstance().getHomeActivity();
		if (ActivityUtils.isActivityUnavailable(activity)) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// Unlike the forced dialog, back closes this one without opening the link.
		builder.setCancelable(true);
		builder.setNegativeButton("暂不更新",new DialogInterface.OnClickListener() {
				@Override
                public void onClick(DialogInterface dialog, int which) {
	                dialog.dismiss();
                }
			});
		builder.setPositiveButton("立即更新",new DialogInterface.OnClickListener() {
				@Override
                public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					openUpdateLink(activity, updateInfo);
                }
			});
		builder.setMessage(updateInfo.getContent());
		builder.create().show();
	}
	
	private void openUpdateLink(Context context, UpdateInfoBean updateInfo) {
		if (context == null || updateInfo == null) {
			return;
		}
		
		// downloadType 1 opens the store page for this package; any other value opens the download
		// URL from the server.
		if (updateInfo.getDownloadType() == 1) {
			// 应用市场
			IntentUtils.openMarket(context, context.getPackageName());
		} else {
			// 浏览器
			IntentUtils.openUrl(context, updateInfo.getDownLoadUrl());
		}
	}
	
	/**
	 * Unlike the optional dialog, this one has only the update button and can't be cancelled;
	 * pressing it opens the download and then the downloading notice.
	 */
	public void showForceUpdateDialog(final Activity activity, final UpdateInfoBean updateInfo) {
		if(updateInfo == null) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setCancelable(false);
		builder.setPositiveButton("立即更新",new DialogInterface.OnClickListener() {
				@Override
                public void onClick(DialogInterface dialog, int which) {
					openUpdateLink(activity, updateInfo);
                    showDownloadingDialog(activity);
                }
			});
		builder.setMessage(updateInfo.getContent());
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
	
	
	/**
	 * The dialog is built once for each activity and reused while the same activity asks again, so
	 * the message passed on later calls is ignored.
	 */
	protected void showProgress(Activity activity, String msg) {
		if (progressDialog == null || progressDialog.getOwnerActivity() != activity) {
			progressDialog = new ProgressDialog(activity);
			progressDialog.setOwnerActivity(activity);
			progressDialog.setMessage(msg);
			progressDialog.setCancelable(true);
		}
		DialogUtils.showDialog(progressDialog);
	}

	protected void showLoading(Activity activity) {
		showProgress(activity, "加载中...");
	}
	
	/**
	 * Does nothing before the first showProgress; the dialog is kept for reuse rather than set to
	 * null.
	 */
	protected void dismissProgress() {
		if (progressDialog != null) {
			DialogUtils.dismissDialog(progressDialog);
		}
	}
}
