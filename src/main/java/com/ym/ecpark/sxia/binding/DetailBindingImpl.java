/*
 * Wires a VehicleInfo model and a ReverseGeocoder view model to the detail layout. The constructor
 * maps the layout's views into a 33-slot array, hands them to DetailBinding, and calls
 * invalidateAll so the first pass attaches the click listeners and fills the texts. setModel,
 * setViewModel and observed model changes only OR bits into mDirtyFlags under the object's lock
 * and request a rebind. executeBindings later takes and clears those bits and refreshes just the
 * texts they name. Clicks reach onItemClick through PositionClickListener and are routed by source
 * id to the view model.
 */
package com.ym.ecpark.sxia.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ym.ecpark.sxia.e.click.PositionClickListener;
import com.ym.ecpark.sxia.mvvm.view.activity.model.VehicleInfo;
import com.ym.ecpark.sxia.mvvm.viewmodel.ReverseGeocoder;

/**
 * Binds a VehicleInfo to three text views and routes two clicks to the view model. Dirty bits: 0x1
 * model, 0x2 view model, 0x4 esn, 0x8 plateNo, 0x10 address, 0x20 full rebind.
 */
public class DetailBindingImpl extends DetailBinding implements PositionClickListener.ItemClickCallback {

    /**
     * No included layouts, so mapBindings resolves only views of this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 7 to 32 of the bindings array; slots 0 to 6 are the seven views whose
     * tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131296743, 7);
        sViewsWithIds.put(2131296544, 8);
        sViewsWithIds.put(2131296503, 9);
        sViewsWithIds.put(2131296616, 10);
        sViewsWithIds.put(2131296926, 11);
        sViewsWithIds.put(2131296922, 12);
        sViewsWithIds.put(2131296921, 13);
        sViewsWithIds.put(2131296917, 14);
        sViewsWithIds.put(2131296913, 15);
        sViewsWithIds.put(2131296910, 16);
        sViewsWithIds.put(2131296920, 17);
        sViewsWithIds.put(2131296905, 18);
        sViewsWithIds.put(2131296906, 19);
        sViewsWithIds.put(2131296915, 20);
        sViewsWithIds.put(2131296909, 21);
        sViewsWithIds.put(2131296904, 22);
        sViewsWithIds.put(2131296916, 23);
        sViewsWithIds.put(2131296918, 24);
        sViewsWithIds.put(2131296919, 25);
        sViewsWithIds.put(2131296907, 26);
        sViewsWithIds.put(2131296923, 27);
        sViewsWithIds.put(2131296924, 28);
        sViewsWithIds.put(2131296925, 29);
        sViewsWithIds.put(2131296911, 30);
        sViewsWithIds.put(2131296912, 31);
        sViewsWithIds.put(2131296908, 32);
    }

    private final RelativeLayout rootLayout;
    private final LinearLayout scrollContent;
    private final TextView esnText;
    private final TextView plateText;
    private final View.OnClickListener backClickListener;
    private final View.OnClickListener unbindClickListener;

    /**
     * 33 slots because the highest slot used, in sViewsWithIds, is 32.
     */
    public DetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }

    /**
     * The slot order here must match DetailBinding's parameter order; a wrong slot either fails
     * with ClassCastException or gives a field the wrong view. localFieldCount 1 covers the one
     * observable, the model, at local field 0.
     */
    private DetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (FrameLayout) bindings[9],
                (ImageView) bindings[8],
                (LinearLayout) bindings[10],
                (RelativeLayout) bindings[7],
                (TextView) bindings[6],
                (TextView) bindings[22],
                (TextView) bindings[18],
                (TextView) bindings[19],
                (TextView) bindings[26],
                (TextView) bindings[32],
                (TextView) bindings[21],
                (TextView) bindings[16],
                (TextView) bindings[30],
                (TextView) bindings[31],
                (TextView) bindings[15],
                (TextView) bindings[4],
                (TextView) bindings[20],
                (TextView) bindings[23],
                (TextView) bindings[14],
                (TextView) bindings[24],
                (TextView) bindings[25],
                (TextView) bindings[17],
                (TextView) bindings[13],
                (TextView) bindings[12],
                (TextView) bindings[27],
                (TextView) bindings[28],
                (TextView) bindings[29],
                (TextView) bindings[11],
                (TextView) bindings[5]);
        rootLayout = (RelativeLayout) bindings[0];
        // mapBindings found these views through their tags; clearing the tags leaves the bound
        // views untagged.
        rootLayout.setTag(null);
        scrollContent = (LinearLayout) bindings[1];
        scrollContent.setTag(null);
        esnText = (TextView) bindings[2];
        esnText.setTag(null);
        plateText = (TextView) bindings[3];
        plateText.setTag(null);
        backButton.setTag(null);
        locationText.setTag(null);
        unbindButton.setTag(null);
        // Links the root view to this binding so the data-binding library can look the binding up
        // from the root.
        setRootTag(root);
        // listeners
        backClickListener = new PositionClickListener(this, 2);
        unbindClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Replaces all bits with 0x20 rather than ORing it in; every test in executeBindings includes
     * 0x20, so a full pass still refreshes everything.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including right after construction until the first
     * executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(ReverseGeocoder viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // No branch in executeBindings tests 0x2; the buttons read the view model when
            // clicked, so a new one takes effect without a text refresh.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setModel(VehicleInfo model) {
        // Moves the change registration for local field 0 to the new model before the field is
        // replaced, so the model's later property changes arrive in onFieldChange.
        updateRegistration(0, model);
        this.model = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for an id this binding does not declare, so the caller knows the variable
        // was not taken; a value of the wrong type throws ClassCastException.
        if (3 == variableId) {
            setModel((VehicleInfo) variable);
        } else if (22 == variableId) {
            setViewModel((ReverseGeocoder) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model, is registered; returning true asks the library for a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((VehicleInfo) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 is sent when the whole object changes, so it sets the model bit, which every text
     * refreshes on; an id not listed returns false and causes no rebind.
     */
    private boolean onChangeModel(VehicleInfo model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // esn
        if (fieldId == 8) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // plateNo
        if (fieldId == 24) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // address
        if (fieldId == 2) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a change that lands while the
        // views are being updated sets fresh bits and is picked up by the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelPlateNo = null;
        VehicleInfo model = this.model;
        java.lang.String modelAddress = null;
        java.lang.String modelEsn = null;

        // 0x3d is any model-related bit. For example, an address change alone (0x10) matches 0x31
        // but neither 0x29 nor 0x25, so only getAddress is called and only locationText is set.
        if ((dirtyFlags & 0x3dL) != 0) {


            // 0x29 = model | plateNo | full rebind. For example, a plateNo-only change (0x8)
            // refreshes the plate text and leaves the esn and address texts untouched.
            if (((dirtyFlags & 0x29L) != 0)) {

                    if (model != null) {
                        // read model.plateNo
                        modelPlateNo = model.getPlateNo();
                    }
            }
            // 0x31 = model | address | full rebind.
            if (((dirtyFlags & 0x31L) != 0)) {

                    if (model != null) {
                        // read model.address
                        modelAddress = model.getAddress();
                    }
            }
            // 0x25 = model | esn | full rebind.
            if (((dirtyFlags & 0x25L) != 0)) {

                    if (model != null) {
                        // read model.esn
                        modelEsn = model.getEsn();
                    }
            }
        }
        if ((dirtyFlags & 0x25L) != 0) {

            TextViewBindingAdapter.setText(this.esnText, modelEsn);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            TextViewBindingAdapter.setText(this.plateText, modelPlateNo);
        }
        // Listeners are attached only on a full rebind, which the constructor's invalidateAll
        // triggers once; model or view model changes do not re-set them.
        if ((dirtyFlags & 0x20L) != 0) {

            this.backButton.setOnClickListener(backClickListener);
            this.unbindButton.setOnClickListener(unbindClickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.locationText, modelAddress);
        }
    }

    /**
     * sourceId comes from the PositionClickListener that was clicked; any other id, or a null view
     * model, leaves the click unhandled.
     */
    @Override
    public final void onItemClick(int sourceId , View view) {
        switch(sourceId) {
            case 1: {
                ReverseGeocoder viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.showUnbindDialog();
                }
                break;
            }
            case 2: {
                ReverseGeocoder viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.release();
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
