/*
 * Sends device-configuration requests for one ESN and reports the results to an ObdConfCallback.
 * The constructor stores both and builds the ApiDeviceConfigure service. Each public method
 * enqueues one asynchronous Retrofit call and turns its response into a success method on the view
 * or showError. Methods that use the ESN return silently when it is empty; queryObdConfRule does
 * not use it. The write and rule requests send a JSON string that Gson builds from a private
 * holder class.
 */
package com.ym.ecpark.sxia.mvvm.viewmodel;

import com.ym.ecpark.sxia.api.ApiDeviceConfigure;
import com.ym.ecpark.sxia.commons.http.respone.BaseResponse;
import com.ym.ecpark.sxia.json.HttpClient;
import com.ym.ecpark.sxia.util.GsonUtils;
import com.ym.ecpark.sxia.util.StringUtils;
import com.ym.ecpark.sxia.mvvm.model.FaultCodeResponse;
import com.ym.ecpark.sxia.mvvm.model.ObdConfRuleResponse;
import com.ym.ecpark.sxia.mvvm.model.SetObdConfResponse;
import com.ym.ecpark.sxia.g.callback.ObdConfCallback;

import java.io.Serializable;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeviceConfModel {
    /**
     * Receives every result. It is only called from Retrofit's enqueue callbacks, never before a
     * request completes, and every path uses it without a null check.
     */
    private ObdConfCallback view;
    /**
     * Passed to every request except queryObdConfRule; no setter exists, so it is fixed for the
     * model's lifetime.
     */
    private String esn;
    /**
     * Created once in the constructor from HttpClient's shared instance and reused by every
     * request.
     */
    private ApiDeviceConfigure api;

    public DeviceConfModel(String esn, ObdConfCallback view) {
        this.esn = esn;
        this.view = view;
        initApi();
    }

    private void initApi() {
        api = HttpClient.getInstance().createService(ApiDeviceConfigure.class);
    }

    /**
     * 下发设备配置信息
     *
     * @param arrays 终端配置信息
     */
    public void writeObdConf(List<Integer> arrays) {
        // When StringUtils.isNotEmpty rejects the ESN, the method returns with no view callback,
        // so the caller sees neither success nor error.
        if (!StringUtils.isNotEmpty(esn)) return;
        // This check runs before anything is built, so an empty selection sends no request and
        // only shows an error.
        if (arrays == null || arrays.size() == 0) {
            view.showError("请选择终端特性，再操作下发");
            return;
        }
        WriteValues values = new WriteValues();
        values.esn = esn;
        values.terminalConfs = arrays;
        // Gson uses the field names as keys, so ESN E1 with values [1, 2] becomes
        // {"esn":"E1","terminalConfs":[1,2]}.
        String data = GsonUtils.toJson(values, WriteValues.class);
        api.writeObdConf(data).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        // Success reports onObdConfWritten. A missing body, a failed body and a
                        // network failure all go to showError.
                        view.onObdConfWritten();
                    } else {
                        // A failed body shows the server's own message instead of the fixed text
                        // used for a missing body or a network failure.
                        view.showError(response.body().getMsg());
                    }
                } else {
                    view.showError("请求数据失败");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                view.showError("请求数据失败");
            }
        });
    }

    /**
     * 获取设备配置信息
     */
    public void queryObdConfInfo() {
        if (!StringUtils.isNotEmpty(esn)) return;

        // A successful body reaches the view and a network failure shows an error. A missing or
        // failed body produces no callback at all.
        api.obdConfInfo(esn).enqueue(new Callback<SetObdConfResponse>() {
            @Override
            public void onResponse(Call<SetObdConfResponse> call, Response<SetObdConfResponse> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    view.onSetObdConfSuccess(response.body());// 获取 OBD 配置信息成功
                }
            }

            @Override
            public void onFailure(Call<SetObdConfResponse> call, Throwable t) {
                view.showError("请求数据失败");
            }
        });
    }

    /**
     * 故障码查询
     */
    public void queryFaultCodes() {
        if (!StringUtils.isNotEmpty(esn)) return;
        //查询故障码
        api.obdFaults(esn).enqueue(new Callback<FaultCodeResponse>() {
            @Override
            public void onResponse(Call<FaultCodeResponse> call, Response<FaultCodeResponse> response) {
                // Unlike queryObdConfInfo, a missing or failed body here still reaches showError.
                if (response.body() != null && response.body().isSuccess()) {
                    // faultCodeNum is handed to onFaultCodeCountLoaded as it is.
                    view.onFaultCodeCountLoaded(response.body().faultCodeNum);
                } else {
                    view.showError("请求数据失败");
                }
            }

            @Override
            public void onFailure(Call<FaultCodeResponse> call, Throwable t) {
                view.showError("请求数据失败");
            }
        });
    }

    /**
     * 下发升级指令
     */
    public void upgradeObd() {
        if (!StringUtils.isNotEmpty(esn)) return;
        // Upgrade errors use their own fixed message, different from the query methods'
        // request-failure text, while a failed body shows the server's message.
        api.upgradeObd(esn).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        // Success only reports onUpgradeSent.
                        view.onUpgradeSent();
                    } else {
                        view.showError(response.body().getMsg());
                    }
                } else {
                    view.showError("下发失败");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                view.showError("下发失败");
            }
        });
    }

    /**
     * 检测更新状态
     */
    public void detectUpStatus() {
        if (!StringUtils.isNotEmpty(esn)) return;

        api.detectUpStatus(esn).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    // A successful status check calls onDetectUpSent. Every other outcome goes to
                    // showError.
                    view.onDetectUpSent();
                } else {
                    view.showError("请求数据失败");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                view.showError("请求数据失败");
            }
        });
    }

    /**
     * 获取 OBD 配置规则
     *
     * @param values 配置项的值
     */
    public void queryObdConfRule(List<Integer> values) {
        // No ESN check here. The list is sent as given, so [3] becomes {"itemValues":[3]}, and a
        // null list is dropped by Gson's default null handling, giving {}.
        ItemValues itemValues = new ItemValues();
        itemValues.itemValues = values;
        String data = GsonUtils.toJson(itemValues, ItemValues.class);
        api.obdConfRule(data).enqueue(new Callback<ObdConfRuleResponse>() {
            @Override
            public void onResponse(Call<ObdConfRuleResponse> call, Response<ObdConfRuleResponse> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    // A failure from the server gives no view callback; one of the network shows
                    // an error.
                    view.onObdConfLoaded(response.body().terminalConfItems);
                }
            }

            @Override
            public void onFailure(Call<ObdConfRuleResponse> call, Throwable t) {
                view.showError("请求数据失败");
            }
        });
    }

    /**
     * OBD 故障码清除
     */
    public void clearFaults() {
        if (!StringUtils.isNotEmpty(esn)) return;

        api.clearfaults(esn).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    // Success reports onFaultsCleared. Every other outcome goes to showError.
                    view.onFaultsCleared();
                } else {
                    view.showError("请求数据失败");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                view.showError("请求数据失败");
            }
        });
    }

    /**
     * Its field names are the JSON keys of the write request, so renaming either one changes what
     * the server receives.
     */
    private static class WriteValues implements Serializable {
        public String esn;
        public List<Integer> terminalConfs;
    }

    /**
     * Holder whose single field becomes the itemValues key of the rule request body.
     */
    private static class ItemValues implements Serializable {
        public List<Integer> itemValues;
    }
}
