/*
 * Shows one vehicle's live data, found by its esn, and refreshes it every ten seconds. initData
 * takes the record from the intent extras and binds it to the DetailBinding views and the
 * VehicleInfo state. It then starts a timer task that runs fetchCarInfo and refreshes the OBD
 * fragment. Each successful getEsnInfo response replaces installationInfo and is bound again
 * through bindCarInfo. The street address arrives separately, through onAddressResolved. Vehicle
 * type 2 shows the terminal-config button and adds CarInfoObdFragment, either at start or once a
 * response reveals the type. onDestroy cancels the timer.
 */
package com.ym.ecpark.sxia.mvvm.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.ym.ecpark.sxia.R;
import com.ym.ecpark.sxia.api.ApiCarInfo;
import com.ym.ecpark.sxia.commons.timer.handler.HandlerTaskTimer;
import com.ym.ecpark.sxia.json.HttpClient;
import com.ym.ecpark.sxia.functional.ThrowingRunnable;
import com.ym.ecpark.sxia.util.StringUtils;
import com.ym.ecpark.sxia.util.ToastUtils;
import com.ym.ecpark.sxia.binding.DetailBinding;
import com.ym.ecpark.sxia.mvvm.model.InstallationInfo;
import com.ym.ecpark.sxia.mvvm.view.activity.model.VehicleInfo;
import com.ym.ecpark.sxia.mvvm.view.fragment.CarInfoObdFragment;
import com.ym.ecpark.sxia.mvvm.viewmodel.ReverseGeocoder;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements AddressCallback so that the ReverseGeocoder created in initData can hand each
 * resolved address back through onAddressResolved.
 */
public class CarInfoActivity extends BaseActivity implements ReverseGeocoder.AddressCallback {



    /*----------------初始化的车辆数据-------------------*/
    @Override
    protected void initData() {
        setStatusHeight(mBarBg);
        mTopRightBtn.setText("终端配置");
        titleTv.setText("车辆数据");

        // state, viewModel and taskHandle must exist before initInstallationInfo, which writes
        // into state, resolves an address through viewModel and schedules taskHandle. binding
        // comes from setLayout and is used there too.
        state = new VehicleInfo();
        viewModel = new ReverseGeocoder(this);
        taskHandle = HandlerTaskTimer.getInstance().createTask();
        initInstallationInfo();
        binding.setModel(state);
        binding.setViewModel(viewModel);
        // Vehicle type 2 gets the OBD fragment, and the same check shows the terminal-config
        // button. The fragment is added after the timer has started, so the timer task checks
        // obdFragment for null. Without extras there is no record and no fragment.
        if (installationInfo != null && installationInfo.getVehicleType() == 2)
            addObdFragment();
    }


