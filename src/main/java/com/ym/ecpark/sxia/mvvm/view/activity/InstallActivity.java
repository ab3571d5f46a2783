/*
 * Drives one install check through three tabs, talking to InstallViewModel through
 * installListener. Loading fetches the record first and the auth data second. showInstallation
 * then binds the record, sets the smoke-sensor choice and the VIN, and fills the readings; for
 * vehicle type 2 it also puts DeviceDetailFragment in the frame. Each examination result arrives
 * in onInstallationExamined, which folds the typed vehicle fields into the new record and redraws.
 * It may ask for confirmations before install is enabled. onConfirm saves the vehicle data and
 * moves on. installationInfo, authBean and esn are shared by all these steps and stay null until
 * loaded.
 */
package com.ym.ecpark.sxia.mvvm.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ReplacementTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.mishaki.libsearchspinner.adapter.SearchSpinnerAdapter;
import com.yami.TypeEnum;
import com.ym.ecpark.sxia.InstallRepository;
import com.ym.ecpark.sxia.R;
import com.ym.ecpark.sxia.binding.InstallBinding;
import com.ym.ecpark.sxia.commons.view.DeviceUnbindDialog;
import com.ym.ecpark.sxia.commons.view.InstallationDialog;
import com.ym.ecpark.sxia.mvvm.model.InstallAuthBean;
import com.ym.ecpark.sxia.mvvm.model.InstallationInfo;
import com.ym.ecpark.sxia.mvvm.model.LicenseFontResponse;
import com.ym.ecpark.sxia.mvvm.model.UploadInstallInfoResponese;
import com.ym.ecpark.sxia.mvvm.model.UserCharacterBean;
import com.ym.ecpark.sxia.mvvm.model.UserCharacterItemBean;
import com.ym.ecpark.sxia.mvvm.model.VehicalInfo;
import com.ym.ecpark.sxia.mvvm.model.VehicleClassInfo;
import com.ym.ecpark.sxia.mvvm.view.activity.model.InstallCheckState;
import com.ym.ecpark.sxia.mvvm.view.fragment.DeviceDetailFragment;
import com.ym.ecpark.sxia.mvvm.view.fragment.InstallItemFragment;
import com.ym.ecpark.sxia.mvvm.view.view.UserCharacterSpinner;
import com.ym.ecpark.sxia.mvvm.view.view.VehicleClassSearchSpinner;
import com.ym.ecpark.sxia.mvvm.viewmodel.InstallViewModel;
import com.ym.ecpark.sxia.util.DialogBuilder;
import com.ym.ecpark.sxia.util.StringUtils;
import com.ym.ecpark.sxia.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Install check (安装检测): VIN check, detection readings, sensor set-up and terminal detail, then
 * on to the vehicle details. Opened with "info" (InstallationInfo) and "data" (InstallAuthBean),
 * or with only "esn", in which case both are loaded. The view fields are not private because
 * InstallActivity_ViewBinding assigns them.
 */
public class InstallActivity extends BaseActivity implements DeviceUnbindDialog.DeviceUnbindListener {

    /**
     * Request code of the licence camera, matched again in onActivityResult.
     */
    private static final int REQUEST_LICENCE = 2006;
    /**
     * BARS[i] is the tab button of PAGES[i]. showTab walks both arrays with the same index, so
     * they must keep the same length and order.
     */
    private static final int[] BARS = {R.id.barOne, R.id.barTwo, R.id.barThree};
    private static final int[] PAGES = {R.id.sv_install_check, R.id.check_view_44, R.id.mList};
    /**
     * Indexed by the record's torque-mode digit 0 to 3 in showReadings, so the order must match
     * those codes.
     */
    private static final String[] TORQUE_MODES = {"超速失效", "转速控制", "扭矩控制", "转速/扭矩控制"};

