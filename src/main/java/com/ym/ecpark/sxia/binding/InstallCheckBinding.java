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
 * Base binding for the install-check layout. It holds the views subclasses reach by name and
 * declares the two variables a subclass must accept.
 */
public abstract class InstallCheckBinding extends ViewDataBinding {
    /**
     * Holds the value given through setInstallCheck. Subclasses assign it.
     */
    protected NewInstallCheck mInstallCheck;
    public final EditText baseQualityInput;
    public final EditText engineInput;
    public final TextView esnLabel;
    public final EditText eidInput;
    public final EditText vinInput;
    public final EditText vinTextInput;
    public final EditText ownerInput;
    public final EditText legalCapacityInput;
    public final EditText vehicleModelInput;
    public final EditText vehicleSelectInput;
    public final EditText plateNumberInput;
    public final TextView installTipLabel;
    public final LinearLayout rowLayout1;
    public final LinearLayout rowLayout2;
    public final LinearLayout rowLayout3;
    public final LinearLayout rowLayout5;
    public final LinearLayout rowLayout6;
    public final LinearLayout rowLayout7;
    public final LinearLayout rowLayout8;
    public final LinearLayout rowLayout9;
    public final LinearLayout rowLayout10;
    public final LinearLayout rowLayout11;
    public final LinearLayout rowLayout12;
    public final LinearLayout rowLayout13;
    public final LinearLayout rowLayout14;
    public final LinearLayout rowLayout15;
    public final LinearLayout rowLayout16;
    public final TextView orgNameLabel;
    public final TextView vinLabel;
    public final TextView ownerLabel;
    public final TextView plateLabel;
    public final TextView installButton;

    /**
     * Views arrive in layout order from the subclass's bindings array. Only some are kept as
     * fields, so adding a field means adding both a parameter and an assignment.
     */
    protected InstallCheckBinding(Object bindingComponent, View root, int localFieldNum,
                                  EditText baseQualityInput, EditText engineInput, TextView esnLabel,
                                  EditText eidInput, EditText vinInput, EditText vinTextInput,
                                  EditText ownerInput, EditText legalCapacityInput,
                                  EditText vehicleModelInput, EditText vehicleSelectInput,
                                  EditText plateNumberInput, TextView headerLabel,
                                  TextView installTipLabel, View dividerView,
                                  LinearLayout contentLayout, LinearLayout rowLayout1,
                                  LinearLayout rowLayout2, LinearLayout rowLayout3,
                                  LinearLayout rowLayout4, LinearLayout rowLayout5,
                                  LinearLayout rowLayout6, LinearLayout rowLayout7,
                                  LinearLayout rowLayout8, LinearLayout rowLayout9,
                                  LinearLayout rowLayout10, LinearLayout rowLayout11,
                                  LinearLayout rowLayout12, LinearLayout rowLayout13,
                                  LinearLayout rowLayout14, LinearLayout rowLayout15,
                                  LinearLayout rowLayout16, RelativeLayout itemLayout,
                                  TextView orgNameLabel, TextView vinLabel,
                                  TextView ownerLabel, TextView plateLabel,
                                  TextView installButton, TextView footerLabel)
    {
        // localFieldNum is the number of observable objects the subclass registers. It sizes the
        // per-slot listener storage in ViewDataBinding.
        super(bindingComponent, root, localFieldNum);
        this.baseQualityInput = baseQualityInput;
        this.engineInput = engineInput;
        this.esnLabel = esnLabel;
        this.eidInput = eidInput;
        this.vinInput = vinInput;
        this.vinTextInput = vinTextInput;
        this.ownerInput = ownerInput;
        this.legalCapacityInput = legalCapacityInput;
        this.vehicleModelInput = vehicleModelInput;
        this.vehicleSelectInput = vehicleSelectInput;
        this.plateNumberInput = plateNumberInput;
        this.installTipLabel = installTipLabel;
        this.rowLayout1 = rowLayout1;
        this.rowLayout2 = rowLayout2;
        this.rowLayout3 = rowLayout3;
        this.rowLayout5 = rowLayout5;
        this.rowLayout6 = rowLayout6;
        this.rowLayout7 = rowLayout7;
        this.rowLayout8 = rowLayout8;
        this.rowLayout9 = rowLayout9;
        this.rowLayout10 = rowLayout10;
        this.rowLayout11 = rowLayout11;
        this.rowLayout12 = rowLayout12;
        this.rowLayout13 = rowLayout13;
        this.rowLayout14 = rowLayout14;
        this.rowLayout15 = rowLayout15;
        this.rowLayout16 = rowLayout16;
        this.orgNameLabel = orgNameLabel;
        this.vinLabel = vinLabel;
        this.ownerLabel = ownerLabel;
        this.plateLabel = plateLabel;
        this.installButton = installButton;
    }

    /**
     * Implementations store the value and schedule a rebind.
     */
    public abstract void setInstallCheck(NewInstallCheck InstallCheck);

    public abstract void setPresenter(AddressPicker Presenter);
}
