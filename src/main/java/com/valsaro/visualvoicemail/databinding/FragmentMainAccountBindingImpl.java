/*
 * Keeps the account screen's views in step with an AccountViewModel by observing twelve of its
 * LiveData values and copying them into text, visibility and a content description. One long,
 * mDirtyFlags, records what changed. Bits 0 to 11 stand for the observed LiveData in local field
 * id order, bit 12 (0x1000) for a newly set view model, and bit 13 (0x2000) for a full refresh.
 * onFieldChange and setAccountViewModel set bits; executeBindings takes and clears the whole set
 * under the lock, re-reads only the values whose mask matches, re-registers their observers and
 * then writes the views. Every mask is a value's own bit plus 0x3000, so a new model or
 * invalidateAll refreshes every view.
 */
package com.valsaro.visualvoicemail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.valsaro.visualvoicemail.R;

public class FragmentMainAccountBindingImpl extends FragmentMainAccountBinding  {

    /**
     * This layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that have no binding expression to slots 13 to 20 of the bindings
     * array; slots 0 to 12 hold the tagged views that executeBindings writes to.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.accountHeaderLayout, 13);
        sViewsWithIds.put(R.id.messagesInternetError, 14);
        sViewsWithIds.put(R.id.vmAccountContentLayout, 15);
        sViewsWithIds.put(R.id.accountTypeGroup, 16);
        sViewsWithIds.put(R.id.accountTypeTitle, 17);
        sViewsWithIds.put(R.id.accountTopView, 18);
        sViewsWithIds.put(R.id.accountBarrier, 19);
        sViewsWithIds.put(R.id.upgradeButtonBarrier, 20);
    }

    /**
     * Collects the root's views into a 21-slot array, slots 0 to 20, and hands it to the private
     * constructor.
     */
    public FragmentMainAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentMainAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 12 as the local field count, one per observed LiveData, and each view cast from
        // its slot; slot numbers must match the mapping, e.g. slot 0 is the root accountLayout and
        // slot 13 the header toolbar.
        super(bindingComponent, root, 12
            , (androidx.constraintlayout.widget.Barrier) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[10]
            , (com.valsaro.visualvoicemail.view.ui.custom.AppBarToolbar) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.Button) bindings[9]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.Button) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[14]
            , null
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.Barrier) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            );
        // Clears the tags that marked these views for mapping; once the array is filled, the views
        // are reached through the fields instead.
        this.accountBasicText.setTag(null);
        this.accountDowngradeButton.setTag(null);
        this.accountEndTrialButton.setTag(null);
        this.accountLayout.setTag(null);
        this.accountLearnMoreButton.setTag(null);
        this.accountProgressBar.setTag(null);
        this.accountStartTrialButton.setTag(null);
        this.accountText.setTag(null);
        this.accountTrialText.setTag(null);
        this.accountTypeText.setTag(null);
        this.accountUpgradeButton.setTag(null);
        this.daysLeftLayout.setTag(null);
        this.trialDays.setTag(null);
        // Links this binding to the root view; invalidateAll then marks everything dirty so that
        // the first pass writes every view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the whole flag set with bit 13 alone; because every mask in executeBindings
     * includes 0x2000, the next pass re-reads all twelve values and writes every bound view.
     */
    @Override
    public void invalidateAll() {
        // The flags are only read or written while holding this object's lock, so a change
        // recorded from another call cannot be half-applied.
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        // The flag is stored before the rebind is requested, so the pass that follows is sure to
        // see it.
        requestRebind();
    }

    /**
     * True from the moment any change is recorded until executeBindings takes the flags and zeroes
     * them.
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

    /**
     * Variable id 1 is the only one this layout accepts, the same id that setAccountViewModel
     * reports; any other id returns false without touching the binding.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            // The cast throws ClassCastException if an object of another type is passed with id 1.
            setAccountViewModel((com.valsaro.visualvoicemail.viewmodel.AccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccountViewModel(@Nullable com.valsaro.visualvoicemail.viewmodel.AccountViewModel AccountViewModel) {
        this.mAccountViewModel = AccountViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        // Reports property 1 to observers of this binding, then asks for a rebind so the new
        // model's values reach the views.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Routes a change from observed slot localFieldId, as registered through
     * updateLiveDataRegistration, to a handler that sets bit 1 << localFieldId; e.g. slot 7,
     * daysLeft, sets 0x80. An unknown slot returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAccountViewModelAccountBasicText((LiveData)object, fieldId);
            case 1 :
                return onChangeAccountViewModelAccountLearnMoreButton((LiveData)object, fieldId);
            case 2 :
                return onChangeAccountViewModelAccountText1((LiveData)object, fieldId);
            case 3 :
                return onChangeAccountViewModelAccountStartTrialButton((LiveData)object, fieldId);
            case 4 :
                return onChangeAccountViewModelServicePricing((LiveData)object, fieldId);
            case 5 :
                return onChangeAccountViewModelAccountEndTrialButton((LiveData)object, fieldId);
            case 6 :
                return onChangeAccountViewModelAccountUpgradeButton((LiveData)object, fieldId);
            case 7 :
                return onChangeAccountViewModelDaysLeft((LiveData)object, fieldId);
            case 8 :
                return onChangeAccountViewModelAccountText2((LiveData)object, fieldId);
            case 9 :
                return onChangeAccountViewModelAccountTypeText((LiveData)object, fieldId);
            case 10 :
                return onChangeAccountViewModelAccountDowngradeButton((LiveData)object, fieldId);
            case 11 :
                return onChangeAccountViewModelIsLoadingProgressBar((MutableLiveData)object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the LiveData's value as a whole changed; only then is the bit set and true
     * returned, so the change leads to a rebind.
     */
    private boolean onChangeAccountViewModelAccountBasicText(LiveData AccountViewModelAccountBasicText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountViewModelAccountLearnMoreButton(LiveData AccountViewModelAccountLearnMoreButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountViewModelAccountText1(LiveData AccountViewModelAccountText1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountViewModelAccountStartTrialButton(LiveData AccountViewModelAccountStartTrialButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 only re-formats accountBasicText's text; that view's visibility is tied to slot 0
     * instead.
     */
    private boolean onChangeAccountViewModelServicePricing(LiveData AccountViewModelServicePricing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountViewModelAccountEndTrialButton(LiveData AccountViewModelAccountEndTrialButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountViewModelAccountUpgradeButton(LiveData AccountViewModelAccountUpgradeButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 re-runs the combined daysLeft/accountText2 group; of the view writes, it triggers
     * only the trialDays text and the content description.
     */
    private boolean onChangeAccountViewModelDaysLeft(LiveData AccountViewModelDaysLeft, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 drives accountTrialText's text and daysLeftLayout's visibility, and with 0x80 also
     * the content description.
     */
    private boolean onChangeAccountViewModelAccountText2(LiveData AccountViewModelAccountText2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountViewModelAccountTypeText(LiveData AccountViewModelAccountTypeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountViewModelAccountDowngradeButton(LiveData AccountViewModelAccountDowngradeButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 follows the same pattern with bit 0x800; the parameter is a MutableLiveData,
     * matching the cast in onFieldChange.
     */
    private boolean onChangeAccountViewModelIsLoadingProgressBar(MutableLiveData AccountViewModelIsLoadingProgressBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: each dirty group is first read from the view model into locals, then
     * only the views whose mask matches are written, so views are not touched while values are
     * still being read.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock; a change recorded after this point sets bits
        // in mDirtyFlags again and is picked up by a later pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Visibility locals hold 0 for View.VISIBLE and 8 for View.GONE, the values passed to
        // setVisibility below.
        int accountViewModelAccountStartTrialButtonViewVISIBLEViewGONE = 0;
        int accountViewModelAccountEndTrialButtonViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountTypeTextValue = 0;
        int accountViewModelAccountUpgradeButtonViewVISIBLEViewGONE = 0;
        int isLoadingProgressBarViewVISIBLEViewGONE = 0;
        LiveData accountViewModelDaysLeft = null;
        java.lang.String accountBasicTextResourcesGetStringRstringAccountBasicTitleAccountViewModelServicePricingValue = null;
        int accountViewModelAccountBasicTextViewVISIBLEViewGONE = 0;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxAccountViewModelDaysLeftValueStringValueOfX = null;
        int androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountText1Value = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountText1ValueX = false;
        LiveData accountViewModelIsLoadingProgressBar = null;
        LiveData accountViewModelAccountBasicText = null;
        java.lang.String androidxDatabindingViewDataBindingGetRootGetContextGetStringAndroidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountText2ValueX = null;
        java.lang.String daysLeftLayoutContentDescription = null;
        LiveData accountViewModelAccountText2 = null;
        int accountViewModelAccountText1ViewVISIBLEViewGONE = 0;
        int accountViewModelAccountText2ViewVISIBLEViewGONE = 0;
        LiveData accountViewModelAccountUpgradeButton = null;
        LiveData accountViewModelAccountTypeText = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxAccountViewModelIsLoadingProgressBarValue = false;
        LiveData accountViewModelAccountText1 = null;
        LiveData accountViewModelAccountDowngradeButton = null;
        LiveData accountViewModelAccountLearnMoreButton = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountUpgradeButtonValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountLearnMoreButtonValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountStartTrialButtonValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountEndTrialButtonValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountDowngradeButtonValue = false;
        int accountViewModelAccountDowngradeButtonViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountBasicTextValue = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountBasicTextValueX = false;
        int androidxDatabindingViewDataBindingSafeUnboxAccountViewModelDaysLeftValue = 0;
        int androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountText2ValueX = 0;
        int accountViewModelAccountLearnMoreButtonViewVISIBLEViewGONE = 0;
        // Read once into a local so every group in this pass works with the same model reference.
        com.valsaro.visualvoicemail.viewmodel.AccountViewModel accountViewModel = mAccountViewModel;
        java.lang.Boolean accountViewModelAccountUpgradeButtonValue = null;
        LiveData accountViewModelAccountStartTrialButton = null;
        LiveData accountViewModelServicePricing = null;
        java.lang.String accountViewModelServicePricingValue = null;
        java.lang.Integer accountViewModelAccountBasicTextValue = null;
        java.lang.Boolean accountViewModelAccountLearnMoreButtonValue = null;
        java.lang.Boolean accountViewModelAccountStartTrialButtonValue = null;
        java.lang.Boolean accountViewModelAccountDowngradeButtonValue = null;
        java.lang.Boolean accountViewModelAccountEndTrialButtonValue = null;
        java.lang.Boolean accountViewModelIsLoadingProgressBarValue = null;
        java.lang.Integer accountViewModelDaysLeftValue = null;
        LiveData accountViewModelAccountEndTrialButton = null;
        java.lang.Integer accountViewModelAccountText1Value = null;
        java.lang.Integer accountViewModelAccountText2Value = null;
        java.lang.Integer accountViewModelAccountTypeTextValue = null;

        // 0x3fff covers bits 0 to 13; when none is set, no value is read and only the guarded
        // writes below are checked.
        if ((dirtyFlags & 0x3fffL) != 0) {
            // Mask 0x3001 is accountBasicText's own bit 0 plus the model and refresh bits.
            if ((dirtyFlags & 0x3001L) != 0) {
                    if (accountViewModel != null) {
                        // read AccountViewModel.accountBasicText
                        accountViewModelAccountBasicText = accountViewModel.getAccountBasicText();
                    }
                    // Registers slot 0 on the current LiveData so that its changes come back
                    // through onFieldChange; with no model the argument is null and any earlier
                    // observer for the slot is dropped.
                    updateLiveDataRegistration(0, accountViewModelAccountBasicText);
                    // A missing LiveData or null value unboxes to 0, which differs from the
                    // blankText resource id, so the text stays VISIBLE; only a value equal to
                    // R.string.blankText gives 8, GONE.
                    if (accountViewModelAccountBasicText != null) {
                        // read AccountViewModel.accountBasicText.getValue()
                        accountViewModelAccountBasicTextValue = (java.lang.Integer) accountViewModelAccountBasicText.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(AccountViewModel.accountBasicText.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountBasicTextValue = ViewDataBinding.safeUnbox(accountViewModelAccountBasicTextValue);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(AccountViewModel.accountBasicText.getValue()) != R.string.blankText
                    androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountBasicTextValueX = (androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountBasicTextValue) != (com.valsaro.visualvoicemail.R.string.blankText);
                    // Records the chosen branch in the local copy, bit 0x200000 or 0x100000;
                    // mDirtyFlags is not changed.
                    if((dirtyFlags & 0x3001L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountBasicTextValueX) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(AccountViewModel.accountBasicText.getValue()) != R.string.blankText ? View.VISIBLE : View.GONE
                    accountViewModelAccountBasicTextViewVISIBLEViewGONE = (androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountBasicTextValueX) ? (0x0) : (0x8);
            }
            // Boolean values such as accountLearnMoreButton mean VISIBLE only when true; false, a
            // null value or no model all unbox to false and give GONE.
            if ((dirtyFlags & 0x3002L) != 0) {
                    if (accountViewModel != null) {
                        // read AccountViewModel.accountLearnMoreButton
                        accountViewModelAccountLearnMoreButton = accountViewModel.getAccountLearnMoreButton();
                    }
                    // Slot 1 follows the same registration rule as slot 0.
                    updateLiveDataRegistration(1, accountViewModelAccountLearnMoreButton);
                    if (accountViewModelAccountLearnMoreButton != null) {
                        // read AccountViewModel.accountLearnMoreButton.getValue()
                        accountViewModelAccountLearnMoreButtonValue = (java.lang.Boolean) accountViewModelAccountLearnMoreButton.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(AccountViewModel.accountLearnMoreButton.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountLearnMoreButtonValue = ViewDataBinding.safeUnbox(accountViewModelAccountLearnMoreButtonValue);
                    if((dirtyFlags & 0x3002L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountLearnMoreButtonValue) {
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000L;
                        }
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(AccountViewModel.accountLearnMoreButton.getValue()) ? View.VISIBLE : View.GONE
                    accountViewModelAccountLearnMoreButtonViewVISIBLEViewGONE = (androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountLearnMoreButtonValue) ? (0x0) : (0x8);
            }
            // accountText1 holds a string resource id that is both set as accountText's text and
            // compared with blankText to decide visibility.
            if ((dirtyFlags & 0x3004L) != 0) {
                    if (accountViewModel != null) {
                        // read AccountViewModel.accountText1
                        accountViewModelAccountText1 = accountViewModel.getAccountText1();
                    }
                    updateLiveDataRegistration(2, accountViewModelAccountText1);
                    if (accountViewModelAccountText1 != null) {
                        // read AccountViewModel.accountText1.getValue()
                        accountViewModelAccountText1Value = (java.lang.Integer) accountViewModelAccountText1.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(AccountViewModel.accountText1.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountText1Value = ViewDataBinding.safeUnbox(accountViewModelAccountText1Value);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(AccountViewModel.accountText1.getValue()) != R.string.blankText
                    androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountText1ValueX = (androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountText1Value) != (com.valsaro.visualvoicemail.R.string.blankText);
                    if((dirtyFlags & 0x3004L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountText1ValueX) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(AccountViewModel.accountText1.getValue()) != R.string.blankText ? View.VISIBLE : View.GONE
                    accountViewModelAccountText1ViewVISIBLEViewGONE = (androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountText1ValueX) ? (0x0) : (0x8);
            }
            // Start-trial button, slot 3: VISIBLE only when its Boolean value is true.
            if ((dirtyFlags & 0x3008L) != 0) {
                    if (accountViewModel != null) {
                        // read AccountViewModel.accountStartTrialButton
                        accountViewModelAccountStartTrialButton = accountViewModel.getAccountStartTrialButton();
                    }
                    updateLiveDataRegistration(3, accountViewModelAccountStartTrialButton);
                    if (accountViewModelAccountStartTrialButton != null) {
                        // read AccountViewModel.accountStartTrialButton.getValue()
                        accountViewModelAccountStartTrialButtonValue = (java.lang.Boolean) accountViewModelAccountStartTrialButton.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(AccountViewModel.accountStartTrialButton.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountStartTrialButtonValue = ViewDataBinding.safeUnbox(accountViewModelAccountStartTrialButtonValue);
                    if((dirtyFlags & 0x3008L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountStartTrialButtonValue) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(AccountViewModel.accountStartTrialButton.getValue()) ? View.VISIBLE : View.GONE
                    accountViewModelAccountStartTrialButtonViewVISIBLEViewGONE = (androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountStartTrialButtonValue) ? (0x0) : (0x8);
            }
            // servicePricing only supplies text: the accountBasicTitle resource is used as a
            // format pattern with the pricing string as its argument.
            if ((dirtyFlags & 0x3010L) != 0) {
                    if (accountViewModel != null) {
                        // read AccountViewModel.servicePricing
                        accountViewModelServicePricing = accountViewModel.getServicePricing();
                    }
                    // Slot 4 is registered even though it feeds only text, so a new pricing value
                    // still re-formats the title.
                    updateLiveDataRegistration(4, accountViewModelServicePricing);
                    if (accountViewModelServicePricing != null) {
                        // read AccountViewModel.servicePricing.getValue()
                        accountViewModelServicePricingValue = (java.lang.String) accountViewModelServicePricing.getValue();
                    }

                        // read String.format(accountBasicText.getResources().getString(R.string.accountBasicTitle), AccountViewModel.servicePricing.getValue())
                        accountBasicTextResourcesGetStringRstringAccountBasicTitleAccountViewModelServicePricingValue = java.lang.String.format(this.accountBasicText.getResources().getString(R.string.accountBasicTitle), accountViewModelServicePricingValue);
            }
            // End-trial button, slot 5, with the same Boolean visibility rule.
            if ((dirtyFlags & 0x3020L) != 0) {
                    if (accountViewModel != null) {
                        // read AccountViewModel.accountEndTrialButton
                        accountViewModelAccountEndTrialButton = accountViewModel.getAccountEndTrialButton();
                    }
                    updateLiveDataRegistration(5, accountViewModelAccountEndTrialButton);
                    if (accountViewModelAccountEndTrialButton != null) {
                        // read AccountViewModel.accountEndTrialButton.getValue()
                        accountViewModelAccountEndTrialButtonValue = (java.lang.Boolean) accountViewModelAccountEndTrialButton.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(AccountViewModel.accountEndTrialButton.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountEndTrialButtonValue = ViewDataBinding.safeUnbox(accountViewModelAccountEndTrialButtonValue);
                    if((dirtyFlags & 0x3020L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountEndTrialButtonValue) {
                                dirtyFlags |= 0x80000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000000L;
                        }
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(AccountViewModel.accountEndTrialButton.getValue()) ? View.VISIBLE : View.GONE
                    accountViewModelAccountEndTrialButtonViewVISIBLEViewGONE = (androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountEndTrialButtonValue) ? (0x0) : (0x8);
            }
            // Upgrade button, slot 6, with the same Boolean visibility rule.
            if ((dirtyFlags & 0x3040L) != 0) {
                    if (accountViewModel != null) {
                        // read AccountViewModel.accountUpgradeButton
                        accountViewModelAccountUpgradeButton = accountViewModel.getAccountUpgradeButton();
                    }
                    updateLiveDataRegistration(6, accountViewModelAccountUpgradeButton);
                    if (accountViewModelAccountUpgradeButton != null) {
                        // read AccountViewModel.accountUpgradeButton.getValue()
                        accountViewModelAccountUpgradeButtonValue = (java.lang.Boolean) accountViewModelAccountUpgradeButton.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(AccountViewModel.accountUpgradeButton.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountUpgradeButtonValue = ViewDataBinding.safeUnbox(accountViewModelAccountUpgradeButtonValue);
                    if((dirtyFlags & 0x3040L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountUpgradeButtonValue) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(AccountViewModel.accountUpgradeButton.getValue()) ? View.VISIBLE : View.GONE
                    accountViewModelAccountUpgradeButtonViewVISIBLEViewGONE = (androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountUpgradeButtonValue) ? (0x0) : (0x8);
            }
            // daysLeft and accountText2 are read together because the content description needs
            // both; either bit, 0x80 or 0x100, re-reads both values.
            if ((dirtyFlags & 0x3180L) != 0) {
                    if (accountViewModel != null) {
                        // read AccountViewModel.daysLeft
                        accountViewModelDaysLeft = accountViewModel.getDaysLeft();
                        // read AccountViewModel.accountText2
                        accountViewModelAccountText2 = accountViewModel.getAccountText2();
                    }
                    // Both slots are re-registered on each run of this group, so each keeps its
                    // observer even when only the other one changed.
                    updateLiveDataRegistration(7, accountViewModelDaysLeft);
                    updateLiveDataRegistration(8, accountViewModelAccountText2);
                    if (accountViewModelDaysLeft != null) {
                        // read AccountViewModel.daysLeft.getValue()
                        accountViewModelDaysLeftValue = (java.lang.Integer) accountViewModelDaysLeft.getValue();
                    }
                    // A null accountText2 value unboxes to 0, and that 0 is what getString
                    // receives below.
                    if (accountViewModelAccountText2 != null) {
                        // read AccountViewModel.accountText2.getValue()
                        accountViewModelAccountText2Value = (java.lang.Integer) accountViewModelAccountText2.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(AccountViewModel.daysLeft.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxAccountViewModelDaysLeftValue = ViewDataBinding.safeUnbox(accountViewModelDaysLeftValue);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(AccountViewModel.accountText2.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountText2ValueX = ViewDataBinding.safeUnbox(accountViewModelAccountText2Value);
                    // read String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(AccountViewModel.daysLeft.getValue()))
                    androidxDatabindingViewDataBindingSafeUnboxAccountViewModelDaysLeftValueStringValueOfX = java.lang.String.valueOf(androidxDatabindingViewDataBindingSafeUnboxAccountViewModelDaysLeftValue);
                        // read getRoot().getContext().getString(androidx.databinding.ViewDataBinding.safeUnbox(AccountViewModel.accountText2.getValue()))
                        androidxDatabindingViewDataBindingGetRootGetContextGetStringAndroidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountText2ValueX = getRoot().getContext().getString(androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountText2ValueX);
                    // days left and the accountText2 string joined for the content description
                    daysLeftLayoutContentDescription = androidxDatabindingViewDataBindingSafeUnboxAccountViewModelDaysLeftValueStringValueOfX + androidxDatabindingViewDataBindingGetRootGetContextGetStringAndroidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountText2ValueX;
                    // daysLeftLayout's visibility is computed only when accountText2's bit, the
                    // model bit or the refresh bit is set; with 0x80 alone the visibility write
                    // below is skipped as well.
                    if((dirtyFlags & 0x3100L) != 0) {
                        if((androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountText2ValueX) != (com.valsaro.visualvoicemail.R.string.blankText)) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                        // read androidx.databinding.ViewDataBinding.safeUnbox(AccountViewModel.accountText2.getValue()) != R.string.blankText ? View.VISIBLE : View.GONE
                        accountViewModelAccountText2ViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountText2ValueX) != (com.valsaro.visualvoicemail.R.string.blankText)) ? (0x0) : (0x8);
                    }
            }
            // accountTypeText has no visibility rule; its unboxed resource id is only set as the
            // text.
            if ((dirtyFlags & 0x3200L) != 0) {
                    if (accountViewModel != null) {
                        // read AccountViewModel.accountTypeText
                        accountViewModelAccountTypeText = accountViewModel.getAccountTypeText();
                    }
                    updateLiveDataRegistration(9, accountViewModelAccountTypeText);
                    if (accountViewModelAccountTypeText != null) {
                        // read AccountViewModel.accountTypeText.getValue()
                        accountViewModelAccountTypeTextValue = (java.lang.Integer) accountViewModelAccountTypeText.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(AccountViewModel.accountTypeText.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountTypeTextValue = ViewDataBinding.safeUnbox(accountViewModelAccountTypeTextValue);
            }
            // Downgrade button, slot 10, with the same Boolean visibility rule.
            if ((dirtyFlags & 0x3400L) != 0) {
                    if (accountViewModel != null) {
                        // read AccountViewModel.accountDowngradeButton
                        accountViewModelAccountDowngradeButton = accountViewModel.getAccountDowngradeButton();
                    }
                    updateLiveDataRegistration(10, accountViewModelAccountDowngradeButton);
                    if (accountViewModelAccountDowngradeButton != null) {
                        // read AccountViewModel.accountDowngradeButton.getValue()
                        accountViewModelAccountDowngradeButtonValue = (java.lang.Boolean) accountViewModelAccountDowngradeButton.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(AccountViewModel.accountDowngradeButton.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountDowngradeButtonValue = ViewDataBinding.safeUnbox(accountViewModelAccountDowngradeButtonValue);
                    if((dirtyFlags & 0x3400L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountDowngradeButtonValue) {
                                dirtyFlags |= 0x8000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000L;
                        }
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(AccountViewModel.accountDowngradeButton.getValue()) ? View.VISIBLE : View.GONE
                    accountViewModelAccountDowngradeButtonViewVISIBLEViewGONE = (androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountDowngradeButtonValue) ? (0x0) : (0x8);
            }
            // isLoadingProgressBar controls the accountProgressBar frame: VISIBLE while true, GONE
            // otherwise, including before a model is set.
            if ((dirtyFlags & 0x3800L) != 0) {
                    if (accountViewModel != null) {
                        // read AccountViewModel.isLoadingProgressBar
                        accountViewModelIsLoadingProgressBar = accountViewModel.isLoadingProgressBar();
                    }
                    // Slot 11 is the last observed value; its index matches the local field count
                    // of 12 passed to the superclass.
                    updateLiveDataRegistration(11, accountViewModelIsLoadingProgressBar);
                    if (accountViewModelIsLoadingProgressBar != null) {
                        // read AccountViewModel.isLoadingProgressBar.getValue()
                        accountViewModelIsLoadingProgressBarValue = (java.lang.Boolean) accountViewModelIsLoadingProgressBar.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(AccountViewModel.isLoadingProgressBar.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxAccountViewModelIsLoadingProgressBarValue = ViewDataBinding.safeUnbox(accountViewModelIsLoadingProgressBarValue);
                    if((dirtyFlags & 0x3800L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxAccountViewModelIsLoadingProgressBarValue) {
                                dirtyFlags |= 0x20000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000000L;
                        }
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(AccountViewModel.isLoadingProgressBar.getValue()) ? View.VISIBLE : View.GONE
                    isLoadingProgressBarViewVISIBLEViewGONE = (androidxDatabindingViewDataBindingSafeUnboxAccountViewModelIsLoadingProgressBarValue) ? (0x0) : (0x8);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3010L) != 0) {

            // Writes the formatted pricing title through the adapter, which compares it with the
            // current text before setting it.
            TextViewBindingAdapter.setText(this.accountBasicText, accountBasicTextResourcesGetStringRstringAccountBasicTitleAccountViewModelServicePricingValue);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            // Visibility comes from slot 0's resource id, not from the pricing value that supplied
            // the text.
            this.accountBasicText.setVisibility(accountViewModelAccountBasicTextViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3400L) != 0) {

            this.accountDowngradeButton.setVisibility(accountViewModelAccountDowngradeButtonViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            this.accountEndTrialButton.setVisibility(accountViewModelAccountEndTrialButtonViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            this.accountLearnMoreButton.setVisibility(accountViewModelAccountLearnMoreButtonViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3800L) != 0) {

            // Shows or hides the loading frame according to slot 11.
            this.accountProgressBar.setVisibility(isLoadingProgressBarViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            this.accountStartTrialButton.setVisibility(accountViewModelAccountStartTrialButtonViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            // setText with an int treats the value as a string resource id, so accountText1 must
            // hold a resource id, not a number to display.
            this.accountText.setText(androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountText1Value);
            this.accountText.setVisibility(accountViewModelAccountText1ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            // accountTrialText shows the accountText2 string, and daysLeftLayout is shown or
            // hidden under the same mask.
            TextViewBindingAdapter.setText(this.accountTrialText, androidxDatabindingViewDataBindingGetRootGetContextGetStringAndroidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountText2ValueX);
            this.daysLeftLayout.setVisibility(accountViewModelAccountText2ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            // As with accountText, the int is used as a string resource id.
            this.accountTypeText.setText(androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountTypeTextValue);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            this.accountUpgradeButton.setVisibility(accountViewModelAccountUpgradeButtonViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3180L) != 0) {

            // View content descriptions exist from API level 4 onward, so the write is guarded by
            // the SDK level that getBuildSdkInt reports.
            if (getBuildSdkInt() >= 4) {
                // Joins the day count and the accountText2 string with no separator, e.g. daysLeft
                // 5 gives "5" directly followed by that string.
                this.daysLeftLayout.setContentDescription(daysLeftLayoutContentDescription);
            }
        }
        // trialDays depends only on daysLeft (0x80 plus the model and refresh bits); a null value
        // unboxes to 0 and shows "0".
        if ((dirtyFlags & 0x3080L) != 0) {

            TextViewBindingAdapter.setText(this.trialDays, androidxDatabindingViewDataBindingSafeUnboxAccountViewModelDaysLeftValueStringValueOfX);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
