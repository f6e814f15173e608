/*
 * Turns the AccountViewModel into text on two views of the standalone upgrade banner. The upgrade
 * button gets a string resource id from one LiveData, and the intro message gets a formatted
 * string built from a pricing LiveData. Setters and LiveData callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later reads and clears those bits and updates
 * just the views whose inputs changed. Every read and write of mDirtyFlags happens under the
 * instance lock, so a change arriving mid-pass sets bits for the next pass.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valsaro.visualvoicemail.R;

public class FragmentBannerUpgradeStandaloneBindingImpl extends FragmentBannerUpgradeStandaloneBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps view ids to slots in the bindings array. Slots 0 to 2 (root, introMessage,
        // goPremium) are not in this map; the constructor clears their tags after mapping.
        sViewsWithIds.put(R.id.trialLayout, 3);
        sViewsWithIds.put(R.id.intro_icon, 4);
        sViewsWithIds.put(R.id.premiumFeaturesContent, 5);
        sViewsWithIds.put(R.id.trialText1, 6);
        sViewsWithIds.put(R.id.trialText11, 7);
        sViewsWithIds.put(R.id.trialText9, 8);
        sViewsWithIds.put(R.id.cancelButton, 9);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentBannerUpgradeStandaloneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentBannerUpgradeStandaloneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of LiveData fields this binding observes: accountUpgradeAction as field
        // 0 and servicePricing as field 1.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.goPremium.setTag(null);
        this.introMessage.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Ties the root to this binding, then marks everything dirty so the first executeBindings
        // fills both views.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. Flag 3 alone is enough, because it lies in both the
                // 0xd and 0xe masks that executeBindings tests. This also replaces the all-ones
                // start value of mDirtyFlags.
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
        // 1 is the variable id of accountViewModel
        if (1 == variableId) {
            setAccountViewModel((com.valsaro.visualvoicemail.viewmodel.AccountViewModel) variable);
        }
        else {
            // Unknown ids leave state untouched and report false, so the caller can tell the
            // variable was not set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccountViewModel(@Nullable com.valsaro.visualvoicemail.viewmodel.AccountViewModel AccountViewModel) {
        // Flag 2 is in both masks, so a new view model refreshes both views and re-registers both
        // LiveData observers.
        this.mAccountViewModel = AccountViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration; returning true makes the
        // base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeAccountViewModelAccountUpgradeAction((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeAccountViewModelServicePricing((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAccountViewModelAccountUpgradeAction(androidx.lifecycle.LiveData<java.lang.Integer> AccountViewModelAccountUpgradeAction, int fieldId) {
        // 0 means the whole value changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountViewModelServicePricing(androidx.lifecycle.LiveData<java.lang.String> AccountViewModelServicePricing, int fieldId) {
        // 0 means the whole value changed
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
        synchronized(this) {
            // Snapshot and clear under the lock, so flags set while this pass runs are kept for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> accountViewModelAccountUpgradeAction = null;
        androidx.lifecycle.LiveData<java.lang.String> accountViewModelServicePricing = null;
        com.valsaro.visualvoicemail.viewmodel.AccountViewModel accountViewModel = mAccountViewModel;
        java.lang.Integer accountViewModelAccountUpgradeActionGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountUpgradeActionGetValue = 0;
        java.lang.String accountViewModelServicePricingGetValue = null;
        java.lang.String javaLangStringFormatIntroMessageResourcesGetStringAccountUpgradeStandaloneAccountViewModelServicePricingGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is flags 0, 2 and 3: the upgrade action, the view model, or invalidate all. For
            // example, a servicePricing change sets only 0x2, and 0x2 & 0xd is 0, so this branch
            // is skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                if (accountViewModel != null) {
                    // read accountViewModel.accountUpgradeAction
                    accountViewModelAccountUpgradeAction = accountViewModel.getAccountUpgradeAction();
                }
                // Moves the observer for slot 0 to the current LiveData, or drops it when the
                // model or its LiveData is null.
                updateLiveDataRegistration(0, accountViewModelAccountUpgradeAction);


                // A null model, LiveData or value ends as 0 after the safeUnbox below.
                if (accountViewModelAccountUpgradeAction != null) {
                    // read accountViewModel.accountUpgradeAction.getValue()
                    accountViewModelAccountUpgradeActionGetValue = accountViewModelAccountUpgradeAction.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(accountViewModel.accountUpgradeAction.getValue())
                androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountUpgradeActionGetValue = androidx.databinding.ViewDataBinding.safeUnbox(accountViewModelAccountUpgradeActionGetValue);
            }
                // 0xe is flags 1, 2 and 3; a new view model (0x4) passes both this test and the
                // 0xd test.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (accountViewModel != null) {
                            // read accountViewModel.servicePricing
                            accountViewModelServicePricing = accountViewModel.getServicePricing();
                        }
                        updateLiveDataRegistration(1, accountViewModelServicePricing);


                        // When the model or LiveData is null, the pricing value stays null and is
                        // still passed to String.format.
                        if (accountViewModelServicePricing != null) {
                            // read accountViewModel.servicePricing.getValue()
                            accountViewModelServicePricingGetValue = accountViewModelServicePricing.getValue();
                        }


                        // read java.lang.String.format(introMessage.resources.getString(R.string.accountUpgradeStandalone), accountViewModel.servicePricing.getValue())
                        javaLangStringFormatIntroMessageResourcesGetStringAccountUpgradeStandaloneAccountViewModelServicePricingGetValue = java.lang.String.format(introMessage.getResources().getString(R.string.accountUpgradeStandalone), accountViewModelServicePricingGetValue);
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Uses TextView.setText(int), so the unboxed value is read as a string resource id,
            // not shown as a number.
            this.goPremium.setText(androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountUpgradeActionGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Goes through the binding adapter, which skips the update when the new text equals
            // the current one.
            TextViewBindingAdapter.setText(this.introMessage, javaLangStringFormatIntroMessageResourcesGetStringAccountUpgradeStandaloneAccountViewModelServicePricingGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): accountViewModel.accountUpgradeAction
        flag 1 (0x2L): accountViewModel.servicePricing
        flag 2 (0x4L): accountViewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
