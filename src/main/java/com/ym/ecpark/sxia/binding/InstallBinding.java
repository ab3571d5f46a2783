/*
 * Abstract data-binding class for an installation form: it holds public final references to the
 * form's inputs, spinners, buttons and layout containers. It also holds two binding variables, an
 * InstallCheckState model and an InstallViewModel view model. A subclass builds it by passing
 * every mapped view to the constructor in a fixed order and implements setModel and setViewModel.
 * The class itself only copies view references; it reads no values and attaches no listeners.
 */
package com.ym.ecpark.sxia.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ym.ecpark.sxia.mvvm.view.activity.model.InstallCheckState;
import com.ym.ecpark.sxia.mvvm.view.view.UserCharacterSpinner;
import com.ym.ecpark.sxia.mvvm.view.view.VehicleClassSearchSpinner;
import com.ym.ecpark.sxia.mvvm.viewmodel.InstallViewModel;

public abstract class InstallBinding extends ViewDataBinding {

    /**
     * Protected so the implementing subclass can store and read it; nothing in this class writes
     * it, so it stays null until the subclass does.
     */
    protected InstallCheckState model;

    /**
     * Like model, written only by the subclass and null until then.
     */
    protected InstallViewModel viewModel;

    /**
     * Every view field is final and assigned only in the constructor, from the argument in its
     * place.
     */
    public final FrameLayout frameLayout;

    /**
     * Filled from the fourth constructor argument; frameLayout, extraFrameLayout and
     * extraTextView1 come before it, and frameLayout takes the first FrameLayout, not the second.
     */
    public final TextView checkVinButton;

    /**
     * First of eight EditText arguments that arrive back to back and fill the eight EditText
     * fields in the same order, from vinTextInput to ownerInput.
     */
    public final EditText vinTextInput;

    public final EditText baseQualityInput;

    public final EditText legalCapacityInput;

    public final EditText plateNumberInput;

    public final EditText eidInput;

    public final EditText vehicleModelInput;

    public final EditText engineInput;

    public final EditText ownerInput;

    /**
     * Comes right after the EditText arguments and is a plain TextView, not an input.
     */
    public final TextView esnLabel;

    /**
     * Typed as UserCharacterSpinner, so the caller must supply a view of that type at this
     * position.
     */
    public final UserCharacterSpinner userCharacterSpinner;

    /**
     * linearLayout1 to linearLayout5 take the first five LinearLayout arguments, but linearLayout6
     * takes the seventh because extraLinearLayout sits between them; from there on, field number
     * and argument position differ by one.
     */
    public final LinearLayout linearLayout1;

    public final LinearLayout linearLayout2;

    public final LinearLayout linearLayout3;

    public final LinearLayout linearLayout4;

    public final LinearLayout linearLayout5;

    public final LinearLayout linearLayout6;

    public final LinearLayout linearLayout7;

    public final LinearLayout linearLayout8;

    public final LinearLayout linearLayout9;

    public final LinearLayout linearLayout10;

    public final LinearLayout linearLayout11;

    public final LinearLayout linearLayout12;

    public final LinearLayout linearLayout13;

    /**
     * The first RadioButton argument, extraRadioButton, comes before it, so this field takes the
     * second one.
     */
    public final RadioButton vehicleSelectInput;

    /**
     * relativeLayout1 to relativeLayout26 follow the RadioGroup argument as one unbroken run, so
     * each field's number equals its position in that run.
     */
    public final RelativeLayout relativeLayout1;

    public final RelativeLayout relativeLayout2;

    public final RelativeLayout relativeLayout3;

    public final RelativeLayout relativeLayout4;

    public final RelativeLayout relativeLayout5;

    public final RelativeLayout relativeLayout6;

    public final RelativeLayout relativeLayout7;

    public final RelativeLayout relativeLayout8;

    public final RelativeLayout relativeLayout9;

    public final RelativeLayout relativeLayout10;

