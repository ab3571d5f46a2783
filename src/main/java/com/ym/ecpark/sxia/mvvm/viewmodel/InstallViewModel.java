/*
 * Drives the install-check screen. The activity passed in is always cast to InstallActivity, which
 * shows progress, supplies the VIN and localNos, and receives rendered options. checkVin picks one
 * of two VIN routes from the model's visibility. The visible route makes two chained Retrofit
 * calls, checkVinCode then checkVin. The other route posts a terminal command form through OkHttp.
 * Both routes record success in the shared InstallCheckState through setInput. The other methods
 * run the installation examination, look up vehicle-class and user-character options, launch
 * device configuration and show the unbind dialog. Results go back through InstallActivity methods
 * or the InstallListener.
 */
package com.ym.ecpark.sxia.mvvm.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.ym.ecpark.sxia.api.ApiInstall;
import com.ym.ecpark.sxia.json.HttpClient;
import com.ym.ecpark.sxia.commons.http.respone.BaseResponse;
import com.ym.ecpark.sxia.commons.view.DeviceUnbindDialog;
import com.ym.ecpark.sxia.mvvm.model.InstallationInfo;
import com.ym.ecpark.sxia.mvvm.model.UserCharacterBean;
import com.ym.ecpark.sxia.mvvm.model.VehicleClassInfo;
import com.ym.ecpark.sxia.mvvm.view.activity.DeviceConfActivity;
import com.ym.ecpark.sxia.mvvm.view.activity.InstallActivity;
import com.ym.ecpark.sxia.mvvm.view.activity.model.InstallCheckState;
import com.ym.ecpark.sxia.util.DialogBuilder;
import com.ym.ecpark.sxia.util.GsonUtils;
import com.ym.ecpark.sxia.util.StringUtils;
import com.ym.ecpark.sxia.util.ThreadUtils;
import com.ym.ecpark.sxia.util.ToastUtils;

