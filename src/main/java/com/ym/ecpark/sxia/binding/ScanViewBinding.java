/*
 * Maps the scan layout's views into fixed slots and keeps pending work in a dirty-flag word. Each
 * rebind attaches the torch listener, and clicks return through PositionClickListener to
 * onItemClick, which forwards them to the view model set at that moment.
 */
package com.ym.ecpark.sxia.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ym.ecpark.sxia.R;
import com.ym.ecpark.sxia.e.click.PositionClickListener;
import com.ym.ecpark.sxia.commons.view.ZXingScanView;
import com.ym.ecpark.sxia.mvvm.viewmodel.ScanViewModel;

/**
 * Binds the scan layout. The only binding is the torch button click, which calls the view model
 * when clicked.
 */
public class ScanViewBinding extends ScanToolbarBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 2 and 3 come from view ids, while slots 0 and 1, the root container and the torch
        // button, are found by their tags; the constructor then clears those tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scan_view, 2);
        sViewsWithIds.put(R.id.scan_bar, 3);
    }

    @Nullable
    private final ImageView torchButton;
    private final android.view.View.OnClickListener torchClickListener;
    @NonNull
    private final RelativeLayout container;
    /**
     * All bits start set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ScanViewBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ScanViewBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // Zero local fields, since nothing observable is registered; that is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
                , (Toolbar) bindings[3]
                , (ZXingScanView) bindings[2]
        );
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.torchButton = (ImageView) bindings[1];
        this.torchButton.setTag(null);
        setRootTag(root);
        // Position 1 reaches onItemClick, which does not use it.
        this.torchClickListener = new PositionClickListener(this, 1);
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
            // Bit 0x2 means full rebind and replaces earlier flags rather than adding to them; 0x1
            // marks a new view model.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void setScanViewModel(@Nullable final ScanViewModel scanViewModel) {
        this.viewModel = scanViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 20 is the same variable id that setVariable matches.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (20 == variableId) {
            setScanViewModel((ScanViewModel) variable);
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
            // Flags are copied and cleared under the lock, so a change that arrives during this
            // pass sets new bits and schedules another.
            mDirtyFlags = 0;
        }
        // Only 0x2 causes work: a new view model alone (0x1) attaches nothing, because the
        // listener reads the field at click time.
        if ((dirtyFlags & 0x2L) != 0) {

            this.torchButton.setOnClickListener(this.torchClickListener);
        }
    }

    @Override
    public final void onItemClick(int position, @NonNull View view) {
        // Read at click time, so a later setScanViewModel takes effect without a rebind; with no
        // model the click is dropped.
        final ScanViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onTorchButtonClick();
        }

    }
}