    public final RelativeLayout relativeLayout11;

    public final RelativeLayout relativeLayout12;

    public final RelativeLayout relativeLayout13;

    public final RelativeLayout relativeLayout14;

    public final RelativeLayout relativeLayout15;

    public final RelativeLayout relativeLayout16;

    public final RelativeLayout relativeLayout17;

    public final RelativeLayout relativeLayout18;

    public final RelativeLayout relativeLayout19;

    public final RelativeLayout relativeLayout20;

    public final RelativeLayout relativeLayout21;

    public final RelativeLayout relativeLayout22;

    public final RelativeLayout relativeLayout23;

    public final RelativeLayout relativeLayout24;

    public final RelativeLayout relativeLayout25;

    public final RelativeLayout relativeLayout26;

    /**
     * Takes the argument that follows the ScrollView.
     */
    public final VehicleClassSearchSpinner vehicleClassSearchSpinner;

    public final ImageView imageView;

    /**
     * installButton and confirmButton take the third and fourth TextView arguments after
     * imageView; extraTextView6 and extraTextView7 come first.
     */
    public final TextView installButton;

    public final TextView confirmButton;

    /**
     * Arguments bind by position, not by name: each field takes the argument in its place, so a
     * caller that shifts one view shifts every later field. localFieldCount goes to
     * ViewDataBinding as the number of observable slots it tracks.
     */
    protected InstallBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frameLayout,
            FrameLayout extraFrameLayout, TextView extraTextView1, TextView checkVinButton, TextView extraTextView2,
            TextView extraTextView3, ConstraintLayout constraintLayout, EditText vinTextInput, EditText baseQualityInput,
            EditText legalCapacityInput, EditText plateNumberInput, EditText eidInput, EditText vehicleModelInput, EditText engineInput,
            EditText ownerInput, TextView esnLabel, UserCharacterSpinner userCharacterSpinner,
            TextView extraTextView4, TextView extraTextView5, LinearLayout linearLayout1, LinearLayout linearLayout2,
            LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5,
            LinearLayout extraLinearLayout, LinearLayout linearLayout6, LinearLayout linearLayout7,
            LinearLayout linearLayout8, LinearLayout linearLayout9, LinearLayout linearLayout10,
            LinearLayout linearLayout11, LinearLayout linearLayout12, LinearLayout linearLayout13,
            RadioButton extraRadioButton, RadioButton vehicleSelectInput, RadioGroup radioGroup,
            RelativeLayout relativeLayout1, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3,
            RelativeLayout relativeLayout4, RelativeLayout relativeLayout5, RelativeLayout relativeLayout6,
            RelativeLayout relativeLayout7, RelativeLayout relativeLayout8, RelativeLayout relativeLayout9,
            RelativeLayout relativeLayout10, RelativeLayout relativeLayout11, RelativeLayout relativeLayout12,
            RelativeLayout relativeLayout13, RelativeLayout relativeLayout14, RelativeLayout relativeLayout15,
            RelativeLayout relativeLayout16, RelativeLayout relativeLayout17, RelativeLayout relativeLayout18,
            RelativeLayout relativeLayout19, RelativeLayout relativeLayout20, RelativeLayout relativeLayout21,
            RelativeLayout relativeLayout22, RelativeLayout relativeLayout23, RelativeLayout relativeLayout24,
            RelativeLayout relativeLayout25, RelativeLayout relativeLayout26, ScrollView scrollView,
            VehicleClassSearchSpinner vehicleClassSearchSpinner, ImageView imageView, TextView extraTextView6,
            TextView extraTextView7, TextView installButton, TextView confirmButton, TextView extraTextView8,
            TextView extraTextView9, TextView extraTextView10, TextView extraTextView11, TextView extraTextView12,
            TextView extraTextView13, TextView extraTextView14, TextView extraTextView15, TextView extraTextView16,
            TextView extraTextView17, TextView extraTextView18, TextView extraTextView19, TextView extraTextView20,
            TextView extraTextView21, TextView extraTextView22, TextView extraTextView23, TextView extraTextView24,
            TextView extraTextView25, TextView extraTextView26, TextView extraTextView27, TextView extraTextView28,
            TextView extraTextView29, TextView extraTextView30, TextView extraTextView31, TextView extraTextView32,
            TextView extraTextView33, TextView extraTextView34, TextView extraTextView35, TextView extraTextView36,
            TextView extraTextView37, TextView extraTextView38, TextView extraTextView39, TextView extraTextView40,
            TextView extraTextView41, TextView extraTextView42, TextView extraTextView43, TextView extraTextView44,
            TextView extraTextView45, TextView extraTextView46, TextView extraTextView47, TextView extraTextView48,
            TextView extraTextView49, TextView extraTextView50, TextView extraTextView51, TextView extraTextView52,
            TextView extraTextView53, TextView extraTextView54, TextView extraTextView55, TextView extraTextView56,
            TextView extraTextView57) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
        this.checkVinButton = checkVinButton;
        this.vinTextInput = vinTextInput;
        this.baseQualityInput = baseQualityInput;
        this.legalCapacityInput = legalCapacityInput;
        this.plateNumberInput = plateNumberInput;
        this.eidInput = eidInput;
        this.vehicleModelInput = vehicleModelInput;
        this.engineInput = engineInput;
        this.ownerInput = ownerInput;
        this.esnLabel = esnLabel;
        this.userCharacterSpinner = userCharacterSpinner;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.linearLayout5 = linearLayout5;
        this.linearLayout6 = linearLayout6;
        this.linearLayout7 = linearLayout7;
        this.linearLayout8 = linearLayout8;
        this.linearLayout9 = linearLayout9;
        this.linearLayout10 = linearLayout10;
        this.linearLayout11 = linearLayout11;
        this.linearLayout12 = linearLayout12;
        this.linearLayout13 = linearLayout13;
        this.vehicleSelectInput = vehicleSelectInput;
        this.relativeLayout1 = relativeLayout1;
        this.relativeLayout2 = relativeLayout2;
        this.relativeLayout3 = relativeLayout3;
        this.relativeLayout4 = relativeLayout4;
        this.relativeLayout5 = relativeLayout5;
        this.relativeLayout6 = relativeLayout6;
        this.relativeLayout7 = relativeLayout7;
        this.relativeLayout8 = relativeLayout8;
        this.relativeLayout9 = relativeLayout9;
        this.relativeLayout10 = relativeLayout10;
        this.relativeLayout11 = relativeLayout11;
        this.relativeLayout12 = relativeLayout12;
        this.relativeLayout13 = relativeLayout13;
        this.relativeLayout14 = relativeLayout14;
        this.relativeLayout15 = relativeLayout15;
        this.relativeLayout16 = relativeLayout16;
        this.relativeLayout17 = relativeLayout17;
        this.relativeLayout18 = relativeLayout18;
        this.relativeLayout19 = relativeLayout19;
        this.relativeLayout20 = relativeLayout20;
        this.relativeLayout21 = relativeLayout21;
        this.relativeLayout22 = relativeLayout22;
        this.relativeLayout23 = relativeLayout23;
        this.relativeLayout24 = relativeLayout24;
        this.relativeLayout25 = relativeLayout25;
        this.relativeLayout26 = relativeLayout26;
        this.vehicleClassSearchSpinner = vehicleClassSearchSpinner;
        this.imageView = imageView;
        this.installButton = installButton;
        this.confirmButton = confirmButton;
    }

    /**
     * Declared only; the model field changes solely through the subclass's implementation.
     */
    public abstract void setModel(InstallCheckState model);

    /**
     * Declared only; the view model field changes solely through the subclass's implementation.
     */
    public abstract void setViewModel(InstallViewModel viewModel);
}
