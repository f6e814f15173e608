/*
 * Implements the fragment_language binding. It keeps the radio group's checked button and the
 * pseudo button's visibility in step with LiveData from LanguageViewModel, and sends user
 * selections back through onLanguageChanged. setLanguageViewModel and onFieldChange set bits in
 * mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits, then
 * updates only the views whose bits are set. Bit 0x1 marks the view model, 0x2 showPseudoButton,
 * 0x4 languageSelected, and 0x8 a full pass that also installs the radio group listener; all flag
 * access is synchronized on the binding.
 */
package com.valsaro.visualvoicemail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.lifecycle.LiveData;

import com.valsaro.visualvoicemail.R;
import com.valsaro.visualvoicemail.view.ui.custom.AppBarToolbar;
import com.valsaro.visualvoicemail.viewmodel.LanguageViewModel;

public class FragmentLanguageBindingImpl extends FragmentLanguageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These views have ids but no expressions and land in slots 3 to 5. Slots 0 to 2 (root
        // layout, radio group, pseudo button) come from binding tags, hence the six-slot array in
        // mapBindings.
        sViewsWithIds.put(R.id.headerLayout, 3);
        sViewsWithIds.put(R.id.languageEnglishButton, 4);
        sViewsWithIds.put(R.id.languageSpanishButton, 5);
    }

    public FragmentLanguageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentLanguageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields: 0 is the view model, 1 is the showPseudoButton LiveData and
        // 2 is the languageSelected LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (com.valsaro.visualvoicemail.view.ui.custom.AppBarToolbar) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioGroup) bindings[1]
            , (android.widget.RadioButton) bindings[5]
            );
        // Clears the tags mapBindings used to locate the bound views.
        this.languageLayout.setTag(null);
        this.languagePseudoButton.setTag(null);
        this.languageRadioGroup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with 0x8 alone, which still forces a full
                // pass. Both masks in executeBindings, 0xd (0x1|0x4|0x8) and 0xb (0x1|0x2|0x8),
                // include 0x8.
                mDirtyFlags = 0x8L;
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
        // Only id 13 is routed to setLanguageViewModel; any other id returns false so the caller
        // knows this layout has no such variable.
        if (13 == variableId) {
            setLanguageViewModel((com.valsaro.visualvoicemail.viewmodel.LanguageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLanguageViewModel(@Nullable com.valsaro.visualvoicemail.viewmodel.LanguageViewModel LanguageViewModel) {
        // Moves observation in slot 0 to the new model, replacing whatever was registered there
        // before.
        updateRegistration(0, LanguageViewModel);
        this.mLanguageViewModel = LanguageViewModel;
        synchronized(this) {
            // 0x1 makes the next pass re-read both LiveData values, since both masks contain it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result reports that the change affects this binding. Unknown slots or field ids
        // return false and leave the flags untouched.
        switch (localFieldId) {
            case 0 :
                return onChangeLanguageViewModel((com.valsaro.visualvoicemail.viewmodel.LanguageViewModel) object, fieldId);
            case 1 :
                return onChangeLanguageViewModelShowPseudoButton((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                // languageSelected (LiveData) changed
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
        }
        return false;
    }
    private boolean onChangeLanguageViewModel(com.valsaro.visualvoicemail.viewmodel.LanguageViewModel LanguageViewModel, int fieldId) {
        // 0: whole view model changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 12: languageSelected changed
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLanguageViewModelShowPseudoButton(androidx.lifecycle.LiveData<java.lang.Boolean> LanguageViewModelShowPseudoButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        int languageViewModelSelected = 0;
        int languageViewModelShowPseudoButtonViewVISIBLEViewGONE = 0;
        com.valsaro.visualvoicemail.viewmodel.LanguageViewModel languageViewModel = mLanguageViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> languageViewModelShowPseudoButton = null;
        java.lang.Boolean languageViewModelShowPseudoButtonGetValue = null;
        boolean languageViewModelShowPseudoButtonSafeUnbox = false;

        synchronized(this) {
            // Snapshotting and clearing under the lock means a change arriving mid-pass sets fresh
            // bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0xdL) != 0) {
                // read languageViewModel != null ? languageViewModel.getLanguageSelected() : 0
                LiveData<java.lang.Integer> languageViewModelLanguageSelected = ((languageViewModel) != null) ? languageViewModel.getLanguageSelected() : null;
                // Re-registering slot 2 on every pass follows the current model's LiveData. A null
                // model or null value yields 0 through safeUnbox.
                updateLiveDataRegistration(2, languageViewModelLanguageSelected);
                languageViewModelSelected = androidx.databinding.ViewDataBinding.safeUnbox((languageViewModelLanguageSelected) != null ? languageViewModelLanguageSelected.getValue() : null);
        }
        if ((dirtyFlags & 0xbL) != 0) {
                // read languageViewModel.getShowPseudoButton()
                languageViewModelShowPseudoButton = ((languageViewModel) != null) ? languageViewModel.getShowPseudoButton() : null;
            // A null model or null value unboxes to false, which hides the pseudo button with
            // View.GONE.
            updateLiveDataRegistration(1, languageViewModelShowPseudoButton);


                // read languageViewModel.getShowPseudoButton().getValue()
                languageViewModelShowPseudoButtonGetValue = (languageViewModelShowPseudoButton != null) ? languageViewModelShowPseudoButton.getValue() : null;


                // read androidx.databinding.ViewDataBinding.safeUnbox(languageViewModel.getShowPseudoButton().getValue())
                languageViewModelShowPseudoButtonSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(languageViewModelShowPseudoButtonGetValue);
            if((dirtyFlags & 0xbL) != 0) {
                if(languageViewModelShowPseudoButtonSafeUnbox) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(languageViewModel.getShowPseudoButton().getValue()) ? View.VISIBLE : View.GONE
                languageViewModelShowPseudoButtonViewVISIBLEViewGONE = (languageViewModelShowPseudoButtonSafeUnbox) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.languagePseudoButton.setVisibility(languageViewModelShowPseudoButtonViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Calling check only when the value differs avoids redundant updates of a group that
            // already shows the selection.
            if (languageViewModelSelected != this.languageRadioGroup.getCheckedRadioButtonId()) {
                this.languageRadioGroup.check(languageViewModelSelected);
            }
        }
        // The listener is installed only on a full pass, so ordinary updates never reattach it.
        if ((dirtyFlags & 0x8L) != 0) {

            if (languageRadioGroupandroidCheckedButtonAttrChanged == null) {
                this.languageRadioGroup.setOnCheckedChangeListener(null);
            }
            else {
                // No plain checked-change listener is passed, so each checked change just runs the
                // inverse listener below.
                RadioGroupBindingAdapter.setListeners(this.languageRadioGroup, null, languageRadioGroupandroidCheckedButtonAttrChanged);
            }
        }
    }
    private InverseBindingListener languageRadioGroupandroidCheckedButtonAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of languageViewModel.getLanguageSelected()
            //         is languageViewModel.onLanguageChanged(languageRadioGroup, (int) callbackArg_0)
            int callbackArg_0 = languageRadioGroup.getCheckedRadioButtonId();
            // The model is read at callback time, so the current one receives the change. With no
            // model the selection is dropped.
            com.valsaro.visualvoicemail.viewmodel.LanguageViewModel languageViewModel = mLanguageViewModel;
            // languageViewModel != null
            boolean languageViewModelJavaLangObjectNull = false;



            languageViewModelJavaLangObjectNull = (languageViewModel) != (null);
            if (languageViewModelJavaLangObjectNull) {



                // Passes the raw checked id, which RadioGroup reports as -1 when nothing is
                // checked.
                languageViewModel.onLanguageChanged(languageRadioGroup, ((int) (callbackArg_0)));
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
