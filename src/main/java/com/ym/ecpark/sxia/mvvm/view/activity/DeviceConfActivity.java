/*
 * Lets the user read and change a terminal's OBD configuration for the esn passed in "esn".
 * initData creates a DeviceConfModel with this activity as its ObdConfCallback and requests the
 * current configuration. Each button shows progress and starts one model command, and each
 * callback dismisses progress before showing its result. applyConfResponse creates the
 * DeviceConfViewHelper once, lays out the items in two containers and asks for the rules of the
 * checked keys. Item lists delivered later go to the helper's updateStates, and finishing always
 * returns RESULT_OK.
 */
package com.ym.ecpark.sxia.mvvm.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ym.ecpark.sxia.R;
import com.ym.ecpark.sxia.util.DeviceConfViewHelper;
import com.ym.ecpark.sxia.util.StringUtils;
import com.ym.ecpark.sxia.util.ToastUtils;
import com.ym.ecpark.sxia.mvvm.model.ObdConfDetailResponse;
import com.ym.ecpark.sxia.mvvm.model.SetObdConfResponse;
import com.ym.ecpark.sxia.mvvm.viewmodel.DeviceConfModel;
import com.ym.ecpark.sxia.g.callback.ObdConfCallback;

import java.util.List;

public class DeviceConfActivity extends BaseActivity implements ObdConfCallback {

    @BindView(R.id.common_back_btn)
    ImageView ivTitleLeft;
    @BindView(R.id.common_title_tv)
    TextView tvTitleCenter;
    @BindView(R.id.bar_bg)
    ImageView barBg;
    @BindView(R.id.faults)
    TextView mFaultsTv;
    @BindView(R.id.device_detail_model_1)
    RelativeLayout mDeviceDetailModel1;
    @BindView(R.id.device_detail_model_2)
    LinearLayout mDeviceDetailModel2;

    /**
     * Read from the intent in initData; viewModel is created only when it is non-empty.
     */
    private String esn;
    /**
     * Null until the first onSetObdConfSuccess, so confirming before that does nothing.
     */
    private DeviceConfViewHelper selector;
    /**
     * Null when the esn was missing, which makes every button except back a no-op.
     */
    private DeviceConfModel viewModel;

    @OnClick({R.id.btnConfirm, R.id.btnQueryFaultCodes, R.id.btnUpgradeObd, R.id.btnReadFaults, R.id.btnDetectUp, R.id.common_back_btn})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnDetectUp:
                if (viewModel != null) {
                    showProgress();
                    viewModel.detectUpStatus();
                }
                break;
            case R.id.btnConfirm:
                // Confirm sends the keys currently checked in the helper, so it needs both the
                // model and a rendered selector.
                if (viewModel != null && selector != null) {
                    showProgress();
                    viewModel.writeObdConf(selector.getCheckedKeys());
                }
                break;
            case R.id.btnQueryFaultCodes:
                if (viewModel != null) {
                    showProgress();
                    viewModel.queryFaultCodes();
                }
                break;
            case R.id.btnUpgradeObd:
                if (viewModel != null) {
                    showProgress();
                    viewModel.upgradeObd();
                }
                break;
            case R.id.btnReadFaults:
                if (viewModel != null) {
                    showProgress();
                    viewModel.clearFaults();
                }
                break;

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

    @Override
    public void finish() {
        // Set before finishing: the result goes to the caller when the activity finishes.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    protected void initData() {
        tvTitleCenter.setText("终端配置");
        setStatusHeight(barBg);

        esn = getIntent().getStringExtra("esn");
        // A missing or empty esn returns before any request, leaving the screen unconfigured.
        if (!StringUtils.isNotEmpty(esn))
            return;
        viewModel = new DeviceConfModel(esn, this);
        showProgress();
        viewModel.queryObdConfInfo();

    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_devicte_conf);
    }

    @Override
    public void onSetObdConfSuccess(final SetObdConfResponse result) {
        // Every callback below calls dismissProgress first, pairing with the showProgress before
        // each request.
        dismissProgress();
        applyConfResponse(result);
    }

    @Override
    public void showError(final String msg) {
        dismissProgress();
        ToastUtils.show(msg);
    }

    @Override
    public void onObdConfLoaded(final List<ObdConfDetailResponse.TerminalConfItem> result) {
        dismissProgress();
        // A null or empty list is ignored, keeping the current check states.
        if (result != null && result.size() > 0)
            populateItems(result);
    }

    @Override
    public void onDetectUpSent() {
        dismissProgress();
        ToastUtils.show("指令已下发");
    }

    @Override
    public void onFaultCodeCountLoaded(final String faultCodeNum) {
        dismissProgress();
        mFaultsTv.setText(faultCodeNum);
        ToastUtils.show("故障码数量已更新");
    }

    @Override
    public void onUpgradeSent() {
        dismissProgress();
        ToastUtils.show("下发成功");
    }

    @Override
    public void onObdConfWritten() {
        dismissProgress();
        ToastUtils.show("指令已下发，请启动车辆后刷新当前页面查看最新信息");
    }

    @Override
    public void onFaultsCleared() {
        dismissProgress();
        ToastUtils.show("指令已下发，请启动车辆后刷新当前页面查看最新信息");
    }

    /**
     * The helper and its selection listener are built only once and reused for later responses;
     * each new selection asks the model for rules for the chosen keys, and a null key list is
     * ignored.
     */
    private void applyConfResponse(SetObdConfResponse result) {
        if (selector == null) {
            selector = new DeviceConfViewHelper(this, new ItemsSelectListener() {
                @Override
                public void onItemsSelected(final List<Integer> keys) {
                    if (keys != null) {
                        showProgress();
                        viewModel.queryObdConfRule(keys);
                    }
                }
            });
            selector.setStyle(false);
        }
        List<ObdConfDetailResponse.TerminalConfItem> subResult = result.terminalConfItems;
        if (subResult != null && subResult.size() > 0)
            renderItems(subResult);
        mFaultsTv.setText(result.faultCodeNum);
        // After rendering, requests the rules for whatever keys the helper now reports as checked.
        viewModel.queryObdConfRule(selector.getCheckedKeys());
    }

    private void populateItems(List<ObdConfDetailResponse.TerminalConfItem> items) {
        selector.updateStates(items);
    }

    private void renderItems(List<ObdConfDetailResponse.TerminalConfItem> list) {
        // Both containers are cleared first, so a repeated response replaces the items instead of
        // adding to them. For values 1, 3 and 2, the first and third items go to the first
        // container and the second item to the second.
        mDeviceDetailModel1.removeAllViews();
        mDeviceDetailModel2.removeAllViews();
        ObdConfDetailResponse.TerminalConfItem item;
        for (int i = 0; i < list.size(); i++) {
            item = list.get(i);
            // value 为 1 或 2 的项放入第一个布局，其余放入第二个布局
            if (item.value == 1 || item.value == 2)
                selector.addItemView(mDeviceDetailModel1, item);
            else
                selector.addItemView(mDeviceDetailModel2, item);
        }
    }

    /**
     * Implemented anonymously in applyConfResponse and handed to DeviceConfViewHelper, which
     * reports the selected keys through it.
     */
    public interface ItemsSelectListener {
        void onItemsSelected(List<Integer> keys);
    }


}
