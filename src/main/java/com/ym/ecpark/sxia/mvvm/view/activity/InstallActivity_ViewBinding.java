/*
 * Connects InstallActivity to its layout. The constructor finds each required view in the source
 * by id and stores it in the matching activity field. It also attaches a click listener to seven
 * views, all of which call the activity's single onClick. Most fields are display TextViews bound
 * in value and state pairs; the rest are a VIN EditText, mInstallBtn, mInstallCheckBtn, a
 * RadioGroup, a ScrollView and an ImageView. Five of the clickable views have no activity field
 * and are held only here. unbind reverses all of it: it clears the target, nulls each field and
 * removes every listener.
 */
package com.ym.ecpark.sxia.mvvm.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.ecpark.sxia.R;

/**
 * One instance binds one activity and cannot be reused: a second unbind throws.
 */
public class InstallActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a repeat call is detected.
   */
  private InstallActivity target;

  /**
   * Views kept only so unbind can detach their click listeners. Five of the seven have no field on
   * the activity, so these are the only references this binding holds to them.
   */
  private View tvTitleRightView;

  private View ivTitleLeftView;

  private View tvDiagnosisView;

  private View vinIvView;

  private View barOneView;

  private View barThreeView;

  private View barTwoView;

  /**
   * Every lookup is required. If the layout lacks a listed id, or a view's type does not match its
   * field, construction stops with an error naming that field. Fields assigned before that point
   * stay set.
   */
  public InstallActivity_ViewBinding(final InstallActivity target, View source) {
    this.target = target;

    // Reused for each view that gets a listener, so the field and the stored listener view come
    // from one lookup.
    View view;
    // tv_title_right is both a field and a click source, so it is found once, cast to TextView and
    // kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    tvTitleRightView = view;
    // The debounced listener forwards the tapped view itself. That view, and its id, is the only
    // thing that tells the activity's onClick which of the seven sources fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only fields get no listener and are not stored here; unbind just nulls them on the
    // activity.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    // From here each reading is bound as a value TextView followed by its state TextView. The
    // pattern runs down to vinStateTv.
    target.airPressureTv = Utils.findRequiredViewAsType(source, R.id.airPressureTv, "field 'airPressureTv'", TextView.class);
    target.airPressureStateTv = Utils.findRequiredViewAsType(source, R.id.airPressureStateTv, "field 'airPressureStateTv'", TextView.class);
    target.coolantTempTv = Utils.findRequiredViewAsType(source, R.id.coolantTempTv, "field 'coolantTempTv'", TextView.class);
    target.coolantTempStateTv = Utils.findRequiredViewAsType(source, R.id.coolantTempStateTv, "field 'coolantTempStateTv'", TextView.class);
    target.engineFuelTv = Utils.findRequiredViewAsType(source, R.id.engineFuelTv, "field 'engineFuelTv'", TextView.class);
    target.engineFuelStateTv = Utils.findRequiredViewAsType(source, R.id.engineFuelStateTv, "field 'engineFuelStateTv'", TextView.class);
    target.exhaustTv = Utils.findRequiredViewAsType(source, R.id.exhaustTv, "field 'exhaustTv'", TextView.class);
    target.exhaustStateTv = Utils.findRequiredViewAsType(source, R.id.exhaustStateTv, "field 'exhaustStateTv'", TextView.class);
    target.kTv = Utils.findRequiredViewAsType(source, R.id.kTv, "field 'kTv'", TextView.class);
    target.kStateTv = Utils.findRequiredViewAsType(source, R.id.kStateTv, "field 'kStateTv'", TextView.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.locationTv, "field 'locationTv'", TextView.class);
    target.locationStateTv = Utils.findRequiredViewAsType(source, R.id.locationStateTv, "field 'locationStateTv'", TextView.class);
    target.engineTorqueTv = Utils.findRequiredViewAsType(source, R.id.engineTorqueTv, "field 'engineTorqueTv'", TextView.class);
    target.engineTorqueStateTv = Utils.findRequiredViewAsType(source, R.id.engineTorqueStateTv, "field 'engineTorqueStateTv'", TextView.class);
    target.milStatusTv = Utils.findRequiredViewAsType(source, R.id.milStatusTv, "field 'milStatusTv'", TextView.class);
    target.milStatusStateTv = Utils.findRequiredViewAsType(source, R.id.milStatusStateTv, "field 'milStatusStateTv'", TextView.class);
    target.noxTv = Utils.findRequiredViewAsType(source, R.id.noxTv, "field 'noxTv'", TextView.class);
    target.noxStateTv = Utils.findRequiredViewAsType(source, R.id.noxStateTv, "field 'noxStateTv'", TextView.class);
    target.reagentTv = Utils.findRequiredViewAsType(source, R.id.reagentTv, "field 'reagentTv'", TextView.class);
    target.reagentStateTv = Utils.findRequiredViewAsType(source, R.id.reagentStateTv, "field 'reagentStateTv'", TextView.class);
    target.rotateTv = Utils.findRequiredViewAsType(source, R.id.rotateTv, "field 'rotateTv'", TextView.class);
    target.rotateStateTv = Utils.findRequiredViewAsType(source, R.id.rotateStateTv, "field 'rotateStateTv'", TextView.class);
    target.speedTv = Utils.findRequiredViewAsType(source, R.id.speedTv, "field 'speedTv'", TextView.class);
    target.speedStateTv = Utils.findRequiredViewAsType(source, R.id.speedStateTv, "field 'speedStateTv'", TextView.class);
    // vinTv and vinStateTv close the first run of pairs; the editable VIN field follows.
    target.vinTv = Utils.findRequiredViewAsType(source, R.id.vinTv, "field 'vinTv'", TextView.class);
    target.vinStateTv = Utils.findRequiredViewAsType(source, R.id.vinStateTv, "field 'vinStateTv'", TextView.class);
    // The only editable view bound. It is typed as EditText, so a layout view of another class
    // fails the cast.
    target.mVinEt = Utils.findRequiredViewAsType(source, R.id.mVinEt, "field 'mVinEt'", EditText.class);
    // Bound as TextView. The cast succeeds for any view whose class is TextView or a subclass of
    // it, Button included.
    target.mInstallBtn = Utils.findRequiredViewAsType(source, R.id.mInstallBtn, "field 'mInstallBtn'", TextView.class);
    target.mInstallCheckBtn = Utils.findRequiredViewAsType(source, R.id.mInstallCheckBtn, "field 'mInstallCheckBtn'", TextView.class);
    // No click listener is set on mRadioGroup here; any selection handling belongs to the
    // activity.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
    // A second run of value and state TextView pairs, from mInstallJ1939Tv down to
    // mInstallExhaustTemStateTv.
    target.mInstallJ1939Tv = Utils.findRequiredViewAsType(source, R.id.mInstallJ1939Tv, "field 'mInstallJ1939Tv'", TextView.class);
    target.mInstallJ1939StateTv = Utils.findRequiredViewAsType(source, R.id.mInstallJ1939StateTv, "field 'mInstallJ1939StateTv'", TextView.class);
    target.mInstallOilTv = Utils.findRequiredViewAsType(source, R.id.mInstallOilTv, "field 'mInstallOilTv'", TextView.class);
    target.mInstallOilStateTv = Utils.findRequiredViewAsType(source, R.id.mInstallOilStateTv, "field 'mInstallOilStateTv'", TextView.class);
    target.mInstallTempTv = Utils.findRequiredViewAsType(source, R.id.mInstallTempTv, "field 'mInstallTempTv'", TextView.class);
    target.mInstallTempStateTv = Utils.findRequiredViewAsType(source, R.id.mInstallTempStateTv, "field 'mInstallTempStateTv'", TextView.class);
    target.mInstallMileageTv = Utils.findRequiredViewAsType(source, R.id.mInstallMileageTv, "field 'mInstallMileageTv'", TextView.class);
    target.mInstallMileageStateTv = Utils.findRequiredViewAsType(source, R.id.mInstallMileageStateTv, "field 'mInstallMileageStateTv'", TextView.class);
    target.mInstallOilConsumptionTv = Utils.findRequiredViewAsType(source, R.id.mInstallOilConsumptionTv, "field 'mInstallOilConsumptionTv'", TextView.class);
    target.mInstallOilConsumptionStateTv = Utils.findRequiredViewAsType(source, R.id.mInstallOilConsumptionStateTv, "field 'mInstallOilConsumptionStateTv'", TextView.class);
    target.mInstallEngineModelTv = Utils.findRequiredViewAsType(source, R.id.mInstallEngineModelTv, "field 'mInstallEngineModelTv'", TextView.class);
    target.mInstallEngineModelStateTv = Utils.findRequiredViewAsType(source, R.id.mInstallEngineModelStateTv, "field 'mInstallEngineModelStateTv'", TextView.class);
    target.mInstallPedalTv = Utils.findRequiredViewAsType(source, R.id.mInstallPedalTv, "field 'mInstallPedalTv'", TextView.class);
    target.mInstallPedalStateTv = Utils.findRequiredViewAsType(source, R.id.mInstallPedalStateTv, "field 'mInstallPedalStateTv'", TextView.class);
    target.mInstallUreaTv = Utils.findRequiredViewAsType(source, R.id.mInstallUreaTv, "field 'mInstallUreaTv'", TextView.class);
    target.mInstallUreaStateTv = Utils.findRequiredViewAsType(source, R.id.mInstallUreaStateTv, "field 'mInstallUreaStateTv'", TextView.class);
    target.mInstallInstantaneousOilTv = Utils.findRequiredViewAsType(source, R.id.mInstallInstantaneousOilTv, "field 'mInstallInstantaneousOilTv'", TextView.class);
    target.mInstallInstantaneousOilStateTv = Utils.findRequiredViewAsType(source, R.id.mInstallInstantaneousOilStateTv, "field 'mInstallInstantaneousOilStateTv'", TextView.class);
    target.mInstallEngineTimeTv = Utils.findRequiredViewAsType(source, R.id.mInstallEngineTimeTv, "field 'mInstallEngineTimeTv'", TextView.class);
    target.mInstallEngineTimeStateTv = Utils.findRequiredViewAsType(source, R.id.mInstallEngineTimeStateTv, "field 'mInstallEngineTimeStateTv'", TextView.class);
    target.mInstallUreaSprayTv = Utils.findRequiredViewAsType(source, R.id.mInstallUreaSprayTv, "field 'mInstallUreaSprayTv'", TextView.class);
    target.mInstallUreaSprayStateTv = Utils.findRequiredViewAsType(source, R.id.mInstallUreaSprayStateTv, "field 'mInstallUreaSprayStateTv'", TextView.class);
    target.mInstallUreaTotalTv = Utils.findRequiredViewAsType(source, R.id.mInstallUreaTotalTv, "field 'mInstallUreaTotalTv'", TextView.class);
    target.mInstallUreaTotalStateTv = Utils.findRequiredViewAsType(source, R.id.mInstallUreaTotalStateTv, "field 'mInstallUreaTotalStateTv'", TextView.class);
    target.mInstallExhaustTemTv = Utils.findRequiredViewAsType(source, R.id.mInstallExhaustTemTv, "field 'mInstallExhaustTemTv'", TextView.class);
    target.mInstallExhaustTemStateTv = Utils.findRequiredViewAsType(source, R.id.mInstallExhaustTemStateTv, "field 'mInstallExhaustTemStateTv'", TextView.class);
    // Typed as ScrollView, so the id must resolve to that class or a subclass.
    target.mList = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mList'", ScrollView.class);
    target.barBg = Utils.findRequiredViewAsType(source, R.id.barBg, "field 'barBg'", ImageView.class);
    // ivTitleLeft, like tvTitleRight, is both a field and a click source; this one is cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft' and method 'onClick'");
    target.ivTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    ivTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Listener-only view: it is found but never cast or stored on the activity, which is why the
    // description names only the method.
    view = Utils.findRequiredView(source, R.id.tvDiagnosis, "method 'onClick'");
    tvDiagnosisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id mVinIv is stored under vinIvView; its click goes to the same onClick as the others.
    view = Utils.findRequiredView(source, R.id.mVinIv, "method 'onClick'");
    vinIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // barOne, barThree and barTwo each get their own listener, so the order they are bound in has
    // no effect.
    view = Utils.findRequiredView(source, R.id.barOne, "method 'onClick'");
    barOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.barThree, "method 'onClick'");
    barThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.barTwo, "method 'onClick'");
    barTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases the activity and the views so that neither keeps the other reachable through this
   * binding.
   */
  @Override
  public void unbind() {
    InstallActivity target = this.target;
    // A repeat call throws here instead of failing on listener views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so from this point the binding no longer points at the activity.
    this.target = null;

    // Nulls every field the constructor set, in the same order, from tvTitleRight through
    // ivTitleLeft.
    target.tvTitleRight = null;
    target.titleTv = null;
    target.airPressureTv = null;
    target.airPressureStateTv = null;
    target.coolantTempTv = null;
    target.coolantTempStateTv = null;
    target.engineFuelTv = null;
    target.engineFuelStateTv = null;
    target.exhaustTv = null;
    target.exhaustStateTv = null;
    target.kTv = null;
    target.kStateTv = null;
    target.locationTv = null;
    target.locationStateTv = null;
    target.engineTorqueTv = null;
    target.engineTorqueStateTv = null;
    target.milStatusTv = null;
    target.milStatusStateTv = null;
    target.noxTv = null;
    target.noxStateTv = null;
    target.reagentTv = null;
    target.reagentStateTv = null;
    target.rotateTv = null;
    target.rotateStateTv = null;
    target.speedTv = null;
    target.speedStateTv = null;
    target.vinTv = null;
    target.vinStateTv = null;
    target.mVinEt = null;
    target.mInstallBtn = null;
    target.mInstallCheckBtn = null;
    target.mRadioGroup = null;
    target.mInstallJ1939Tv = null;
    target.mInstallJ1939StateTv = null;
    target.mInstallOilTv = null;
    target.mInstallOilStateTv = null;
    target.mInstallTempTv = null;
    target.mInstallTempStateTv = null;
    target.mInstallMileageTv = null;
    target.mInstallMileageStateTv = null;
    target.mInstallOilConsumptionTv = null;
    target.mInstallOilConsumptionStateTv = null;
    target.mInstallEngineModelTv = null;
    target.mInstallEngineModelStateTv = null;
    target.mInstallPedalTv = null;
    target.mInstallPedalStateTv = null;
    target.mInstallUreaTv = null;
    target.mInstallUreaStateTv = null;
    target.mInstallInstantaneousOilTv = null;
    target.mInstallInstantaneousOilStateTv = null;
    target.mInstallEngineTimeTv = null;
    target.mInstallEngineTimeStateTv = null;
    target.mInstallUreaSprayTv = null;
    target.mInstallUreaSprayStateTv = null;
    target.mInstallUreaTotalTv = null;
    target.mInstallUreaTotalStateTv = null;
    target.mInstallExhaustTemTv = null;
    target.mInstallExhaustTemStateTv = null;
    target.mList = null;
    target.barBg = null;
    target.ivTitleLeft = null;

    // Removing each listener drops the anonymous listener object, which holds the target captured
    // by the constructor. The stored view reference is then cleared too.
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    ivTitleLeftView.setOnClickListener(null);
    ivTitleLeftView = null;
    tvDiagnosisView.setOnClickListener(null);
    tvDiagnosisView = null;
    vinIvView.setOnClickListener(null);
    vinIvView = null;
    // The three bar views are released the same way as the other listener-only views.
    barOneView.setOnClickListener(null);
    barOneView = null;
    barThreeView.setOnClickListener(null);
    barThreeView = null;
    barTwoView.setOnClickListener(null);
    barTwoView = null;
  }
}
