/*
 * Declares the abstract data-binding base for an install-check form: it holds final references to
 * the form's text inputs, rows and labels, and leaves binding of a NewInstallCheck model and an
 * AddressPicker presenter to a subclass. A subclass looks up the views once and passes them
 * through the protected constructor. After that, its implementations of the two abstract setters
 * are the only route by which a model or presenter reaches this binding.
 */
package com.ym.ecpark.sxia.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ym.ecpark.sxia.mvvm.view.activity.model.NewInstallCheck;
import com.ym.ecpark.sxia.mvvm.viewmodel.AddressPicker;

/**
 * Abstract, so it cannot be created directly; a subclass must supply every view and implement both
 * setters.
 */
public abstract class InstallCheckBinding extends ViewDataBinding {
    /**
     * Starts null and nothing here assigns it, so any subclass code that reads it must allow for
     * no model having been set yet.
     */
    protected NewInstallCheck mInstallCheck;
    /**
     * Every view field is final and assigned once in the constructor, so later rebinding updates
     * these same widgets and never swaps them for others.
     */
    public final EditText engineTorqueInput;
    public final EditText engineCapacityInput;
    public final TextView recordRegionLabel;
    public final EditText enginePowerInput;
    public final EditText totalMassInput;
    public final EditText ownerPhoneInput;
    public final EditText engineFactoryInput;
    public final EditText engineModelInput;
    public final EditText manufacturerNameInput;
    public final EditText contactPersonInput;
    public final EditText reagentVolumeInput;
    public final TextView submitButton;
    public final LinearLayout plateColorRow;
    public final LinearLayout contactPersonRow;
    public final LinearLayout produceTimeRow;
    public final LinearLayout engineModelRow;
    public final LinearLayout engineCapacityRow;
    public final LinearLayout enginePowerRow;
    public final LinearLayout engineTorqueRow;
    public final LinearLayout oilTypeRow;
    public final LinearLayout ownerPhoneRow;
    public final LinearLayout reagentVolumeRow;
    public final LinearLayout gasCleanupWayRow;
    public final LinearLayout engineFactoryRow;
    public final LinearLayout registerRegionRow;
    public final LinearLayout manufacturerNameRow;
    public final LinearLayout recordRegionRow;
    public final TextView plateColorLabel;
    public final TextView emissionStageLabel;
    public final TextView gasCleanupWayLabel;
    public final TextView oilTypeLabel;
    public final TextView produceDateLabel;

    /**
     * Takes a long list of views, many of the same type, and maps them by position only. A caller
     * that swaps two EditText or LinearLayout arguments still compiles but wires each field to the
     * wrong widget. Only the views stored below are kept as fields; the rest are accepted but not
     * stored. The binding component, root and local field count go unchanged to ViewDataBinding.
     */
    protected InstallCheckBinding(Object bindingComponent, View root, int localFieldNum,
                                  EditText engineTorqueInput, EditText engineCapacityInput, TextView recordRegionLabel,
                                  EditText enginePowerInput, EditText totalMassInput, EditText ownerPhoneInput,
                                  EditText engineFactoryInput, EditText engineModelInput,
                                  EditText manufacturerNameInput, EditText contactPersonInput,
                                  EditText reagentVolumeInput, TextView headerLabel,
                                  TextView submitButton, View dividerView,
                                  LinearLayout contentLayout, LinearLayout plateColorRow,
                                  LinearLayout contactPersonRow, LinearLayout produceTimeRow,
                                  LinearLayout totalMassRow, LinearLayout engineModelRow,
                                  LinearLayout engineCapacityRow, LinearLayout enginePowerRow,
                                  LinearLayout engineTorqueRow, LinearLayout oilTypeRow,
                                  LinearLayout ownerPhoneRow, LinearLayout reagentVolumeRow,
                                  LinearLayout gasCleanupWayRow, LinearLayout engineFactoryRow,
                                  LinearLayout registerRegionRow, LinearLayout manufacturerNameRow,
                                  LinearLayout recordRegionRow, RelativeLayout itemLayout,
                                  TextView plateColorLabel, TextView emissionStageLabel,
                                  TextView gasCleanupWayLabel, TextView oilTypeLabel,
                                  TextView produceDateLabel, TextView footerLabel)
    {
        super(bindingComponent, root, localFieldNum);
        this.engineTorqueInput = engineTorqueInput;
        this.engineCapacityInput = engineCapacityInput;
        this.recordRegionLabel = recordRegionLabel;
        this.enginePowerInput = enginePowerInput;
        this.totalMassInput = totalMassInput;
        this.ownerPhoneInput = ownerPhoneInput;
        this.engineFactoryInput = engineFactoryInput;
        this.engineModelInput = engineModelInput;
        this.manufacturerNameInput = manufacturerNameInput;
        this.contactPersonInput = contactPersonInput;
        this.reagentVolumeInput = reagentVolumeInput;
        this.submitButton = submitButton;
        this.plateColorRow = plateColorRow;
        this.contactPersonRow = contactPersonRow;
        this.produceTimeRow = produceTimeRow;
        this.engineModelRow = engineModelRow;
        this.engineCapacityRow = engineCapacityRow;
        this.enginePowerRow = enginePowerRow;
        this.engineTorqueRow = engineTorqueRow;
        this.oilTypeRow = oilTypeRow;
        this.ownerPhoneRow = ownerPhoneRow;
        this.reagentVolumeRow = reagentVolumeRow;
        this.gasCleanupWayRow = gasCleanupWayRow;
        this.engineFactoryRow = engineFactoryRow;
        this.registerRegionRow = registerRegionRow;
        this.manufacturerNameRow = manufacturerNameRow;
        this.recordRegionRow = recordRegionRow;
        this.plateColorLabel = plateColorLabel;
        this.emissionStageLabel = emissionStageLabel;
        this.gasCleanupWayLabel = gasCleanupWayLabel;
        this.oilTypeLabel = oilTypeLabel;
        this.produceDateLabel = produceDateLabel;
    }

    /**
     * The subclass decides how the form reacts to a new model, including a null one; this base
     * imposes no rule on either.
     */
    public abstract void setInstallCheck(NewInstallCheck installCheck);

    /**
     * Gives the subclass the AddressPicker it should use; the base stores no reference to it.
     */
    public abstract void setPresenter(AddressPicker presenter);
}
