/*
 * Maps layout resource ids to generated data-binding classes for five activity screens. A layout
 * id is first turned into a small index through a static table. For a known layout, the root
 * view's tag must match the expected layout tag before the binding class is built. Layouts not in
 * the table give null. The base adapters library's mapper is reported as a dependency.
 */
package com.ym.ecpark.sxia;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.ym.ecpark.sxia.databinding.ActivityCarDataBinding;
import com.ym.ecpark.sxia.databinding.ActivityEditPasswordBinding;
import com.ym.ecpark.sxia.databinding.ActivityInstallCheckBinding;
import com.ym.ecpark.sxia.databinding.ActivityLoginBinding;
import com.ym.ecpark.sxia.databinding.ActivityScanBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps each layout id to an index from 1 to 5. SparseIntArray.get returns 0 for an absent key,
   * so 0 is never used as an index and means the layout is not handled here.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(5);

  static {
    layoutIds.put(R.layout.activity_car_data, 1);
    layoutIds.put(R.layout.activity_edit_password, 2);
    layoutIds.put(R.layout.activity_install_check, 3);
    layoutIds.put(R.layout.activity_login, 4);
    layoutIds.put(R.layout.activity_scan, 5);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // Any layout outside the table gives 0 and skips straight to the null return.
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root view with no tag cannot be matched to a layout variant, so this throws rather than
      // returning null.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only the _0 tag is accepted. A tag naming another layout or variant throws instead of
          // building the wrong binding class.
          if ("layout/activity_car_data_0".equals(tag)) {
            return new ActivityCarDataBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_car_data is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_edit_password_0".equals(tag)) {
            return new ActivityEditPasswordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_password is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_install_check_0".equals(tag)) {
            return new ActivityInstallCheckBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_install_check is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_scan_0".equals(tag)) {
            return new ActivityScanBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller this mapper does not handle the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is checked, and for a known layout a missing tag throws. Every
      // path that does not throw returns null.
      final Object tag = view[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance of the base adapters library's mapper is the single listed dependency.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
