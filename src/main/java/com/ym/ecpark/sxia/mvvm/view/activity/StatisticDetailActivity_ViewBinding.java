/*
 * Binds and releases the activity's views. The constructor looks up each required view by id in
 * the given root and stores it in the matching field of the target. unbind drops the target
 * reference and nulls those same fields, so the activity's null checks can tell the views are
 * gone.
 */
package com.ym.ecpark.sxia.mvvm.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.ecpark.sxia.R;

public class StatisticDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind and is null afterwards.
   */
  private StatisticDetailActivity target;

  /**
   * findRequiredViewAsType fails when a view is absent or of the wrong type, and the quoted
   * strings name the field in that error.
   */
  public StatisticDetailActivity_ViewBinding(StatisticDetailActivity target, View view) {
    this.target = target;

    target.rvInstallationHistory = Utils.findRequiredViewAsType(view
        , R.id.rvInstallationHistory, "field 'rvInstallationHistory'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(view
        , R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(view
        , R.id.tvTitleCenter, "field 'tvTitleCenter'", TextView.class);
    target.ivTitleLeft = Utils.findRequiredViewAsType(view
        , R.id.ivTitleLeft, "field 'ivTitleLeft'", ImageView.class);
    target.barBg = Utils.findRequiredViewAsType(view, R.id.barBg, "field 'barBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    StatisticDetailActivity target = this.target;
    // unbind may run only once; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvInstallationHistory = null;
    target.swipeRefreshLayout = null;
    target.tvTitleCenter = null;
    target.ivTitleLeft = null;
    target.barBg = null;
  }
}
