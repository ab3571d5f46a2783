/*
 * Binds InstallationDetailActivity's list, title and status-bar views from source. The back icon
 * is the one clickable view; its debounced listener calls the activity's no-argument
 * onViewClicked(). unbind, which may run once, nulls the fields and removes that listener.
 */
package com.ym.ecpark.sxia.mvvm.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.ecpark.sxia.R;

public class InstallationDetailActivity_ViewBinding implements Unbinder {
  private InstallationDetailActivity target;

  /**
   * Kept so unbind can remove the listener from the back icon.
   */
  private View titleLeftView;

  public InstallationDetailActivity_ViewBinding(final InstallationDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvInstallationDetail = Utils.findRequiredViewAsType(source, R.id.rv_installation_detail, "field 'rvInstallationDetail'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft' and method 'onViewClicked'");
    target.ivTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // No view is passed on: only one view routes here, so the activity has nothing to tell
        // apart.
        target.onViewClicked();
      }
    });
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.barBg = Utils.findRequiredViewAsType(source, R.id.bar_bg, "field 'barBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    InstallationDetailActivity target = this.target;
    // A repeated unbind throws here instead of touching the listener view that the first call
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvInstallationDetail = null;
    target.ivTitleLeft = null;
    target.tvTitleCenter = null;
    target.barBg = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
