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

/**
 * Base for the vehicle detail screen binding. It exposes twenty-five text views and holds the
 * model and view model that the subclass setters store.
 */
public abstract class DetailBinding extends ViewDataBinding {

    /**
     * Written only through setViewModel. While it is null, both click handlers in the subclass do
     * nothing.
     */
    protected ReverseGeocoder viewModel;
    /**
     * Written only through setModel. While it is null, the bound esn, plate and vin texts are set
     * to null.
     */
    protected VehicleInfo model;

    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final TextView textView6;
    public final TextView textView7;
    public final TextView textView8;
    public final TextView textView9;
    public final TextView textView10;
    public final TextView textView11;
    public final TextView textView12;
    public final TextView textView13;
    public final TextView textView14;
    public final TextView textView15;
    public final TextView textView16;
    public final TextView textView17;
    public final TextView textView18;
    public final TextView textView19;
    public final TextView textView20;
    public final TextView textView21;
    public final TextView textView22;
    public final TextView textView23;
    public final TextView textView24;
    public final TextView textView25;

    /**
     * Parameters are positional, and the subclass passes views in exactly this order. Most
     * neighbours share the TextView type, so an inserted or swapped parameter still compiles but
     * binds the wrong view. localFieldCount is the number of observable slots the base binding
     * tracks.
     */
    protected DetailBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frameLayout,
            ImageView imageView, LinearLayout linearLayout, RelativeLayout relativeLayout, TextView textView1,
            TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6,
            TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11,
            TextView textView12, TextView textView13, TextView textView14, TextView textView15, TextView textView16,
            TextView textView17, TextView textView18, TextView textView19, TextView textView20, TextView textView21,
            TextView textView22, TextView textView23, TextView textView24, TextView textView25) {
        super(bindingComponent, root, localFieldCount);
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.textView20 = textView20;
        this.textView21 = textView21;
        this.textView22 = textView22;
        this.textView23 = textView23;
        this.textView24 = textView24;
        this.textView25 = textView25;
    }

    /**
     * Implementations register the model for change events, so later field changes refresh the
     * views without another call.
     */
    public abstract void setModel(VehicleInfo model);

    public abstract void setViewModel(ReverseGeocoder viewModel);
}