import java.io.IOException;
import java.io.Serializable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InstallViewModel {
    /** Terminal-command API; the JVM property sxia.cmd.url overrides it. */
    private static final String CMD_URL = System.getProperty("sxia.cmd.url", "https://obd.car900.com/openApi/cmd/sendCommands.json");
    /**
     * Shared with the activity. It supplies visibility, installation info and the smoke-sensor
     * flag, and it receives the VIN input flag set by both checkVin routes.
     */
    private InstallCheckState model;
    private Activity activity;
    private InstallActivity.InstallListener listener;

    public InstallViewModel(Activity activity, InstallActivity.InstallListener listener, InstallCheckState model) {
        this.activity = activity;
        this.model = model;
        this.listener = listener;
    }

    /**
     * Second VIN step, reached only after checkVinCode succeeds. It sends localNos and the VIN
     * read again from the activity, space-stripped and uppercased as checked before. On success it
     * marks input done and notifies the activity. On failure it clears the flag.
     */
    private void checkVinOnServer() {
        if (activity == null){
            return;
        }
        ((InstallActivity) activity).showProgress();
        // buildJsonParams pairs ApiInstall.vinKeys with the values in order: localNos first, then
        // the normalized VIN.
        HttpClient.getInstance().createService(ApiInstall.class).checkVin(HttpClient.buildJsonParams(ApiInstall.vinKeys, ((InstallActivity) activity).getLocalNos(), ((InstallActivity) activity).getVin().replace(" ", "").toUpperCase())).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response == null) {
                    return;
                }
                ((InstallActivity) activity).dismissProgress();
                // Success needs both a body and isSuccess. Otherwise the server message is shown,
                // or a fixed message when there is no body.
                if(response.body() != null && response.body().isSuccess()){
                    model.setInput(true);
                    ((InstallActivity) activity).onVinVerified();
                } else {
                    model.setInput(false);
                    if(response.body() != null) {
                        ToastUtils.showToast(response.body().getMsg());
                    } else {
                        ToastUtils.showToast("配置失败，请重新尝试");
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // A transport failure only toasts and dismisses progress. The input flag keeps its
                // earlier value.
                ToastUtils.showToast(t.getMessage());
                ((InstallActivity) activity).dismissProgress();
            }
        });
    }

    public void showUnbindDialog() {
        if (activity == null){
            return;
        }
        DeviceUnbindDialog deviceUnbindDialog = new DeviceUnbindDialog(activity, 1);
        DialogBuilder dialogBuilder = DialogBuilder.with(activity);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setContentView(deviceUnbindDialog);
        dialogBuilder.setGravity(Gravity.CENTER_VERTICAL);
        dialogBuilder.build().show();
    }

    /**
     * Shows progress before choosing a route. Each route's callbacks dismiss it, directly or after
     * a delay.
     */
    public void checkVin() {
        if (activity == null){
            return;
        }
        ((InstallActivity) activity).showProgress();
        // A visible VIN field means verifying with the install API. Otherwise the VIN is sent to
        // the device as a command.
        if(model.getVisibility() == View.VISIBLE) {
            final String vinCode = ((InstallActivity) activity).getVin();
            if (TextUtils.isEmpty(vinCode)) {
                ((InstallActivity) activity).dismissProgress();
                ToastUtils.showToast("请先输入vin");
                return;
            } else {
                String vinCodeWithoutSpace = vinCode.replace(" ", "");
                // Spaces are removed before uppercasing. For example " lsv 12a " becomes "LSV12A".
                // A VIN made only of spaces passes the empty check above and is sent as "".
                String normalizedVin = TextUtils.isEmpty(vinCodeWithoutSpace) ? vinCodeWithoutSpace : vinCodeWithoutSpace.toUpperCase();
                HttpClient.getInstance().createService(ApiInstall.class).checkVinCode(normalizedVin).enqueue(new Callback<BaseResponse>() {

                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (response == null || activity == null) {
                            return;
                        }

                        ((InstallActivity) activity).dismissProgress();
                        if(null != response.body()) {
                            if (response.body().isSuccess()) {
                                // The first check only validates the VIN code. checkVinOnServer
                                // then sends it together with localNos and sets the input flag.
                                checkVinOnServer();
                            } else {
                                if (StringUtils.isNotEmpty(response.body().getMsg()))
                                    ToastUtils.showToast(response.body().getMsg());
                                else
                                    ToastUtils.showToast("vin码校验失败");
                            }
                        } else
                            ToastUtils.showToast("vin码校验失败");
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        ToastUtils.showToast(t.getMessage());
                        ((InstallActivity) activity).dismissProgress();
                    }
                });
            }
        } else {
            if (activity == null){
                return;
            }
            // The VIN is sent space-stripped and uppercased, as on the other route.
            final String commandMsg = "<SPBSJ*P:BSJGPS*6D:" + ((InstallActivity) activity).getVin().replace(" ", "").toUpperCase() + ">";
            FormBody formBody;
            try {
                String token = "";
                // The token is read only when both the listener and the installation info exist.
                // Otherwise an empty token is sent, and orEmpty maps a null token to empty as
                // well.
                if (listener != null && model.getInstallationInfo() != null) {
                    token = StringUtils.orEmpty(model.getInstallationInfo().getBsjToken());
                }
                formBody = new FormBody.Builder()
                        .add("userKey", "YOUR_USER_KEY")
                        .add("localNos", ((InstallActivity) activity).getLocalNos())
                        .add("commandMsg", commandMsg)
                        .add("token", token)
                        .build();
            } catch (Exception e) {
                // If building the full form throws, the request is still sent with only userKey
                // and localNos.
                formBody = new FormBody.Builder()
                        .add("userKey", "YOUR_USER_KEY")
                        .add("localNos", ((InstallActivity) activity).getLocalNos())
                        .build();

            }

            // 使用OkHttpClient访问网络
            OkHttpClient client = new OkHttpClient();
            // The form is posted to CMD_URL with a fresh OkHttpClient, not through the app's
            // HttpClient service.
            Request request = new Request.Builder()
                    .url(CMD_URL)
                    .post(formBody)
                    .build();
            // OkHttp's enqueue delivers these callbacks on a background thread, not the main
            // thread.
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    ((InstallActivity) activity).dismissProgress();
                    ToastUtils.showToast("vin码校验失败");
                }

                @Override
                public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                    if(response.body() != null) {
                        String responseStr = response.body().string();
                        if (StringUtils.isNotEmpty(responseStr)) {
                            Log.d("InstallViewModel", responseStr);
                            try {
                                BsjBean obj = GsonUtils.fromJson(responseStr, BsjBean.class);
                                // A code of 0 counts as success and sets the input flag. Any other
                                // code, or JSON that fails to parse, shows the failure toast and
                                // leaves the flag as it was.
                                if (obj.code == 0) {
                                    ToastUtils.showToast("指令下发成功");
                                    model.setInput(true);
                                } else {
                                    ToastUtils.showToast("指令下发失败");
                                }
                            } catch (Exception e) {
                                ToastUtils.showToast("指令下发失败");
                            }
                        }

                        // Progress is dismissed through ThreadUtils.runDelayed with argument 2,
                        // whatever the parse outcome, but only when the response has a body.
                        ThreadUtils.runDelayed(2, new Runnable() {
                            @Override
                            public void run() {
                                ((InstallActivity) activity).dismissProgress();
                            }
                        });

                    }
                }
            });
        }
    }

    public void examineInstallation() {
        if (activity == null){
            return;
        }
        ((InstallActivity) activity).showProgress();
        // Requires model.getInstallationInfo() to be non-null. It sends the esn, plate number and
        // smoke-sensor flag taken from the model.
        HttpClient.getInstance().createService(ApiInstall.class).examine(model.getInstallationInfo().getEsn(), model.getInstallationInfo().getPlateNumber(), model.getIsInstallSmokeSensor()).enqueue(new Callback<InstallationInfo>() {
            @Override
            public void onResponse(Call<InstallationInfo> call, Response<InstallationInfo> response) {
                if (response == null || activity == null) {
                    return;
                }
                ((InstallActivity) activity).dismissProgress();
                if (response.body() != null && response.body().isSuccess()) {
                    // The whole successful response is passed to the listener. A null body only
                    // dismisses progress.
                    listener.onInstallationExamined(response.body());
                } else if(response.body() != null){
                    ToastUtils.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<InstallationInfo> call, Throwable t) {
                ((InstallActivity) activity).dismissProgress();
                ToastUtils.showToast(t.getMessage());
            }
        });
    }

    public void confirmInstall() {
        // Needs a non-null listener; it only forwards the confirm action.
        listener.onConfirm();
    }

    // Clicks of the install-check binding (InstallCheckBindingImpl)
    public void selectVehicle() {
        // Empty search text at position 0 fetches the full vehicle-class list for the first option
        // slot.
        loadVehicleClass("", 0);
    }

    public void openDeviceConf() {
        if (activity == null){
            return;
        }

        Intent intent = new Intent(activity, DeviceConfActivity.class);
        intent.putExtra("esn", ((InstallActivity) activity).getLocalNos());
        // Request code 16 is the value the activity's result handling has to match. The activity's
        // localNos is sent under the "esn" key.
        activity.startActivityForResult(intent, 16);
    }

    public void loadVehicleClass(String searchText, final int position) {
        // No progress is shown. The search text and position are handed back to renderOptions
        // unchanged, so the activity knows which query and slot the options belong to. A failed
        // response without a body falls back to the HTTP status message.
        HttpClient.getInstance().createService(ApiInstall.class).getVehicleClass(HttpClient.buildJsonParams(new String[]{"vehicleClass"}, searchText)).enqueue(new Callback<VehicleClassInfo>() {
            @Override
            public void onResponse(Call<VehicleClassInfo> call, Response<VehicleClassInfo> response) {
                if(response == null || activity == null) {
                    return;
                }

                if (response.body() != null && response.body().isSuccess()) {
                    ((InstallActivity)activity).renderOptions(searchText, response.body(), position);
                } else {
                    if (response.body() != null) {
                        ToastUtils.showToast(response.body().getMsg());
                    }
                    else {
                        ToastUtils.showToast(response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<VehicleClassInfo> call, Throwable t) {
                ToastUtils.showToast(t.getMessage());
            }
        });
    }

    public void loadUserCharacter(String searchText, final int position) {
        // Same flow as loadVehicleClass, using the single key "useCharacter" and a
        // UserCharacterBean result.
        HttpClient.getInstance().createService(ApiInstall.class).getUserCharacter(HttpClient.buildJsonParams(new String[]{"useCharacter"}, searchText)).enqueue(new Callback<UserCharacterBean>() {
            @Override
            public void onResponse(Call<UserCharacterBean> call, Response<UserCharacterBean> response) {
                if(response == null || activity == null) {
                    return;
                }
                if (response.body() != null && response.body().isSuccess()) {
                    ((InstallActivity)activity).renderOptions(searchText, response.body(), position);
                } else {
                    if (response.body() != null) {
                        ToastUtils.showToast(response.body().getMsg());
                    }
                    else
                        ToastUtils.showToast(response.message());
                }
            }

            @Override
            public void onFailure(Call<UserCharacterBean> call, Throwable t) {
                ToastUtils.showToast(t.getMessage());
            }
        });
    }

    /**
     * Gson target for the command response. Only code is read.
     */
    private class BsjBean implements Serializable{
        public int code;
        public String msg;
        public String data;
    }
}
