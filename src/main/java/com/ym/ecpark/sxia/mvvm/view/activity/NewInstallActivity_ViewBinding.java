/*
 * ButterKnife binder for NewInstallActivity: the constructor looks up each required view in the
 * given root and writes it into the activity's matching field, and unbind clears those fields
 * again. Binding must come before any use of the fields, and unbind may run only once per
 * instance.
 */
package com.ym.ecpark.sxia.mvvm.view.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.ecpark.sxia.R;

public class NewInstallActivity_ViewBinding implements Unbinder {
    private NewInstallActivity target;

    @UiThread
    public NewInstallActivity_ViewBinding(NewInstallActivity target, View source) {
        // Kept so unbind() can null the same fields later.
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing from the
        // layout or the view is not of the given class; the quoted field name goes into that
        // message, so one absent view aborts the whole binding.
        target.mCheckVinEt = Utils.findRequiredViewAsType(source, R.id.etActInstallCheckVin, "field 'mCheckVinEt'", EditText.class);
        target.mCheckPlateNoEt = Utils.findRequiredViewAsType(source, R.id.etActInstallCheckPlateNo, "field 'mCheckPlateNoEt'", EditText.class);
        target.mCheckEngineModelEt = Utils.findRequiredViewAsType(source, R.id.etActInstallCheckEngineModel, "field 'mCheckEngineModelEt'", EditText.class);
        target.mCheckDateEt = Utils.findRequiredViewAsType(source, R.id.etActInstallCheckDate, "field 'mCheckDateEt'", EditText.class);
        target.mCheckReagentVolumeEt = Utils.findRequiredViewAsType(source, R.id.etActInstallCheckReagentVolume, "field 'mCheckReagentVolumeEt'", EditText.class);
        target.mCheckEngineTorqueEt = Utils.findRequiredViewAsType(source, R.id.etActInstallCheckEngineTorque, "field 'mCheckEngineTorqueEt'", EditText.class);
        target.mManufacturerNameEt = Utils.findRequiredViewAsType(source, R.id.etActInstallManufacturerName, "field 'mManufacturerNameEt'", EditText.class);
        target.mCheckOilTypeSp = Utils.findRequiredViewAsType(source, R.id.spActInstallCheckOilType, "field 'mCheckOilTypeSp'", Spinner.class);
        target.mCheckEmissionStageSp = Utils.findRequiredViewAsType(source, R.id.spActInstallCheckEmissionStage, "field 'mCheckEmissionStageSp'", Spinner.class);
        target.mCheckEnginePowerEt = Utils.findRequiredViewAsType(source, R.id.etActInstallCheckEnginePower, "field 'mCheckEnginePowerEt'", EditText.class);
        target.mCheckBaseQualityEt = Utils.findRequiredViewAsType(source, R.id.etActInstallCheckBaseQuality, "field 'mCheckBaseQualityEt'", EditText.class);
        target.mCheckOwnerEt = Utils.findRequiredViewAsType(source, R.id.etActInstallCheckOwner, "field 'mCheckOwnerEt'", EditText.class);
        target.mCheckPhoneEt = Utils.findRequiredViewAsType(source, R.id.etActInstallCheckPhone, "field 'mCheckPhoneEt'", EditText.class);
        // Assigned last, so if any earlier lookup fails the constructor stops with some fields
        // already set and target still recorded.
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rgActInstallCheckInstall, "field 'mRadioGroup'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewInstallActivity target = this.target;
        // A null target means unbind already ran, so a second call fails fast instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so this instance counts as unbound, while the local copy above
        // still reaches the activity for the steps below.
        this.target = null;

        // The activity no longer holds its views after unbind, and any later use of these fields
        // sees null.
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
        target.mCheckOwnerEt = null;
        target.mCheckPhoneEt = null;
        target.mRadioGroup = null;
    }
}