    @Override
    protected void setLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_car_data);
    }

    @BindView(R.id.bar_bg)
    View mBarBg;
    @BindView(R.id.common_title_tv)
    TextView titleTv;
    @BindView(R.id.common_custom_btn)
    TextView mTopRightBtn;

    /**
     * Created in initData and cancelled in onDestroy; the null check there covers an activity that
     * never reached initData.
     */
    private HandlerTaskTimer.TaskHandle taskHandle;

    /**
     * Stays null until a vehicle of type 2 is known, which is why the timer task and onResume
     * check it before calling refresh.
     */
    private CarInfoObdFragment obdFragment;

    private ReverseGeocoder viewModel;
    /**
     * Replaced as a whole by every successful response, so later fetches and the config button use
     * the esn from the newest record; it stays null when the activity starts without extras.
     */
    private InstallationInfo installationInfo;
    /**
     * Bound model holding the esn, the plate number and the address; the layout reads these fields
     * from it.
     */
    private VehicleInfo state;
    private DetailBinding binding;

    @Override
    public void onAddressResolved(final String address) {
        // The VIN text view is filled separately from installationInfo in bindCarInfo.
        state.setAddress(address);
    }


    /*------------------收到的数据,初始化车辆数据------------------*/
    private void initInstallationInfo() {
        // Without any extras, nothing is loaded and no timer is started, so the screen keeps its
        // empty layout.
        if (getIntent().getExtras() != null) {
            installationInfo = (InstallationInfo) getIntent().getExtras().getSerializable("data");
            // The history lists send only "esn"; querybyesn fills in the rest.
            if (installationInfo == null) {
                installationInfo = new InstallationInfo();
                installationInfo.setEsn(getIntent().getExtras().getString("esn"));
            }
            // Copies the esn into the bound model before the first fetch, so it shows even while
            // the rest of the record is still missing.
            state.setEsn(installationInfo.getEsn());

            // Records built only from "esn" may not carry the type yet; the button is shown later
            // by fetchCarInfo once a response says type 2.
            if (installationInfo.getVehicleType() == 2) {
                mTopRightBtn.setVisibility(View.VISIBLE);
            } else {
                mTopRightBtn.setVisibility(View.GONE);
            }

            // Binds whatever the intent carried right away, so the screen is filled before the
            // first network response arrives.
            bindCarInfo();
            // 每10秒刷新一次车辆数据
            taskHandle.setPeriod(10L, TimeUnit.SECONDS);
            taskHandle.runImmediately();
            taskHandle.setTag("CarInfoActivity");
            // Each tick first asks the server for the vehicle record and then lets the OBD
            // fragment reload its own data.
            taskHandle.setTask(new ThrowingRunnable() {
                @Override
                public void run() throws Exception {
                    fetchCarInfo();
                    if (obdFragment != null) {
                        obdFragment.refresh();
                    }
                }
            });
            // Started only after the period, the tag and the task are all set, so the first run
            // already has a task to execute.
            taskHandle.start();
        }

    }

    /**
     * Passes the esn to CarInfoObdFragment under the key "esn" and hands the fragment to
     * transaction together with the container R.id.fl_obdfragment.
     */
    private void addObdFragment() {
        obdFragment = new CarInfoObdFragment();
        Bundle b = new Bundle();
        b.putString("esn", installationInfo.getEsn());
        obdFragment.setArguments(b);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_obdfragment, obdFragment);
        // Queued rather than run at once; obdFragment is assigned before the commit, so a timer
        // tick may call refresh before the fragment is attached.
        transaction.commit();
    }

    /**
     * Each call shows progress and dismisses it in both callbacks. A failed call, or a response
     * with no body, leaves the previous data on screen without any message; only a body marked as
     * unsuccessful shows its msg.
     */
    private void fetchCarInfo() {
        showProgress();
        HttpClient.getInstance()
                .createService(ApiCarInfo.class)
                .getEsnInfo(installationInfo.getEsn())
                .enqueue(new Callback<InstallationInfo>() {
                    @Override
                    public void onResponse(Call<InstallationInfo> call, Response<InstallationInfo> response) {
                        dismissProgress();
                        if (response.body() != null) {
                            if (response.body().isSuccess()) {
                                // From here on the response object is the record in use, so the
                                // next tick queries the esn it carries.
                                installationInfo = response.body();
                                bindCarInfo();
                                // A record built from "esn" learns its vehicle type only here.
                                if (obdFragment == null && installationInfo.getVehicleType() == 2) {
                                    mTopRightBtn.setVisibility(View.VISIBLE);
                                    addObdFragment();
                                }
                            } else {
                                ToastUtils.show(response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<InstallationInfo> call, Throwable t) {
                        dismissProgress();
                    }
                });
    }

    private void bindCarInfo() {
        // The address is resolved asynchronously and reaches the screen later through
        // onAddressResolved, not through this method.
        viewModel.resolveAddress(new LatLng(installationInfo.getLat(), installationInfo.getLng()), this);//逆地址编码
        state.setPlateNo(installationInfo.getPlateNumber());

        binding.airPressureText.setText(installationInfo.getAirPressure());
        binding.coolantTempText.setText(installationInfo.getCoolantTemp());
        binding.engineFuelFlowText.setText(installationInfo.getEngineFuelFlow());
        binding.engineTorquePercentText.setText(installationInfo.getEngineTorquePercent());
        binding.exhaustText.setText(installationInfo.getExhaust());

        binding.kValueText.setText(installationInfo.getK());

        // "0" shows the not-lit label in grey, "1" the lit label in red-orange, and any other
        // non-empty value shows invalid in blue; an empty value writes "- -" and keeps the colour
        // from the previous render.
        if (StringUtils.isNotEmpty(installationInfo.getMilStatus())) {
            if (installationInfo.getMilStatus().equals("0")) {
                binding.milStatusText.setText("未点亮");
                binding.milStatusText.setTextColor(Color.parseColor("#333333"));
            } else if (installationInfo.getMilStatus().equals("1")) {
                binding.milStatusText.setText("点亮");
                binding.milStatusText.setTextColor(Color.parseColor("#FF3A00"));
            } else {
                binding.milStatusText.setText("无效");
                binding.milStatusText.setTextColor(Color.parseColor("#0269D2"));
            }
        } else {
            binding.milStatusText.setText("- -");
        }


        binding.noxText.setText(installationInfo.getNox());
        binding.reagentAllowanceText.setText(installationInfo.getReagentAllowance());
        binding.rotateText.setText(installationInfo.getRotate());
        binding.speedText.setText(installationInfo.getSpeed());

        binding.vinText.setText(installationInfo.getVin());

        //--------------------------- obd 数据----------------------------------------
        binding.accMileageText.setText(installationInfo.getAccMileage());

        binding.accFuelConsumptionText.setText(installationInfo.getAccFuelConsumption());

        binding.acceleratorText.setText(installationInfo.getAccelerator());

        binding.ureaTankTempText.setText(installationInfo.getUreaTankTemp());

        binding.ureaInjectionText.setText(installationInfo.getUreaInjection());

        binding.ureaConsumptionText.setText(installationInfo.getUreaConsumption());

        binding.dpfExhaustTempText.setText(installationInfo.getDpfExhaustTemp());

        binding.instantaneousFuelConsumptionText.setText(installationInfo.getInstantaneousFuelConsumption());

        binding.engineWorkTimeText.setText(installationInfo.getEngineWorkTime());

        // Maps the codes "0" to "3" to four control-mode labels, so "2" shows the torque-control
        // text; any other non-empty code shows invalid, and an empty one shows "--".
        if (StringUtils.isNotEmpty(installationInfo.getTorqueModel())) {
            switch (installationInfo.getTorqueModel()) {
                case "0": binding.torqueModelText.setText("超速失效");  break;
                case "1": binding.torqueModelText.setText("转速控制");  break;
                case "2": binding.torqueModelText.setText("扭矩控制");  break;
                case "3": binding.torqueModelText.setText("转速/扭矩控制");  break;
                default: binding.torqueModelText.setText("无效");  break;
            }
        } else {
            binding.torqueModelText.setText("--");
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (taskHandle != null)
            taskHandle.cancel();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        ToastUtils.show(savedInstanceState == null ? "null" : savedInstanceState.getString("test"));

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(obdFragment!=null)
            obdFragment.refresh();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Log.d("install", "onSaveInstanceState: ");
        outState.putString("test", "我来了");
        super.onSaveInstanceState(outState);
    }


    @OnClick({R.id.common_back_btn, R.id.common_custom_btn})
    void onClick(final View view) {
        switch (view.getId()) {
            case R.id.common_back_btn:
                finish();
                break;
            case R.id.common_custom_btn:
                Intent intent = new Intent(this, DeviceConfActivity.class);
                intent.putExtra("esn", installationInfo.getEsn());
                startActivityForResult(intent, 0x10);
                break;
            default:
                break;
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 9999 && data != null) {
            if (viewModel != null) {
                String result = data.getStringExtra("result");
                viewModel.unbindDevice(result);
            }
        }
    }
}
