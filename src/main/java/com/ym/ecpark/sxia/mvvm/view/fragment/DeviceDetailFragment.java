/*
 * Shows terminal details for the ESN taken from the arguments: the OBD version with an upgrade
 * hint, the protocol, the fault count, and configuration item views split into two containers by
 * value. Data loads when the views are initialised, when refresh is called, and when the refresh
 * button is tapped. Only the button path shows a loading indicator and a toast with the outcome.
 * refreshRequested ties a tap to its response: it is set on click and cleared by the next
 * callback, whether that is a success, an error body or a network failure.
 */
package com.ym.ecpark.sxia.mvvm.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ym.ecpark.sxia.R;
import com.ym.ecpark.sxia.api.ApiDeviceConfigure;
import com.ym.ecpark.sxia.json.HttpClient;
import com.ym.ecpark.sxia.util.DeviceConfViewHelper;
import com.ym.ecpark.sxia.util.ToastUtils;
import com.ym.ecpark.sxia.mvvm.model.ObdConfDetailResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 终端详情
 */
public class DeviceDetailFragment extends BaseFragment {

    //obd相关
    @BindView(R.id.tv_obd_version)
    TextView mObdVersionTv;
    @BindView(R.id.tv_obd_version_state)
    TextView mObdVersionStateTv;
    @BindView(R.id.tv_obd_protocol)
    TextView mObdProtocolTv;
    @BindView(R.id.tv_obd_fault_num)
    TextView mObdFaultNumTv;

    @BindView(R.id.fm_device_detail_model_1)
    RelativeLayout mFmDeviceDetailModel1;
    @BindView(R.id.fm_device_detail_model_2)
    LinearLayout mFmDeviceDetailModel2;



    private String esn;

    private ApiDeviceConfigure deviceConfigureApi;

    /**
     * True only between a refresh tap and the next callback, and it decides whether that callback
     * shows a toast.
     */
    private boolean refreshRequested = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mycar_detail;
    }

    @Override
    protected void initViews() {
        // Without arguments no load starts and esn stays null. refresh() and the button still send
        // a request with that null.
        if (getArguments() != null) {
            esn = getArguments().getString("esn");
            loadObdConfig();
        }
    }

    public void refresh(){
        loadObdConfig();
    }

    /**
     * This handler is attached by the binding class through a debouncing listener.
     */
    @OnClick({R.id.tv_refresh})
    void onClick(View v){
        if(v.getId() == R.id.tv_refresh){
            // Set before loading, so the callback knows this load came from a user action.
            refreshRequested = true;
            showLoading();
            loadObdConfig();
        }
    }

    private void loadObdConfig() {
        if (deviceConfigureApi == null)
            deviceConfigureApi = HttpClient.getInstance().createService(ApiDeviceConfigure.class);

        deviceConfigureApi.getObdConfDetail(esn).enqueue(new Callback<ObdConfDetailResponse>() {
            @Override
            public void onResponse(Call<ObdConfDetailResponse> call, Response<ObdConfDetailResponse> response) {
                // hideLoading runs first on every response, including loads that never showed the
                // indicator.
                hideLoading();
                if (response == null)
                    return;

                if (response.body() != null && response.body().isSuccess()) {
                    // The flag is reset before the toast, so a later automatic load does not show
                    // the message again.
                    if(refreshRequested) {
                        refreshRequested = false;
                        ToastUtils.showToast("终端信息已更新");
                    }

                    ObdConfDetailResponse result = response.body();
                    ObdConfDetailResponse.ObdVersion obdVersion = result.obdVersion;
                    // Values are written as received, with no empty checks and no hidden state
                    // views.
                    mObdVersionTv.setText(obdVersion.currentVersion);
                    // newest 0 shows the up-to-date note, and any other value shows the upgrade
                    // instructions.
                    mObdVersionStateTv.setText(obdVersion.newest == 0 ? "（已升级到最新版本）" : "（请启动车辆两分钟后再熄火，等待三分钟完成终端升级）");
                    mObdProtocolTv.setText(result.obdProtocol);
                    mObdFaultNumTv.setText(result.faultCodeNum);

                    showTerminalItems(result.terminalConfItems);
                }else{
                    if(refreshRequested) {
                        refreshRequested = false;
                        // The message comes from the body's getMsg when a body exists, otherwise
                        // from the HTTP status message of the Response.
                        ToastUtils.showToast(response.body() != null ? response.body().getMsg() : response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<ObdConfDetailResponse> call, Throwable t) {
                hideLoading();
                if(refreshRequested) {
                    refreshRequested = false;
                    // A network failure shows the Throwable's message only after a tapped refresh.
                    // Automatic loads fail without any message.
                    ToastUtils.showToast(t.getMessage());
                }
            }
        });
    }

    private void showTerminalItems(List<ObdConfDetailResponse.TerminalConfItem> terminalConfItems) {
        // A null or empty list returns early, which keeps the previous item views.
        if (terminalConfItems == null || terminalConfItems.size() <= 0)
            return;

        DeviceConfViewHelper helper = new DeviceConfViewHelper(getContext(), null);
        helper.setStyle(true);
        // Both containers are cleared before adding, so reloads do not duplicate items.
        mFmDeviceDetailModel1.removeAllViews();
        mFmDeviceDetailModel2.removeAllViews();
        for (int i = 0; i < terminalConfItems.size(); i++) {
            ObdConfDetailResponse.TerminalConfItem data = terminalConfItems.get(i);
            // Value 1 or 2 goes to the first container, and any other value goes to the second, in
            // list order.
            if (data.value == 1 || data.value == 2) {
                helper.addItemView(mFmDeviceDetailModel1, data);
            } else {
                helper.addItemView(mFmDeviceDetailModel2, data);
            }
        }

    }
}
