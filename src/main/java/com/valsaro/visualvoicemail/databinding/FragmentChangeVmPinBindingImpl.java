/*
 * Implements two-way binding for the PIN-change screen: four LiveData values and the observable
 * view model drive the progress overlay, the save icon, the header text, the PIN field and its
 * error state, while typing in the PIN field writes back into the model. Each observer only ORs
 * one bit into mDirtyFlags and asks for a rebind; executeBindings snapshots and clears the mask
 * under the lock, then recomputes and applies just the values whose mask matches. Every mask
 * includes 0x8, a model change, and 0x40, a full invalidation, so replacing the model or calling
 * invalidateAll refreshes everything.
 */
package com.valsaro.visualvoicemail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valsaro.visualvoicemail.R;
import com.valsaro.visualvoicemail.viewmodel.ChangeVmPinViewModel;

public class FragmentChangeVmPinBindingImpl extends FragmentChangeVmPinBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only indices 6 to 9 are mapped by id; the root and the views at 1 to 5 are found through
        // binding tags.
        sViewsWithIds.put(R.id.voicemailPinHeader, 6);
        sViewsWithIds.put(R.id.messagesInternetError, 7);
        sViewsWithIds.put(R.id.changeVmPinHint, 8);
        sViewsWithIds.put(R.id.resetPinButton, 9);
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener changeVmPinInputandroidTextAttrChanged = new InverseBindingListener() {
        // Reverse path from the PIN field to the model: runs on each text change once the watcher
        // is installed and copies the current text into setupVmPinInput. It reads
        // mChangeVmPinViewModel at each event, so it writes to whichever model is current.
        @Override
        public void onChange() {
            // Inverse of changeVmPinViewModel.setupVmPinInput
            //         is changeVmPinViewModel.setSetupVmPinInput((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = changeVmPinInput.getText().toString();
            // changeVmPinViewModel != null
            boolean changeVmPinViewModelJavaLangObjectNull = false;
            // changeVmPinViewModel
            com.valsaro.visualvoicemail.viewmodel.ChangeVmPinViewModel changeVmPinViewModel = mChangeVmPinViewModel;



            // With no model set, the typed text stays only in the view.
            changeVmPinViewModelJavaLangObjectNull = (changeVmPinViewModel) != (null);
            if (changeVmPinViewModelJavaLangObjectNull) {




                changeVmPinViewModel.setSetupVmPinInput(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Bits: 0x1 isConfirmPin, 0x2 error enabled, 0x4 error text, 0x8 model replaced or any model
     * property, 0x10 loadingProgress, 0x20 setupVmPinInput property, 0x40 full invalidation; it
     * starts all ones, so a pass is pending from the start.
     */
    private long mDirtyFlags = -1L;

    public FragmentChangeVmPinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root layout at 0, five tag-found views at 1 to 5 and the four id-mapped
        // views at 6 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentChangeVmPinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields: slots 0, 1, 2 and 4 are the isConfirmPin, error-enabled, error-text
        // and loadingProgress LiveData, and slot 3 is the view model itself.
        super(bindingComponent, root, 5
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.valsaro.visualvoicemail.view.ui.util.CustomTextInputLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (com.valsaro.visualvoicemail.view.ui.custom.AppBarToolbar) bindings[6]
            );
        // Clears the binding tags mapBindings used to locate the views that have no mapped id.
        this.changePinProgressBar.setTag(null);
        this.changeVmPinInput.setTag(null);
        this.changeVmPinInputLayout.setTag(null);
        this.changeVmPinLayout.setTag(null);
        this.changeVmPinText.setTag(null);
        this.saveVoicemailPin.setTag(null);
        setRootTag(root);
        // The 0x40 bit set here is part of every mask, so the first pass computes every value and
        // is also the pass that installs the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3: changeVmPinViewModel
        if (3 == variableId) {
            // A variable of any other type here throws ClassCastException.
            setChangeVmPinViewModel((ChangeVmPinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChangeVmPinViewModel(@Nullable ChangeVmPinViewModel ChangeVmPinViewModel) {
        // Subscribes to the new model's property changes in slot 3, replacing any previous model's
        // subscription, before the new model is stored.
        updateRegistration(3, ChangeVmPinViewModel);
        this.mChangeVmPinViewModel = ChangeVmPinViewModel;
        synchronized(this) {
            // 0x8 appears in every mask in executeBindings, so a new model re-reads every value.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot numbers must match the updateLiveDataRegistration and updateRegistration
                // calls; each handler returns true when it set a bit, which makes the base class
                // schedule a rebind.
                return onChangeChangeVmPinViewModelIsConfirmPin((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeChangeVmPinViewModelChangeVmPinErrorEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeChangeVmPinViewModelChangeVmPinErrorText((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeChangeVmPinViewModel((com.valsaro.visualvoicemail.viewmodel.ChangeVmPinViewModel) object, fieldId);
            case 4 :
                return onChangeChangeVmPinViewModelLoadingProgress((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChangeVmPinViewModelIsConfirmPin(androidx.lifecycle.LiveData<java.lang.Boolean> changeVmPinViewModelIsConfirmPin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChangeVmPinViewModelChangeVmPinErrorEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> changeVmPinViewModelChangeVmPinErrorEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChangeVmPinViewModelChangeVmPinErrorText(androidx.lifecycle.LiveData<java.lang.Integer> changeVmPinViewModelChangeVmPinErrorText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChangeVmPinViewModel(com.valsaro.visualvoicemail.viewmodel.ChangeVmPinViewModel changeVmPinViewModel, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // 17: setupVmPinInput
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChangeVmPinViewModelLoadingProgress(androidx.lifecycle.LiveData<java.lang.Boolean> changeVmPinViewModelLoadingProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then clearing under the lock means a change that arrives while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean changeVmPinViewModelChangeVmPinErrorEnabledGetValue = false;
        java.lang.String changeVmPinViewModelFieldHeader = null;
        androidx.lifecycle.LiveData<java.lang.Integer> changeVmPinViewModelChangeVmPinErrorText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> changeVmPinViewModelLoadingProgress = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> changeVmPinViewModelChangeVmPinErrorEnabled = null;
        java.lang.String changeVmPinViewModelSetupVmPinInput = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> changeVmPinViewModelIsConfirmPin = null;
        boolean changeVmPinViewModelIsConfirmPinGetValue = false;
        boolean changeVmPinViewModelLoadingProgressGetValue = false;
        int changeVmPinViewModelChangeVmPinErrorTextGetValue = 0;
        java.lang.String changeVmPinErrorString = null;
        int saveVoicemailPinVisibility = 0;
        int changePinProgressBarVisibility = 0;
        com.valsaro.visualvoicemail.viewmodel.ChangeVmPinViewModel changeVmPinViewModel = mChangeVmPinViewModel;

        // 0x7f covers bits 0x1 to 0x40; each nested mask joins one input's own bit with 0x8 and
        // 0x40.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x49 is isConfirmPin, model and invalidation. Example: isConfirmPin posts false,
            // dirtyFlags is 0x1, only this block and the final visibility step match, and
            // saveVoicemailPin becomes GONE.
            if ((dirtyFlags & 0x49L) != 0) {

                    if (changeVmPinViewModel != null) {
                        // read changeVmPinViewModel.isConfirmPin
                        changeVmPinViewModelIsConfirmPin = changeVmPinViewModel.isConfirmPin();
                    }
                    // Re-registering slot 0 moves the observer to the current model's LiveData, or
                    // drops it when that is null; safeUnbox then turns a missing value into false.
                    updateLiveDataRegistration(0, changeVmPinViewModelIsConfirmPin);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(changeVmPinViewModel.isConfirmPin.getValue())
                    changeVmPinViewModelIsConfirmPinGetValue = androidx.databinding.ViewDataBinding.safeUnbox(changeVmPinViewModelIsConfirmPin != null ? changeVmPinViewModelIsConfirmPin.getValue() : null);
                if((dirtyFlags & 0x49L) != 0) {
                    if(changeVmPinViewModelIsConfirmPinGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(changeVmPinViewModel.isConfirmPin.getValue()) ? View.VISIBLE : View.GONE
                    saveVoicemailPinVisibility = ((changeVmPinViewModelIsConfirmPinGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The PIN text is re-read for a model change, the setupVmPinInput property and
            // invalidation, never for LiveData changes.
            if ((dirtyFlags & 0x68L) != 0) {



                    if (changeVmPinViewModel != null) {
                        // read changeVmPinViewModel.setupVmPinInput
                        changeVmPinViewModelSetupVmPinInput = changeVmPinViewModel.getSetupVmPinInput();
                    }
            }
            // fieldHeader comes from a plain getter given a Context, not from an observable, so it
            // refreshes only on a model change, a general change notice or invalidation.
            if ((dirtyFlags & 0x48L) != 0) {



                    if (changeVmPinViewModel != null) {
                        // read changeVmPinViewModel.fieldHeader
                        changeVmPinViewModelFieldHeader = changeVmPinViewModel.getFieldHeader(getRoot().getContext());
                    }
            }
            // Mask 0x4a is error-enabled, model and invalidation; a missing value unboxes to
            // false.
            if ((dirtyFlags & 0x4aL) != 0) {

                    if (changeVmPinViewModel != null) {
                        // read changeVmPinViewModel.changeVmPinErrorEnabled
                        changeVmPinViewModelChangeVmPinErrorEnabled = changeVmPinViewModel.getChangeVmPinErrorEnabled();
                    }
                    updateLiveDataRegistration(1, changeVmPinViewModelChangeVmPinErrorEnabled);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(changeVmPinViewModel.changeVmPinErrorEnabled.getValue())
                    changeVmPinViewModelChangeVmPinErrorEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(changeVmPinViewModelChangeVmPinErrorEnabled != null ? changeVmPinViewModelChangeVmPinErrorEnabled.getValue() : null);
            }
            // Both the id and the resolved string are recomputed whenever the error-text LiveData,
            // the model or the invalidation bit changes.
            if ((dirtyFlags & 0x4cL) != 0) {

                    if (changeVmPinViewModel != null) {
                        // read changeVmPinViewModel.changeVmPinErrorText
                        changeVmPinViewModelChangeVmPinErrorText = changeVmPinViewModel.getChangeVmPinErrorText();
                    }
                    updateLiveDataRegistration(2, changeVmPinViewModelChangeVmPinErrorText);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(changeVmPinViewModel.changeVmPinErrorText.getValue())
                    changeVmPinViewModelChangeVmPinErrorTextGetValue = androidx.databinding.ViewDataBinding.safeUnbox(changeVmPinViewModelChangeVmPinErrorText != null ? changeVmPinViewModelChangeVmPinErrorText.getValue() : null);
                    // the error text is a string resource id
                    changeVmPinErrorString = getRoot().getContext().getString(changeVmPinViewModelChangeVmPinErrorTextGetValue);
            }
            // Example: loadingProgress posts true, onFieldChange sets 0x10, only this block
            // matches, and changePinProgressBar becomes VISIBLE.
            if ((dirtyFlags & 0x58L) != 0) {

                    if (changeVmPinViewModel != null) {
                        // read changeVmPinViewModel.loadingProgress
                        changeVmPinViewModelLoadingProgress = changeVmPinViewModel.getLoadingProgress();
                    }
                    updateLiveDataRegistration(4, changeVmPinViewModelLoadingProgress);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(changeVmPinViewModel.loadingProgress.getValue())
                    changeVmPinViewModelLoadingProgressGetValue = androidx.databinding.ViewDataBinding.safeUnbox(changeVmPinViewModelLoadingProgress != null ? changeVmPinViewModelLoadingProgress.getValue() : null);
                if((dirtyFlags & 0x58L) != 0) {
                    if(changeVmPinViewModelLoadingProgressGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(changeVmPinViewModel.loadingProgress.getValue()) ? View.VISIBLE : View.GONE
                    changePinProgressBarVisibility = ((changeVmPinViewModelLoadingProgressGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Apply step: each view setter runs under the same mask that recomputed its value, so
        // untouched views keep their state.
        if ((dirtyFlags & 0x58L) != 0) {

            this.changePinProgressBar.setVisibility(changePinProgressBarVisibility);
        }
        // One header string drives both the input's content description and the visible label.
        if ((dirtyFlags & 0x48L) != 0) {

            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.changeVmPinInput.setContentDescription(changeVmPinViewModelFieldHeader);
            }
            TextViewBindingAdapter.setText(this.changeVmPinText, changeVmPinViewModelFieldHeader);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // TextViewBindingAdapter.setText leaves the field alone when its text already matches,
            // so echoing the user's own input back from the model neither resets the cursor nor
            // loops through the inverse listener.
            TextViewBindingAdapter.setText(this.changeVmPinInput, changeVmPinViewModelSetupVmPinInput);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Installed only under the invalidation bit, not on model replacement; the null
            // arguments mean only the after-change callback is wired, which fires the inverse
            // listener.
            TextViewBindingAdapter.setTextWatcher(this.changeVmPinInput, null, null, null, changeVmPinInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x4cL) != 0) {

            // The error string and the error-enabled flag come from separate LiveData and masks,
            // so each can update without the other.
            this.changeVmPinInputLayout.setError(changeVmPinErrorString);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            this.changeVmPinInputLayout.setErrorEnabled(changeVmPinViewModelChangeVmPinErrorEnabledGetValue);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            // Applies the visibility computed from isConfirmPin; with no model or value it stays
            // GONE.
            this.saveVoicemailPin.setVisibility(saveVoicemailPinVisibility);
        }
    }
}
