/*
 * Wires InstallResultActivity's fields to views found under source and gives three of them a
 * debounced click listener that calls the activity's onViewClicked(View). The constructor assigns
 * every field and listener at once. unbind clears the fields, then detaches and drops the three
 * listeners. unbind may run only once, since it nulls target and throws when it finds target
 * already null.
 */
package com.ym.ecpark.sxia.mvvm.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.ecpark.sxia.R;

public class InstallResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value marks the binding as cleared.
   */
  private InstallResultActivity target;

  /**
   * These three fields keep the clickable views so unbind can detach their listeners after the
   * activity's own fields are nulled.
   */
  private View titleLeftView;

  private View showDetailView;

  private View toAddView;

  /**
   * target is final because the anonymous listeners capture it; every lookup throws if its id is
   * missing from source.
   */
  public InstallResultActivity_ViewBinding(final InstallResultActivity target, View source) {
    this.target = target;

    View view;
    target.barBg = Utils.findRequiredViewAsType(source, R.id.bar_bg, "field 'barBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft' and method 'onViewClicked'");
    target.ivTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The frame around the back icon gets a field but no listener, so only a click on the icon
    // itself reaches onViewClicked.
    target.flTitleLeft = Utils.findRequiredViewAsType(source, R.id.fl_title_left, "field 'flTitleLeft'", FrameLayout.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.imageResult = Utils.findRequiredViewAsType(source, R.id.image_result, "field 'imageResult'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_show_detail, "field 'btnShowDetail' and method 'onViewClicked'");
    target.btnShowDetail = Utils.castView(view, R.id.btn_show_detail, "field 'btnShowDetail'", TextView.class);
    showDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_add, "field 'btnToAdd' and method 'onViewClicked'");
    target.btnToAdd = Utils.castView(view, R.id.btn_to_add, "field 'btnToAdd'", TextView.class);
    toAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    InstallResultActivity target = this.target;
    // A second call throws here rather than failing on the view fields that the first call nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBg = null;
    target.ivTitleLeft = null;
    target.flTitleLeft = null;
    target.tvTitleCenter = null;
    target.tvTitleRight = null;
    target.rlTitle = null;
    target.imageResult = null;
    target.title = null;
    target.content = null;
    target.btnShowDetail = null;
    target.btnToAdd = null;

    // Removing each listener drops the view's reference to the activity, which the anonymous
    // listener holds.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    showDetailView.setOnClickListener(null);
    showDetailView = null;
    toAddView.setOnClickListener(null);
    toAddView = null;
  }
}
