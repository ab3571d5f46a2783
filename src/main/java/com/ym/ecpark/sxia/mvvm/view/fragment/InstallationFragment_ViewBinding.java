/*
 * Binds InstallationFragment's views: it looks up the ESN field and wires the submit and scan
 * views to target.onClick through debouncing listeners. Both views are kept so that unbind can
 * detach their listeners and clear the references, including the fragment's field.
 */
package com.ym.ecpark.sxia.mvvm.view.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.ecpark.sxia.R;

public class InstallationFragment_ViewBinding implements Unbinder {
  private InstallationFragment target;

  private View scanView;

  private View submitView;

  public InstallationFragment_ViewBinding(final InstallationFragment target, View source) {
    this.target = target;

    View view;
    // If a required view is missing, the lookup throws, and the description string names the field
    // or method in the error.
    target.mEsnEt = Utils.findRequiredViewAsType(source, R.id.etEsn, "field 'mEsnEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivScan, "method 'onClick'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    InstallationFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEsnEt = null;

    submitView.setOnClickListener(null);
    submitView = null;
    scanView.setOnClickListener(null);
    scanView = null;
  }
}
