/*
 * Keeps the install form's widgets in step with an observable InstallCheckState and forwards the
 * form's clicks to an InstallViewModel. Construction maps the layout's views into an array, hands
 * most of them to the superclass, keeps five for itself, builds four click listeners and forces a
 * full first pass. Setters and model property callbacks only OR bits into mDirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits under the same lock and updates only
 * the views whose group is dirty. Clicks bypass that state and go straight from onItemClick to the
 * current viewModel.
 */
package com.ym.ecpark.sxia.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ym.ecpark.sxia.e.click.PositionClickListener;
import com.ym.ecpark.sxia.mvvm.model.InstallationInfo;
import com.ym.ecpark.sxia.mvvm.view.activity.model.InstallCheckState;
import com.ym.ecpark.sxia.mvvm.viewmodel.InstallViewModel;

/**
 * Binds the install form's views to an InstallCheckState (display and enable state) and routes the
 * form's four clicks to an InstallViewModel. Bits in mDirtyFlags record what changed: 0x1 model,
 * 0x2 viewModel, 0x4 installation info, 0x8 visibility, 0x10 input state, 0x20 install state, 0x40
 * full refresh.
 */
public class InstallCheckBindingImpl extends InstallBinding implements PositionClickListener.ItemClickCallback {

    /**
     * Null tells mapBindings that this layout has no included layouts to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each entry pairs a view id with the index in the bindings array where mapBindings stores
     * that view. The indices listed run from 21 to 123, and the private constructor reads those
     * slots when passing views to the superclass. Changing an index here without changing the
     * matching bindings[] read there hands the superclass the wrong view or a null.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296816, 21);
        sViewsWithIds.put(2131296602, 22);
        sViewsWithIds.put(2131296359, 23);
        sViewsWithIds.put(2131296599, 24);
        sViewsWithIds.put(2131296735, 25);
        sViewsWithIds.put(2131296721, 26);
        sViewsWithIds.put(2131296572, 27);
        sViewsWithIds.put(2131296361, 28);
        sViewsWithIds.put(2131296627, 29);
        sViewsWithIds.put(2131296884, 30);
        sViewsWithIds.put(2131296583, 31);
        sViewsWithIds.put(2131296600, 32);
        sViewsWithIds.put(2131296580, 33);
        sViewsWithIds.put(2131296601, 34);
        sViewsWithIds.put(2131296607, 35);
        sViewsWithIds.put(2131296588, 36);
        sViewsWithIds.put(2131296606, 37);
        sViewsWithIds.put(2131296620, 38);
        sViewsWithIds.put(2131296393, 39);
        sViewsWithIds.put(2131296573, 40);
        sViewsWithIds.put(2131296362, 41);
        sViewsWithIds.put(2131296582, 42);
        sViewsWithIds.put(2131296598, 43);
        sViewsWithIds.put(2131296314, 44);
        sViewsWithIds.put(2131296616, 45);
        sViewsWithIds.put(2131296769, 46);
        sViewsWithIds.put(2131296987, 47);
        sViewsWithIds.put(2131296988, 48);
        sViewsWithIds.put(2131296764, 49);
        sViewsWithIds.put(2131296977, 50);
        sViewsWithIds.put(2131296978, 51);
        sViewsWithIds.put(2131296763, 52);
        sViewsWithIds.put(2131296975, 53);
        sViewsWithIds.put(2131296976, 54);
        sViewsWithIds.put(2131296755, 55);
        sViewsWithIds.put(2131296958, 56);
        sViewsWithIds.put(2131296959, 57);
        sViewsWithIds.put(2131296758, 58);
        sViewsWithIds.put(2131296964, 59);
        sViewsWithIds.put(2131296965, 60);
        sViewsWithIds.put(2131296754, 61);
        sViewsWithIds.put(2131296956, 62);
        sViewsWithIds.put(2131296957, 63);
        sViewsWithIds.put(2131296750, 64);
        sViewsWithIds.put(2131296948, 65);
        sViewsWithIds.put(2131296949, 66);
        sViewsWithIds.put(2131296762, 67);
        sViewsWithIds.put(2131296973, 68);
        sViewsWithIds.put(2131296974, 69);
        sViewsWithIds.put(2131296745, 70);
        sViewsWithIds.put(2131296938, 71);
        sViewsWithIds.put(2131296939, 72);
        sViewsWithIds.put(2131296746, 73);
        sViewsWithIds.put(2131296940, 74);
        sViewsWithIds.put(2131296941, 75);
        sViewsWithIds.put(2131296756, 76);
        sViewsWithIds.put(2131296960, 77);
        sViewsWithIds.put(2131296961, 78);
        sViewsWithIds.put(2131296749, 79);
        sViewsWithIds.put(2131296946, 80);
        sViewsWithIds.put(2131296947, 81);
        sViewsWithIds.put(2131296744, 82);
        sViewsWithIds.put(2131296934, 83);
        sViewsWithIds.put(2131296935, 84);
        sViewsWithIds.put(2131296753, 85);
        sViewsWithIds.put(2131296954, 86);
        sViewsWithIds.put(2131296955, 87);
        sViewsWithIds.put(2131296760, 88);
        sViewsWithIds.put(2131296966, 89);
        sViewsWithIds.put(2131296970, 90);
        sViewsWithIds.put(2131296765, 91);
        sViewsWithIds.put(2131296979, 92);
        sViewsWithIds.put(2131296980, 93);
        sViewsWithIds.put(2131296757, 94);
        sViewsWithIds.put(2131296962, 95);
        sViewsWithIds.put(2131296963, 96);
        sViewsWithIds.put(2131296759, 97);
        sViewsWithIds.put(2131296967, 98);
        sViewsWithIds.put(2131296968, 99);
        sViewsWithIds.put(2131296761, 100);
        sViewsWithIds.put(2131296971, 101);
        sViewsWithIds.put(2131296972, 102);
        sViewsWithIds.put(2131296747, 103);
        sViewsWithIds.put(2131296942, 104);
        sViewsWithIds.put(2131296943, 105);
        sViewsWithIds.put(2131296766, 106);
        sViewsWithIds.put(2131296981, 107);
        sViewsWithIds.put(2131296984, 108);
        sViewsWithIds.put(2131296767, 109);
        sViewsWithIds.put(2131296982, 110);
        sViewsWithIds.put(2131296983, 111);
        sViewsWithIds.put(2131296768, 112);
        sViewsWithIds.put(2131296985, 113);
        sViewsWithIds.put(2131296986, 114);
        sViewsWithIds.put(2131296751, 115);
        sViewsWithIds.put(2131296950, 116);
        sViewsWithIds.put(2131296951, 117);
        sViewsWithIds.put(2131296752, 118);
        sViewsWithIds.put(2131296952, 119);
        sViewsWithIds.put(2131296953, 120);
        sViewsWithIds.put(2131296748, 121);
        sViewsWithIds.put(2131296944, 122);
        sViewsWithIds.put(2131296945, 123);
    }
    /**
     * Views this class keeps for itself because it writes to them in executeBindings; the
     * superclass holds all the other bound views.
     */
    private final LinearLayout rootLayout;
    private final TextView esnText;
    private final TextView actionText;
    private final TextView orgNameText;
    private final TextView plateNumberText;
    /**
     * Each listener wraps this object with a fixed source id, and onItemClick switches on that id.
     * The ids given in the constructor and the cases in onItemClick must stay in step, or a click
     * reaches the wrong viewModel method or none.
     */
    private final View.OnClickListener vehicleSelectClickListener;
    private final View.OnClickListener actionClickListener;
    private final View.OnClickListener installClickListener;
    private final View.OnClickListener checkVinClickListener;

