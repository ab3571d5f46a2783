package com.ym.ecpark.sxia.binding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ym.ecpark.sxia.R;
import com.ym.ecpark.sxia.e.click.PositionClickListener;
import com.ym.ecpark.sxia.mvvm.view.activity.model.CheckItemModel;
import com.ym.ecpark.sxia.mvvm.viewmodel.CheckItemViewModel;

/**
 * Binds a CheckItemModel to two inputs and a next button. The button is enabled only when both
 * values are non-empty, and a click forwards the model to the view model.
 */
public class ClickableInputBinding extends CheckableInputBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.check_box, 5);
    }

    @Nullable
    private final TextView nextButton;
    private final android.view.View.OnClickListener nextClickListener;
    // The watchers added by the last pass, removed before new ones are added.
    private TextWatcher mOldPasswordWatcher;
    private TextWatcher mOldAccountWatcher;
    @NonNull
    private final LinearLayout container;
    /**
     * Bits: 0x1 model set or whole-object change, 0x2 view model set, 0x4 and 0x8 model field ids
     * 1 and 18, 0x10 invalidateAll. Bits 0x20 to 0x100 are set only inside executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ClickableInputBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Size 6 must exceed the highest index, 5 for check_box.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ClickableInputBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        super(bindingComponent, root, 1
                , (AppCompatCheckBox) bindings[5]
                , (ImageView) bindings[4]
                , (EditText) bindings[2]
                , (EditText) bindings[1]
        );
        this.passwordInput.setTag(null);
        this.accountInput.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.nextButton = (TextView) bindings[3];
        this.nextButton.setTag(null);
        setRootTag(root);
        // Created once and attached on a full rebind; the position 1 given here is not read by
        // onItemClick.
        this.nextClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 lies in both masks 0x1d and 0x12, so a full rebind refreshes the button state,
            // the text watchers and the click listener.
            this.mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onCheckItemChanged((CheckItemModel) object, fieldId);
        }
        return false;
    }

    private boolean onCheckItemChanged(CheckItemModel checkItem, int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 1) {
            // Field ids 1 and 18 each set their own bit; both lie in 0x1d, so either one reruns
            // the enable check.
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 18) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setCheckItem(@Nullable final CheckItemModel checkItem) {
        // Slot 0 observes the model; the view model is only stored, never observed.
        updateRegistration(0, checkItem);
        this.checkItem = checkItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable final CheckItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (14 == variableId) {
            setCheckItem((CheckItemModel) variable);
        } else if (15 == variableId) {
            setViewModel((CheckItemViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final CheckItemModel checkItem = this.checkItem;
        final CheckItemViewModel viewModel = this.viewModel;
        String checkItemPassword = null;
        String checkItemAccount = null;
        boolean checkItemPasswordNotEmpty = false;
        boolean checkItemAccountNotEmpty = false;
        boolean nextButtonEnabled = false;

        // Mask 0x1d is every input to the enable state: the model, its field ids 1 and 18, and a
        // full rebind. A null model or a null password counts as empty.
        if ((dirtyFlags & 0x1dL) != 0) {

            if (checkItem != null) {
                // read checkItem.password
                checkItemPassword = checkItem.getPassword();
            }
            // read !checkItem.password.isEmpty()
            checkItemPasswordNotEmpty = ((checkItemPassword != null) ? checkItemPassword.length() : 0) > 0;
            // 0x40 marks a non-empty password, so the account is read below
            if ((dirtyFlags & 0x1dL) != 0) {
                // 0x40 is set only here, so checkItem.account is read only when the password has at
                // least one character.
                if (checkItemPasswordNotEmpty) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        }
        // Mask 0x12 is a new view model or a full rebind; a null view model gives null watchers.
        final TextWatcher passwordWatcher = ((dirtyFlags & 0x12L) != 0) ? (viewModel != null) ? viewModel.passwordWatcher : null : null;
        final TextWatcher accountWatcher = ((dirtyFlags & 0x12L) != 0) ? (viewModel != null) ? viewModel.accountWatcher : null : null;

        // When the password is empty, the account is never read and counts as empty, which
        // already disables the button.
        if ((dirtyFlags & 0x40L) != 0) {
            if (checkItem != null) {
                // read checkItem.account
                checkItemAccount = checkItem.getAccount();
            }
            // read !checkItem.account.isEmpty()
            checkItemAccountNotEmpty = ((checkItemAccount != null) ? checkItemAccount.length() : 0) > 0;
        }

        // Example: password "A1" and account "" give false, so the button is disabled; "A1" and "B2"
        // enable it.
        if ((dirtyFlags & 0x1dL) != 0) {

            // read !checkItem.password.isEmpty() && !checkItem.account.isEmpty()
            nextButtonEnabled = (checkItemPasswordNotEmpty) && (checkItemAccountNotEmpty);
            if ((dirtyFlags & 0x1dL) != 0) {
                if (nextButtonEnabled) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        }

        // Watchers are taken from the view model whenever it is set or everything is invalidated.
        // The previous ones are removed first; with no view model none is added.
        if ((dirtyFlags & 0x12L) != 0) {
            this.passwordInput.removeTextChangedListener(this.mOldPasswordWatcher);
            this.accountInput.removeTextChangedListener(this.mOldAccountWatcher);
            if (viewModel != null) {
                this.passwordInput.addTextChangedListener(passwordWatcher);
                this.accountInput.addTextChangedListener(accountWatcher);
            }
            this.mOldPasswordWatcher = passwordWatcher;
            this.mOldAccountWatcher = accountWatcher;
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            this.nextButton.setEnabled(nextButtonEnabled);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only on a full rebind, since nextClickListener never changes.
            this.nextButton.setOnClickListener(this.nextClickListener);
        }
    }

    /**
     * Reads checkItem and viewModel at click time, so the latest values are used. With no view
     * model the click does nothing; a null checkItem is passed on as is.
     */
    @Override
    public final void onItemClick(int position, @NonNull View view) {
        final CheckItemModel checkItem = this.checkItem;
        final CheckItemViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onNextClick(checkItem);
        }

    }
}
