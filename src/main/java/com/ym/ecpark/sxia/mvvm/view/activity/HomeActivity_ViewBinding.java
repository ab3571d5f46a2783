/*
 * Connects HomeActivity to its layout. The constructor looks up the pager and the three tab labels
 * in the source view, stores them in the activity's fields, and sends clicks on the labels to the
 * activity's onClick. It keeps its own references to the clicked views so that unbind can detach
 * their listeners and null every field it set.
 */
package com.ym.ecpark.sxia.mvvm.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.ecpark.sxia.R;
import com.ym.ecpark.sxia.commons.view.HomeViewPager;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private HomeActivity target;

  private View installationIconView;

  private View recordIconView;

  private View mineIconView;

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of a different type, fails here with an error naming the quoted
    // field.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.mPager, "field 'mPager'", HomeViewPager.class);
    view = Utils.findRequiredView(source, R.id.installationIcon, "field 'installationIcon' and method 'onClick'");
    target.installationIcon = Utils.castView(view, R.id.installationIcon, "field 'installationIcon'", TextView.class);
    installationIconView = view;
    // The debouncing listener suppresses rapid repeat clicks, then passes the tapped view to
    // onClick, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recordIcon, "field 'recordIcon' and method 'onClick'");
    target.recordIcon = Utils.castView(view, R.id.recordIcon, "field 'recordIcon'", TextView.class);
    recordIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineIcon, "field 'mineIcon' and method 'onClick'");
    target.mineIcon = Utils.castView(view, R.id.mineIcon, "field 'mineIcon'", TextView.class);
    mineIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.installationIcon = null;
    target.recordIcon = null;
    target.mineIcon = null;

    // Removing the listener drops the anonymous listener, which holds the target captured in the
    // constructor.
    installationIconView.setOnClickListener(null);
    installationIconView = null;
    recordIconView.setOnClickListener(null);
    recordIconView = null;
    mineIconView.setOnClickListener(null);
    mineIconView = null;
  }
}
