package com.garnotro.view;

import android.widget.CompoundButton;

import com.garnotro.component.core.DialogComponent;

/**
 * Checked changes are ignored. Only subclasses or classes in this package can call the
 * constructor.
 */
public class CheckedDialogView extends DialogComponent implements CompoundButton.OnCheckedChangeListener {

    protected CheckedDialogView() {
        super(null);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
}