    @BindView(R.id.barBg)
    ImageView barBg;
    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.mList)
    ScrollView mList;
    @BindView(R.id.mVinEt)
    EditText mVinEt;
    @BindView(R.id.mInstallBtn)
    TextView mInstallBtn;
    @BindView(R.id.mInstallCheckBtn)
    TextView mInstallCheckBtn;
    @BindView(R.id.mRadioGroup)
    RadioGroup mRadioGroup;

    @BindView(R.id.vinTv)
    TextView vinTv;
    @BindView(R.id.vinStateTv)
    TextView vinStateTv;
    @BindView(R.id.speedTv)
    TextView speedTv;
    @BindView(R.id.speedStateTv)
    TextView speedStateTv;
    @BindView(R.id.rotateTv)
    TextView rotateTv;
    @BindView(R.id.rotateStateTv)
    TextView rotateStateTv;
    @BindView(R.id.locationTv)
    TextView locationTv;
    @BindView(R.id.locationStateTv)
    TextView locationStateTv;
    @BindView(R.id.noxTv)
    TextView noxTv;
    @BindView(R.id.noxStateTv)
    TextView noxStateTv;
    @BindView(R.id.kTv)
    TextView kTv;
    @BindView(R.id.kStateTv)
    TextView kStateTv;
    @BindView(R.id.exhaustTv)
    TextView exhaustTv;
    @BindView(R.id.exhaustStateTv)
    TextView exhaustStateTv;
    @BindView(R.id.reagentTv)
    TextView reagentTv;
    @BindView(R.id.reagentStateTv)
    TextView reagentStateTv;
    @BindView(R.id.coolantTempTv)
    TextView coolantTempTv;
    @BindView(R.id.coolantTempStateTv)
    TextView coolantTempStateTv;
    @BindView(R.id.engineFuelTv)
    TextView engineFuelTv;
    @BindView(R.id.engineFuelStateTv)
    TextView engineFuelStateTv;
    @BindView(R.id.milStatusTv)
    TextView milStatusTv;
    @BindView(R.id.milStatusStateTv)
    TextView milStatusStateTv;
    @BindView(R.id.engineTorqueTv)
    TextView engineTorqueTv;
    @BindView(R.id.engineTorqueStateTv)
    TextView engineTorqueStateTv;
    @BindView(R.id.airPressureTv)
    TextView airPressureTv;
    @BindView(R.id.airPressureStateTv)
    TextView airPressureStateTv;
    @BindView(R.id.mInstallJ1939Tv)
    TextView mInstallJ1939Tv;
    @BindView(R.id.mInstallJ1939StateTv)
    TextView mInstallJ1939StateTv;
    @BindView(R.id.mInstallOilTv)
    TextView mInstallOilTv;
    @BindView(R.id.mInstallOilStateTv)
    TextView mInstallOilStateTv;
    @BindView(R.id.mInstallTempTv)
    TextView mInstallTempTv;
    @BindView(R.id.mInstallTempStateTv)
    TextView mInstallTempStateTv;
    @BindView(R.id.mInstallMileageTv)
    TextView mInstallMileageTv;
    @BindView(R.id.mInstallMileageStateTv)
    TextView mInstallMileageStateTv;
    @BindView(R.id.mInstallOilConsumptionTv)
    TextView mInstallOilConsumptionTv;
    @BindView(R.id.mInstallOilConsumptionStateTv)
    TextView mInstallOilConsumptionStateTv;
    @BindView(R.id.mInstallPedalTv)
    TextView mInstallPedalTv;
    @BindView(R.id.mInstallPedalStateTv)
    TextView mInstallPedalStateTv;
    @BindView(R.id.mInstallEngineModelTv)
    TextView mInstallEngineModelTv;
    @BindView(R.id.mInstallEngineModelStateTv)
    TextView mInstallEngineModelStateTv;
    @BindView(R.id.mInstallUreaTv)
    TextView mInstallUreaTv;
    @BindView(R.id.mInstallUreaStateTv)
    TextView mInstallUreaStateTv;
    @BindView(R.id.mInstallUreaSprayTv)
    TextView mInstallUreaSprayTv;
    @BindView(R.id.mInstallUreaSprayStateTv)
    TextView mInstallUreaSprayStateTv;
    @BindView(R.id.mInstallUreaTotalTv)
    TextView mInstallUreaTotalTv;
    @BindView(R.id.mInstallUreaTotalStateTv)
    TextView mInstallUreaTotalStateTv;
    @BindView(R.id.mInstallExhaustTemTv)
    TextView mInstallExhaustTemTv;
    @BindView(R.id.mInstallExhaustTemStateTv)
    TextView mInstallExhaustTemStateTv;
    @BindView(R.id.mInstallInstantaneousOilTv)
    TextView mInstallInstantaneousOilTv;
    @BindView(R.id.mInstallInstantaneousOilStateTv)
    TextView mInstallInstantaneousOilStateTv;
    @BindView(R.id.mInstallEngineTimeTv)
    TextView mInstallEngineTimeTv;
    @BindView(R.id.mInstallEngineTimeStateTv)
    TextView mInstallEngineTimeStateTv;

    /**
     * Created in setLayout; initData and everything after it assume it exists.
     */
    private InstallBinding binding;
    /**
     * State shared with the binding and the view model: the record, the smoke-sensor choice and
     * the install flag set in onInstallationExamined.
     */
    private InstallCheckState model;
    private InstallViewModel viewModel;
    /**
     * The current record. Each examination result replaces it wholesale, and it stays null until
     * loaded when the screen was opened with only an esn.
     */
    private InstallationInfo installationInfo;
    /**
     * May stay null if it was not passed or its load failed. In that case every reading row hides
     * and tab 1 never opens.
     */
    private InstallAuthBean authBean;
    private String esn;
    /**
     * Created on the first render and then reused; collectVehicle reads the chosen class id back
     * from vehicleClassAdapter.
     */
    private SearchSpinnerAdapter<VehicleClassInfo.VehicleClassBean> vehicleClassAdapter;
    private SearchSpinnerAdapter<UserCharacterItemBean> userCharacterAdapter;
    /**
     * Created once on the first visit to tab 1; later visits only toggle its page.
     */
    private Fragment installItemFragment;

    @Override
    protected void setLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_install_check);
    }

    @Override
    protected void initData() {
        titleTv.setText("安装检测");
        setStatusHeight(barBg);
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("退出安装");
        // Upper-cases the VIN on screen only; getVin still returns the text as typed, lower case
        // included.
        mVinEt.setTransformationMethod(new InputTransformation());
        model = new InstallCheckState();
        // The view model calls back through installListener and the shared model. That field is
        // set by its initialiser when the activity is constructed, so it already exists here.
        viewModel = new InstallViewModel(this, installListener, model);
        binding.setViewModel(viewModel);
        // Enabled by the binding once the VIN has passed
        mInstallCheckBtn.setOnClickListener(v -> viewModel.examineInstallation());
        // The smoke-sensor choice is stored as 1 for the yes button and 0 for any other checked
        // button.
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> model.setIsInstallSmokeSensor(checkedId == R.id.check_smoke_yes ? 1 : 0));
        // The search callbacks must be set before anything is typed
        binding.vehicleClassSearchSpinner.setCallBack(text -> viewModel.loadVehicleClass(text, 0));
        binding.userCharacterSpinner.setCallBack(text -> viewModel.loadUserCharacter(text, 0));
        // Initial option lists use empty search text with position 0, so renderOptions only fills
        // the lists and picks nothing.
        viewModel.loadVehicleClass("", 0);
        viewModel.loadUserCharacter("", 0);
        // Starts on the device and vehicle page; tab 1 could not open yet in any case.
        showTab(0);

        installationInfo = (InstallationInfo) getIntent().getSerializableExtra("info");
        authBean = (InstallAuthBean) getIntent().getSerializableExtra("data");
        // Both extras were given. The auth may still be null if "data" was missing, and it is not
        // loaded in that case.
        if (installationInfo != null) {
            esn = installationInfo.getEsn();
            showInstallation();
            return;
        }
        // Opened from the history with only the esn: the record, then its auth data
        esn = getIntent().getStringExtra("esn");
        showProgress();
        // The loads are nested: the auth query starts only after the record arrives, and
        // showInstallation runs only when both succeed. On either failure the progress closes and
        // the screen shows no record.
        InstallRepository.getInstance().queryEsnInfo(esn, new InstallRepository.DataCallback<InstallationInfo>() {
            @Override
            public void onSuccess(InstallationInfo info) {
                // Kept even if the auth load then fails, which still lets onUnbindConfirm delete
                // the order.
                installationInfo = info;
                InstallRepository.getInstance().queryInstallAuth(esn, new InstallRepository.DataCallback<InstallAuthBean>() {
                    @Override
                    public void onSuccess(InstallAuthBean auth) {
                        dismissProgress();
                        authBean = auth;
                        showInstallation();
                    }

                    @Override
                    public void onFailure() {
                        dismissProgress();
                    }
                });
            }

            @Override
            public void onFailure() {
                dismissProgress();
            }
        });
    }

    private void showInstallation() {
        model.setInstallationInfo(installationInfo);
        model.setIsInstallSmokeSensor(installationInfo.getIsInstallSmokeSensor());
        // Set after the record, so the binding reads the visibility that depends on it
        binding.setModel(model);
        // Checking a button other than the current one also fires the change listener set in
        // initData, which writes 1 or 0 into the model.
        mRadioGroup.check(installationInfo.getIsInstallSmokeSensor() == 1 ? R.id.check_smoke_yes : R.id.check_smoke_no);
        // Only the text is set; the VIN field stays editable until onVinVerified.
        mVinEt.setText(installationInfo.getVin());
        showReadings();
        // The binding shows the frame for vehicle type 2 only, with the terminal's OBD detail
        if (installationInfo.getVehicleType() == 2) {
            Bundle args = new Bundle();
            args.putString("esn", esn);
            Fragment fragment = new DeviceDetailFragment();
            fragment.setArguments(args);
            // replace is used, so a second call of showInstallation swaps in a fresh fragment
            // instead of stacking another.
            getSupportFragmentManager().beginTransaction().replace(binding.frameLayout.getId(), fragment).commit();
        }
    }

    /**
     * Each reading row shows only when the install auth asks for it. Pass/fail is shown once the
     * record has been examined (state 4 passed, 5 failed).
     */
    private void showReadings() {
        // A missing auth or detection group becomes an empty bean, so every required value is null
        // and every row hides.
        InstallationInfo i = installationInfo;
        InstallAuthBean.DetectionInfoBean d = authBean == null || authBean.getDetectionInfo() == null
                ? new InstallAuthBean.DetectionInfoBean() : authBean.getDetectionInfo();
        showReading(vinTv, vinStateTv, d.getVin(), i.getVin(), i.getVinFlag());
        showReading(speedTv, speedStateTv, d.getSpeed(), i.getSpeed(), i.getSpeedState());
        showReading(rotateTv, rotateStateTv, d.getRotate(), i.getRotate(), i.getRotateState());
        showReading(locationTv, locationStateTv, d.getPosition(), i.getPosition(), i.getPositionState());
        showReading(noxTv, noxStateTv, d.getNox(), i.getNox(), i.getNoxFlag());
        showReading(kTv, kStateTv, d.getK(), i.getK(), i.getkFlag());
        showReading(exhaustTv, exhaustStateTv, d.getExhaust(), i.getExhaust(), i.getExhaustFlag());
        showReading(reagentTv, reagentStateTv, d.getReagentAllowance(), i.getReagentAllowance(), i.getReagentFlag());
        showReading(coolantTempTv, coolantTempStateTv, d.getCoolantTemp(), i.getCoolantTemp(), i.getCoolantFlag());
        showReading(engineFuelTv, engineFuelStateTv, d.getEngineFuelFlow(), i.getEngineFuelFlow(), i.getEngineFuelFlag());
        // Example: milStatus "1" shows 点亮, "7" shows 无效, and null or empty shows - -.
        String mil = i.getMilStatus();
        showReading(milStatusTv, milStatusStateTv, d.getMilStatus(),
                "0".equals(mil) ? "未点亮" : "1".equals(mil) ? "点亮" : StringUtils.isNotEmpty(mil) ? "无效" : "- -", i.getMilStatusFlag());
        showReading(engineTorqueTv, engineTorqueStateTv, d.getEngineTorquePercent(), i.getEngineTorquePercent(), i.getEngineTorqueFlag());
        showReading(airPressureTv, airPressureStateTv, d.getAirPressure(), i.getAirPressure(), i.getAirPressureFlag());
        // The J1939 row shows 有 only for protocol "2"; any other value, null included, shows 否.
        showReading(mInstallJ1939Tv, mInstallJ1939StateTv, d.getObdProtocol(), "2".equals(i.getObdProtocol()) ? "有" : "否", i.getObdProtocolFlag());
        showReading(mInstallOilTv, mInstallOilStateTv, d.getOilSenseVolume(), i.getOilSenseVolume(), i.getOilSenseVolumeFlag());
        showReading(mInstallTempTv, mInstallTempStateTv, d.getTempSenseTemp(), i.getTempSenseTemp(), i.getTempSenseTempFlag());
        showReading(mInstallMileageTv, mInstallMileageStateTv, d.getAccMileage(), i.getAccMileage(), i.getAccMileageFlag());
        showReading(mInstallOilConsumptionTv, mInstallOilConsumptionStateTv, d.getAccFuelConsumption(), i.getAccFuelConsumption(), i.getAccFuelConsumptionFlag());
        showReading(mInstallPedalTv, mInstallPedalStateTv, d.getAccelerator(), i.getAccelerator(), i.getAcceleratorFlag());
        // Only a single character can match, so "01" cannot hit index 0. Example: "2" gives index
        // 2 and 扭矩控制, while "12", "4" or null give -1 and 无效.
        int mode = "0123".indexOf(i.getTorqueModel() == null || i.getTorqueModel().length() != 1 ? "x" : i.getTorqueModel());
        showReading(mInstallEngineModelTv, mInstallEngineModelStateTv, d.getTorqueModel(), mode < 0 ? "无效" : TORQUE_MODES[mode], i.getTorqueModelFlag());
        showReading(mInstallUreaTv, mInstallUreaStateTv, d.getUreaTankTemp(), i.getUreaTankTemp(), i.getUreaTankTempFlag());
        showReading(mInstallUreaSprayTv, mInstallUreaSprayStateTv, d.getUreaInjection(), i.getUreaInjection(), i.getUreaInjectionFlag());
        showReading(mInstallUreaTotalTv, mInstallUreaTotalStateTv, d.getUreaConsumption(), i.getUreaConsumption(), i.getUreaConsumptionFlag());
        showReading(mInstallExhaustTemTv, mInstallExhaustTemStateTv, d.getDpfExhaustTemp(), i.getDpfExhaustTemp(), i.getDpfExhaustTempFlag());
        showReading(mInstallInstantaneousOilTv, mInstallInstantaneousOilStateTv, d.getInstantaneousFuelConsumption(),
                i.getInstantaneousFuelConsumption(), i.getInstantaneousFuelConsumptionFlag());
        showReading(mInstallEngineTimeTv, mInstallEngineTimeStateTv, d.getEngineWorkTime(), i.getEngineWorkTime(), i.getEngineWorkTimeFlag());
    }

    /**
     * The row is the RelativeLayout holding the value view. Flag 0 is 已通过 in blue, any other
     * 未通过 in red-orange.
     */
    private void showReading(TextView valueTv, TextView stateTv, String required, String value, int flag) {
        // Climbs from the value view to its nearest RelativeLayout ancestor and hides that whole
        // row, so every value view must have such an ancestor.
        View row = valueTv;
        while (!(row instanceof RelativeLayout)) {
            row = (View) row.getParent();
        }
        row.setVisibility(StringUtils.isNotEmpty(required) ? View.VISIBLE : View.GONE);
        valueTv.setText(value);
        boolean examined = installationInfo.getState() == 4 || installationInfo.getState() == 5;
        // Before examination the state text is empty, so the colour set next shows nothing.
        stateTv.setText(!examined ? "" : flag == 0 ? "已通过" : "未通过");
        stateTv.setTextColor(flag == 0 ? 0xFF0269D2 : 0xFFFF3A00);
    }

    @OnClick({R.id.iv_title_left, R.id.tv_title_right, R.id.tvDiagnosis, R.id.mVinIv, R.id.barOne, R.id.barTwo, R.id.barThree})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_title_right:
                // Exit install asks first; the order is deleted only in onUnbindConfirm.
                viewModel.showUnbindDialog();
                break;
            case R.id.tvDiagnosis:
                viewModel.openDeviceConf();
                break;
            case R.id.mVinIv:
                // The VIN (with vehicle class and use) is read from the driving licence
                CameraActivity.startFromActivity(this, REQUEST_LICENCE, TypeEnum.LayerType.IDCARD_POSITIVE);
                break;
            case R.id.barOne:
                showTab(0);
                break;
            case R.id.barTwo:
                showTab(1);
                break;
            case R.id.barThree:
                showTab(2);
                break;
        }
    }

    /**
     * Page 0 is the device and vehicle, page 1 the sensor set-up (InstallItemFragment) and page 2
     * the detection readings.
     */
    private void showTab(int tab) {
        // Tab 1 needs both the record and the auth for the fragment arguments, so taps before both
        // have loaded are ignored and the selected tab stays as it is.
        if (tab == 1 && (installationInfo == null || authBean == null)) {
            return;
        }
        for (int i = 0; i < BARS.length; i++) {
            findViewById(BARS[i]).setSelected(i == tab);
            findViewById(PAGES[i]).setVisibility(i == tab ? View.VISIBLE : View.GONE);
        }
        // The fragment is built once with the record and auth held at that moment. A record
        // replaced later by an examination is not passed to it again.
        if (tab == 1 && installItemFragment == null) {
            Bundle args = new Bundle();
            args.putString("esn", esn);
            args.putString("id", installationInfo.getId());
            args.putSerializable("auth", authBean);
            args.putSerializable("data", installationInfo);
            installItemFragment = new InstallItemFragment();
            installItemFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.check_view_44, installItemFragment).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful licence scan with data is handled; a cancelled camera leaves the
        // fields unchanged.
        if (requestCode == REQUEST_LICENCE && resultCode == RESULT_OK && data != null) {
            LicenseFontResponse licence = (LicenseFontResponse) data.getSerializableExtra("imageOCRData");
            mVinEt.setText(licence.getVin());
            if (StringUtils.isNotEmpty(licence.getVehicleType())) {
                // Position 1 makes renderOptions pick the first match for the recognised text, or
                // toast that none exists.
                viewModel.loadVehicleClass(licence.getVehicleType(), 1);
            }
            if (StringUtils.isNotEmpty(licence.getUseCharacter())) {
                viewModel.loadUserCharacter(licence.getUseCharacter(), 1);
            }
        }
    }

    /**
     * Position 0 fills the options of a typed search; any other position marks a search by the
     * recognised licence text, whose first match is chosen.
     */
    public void renderOptions(String searchText, VehicleClassInfo body, int position) {
        VehicleClassSearchSpinner spinner = binding.vehicleClassSearchSpinner;
        if (vehicleClassAdapter == null) {
            // Items are displayed by vehicle class name, the same text collectVehicle later
            // compares to find the class id.
            vehicleClassAdapter = new SearchSpinnerAdapter<>(this, VehicleClassInfo.VehicleClassBean::getVehicleClassName);
        }
        List<VehicleClassInfo.VehicleClassBean> list = body.getVehicleClass();
        // The whole list is replaced on every result, and a null list from the reply is passed on
        // unchanged.
        spinner.setData(vehicleClassAdapter, list);
        if (position != 0) {
            // For a recognised search the first item is chosen; an empty or null list only shows a
            // toast naming the recognised text.
            showRecognised(spinner.getTextView(), "车辆类型", searchText, list == null || list.isEmpty() ? null : list.get(0).getVehicleClassName());
        }
    }

    /**
     * Same as the vehicle-class overload, for the use-character list, which is shown and matched
     * by valueName.
     */
    public void renderOptions(String searchText, UserCharacterBean body, int position) {
        UserCharacterSpinner spinner = binding.userCharacterSpinner;
        if (userCharacterAdapter == null) {
            userCharacterAdapter = new SearchSpinnerAdapter<>(this, UserCharacterItemBean::getValueName);
        }
        List<UserCharacterItemBean> list = body.getUserCharacter();
        spinner.setData(userCharacterAdapter, list);
        if (position != 0) {
            showRecognised(spinner.getTextView(), "使用性质", searchText, list == null || list.isEmpty() ? null : list.get(0).getValueName());
        }
    }

    private void showRecognised(TextView textView, String label, String searchText, String match) {
        // Null means no option matched, so the field keeps its text and only a toast reports the
        // recognised value.
        if (match == null) {
            ToastUtils.show("识别的" + label + "：" + searchText + " 无匹配项");
        } else {
            // Only the shown text changes; for the vehicle class, collectVehicle turns it into an
            // id by matching names.
            textView.setText(match);
        }
    }

    /**
     * The esn the VIN command and the terminal screens are sent for.
     */
    public String getLocalNos() {
        return esn;
    }

    public String getVin() {
        // Raw field text: the upper-case display does not change it, so a lower-case VIN is
        // returned as typed.
        return mVinEt.getText().toString();
    }

    public void onVinVerified() {
        // Locks the VIN once it has passed, so the checked VIN cannot change before install.
        mVinEt.setEnabled(false);
        ToastUtils.show("VIN校验通过");
    }

    /**
     * The detection result replaces the record. Where the auth asks for position, oil or
     * temperature, the installer confirms those in InstallationDialog before install is allowed.
     * Install goes on to the vehicle details.
     */
    private final InstallListener installListener = new InstallListener() {
        @Override
        public void onInstallationExamined(InstallationInfo info) {
            // Runs before the record is swapped, so the typed fields land in the record that is
            // kept.
            collectVehicle(info);
            installationInfo = info;
            model.setInstallationInfo(info);
            showReadings();
            // Switches to the readings page so the results are in view.
            showTab(2);
            // Items 0, 1 and 2 stand for position, oil and temperature, and InstallationDialog
            // receives only those the auth requires.
            InstallAuthBean.DetectionInfoBean d = authBean == null ? null : authBean.getDetectionInfo();
            List<Integer> items = new ArrayList<>();
            if (d != null && StringUtils.isNotEmpty(d.getPosition())) {
                items.add(0);
            }
            if (d != null && StringUtils.isNotEmpty(d.getOilSenseVolume())) {
                items.add(1);
            }
            if (d != null && StringUtils.isNotEmpty(d.getTempSenseTemp())) {
                items.add(2);
            }
            if (items.isEmpty()) {
                // With nothing to confirm, install is enabled at once.
                model.setInstall(true);
                return;
            }
            // The readings are redrawn after the dialog reports back, and then install is enabled.
            // The dialog also receives the record and its latitude and longitude.
            InstallationDialog dialog = new InstallationDialog(InstallActivity.this, items, info, confirmed -> {
                showReadings();
                model.setInstall(true);
            }, new LatLng(info.getLat(), info.getLng()));
            DialogBuilder builder = DialogBuilder.with(InstallActivity.this);
            builder.setCancelable(false);
            builder.setContentView(dialog);
            builder.build().show();
        }

        /**
         * The vehicle data of the first tab are saved to the record, which goes on to the vehicle
         * details with them and the version the save returned.
         */
        @Override
        public void onConfirm() {
            // Reads tab 0 once more so the saved data match what is on screen now.
            collectVehicle(installationInfo);
            // Only these fields go to the save; the rest of the record travels on unchanged in the
            // intent below.
            VehicalInfo vehicle = new VehicalInfo();
            vehicle.setId(installationInfo.getId());
            vehicle.setVersion(installationInfo.getVersion());
            vehicle.setIsInstallSmokeSensor(installationInfo.getIsInstallSmokeSensor());
            vehicle.setLicenseRegisterTime(installationInfo.getLicenseRegisterTime());
            vehicle.setOwner(installationInfo.getOwner());
            vehicle.setVehicleModel(installationInfo.getVehicleModel());
            vehicle.setVehicleClassId(installationInfo.getVehicleClassId());
            vehicle.setVehicleClassName(installationInfo.getVehicleClassName());
            vehicle.setUseCharacter(installationInfo.getUseCharacter());
            vehicle.setVin(installationInfo.getVin());
            vehicle.setEngine(installationInfo.getEngine());
            vehicle.setLegalCapacity(installationInfo.getLegalCapacity());
            vehicle.setBaseQuality(installationInfo.getBaseQuality());
            vehicle.setEid(installationInfo.getEid());
            InstallRepository.getInstance().saveVehicleInfo(vehicle, new InstallRepository.DataCallback<UploadInstallInfoResponese>() {
                @Override
                public void onSuccess(UploadInstallInfoResponese response) {
                    // An empty version keeps the record's previous one rather than blanking it.
                    if (!TextUtils.isEmpty(response.getVersion())) {
                        installationInfo.setVersion(response.getVersion());
                    }
                    Intent intent = new Intent(InstallActivity.this, InstallAddCarInfoActivity.class);
                    intent.putExtra("INSTALL_ADD_CARINFO", installationInfo);
                    intent.putExtra("INSTALL_ADD_CARINFO_AUTH", authBean);
                    startActivity(intent);
                    // finish() means back from the details screen does not return to this check.
                    finish();
                }

                @Override
                public void onFailure() {
                    // saveVehicleInfo shows why; the installer stays on the check
                }
            });
        }
    };

    /**
     * The first tab's typed fields and chosen vehicle class and use character into the record (a
     * list left unchosen keeps the record's value), so that a new detection result keeps them.
     */
    private void collectVehicle(InstallationInfo info) {
        // Text fields are always copied, even when empty, so clearing a field on screen clears it
        // in the record.
        info.setOwner(binding.ownerInput.getText().toString());
        info.setVehicleModel(binding.vehicleModelInput.getText().toString());
        info.setEngine(binding.engineInput.getText().toString());
        info.setLegalCapacity(binding.legalCapacityInput.getText().toString());
        info.setBaseQuality(binding.baseQualityInput.getText().toString());
        info.setEid(binding.eidInput.getText().toString());
        String vehicleClass = binding.vehicleClassSearchSpinner.getTextView().getText().toString();
        // Linear scan of the adapter. A name not in the list leaves the id and name unchanged, and
        // if names repeat the last match wins. Before the first render the adapter is null and
        // nothing matches.
        for (int i = 0; vehicleClassAdapter != null && i < vehicleClassAdapter.getCount(); i++) {
            if (vehicleClass.equals(vehicleClassAdapter.getItem(i).getVehicleClassName())) {
                info.setVehicleClassId(vehicleClassAdapter.getItem(i).getVehicleClassId());
                info.setVehicleClassName(vehicleClass);
            }
        }
        String useCharacter = binding.userCharacterSpinner.getTextView().getText().toString();
        // Unlike the vehicle class, any non-empty use text is taken as it stands, whether or not
        // it is in the list.
        if (StringUtils.isNotEmpty(useCharacter)) {
            info.setUseCharacter(useCharacter);
        }
    }

    @Override
    public void onUnbindConfirm() {
        // With nothing loaded there is no order id to delete, so the tap does nothing.
        if (installationInfo == null) {
            return;
        }
        showProgress();
        // Exit install deletes the order; the screen closes once it is gone
        InstallRepository.getInstance().deleteInstall(installationInfo.getId(), esn, new InstallRepository.ActionCallback() {
            @Override
            public void onSuccess() {
                dismissProgress();
                finish();
            }

            @Override
            public void onFailure() {
                // Failure only closes the progress, and the screen stays open.
                dismissProgress();
            }
        });
    }

    /**
     * Implemented once by installListener and handed to InstallViewModel, which makes these calls.
     */
    public interface InstallListener {
        void onConfirm();

        void onInstallationExamined(InstallationInfo installationInfo);
    }

    /**
     * Shows typed letters in upper case (VIN, plate, engine model); the text itself is unchanged.
     */
    public static class InputTransformation extends ReplacementTransformationMethod {
        /**
         * ReplacementTransformationMethod swaps each character of getOriginal for the one at the
         * same index of getReplacement. The two arrays must therefore stay aligned, as with 'a' at
         * index 0 showing as 'A' at index 0.
         */
        private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
        private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

        @Override
        protected char[] getOriginal() {
            return LOWER;
        }

        @Override
        protected char[] getReplacement() {
            return UPPER;
        }
    }
}
