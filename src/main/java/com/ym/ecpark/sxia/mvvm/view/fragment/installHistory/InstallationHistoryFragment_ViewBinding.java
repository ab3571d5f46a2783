/*
 * Connects InstallationHistoryFragment to its inflated layout. The constructor assigns six view
 * fields and gives the date selector, the result selector and the search button debouncing click
 * listeners that call the fragment's onClick. The two selectors serve both as fields and as click
 * sources; the search button is only a click source. unbind runs from the fragment's
 * onDestroyView, nulls the fields and removes the listeners. The fragment's request callbacks rely
 * on those nulls to ignore replies that arrive after the view is gone.
 */
package com.ym.ecpark.sxia.mvvm.view.fragment.installHistory;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.ecpark.sxia.R;

public class InstallationHistoryFragment_ViewBinding implements Unbinder {
  private InstallationHistoryFragment target;

  private View view2131296999;

  private View view2131297042;

  private View view2131297043;

  @UiThread
  public InstallationHistoryFragment_ViewBinding(final InstallationHistoryFragment target,
      View source) {
    this.target = target;

    View view;
    target.rvInstallationHistory = Utils.findRequiredViewAsType(source, R.id.rvInstallationHistory, "field 'rvInstallationHistory'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.barBg = Utils.findRequiredViewAsType(source, R.id.bar_bg, "field 'barBg'", ImageView.class);
    // The view is looked up once, then cast for the field and also given the click listener.
    view = Utils.findRequiredView(source, R.id.tvDateSelect, "field 'tvDateSelect' and method 'onClick'");
    target.tvDateSelect = Utils.castView(view, R.id.tvDateSelect, "field 'tvDateSelect'", TextView.class);
    // Kept only so that unbind can remove the listener.
    view2131296999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvResultSelect, "field 'tvResultSelect' and method 'onClick'");
    target.tvResultSelect = Utils.castView(view, R.id.tvResultSelect, "field 'tvResultSelect'", TextView.class);
    view2131297042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etInputPlateNumber = Utils.findRequiredViewAsType(source, R.id.etInputPlateNumber, "field 'etInputPlateNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
    view2131297043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InstallationHistoryFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvInstallationHistory = null;
    target.swipeRefreshLayout = null;
    target.barBg = null;
    target.tvDateSelect = null;
    target.tvResultSelect = null;
    target.etInputPlateNumber = null;

    // Removing the listeners drops their references to the fragment, so a destroyed view no longer
    // forwards clicks to onClick.
    view2131296999.setOnClickListener(null);
    view2131296999 = null;
    view2131297042.setOnClickListener(null);
    view2131297042 = null;
    view2131297043.setOnClickListener(null);
    view2131297043 = null;
  }
}
