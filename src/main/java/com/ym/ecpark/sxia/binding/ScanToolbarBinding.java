/*
 * Declares the abstract base for a data-bound scan layout. It exposes the scan view built by the
 * subclass constructor and a protected view model field, which the subclass's setScanViewModel
 * fills.
 */
package com.ym.ecpark.sxia.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.ym.ecpark.sxia.commons.view.ZXingScanView;
import com.ym.ecpark.sxia.mvvm.viewmodel.ScanViewModel;

public abstract class ScanToolbarBinding extends ViewDataBinding {
    @NonNull
    public final ZXingScanView scanView;

    protected ScanToolbarBinding(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount
            , final Toolbar toolbar
            , final ZXingScanView scanView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.scanView = scanView;
    }

    public abstract void setScanViewModel(@Nullable final ScanViewModel scanViewModel);

    protected ScanViewModel viewModel;
}