    /**
     * All bits are set before the constructor runs, so hasPendingBindings reports true from the
     * start. The constructor's invalidateAll then replaces the value with exactly 0x40.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root and fills an array of 124 slots, indices 0 to 123. The highest
     * index in sViewsWithIds is 123, so the size must stay at least one more than the largest slot
     * used.
     */
    public InstallCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 124, sIncludes, sViewsWithIds));
    }

    /**
     * No step in executeBindings tests bit 0x2, and the view model is not registered for change
     * callbacks. A new view model therefore changes no view. It takes effect at the next click,
     * because onItemClick reads the field when the click arrives. Property id 22 is the same id
     * that setVariable routes here.
     */
    @Override
    public void setViewModel(InstallViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Any set bit counts as pending, including 0x2 from setViewModel, even though that bit alone
     * changes no view.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns rather than ORs, which drops the other bits. Nothing is lost: every mask
     * executeBindings tests (0x45, 0x49, 0x51, 0x61 and 0x40) includes 0x40, so a full refresh
     * runs every group.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    /**
     * The 1 passed to the superclass is the number of observed local fields; only slot 0, the
     * model, is ever registered. Each cast must match the view type at that slot in the layout. A
     * wrong index or type fails with ClassCastException when the binding is created.
     */
    private InstallCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.FrameLayout) bindings[3]
                , (android.widget.FrameLayout) bindings[44]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[41]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
                , (android.widget.EditText) bindings[12]
                , (android.widget.EditText) bindings[17]
                , (android.widget.EditText) bindings[15]
                , (android.widget.EditText) bindings[6]
                , (android.widget.EditText) bindings[18]
                , (android.widget.EditText) bindings[11]
                , (android.widget.EditText) bindings[13]
                , (android.widget.EditText) bindings[8]
                , (android.widget.TextView) bindings[16]
                , (com.ym.ecpark.sxia.mvvm.view.view.UserCharacterSpinner) bindings[14]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[40]
                , (android.widget.LinearLayout) bindings[33]
                , (android.widget.LinearLayout) bindings[42]
                , (android.widget.LinearLayout) bindings[31]
                , (android.widget.LinearLayout) bindings[36]
                , (android.widget.LinearLayout) bindings[43]
                , (android.widget.LinearLayout) bindings[24]
                , (android.widget.LinearLayout) bindings[32]
                , (android.widget.LinearLayout) bindings[34]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.LinearLayout) bindings[37]
                , (android.widget.LinearLayout) bindings[35]
                , (android.widget.LinearLayout) bindings[45]
                , (android.widget.LinearLayout) bindings[38]
                , (android.widget.LinearLayout) bindings[29]
                , (android.widget.RadioButton) bindings[26]
                , (android.widget.RadioButton) bindings[7]
                , (android.widget.RadioGroup) bindings[25]
                , (android.widget.RelativeLayout) bindings[82]
                , (android.widget.RelativeLayout) bindings[70]
                , (android.widget.RelativeLayout) bindings[73]
                , (android.widget.RelativeLayout) bindings[103]
                , (android.widget.RelativeLayout) bindings[121]
                , (android.widget.RelativeLayout) bindings[79]
                , (android.widget.RelativeLayout) bindings[64]
                , (android.widget.RelativeLayout) bindings[115]
                , (android.widget.RelativeLayout) bindings[118]
                , (android.widget.RelativeLayout) bindings[85]
                , (android.widget.RelativeLayout) bindings[61]
                , (android.widget.RelativeLayout) bindings[55]
                , (android.widget.RelativeLayout) bindings[76]
                , (android.widget.RelativeLayout) bindings[94]
                , (android.widget.RelativeLayout) bindings[58]
                , (android.widget.RelativeLayout) bindings[97]
                , (android.widget.RelativeLayout) bindings[88]
                , (android.widget.RelativeLayout) bindings[100]
                , (android.widget.RelativeLayout) bindings[67]
                , (android.widget.RelativeLayout) bindings[52]
                , (android.widget.RelativeLayout) bindings[49]
                , (android.widget.RelativeLayout) bindings[91]
                , (android.widget.RelativeLayout) bindings[106]
                , (android.widget.RelativeLayout) bindings[109]
                , (android.widget.RelativeLayout) bindings[112]
                , (android.widget.RelativeLayout) bindings[46]
                , (android.widget.ScrollView) bindings[21]
                , (com.ym.ecpark.sxia.mvvm.view.view.VehicleClassSearchSpinner) bindings[10]
                , (android.widget.ImageView) bindings[30]
                , (android.widget.TextView) bindings[83]
                , (android.widget.TextView) bindings[84]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[71]
                , (android.widget.TextView) bindings[72]
                , (android.widget.TextView) bindings[74]
                , (android.widget.TextView) bindings[75]
                , (android.widget.TextView) bindings[104]
                , (android.widget.TextView) bindings[105]
                , (android.widget.TextView) bindings[122]
                , (android.widget.TextView) bindings[123]
                , (android.widget.TextView) bindings[80]
                , (android.widget.TextView) bindings[81]
                , (android.widget.TextView) bindings[65]
                , (android.widget.TextView) bindings[66]
                , (android.widget.TextView) bindings[116]
                , (android.widget.TextView) bindings[117]
                , (android.widget.TextView) bindings[119]
                , (android.widget.TextView) bindings[120]
                , (android.widget.TextView) bindings[86]
                , (android.widget.TextView) bindings[87]
                , (android.widget.TextView) bindings[62]
                , (android.widget.TextView) bindings[63]
                , (android.widget.TextView) bindings[56]
                , (android.widget.TextView) bindings[57]
                , (android.widget.TextView) bindings[77]
                , (android.widget.TextView) bindings[78]
                , (android.widget.TextView) bindings[95]
                , (android.widget.TextView) bindings[96]
                , (android.widget.TextView) bindings[59]
                , (android.widget.TextView) bindings[60]
                , (android.widget.TextView) bindings[89]
                , (android.widget.TextView) bindings[98]
                , (android.widget.TextView) bindings[99]
                , (android.widget.TextView) bindings[90]
                , (android.widget.TextView) bindings[101]
                , (android.widget.TextView) bindings[102]
                , (android.widget.TextView) bindings[68]
                , (android.widget.TextView) bindings[69]
                , (android.widget.TextView) bindings[53]
                , (android.widget.TextView) bindings[54]
                , (android.widget.TextView) bindings[50]
                , (android.widget.TextView) bindings[51]
                , (android.widget.TextView) bindings[92]
                , (android.widget.TextView) bindings[93]
                , (android.widget.TextView) bindings[107]
                , (android.widget.TextView) bindings[110]
                , (android.widget.TextView) bindings[111]
                , (android.widget.TextView) bindings[108]
                , (android.widget.TextView) bindings[113]
                , (android.widget.TextView) bindings[114]
                , (android.widget.TextView) bindings[47]
                , (android.widget.TextView) bindings[48]
        );
        // Clears the tags on views looked up through the layout, so those tags are not left on the
        // live views after mapping.
        this.frameLayout.setTag(null);
        this.vehicleSelectInput.setTag(null);
        this.plateNumberInput.setTag(null);
        this.legalCapacityInput.setTag(null);
        this.engineInput.setTag(null);
        this.eidInput.setTag(null);
        this.baseQualityInput.setTag(null);
        this.ownerInput.setTag(null);
        this.vehicleModelInput.setTag(null);
        this.vinTextInput.setTag(null);
        this.esnLabel.setTag(null);
        this.userCharacterSpinner.setTag(null);
        // Slots 0, 1, 2, 4 and 5 are read here, not passed to the superclass, because only this
        // class writes to these five views.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.esnText = (android.widget.TextView) bindings[1];
        this.esnText.setTag(null);
        this.actionText = (android.widget.TextView) bindings[2];
        this.actionText.setTag(null);
        this.orgNameText = (android.widget.TextView) bindings[4];
        this.orgNameText.setTag(null);
        this.plateNumberText = (android.widget.TextView) bindings[5];
        this.plateNumberText.setTag(null);
        this.confirmButton.setTag(null);
        this.vehicleClassSearchSpinner.setTag(null);
        this.installButton.setTag(null);
        this.checkVinButton.setTag(null);
        // Attaches this binding to the root view so the binding can be found again from that view.
        setRootTag(root);
        // Source ids: 1 opens device configuration, 2 selects a vehicle, 3 checks the VIN and 4
        // confirms installation, matching the cases in onItemClick.
        vehicleSelectClickListener = new PositionClickListener(this, 2);
        actionClickListener = new PositionClickListener(this, 1);
        installClickListener = new PositionClickListener(this, 4);
        checkVinClickListener = new PositionClickListener(this, 3);
        // Runs last, after every final field is assigned, so the first binding pass can attach the
        // four listeners and fill every view from the model.
        invalidateAll();
    }

    /**
     * updateRegistration puts the model in local field slot 0, so its property changes reach
     * onFieldChange with id 0. Bit 0x1 is part of every mask that reads the model (0x45, 0x49,
     * 0x51 and 0x61), so a new model, or null, refreshes every model-driven view. Property id 11
     * matches the id setVariable checks.
     */
    @Override
    public void setModel(InstallCheckState model) {
        updateRegistration(0, model);
        this.model = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Returns false for any id other than 11 or 22 so the caller knows this binding has no such
     * variable. A value of the wrong type for a known id throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (11 == variableId) {
            setModel((InstallCheckState) variable);
        } else if (22 == variableId) {
            setViewModel((InstallViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * A true result tells ViewDataBinding that a rebind is needed. Only slot 0 is ever registered,
     * so any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((InstallCheckState) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is the whole-object change and marks every model group dirty through 0x1. An
     * unknown field id returns false and leaves the flags unchanged. Example: a change to field 9
     * sets 0x10, and in executeBindings only the 0x51 test passes, so only the enabled states are
     * refreshed.
     */
    private boolean onChangeModel(InstallCheckState model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // installation info
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // visibility
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // input state
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // install state
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies the flags and resets them to 0 inside one lock. A change that arrives during the pass
     * sets fresh bits and schedules another pass, so it is not lost or cleared by this one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults apply when the model or its installation info is null: views become visible,
        // the inputs and install button are disabled, and the text fields receive null.
        int modelVisibility = View.VISIBLE;
        boolean modelEditable = false;
        java.lang.String modelInstallBaseQuality = null;
        InstallationInfo modelInstallationInfo = null;
        java.lang.String modelInstallEngine = null;
        boolean installButtonEnabled = false;
        java.lang.String modelInstallEsn = null;
        java.lang.String modelInstallVehicleModel = null;
        java.lang.String modelInstallEid = null;
        java.lang.String modelInstallPlateNumber = null;
        java.lang.String modelInstallLegalCapacity = null;
        java.lang.String modelInstallVin = null;
        java.lang.String modelInstallOwner = null;
        java.lang.String modelOrgName = null;

        // Read once into a local so the whole pass uses one model even if setModel runs on another
        // thread meanwhile.
        InstallCheckState model = this.model;

        // 0x7d covers every bit except 0x2. When only the view model changed, no model value is
        // read.
        if ((dirtyFlags & 0x7dL) != 0) {

            // 0x45 is model, installation info or full refresh. Example: a field-12 change leaves
            // 0x4, and 0x4 & 0x45 is 0x4, so all ten strings are read again.
            if ((dirtyFlags & 0x45L) != 0) {

                if (model != null) {
                    // read model.installationInfo
                    modelInstallationInfo = model.getInstallationInfo();
                }


                // When the installation info is null, all ten strings stay null, and the text step
                // below writes null into every one of those views.
                if (modelInstallationInfo != null) {
                    // read model.installationInfo.baseQuality
                    modelInstallBaseQuality = modelInstallationInfo.getBaseQuality();
                    // read model.installationInfo.engine
                    modelInstallEngine = modelInstallationInfo.getEngine();
                    // read model.installationInfo.esn
                    modelInstallEsn = modelInstallationInfo.getEsn();
                    // read model.installationInfo.vehicleModel
                    modelInstallVehicleModel = modelInstallationInfo.getVehicleModel();
                    // read model.installationInfo.eid
                    modelInstallEid = modelInstallationInfo.getEid();
                    // read model.installationInfo.plateNumber
                    modelInstallPlateNumber = modelInstallationInfo.getPlateNumber();
                    // read model.installationInfo.legalCapacity
                    modelInstallLegalCapacity = modelInstallationInfo.getLegalCapacity();
                    // read model.installationInfo.vin
                    modelInstallVin = modelInstallationInfo.getVin();
                    // read model.installationInfo.owner
                    modelInstallOwner = modelInstallationInfo.getOwner();
                    // read model.installationInfo.orgName
                    modelOrgName = modelInstallationInfo.getOrgName();
                }
            }

            // 0x61 is model, install state or full refresh; it is the same mask that guards the
            // install button update.
            if ((dirtyFlags & 0x61L) != 0) {

                if (model != null) {
                    // read model.install
                    installButtonEnabled = model.isInstall();
                }
            }

            // 0x49 is model, visibility or full refresh, the same mask used when visibility is
            // applied.
            if ((dirtyFlags & 0x49L) != 0) {

                if (model != null) {
                    // read model.visibility
                    modelVisibility = model.getVisibility();
                }
            }

            // 0x51 is model, input state or full refresh, matching the mask on the enable step
            // below.
            if ((dirtyFlags & 0x51L) != 0) {

                if (model != null) {
                    // read model.input
                    modelEditable = model.isInput();
                }
            }
        }

        // The value is passed straight to setVisibility, so the model must supply one of
        // View.VISIBLE, View.INVISIBLE or View.GONE.
        if ((dirtyFlags & 0x49L) != 0) {

            // frameLayout and actionText always share one visibility value.
            this.frameLayout.setVisibility(modelVisibility);
            this.actionText.setVisibility(modelVisibility);
        }
        // The listener objects never change, so they are attached only on a full refresh, which
        // invalidateAll in the constructor guarantees for the first pass.
        if ((dirtyFlags & 0x40L) != 0) {

            this.vehicleSelectInput.setOnClickListener(vehicleSelectClickListener);
            this.actionText.setOnClickListener(actionClickListener);
            this.installButton.setOnClickListener(installClickListener);
            this.checkVinButton.setOnClickListener(checkVinClickListener);
        }
        // One flag locks or unlocks all ten views together. eidInput and vinTextInput receive text
        // in the next step but are not enabled or disabled here.
        if ((dirtyFlags & 0x51L) != 0) {

            this.plateNumberInput.setEnabled(modelEditable);
            this.legalCapacityInput.setEnabled(modelEditable);
            this.engineInput.setEnabled(modelEditable);
            this.baseQualityInput.setEnabled(modelEditable);
            this.ownerInput.setEnabled(modelEditable);
            this.vehicleModelInput.setEnabled(modelEditable);
            this.esnLabel.setEnabled(modelEditable);
            this.userCharacterSpinner.setEnabled(modelEditable);
            this.confirmButton.setEnabled(modelEditable);
            this.vehicleClassSearchSpinner.setEnabled(modelEditable);
        }
        // The text views are written only together, so a change to any one installation field
        // rewrites all ten.
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.legalCapacityInput, modelInstallLegalCapacity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.engineInput, modelInstallEngine);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eidInput, modelInstallEid);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.baseQualityInput, modelInstallBaseQuality);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ownerInput, modelInstallOwner);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vehicleModelInput, modelInstallVehicleModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vinTextInput, modelInstallVin);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.esnText, modelInstallEsn);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orgNameText, modelOrgName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.plateNumberText, modelInstallPlateNumber);
        }
        // Depends only on the install flag, not the input flag, so the install button can be
        // enabled while the inputs are locked, or the reverse.
        if ((dirtyFlags & 0x61L) != 0) {

            this.installButton.setEnabled(installButtonEnabled);
        }
    }

    /**
     * Reads the view model once per click. With no view model set, every click does nothing, and a
     * source id outside 1 to 4 is ignored.
     */
    @Override
    public final void onItemClick(int sourceId, android.view.View view) {
        InstallViewModel viewModel = this.viewModel;



        // Each case calls exactly one viewModel method chosen by the source id given to the
        // listener in the constructor; no case passes the clicked view on.
        switch(sourceId) {
            case 2: {
                if (viewModel != null) {



                    viewModel.selectVehicle();
                }
                break;
            }
            case 1: {
                if (viewModel != null) {



                    viewModel.openDeviceConf();
                }
                break;
            }
            case 4: {
                if (viewModel != null) {



                    viewModel.confirmInstall();
                }
                break;
            }
            case 3: {
                if (viewModel != null) {



                    viewModel.checkVin();
                }
                break;
            }
        }
    }
}
