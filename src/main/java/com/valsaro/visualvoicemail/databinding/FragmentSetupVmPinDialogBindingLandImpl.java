/*
 * Keeps the landscape PIN-setup dialog's views in step with a SetupViewModel and sends typed PIN
 * text back to it. Each change arrives through onFieldChange or setSetupViewModel, sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings later takes those bits, rereads only the
 * view-model values whose masks match, and pushes them into the buttons, input field, input layout
 * and text views. Seven observable slots (0 to 6) tie the view model and its LiveData fields to
 * those bits, and the 0x100 bit forces a full pass. The inverse listener carries edits from the
 * input field back to setSetupVmPinInput.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valsaro.visualvoicemail.R;

public class FragmentSetupVmPinDialogBindingLandImpl extends FragmentSetupVmPinDialogBinding  {

    /**
     * No included layouts are bound, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that have an id but no bound expression to slots 6 to 9 of the bindings array;
     * slots 0 to 5 are found by their binding tags instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray()
;
    static {
        sViewsWithIds.put(R.id.setupVmPinLayout, 6);
        sViewsWithIds.put(R.id.resetVmPinImage, 7);
        sViewsWithIds.put(R.id.setupVmPinTitle, 8);
        sViewsWithIds.put(R.id.setupVmPinHelp, 9);
    }
    // Writes the edited PIN text back into the view model.
    private androidx.databinding.InverseBindingListener setupVmPinInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Attached as the text watcher's listener in executeBindings on a full pass, so it runs on
        // each text change of setupVmPinInput after that first pass.
        @Override
        public void onChange() {
            // Inverse of viewModel.setupVmPinInput
            //         is viewModel.setSetupVmPinInput((java.lang.String) pinInput)
            java.lang.String pinInput = ((android.widget.TextView)setupVmPinInput).getText().toString();
            // viewModel
            com.valsaro.visualvoicemail.viewmodel.SetupViewModel viewModel = mSetupViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model bound, the typed text is dropped and nothing is stored.
            if (viewModelJavaLangObjectNull) {
                viewModel.setSetupVmPinInput(((java.lang.String) pinInput));
            }
        }
    };

    /**
     * mapBindings walks the root and fills a 10-slot array, one slot per view index 0 to 9, which
     * the private constructor then casts into the typed fields.
     */
    public FragmentSetupVmPinDialogBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentSetupVmPinDialogBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable slots, matching the cases 0 to 6 that onFieldChange
        // dispatches on.
        super(bindingComponent, root, 7
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tags mapBindings used to locate these six views, so they are not left on the
        // views after binding.
        this.fragmentSetupVmPinScrollView.setTag(null);
        this.setupVmPinDoneButton.setTag(null);
        this.setupVmPinInput.setTag(null);
        this.setupVmPinInputLayout.setTag(null);
        this.setupVmPinNextButton.setTag(null);
        this.setupVmPinText.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Schedules the first full pass, which also attaches the inverse text listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the -1 initial value with just 0x100; since
                // every mask tested in executeBindings includes 0x100, that single bit rereads and
                // reapplies everything.
                mDirtyFlags = 0x100L;
        }
        // Asks for executeBindings to run later instead of binding immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, even a lone 0x80 for the input text, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 16 is accepted and handed to setSetupViewModel; any other id returns
        // false so the caller knows this binding does not hold that variable.
        if (16 == variableId) {
            setSetupViewModel((com.valsaro.visualvoicemail.viewmodel.SetupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSetupViewModel(@Nullable com.valsaro.visualvoicemail.viewmodel.SetupViewModel SetupViewModel) {
        // Registers the view model as observable slot 1, so its property changes come back through
        // onFieldChange case 1, replacing the registration of any previous model.
        updateRegistration(1, SetupViewModel);
        this.mSetupViewModel = SetupViewModel;
        synchronized(this) {
            // 0x2 appears in every per-value mask of executeBindings (0x103, 0x182, 0x106, 0x10a,
            // 0x112, 0x122, 0x142), so a new model makes the next pass reread all seven values and
            // re-point every LiveData slot.
            mDirtyFlags |= 0x2L;
        }
        // Announces the change under the same id 16 that setVariable accepts.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration; each
        // case marks that slot's own dirty bit, and returning true tells the caller a rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeSetupViewModelSetupVmPinDoneButtonVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeSetupViewModel((com.valsaro.visualvoicemail.viewmodel.SetupViewModel) object, fieldId);
            case 2 :
                return onChangeSetupViewModelSetupVmPinErrorText((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeSetupViewModelSetupVmPinErrorEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeSetupViewModelSetupVmPinButtonEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeSetupViewModelSetupVmPinNextButtonVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeSetupViewModelSetupVmPinText((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        // An unknown slot changes nothing and returns false, so no rebind follows.
        return false;
    }
    private boolean onChangeSetupViewModelSetupVmPinDoneButtonVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> SetupViewModelSetupVmPinDoneButtonVisibility, int fieldId) {
        // Only field id 0 is acted on for these LiveData slots; it marks the slot's bit so the
        // next pass rereads that one value.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSetupViewModel(com.valsaro.visualvoicemail.viewmodel.SetupViewModel SetupViewModel, int fieldId) {
        // Field id 0 marks the whole model dirty with 0x2, which rereads every value; field id 17
        // marks only 0x80, so just the input text is reread and rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSetupViewModelSetupVmPinErrorText(androidx.lifecycle.LiveData<java.lang.Integer> SetupViewModelSetupVmPinErrorText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSetupViewModelSetupVmPinErrorEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> SetupViewModelSetupVmPinErrorEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSetupViewModelSetupVmPinButtonEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> SetupViewModelSetupVmPinButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSetupViewModelSetupVmPinNextButtonVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> SetupViewModelSetupVmPinNextButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSetupViewModelSetupVmPinText(androidx.lifecycle.LiveData<java.lang.Integer> SetupViewModelSetupVmPinText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing the flags under the lock means a change arriving during this pass
        // sets fresh bits and triggers another pass rather than being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int setupViewModelUpdateSetupVmPinDoneButtonVisibilityViewVISIBLEViewGONE = 0;
        int setupViewModelSetupVmPinErrorTextInt0 = 0;
        java.lang.String setupViewModelSetupVmPinInput = null;
        java.lang.String setupViewModelSetupVmPinErrorTextInt0R = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> setupViewModelSetupVmPinDoneButtonVisibility = null;
        int setupViewModelUpdateSetupVmPinNextButtonVisibilityViewVISIBLEViewGONEInt0 = 0;
        int setupViewModelSetupVmPinNextButtonVisibilityImeOptions = 0;
        boolean setupViewModelSetupVmPinDoneButtonVisibilityBooleanFalse = false;
        boolean setupViewModelSetupVmPinErrorEnabledBooleanFalse = false;
        boolean setupViewModelSetupVmPinButtonEnabledBooleanFalse = false;
        int setupViewModelSetupVmPinTextInt0 = 0;
        boolean setupViewModelSetupVmPinNextButtonVisibilityBooleanFalse = false;
        androidx.lifecycle.LiveData<java.lang.Integer> setupViewModelSetupVmPinErrorText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> setupViewModelSetupVmPinErrorEnabled = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> setupViewModelSetupVmPinButtonEnabled = null;
        androidx.lifecycle.LiveData<java.lang.Integer> setupViewModelSetupVmPinText = null;
        // Read once so the whole pass works on one model even if setSetupViewModel runs meanwhile.
        com.valsaro.visualvoicemail.viewmodel.SetupViewModel setupViewModel = mSetupViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> setupViewModelSetupVmPinNextButtonVisibility = null;
        android.content.Context setupViewModelSetupVmPinErrorTextSetupViewModelSetupVmPinErrorTextIntGetRootGetContext = null;

        // 0x1ff covers the nine bits 0x1 to 0x100; when none is set no value is read at all.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // Runs when the done-button LiveData, the model or a full invalidate is dirty; for
            // example after setSetupViewModel the flags hold 0x2, and 0x2 & 0x103 is non-zero.
            if ((dirtyFlags & 0x103L) != 0) {

                    // With a null model the LiveData stays null, the registration below clears
                    // slot 0, and safeUnbox turns the missing value into false, which hides the
                    // done button.
                    if (setupViewModel != null) {
                        // read setupViewModel.setupVmPinDoneButtonVisibility
                        setupViewModelSetupVmPinDoneButtonVisibility = setupViewModel.getSetupVmPinDoneButtonVisibility();
                    }
                    // Re-points slot 0 at the LiveData just read, so later changes to it reach
                    // onFieldChange case 0 and set 0x1.
                    updateLiveDataRegistration(0, setupViewModelSetupVmPinDoneButtonVisibility);

                    // read setupViewModel.setupVmPinDoneButtonVisibility.getValue()
                    setupViewModelSetupVmPinDoneButtonVisibilityBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(setupViewModelSetupVmPinDoneButtonVisibility != null ? setupViewModelSetupVmPinDoneButtonVisibility.getValue() : null);
                // Records which branch the visibility took in the extra bits listed in the flag
                // table below.
                if((dirtyFlags & 0x103L) != 0) {
                    if(setupViewModelSetupVmPinDoneButtonVisibilityBooleanFalse) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read setupViewModel.setupVmPinDoneButtonVisibility.getValue() ? View.VISIBLE : View.GONE
                    setupViewModelUpdateSetupVmPinDoneButtonVisibilityViewVISIBLEViewGONE = ((setupViewModelSetupVmPinDoneButtonVisibilityBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // The input text is a plain property, not LiveData, so it is only read here and no
            // slot is registered; its changes come through the model's field id 17 as 0x80.
            if ((dirtyFlags & 0x182L) != 0) {
                if (setupViewModel != null) {
                    // read setupViewModel.setupVmPinInput
                    setupViewModelSetupVmPinInput = setupViewModel.getSetupVmPinInput();
                }
            }

            if ((dirtyFlags & 0x106L) != 0) {

                    if (setupViewModel != null) {
                        // read setupViewModel.setupVmPinErrorText
                        setupViewModelSetupVmPinErrorText = setupViewModel.getSetupVmPinErrorText();
                    }
                    // Slot 2 is observed so a new error resource id sets 0x4 and rewrites the
                    // error shown on the input layout.
                    updateLiveDataRegistration(2, setupViewModelSetupVmPinErrorText);

                    // read setupViewModel.setupVmPinErrorText.getValue()
                    setupViewModelSetupVmPinErrorTextInt0 = androidx.databinding.ViewDataBinding.safeUnbox(setupViewModelSetupVmPinErrorText != null ? setupViewModelSetupVmPinErrorText.getValue() : null);
                    // The root view's context is used because the value is a string resource id
                    // that must be resolved to text for setError.
                    setupViewModelSetupVmPinErrorTextSetupViewModelSetupVmPinErrorTextIntGetRootGetContext = getRoot().getContext();

                    // resolve the error text's string resource
                setupViewModelSetupVmPinErrorTextInt0R = ((setupViewModelSetupVmPinErrorTextSetupViewModelSetupVmPinErrorTextIntGetRootGetContext).getString(setupViewModelSetupVmPinErrorTextInt0));
            }

            // Slot 3 drives only setErrorEnabled on the input layout; a null value unboxes to
            // false.
            if ((dirtyFlags & 0x10aL) != 0) {

                    if (setupViewModel != null) {
                        // read setupViewModel.setupVmPinErrorEnabled
                        setupViewModelSetupVmPinErrorEnabled = setupViewModel.getSetupVmPinErrorEnabled();
                    }
                    updateLiveDataRegistration(3, setupViewModelSetupVmPinErrorEnabled);

                    // read setupViewModel.setupVmPinErrorEnabled.getValue()
                    setupViewModelSetupVmPinErrorEnabledBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(setupViewModelSetupVmPinErrorEnabled != null ? setupViewModelSetupVmPinErrorEnabled.getValue() : null);
            }

            // One enabled value drives both buttons, so a change in slot 4 enables or disables the
            // done and next buttons together.
            if ((dirtyFlags & 0x112L) != 0) {

                    if (setupViewModel != null) {
                        // read setupViewModel.setupVmPinButtonEnabled
                        setupViewModelSetupVmPinButtonEnabled = setupViewModel.getSetupVmPinButtonEnabled();
                    }
                    updateLiveDataRegistration(4, setupViewModelSetupVmPinButtonEnabled);

                    // read setupViewModel.setupVmPinButtonEnabled.getValue()
                    setupViewModelSetupVmPinButtonEnabledBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(setupViewModelSetupVmPinButtonEnabled != null ? setupViewModelSetupVmPinButtonEnabled.getValue() : null);
            }

            // The next button's visibility and the input's IME action both come from one LiveData,
            // so the keyboard action and the button switch together; a null value counts as false
            // and hides the button.
            if ((dirtyFlags & 0x122L) != 0) {

                    if (setupViewModel != null) {
                        // read setupViewModel.setupVmPinNextButtonVisibility
                        setupViewModelSetupVmPinNextButtonVisibility = setupViewModel.getSetupVmPinNextButtonVisibility();
                    }
                    updateLiveDataRegistration(5, setupViewModelSetupVmPinNextButtonVisibility);

                    // read setupViewModel.setupVmPinNextButtonVisibility.getValue()
                    setupViewModelSetupVmPinNextButtonVisibilityBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(setupViewModelSetupVmPinNextButtonVisibility != null ? setupViewModelSetupVmPinNextButtonVisibility.getValue() : null);
                if((dirtyFlags & 0x122L) != 0) {
                    if(setupViewModelSetupVmPinNextButtonVisibilityBooleanFalse) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // read setupViewModel.setupVmPinNextButtonVisibility.getValue() ? View.VISIBLE : View.GONE
                    setupViewModelUpdateSetupVmPinNextButtonVisibilityViewVISIBLEViewGONEInt0 = ((setupViewModelSetupVmPinNextButtonVisibilityBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // IME action "next" (5) while the next button shows, otherwise "done" (6)
                    setupViewModelSetupVmPinNextButtonVisibilityImeOptions = ((setupViewModelSetupVmPinNextButtonVisibilityBooleanFalse) ? (5) : (6));
            }

            // Slot 6 holds a string resource id that setText resolves later; a null value unboxes
            // to 0.
            if ((dirtyFlags & 0x142L) != 0) {

                    if (setupViewModel != null) {
                        // read setupViewModel.setupVmPinText
                        setupViewModelSetupVmPinText = setupViewModel.getSetupVmPinText();
                    }
                    updateLiveDataRegistration(6, setupViewModelSetupVmPinText);

                    // read setupViewModel.setupVmPinText.getValue()
                    setupViewModelSetupVmPinTextInt0 = androidx.databinding.ViewDataBinding.safeUnbox(setupViewModelSetupVmPinText != null ? setupViewModelSetupVmPinText.getValue() : null);
            }
        }

        // Each write happens only when its mask matched above, so views tied to unchanged values
        // are left untouched.
        if ((dirtyFlags & 0x103L) != 0) {
            this.setupVmPinDoneButton.setVisibility(setupViewModelUpdateSetupVmPinDoneButtonVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x112L) != 0) {
            this.setupVmPinDoneButton.setEnabled(setupViewModelSetupVmPinButtonEnabledBooleanFalse);
            this.setupVmPinNextButton.setEnabled(setupViewModelSetupVmPinButtonEnabledBooleanFalse);
        }
        if ((dirtyFlags & 0x122L) != 0) {
            if (getBuildSdkInt() >= 3) {
                this.setupVmPinInput.setImeOptions(setupViewModelSetupVmPinNextButtonVisibilityImeOptions);
            }
            this.setupVmPinNextButton.setVisibility(setupViewModelUpdateSetupVmPinNextButtonVisibilityViewVISIBLEViewGONEInt0);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // TextViewBindingAdapter.setText leaves the field alone when the text is unchanged, so
            // the value just written back by the inverse listener does not loop back into the
            // model.
            TextViewBindingAdapter.setText(this.setupVmPinInput, setupViewModelSetupVmPinInput);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Runs only on a full pass, after construction or invalidateAll; in that pass the
            // initial text is set on the line above before the listener is attached, so the
            // initial value is not echoed back into the model.
            TextViewBindingAdapter.setTextWatcher(this.setupVmPinInput, null, null, null, setupVmPinInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x106L) != 0) {
            // The resolved String becomes the layout's error whenever the error text, the model or
            // a full invalidate is dirty.
            this.setupVmPinInputLayout.setError(setupViewModelSetupVmPinErrorTextInt0R);
        }
        if ((dirtyFlags & 0x10aL) != 0) {
            this.setupVmPinInputLayout.setErrorEnabled(setupViewModelSetupVmPinErrorEnabledBooleanFalse);
        }
        if ((dirtyFlags & 0x142L) != 0) {
            // The int overload of setText treats the value as a string resource id and looks the
            // text up.
            this.setupVmPinText.setText(setupViewModelSetupVmPinTextInt0);
        }
    }
    /* dirty flags
        0x1L: setupViewModel.setupVmPinDoneButtonVisibility
        0x2L: setupViewModel
        0x4L: setupViewModel.setupVmPinErrorText
        0x8L: setupViewModel.setupVmPinErrorEnabled
        0x10L: setupViewModel.setupVmPinButtonEnabled
        0x20L: setupViewModel.setupVmPinNextButtonVisibility
        0x40L: setupViewModel.setupVmPinText
        0x80L: setupViewModel.setupVmPinInput
        0x100L: invalidate all
        0x200L / 0x400L: done button hidden / shown
        0x800L, 0x2000L / 0x1000L, 0x4000L: next button hidden / shown
    */
    private  long mDirtyFlags = -1L;
}
