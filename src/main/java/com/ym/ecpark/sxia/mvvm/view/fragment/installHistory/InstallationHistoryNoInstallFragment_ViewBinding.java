/*
 * Fills the fragment's RecyclerView and SwipeRefreshLayout fields with views found by id in the
 * source view. findRequiredViewAsType fails if either view is missing or of the wrong type. unbind
 * clears the fields again and can be called only once.
 */
package com.ym.ecpark.sxia.mvvm.view.fragment.installHistory;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.ecpark.sxia.R;

public class InstallationHistoryNoInstallFragment_ViewBinding implements Unbinder {
  private InstallationHistoryNoInstallFragment target;

  public InstallationHistoryNoInstallFragment_ViewBinding(InstallationHistoryNoInstallFragment target,
      View source) {
    this.target = target;

    target.rvInstallationHistory = Utils.findRequiredViewAsType(source, R.id.rv_installation_history, "field 'rvInstallationHistory'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    InstallationHistoryNoInstallFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvInstallationHistory = null;
    target.swipeRefreshLayout = null;
  }
}
