/*
 * Looks up the pager and tab layout by resource id and assigns them to the fragment. unbind nulls
 * both fields and the stored target, and throws IllegalStateException if the bindings were already
 * cleared.
 */
package com.ym.ecpark.sxia.mvvm.view.fragment.installHistory;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class InstallationHistoryFrameFragment_ViewBinding implements Unbinder {
  private InstallationHistoryFrameFragment target;

  public InstallationHistoryFrameFragment_ViewBinding(InstallationHistoryFrameFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has another type.
    target.mViewPager = Utils.findRequiredViewAsType(source, 2131296546, "field 'mViewPager'", ViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, 2131296545, "field 'tablayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    InstallationHistoryFrameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tablayout = null;
  }
}
