/*
 * Builds one check view per configuration item inside a given container and remembers the views by
 * item value. Whenever the user taps one, it reports the full set of checked values to the
 * listener. updateStates later pushes new selected states into the existing views.
 */
package com.ym.ecpark.sxia.util;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ym.ecpark.sxia.mvvm.model.ObdConfDetailResponse;
import com.ym.ecpark.sxia.mvvm.view.activity.DeviceConfActivity;
import com.ym.ecpark.sxia.mvvm.view.view.DeviceDetailCheckView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：设备配置勾选项视图辅助类
 */
public class DeviceConfViewHelper {

    private Context context;
    private DeviceConfActivity.ItemsSelectListener callback;
    /**
     * Read when each view is created, so setStyle affects only views added afterwards.
     */
    private boolean style = true;
    /**
     * Keyed by item.value. Adding a second item with the same value replaces the earlier view in
     * the map, though both stay in the container.
     */
    private Map<Integer, DeviceDetailCheckView> viewMap = new HashMap<>();

    private DeviceDetailCheckView.CheckItemCallback listener = new DeviceDetailCheckView.CheckItemCallback() {
        @Override
        public void onCheckItemClick(CheckBox checkBox, int value) {
            // Fires on each tap of a check box (not on setCheckBox) and reports the full set of
            // checked values. It is attached only when callback is non-null, so callback is never
            // null here.
            callback.onItemsSelected(getCheckedKeys());
        }
    };

    public DeviceConfViewHelper(Context context, DeviceConfActivity.ItemsSelectListener callback) {
        this.context = context;
        this.callback = callback;
    }

    public void addItemView(RelativeLayout container, ObdConfDetailResponse.TerminalConfItem item) {
        // Without a context no view can be built, so the item is silently skipped.
        if(context == null){
            return;
        }
        DeviceDetailCheckView view = new DeviceDetailCheckView(context);
        view.setText(item.key);
        view.setState(item.selected);
        view.setValue(item.value);
        view.setStyle(style);
        container.addView(view);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)view.getLayoutParams();
        // The first child keeps its default placement; every later child is aligned to the
        // parent's right edge with a 50 pixel right margin. The cast relies on addView having
        // given the view RelativeLayout parameters.
        if(container.getChildCount() > 1){
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.rightMargin = 50;
            view.setLayoutParams(params);
        }
        view.setTag(item);
        if(callback != null)view.setListener(listener);
        viewMap.put(item.value, view);
    }

    public void addItemView(LinearLayout container, ObdConfDetailResponse.TerminalConfItem item){
        if(context == null){
            return;
        }
        DeviceDetailCheckView view = new DeviceDetailCheckView(context);
        view.setText(item.key);
        view.setState(item.selected);
        view.setValue(item.value);
        view.setStyle(style);
        container.addView(view);
        view.setTag(item);
        if(callback != null)view.setListener(listener);
        viewMap.put(item.value, view);
    }

    /**
     * Order follows HashMap iteration, not the order in which items were added.
     */
    public List<Integer> getCheckedKeys(){
        List<Integer> checkedKeys = new ArrayList<>();
        for (Map.Entry<Integer, DeviceDetailCheckView> entry : viewMap.entrySet()) {
            DeviceDetailCheckView view = entry.getValue();
            if(view.getChecked()){
                checkedKeys.add(entry.getKey());
            }
        }
        return checkedKeys;
    }

    public void updateStates(List<ObdConfDetailResponse.TerminalConfItem> list){
        // Updates run only when the list has as many items as the map. Each item's value is
        // expected to be a key already in the map.
        if(viewMap.size() == list.size()){
            for (int i = 0; i < list.size(); i ++) {
                viewMap.get(list.get(i).value).setState(list.get(i).selected);
            }
        }
    }

    public void setStyle(boolean style) {
        this.style = style;
    }
}
