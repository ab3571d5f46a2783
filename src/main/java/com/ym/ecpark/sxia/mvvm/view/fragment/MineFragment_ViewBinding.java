/*
 * Connects MineFragment to its inflated layout. The constructor looks up the three text views and
 * stores them in the fragment's fields. It also attaches debouncing click listeners to the three
 * buttons, and all of them call MineFragment.onClick. unbind nulls those fields and removes the
 * listeners, and it may run only once.
 */
package com.ym.ecpark.sxia.mvvm.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.ecpark.sxia.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * The three button fields exist only so that unbind can remove their listeners.
   */
  private View logoutView;

  private View editPwView;

  private View updateView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing from the layout or
    // the view has another type.
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.tvMineUserName, "field 'mUserNameTv'", TextView.class);
    target.mCompanyTv = Utils.findRequiredViewAsType(source, R.id.tvMineCompany, "field 'mCompanyTv'", TextView.class);
    target.tvFmMineVersion = Utils.findRequiredViewAsType(source, R.id.tvFmMineVersion, "field 'tvFmMineVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnMineLogout, "method 'onClick'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMineEditPw, "method 'onClick'");
    editPwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMineUpdate, "method 'onClick'");
    updateView = view;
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
    MineFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserNameTv = null;
    target.mCompanyTv = null;
    target.tvFmMineVersion = null;

    // Removing the listeners drops their references to the fragment, so a destroyed view no longer
    // forwards clicks.
    logoutView.setOnClickListener(null);
    logoutView = null;
    editPwView.setOnClickListener(null);
    editPwView = null;
    updateView.setOnClickListener(null);
    updateView = null;
  }
}
