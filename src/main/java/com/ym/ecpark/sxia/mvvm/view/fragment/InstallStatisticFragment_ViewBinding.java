/*
 * Looks up the fragment's recycler view, refresh layout and two text views by resource id and
 * assigns them to its fields, then clears them again on unbind. The constructor fills the fields.
 * unbind nulls them and the stored target, so a second call to unbind throws
 * IllegalStateException.
 */
package com.ym.ecpark.sxia.mvvm.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InstallStatisticFragment_ViewBinding implements Unbinder {
  private InstallStatisticFragment target;

  public InstallStatisticFragment_ViewBinding(InstallStatisticFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when no view has that id or when the view has another type.
    // The quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, 2131296741, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, 2131296859, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.dayInstallNum = Utils.findRequiredViewAsType(source, 2131296691, "field 'dayInstallNum'", TextView.class);
    target.total_num = Utils.findRequiredViewAsType(source, 2131296905, "field 'total_num'", TextView.class);
  }

  @Override
  public void unbind() {
    InstallStatisticFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.dayInstallNum = null;
    target.total_num = null;
  }
}
