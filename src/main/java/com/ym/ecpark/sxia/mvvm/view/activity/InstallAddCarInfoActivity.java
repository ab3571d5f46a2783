/*
 * Lets an installer complete a vehicle's details after a device binding check, then upload them.
 * The installation record comes from the intent, or is fetched by esn and followed by an auth
 * lookup. fillCarInfo then shows a success or failure banner from the record state, and shows only
 * the rows that the auth base info asks for, marking each one required. Choice dialogs, an address
 * picker, a date picker and two engine-output listeners fill the form, and the picked address
 * parts and produce time are kept in fields. submitInfo checks the required fields, snapshots the
 * form through collectVehicleInfo, sets the new state, uploads and opens RecordInfoActivity. An
 * unsent form is kept as a draft in onSaveInstanceState, and the exit-install action deletes the
 * record after confirmation.
 */
package com.ym.ecpark.sxia.mvvm.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.ym.ecpark.sxia.InstallRepository;
import com.ym.ecpark.sxia.R;
import com.ym.ecpark.sxia.binding.InstallCheckBinding;
import com.ym.ecpark.sxia.util.DateUtils;
import com.ym.ecpark.sxia.util.DialogUtils;
import com.ym.ecpark.sxia.util.NetworkUtils;
import com.ym.ecpark.sxia.util.StringUtils;
import com.ym.ecpark.sxia.util.ToastUtils;
import com.ym.ecpark.sxia.commons.view.ChoiceDialogs;
import com.ym.ecpark.sxia.commons.view.DeviceUnbindDialog;
import com.ym.ecpark.sxia.commons.wheel.DatePickerDialog;
import com.ym.ecpark.sxia.mvvm.model.InstallAuthBean;
import com.ym.ecpark.sxia.mvvm.model.InstallationInfo;
import com.ym.ecpark.sxia.mvvm.model.UploadInstallInfoResponese;
import com.ym.ecpark.sxia.mvvm.model.VehicalInfo;
import com.ym.ecpark.sxia.mvvm.view.activity.model.NewInstallCheck;
import com.ym.ecpark.sxia.mvvm.viewmodel.AddressPicker;
import util.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Implements DeviceUnbindDialog.DeviceUnbindListener so that a confirmed exit-install reaches
 * onUnbindConfirm, which deletes the installation record.
 */
public class InstallAddCarInfoActivity extends BaseActivity implements DeviceUnbindDialog.DeviceUnbindListener {

    /**
     * Data-binding handle assigned in setLayout; fillCarInfo, collectVehicleInfo and submitInfo
     * all read views through it, alongside the ButterKnife fields below.
     */
    InstallCheckBinding binding;

