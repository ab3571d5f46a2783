/*
 * Connects InstallAddCarInfoActivity to the views of an inflated layout. The constructor looks up
 * each required view under source and stores it in the matching activity field. For the clickable
 * views it also attaches a debounced listener that forwards to the activity's single
 * onViewClicked(View). unbind undoes both steps: it nulls the activity fields and removes every
 * listener it attached. The clickable views are also kept in their own fields here, because unbind
 * needs them after the activity's fields are cleared. unbind must come after the constructor and
 * may run only once, since a second call throws.
 */
package com.ym.ecpark.sxia.mvvm.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.ecpark.sxia.R;

public class InstallAddCarInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set to null at the start of unbind, and that null is how a
   * repeated unbind is detected.
   */
  private InstallAddCarInfoActivity target;

  /**
   * The submit button has no field in the activity, so this reference is the only handle unbind
   * has for removing its listener.
   */
  private View submitView;

  /**
   * This field and the View fields after it each hold one clickable view; in this class they are
   * read only by unbind, which detaches their listeners and clears them.
   */
  private View tvTitleRightView;

  private View carColorView;

  private View dateView;

  private View emissionStageView;

  private View ventingView;

  private View carAddressView;

  private View oilTypeView;

  private View recordAddressView;

  private View titleLeftView;

  /**
   * Every lookup runs eagerly here. If an id is absent from source, or the view is not of the
   * requested class, Butter Knife throws, and the quoted description names the field or method in
   * that error.
   */
  public InstallAddCarInfoActivity_ViewBinding(InstallAddCarInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast in one call; it is used for views that
    // need only a field and no listener.
    target.barBg = Utils.findRequiredViewAsType(source, R.id.bar_bg, "field 'barBg'", ImageView.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // A clickable view is looked up once and then passed to Utils.castView, so the field and the listener
    // share the same View instance.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    tvTitleRightView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, then hands the
    // view to doClick. All ten clickable views share onViewClicked, so the View passed in is the
    // only way the activity can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etActInstallAddManufacturerName = Utils.findRequiredViewAsType(source, R.id.et_act_install_add_manufacturer_name, "field 'etActInstallAddManufacturerName'", EditText.class);
    // The colour, oil type, emission stage, date, venting and both address entries are bound as
    // TextView with a click listener. Free-text entries such as the manufacturer name are bound as
    // EditText with no listener.
    view = Utils.findRequiredView(source, R.id.sp_act_install_add_car_color, "field 'spActInstallAddCarColor' and method 'onViewClicked'");
    target.spActInstallAddCarColor = Utils.castView(view, R.id.sp_act_install_add_car_color, "field 'spActInstallAddCarColor'", TextView.class);
    carColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etActInstallAddEngineModel = Utils.findRequiredViewAsType(source, R.id.et_act_install_add_engine_model, "field 'etActInstallAddEngineModel'", EditText.class);
    target.etActInstallAddEngineOutput = Utils.findRequiredViewAsType(source, R.id.et_act_install_add_engine_output, "field 'etActInstallAddEngineOutput'", EditText.class);
    target.etActInstallAddEnginePower = Utils.findRequiredViewAsType(source, R.id.et_act_install_add_engine_power, "field 'etActInstallAddEnginePower'", EditText.class);
    target.etActInstallAddEngineTorque = Utils.findRequiredViewAsType(source, R.id.et_act_install_add_engine_torque, "field 'etActInstallAddEngineTorque'", EditText.class);
    target.etActInstallAddFrom = Utils.findRequiredViewAsType(source, R.id.et_act_install_add_from, "field 'etActInstallAddFrom'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sp_act_install_add_oil_type, "field 'spActInstallAddOilType' and method 'onViewClicked'");
    target.spActInstallAddOilType = Utils.castView(view, R.id.sp_act_install_add_oil_type, "field 'spActInstallAddOilType'", TextView.class);
    oilTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sp_act_install_add_emission_stage, "field 'spActInstallAddEmissionStage' and method 'onViewClicked'");
    target.spActInstallAddEmissionStage = Utils.castView(view, R.id.sp_act_install_add_emission_stage, "field 'spActInstallAddEmissionStage'", TextView.class);
    emissionStageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_act_install_add_date, "field 'etActInstallAddDate' and method 'onViewClicked'");
    target.etActInstallAddDate = Utils.castView(view, R.id.et_act_install_add_date, "field 'etActInstallAddDate'", TextView.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etActInstallAddBaseQuality = Utils.findRequiredViewAsType(source, R.id.et_act_install_add_base_quality, "field 'etActInstallAddBaseQuality'", EditText.class);
    target.etActInstallAddReagentVolume = Utils.findRequiredViewAsType(source, R.id.et_act_install_add_reagent_volume, "field 'etActInstallAddReagentVolume'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sp_act_install_add_venting, "field 'spActInstallAddVenting' and method 'onViewClicked'");
    target.spActInstallAddVenting = Utils.castView(view, R.id.sp_act_install_add_venting, "field 'spActInstallAddVenting'", TextView.class);
    ventingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etActInstallAddPhone = Utils.findRequiredViewAsType(source, R.id.et_act_install_add_phone, "field 'etActInstallAddPhone'", EditText.class);
    target.etActInstallAddCarUser = Utils.findRequiredViewAsType(source, R.id.et_act_install_add_car_user, "field 'etActInstallAddCarUser'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_act_install_car_address, "field 'etActInstallCarAddress' and method 'onViewClicked'");
    target.etActInstallCarAddress = Utils.castView(view, R.id.et_act_install_car_address, "field 'etActInstallCarAddress'", TextView.class);
    carAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_act_install_record_address, "field 'etActInstallRecordAddress' and method 'onViewClicked'");
    target.etActInstallRecordAddress = Utils.castView(view, R.id.et_act_install_record_address, "field 'etActInstallRecordAddress'", TextView.class);
    recordAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft' and method 'onViewClicked'");
    target.ivTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitleTips = Utils.findRequiredViewAsType(source, R.id.tv_title_tips, "field 'tvTitleTips'", TextView.class);
    target.rlTitleTips = Utils.findRequiredViewAsType(source, R.id.rl_title_tips, "field 'rlTitleTips'", RelativeLayout.class);
    // The description names only the method, so no activity field is assigned; the view is held
    // only in submitView.
    view = Utils.findRequiredView(source, R.id.submit_button, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    InstallAddCarInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the views be collected once the activity drops them,
    // even if the activity object itself lives on.
    target.barBg = null;
    target.tvTitleCenter = null;
    target.tvTitleRight = null;
    target.etActInstallAddManufacturerName = null;
    target.spActInstallAddCarColor = null;
    target.etActInstallAddEngineModel = null;
    target.etActInstallAddEngineOutput = null;
    target.etActInstallAddEnginePower = null;
    target.etActInstallAddEngineTorque = null;
    target.etActInstallAddFrom = null;
    target.spActInstallAddOilType = null;
    target.spActInstallAddEmissionStage = null;
    target.etActInstallAddDate = null;
    target.etActInstallAddBaseQuality = null;
    target.etActInstallAddReagentVolume = null;
    target.spActInstallAddVenting = null;
    target.etActInstallAddPhone = null;
    target.etActInstallAddCarUser = null;
    target.etActInstallCarAddress = null;
    target.etActInstallRecordAddress = null;
    target.ivTitleLeft = null;
    target.tvTitleTips = null;
    target.rlTitleTips = null;

    // Each anonymous listener captures the activity, so removing it breaks the reference from the
    // view back to the activity. The stored views are all non-null at this point because the
    // constructor set every one of them.
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    carColorView.setOnClickListener(null);
    carColorView = null;
    oilTypeView.setOnClickListener(null);
    oilTypeView = null;
    emissionStageView.setOnClickListener(null);
    emissionStageView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    ventingView.setOnClickListener(null);
    ventingView = null;
    carAddressView.setOnClickListener(null);
    carAddressView = null;
    recordAddressView.setOnClickListener(null);
    recordAddressView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
