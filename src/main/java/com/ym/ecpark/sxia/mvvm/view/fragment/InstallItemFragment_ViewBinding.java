/*
 * Connects the fragment's annotated fields and click handler to views in an inflated layout, and
 * later releases them. The constructor looks up every bound view by id in source and assigns it to
 * the fragment. It also attaches debounced listeners to the two submit buttons, which forward to
 * onClick. unbind then clears those fields and listeners in one pass.
 */
package com.ym.ecpark.sxia.mvvm.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.ecpark.sxia.R;
import com.ym.ecpark.sxia.commons.view.CustomSpinnerView;

public class InstallItemFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private InstallItemFragment target;

  /**
   * The submit buttons are kept so unbind can detach their listeners.
   */
  private View viewOilSubmit;
  private View viewTempSubmit;

  public InstallItemFragment_ViewBinding(final InstallItemFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout; the text names the binding in
    // that error.
    view = Utils.findRequiredView(source, R.id.oil_submit, "method 'onClick'");
    viewOilSubmit = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap does not submit
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType also casts to the given class and fails if the view has another type.
    target.mWarmSensation1 = Utils.findRequiredViewAsType(source, R.id.warm_sensation_1, "field 'mWarmSensation1'", CustomSpinnerView.class);
    target.mWarmSensation2 = Utils.findRequiredViewAsType(source, R.id.warm_sensation_2, "field 'mWarmSensation2'", CustomSpinnerView.class);
    target.mWarmSensation3 = Utils.findRequiredViewAsType(source, R.id.warm_sensation_3, "field 'mWarmSensation3'", CustomSpinnerView.class);
    target.mWarmSensation4 = Utils.findRequiredViewAsType(source, R.id.warm_sensation_4, "field 'mWarmSensation4'", CustomSpinnerView.class);
    target.mWarmSensation5 = Utils.findRequiredViewAsType(source, R.id.warm_sensation_5, "field 'mWarmSensation5'", CustomSpinnerView.class);
    target.mWarmSensationFace = Utils.findRequiredViewAsType(source, R.id.warm_sensation_face, "field 'mWarmSensationFace'", CustomSpinnerView.class);
    target.mOilFeelingInterFace = Utils.findRequiredViewAsType(source, R.id.oil_feeling_inter_face, "field 'mOilFeelingInterFace'", CustomSpinnerView.class);
    target.mOilFeelingShape = Utils.findRequiredViewAsType(source, R.id.oil_feeling_shape, "field 'mOilFeelingShape'", CustomSpinnerView.class);
    target.mOilFeelingHigh = Utils.findRequiredViewAsType(source, R.id.oil_feeling_high, "field 'mOilFeelingHigh'", EditText.class);
    target.mOilFeelingSize = Utils.findRequiredViewAsType(source, R.id.oil_feeling_size, "field 'mOilFeelingSize'", EditText.class);
    target.mOilFeelingContainer = Utils.findRequiredViewAsType(source, R.id.oil_feeling_container, "field 'mOilFeelingContainer'", LinearLayout.class);
    target.mWarmSensationContainer = Utils.findRequiredViewAsType(source, R.id.warm_sensation_container, "field 'mWarmSensationContainer'", LinearLayout.class);
    target.mAliaTv1 = Utils.findRequiredViewAsType(source, R.id.alia_tv_1, "field 'mAliaTv1'", TextView.class);
    target.mAliaTv2 = Utils.findRequiredViewAsType(source, R.id.alia_tv_2, "field 'mAliaTv2'", TextView.class);
    target.mAliaTv3 = Utils.findRequiredViewAsType(source, R.id.alia_tv_3, "field 'mAliaTv3'", TextView.class);
    target.mAliaTv4 = Utils.findRequiredViewAsType(source, R.id.alia_tv_4, "field 'mAliaTv4'", TextView.class);
    target.mAliaTv5 = Utils.findRequiredViewAsType(source, R.id.alia_tv_5, "field 'mAliaTv5'", TextView.class);
    // The temperature button gets the same forwarding as the oil button.
    view = Utils.findRequiredView(source, R.id.temp_submit, "method 'onClick'");
    viewTempSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    InstallItemFragment target = this.target;
    // Unbinding twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the old view tree.
    target.mWarmSensation1 = null;
    target.mWarmSensation2 = null;
    target.mWarmSensation3 = null;
    target.mWarmSensation4 = null;
    target.mWarmSensation5 = null;
    target.mWarmSensationFace = null;
    target.mOilFeelingInterFace = null;
    target.mOilFeelingShape = null;
    target.mOilFeelingHigh = null;
    target.mOilFeelingSize = null;
    target.mOilFeelingContainer = null;
    target.mWarmSensationContainer = null;
    target.mAliaTv1 = null;
    target.mAliaTv2 = null;
    target.mAliaTv3 = null;
    target.mAliaTv4 = null;
    target.mAliaTv5 = null;

    // Listeners are removed before the button references are dropped, so the buttons no longer
    // call back into the fragment.
    viewOilSubmit.setOnClickListener(null);
    viewOilSubmit = null;
    viewTempSubmit.setOnClickListener(null);
    viewTempSubmit = null;
  }
}