    @BindView(R.id.et_act_install_add_date)
    TextView etActInstallAddDate;
    @BindView(R.id.et_act_install_car_address)
    TextView etActInstallCarAddress;
    @BindView(R.id.et_act_install_record_address)
    TextView etActInstallRecordAddress;
    @BindView(R.id.sp_act_install_add_car_color)
    TextView spActInstallAddCarColor;
    @BindView(R.id.sp_act_install_add_emission_stage)
    TextView spActInstallAddEmissionStage;
    @BindView(R.id.sp_act_install_add_oil_type)
    TextView spActInstallAddOilType;
    @BindView(R.id.sp_act_install_add_venting)
    TextView spActInstallAddVenting;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.bar_bg)
    ImageView barBg;
    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.rl_title_tips)
    RelativeLayout rlTitleTips;
    @BindView(R.id.tv_title_tips)
    TextView tvTitleTips;

    @BindView(R.id.et_act_install_add_manufacturer_name)
    EditText etActInstallAddManufacturerName;
    @BindView(R.id.et_act_install_add_engine_model)
    EditText etActInstallAddEngineModel;
    @BindView(R.id.et_act_install_add_engine_output)
    EditText etActInstallAddEngineOutput;
    @BindView(R.id.et_act_install_add_engine_power)
    EditText etActInstallAddEnginePower;
    @BindView(R.id.et_act_install_add_engine_torque)
    EditText etActInstallAddEngineTorque;
    @BindView(R.id.et_act_install_add_from)
    EditText etActInstallAddFrom;
    @BindView(R.id.et_act_install_add_base_quality)
    EditText etActInstallAddBaseQuality;
    @BindView(R.id.et_act_install_add_reagent_volume)
    EditText etActInstallAddReagentVolume;
    @BindView(R.id.et_act_install_add_phone)
    EditText etActInstallAddPhone;
    @BindView(R.id.et_act_install_add_car_user)
    EditText etActInstallAddCarUser;


    // Pads the engine output to two decimal places when the field loses focus.
    public class EngineOutputFocusListener implements View.OnFocusChangeListener {

        /**
         * The view this listener was built for; the check in onFocusChange makes it act only when
         * that view is the engine output field.
         */
        private View anchorView;

        public EngineOutputFocusListener(View view) {
            anchorView = view;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (R.id.et_act_install_add_engine_output == anchorView.getId()) {
                if (!hasFocus) {
                    String temp = etActInstallAddEngineOutput.getText().toString();
                    if (!TextUtils.isEmpty(temp)) {
                        int index = temp.indexOf(".");
                        // Only short values are padded. With no point (index -1) this passes for
                        // at most two characters, so "12" becomes "12.00" while "123" is left
                        // alone. With a point it passes when at most two characters follow it.
                        if (temp.length() - index <= 3) {
                            if (index < 0) {
                                temp += "." + "00";
                            } else {
                                if (index == 0) {
                                    // A value starting with the point gets a leading zero and is
                                    // then padded: ".5" becomes "0.50".
                                    temp = "0" + temp;
                                    index++;
                                }
                                // Appends zeros until two digits follow the point: "1.5" has
                                // length 3 and index 1, so one zero is added to give "1.50"; "1."
                                // gets two zeros and becomes "1.00".
                                for (int i = temp.length() - index; i < 3; i++) {
                                    temp += "0";
                                }
                            }

                            // setText also runs EngineOutputTextWatcher on the padded value, which
                            // already fits its two-decimal limit.
                            etActInstallAddEngineOutput.setText(temp);
                        }

                    }
                }
            }
        }
    }


    // Limits the engine output to two characters without a decimal point, or to two decimal places.
    public class EngineOutputTextWatcher implements TextWatcher {
        private View anchorView;

        public EngineOutputTextWatcher(View view) {
            anchorView = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (R.id.et_act_install_add_engine_output == anchorView.getId()) {
                String text = editable.toString();
                int indexOf = text.indexOf(".");
                // A missing point (-1) or a point in front (0) both take the two-character cut:
                // "123" becomes "12" and ".55" becomes ".5".
                if (indexOf <= 0) {
                    if (text.length() > 2) {
                        editable.delete(2, text.length());
                    }
                } else if (text.length() - indexOf - 1 > 2) {
                    // Removes only the third decimal digit: "1.234" has indexOf 1, so delete(4, 5)
                    // leaves "1.23". The deletion fires this callback again, so a longer paste
                    // such as "1.2345" is trimmed one digit per call until two decimals remain.
                    editable.delete(indexOf + 3, indexOf + 4);
                }
            }
        }

    }

    /**
     * Created in initData before any lookup; it is bound to the layout as presenter, loads
     * addresses, shows the unbind dialog and drives both address pickers.
     */
    private AddressPicker viewModel;
    /**
     * Snapshot of the form, rebuilt from scratch by each collectVehicleInfo call; submitInfo and
     * the draft save both send this object.
     */
    private VehicalInfo vehicleInfo;
    /**
     * Wraps the installation record for the layout binding; set only once fillCarInfo has a
     * record.
     */
    private NewInstallCheck installCheck;
    /**
     * Picked produce times in seconds, keyed by the date view that showed them; only
     * showDatePicker fills it, and collectVehicleInfo reads the entry for the date field.
     */
    private HashMap<TextView, Long> produceTimes = new HashMap<>();
    /**
     * Produce time in seconds, where 0 means none known; seeded from the record in fillCarInfo and
     * used as the date picker's start value.
     */
    private long produceTime;
    private InstallationInfo installationInfo;
    /**
     * Auth data whose base info decides which form rows are shown and required; it is also passed
     * on to RecordInfoActivity.
     */
    private InstallAuthBean authBean;

    /**
     * Register address parts as picked in the address dialog; they stay null until the user picks
     * one, even when the field shows an address taken from the record.
     */
    private String registerProvince, registerCity, registerDistrict;
    private String recordProvince, recordCity, recordDistrict;
    private String esn;


    /**
     * Fields that must be non-empty before submit, in the order fillCarInfo added them, which is
     * also the order in which submitInfo reports a missing field.
     */
    private List<TextView> requiredViews = new ArrayList<>();

    @Override
    protected void initData() {
        tvTitleCenter.setText("信息补充");
        setStatusHeight(barBg);
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("退出安装");
        // Created before any lookup, so exit install and the address fields work when one fails.
        viewModel = new AddressPicker(this);
        // A record passed in by the caller skips both network lookups.
        installationInfo = (InstallationInfo) getIntent().getSerializableExtra("INSTALL_ADD_CARINFO");
        authBean = (InstallAuthBean) getIntent().getExtras().getSerializable("INSTALL_ADD_CARINFO_AUTH");

        // Without a record, the esn from the intent drives two chained lookups, and the form is
        // filled only when both succeed.
        if (null == installationInfo) {
            esn = getIntent().getStringExtra("esn");
            showProgress();
            InstallRepository.getInstance().queryEsnInfo(esn, new InstallRepository.DataCallback<InstallationInfo>() {
                @Override
                public void onSuccess(InstallationInfo baseResponse) {
                    installationInfo = baseResponse;
                    // The auth lookup starts only after the record arrives, so fillCarInfo always
                    // sees both objects set on this path.
                    InstallRepository.getInstance().queryInstallAuth(esn, new InstallRepository.DataCallback<InstallAuthBean>() {
                        @Override
                        public void onSuccess(InstallAuthBean baseResponse) {
                            dismissProgress();
                            authBean = baseResponse;
                            fillCarInfo();
                        }

                        @Override
                        public void onFailure() {
                            // On failure the progress is dismissed and the form stays unfilled,
                            // with installCheck null and requiredViews empty.
                            dismissProgress();
                        }
                    });
                }

                @Override
                public void onFailure() {
                    dismissProgress();
                }
            });
        } else {
            // With a record from the caller, the back button is hidden and the form is filled at
            // once.
            ivTitleLeft.setVisibility(View.GONE);
            fillCarInfo();
        }
    }

    /**
     * Returns early when no record is available, leaving installCheck unset.
     */
    private void fillCarInfo() {
        if (null == installationInfo) {
            return;
        }

        // Engine model input uses the transformation from InstallActivity; collectVehicleInfo also
        // upper-cases the stored value.
        binding.engineModelInput.setTransformationMethod(new InstallActivity.InputTransformation());

        // installCheck and the presenter are bound here and not in initData, because they need a
        // record.
        installCheck = new NewInstallCheck();
        installCheck.setInstallationInfo(installationInfo);

        binding.setPresenter(viewModel);
        binding.setInstallCheck(installCheck);

        // Both engine-output listeners are attached only once a record is shown, so the field is
        // unrestricted before that.
        etActInstallAddEngineOutput.addTextChangedListener(new EngineOutputTextWatcher(etActInstallAddEngineOutput));
        etActInstallAddEngineOutput.setOnFocusChangeListener(new EngineOutputFocusListener(etActInstallAddEngineOutput));

        // Address data is loaded up front with no selection callback; the click handlers later
        // call loadAddresses again with their own callbacks.
        viewModel.loadAddresses(null);

        String plateNumber = installationInfo.getPlateNumber();
        // State 4 gives the green success banner; any other state gives the red failure banner.
        // The background colours use a low alpha byte (0x0F) so the tint stays faint, while the
        // text colours are opaque.
        if (installationInfo.getState() == 4) {
            rlTitleTips.setBackgroundColor(0x0F1C9800);
            tvTitleTips.setTextColor(0xFF1C9800);
            tvTitleTips.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_success), null, null, null);
            tvTitleTips.setText(String.format("本设备与车辆【%s】绑定检测成功！请记录详细信息！", plateNumber));
        } else {
            rlTitleTips.setBackgroundColor(0x0FFF3A00);
            tvTitleTips.setTextColor(0xFFFF3A00);
            tvTitleTips.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_failure), null, null, null);
            tvTitleTips.setText(String.format("本设备与车辆【%s】绑定检测失败！", plateNumber));
        }
        rlTitleTips.setVisibility(View.VISIBLE);

        if (StringUtils.isNotEmpty(installCheck.getInstallationInfo().getOilType())) {
            spActInstallAddOilType.setText(installCheck.getInstallationInfo().getOilType());
        }

        if (StringUtils.isNotEmpty(installCheck.getInstallationInfo().getEmissionStage())) {
            spActInstallAddEmissionStage.setText(installCheck.getInstallationInfo().getEmissionStage());
        }

        // Each block below shows a row only when the matching base-info value is non-empty, and
        // adds that row's input to requiredViews, so a hidden row is never required.
        InstallAuthBean.BaseInfoBean baseInfo = authBean.getBaseInfo();
        if (null != baseInfo) {
            if (StringUtils.isNotEmpty(baseInfo.getManufacturerName())) {
                binding.manufacturerNameRow.setVisibility(View.VISIBLE);
                requiredViews.add(etActInstallAddManufacturerName);
            }

            if (StringUtils.isNotEmpty(baseInfo.getPlateColor())) {
                binding.plateColorRow.setVisibility(View.VISIBLE);
                requiredViews.add(spActInstallAddCarColor);
            }

            if (StringUtils.isNotEmpty(baseInfo.getEngineModel())) {
                binding.engineModelRow.setVisibility(View.VISIBLE);
                requiredViews.add(etActInstallAddEngineModel);
            }

            if (StringUtils.isNotEmpty(baseInfo.getEngineCapacity())) {
                binding.engineCapacityRow.setVisibility(View.VISIBLE);
                requiredViews.add(etActInstallAddEngineOutput);
            }

            if (StringUtils.isNotEmpty(baseInfo.getEnginePower())) {
                binding.enginePowerRow.setVisibility(View.VISIBLE);
                requiredViews.add(etActInstallAddEnginePower);
            }

            if (StringUtils.isNotEmpty(baseInfo.getEngineTorque())) {
                binding.engineTorqueRow.setVisibility(View.VISIBLE);
                requiredViews.add(etActInstallAddEngineTorque);
            }

            if (StringUtils.isNotEmpty(baseInfo.getEngineFactory())) {
                binding.engineFactoryRow.setVisibility(View.VISIBLE);
                requiredViews.add(etActInstallAddFrom);
            }

            if (StringUtils.isNotEmpty(baseInfo.getOilType())) {
                binding.oilTypeRow.setVisibility(View.VISIBLE);
                requiredViews.add(spActInstallAddOilType);
            }

            // The record keeps the produce time in seconds, so it is multiplied by 1000 for
            // display. This only shows the date and seeds the picker: produceTimes stays empty, so
            // the time is sent only after it is picked again.
            if (StringUtils.isNotEmpty(baseInfo.getProduceTime())) {
                binding.produceTimeRow.setVisibility(View.VISIBLE);
                if (installCheck.getInstallationInfo().getProduceTime() != 0) {
                    binding.produceDateLabel.setText(DateUtils.formatDay(installCheck.getInstallationInfo().getProduceTime() * 1000));
                    produceTime = installCheck.getInstallationInfo().getProduceTime();
                }
                requiredViews.add(etActInstallAddDate);
            }

            if (StringUtils.isNotEmpty(baseInfo.getReagentVolume())) {
                binding.reagentVolumeRow.setVisibility(View.VISIBLE);
                requiredViews.add(etActInstallAddReagentVolume);
            }

            if (StringUtils.isNotEmpty(baseInfo.getGasCleanupWay())) {
                binding.gasCleanupWayRow.setVisibility(View.VISIBLE);
                requiredViews.add(spActInstallAddVenting);
            }

            if (StringUtils.isNotEmpty(baseInfo.getOwnerPhone())) {
                binding.ownerPhoneRow.setVisibility(View.VISIBLE);
                requiredViews.add(etActInstallAddPhone);
            }

            if (StringUtils.isNotEmpty(baseInfo.getContactPerson())) {
                binding.contactPersonRow.setVisibility(View.VISIBLE);
                requiredViews.add(etActInstallAddCarUser);
            }

            // The register address text joins province, city and district with no separator and
            // skips any empty part; the register fields stay unset until the picker is used.
            if (StringUtils.isNotEmpty(baseInfo.getVehicleRegisterRegion())) {
                binding.registerRegionRow.setVisibility(View.VISIBLE);
                StringBuffer registerAddress = new StringBuffer();
                if (!TextUtils.isEmpty(installationInfo.getVehicleRegisterProvince())) {
                    registerAddress.append(installationInfo.getVehicleRegisterProvince());
                }
                if (!TextUtils.isEmpty(installationInfo.getVehicleRegisterCity())) {
                    registerAddress.append(installationInfo.getVehicleRegisterCity());
                }
                if (!TextUtils.isEmpty(installationInfo.getVehicleRegisterDistrict())) {
                    registerAddress.append(installationInfo.getVehicleRegisterDistrict());
                }
                etActInstallCarAddress.setText(registerAddress);
                requiredViews.add(etActInstallCarAddress);
            }

            if (StringUtils.isNotEmpty(baseInfo.getVehicleRecordRegion())) {
                binding.recordRegionRow.setVisibility(View.VISIBLE);
                StringBuffer recordAddress = new StringBuffer();
                if (!TextUtils.isEmpty(installationInfo.getVehicleRecordProvince())) {
                    recordAddress.append(installationInfo.getVehicleRecordProvince());
                }
                if (!TextUtils.isEmpty(installationInfo.getVehicleRecordCity())) {
                    recordAddress.append(installationInfo.getVehicleRecordCity());
                }
                if (!TextUtils.isEmpty(installationInfo.getVehicleRecordDistrict())) {
                    recordAddress.append(installationInfo.getVehicleRecordDistrict());
                }
                binding.recordRegionLabel.setText(recordAddress);
                requiredViews.add(etActInstallRecordAddress);
            }
        }
    }

    /**
     * Set only after a successful upload; it stops onSaveInstanceState from writing a draft.
     */
    private boolean submitted = false;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keeps an unsent form as a local draft through saveVehicleInfo with no callback. Once a
        // submit has succeeded, the draft is no longer written.
        if (!submitted) {
            collectVehicleInfo();
            InstallRepository.getInstance().saveVehicleInfo(vehicleInfo, null);
            super.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void setLayout() {
        // Inflates the layout through data binding, so binding must exist before initData fills
        // the form.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_installation_add);
    }

    @OnClick({R.id.iv_title_left,R.id.et_act_install_add_date, R.id.et_act_install_car_address, R.id.et_act_install_record_address, R.id.sp_act_install_add_car_color, R.id.sp_act_install_add_oil_type, R.id.sp_act_install_add_emission_stage, R.id.sp_act_install_add_venting, R.id.submit_button, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sp_act_install_add_car_color:
                // Each choice dialog writes the chosen array entry straight into the TextView
                // passed to it, which collectVehicleInfo later reads.
                ChoiceDialogs.showTextViewChoice(this, spActInstallAddCarColor, R.array.car_color);
                break;

            case R.id.et_act_install_add_date: {
                showDatePicker(etActInstallAddDate);
                break;
            }
            case R.id.et_act_install_record_address: {
                // Record and register pickers share the viewModel but write into separate field
                // trios, so picking one address never changes the other.
                viewModel.loadAddresses(new AddressPicker.AddressSelectCallback() {
                    @Override
                    public void onAddressSelected(String province, String city, String area, String completeAddress) {
                        etActInstallRecordAddress.setText(completeAddress);
                        InstallAddCarInfoActivity.this.recordProvince = province;
                        InstallAddCarInfoActivity.this.recordCity = city;
                        InstallAddCarInfoActivity.this.recordDistrict = area;
                    }
                });
                break;
            }
            case R.id.et_act_install_car_address: {
                viewModel.loadAddresses(new AddressPicker.AddressSelectCallback() {
                    @Override
                    public void onAddressSelected(String province, String city, String area, String completeAddress) {
                        etActInstallCarAddress.setText(completeAddress);
                        InstallAddCarInfoActivity.this.registerProvince = province;
                        InstallAddCarInfoActivity.this.registerCity = city;
                        InstallAddCarInfoActivity.this.registerDistrict = area;
                    }
                });
                break;
            }
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_title_right:
                // The dialog's confirm path comes back through onUnbindConfirm.
                viewModel.showUnbindDialog();
                break;
            case R.id.sp_act_install_add_oil_type:
                ChoiceDialogs.showTextViewChoice(this, spActInstallAddOilType, R.array.car_oil_type);
                break;
            case R.id.sp_act_install_add_emission_stage:
                ChoiceDialogs.showTextViewChoice(this, spActInstallAddEmissionStage, R.array.car_em_stage);
                break;
            case R.id.submit_button:
                submitInfo();
                break;
            case R.id.sp_act_install_add_venting:
                ChoiceDialogs.showTextViewChoice(this, spActInstallAddVenting, R.array.car_ventingway_type);
                break;
        }
    }

    /**
     * Returns early without a record, leaving vehicleInfo as the previous snapshot or null.
     */
    public void collectVehicleInfo() {
        if (null == installationInfo) {
            return;
        }
        vehicleInfo = new VehicalInfo();
        vehicleInfo.setPlateNumber(installationInfo.getPlateNumber());
        // Values are copied as raw strings with no trimming or parsing; a hidden row contributes
        // its current, usually empty, text.
        vehicleInfo.setBaseQuality(binding.totalMassInput.getText().toString());
        vehicleInfo.setEnginePower(binding.enginePowerInput.getText().toString());
        vehicleInfo.setEngineModel(binding.engineModelInput.getText().toString().toUpperCase());
        vehicleInfo.setEngineTorque(binding.engineTorqueInput.getText().toString());
        vehicleInfo.setOwnerPhone(binding.ownerPhoneInput.getText().toString());
        vehicleInfo.setReagentVolume(binding.reagentVolumeInput.getText().toString());
        vehicleInfo.setEmissionStage(spActInstallAddEmissionStage.getText().toString());
        vehicleInfo.setManufacturerName(etActInstallAddManufacturerName.getText().toString());
        vehicleInfo.setOilType(spActInstallAddOilType.getText().toString());
        vehicleInfo.setPlateColor(binding.plateColorLabel.getText().toString());
        vehicleInfo.setIsInstallSmokeSensor(installationInfo.getIsInstallSmokeSensor());
        vehicleInfo.setEngineCapacity(binding.engineCapacityInput.getText().toString());
        vehicleInfo.setEngineFactory(binding.engineFactoryInput.getText().toString());
        vehicleInfo.setGasCleanupWay(binding.gasCleanupWayLabel.getText().toString());
        vehicleInfo.setContactPerson(binding.contactPersonInput.getText().toString());
        // The produce time comes only from produceTimes, keyed by the date view; the lookup is
        // wrapped so that a failure is logged instead of stopping collection.
        if (null != produceTimes && produceTimes.size() > 0) {
            try {
                vehicleInfo.setProduceTime(produceTimes.get(etActInstallAddDate));
            } catch (Exception e) {
                Logger.error("Long convert Exception", e.toString());
            }
        }
        // Address parts come from the picker fields and are null for any address that was never
        // picked.
        vehicleInfo.setVehicleRecordProvince(recordProvince);
        vehicleInfo.setVehicleRecordCity(recordCity);
        vehicleInfo.setVehicleRecordDistrict(recordDistrict);
        vehicleInfo.setVehicleRegisterProvince(registerProvince);
        vehicleInfo.setVehicleRegisterCity(registerCity);
        vehicleInfo.setVehicleRegisterDistrict(registerDistrict);
        // Overrides the contact person set from contactPersonInput above, so this field's value is
        // the one sent.
        vehicleInfo.setContactPerson(etActInstallAddCarUser.getText().toString());
    }

    public void submitInfo() {
        if (!NetworkUtils.isConnected(this)) {
            ToastUtils.show("请先连接网络");
            return;
        }
        // Walks the required fields in order and stops at the first empty one, showing that
        // field's hint as the toast.
        for (int i = 0; i < requiredViews.size(); i++) {
            TextView textView = requiredViews.get(i);
            if (null == textView) {
                return;
            }
            if (null != textView) {
                if (TextUtils.isEmpty(textView.getText())) {
                    ToastUtils.show(textView.getHint().toString());
                    return;
                }
            }
        }

        collectVehicleInfo();
        // A success state (4) or a record already in state 6 moves to 6; every other state moves
        // to 7. The record's state is changed here, before the upload, and stays changed if the
        // upload fails.
        if (installationInfo.getState() == 4 || installationInfo.getState() == 6) {
            vehicleInfo.setState(String.valueOf(6));
            installationInfo.setState(6);
        } else {
            vehicleInfo.setState(String.valueOf(7));
            installationInfo.setState(7);
        }
        // id and version are taken from the record so the upload refers to the same installation
        // and version.
        vehicleInfo.setId(installationInfo.getId());
        vehicleInfo.setVersion(installationInfo.getVersion());

        // The submit button stays unclickable while the upload runs, which blocks a second submit;
        // both callbacks make it clickable again.
        binding.submitButton.setClickable(false);
        InstallRepository.getInstance().saveVehicleInfo(vehicleInfo, new InstallRepository.DataCallback<UploadInstallInfoResponese>() {
            @Override
            public void onSuccess(UploadInstallInfoResponese baseResponse) {
                binding.submitButton.setClickable(true);
                // A non-empty version in the response replaces the stored one on both objects, so
                // the record passed on carries the new version.
                if (null != baseResponse && !TextUtils.isEmpty(baseResponse.getVersion())) {
                    vehicleInfo.setVersion(baseResponse.getVersion());
                    installationInfo.setVersion(baseResponse.getVersion());
                }
                //保存成功，不再保存本地信息
                submitted = true;

                // The next screen gets the updated record (new state and version) and the auth
                // data, and this activity closes.
                Intent recordInfo = new Intent(InstallAddCarInfoActivity.this, RecordInfoActivity.class);
                recordInfo.putExtra("installation_info", installationInfo);
                recordInfo.putExtra("data", authBean);
                startActivity(recordInfo);
                finish();
            }

            @Override
            public void onFailure() {
                // The null checks allow for a callback that arrives after the views are gone.
                if (binding != null && binding.submitButton != null) {
                    binding.submitButton.setClickable(true);
                }
            }
        });
    }

    @Override
    public void onUnbindConfirm() {
        if (null != installationInfo) {
            showProgress();
            // The record is deleted by id and esn, and the activity closes only on success; with
            // no record loaded, confirming does nothing.
            InstallRepository.getInstance().deleteInstall(installationInfo.getId(), installationInfo.getEsn(), new InstallRepository.ActionCallback() {
                @Override
                public void onSuccess() {
                    dismissProgress();
                    finish();
                }

                @Override
                public void onFailure() {
                    dismissProgress();
                }
            });
        }
    }


    private void showDatePicker(final TextView view) {
        final DatePickerDialog dialog = new DatePickerDialog(this);
        dialog.show();
        dialog.setMode(2);
        // Dates can be picked from the epoch up to fifty years from now.
        Date minDate = new Date(0L);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, 50);
        Date maxDate = calendar.getTime();
        dialog.setRange(minDate, maxDate, true);

        // The picker opens on today when no produce time is known; otherwise it opens on the
        // stored time, converted from seconds to milliseconds.
        if (produceTime == 0) {
            dialog.setSelectedDate(new Date());
        } else {
            dialog.setSelectedDate(new Date(produceTime * 1000));
        }
        //设置标题的左右按钮名字
        TextView cancelButton = dialog.findViewById(R.id.mainframe);
        cancelButton.setText("取消");
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismiss(dialog);
            }
        });
        // Confirming with no date returns false and leaves everything unchanged; otherwise the
        // dialog closes after the values are stored.
        dialog.setPositiveButton("确定", new DatePickerDialog.DateSelectListener() {

            @Override
            public boolean onDateSelected(View v, Date date) {
                if (date == null) {
                    return false;
                }
                // The picked date is cut to the start of its day and kept in seconds: a start of
                // day at 86,400,000 ms is stored as 86,400 in produceTime and in produceTimes
                // under this view.
                view.setText(DateUtils.formatDay(DateUtils.startOfDayMillis(date)));
                produceTime = DateUtils.startOfDayMillis(date) / 1000;
                produceTimes.put(view, produceTime);
                DialogUtils.dismiss(dialog);
                return true;
            }
        });
    }
}
