/*
 * Connects CarInfoObdFragment's view fields to their layout views and releases them later. The
 * constructor looks up each id in the source view and assigns it, failing if a view is missing or
 * has the wrong type. unbind nulls every field and may run only once.
 */
package com.ym.ecpark.sxia.mvvm.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.ecpark.sxia.R;

public class CarInfoObdFragment_ViewBinding implements Unbinder {
  private CarInfoObdFragment target;

  public CarInfoObdFragment_ViewBinding(CarInfoObdFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent, with the field name in the message. A
    // layout change that drops or retypes a view therefore fails at bind time rather than on first
    // use.
    target.mObdVersionTv = Utils.findRequiredViewAsType(source, R.id.tv_obd_version, "field 'mObdVersionTv'", TextView.class);
    target.mObdVersionStateTv = Utils.findRequiredViewAsType(source, R.id.tv_obd_version_state, "field 'mObdVersionStateTv'", TextView.class);
    target.mObdProtocolTv = Utils.findRequiredViewAsType(source, R.id.tv_obd_protocol, "field 'mObdProtocolTv'", TextView.class);
    target.mObdProtocolStateTv = Utils.findRequiredViewAsType(source, R.id.tv_obd_protocol_state, "field 'mObdProtocolStateTv'", TextView.class);
    target.mObdFaultNumTv = Utils.findRequiredViewAsType(source, R.id.tv_obd_fault_num, "field 'mObdFaultNumTv'", TextView.class);
    target.mFmDeviceDetailModel1 = Utils.findRequiredViewAsType(source, R.id.fm_device_detail_model_1, "field 'mFmDeviceDetailModel1'", RelativeLayout.class);
    target.mFmDeviceDetailModel2 = Utils.findRequiredViewAsType(source, R.id.fm_device_detail_model_2, "field 'mFmDeviceDetailModel2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CarInfoObdFragment target = this.target;
    // Clearing target marks the binding as released, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views, so the old view hierarchy
    // can be collected.
    target.mObdVersionTv = null;
    target.mObdVersionStateTv = null;
    target.mObdProtocolTv = null;
    target.mObdProtocolStateTv = null;
    target.mObdFaultNumTv = null;
    target.mFmDeviceDetailModel1 = null;
    target.mFmDeviceDetailModel2 = null;
  }
}
