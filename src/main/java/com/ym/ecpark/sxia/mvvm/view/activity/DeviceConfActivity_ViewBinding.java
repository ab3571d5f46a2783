/*
 * Connects DeviceConfActivity's views for ButterKnife. The constructor looks up the title-bar
 * views, the faults text and the two item containers, and assigns them to the activity's fields.
 * It gives the back button and the five command buttons debouncing listeners. Each listener calls
 * the same target.onClick, which dispatches on the view id. unbind clears every field and listener
 * and throws if it runs a second time.
 */
package com.ym.ecpark.sxia.mvvm.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.ecpark.sxia.R;

public class DeviceConfActivity_ViewBinding implements Unbinder {
  private DeviceConfActivity target;

  /**
   * One reference per clickable view, kept only so that unbind can remove its listener later.
   */
  private View titleLeftView;

  private View confirmView;

  private View queryFaultCodesView;

  private View upgradeObdView;

  private View readFaultsView;

  private View detectUpView;

  public DeviceConfActivity_ViewBinding(final DeviceConfActivity target, View source) {
    this.target = target;

    View view;
    // The back button is both an injected field and a click target, so a single lookup serves both
    // and the error text names both.
    view = Utils.findRequiredView(source, R.id.common_back_btn, "field 'ivTitleLeft' and method 'onClick'");
    target.ivTitleLeft = Utils.castView(view, R.id.common_back_btn, "field 'ivTitleLeft'", ImageView.class);
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views have no click handler and are only assigned to the activity's fields.
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'tvTitleCenter'", TextView.class);
    target.barBg = Utils.findRequiredViewAsType(source, R.id.bar_bg, "field 'barBg'", ImageView.class);
    target.mFaultsTv = Utils.findRequiredViewAsType(source, R.id.faults, "field 'mFaultsTv'", TextView.class);
    target.mDeviceDetailModel1 = Utils.findRequiredViewAsType(source, R.id.device_detail_model_1, "field 'mDeviceDetailModel1'", RelativeLayout.class);
    target.mDeviceDetailModel2 = Utils.findRequiredViewAsType(source, R.id.device_detail_model_2, "field 'mDeviceDetailModel2'", LinearLayout.class);
    // The five command buttons have no activity field; each is found, remembered and given the
    // shared handler.
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnQueryFaultCodes, "method 'onClick'");
    queryFaultCodesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUpgradeObd, "method 'onClick'");
    upgradeObdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReadFaults, "method 'onClick'");
    readFaultsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDetectUp, "method 'onClick'");
    detectUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears target first, so a second call fails at the null check instead of running twice.
   */
  @Override
  public void unbind() {
    DeviceConfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleLeft = null;
    target.tvTitleCenter = null;
    target.barBg = null;
    target.mFaultsTv = null;
    target.mDeviceDetailModel1 = null;
    target.mDeviceDetailModel2 = null;

    // Detaches every listener so no click can reach the activity after unbinding.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    queryFaultCodesView.setOnClickListener(null);
    queryFaultCodesView = null;
    upgradeObdView.setOnClickListener(null);
    upgradeObdView = null;
    readFaultsView.setOnClickListener(null);
    readFaultsView = null;
    detectUpView.setOnClickListener(null);
    detectUpView = null;
  }
}
