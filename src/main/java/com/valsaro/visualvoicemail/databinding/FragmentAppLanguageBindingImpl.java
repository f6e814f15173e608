/*
 * Connects the app-language layout to a LanguageViewModel in both directions. The view model's
 * languageSelected LiveData chooses the checked radio button and showPseudoButton sets the pseudo
 * button's visibility, while a radio-group listener forwards each user choice back to the view
 * model's onLanguageChanged. Setting the view model, or a change reported by it or by its two
 * LiveData, ORs a bit into mDirtyFlags and requests a rebind. executeBindings takes and clears
 * those bits under the lock, re-reads only what they cover, re-registers observers and then
 * updates the views.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.View;

import com.valsaro.visualvoicemail.R;

public class FragmentAppLanguageBindingImpl extends FragmentAppLanguageBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with ids but no binding expression go into slots 3 to 6. Slots 0 to 2 hold the layout,
     * the radio group and the pseudo button, for 7 slots in all.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headerLayout, 3);
        sViewsWithIds.put(R.id.messagesInternetError, 4);
        sViewsWithIds.put(R.id.languageEnglishButton, 5);
        sViewsWithIds.put(R.id.languageSpanishButton, 6);
    }
    /**
     * One listener object is kept and reused across passes; each pass only changes which view
     * model it forwards to.
     */
    private OnCheckedChangeListenerImpl mLanguageViewModelOnLanguageChangedAndroidWidgetRadioGroupOnCheckedChangeListener;
    /**
     * Bits: 0x1 means the view model was set or reported a change, 0x2 means languageSelected
     * changed, 0x4 means showPseudoButton changed, and 0x8 forces a full rebind.
     */
    private long mDirtyFlags = -1L;

    public FragmentAppLanguageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentAppLanguageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 3 local fields: the view model (id 0) and its two LiveData (ids 1 and 2).
        super(bindingComponent, root, 3
            , (com.valsaro.visualvoicemail.view.ui.custom.AppBarToolbar) bindings[3]
            , (android.widget.RadioButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioGroup) bindings[1]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.languageLayout.setTag(null);
        this.languagePseudoButton.setTag(null);
        this.languageRadioGroup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask in executeBindings, so it alone forces a full pass.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 10 is accepted; any other id returns false and changes nothing.
        if (10 == variableId) {
            setLanguageViewModel((com.valsaro.visualvoicemail.viewmodel.LanguageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLanguageViewModel(com.valsaro.visualvoicemail.viewmodel.LanguageViewModel LanguageViewModel) {
        // Observes the view model itself under local field 0, so its own notifications with field
        // id 0 set bit 0x1 through onChangeLanguageViewModel. A view model set earlier stops being
        // observed.
        updateRegistration(0, LanguageViewModel);
        this.mLanguageViewModel = LanguageViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids match the ones used with updateRegistration and updateLiveDataRegistration: 0
        // is the view model, 1 is languageSelected and 2 is showPseudoButton.
        switch (localFieldId) {
            case 0 :
                return onChangeLanguageViewModel((com.valsaro.visualvoicemail.viewmodel.LanguageViewModel) object, fieldId);
            case 1 :
                return onChangeLanguageViewModelLanguageSelected((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeLanguageViewModelShowPseudoButton((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLanguageViewModel(com.valsaro.visualvoicemail.viewmodel.LanguageViewModel LanguageViewModel, int fieldId) {
        // Only field id 0 marks the view model dirty. Any other field id returns false, so no
        // rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLanguageViewModelLanguageSelected(androidx.lifecycle.LiveData<java.lang.Integer> LanguageViewModelLanguageSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLanguageViewModelShowPseudoButton(androidx.lifecycle.LiveData<java.lang.Boolean> LanguageViewModelShowPseudoButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are taken and cleared under the lock, so a change during this pass schedules
        // another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int languageViewModelShowPseudoButtonViewVISIBLEViewGONE = 0;
        com.valsaro.visualvoicemail.viewmodel.LanguageViewModel languageViewModel = mLanguageViewModel;
        int androidxDatabindingViewDataBindingSafeUnboxLanguageViewModelLanguageSelectedGetValue = 0;
        OnCheckedChangeListenerImpl languageViewModelOnLanguageChangedAndroidWidgetRadioGroupOnCheckedChangeListener = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> languageViewModelShowPseudoButton = null;
        androidx.lifecycle.LiveData<java.lang.Integer> languageViewModelLanguageSelected = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxLanguageViewModelShowPseudoButtonGetValue = false;
        java.lang.Integer languageViewModelLanguageSelectedGetValue = null;
        java.lang.Boolean languageViewModelShowPseudoButtonGetValue = null;

        // 0xf covers all four input bits.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0x9 means a new view model or a full rebind. These are the only bits that re-target
            // the listener; LiveData changes never touch it.
            if ((dirtyFlags & 0x9L) != 0) {


                    // With a view model, the cached listener is created on first use and then
                    // pointed at that view model. Without one, the local stays null, so the
                    // group's listener is cleared below.
                    if (languageViewModel != null) {
                        // read com.valsaro.visualvoicemail.viewmodel.LanguageViewModel::onLanguageChanged
                        languageViewModelOnLanguageChangedAndroidWidgetRadioGroupOnCheckedChangeListener = ((mLanguageViewModelOnLanguageChangedAndroidWidgetRadioGroupOnCheckedChangeListener == null) ? (mLanguageViewModelOnLanguageChangedAndroidWidgetRadioGroupOnCheckedChangeListener = new OnCheckedChangeListenerImpl()) : mLanguageViewModelOnLanguageChangedAndroidWidgetRadioGroupOnCheckedChangeListener).setValue(languageViewModel);
                    }
            }
            // 0xb combines languageSelected (0x2), 0x1 and 0x8. The value is used as a radio
            // button view id, and a null value unboxes to 0.
            if ((dirtyFlags & 0xbL) != 0) {


                    if (languageViewModel != null) {
                        // read languageViewModel.languageSelected
                        languageViewModelLanguageSelected = languageViewModel.getLanguageSelected();
                    }
                    // Moves the observer to the LiveData the view model now returns, or drops it
                    // when there is none.
                    updateLiveDataRegistration(1, languageViewModelLanguageSelected);


                    // read languageViewModel.languageSelected.getValue()
                    languageViewModelLanguageSelectedGetValue = languageViewModelLanguageSelected != null ? languageViewModelLanguageSelected.getValue() : null;


                    // read androidx.databinding.ViewDataBinding.safeUnbox(languageViewModel.languageSelected.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxLanguageViewModelLanguageSelectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(languageViewModelLanguageSelectedGetValue);
            }
            // 0xd combines showPseudoButton (0x4), 0x1 and 0x8. True gives VISIBLE; false or null
            // gives GONE.
            if ((dirtyFlags & 0xdL) != 0) {


                    if (languageViewModel != null) {
                        // read languageViewModel.showPseudoButton
                        languageViewModelShowPseudoButton = languageViewModel.getShowPseudoButton();
                    }
                    updateLiveDataRegistration(2, languageViewModelShowPseudoButton);


                    // read languageViewModel.showPseudoButton.getValue()
                    languageViewModelShowPseudoButtonGetValue = languageViewModelShowPseudoButton != null ? languageViewModelShowPseudoButton.getValue() : null;


                    // read androidx.databinding.ViewDataBinding.safeUnbox(languageViewModel.showPseudoButton.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxLanguageViewModelShowPseudoButtonGetValue = androidx.databinding.ViewDataBinding.safeUnbox(languageViewModelShowPseudoButtonGetValue);
                // The 0x20 and 0x10 bits are ORed into the local copy of the flags only.
                if((dirtyFlags & 0xdL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxLanguageViewModelShowPseudoButtonGetValue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(languageViewModel.showPseudoButton.getValue()) ? View.VISIBLE : View.GONE
                    languageViewModelShowPseudoButtonViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxLanguageViewModelShowPseudoButtonGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.languagePseudoButton.setVisibility(languageViewModelShowPseudoButtonViewVISIBLEViewGONE);
        }
        // Example: if languageSelected holds the Spanish button's id while the English button is
        // checked, the two ids differ and check moves the selection to Spanish.
        if ((dirtyFlags & 0xbL) != 0) {
            // only check the button when the selection actually differs
            if (androidxDatabindingViewDataBindingSafeUnboxLanguageViewModelLanguageSelectedGetValue != this.languageRadioGroup.getCheckedRadioButtonId()) {
                this.languageRadioGroup.check(androidxDatabindingViewDataBindingSafeUnboxLanguageViewModelLanguageSelectedGetValue);
            }
        }
        // The listener is set after the check above. On the first pass, that check therefore
        // happens before this binding has attached any listener to the group; on later passes, the
        // listener attached earlier is still in place during the check.
        if ((dirtyFlags & 0x9L) != 0) {

            this.languageRadioGroup.setOnCheckedChangeListener(languageViewModelOnLanguageChangedAndroidWidgetRadioGroupOnCheckedChangeListener);
        }
    }
    /**
     * Turns RadioGroup selection changes into calls on the view model it holds.
     */
    public static class OnCheckedChangeListenerImpl implements android.widget.RadioGroup.OnCheckedChangeListener{
        private com.valsaro.visualvoicemail.viewmodel.LanguageViewModel value;
        public OnCheckedChangeListenerImpl setValue(com.valsaro.visualvoicemail.viewmodel.LanguageViewModel value) {
            this.value = value;
            // Returns null for a null view model, so the caller clears the group's listener
            // instead of attaching one with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.RadioGroup group, int checkedId) {
            // value is not null whenever executeBindings has attached this listener, because it
            // calls setValue only with a non-null view model.
            this.value.onLanguageChanged(group, checkedId);
        }
    }
}
