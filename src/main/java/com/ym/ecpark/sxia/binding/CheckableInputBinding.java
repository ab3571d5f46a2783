/*
 * Declares the abstract base for a data-bound form with a check box, an icon and two text inputs.
 * It stores the view references that a subclass constructor hands in and holds the two bound
 * variables, while subclasses supply the setters that store and apply them.
 */
package com.ym.ecpark.sxia.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.ym.ecpark.sxia.mvvm.view.activity.model.CheckItemModel;
import com.ym.ecpark.sxia.mvvm.viewmodel.CheckItemViewModel;

public abstract class CheckableInputBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatCheckBox checkBox;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final EditText passwordInput;
    @NonNull
    public final EditText accountInput;

    /**
     * localFieldCount goes straight to ViewDataBinding, and the four views are kept exactly as
     * passed.
     */
    protected CheckableInputBinding(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount
            , final AppCompatCheckBox checkBox
            , final ImageView icon
            , final EditText passwordInput
            , final EditText accountInput
    ) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.icon = icon;
        this.passwordInput = passwordInput;
        this.accountInput = accountInput;
    }

    public abstract void setCheckItem(@Nullable final CheckItemModel checkItem);

    /**
     * Only reads the protected field, so it returns null until an implementing setter has stored a
     * model.
     */
    public CheckItemModel getCheckItem() {
        return checkItem;
    }

    public abstract void setViewModel(@Nullable final CheckItemViewModel viewModel);

    protected CheckItemModel checkItem;
    protected CheckItemViewModel viewModel;
}
