/*
 * Acts as the launch screen. initData either asks for a manual relaunch after a version change, or
 * requests the phone-state permission and then forwards to the home or login screen. It relies on
 * GlobalApplication having set firstRun before this activity initializes. A denied permission
 * leads to a dialog that cannot be dismissed; its only button opens system settings and closes
 * this activity.
 */
package com.ym.ecpark.sxia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.peltanor.GrantResult;
import com.ym.ecpark.sxia.permission.PermissionUtils;
import com.ym.ecpark.sxia.util.NetworkUtils;
import com.ym.ecpark.sxia.util.SystemUtils;
import com.ym.ecpark.sxia.util.ThreadUtils;
import com.ym.ecpark.sxia.util.ToastUtils;
import com.ym.ecpark.sxia.manager.LoginManager;
import com.ym.ecpark.sxia.mvvm.view.activity.BaseActivity;
import com.ym.ecpark.sxia.mvvm.view.activity.HomeActivity;
import com.ym.ecpark.sxia.mvvm.view.activity.LoginActivity;

import java.util.Map;
import logcore.LogManager;

public class MainActivity extends BaseActivity {
    private void showSettingsDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("温馨提示");
        alert.setMessage("应用程序需要您开启电话，定位和外置存贮卡读取权限后才可以正常使用，请前往系统设置中授予应用权限。");
        alert.setNeutralButton("前往设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // If starting the settings intent throws, the exception is only printed, and
                // finish runs in either case.
                try {
                    Intent intent = new Intent("android.settings.SETTINGS");
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
            }
        });
        // Because the dialog cannot be cancelled, the settings button is the only way out, and
        // that button always finishes the activity.
        alert.setCancelable(false);
        alert.create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogManager.getInstance().info("sxia_track", "MainActivity onDestroy ");
    }

    @Override
    protected void initData() {
        LogManager.getInstance().info("sxia_track", "MainActivity init MainActivity = " + this);
        LogManager.getInstance().info("sxia_track", "MainActivity init getLaunchMode = " + SystemUtils.getLaunchMode(this, MainActivity.class));
        // After a version change the user is asked to relaunch and the app restarts one second
        // later. Returning here skips the permission request entirely.
        if (GlobalApplication.firstRun) {
            LogManager.getInstance().info("sxia_track", "MainActivity init restartApp");
            ToastUtils.show("应用数据更新完成，请重新手动启动");
            ThreadUtils.runDelayed(2, new Runnable() {
                @Override
                public void run() {
                    NetworkUtils.restartApp(MainActivity.this);
                }
            }, 1000L);
            return;
        }
        PermissionUtils.requestPhoneStatePermission(this, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted(Map<String, GrantResult> permissions) {
                Intent intent;
                // A valid login goes straight to HomeActivity; otherwise the user is sent to
                // LoginActivity.
                if (LoginManager.getInstance().isLoginValid()) {
                    intent = new Intent(MainActivity.this, HomeActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                // Finishing removes this launch screen, so back navigation from the next screen
                // does not return here.
                finish();
            }

            @Override
            public void onDenied(String deniedPermission) {
                // Any denial shows the settings dialog instead of forwarding, so the app cannot
                // proceed without the permission.
                MainActivity.this.showSettingsDialog();
            }
        });
    }

    @Override
    protected void setLayout() {
        setContentView(2131492906);
    }
}
