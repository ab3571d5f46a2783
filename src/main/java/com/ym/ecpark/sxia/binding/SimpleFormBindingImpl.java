/*
 * Binds a password form: three inputs get text watchers from a PasswordViewModel, and a submit
 * button is enabled only when the TerminalInfo model's carModel, team and plateNo are each longer
 * than 5 characters. Setters and observed model changes OR bits into mDirtyFlags and request a
 * rebind: 0x1 model, 0x2 view model, 0x4, 0x8 and 0x10 model fields, and 0x20 full rebind.
 * executeBindings takes the bits, swaps watchers when the view model or a full rebind is involved,
 * and recomputes the enabled state when any model bit is set. A click on submit calls
 * changePassword on the view model with the current model.
 */
package com.ym.ecpark.sxia.binding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ym.ecpark.sxia.e.click.PositionClickListener;
import com.ym.ecpark.sxia.mvvm.view.activity.model.TerminalInfo;
import com.ym.ecpark.sxia.mvvm.viewmodel.PasswordViewModel;

public class SimpleFormBindingImpl extends SimpleFormBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id map: all five views are reached through their binding tags, which is why mapBindings
     * is given 5 slots and the constructor clears each tag.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;
    private final EditText oldPasswordInput;
    private final EditText newPasswordInput;
    private final EditText confirmPasswordInput;
    private final TextView submitButton;
    /**
     * Built with source id 1, but onItemClick does not look at the id.
     */
    private final View.OnClickListener submitClickListener;
    // The watchers added by the last pass, removed before new ones are added.
    private TextWatcher mOldViewModelOldPasswordWatcher;
    private TextWatcher mOldViewModelNewPasswordWatcher;
    private TextWatcher mOldViewModelConfirmPasswordWatcher;

    public SimpleFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SimpleFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        this.oldPasswordInput = (EditText) bindings[1];
        this.oldPasswordInput.setTag(null);
        this.newPasswordInput = (EditText) bindings[2];
        this.newPasswordInput.setTag(null);
        this.confirmPasswordInput = (EditText) bindings[3];
        this.confirmPasswordInput.setTag(null);
        this.submitButton = (TextView) bindings[4];
        this.submitButton.setTag(null);
        setRootTag(root);
        // listeners
        submitClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    /**
     * 0x20 is inside both 0x3d and 0x22, so the full pass it forces reads the model and the view
     * model, swaps watchers and attaches the submit listener.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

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
    public void setViewModel(PasswordViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x2 falls only within 0x22, so a new view model swaps the text watchers without
            // recomputing the enabled state.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setModel(TerminalInfo model) {
        // Moves the change registration for local field 0 to the new model before storing it, so
        // the model's property changes reach onChangeModel.
        updateRegistration(0, model);
        this.model = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 6 and 7 map to the two setters; any other id returns false, and a value of the wrong
        // type throws ClassCastException.
        if (6 == variableId) {
            setModel((TerminalInfo) variable);
        } else if (7 == variableId) {
            setViewModel((PasswordViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((TerminalInfo) object, fieldId);
        }
        return false;
    }

    /**
     * Each listed id sets a bit inside 0x3d, so a change to any one tracked property recomputes
     * the whole enabled state; 0 marks a whole-object change, and any other id returns false
     * without a rebind.
     */
    private boolean onChangeModel(TerminalInfo model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 17) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == 16) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == 4) {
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
        // Clearing under the lock means a change arriving mid-pass sets fresh bits for the next
        // pass; bits 0x40 to 0x800 are then added only to this local copy to record branch
        // outcomes.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TerminalInfo model = this.model;
        PasswordViewModel viewModel = this.viewModel;
        TextWatcher viewModelConfirmPasswordWatcher = null;
        java.lang.String modelCarModel = null;
        int modelCarModelLength = 0;
        boolean modelCarModelLengthGreaterThan5 = false;
        java.lang.String modelTeam = null;
        int modelTeamLength = 0;
        boolean modelTeamLengthGreaterThan5 = false;
        boolean modelCarModelAndTeamLengthGreaterThan5 = false;
        java.lang.String modelPlateNo = null;
        int modelPlateNoLength = 0;
        boolean modelPlateNoLengthGreaterThan5 = false;
        boolean buttonEnabled = false;
        TextWatcher viewModelOldPasswordWatcher = null;
        TextWatcher viewModelNewPasswordWatcher = null;

        // A null model or null carModel leaves the length at 0, so the test is false; for example
        // "Van" gives 3, which is not greater than 5.
        if ((dirtyFlags & 0x3dL) != 0) {

                if (model != null) {
                    // read model.carModel
                    modelCarModel = model.getCarModel();
                }


                if (modelCarModel != null) {
                    // read model.carModel.length()
                    modelCarModelLength = modelCarModel.length();
                }


                // read model.carModel.length() > 5
                modelCarModelLengthGreaterThan5 = (modelCarModelLength) > (5);
            // 0x800 marks carModel as long enough; only that bit is tested below, so team is read
            // only when carModel already passes.
            if((dirtyFlags & 0x3dL) != 0) {
                if(modelCarModelLengthGreaterThan5) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        if ((dirtyFlags & 0x22L) != 0) {

                if (viewModel != null) {
                    // read viewModel.confirmPasswordWatcher
                    viewModelConfirmPasswordWatcher = viewModel.confirmPasswordWatcher;
                    // read viewModel.oldPasswordWatcher
                    viewModelOldPasswordWatcher = viewModel.oldPasswordWatcher;
                    // read viewModel.newPasswordWatcher
                    viewModelNewPasswordWatcher = viewModel.newPasswordWatcher;
                }
        }
        if ((dirtyFlags & 0x800L) != 0) {

                if (model != null) {
                    // read model.team
                    modelTeam = model.getTeam();
                }


                if (modelTeam != null) {
                    // read model.team.length()
                    modelTeamLength = modelTeam.length();
                }


                // read model.team.length() > 5
                modelTeamLengthGreaterThan5 = (modelTeamLength) > (5);
        }
        // Example: carModel "Tractor" (7) sets 0x800, but team "North" (5) fails, so the result is
        // false and 0x40 is set; plateNo is never read and the button ends up disabled.
        if ((dirtyFlags & 0x3dL) != 0) {

                // read model.carModel.length() > 5 && model.team.length() > 5
                modelCarModelAndTeamLengthGreaterThan5 = modelCarModelLengthGreaterThan5 ? modelTeamLengthGreaterThan5 : false;
            if((dirtyFlags & 0x3dL) != 0) {
                if(modelCarModelAndTeamLengthGreaterThan5) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // plateNo is read only when 0x80 shows that carModel and team both passed; otherwise its
        // test stays false.
        if ((dirtyFlags & 0x80L) != 0) {

                if (model != null) {
                    // read model.plateNo
                    modelPlateNo = model.getPlateNo();
                }


                if (modelPlateNo != null) {
                    // read model.plateNo.length()
                    modelPlateNoLength = modelPlateNo.length();
                }


                // read model.plateNo.length() > 5
                modelPlateNoLengthGreaterThan5 = (modelPlateNoLength) > (5);
        }
        if ((dirtyFlags & 0x3dL) != 0) {

                // enabled only when carModel, team and plateNo are all longer than 5 characters
                buttonEnabled = modelCarModelAndTeamLengthGreaterThan5 ? modelPlateNoLengthGreaterThan5 : false;
            if((dirtyFlags & 0x3dL) != 0) {
                if(buttonEnabled) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // The watchers come from the view model read above. With no view model they are null
            // and only the previous ones are removed.
            this.oldPasswordInput.removeTextChangedListener(mOldViewModelOldPasswordWatcher);
            this.newPasswordInput.removeTextChangedListener(mOldViewModelNewPasswordWatcher);
            this.confirmPasswordInput.removeTextChangedListener(mOldViewModelConfirmPasswordWatcher);
            // Adding the new watchers only after the old ones are removed keeps one watcher per
            // input; without the removal, each view model change would leave earlier watchers
            // firing on every keystroke.
            if (viewModel != null) {
                this.oldPasswordInput.addTextChangedListener(viewModelOldPasswordWatcher);
                this.newPasswordInput.addTextChangedListener(viewModelNewPasswordWatcher);
                this.confirmPasswordInput.addTextChangedListener(viewModelConfirmPasswordWatcher);
            }
            // Remembered so the next swap removes exactly these, including null when there was no
            // view model.
            mOldViewModelOldPasswordWatcher = viewModelOldPasswordWatcher;
            mOldViewModelNewPasswordWatcher = viewModelNewPasswordWatcher;
            mOldViewModelConfirmPasswordWatcher = viewModelConfirmPasswordWatcher;
        }
        if ((dirtyFlags & 0x3dL) != 0) {

            // With a null model every length is 0, so the button is disabled.
            this.submitButton.setEnabled(buttonEnabled);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Attached only on a full rebind, which the constructor's invalidateAll provides;
            // later model or view model changes do not re-set it.
            this.submitButton.setOnClickListener(submitClickListener);
        }
    }

    /**
     * Passes the current model, which may be null, to changePassword; without a view model the
     * click does nothing. The enabled state set in executeBindings keeps clicks from arriving
     * while the three texts are too short.
     */
    @Override
    public final void onItemClick(int sourceId , View view) {
        TerminalInfo model = this.model;
        PasswordViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.changePassword(model);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
