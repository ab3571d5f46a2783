/*
 * A checkbox row built from the item_detection_check layout, which initView inflates once in the
 * constructor. setState and setStyle change its icon, enabled flag and text colour. A click
 * reports the checkbox and the position stored by setValue to a CheckItemCallback.
 */
package com.ym.ecpark.sxia.mvvm.view.view;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.ym.ecpark.sxia.R;
import com.ym.ecpark.sxia.util.StringUtils;

public class DeviceDetailCheckView extends RelativeLayout {
    private CheckBox checkBox;

    /**
     * The value reported to the click callback; it stays 0 until setValue runs.
     */
    private int position;

    public interface CheckItemCallback {
        void onCheckItemClick(CheckBox view, int value);
    }

    /**
     * Only a Context constructor exists, so this row is created in code, and the checkbox
     * reference is looked up once here.
     */
    public DeviceDetailCheckView(Context context) {
        super(context);
        initView();
    }

    /**
     * 获取选中状态
     *
     * @return true：选中，false：未选中
     */
    public boolean getChecked() {
        return checkBox.isChecked();
    }

    /**
     * 获取按钮的enabled状态
     */
    public boolean getEnabled() {
        return checkBox.isEnabled();
    }

    public void setCheckBox(boolean status) {
        checkBox.setChecked(status);
    }

    public void setListener(CheckItemCallback callback) {
        // The lambda reads position when clicked, not when registered, so a later setValue still
        // changes the reported value. Each call replaces the previous click listener.
        checkBox.setOnClickListener(v -> callback.onCheckItemClick(checkBox, position));
    }

    /**
     * 设置 checkbox 的状态
     *
     * @param state 状态值
     *                <p>
     *                1: 未选中且为enabled状态
     *                2：选中且为enabled状态
     *                3：可编辑，保持当前选中状态
     *                4：不可编辑状态
     */
    public void setState(int state) {
        if (checkBox == null) return;

        // Values outside 1 to 4 match no case and leave the checkbox untouched.
        switch (state) {
            case 1:
                checkBox.setButtonDrawable(R.drawable.ic_def_unselected);
                checkBox.setEnabled(true);
                checkBox.setChecked(false);
                break;
            case 2:
                checkBox.setChecked(true);
                checkBox.setButtonDrawable(R.drawable.ic_def_selected);
                checkBox.setEnabled(true);
                break;
            case 3:
                // State 3 keeps whatever checked flag the box has and only matches the icon to it.
                if (checkBox.isChecked()) {
                    checkBox.setButtonDrawable(R.drawable.ic_def_selected);
                } else {
                    checkBox.setButtonDrawable(R.drawable.ic_def_unselected);
                }
                checkBox.setEnabled(true);
                break;
            // State 4 disables the box but keeps its current checked flag.
            case 4:
                checkBox.setButtonDrawable(R.drawable.ic_def_disenable);
                checkBox.setEnabled(false);
                break;
        }
    }

    /**
     * 设置样式
     */
    public void setStyle(boolean disabled) {
        if (checkBox == null) return;
        // Changes only the enabled flag and text colour; the button icon last chosen by setState
        // stays as it was.
        if (disabled) {
            checkBox.setEnabled(false);
            checkBox.setTextColor(getContext().getResources().getColorStateList(R.color.tv_grey));
        } else {
            checkBox.setEnabled(true);
            checkBox.setTextColor(getContext().getResources().getColorStateList(R.color.tv_black));
        }
    }

    public void setText(String text) {
        // Text that StringUtils.isNotEmpty rejects is ignored, so the previous label remains.
        if (StringUtils.isNotEmpty(text) && checkBox != null) {
            checkBox.setText(text);
        }
    }

    public void setValue(int position) {
        this.position = position;
    }

    private void initView() {
        // Passing this as the root attaches the inflated layout to this row, so cb_item is found
        // inside it.
        View view = inflate(getContext(), R.layout.item_detection_check, this);
        checkBox = view.findViewById(R.id.cb_item);
    }
}
