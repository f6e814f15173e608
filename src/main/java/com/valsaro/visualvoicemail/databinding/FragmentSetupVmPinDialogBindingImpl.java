/*
 * Keeps the PIN setup dialog in step with a `SetupViewModel`. It observes the model and six of its
 * `LiveData` values, records which ones changed as bits in `mDirtyFlags`, and `executeBindings`
 * pushes only the changed values onto the views. Setting a model or receiving a change callback
 * sets a bit and schedules a rebind. `executeBindings` then snapshots and clears the bits under
 * the lock and recomputes each view property whose mask overlaps them. Text typed into the PIN
 * field flows back the other way, through an inverse listener into `setSetupVmPinInput`.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valsaro.visualvoicemail.R;

public class FragmentSetupVmPinDialogBindingImpl extends FragmentSetupVmPinDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that carry no binding expression to slots 6, 7 and 8 of the bindings
     * array, so `mapBindings` can find them by id; `sIncludes` null means the layout has no
     * included bindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.setupVmPinLayout, 6);
        sViewsWithIds.put(R.id.setupVmPinTitle, 7);
        sViewsWithIds.put(R.id.setupVmPinHelp, 8);
    }

    public FragmentSetupVmPinDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // `mapBindings` fills a 9-slot array. Slots 0 to 5 hold the views tagged for binding: 0
        // the scroll-view root, 1 the text, 2 the input layout, 3 the input, 4 the next button, 5
        // the done button. Slots 6 to 8 come from `sViewsWithIds`.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentSetupVmPinDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 reserves local field slots 0 to 6, the ids that `onFieldChange` switches on and that
        // the registration calls in `executeBindings` use.
        super(bindingComponent, root, 7
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.ImageView) null
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags that were used to locate these views while `mapBindings` scanned the
        // tree.
        this.fragmentSetupVmPinScrollView.setTag(null);
        this.setupVmPinDoneButton.setTag(null);
        this.setupVmPinInput.setTag(null);
        this.setupVmPinInputLayout.setTag(null);
        this.setupVmPinNextButton.setTag(null);
        this.setupVmPinText.setTag(null);
        // Links the root view to this binding before `invalidateAll` schedules the first full
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // `0x100` is part of every mask in `executeBindings`, so this one bit makes every
                // block run. It also overwrites the all-ones starting value of `mDirtyFlags`.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including `0x100` after `invalidateAll`, means `executeBindings` still
            // has values to apply.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 16 is handled and routed to `setSetupViewModel`; any other id is
        // ignored and reported as false, so the caller knows it was not set.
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
        // Registers the model as local field 1, so its property changes arrive through
        // `onFieldChange` case 1; a new model replaces the previous observation.
        updateRegistration(1, SetupViewModel);
        this.mSetupViewModel = SetupViewModel;
        synchronized(this) {
            // `0x2` is in every block mask, so a new model makes every value be reread from it;
            // for example, the PIN text mask `0x142` contains `0x2`.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        // Schedules `executeBindings` instead of running it immediately, so several changes before
        // the next frame are applied together.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // `localFieldId` is the slot given to `updateRegistration` or
        // `updateLiveDataRegistration`. Each case marks its own dirty bit and returns true so the
        // base class schedules a rebind; an unknown slot returns false.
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
        return false;
    }
    private boolean onChangeSetupViewModelSetupVmPinDoneButtonVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> SetupViewModelSetupVmPinDoneButtonVisibility, int fieldId) {
        // `LiveData` emissions arrive with field id 0. Slot 0 sets `0x1`, which the `0x103` block
        // turns into the done button's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSetupViewModel(com.valsaro.visualvoicemail.viewmodel.SetupViewModel SetupViewModel, int fieldId) {
        // Field id 0 is a change to the whole model and marks `0x2` like setting a new one. Field
        // id 17 marks only `0x80`, so just the PIN input text block reruns. Any other property id
        // is ignored.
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
        else {
            return false;
        }
    }
    private boolean onChangeSetupViewModelSetupVmPinErrorText(androidx.lifecycle.LiveData<java.lang.Integer> SetupViewModelSetupVmPinErrorText, int fieldId) {
        // Slot 2 sets `0x4`, which selects the `0x106` block that rereads the error text and calls
        // `setError`.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSetupViewModelSetupVmPinErrorEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> SetupViewModelSetupVmPinErrorEnabled, int fieldId) {
        // Slot 3 sets `0x8`, selecting the `0x10a` block that toggles the input layout's error
        // display.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSetupViewModelSetupVmPinButtonEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> SetupViewModelSetupVmPinButtonEnabled, int fieldId) {
        // Slot 4 sets `0x10`, selecting the `0x112` block that enables or disables both buttons.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSetupViewModelSetupVmPinNextButtonVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> SetupViewModelSetupVmPinNextButtonVisibility, int fieldId) {
        // Slot 5 sets `0x20`, selecting the `0x122` block that picks the next button's visibility
        // and the keyboard action.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSetupViewModelSetupVmPinText(androidx.lifecycle.LiveData<java.lang.Integer> SetupViewModelSetupVmPinText, int fieldId) {
        // Slot 6 sets `0x40`, selecting the `0x142` block that sets the PIN explanation text.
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
        // Snapshots and clears under the lock, so a change arriving while views are updated sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local starts at 0, false or null; a view receives that default whenever the model
        // or the `LiveData` it reads is null.
        int setupViewModelSetupVmPinDoneButtonVisibilityGetValueViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> setupViewModelSetupVmPinDoneButtonVisibility = null;
        java.lang.Integer setupViewModelSetupVmPinErrorTextGetValue = 0;
        java.lang.String setupViewModelSetupVmPinInput = null;
        int setupViewModelSetupVmPinNextButtonVisibilityGetValueViewVISIBLEViewGONE = 0;
        boolean setupViewModelSetupVmPinButtonEnabledGetValue = false;
        com.valsaro.visualvoicemail.viewmodel.SetupViewModel setupViewModel = mSetupViewModel;
        java.lang.Integer setupViewModelSetupVmPinTextGetValue = 0;
        int setupViewModelSetupVmPinTextGetValueInt0 = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> setupViewModelSetupVmPinErrorText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> setupViewModelSetupVmPinErrorEnabled = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> setupViewModelSetupVmPinButtonEnabled = null;
        int setupViewModelSetupVmPinNextButtonVisibilityGetValueInt0 = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> setupViewModelSetupVmPinNextButtonVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Integer> setupViewModelSetupVmPinText = null;
        java.lang.Boolean setupViewModelSetupVmPinButtonEnabledGetValue2 = null;
        boolean setupViewModelSetupVmPinNextButtonVisibilityGetValue = false;
        java.lang.Boolean setupViewModelSetupVmPinDoneButtonVisibilityGetValue = null;
        java.lang.String setupViewModelSetupVmPinErrorTextGetValueViewGetContextGetStringSetupViewModelSetupVmPinErrorTextGetValue = null;
        boolean setupViewModelSetupVmPinErrorEnabledGetValueBoolean0 = false;
        java.lang.Boolean setupViewModelSetupVmPinErrorEnabledGetValue2 = null;
        java.lang.Boolean setupViewModelSetupVmPinNextButtonVisibilityGetValue2 = null;

        // Mask `0x103` is the done-visibility bit `0x1` plus the new-model bit `0x2` and the
        // full-bind bit `0x100`; every block below is built around its own bit the same way.
        if ((dirtyFlags & 0x103L) != 0) {
                if (setupViewModel != null) {
                    // read setupViewModel.setupVmPinDoneButtonVisibility
                    setupViewModelSetupVmPinDoneButtonVisibility = setupViewModel.getSetupVmPinDoneButtonVisibility();
                }
            // Points local field 0 at the current `LiveData`, or drops the observation when it is
            // null, so later emissions come back as `onFieldChange` case 0.
            updateLiveDataRegistration(0, setupViewModelSetupVmPinDoneButtonVisibility);


                // A null `LiveData` or null value unboxes to false, so the done button becomes
                // `GONE`; true gives `VISIBLE`.
                if (setupViewModelSetupVmPinDoneButtonVisibility != null) {
                    // read setupViewModel.setupVmPinDoneButtonVisibility.getValue()
                    setupViewModelSetupVmPinDoneButtonVisibilityGetValue = setupViewModelSetupVmPinDoneButtonVisibility.getValue();
                }


                // read safeUnbox(setupViewModel.setupVmPinDoneButtonVisibility.getValue())
                boolean setupViewModelSetupVmPinDoneButtonVisibilityGetValueBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(setupViewModelSetupVmPinDoneButtonVisibilityGetValue);

            if((dirtyFlags & 0x103L) != 0) {
                if(setupViewModelSetupVmPinDoneButtonVisibilityGetValueBoolean0) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read safeUnbox(setupViewModel.setupVmPinDoneButtonVisibility.getValue()) ? View.VISIBLE : View.GONE
                setupViewModelSetupVmPinDoneButtonVisibilityGetValueViewVISIBLEViewGONE = ((setupViewModelSetupVmPinDoneButtonVisibilityGetValueBoolean0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x182L) != 0) {



                // The PIN input is read as a plain `String`, not `LiveData`, so nothing is
                // registered here; its updates reach this block through model property id 17,
                // which sets bit `0x80`.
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
            updateLiveDataRegistration(2, setupViewModelSetupVmPinErrorText);


                // The `Integer` value is used as a string resource id and resolved with the root
                // view's context; `safeUnbox` turns a null value into 0 before `getString` is
                // called.
                if (setupViewModelSetupVmPinErrorText != null) {
                    // read setupViewModel.setupVmPinErrorText.getValue()
                    setupViewModelSetupVmPinErrorTextGetValue = setupViewModelSetupVmPinErrorText.getValue();
                }


                // read safeUnbox(setupViewModel.setupVmPinErrorText.getValue())
                int setupViewModelSetupVmPinErrorTextGetValueViewGetContextGetStringSetupViewModelSetupVmPinErrorTextGetValueInt0 = androidx.databinding.ViewDataBinding.safeUnbox(setupViewModelSetupVmPinErrorTextGetValue);


                // read getRoot().getContext()
                android.content.Context setupViewModelSetupVmPinErrorTextGetValueViewGetContext = getRoot().getContext();
                // read getRoot().getContext().getString(safeUnbox(setupViewModel.setupVmPinErrorText.getValue()))
                setupViewModelSetupVmPinErrorTextGetValueViewGetContextGetStringSetupViewModelSetupVmPinErrorTextGetValue = setupViewModelSetupVmPinErrorTextGetValueViewGetContext.getString(setupViewModelSetupVmPinErrorTextGetValueViewGetContextGetStringSetupViewModelSetupVmPinErrorTextGetValueInt0);
        }
        if ((dirtyFlags & 0x10aL) != 0) {



                if (setupViewModel != null) {
                    // read setupViewModel.setupVmPinErrorEnabled
                    setupViewModelSetupVmPinErrorEnabled = setupViewModel.getSetupVmPinErrorEnabled();
                }
            updateLiveDataRegistration(3, setupViewModelSetupVmPinErrorEnabled);


                // A null `LiveData` or null value unboxes to false, which turns the error display
                // off.
                if (setupViewModelSetupVmPinErrorEnabled != null) {
                    // read setupViewModel.setupVmPinErrorEnabled.getValue()
                    setupViewModelSetupVmPinErrorEnabledGetValue2 = setupViewModelSetupVmPinErrorEnabled.getValue();
                }


                // read safeUnbox(setupViewModel.setupVmPinErrorEnabled.getValue())
                setupViewModelSetupVmPinErrorEnabledGetValueBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(setupViewModelSetupVmPinErrorEnabledGetValue2);
        }
        if ((dirtyFlags & 0x112L) != 0) {



                if (setupViewModel != null) {
                    // read setupViewModel.setupVmPinButtonEnabled
                    setupViewModelSetupVmPinButtonEnabled = setupViewModel.getSetupVmPinButtonEnabled();
                }
            updateLiveDataRegistration(4, setupViewModelSetupVmPinButtonEnabled);


                // One enabled value drives both the done and next buttons, so they are always
                // enabled or disabled together.
                if (setupViewModelSetupVmPinButtonEnabled != null) {
                    // read setupViewModel.setupVmPinButtonEnabled.getValue()
                    setupViewModelSetupVmPinButtonEnabledGetValue2 = setupViewModelSetupVmPinButtonEnabled.getValue();
                }


                // read safeUnbox(setupViewModel.setupVmPinButtonEnabled.getValue())
                setupViewModelSetupVmPinButtonEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(setupViewModelSetupVmPinButtonEnabledGetValue2);
        }
        if ((dirtyFlags & 0x122L) != 0) {



                if (setupViewModel != null) {
                    // read setupViewModel.setupVmPinNextButtonVisibility
                    setupViewModelSetupVmPinNextButtonVisibility = setupViewModel.getSetupVmPinNextButtonVisibility();
                }
            updateLiveDataRegistration(5, setupViewModelSetupVmPinNextButtonVisibility);


                // One boolean decides two properties. True gives `VISIBLE` and `IME_ACTION_NEXT`;
                // false gives `GONE` and `IME_ACTION_DONE`, so the keyboard action matches
                // whichever button is shown.
                if (setupViewModelSetupVmPinNextButtonVisibility != null) {
                    // read setupViewModel.setupVmPinNextButtonVisibility.getValue()
                    setupViewModelSetupVmPinNextButtonVisibilityGetValue2 = setupViewModelSetupVmPinNextButtonVisibility.getValue();
                }


                // read safeUnbox(setupViewModel.setupVmPinNextButtonVisibility.getValue())
                setupViewModelSetupVmPinNextButtonVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(setupViewModelSetupVmPinNextButtonVisibilityGetValue2);
            if((dirtyFlags & 0x122L) != 0) {
                if(setupViewModelSetupVmPinNextButtonVisibilityGetValue) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
            }


                // read safeUnbox(setupViewModel.setupVmPinNextButtonVisibility.getValue()) ? View.VISIBLE : View.GONE
                setupViewModelSetupVmPinNextButtonVisibilityGetValueViewVISIBLEViewGONE = ((setupViewModelSetupVmPinNextButtonVisibilityGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read safeUnbox(setupViewModel.setupVmPinNextButtonVisibility.getValue()) ? EditorInfo.IME_ACTION_NEXT : EditorInfo.IME_ACTION_DONE
                setupViewModelSetupVmPinNextButtonVisibilityGetValueInt0 = ((setupViewModelSetupVmPinNextButtonVisibilityGetValue) ? (android.view.inputmethod.EditorInfo.IME_ACTION_NEXT) : (android.view.inputmethod.EditorInfo.IME_ACTION_DONE));
        }
        if ((dirtyFlags & 0x142L) != 0) {



                if (setupViewModel != null) {
                    // read setupViewModel.setupVmPinText
                    setupViewModelSetupVmPinText = setupViewModel.getSetupVmPinText();
                }
            updateLiveDataRegistration(6, setupViewModelSetupVmPinText);


                // The `Integer` value is later passed to `setText` as a string resource id; a null
                // value unboxes to 0.
                if (setupViewModelSetupVmPinText != null) {
                    // read setupViewModel.setupVmPinText.getValue()
                    setupViewModelSetupVmPinTextGetValue = setupViewModelSetupVmPinText.getValue();
                }


                // read safeUnbox(setupViewModel.setupVmPinText.getValue())
                setupViewModelSetupVmPinTextGetValueInt0 = androidx.databinding.ViewDataBinding.safeUnbox(setupViewModelSetupVmPinTextGetValue);
        }

        // Setters run only for blocks whose mask overlaps the snapshot. For example, if only the
        // error text changed (`0x4`), just the `0x106` block calls `setError` and the other views
        // are left untouched.
        if ((dirtyFlags & 0x103L) != 0) {

            this.setupVmPinDoneButton.setVisibility(setupViewModelSetupVmPinDoneButtonVisibilityGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x112L) != 0) {

            this.setupVmPinDoneButton.setEnabled(setupViewModelSetupVmPinButtonEnabledGetValue);
            this.setupVmPinNextButton.setEnabled(setupViewModelSetupVmPinButtonEnabledGetValue);
        }
        if ((dirtyFlags & 0x122L) != 0) {

            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 3) {
                this.setupVmPinInput.setImeOptions(setupViewModelSetupVmPinNextButtonVisibilityGetValueInt0);
            }
            this.setupVmPinNextButton.setVisibility(setupViewModelSetupVmPinNextButtonVisibilityGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // Writes the model's PIN input into the field, whose text watcher then reports it back
            // through the inverse listener.
            TextViewBindingAdapter.setText(this.setupVmPinInput, setupViewModelSetupVmPinInput);
        }
        // The text watcher is attached only on a full bind (bit `0x100`), not on each model
        // change. The same inverse listener then keeps serving whatever model `mSetupViewModel`
        // holds when it fires.
        if ((dirtyFlags & 0x100L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.setupVmPinInput, null, null, null, setupVmPinInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x106L) != 0) {

            // Receives the text resolved from the error text resource id in the `0x106` block
            // above.
            this.setupVmPinInputLayout.setError(setupViewModelSetupVmPinErrorTextGetValueViewGetContextGetStringSetupViewModelSetupVmPinErrorTextGetValue);
        }
        if ((dirtyFlags & 0x10aL) != 0) {

            this.setupVmPinInputLayout.setErrorEnabled(setupViewModelSetupVmPinErrorEnabledGetValueBoolean0);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            // `setText` with an `int` looks the value up as a string resource, so it must be a
            // valid resource id when this block runs.
            this.setupVmPinText.setText(setupViewModelSetupVmPinTextGetValueInt0);
        }
    }
    // Listener Stub Implementations
    private androidx.databinding.InverseBindingListener setupVmPinInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires when the PIN text changes and copies it into the current model; with no model set,
        // the text is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of setupViewModel.setupVmPinInput
            //         is setupViewModel.setSetupVmPinInput(pinInput)
            java.lang.String pinInput = ((android.widget.TextView) setupVmPinInput).getText().toString();
            // localize variables for thread safety
            // setupViewModel
            com.valsaro.visualvoicemail.viewmodel.SetupViewModel setupViewModel = mSetupViewModel;
            // setupViewModel != null
            boolean setupViewModelJavaLangObjectNull = false;



            // The model is read when the edit happens, so a model swapped in after binding still
            // receives later edits.
            setupViewModelJavaLangObjectNull = (setupViewModel) != (null);
            if (setupViewModelJavaLangObjectNull) {


                setupViewModel.setSetupVmPinInput(pinInput);
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): setupViewModel.setupVmPinDoneButtonVisibility
        flag 1 (0x2L): setupViewModel
        flag 2 (0x4L): setupViewModel.setupVmPinErrorText
        flag 3 (0x8L): setupViewModel.setupVmPinErrorEnabled
        flag 4 (0x10L): setupViewModel.setupVmPinButtonEnabled
        flag 5 (0x20L): setupViewModel.setupVmPinNextButtonVisibility
        flag 6 (0x40L): setupViewModel.setupVmPinText
        flag 7 (0x80L): setupViewModel.setupVmPinInput
        flag 8 (0x100L): null
        flag 9 (0x200L): setupViewModel.setupVmPinDoneButtonVisibility ? View.VISIBLE : View.GONE
        flag 10 (0x400L): setupViewModel.setupVmPinDoneButtonVisibility ? View.VISIBLE : View.GONE
        flag 11 (0x800L): setupViewModel.setupVmPinNextButtonVisibility
        flag 12 (0x1000L): setupViewModel.setupVmPinNextButtonVisibility
        flag 13 (0x2000L): setupViewModel.setupVmPinNextButtonVisibility
        flag 14 (0x4000L): setupViewModel.setupVmPinNextButtonVisibility
    flag mapping end*/
}
