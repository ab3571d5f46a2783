package com.ym.ecpark.sxia.mvvm.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.b;

import com.ym.ecpark.sxia.R;

public class NewInstallActivity_ViewBinding implements Unbinder {
    private NewInstallActivity target;

    @UiThread
    public NewInstallActivity_ViewBinding(NewInstallActivity target, View source) {
        // Kept so a() can null the same fields later.
        this.target = target;

        target.mCheckVinEt = b.a(source, R.id.etActInstallCheckVin, "field 'mCheckVinEt'", EditText.class);
        target.mCheckPlateNoEt = b.a(source, R.id.etActInstallCheckPlateNo, "field 'mCheckPlateNoEt'", EditText.class);
        target.mCheckEngineModelEt = b.a(source, R.id.etActInstallCheckEngineModel, "field 'mCheckEngineModelEt'", EditText.class);
        target.mCheckDateEt = b.a(source, R.id.etActInstallCheckDate, "field 'mCheckDateEt'", EditText.class);
        target.mCheckReagentVolumeEt = b.a(source, R.id.etActInstallCheckReagentVolume, "field 'mCheckReagentVolumeEt'", EditText.class);
        target.mCheckEngineTorqueEt = b.a(source, R.id.etActInstallCheckEngineTorque, "field 'mCheckEngineTorqueEt'", EditText.class);
        target.mManufacturerNameEt = b.a(source, R.id.etActInstallManufacturerName, "field 'mManufacturerNameEt'", EditText.class);
        target.mCheckOilTypeSp = b.a(source, R.id.spActInstallCheckOilType, "field 'mCheckOilTypeSp'", Spinner.class);
        target.mCheckEmissionStageSp = b.a(source, R.id.spActInstallCheckEmissionStage, "field 'mCheckEmissionStageSp'", Spinner.class);
        target.mCheckEnginePowerEt = b.a(source, R.id.etActInstallCheckEnginePower, "field 'mCheckEnginePowerEt'", EditText.class);
        target.mCheckBaseQualityEt = b.a(source, R.id.etActInstallCheckBaseQuality, "field 'mCheckBaseQualityEt'", EditText.class);
        target.mCheckCheckOwnerEt = b.a(source, R.id.etActInstallCheckOwner, "field 'mCheckCheckOwnerEt'", EditText.class);
        target.mCheckPhoneEt = b.a(source, R.id.etActInstallCheckPhone, "field 'mCheckPhoneEt'", EditText.class);
        target.mRadioGroup = b.a(source, R.id.rgActInstallCheckInstall, "field 'mRadioGroup'", RadioGroup.class);
    }

    /**
     * Tears the binding down once by nulling every view field, so the activity keeps no view
     * references afterwards. A second call throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void a() {
        NewInstallActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated call finds null and throws instead of running
        // again.
        this.target = null;

        target.mCheckVinEt = null;
        target.mCheckPlateNoEt = null;
        target.mCheckEngineModelEt = null;
        target.mCheckDateEt = null;
        target.mCheckReagentVolumeEt = null;
        target.mCheckEngineTorqueEt = null;
        target.mManufacturerNameEt = null;
        target.mCheckOilTypeSp = null;
        target.mCheckEmissionStageSp = null;
        target.mCheckEnginePowerEt = null;
        target.mCheckBaseQualityEt = null;
        target.mCheckCheckOwnerEt = null;
        target.mCheckPhoneEt = null;
        target.mRadioGroup = null;
    }
}
