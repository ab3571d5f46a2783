package com.garnotro.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.garnotro.component.core.DialogComponent;

/**
 * A check box line. Checked changes are ignored. Only subclasses or classes in this package can
 * call the constructor; it passes no context, so the component has no view (containers skip it).
 */
public class CheckedDialogView extends DialogComponent implements CompoundButton.OnCheckedChangeListener {

    protected CheckedDialogView() {
        super(null);
    }

    @Override
    public View createView(Context context) {
        if (context == null) {
            return null;
        }
        CheckBox checkBox = new CheckBox(context);
        checkBox.setOnCheckedChangeListener(this);
        return checkBox;
    }

    @Override
    public ViewGroup.LayoutParams createLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
}
