/*
 * Abstract data-binding class for a vehicle detail screen: it keeps public final references to the
 * screen's text views and two binding variables, a VehicleInfo model and a ReverseGeocoder view
 * model. DetailBindingImpl passes the views from the mapped layout into the constructor and
 * implements the two setters. It copies model fields into the esn, plate and location texts and
 * sends clicks on the back and unbind buttons to the view model.
 */
package com.ym.ecpark.sxia.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ym.ecpark.sxia.mvvm.view.activity.model.VehicleInfo;
import com.ym.ecpark.sxia.mvvm.viewmodel.ReverseGeocoder;

public abstract class DetailBinding extends ViewDataBinding {

    /**
     * Set through setViewModel; DetailBindingImpl reads it only when a button is clicked, so a
     * click while it is null does nothing.
     */
    protected ReverseGeocoder viewModel;
    /**
     * Written only through setModel. While it is null, the bound esn, plate and address texts are set
     * to null.
     */
    protected VehicleInfo model;

    /**
     * Gets a click listener on a full rebind in DetailBindingImpl; the listener calls release on
     * the view model.
     */
    public final TextView backButton;
    public final TextView airPressureText;
    public final TextView coolantTempText;
    public final TextView engineFuelFlowText;
    public final TextView torqueModelText;
    public final TextView engineWorkTimeText;
    public final TextView engineTorquePercentText;
    public final TextView exhaustText;
    public final TextView dpfExhaustTempText;
    public final TextView instantaneousFuelConsumptionText;
    public final TextView kValueText;
    /**
     * Receives the model's address in DetailBindingImpl; of the public texts here, it is the only
     * one whose content the binding sets.
     */
    public final TextView locationText;
    public final TextView milStatusText;
    public final TextView accMileageText;
    public final TextView noxText;
    public final TextView accFuelConsumptionText;
    public final TextView acceleratorText;
    public final TextView reagentAllowanceText;
    public final TextView rotateText;
    public final TextView speedText;
    public final TextView ureaTankTempText;
    public final TextView ureaInjectionText;
    public final TextView ureaConsumptionText;
    public final TextView vinText;
    /**
     * Gets a click listener on a full rebind in DetailBindingImpl; the listener calls
     * showUnbindDialog on the view model.
     */
    public final TextView unbindButton;

    /**
     * Arguments bind by position, not by name: each field takes the argument in its place, so a
     * caller that shifts one view shifts every later field. localFieldCount is the number of
     * observable slots the base ViewDataBinding tracks; DetailBindingImpl passes 1, for the model.
     */
    protected DetailBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frameLayout,
            ImageView imageView, LinearLayout linearLayout, RelativeLayout relativeLayout, TextView backButton,
            TextView airPressureText, TextView coolantTempText, TextView engineFuelFlowText, TextView torqueModelText,
            TextView engineWorkTimeText, TextView engineTorquePercentText, TextView exhaustText,
            TextView dpfExhaustTempText, TextView instantaneousFuelConsumptionText, TextView kValueText,
            TextView locationText, TextView milStatusText, TextView accMileageText, TextView noxText,
            TextView accFuelConsumptionText, TextView acceleratorText, TextView reagentAllowanceText, TextView rotateText,
            TextView speedText, TextView ureaTankTempText, TextView ureaInjectionText, TextView ureaConsumptionText,
            TextView vinText, TextView unbindButton) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.airPressureText = airPressureText;
        this.coolantTempText = coolantTempText;
        this.engineFuelFlowText = engineFuelFlowText;
        this.torqueModelText = torqueModelText;
        this.engineWorkTimeText = engineWorkTimeText;
        this.engineTorquePercentText = engineTorquePercentText;
        this.exhaustText = exhaustText;
        this.dpfExhaustTempText = dpfExhaustTempText;
        this.instantaneousFuelConsumptionText = instantaneousFuelConsumptionText;
        this.kValueText = kValueText;
        this.locationText = locationText;
        this.milStatusText = milStatusText;
        this.accMileageText = accMileageText;
        this.noxText = noxText;
        this.accFuelConsumptionText = accFuelConsumptionText;
        this.acceleratorText = acceleratorText;
        this.reagentAllowanceText = reagentAllowanceText;
        this.rotateText = rotateText;
        this.speedText = speedText;
        this.ureaTankTempText = ureaTankTempText;
        this.ureaInjectionText = ureaInjectionText;
        this.ureaConsumptionText = ureaConsumptionText;
        this.vinText = vinText;
        this.unbindButton = unbindButton;
    }

    /**
     * DetailBindingImpl implements this to register the model for change events, mark it dirty and
     * schedule a rebind of the three bound texts.
     */
    public abstract void setModel(VehicleInfo model);

    /**
     * DetailBindingImpl implements this to store the view model and schedule a rebind; the buttons
     * read it only at click time.
     */
    public abstract void setViewModel(ReverseGeocoder viewModel);
}
