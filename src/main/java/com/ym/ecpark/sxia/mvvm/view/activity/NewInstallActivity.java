/*
 * Screen for an installation check: it binds a form of text fields, two spinners and a radio group
 * through ButterKnife, sets its title and keeps the installation record passed in by the launching
 * intent.
 */
package com.ym.ecpark.sxia.mvvm.view.activity;

import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import butterknife.BindView;

import com.ym.ecpark.sxia.R;
import com.ym.ecpark.sxia.mvvm.model.InstallationInfo;

public class NewInstallActivity extends BaseActivity {

    /**
     * Package-private rather than private because the generated NewInstallActivity_ViewBinding
     * assigns these fields directly.
     */
    @BindView(R.id.etActInstallCheckVin)
    EditText mCheckVinEt;
    @BindView(R.id.etActInstallCheckPlateNo)
    EditText mCheckPlateNoEt;
    @BindView(R.id.etActInstallCheckEngineModel)
    EditText mCheckEngineModelEt;
    @BindView(R.id.etActInstallCheckDate)
    EditText mCheckDateEt;
    @BindView(R.id.etActInstallCheckReagentVolume)
    EditText mCheckReagentVolumeEt;
    @BindView(R.id.etActInstallCheckEngineTorque)
    EditText mCheckEngineTorqueEt;
    @BindView(R.id.etActInstallManufacturerName)
    EditText mManufacturerNameEt;
    @BindView(R.id.spActInstallCheckOilType)
    Spinner mCheckOilTypeSp;
    @BindView(R.id.spActInstallCheckEmissionStage)
    Spinner mCheckEmissionStageSp;
    @BindView(R.id.etActInstallCheckEnginePower)
    EditText mCheckEnginePowerEt;
    @BindView(R.id.etActInstallCheckBaseQuality)
    EditText mCheckBaseQualityEt;
    @BindView(R.id.etActInstallCheckOwner)
    EditText mCheckOwnerEt;
    @BindView(R.id.etActInstallCheckPhone)
    EditText mCheckPhoneEt;
    @BindView(R.id.rgActInstallCheckInstall)
    RadioGroup mRadioGroup;

    private InstallationInfo installationInfo;

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_new_install);
    }

    @Override
    protected void initData() {
        setTitle("安装检测");
        // getSerializableExtra returns null when no "info" extra was put, and casting null
        // succeeds, so installationInfo can be null; an extra of any other class would throw
        // ClassCastException here.
        installationInfo = (InstallationInfo) getIntent().getSerializableExtra("info");
    }
}
