/*
 * Binds a ChangeVmPinViewModel to the landscape layout for changing the voicemail PIN. The view
 * model's LiveData values drive the progress bar, the save button, and the PIN field's hint,
 * header text and error state, and text typed into the PIN field is written back to the view
 * model. Changes reach the views in two steps. First, onFieldChange and the setter only set bits
 * in mDirtyFlags and request a rebind. Later, executeBindings takes and clears those bits,
 * re-reads only the values whose bits are set, and pushes them to the views. Bit 0x40 stands for a
 * full refresh and is part of every mask, so invalidateAll refreshes every view.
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

public class FragmentChangeVmPinBindingLandImpl extends FragmentChangeVmPinBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no bound value get slots 6 to 9 of the bindings array from this
     * table. Slots 0 to 5 are filled by mapBindings from the layout's own binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.voicemailPinHeader, 6);
        sViewsWithIds.put(R.id.messagesInternetError, 7);
        sViewsWithIds.put(R.id.changeVmPinHint, 8);
        sViewsWithIds.put(R.id.resetPinButton, 9);
    }

    /**
     * mapBindings walks the view tree under root once and fills a 10-slot array, indices 0 to 9.
     * The private constructor then casts each slot and passes it to the superclass.
     */
    public FragmentChangeVmPinBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentChangeVmPinBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields, ids 0 to 4, matching the cases in
        // onFieldChange. Each array slot is cast to the view type the layout declares for it.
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
        // mapBindings found these views through their binding tags; the tags are reset to null
        // once the views are held in fields.
        this.changePinProgressBar.setTag(null);
        this.changeVmPinInput.setTag(null);
        this.changeVmPinInputLayout.setTag(null);
        this.changeVmPinLayout.setTag(null);
        this.changeVmPinText.setTag(null);
        this.saveVoicemailPin.setTag(null);
        // Registers this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // This has to come after the fields are assigned, because it schedules the first pass and
        // that pass writes to these views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. 0x40 alone is enough because every mask tested in
        // executeBindings includes it, and it is also the only bit that attaches the text watcher.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true from any change until the next executeBindings clears the bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 3 is accepted, and it is cast to ChangeVmPinViewModel, so another
            // type passed under id 3 throws ClassCastException. Any other id returns false so the
            // caller knows nothing was set.
            if (3 == variableId) {
                setChangeVmPinViewModel((com.valsaro.visualvoicemail.viewmodel.ChangeVmPinViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setChangeVmPinViewModel(@Nullable com.valsaro.visualvoicemail.viewmodel.ChangeVmPinViewModel ChangeVmPinViewModel) {
        // Observes the new view model under local field 3 in place of the previous one, so its
        // later notifications arrive as onFieldChange case 3.
        updateRegistration(3, ChangeVmPinViewModel);
        this.mChangeVmPinViewModel = ChangeVmPinViewModel;
        synchronized(this) {
            // Bit 0x8 is part of every view-model mask (0x49, 0x68, 0x4c, 0x4a, 0x48, 0x58), so
            // swapping the model refreshes all bound views on the next pass.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the notifying object was registered under. Slots 0, 1, 2 and 4
        // are LiveData registered in executeBindings, and slot 3 is the view model registered in
        // the setter. Returning true means a bit was set and a rebind is wanted.
        switch (localFieldId) {
            case 0 :
                return onChangeChangeVmPinViewModelIsConfirmPin((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeChangeVmPinViewModelChangeVmPinErrorEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeChangeVmPinViewModelChangeVmPinErrorText((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeChangeVmPinViewModel((com.valsaro.visualvoicemail.viewmodel.ChangeVmPinViewModel) object, fieldId);
            case 4 :
                return onChangeChangeVmPinViewModelLoadingProgress((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChangeVmPinViewModelIsConfirmPin(androidx.lifecycle.LiveData<java.lang.Boolean> ChangeVmPinViewModelIsConfirmPin, int fieldId) {
        // A LiveData change arrives with fieldId 0. Bit 0x1 is tested only by mask 0x49, so just
        // the save button's visibility is recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChangeVmPinViewModelChangeVmPinErrorEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ChangeVmPinViewModelChangeVmPinErrorEnabled, int fieldId) {
        // Bit 0x2 is tested only by mask 0x4a, so only setErrorEnabled on the input layout runs
        // again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChangeVmPinViewModelChangeVmPinErrorText(androidx.lifecycle.LiveData<Integer> ChangeVmPinViewModelChangeVmPinErrorText, int fieldId) {
        // Bit 0x4 falls under mask 0x4c, which re-reads the resource id and resolves it through
        // getString before setError.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChangeVmPinViewModel(com.valsaro.visualvoicemail.viewmodel.ChangeVmPinViewModel ChangeVmPinViewModel, int fieldId) {
        // fieldId 0 means the whole view model reported a change, so it is treated like a new
        // model with bit 0x8. fieldId 17 sets only bit 0x20, which only mask 0x68 tests, so just
        // the PIN field text is rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChangeVmPinViewModelLoadingProgress(androidx.lifecycle.LiveData<java.lang.Boolean> ChangeVmPinViewModelLoadingProgress, int fieldId) {
        // Example: loading progress turns true, so onFieldChange(4, liveData, 0) sets 0x10. On the
        // next pass 0x10 & 0x58 is nonzero, the value unboxes to true, and the progress bar
        // becomes VISIBLE.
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
        // Copying and clearing under the lock means a change arriving during this pass sets bits
        // for another pass instead of being wiped when this one ends.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxChangeVmPinViewModelIsConfirmPinGoneViewVISIBLEViewGONE = 0;
        java.lang.String changeVmPinViewModelInputFieldHintText = null;
        java.lang.String changeVmPinViewModelGetFieldHeader = null;
        java.lang.String changeVmPinViewModelInputFieldContentDescription = null;
        androidx.lifecycle.LiveData<java.lang.Integer> changeVmPinViewModelChangeVmPinErrorText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> changeVmPinViewModelIsConfirmPin = null;
        // The model is read once into a local, so every value in this pass comes from the same
        // instance even if the setter runs meanwhile.
        com.valsaro.visualvoicemail.viewmodel.ChangeVmPinViewModel changeVmPinViewModel = mChangeVmPinViewModel;
        int androidxDatabindingViewDataBindingSafeUnboxChangeVmPinViewModelLoadingProgressViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> changeVmPinViewModelChangeVmPinErrorEnabled = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxChangeVmPinViewModelChangeVmPinErrorEnabled = false;
        int androidxDatabindingViewDataBindingSafeUnboxChangeVmPinViewModelChangeVmPinErrorText = 0;
        java.lang.String changeVmPinErrorTextStringInt = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> changeVmPinViewModelLoadingProgress = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxChangeVmPinViewModelIsConfirmPin = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxChangeVmPinViewModelLoadingProgress = false;
        java.lang.String changeVmPinViewModelSetupVmPinInput = null;

        // 0x7f covers bits 0 to 6. Every mask below lies within it, so with none of these bits set
        // nothing is read and no view is touched.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x49L) != 0) {

                    if (changeVmPinViewModel != null) {
                        // read changeVmPinViewModel.isConfirmPin()
                        changeVmPinViewModelIsConfirmPin = changeVmPinViewModel.isConfirmPin();
                    }
                    // Moves the observer for local field 0 to the current LiveData, or leaves
                    // nothing observed there when the model is null. safeUnbox then turns a null
                    // LiveData or value into false, which hides the save button.
                    updateLiveDataRegistration(0, changeVmPinViewModelIsConfirmPin);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(changeVmPinViewModel.isConfirmPin().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxChangeVmPinViewModelIsConfirmPin = androidx.databinding.ViewDataBinding.safeUnbox(changeVmPinViewModelIsConfirmPin != null ? changeVmPinViewModelIsConfirmPin.getValue() : null);
                if((dirtyFlags & 0x49L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxChangeVmPinViewModelIsConfirmPin) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(changeVmPinViewModel.isConfirmPin().getValue()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxChangeVmPinViewModelIsConfirmPinGoneViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxChangeVmPinViewModelIsConfirmPin) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The input text has no LiveData observer. It is re-read only on a full refresh, a new
            // model, or field 17 reported by the model.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (changeVmPinViewModel != null) {
                        // read changeVmPinViewModel.setupVmPinInput
                        changeVmPinViewModelSetupVmPinInput = changeVmPinViewModel.getSetupVmPinInput();
                    }
            }
            if ((dirtyFlags & 0x4cL) != 0) {



                    if (changeVmPinViewModel != null) {
                        // read changeVmPinViewModel.getChangeVmPinErrorText()
                        changeVmPinViewModelChangeVmPinErrorText = changeVmPinViewModel.getChangeVmPinErrorText();
                    }
                    // With no model or no value, safeUnbox yields 0, and that int is what
                    // getString receives as the string resource id.
                    updateLiveDataRegistration(2, changeVmPinViewModelChangeVmPinErrorText);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(changeVmPinViewModel.getChangeVmPinErrorText().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxChangeVmPinViewModelChangeVmPinErrorText = androidx.databinding.ViewDataBinding.safeUnbox(changeVmPinViewModelChangeVmPinErrorText != null ? changeVmPinViewModelChangeVmPinErrorText.getValue() : null);


                    // read getRoot().getContext().getString(androidx.databinding.ViewDataBinding.safeUnbox(changeVmPinViewModel.getChangeVmPinErrorText().getValue()))
                    changeVmPinErrorTextStringInt = getRoot().getContext().getString(androidxDatabindingViewDataBindingSafeUnboxChangeVmPinViewModelChangeVmPinErrorText);
            }
            if ((dirtyFlags & 0x4aL) != 0) {


                    if (changeVmPinViewModel != null) {
                        // read changeVmPinViewModel.getChangeVmPinErrorEnabled()
                        changeVmPinViewModelChangeVmPinErrorEnabled = changeVmPinViewModel.getChangeVmPinErrorEnabled();
                    }
                    // A missing model or value unboxes to false, which leaves the error display
                    // disabled.
                    updateLiveDataRegistration(1, changeVmPinViewModelChangeVmPinErrorEnabled);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(changeVmPinViewModel.getChangeVmPinErrorEnabled().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxChangeVmPinViewModelChangeVmPinErrorEnabled = androidx.databinding.ViewDataBinding.safeUnbox(changeVmPinViewModelChangeVmPinErrorEnabled != null ? changeVmPinViewModelChangeVmPinErrorEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x48L) != 0) {
                    // These three come from plain getters that take a Context and have no
                    // observer, so they change only with bits 0x40 or 0x8.
                    if (changeVmPinViewModel != null) {
                        // read changeVmPinViewModel.getInputFieldHintText(getRoot().getContext())
                        changeVmPinViewModelInputFieldHintText = changeVmPinViewModel.getInputFieldHintText(getRoot().getContext());
                        // read changeVmPinViewModel.getFieldHeader(getRoot().getContext())
                        changeVmPinViewModelGetFieldHeader = changeVmPinViewModel.getFieldHeader(getRoot().getContext());
                        // read changeVmPinViewModel.getInputFieldContentDescription(getRoot().getContext())
                        changeVmPinViewModelInputFieldContentDescription = changeVmPinViewModel.getInputFieldContentDescription(getRoot().getContext());
                    }
            }
            if ((dirtyFlags & 0x58L) != 0) {

                    if (changeVmPinViewModel != null) {
                        // read changeVmPinViewModel.getLoadingProgress()
                        changeVmPinViewModelLoadingProgress = changeVmPinViewModel.getLoadingProgress();
                    }
                    // Observes loading progress under local field 4. Null unboxes to false, so the
                    // bar is GONE until the value is true.
                    updateLiveDataRegistration(4, changeVmPinViewModelLoadingProgress);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(changeVmPinViewModel.getLoadingProgress().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxChangeVmPinViewModelLoadingProgress = androidx.databinding.ViewDataBinding.safeUnbox(changeVmPinViewModelLoadingProgress != null ? changeVmPinViewModelLoadingProgress.getValue() : null);
                if((dirtyFlags & 0x58L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxChangeVmPinViewModelLoadingProgress) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(changeVmPinViewModel.getLoadingProgress().getValue()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxChangeVmPinViewModelLoadingProgressViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxChangeVmPinViewModelLoadingProgress) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x58L) != 0) {

            this.changePinProgressBar.setVisibility(androidxDatabindingViewDataBindingSafeUnboxChangeVmPinViewModelLoadingProgressViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            this.changeVmPinInput.setHint(changeVmPinViewModelInputFieldHintText);
            TextViewBindingAdapter.setText(this.changeVmPinText, changeVmPinViewModelGetFieldHeader);
            // The content description is applied only when getBuildSdkInt reports 4 or higher,
            // while the hint and header text are set regardless.
            if(androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 4) {
                this.changeVmPinInput.setContentDescription(changeVmPinViewModelInputFieldContentDescription);
            }
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // When the text differs from what is shown, setting it fires the watcher attached
            // below, which writes the same text back through setSetupVmPinInput.
            TextViewBindingAdapter.setText(this.changeVmPinInput, changeVmPinViewModelSetupVmPinInput);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Runs only on a full refresh, bit 0x40. setTextWatcher replaces the watcher it added
            // before, so repeated refreshes leave one listener on the field.
            TextViewBindingAdapter.setTextWatcher(this.changeVmPinInput, null, null, null, changeVmPinInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x4cL) != 0) {

            // The message was already resolved from a resource id into a String in the read phase
            // above.
            this.changeVmPinInputLayout.setError(changeVmPinErrorTextStringInt);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            this.changeVmPinInputLayout.setErrorEnabled(androidxDatabindingViewDataBindingSafeUnboxChangeVmPinViewModelChangeVmPinErrorEnabled);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            // The save button shows only while isConfirmPin holds true; false or null hides it
            // with GONE.
            this.saveVoicemailPin.setVisibility(androidxDatabindingViewDataBindingSafeUnboxChangeVmPinViewModelIsConfirmPinGoneViewVISIBLEViewGONE);
        }
    }
    /**
     * Reverse direction of the text binding: on every text change it copies the field's current
     * text into the model. With no model set, the typed text is not stored anywhere.
     */
    private InverseBindingListener changeVmPinInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of changeVmPinViewModel.setupVmPinInput
            //         is changeVmPinViewModel.setSetupVmPinInput((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = changeVmPinInput.getText().toString();
            com.valsaro.visualvoicemail.viewmodel.ChangeVmPinViewModel changeVmPinViewModel = mChangeVmPinViewModel;
            // changeVmPinViewModel != null
            boolean changeVmPinViewModelJavaLangObjectNull = false;



            changeVmPinViewModelJavaLangObjectNull = (changeVmPinViewModel) != (null);
            if (changeVmPinViewModelJavaLangObjectNull) {




                changeVmPinViewModel.setSetupVmPinInput(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): changeVmPinViewModel.isConfirmPin()
        flag 1 (0x2L): changeVmPinViewModel.changeVmPinErrorEnabled
        flag 2 (0x4L): changeVmPinViewModel.changeVmPinErrorText
        flag 3 (0x8L): changeVmPinViewModel
        flag 4 (0x10L): changeVmPinViewModel.loadingProgress
        flag 5 (0x20L): changeVmPinViewModel.setupVmPinInput
        flag 6 (0x40L): inverse text listener on changeVmPinInput
        flag 7 (0x80L): changeVmPinViewModel.loadingProgress ? View.VISIBLE : View.GONE
        flag 8 (0x100L): changeVmPinViewModel.loadingProgress ? View.VISIBLE : View.GONE
        flag 9 (0x200L): changeVmPinViewModel.isConfirmPin() ? View.VISIBLE : View.GONE
        flag 10 (0x400L): changeVmPinViewModel.isConfirmPin() ? View.VISIBLE : View.GONE
    flag mapping end
    */
}
