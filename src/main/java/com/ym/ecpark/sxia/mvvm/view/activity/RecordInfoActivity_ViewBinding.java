/*
 * Attaches RecordInfoActivity to its list and title-bar views found under source. The back icon
 * and the right-hand title text get debounced listeners that both call onViewClicked(View), and
 * the activity tells them apart by the view it receives. unbind clears the seven fields, then
 * removes and drops both listeners, and throws if called again.
 */
package com.ym.ecpark.sxia.mvvm.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.ecpark.sxia.R;

public class RecordInfoActivity_ViewBinding implements Unbinder {
  private RecordInfoActivity target;

  /**
   * Both listener views are stored only so unbind can detach them.
   */
  private View titleLeftView;

  private View titleRightView;

  /**
   * All lookups are required, so a layout lacking any of these ids makes the constructor throw
   * before the activity gets its fields.
   */
  public RecordInfoActivity_ViewBinding(final RecordInfoActivity target, View source) {
    this.target = target;

    View view;
    target.rvRecordInfo = Utils.findRequiredViewAsType(source, R.id.rv_record_info, "field 'rvRecordInfo'", RecyclerView.class);
    target.barBg = Utils.findRequiredViewAsType(source, R.id.bar_bg, "field 'barBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft' and method 'onViewClicked'");
    target.ivTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The frame and title row are bound without listeners, so clicks on them outside the icon or
    // the right-hand text do nothing here.
    target.flTitleLeft = Utils.findRequiredViewAsType(source, R.id.fl_title_left, "field 'flTitleLeft'", FrameLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RecordInfoActivity target = this.target;
    // Guards the listener views below, which the first call left null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecordInfo = null;
    target.barBg = null;
    target.ivTitleLeft = null;
    target.tvTitleCenter = null;
    target.tvTitleRight = null;
    target.flTitleLeft = null;
    target.rlTitle = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
