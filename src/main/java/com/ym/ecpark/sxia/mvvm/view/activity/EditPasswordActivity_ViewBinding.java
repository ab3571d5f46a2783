/*
 * Connects EditPasswordActivity's title text and status-bar view for ButterKnife and routes
 * back-button clicks to target.onClick through a debouncing listener. unbind clears those fields
 * and the listener, and throws if it runs a second time.
 */
package com.ym.ecpark.sxia.mvvm.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.ecpark.sxia.R;

public class EditPasswordActivity_ViewBinding implements Unbinder {
  private EditPasswordActivity target;

  /**
   * The back button has no field in the activity and is kept here only so unbind can remove its
   * listener.
   */
  private View backBtnView;

  public EditPasswordActivity_ViewBinding(final EditPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'titleTv'", TextView.class);
    target.barBg = Utils.findRequiredViewAsType(source, R.id.bar_bg, "field 'barBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_back_btn, "method 'onClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EditPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.barBg = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
