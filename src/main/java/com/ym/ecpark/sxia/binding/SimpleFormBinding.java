/*
 * Abstract base for a password form binding: it holds a TerminalInfo model and a PasswordViewModel
 * that SimpleFormBindingImpl's setters store and read.
 */
package com.ym.ecpark.sxia.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ym.ecpark.sxia.mvvm.view.activity.model.TerminalInfo;
import com.ym.ecpark.sxia.mvvm.viewmodel.PasswordViewModel;

public abstract class SimpleFormBinding extends ViewDataBinding {

    protected PasswordViewModel viewModel;

    protected TerminalInfo model;

    protected SimpleFormBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Returns whatever setModel last stored, or null before the first call.
     */
    public TerminalInfo getModel() {
        return model;
    }

    public abstract void setModel(TerminalInfo model);

    public abstract void setViewModel(PasswordViewModel viewModel);
}
