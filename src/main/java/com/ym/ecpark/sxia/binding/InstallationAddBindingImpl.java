/*
 * Maps the inflated form's views into slots, hands most of them to the InstallCheckBinding base
 * and keeps dirty bits under the binding's lock. setInstallCheck and a whole-object change
 * notification set bit 0x1, invalidateAll sets 0x4, and each requests a rebind. executeBindings
 * then takes and clears the bits, reads fifteen strings from installationInfo and writes them into
 * fifteen views. setVariable accepts only variable id 11.
 */
package com.ym.ecpark.sxia.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ym.ecpark.sxia.R;
import com.ym.ecpark.sxia.mvvm.model.InstallationInfo;
import com.ym.ecpark.sxia.mvvm.view.activity.model.NewInstallCheck;
import com.ym.ecpark.sxia.mvvm.viewmodel.AddressPicker;

/**
 * Binds a NewInstallCheck's installationInfo strings into the vehicle-details form
 * (activity_installation_add). Only slot 0, the NewInstallCheck itself, is observed.
 */
public class InstallationAddBindingImpl extends InstallCheckBinding {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views without an expression get indexes 16 to 39, after the 16 bound views at 0 to 15.
        // Each index is the slot in the bindings array read by the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label_area, 16);
        sViewsWithIds.put(R.id.scrollView, 17);
        sViewsWithIds.put(R.id.system_id_area, 18);
        sViewsWithIds.put(R.id.site_work_name_container, 19);
        sViewsWithIds.put(R.id.name_holder, 20);
        sViewsWithIds.put(R.id.person_code_holder, 21);
        sViewsWithIds.put(R.id.org_holder, 22);
        sViewsWithIds.put(R.id.work_container, 23);
        sViewsWithIds.put(R.id.phone_holder, 24);
        sViewsWithIds.put(R.id.type_holder, 25);
        sViewsWithIds.put(R.id.detail_address_selector, 26);
        sViewsWithIds.put(R.id.address_holder, 27);
        sViewsWithIds.put(R.id.address_detail_holder, 28);
        sViewsWithIds.put(R.id.plate_type_input, 29);
        sViewsWithIds.put(R.id.city_container, 30);
        sViewsWithIds.put(R.id.org_container, 31);
        sViewsWithIds.put(R.id.type_container, 32);
        sViewsWithIds.put(R.id.gas_way_container, 33);
        sViewsWithIds.put(R.id.detail_address_container, 34);
        sViewsWithIds.put(R.id.gas_facility_container, 35);
        sViewsWithIds.put(R.id.reagent_model_input, 36);
        sViewsWithIds.put(R.id.municipality_holder, 37);
        sViewsWithIds.put(R.id.reagent_fees_input, 38);
        sViewsWithIds.put(R.id.category_filter_area, 39);
    }

    /**
     * Slot 1, one of the two views this class keeps itself; it receives installationInfo.esn.
     */
    @NonNull
    private final TextView esnView;
    /**
     * Replaced by invalidateAll in the constructor. Bit 0x1 means the model was set or reported a
     * whole-object change; bit 0x4 means a full rebind was requested.
     */
    private long mDirtyFlags = -1L;
    /**
     * Slot 0, the root LinearLayout; it is held so its mapping tag can be cleared and it is never
     * written to.
     */
    @NonNull
    private final LinearLayout container;

    /**
     * Scans root once through mapBindings and passes the filled array to the private constructor,
     * which casts each slot.
     */
    public InstallationAddBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 40 is the array size and must stay greater than the highest index in use, 39, so a new
        // id needs a larger size.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }

    private InstallationAddBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // The one local field is slot 0, used by setInstallCheck. Each index must match the view
        // type and the parameter position in the base constructor; a wrong index either fails the
        // cast here or binds the wrong view.
        super(bindingComponent, root, 1
                , (EditText) bindings[11]
                , (EditText) bindings[15]
                , (TextView) bindings[29]
                , (EditText) bindings[4]
                , (EditText) bindings[5]
                , (EditText) bindings[6]
                , (EditText) bindings[7]
                , (EditText) bindings[8]
                , (EditText) bindings[2]
                , (EditText) bindings[14]
                , (EditText) bindings[12]
                , (TextView) bindings[36]
                , (TextView) bindings[38]
                , (View) bindings[16]
                , (LinearLayout) bindings[30]
                , (LinearLayout) bindings[20]
                , (LinearLayout) bindings[34]
                , (LinearLayout) bindings[28]
                , (LinearLayout) bindings[27]
                , (LinearLayout) bindings[21]
                , (LinearLayout) bindings[22]
                , (LinearLayout) bindings[23]
                , (LinearLayout) bindings[24]
                , (LinearLayout) bindings[26]
                , (LinearLayout) bindings[33]
                , (LinearLayout) bindings[31]
                , (LinearLayout) bindings[32]
                , (LinearLayout) bindings[25]
                , (LinearLayout) bindings[35]
                , (LinearLayout) bindings[19]
                , (LinearLayout) bindings[37]
                , (RelativeLayout) bindings[17]
                , (TextView) bindings[3]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , (TextView) bindings[13]
                , (TextView) bindings[39]
                , (TextView) bindings[18]);
        // Clearing the tags that located the bound views during mapping leaves each view's tag
        // free for other use.
        this.totalMassInput.setTag(null);
        this.contactPersonInput.setTag(null);
        this.engineModelInput.setTag(null);
        this.engineCapacityInput.setTag(null);
        this.enginePowerInput.setTag(null);
        this.engineTorqueInput.setTag(null);
        this.engineFactoryInput.setTag(null);
        this.manufacturerNameInput.setTag(null);
        this.ownerPhoneInput.setTag(null);
        this.reagentVolumeInput.setTag(null);
        // Slots 0 and 1 are this class's own fields, assigned here instead of being passed to the
        // base.
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.esnView = (TextView) bindings[1];
        this.esnView.setTag(null);
        this.plateColorLabel.setTag(null);
        this.emissionStageLabel.setTag(null);
        this.oilTypeLabel.setTag(null);
        this.gasCleanupWayLabel.setTag(null);
        // Links the root view to this binding so the binding can be found from the view.
        setRootTag(root);
        // Marks everything dirty, so the first pass fills every field even before a model is set.
        invalidateAll();
    }

    /**
     * Reads the flags under the same lock that writes them, so a bit set on another thread is
     * seen.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work to do.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, since 0x4 alone already makes executeBindings refresh
            // every field.
            this.mDirtyFlags = 0x4L;
        }
        // Runs after the lock is released; it only schedules the pass, and the views change when
        // executeBindings runs.
        requestRebind();
    }

    /**
     * The runtime calls this with the slot of the observable that changed; true asks it to
     * schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only registered observable; no other slot reports a change here.
                return onCheckChanged((NewInstallCheck) object, fieldId);
        }
        // A slot other than 0 reports no change and causes no rebind.
        return false;
    }

    /**
     * Only a whole-object change is tracked; other field ids return false and cause no rebind. A
     * change inside installationInfo shows up only after the model reports field id 0 or
     * setInstallCheck is called again.
     */
    private boolean onCheckChanged(NewInstallCheck installCheck, int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized (this) {
                // ORs instead of assigning, so a pending 0x4 from invalidateAll survives until the
                // next pass.
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setInstallCheck(@Nullable final NewInstallCheck installCheck) {
        // Registers the new model in slot 0 in place of the previous one, so changes from an old
        // model stop reaching onCheckChanged.
        updateRegistration(0, installCheck);
        // Stored after registration, so the next pass reads the new model; null is allowed, and
        // the next pass then blanks every field.
        this.mInstallCheck = installCheck;
        synchronized (this) {
            // The same bit as a whole-object change, so both paths refresh the same fields.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that its own property changed.
        notifyPropertyChanged(11);
        // Only schedules the pass; nothing is written to the views here.
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable AddressPicker presenter) {

    }

    /**
     * Any id other than 11 returns false and leaves the binding unchanged; for id 11, a value that
     * is not a NewInstallCheck fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (11 == variableId) {
            setInstallCheck((NewInstallCheck) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Example: right after construction the flags are 0x4, and 0x4 & 0x5 is nonzero, so the
        // first pass runs with a null model and clears every field. A later setInstallCheck sets
        // 0x1, and 0x1 & 0x5 is 0x1, so the next pass reads the model. With the flags at 0, both
        // blocks are skipped and the views keep their text.
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock, so a change flagged while binding runs is
        // kept for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works with one model reference.
        final NewInstallCheck installCheckModel = mInstallCheck;

        InstallationInfo installationInfo = null;
        String installCheckInstallationInfoGasCleanupWay = null;
        String installCheckInstallationInfoContactPerson = null;
        String installCheckInstallationInfoOwnerPhone = null;
        String installCheckInstallationInfoBaseQuality = null;
        String installCheckInstallationInfoEngineFactory = null;
        String installCheckInstallationInfoPlateColor = null;
        String installCheckInstallationInfoEngineModel = null;
        String installCheckInstallationInfoEmissionStage = null;
        String installCheckInstallationInfoEsn = null;
        String installCheckInstallationInfoEngineTorque = null;
        String installCheckInstallationInfoReagentVolume = null;
        String installCheckInstallationInfoEnginePower = null;
        String installCheckInstallationInfoEngineCapacity = null;
        String installCheckInstallationInfoManufacturerName = null;
        String installCheckInstallationInfoOilType = null;
        // Mask 0x5 covers 0x1 (model changed) and 0x4 (invalidateAll); no other bit refreshes the
        // fields.
        if ((dirtyFlags & 0x5L) != 0) {


            // A null model or a null installationInfo leaves every value null.
            if (installCheckModel != null) {
                // installationInfo is read once per pass; every getter below reads from this one
                // object.
                installationInfo = installCheckModel.getInstallationInfo();
            }
            if (installationInfo != null) {
                // read installCheck.installationInfo.gasCleanupWay
                installCheckInstallationInfoGasCleanupWay = installationInfo.getGasCleanupWay();
                // read installCheck.installationInfo.contactPerson
                installCheckInstallationInfoContactPerson = installationInfo.getContactPerson();
                // read installCheck.installationInfo.ownerPhone
                installCheckInstallationInfoOwnerPhone = installationInfo.getOwnerPhone();
                // read installCheck.installationInfo.baseQuality
                installCheckInstallationInfoBaseQuality = installationInfo.getBaseQuality();
                // read installCheck.installationInfo.engineFactory
                installCheckInstallationInfoEngineFactory = installationInfo.getEngineFactory();
                // read installCheck.installationInfo.plateColor
                installCheckInstallationInfoPlateColor = installationInfo.getPlateColor();
                // read installCheck.installationInfo.engineModel
                installCheckInstallationInfoEngineModel = installationInfo.getEngineModel();
                // read installCheck.installationInfo.emissionStage
                installCheckInstallationInfoEmissionStage = installationInfo.getEmissionStage();
                // read installCheck.installationInfo.esn
                installCheckInstallationInfoEsn = installationInfo.getEsn();
                // read installCheck.installationInfo.engineTorque
                installCheckInstallationInfoEngineTorque = installationInfo.getEngineTorque();
                // read installCheck.installationInfo.reagentVolume
                installCheckInstallationInfoReagentVolume = installationInfo.getReagentVolume();
                // read installCheck.installationInfo.enginePower
                installCheckInstallationInfoEnginePower = installationInfo.getEnginePower();
                // read installCheck.installationInfo.engineCapacity
                installCheckInstallationInfoEngineCapacity = installationInfo.getEngineCapacity();
                // read installCheck.installationInfo.manufacturerName
                installCheckInstallationInfoManufacturerName = installationInfo.getManufacturerName();
                // read installCheck.installationInfo.oilType
                installCheckInstallationInfoOilType = installationInfo.getOilType();
            }
        }
        // With null values each view gets null text, which blanks it, so clearing the model clears
        // the form.
        if ((dirtyFlags & 0x5L) != 0) {
            // totalMassInput is filled from baseQuality, so the view name and the source field
            // differ here.
            TextViewBindingAdapter.setText(this.totalMassInput, installCheckInstallationInfoBaseQuality);
            TextViewBindingAdapter.setText(this.contactPersonInput, installCheckInstallationInfoContactPerson);
            TextViewBindingAdapter.setText(this.engineModelInput, installCheckInstallationInfoEngineModel);
            TextViewBindingAdapter.setText(this.engineCapacityInput, installCheckInstallationInfoEngineCapacity);
            TextViewBindingAdapter.setText(this.enginePowerInput, installCheckInstallationInfoEnginePower);
            TextViewBindingAdapter.setText(this.engineTorqueInput, installCheckInstallationInfoEngineTorque);
            TextViewBindingAdapter.setText(this.engineFactoryInput, installCheckInstallationInfoEngineFactory);
            TextViewBindingAdapter.setText(this.manufacturerNameInput, installCheckInstallationInfoManufacturerName);
            TextViewBindingAdapter.setText(this.ownerPhoneInput, installCheckInstallationInfoOwnerPhone);
            TextViewBindingAdapter.setText(this.reagentVolumeInput, installCheckInstallationInfoReagentVolume);
            // esnView is set through this class's own field; the other fourteen views are fields
            // of the base.
            TextViewBindingAdapter.setText(this.esnView, installCheckInstallationInfoEsn);
            TextViewBindingAdapter.setText(this.plateColorLabel, installCheckInstallationInfoPlateColor);
            TextViewBindingAdapter.setText(this.emissionStageLabel, installCheckInstallationInfoEmissionStage);
            TextViewBindingAdapter.setText(this.oilTypeLabel, installCheckInstallationInfoOilType);
            TextViewBindingAdapter.setText(this.gasCleanupWayLabel, installCheckInstallationInfoGasCleanupWay);
        }
    }
}
