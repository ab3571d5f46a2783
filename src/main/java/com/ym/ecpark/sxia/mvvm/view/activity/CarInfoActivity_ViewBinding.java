/*
 * Connects CarInfoActivity's views for ButterKnife. The constructor looks up bar_bg, the title
 * text and the top-right button in source and assigns them to the activity's fields. Clicks on the
 * top-right and back buttons go to target.onClick through debouncing listeners. unbind clears
 * those fields and listeners, and can run only once.
 */
package com.ym.ecpark.sxia.mvvm.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.ecpark.sxia.R;

public class CarInfoActivity_ViewBinding implements Unbinder {
  private CarInfoActivity target;

  /**
   * Kept only so that unbind can detach the click listener; the back button has no field in the
   * activity.
   */
  private View topRightBtnView;

  private View backBtnView;

  public CarInfoActivity_ViewBinding(final CarInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mBarBg = Utils.findRequiredView(source, R.id.bar_bg, "field 'mBarBg'");
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'titleTv'", TextView.class);
    // One lookup serves both the mTopRightBtn field and its click handler, so the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.common_custom_btn, "field 'mTopRightBtn' and method 'onClick'");
    target.mTopRightBtn = Utils.castView(view, R.id.common_custom_btn, "field 'mTopRightBtn'", TextView.class);
    topRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_back_btn, "method 'onClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CarInfoActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarBg = null;
    target.titleTv = null;
    target.mTopRightBtn = null;

    topRightBtnView.setOnClickListener(null);
    topRightBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
