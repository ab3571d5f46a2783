/*
 * Shows OBD details for one terminal, identified by the "esn" fragment argument: the version with
 * an upgrade hint, the protocol, the fault code count, and a set of configuration item views.
 * initViews reads the argument and starts the request, and refresh repeats it. The Retrofit
 * callback fills the bound views only when the body reports success. showTerminalItems then
 * rebuilds the two item containers, putting items with value 1 or 2 in the first and all others in
 * the second. A failed call leaves the views as they were.
 */
package com.ym.ecpark.sxia.mvvm.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ym.ecpark.sxia.R;
import com.ym.ecpark.sxia.api.ApiDeviceConfigure;
import com.ym.ecpark.sxia.json.HttpClient;
import com.ym.ecpark.sxia.util.DeviceConfViewHelper;
import com.ym.ecpark.sxia.util.StringUtils;
import com.ym.ecpark.sxia.mvvm.model.ObdConfDetailResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CarInfoObdFragment extends BaseFragment {
    //obd相关
    @BindView(R.id.tv_obd_version)
    TextView mObdVersionTv;
    @BindView(R.id.tv_obd_version_state)
    TextView mObdVersionStateTv;
    @BindView(R.id.tv_obd_protocol)
    TextView mObdProtocolTv;
    @BindView(R.id.tv_obd_protocol_state)
    TextView mObdProtocolStateTv;
    @BindView(R.id.tv_obd_fault_num)
    TextView mObdFaultNumTv;

    @BindView(R.id.fm_device_detail_model_1)
    RelativeLayout mFmDeviceDetailModel1;
    @BindView(R.id.fm_device_detail_model_2)
    LinearLayout mFmDeviceDetailModel2;



    /**
     * Read once in initViews. It stays null when no arguments were given, and that null is then
     * passed to getObdConfDetail.
     */
    private String esn;

    /**
     * Created lazily on the first load and reused for later refreshes.
     */
    private ApiDeviceConfigure deviceConfigureApi;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_car_detail_obd;
    }

    @Override
    protected void initViews() {
        if (getArguments() != null) {
            esn = getArguments().getString("esn");
        }

        // The request runs asynchronously, so the views are filled later in the callback.
        loadObdConfig();

    }

    /**
     * Lets a host reload the same ESN. Each response repaints the views in the order the responses
     * arrive.
     */
    public void refresh(){
        loadObdConfig();
    }

    private void loadObdConfig() {
        if (deviceConfigureApi == null)
            deviceConfigureApi = HttpClient.getInstance().createService(ApiDeviceConfigure.class);

        deviceConfigureApi.getObdConfDetail(esn).enqueue(new Callback<ObdConfDetailResponse>() {
            @Override
            public void onResponse(Call<ObdConfDetailResponse> call, Response<ObdConfDetailResponse> response) {
                // A missing body, or one where isSuccess is false, is ignored, so the previous
                // contents stay on screen.
                if (response.body() != null && response.body().isSuccess()) {
                    ObdConfDetailResponse result = response.body();
                    ObdConfDetailResponse.ObdVersion obdVersion = result.obdVersion;
                    if (obdVersion != null && StringUtils.isNotEmpty(obdVersion.currentVersion)) {
                        mObdVersionTv.setText(result.obdVersion.currentVersion);
                        mObdVersionStateTv.setVisibility(View.VISIBLE);
                        // newest 0 shows the up-to-date note. Any other value shows the
                        // instruction to start and then stop the vehicle so the terminal can
                        // finish upgrading.
                        mObdVersionStateTv.setText(result.obdVersion.newest == 0 ? "（已升级到最新版本）" : "（请启动车辆两分钟后再熄火，等待三分钟完成终端升级）");
                    } else {
                        // With no version, the text is cleared and the state line is set to GONE,
                        // so no stale hint remains.
                        mObdVersionTv.setText("");
                        mObdVersionStateTv.setVisibility(View.GONE);
                    }
                    //反馈数据为空时显示协议状态
                    if (StringUtils.isNotEmpty(result.obdProtocol)) {
                        mObdProtocolTv.setText(result.obdProtocol);
                        // The protocol state view is shown only when the protocol is empty, the
                        // reverse of the version state view.
                        mObdProtocolStateTv.setVisibility(View.GONE);
                    } else {
                        mObdProtocolTv.setText("");
                        mObdProtocolStateTv.setVisibility(View.VISIBLE);
                    }
                    // The fault count is passed to setText exactly as received.
                    mObdFaultNumTv.setText(result.faultCodeNum);

                    showTerminalItems(result.terminalConfItems);
                }
            }

            @Override
            public void onFailure(Call<ObdConfDetailResponse> call, Throwable t) {

            }
        });
    }

    private void showTerminalItems(List<ObdConfDetailResponse.TerminalConfItem> terminalConfItems) {
        // A null or empty list returns early, so item views from an earlier load are kept rather
        // than cleared.
        if (terminalConfItems == null || terminalConfItems.size() <= 0)
            return;

        // One helper serves all items, and its style is set before any item is added.
        DeviceConfViewHelper helper = new DeviceConfViewHelper(getContext(), null);
        helper.setStyle(true);
        // Both containers are emptied first, so repeated loads do not append duplicate items.
        mFmDeviceDetailModel1.removeAllViews();
        mFmDeviceDetailModel2.removeAllViews();
        for (int i = 0; i < terminalConfItems.size(); i++) {
            ObdConfDetailResponse.TerminalConfItem data = terminalConfItems.get(i);
            // For example, items with values 1, 3 and 2 put the first and third item in model 1
            // and the second in model 2, each in list order.
            if (data.value == 1 || data.value == 2) {
                helper.addItemView(mFmDeviceDetailModel1, data);
            } else {
                helper.addItemView(mFmDeviceDetailModel2, data);
            }
        }
    }
}
