/*
 * Maps data-binding layout ids to binding classes for six layouts. A static sparse array turns
 * each layout resource id into a local index from 1 to 6. getDataBinder combines that index with
 * the root view's tag to construct the binding. getLayoutId goes the other way, from a tag through
 * R_LAYOUT_NAMES back to the resource id. collectDependencies adds the base adapters mapper.
 */
package com.ym.ecpark.sxia;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ym.ecpark.sxia.binding.ClickableInputBinding;
import com.ym.ecpark.sxia.binding.DetailBindingImpl;
import com.ym.ecpark.sxia.binding.InstallCheckBindingImpl;
import com.ym.ecpark.sxia.binding.InstallationAddBindingImpl;
import com.ym.ecpark.sxia.binding.ScanViewBinding;
import com.ym.ecpark.sxia.binding.SimpleFormBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class SxiaDataBinderMapper extends DataBinderMapper {
    /**
     * Keys are layout resource ids. Values are 1-based indexes used by the switch below and, minus
     * one, into R_LAYOUT_NAMES, so all three must stay aligned.
     */
    private static final SparseIntArray LAYOUT_ID_LOOKUP = new SparseIntArray(6);

    static {
        LAYOUT_ID_LOOKUP.put(2131492895, 1);
        LAYOUT_ID_LOOKUP.put(2131492897, 2);
        LAYOUT_ID_LOOKUP.put(2131492899, 3);
        LAYOUT_ID_LOOKUP.put(2131492901, 4);
        LAYOUT_ID_LOOKUP.put(2131492905, 5);
        LAYOUT_ID_LOOKUP.put(2131492910, 6);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an unknown key, so an unmapped layout id falls through
        // to null.
        int localizedLayoutId = LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the tag of its own layout; a view tagged for any other layout
            // throws, even though its id matched.
            switch (localizedLayoutId) {
                case 1:
                    if ("layout/activity_car_data_0".equals(tag)) {
                        return new DetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_car_data is invalid. Received: " + tag);
                case 2:
                    if ("layout/activity_edit_password_0".equals(tag)) {
                        return new SimpleFormBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_edit_password is invalid. Received: " + tag);
                case 3:
                    if ("layout/activity_install_check_0".equals(tag)) {
                        return new InstallCheckBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_install_check is invalid. Received: " + tag);
                case 4:
                    if ("layout/activity_installation_add_0".equals(tag)) {
                        return new InstallationAddBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_installation_add is invalid. Received: " + tag);
                case 5:
                    if ("layout/activity_login_0".equals(tag)) {
                        return new ClickableInputBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                case 6:
                    if ("layout/activity_scan_0".equals(tag)) {
                        return new ScanViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_scan is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // For a known layout, a tagged first view returns null and an untagged one throws. An
        // unknown layout, or a null or empty array, always returns null.
        if (views == null || views.length == 0 || LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        // Bound layouts are tagged "layout/<name>_0"; the id is looked up by the layout's name.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        // Strips the seven-character "layout/" prefix and the "_0" suffix. For example,
        // "layout/activity_scan_0" gives "activity_scan", which matches index 6 and returns that
        // entry's key.
        String name = tag.substring(7, tag.length() - 2);
        for (int i = 0; i < LAYOUT_ID_LOOKUP.size(); i++) {
            if (name.equals(R_LAYOUT_NAMES[LAYOUT_ID_LOOKUP.valueAt(i) - 1])) {
                return LAYOUT_ID_LOOKUP.keyAt(i);
            }
        }
        return 0;
    }

    private static final String[] R_LAYOUT_NAMES = {"activity_car_data", "activity_edit_password",
            "activity_install_check", "activity_installation_add", "activity_login", "activity_scan"};

    @Override
    public String convertBrIdToString(int id) {
        // Only id 0 has a name, "_all"; every other id gives null.
        return id == 0 ? "_all" : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        // Adds the library's base adapters mapper so that its bindings are resolved as well.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
