/*
 * Binds the landscape variant of the upgrade dialog layout to an AccountViewModel. It writes the
 * same two texts as the other variant: goPremium from accountUpgradeAction and trialAdImage from a
 * formatted accountUpgradeTitle. Unlike that variant, this layout has a buttonLayout view, so it
 * maps one more slot and the inherited buttonLayout field is non-null. Changes from
 * setAccountViewModel or from either observed LiveData set bits in mDirtyFlags. executeBindings
 * snapshots those bits under the binding's monitor and updates only the views the set bits reach.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valsaro.visualvoicemail.R;

public class FragmentTrialExpiredBuyPremDialogBindingLandImpl extends FragmentTrialExpiredBuyPremDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Layout id to slot index. buttonLayout at 13 pushes cancelButton to 14. Indices 0 to 2 are
     * the root, trialAdImage and goPremium, which have binding expressions and are found by tag
     * rather than by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.trialLayout, 3);
        sViewsWithIds.put(R.id.trialTitle, 4);
        sViewsWithIds.put(R.id.premiumFeaturesContent, 5);
        sViewsWithIds.put(R.id.trialText1, 6);
        sViewsWithIds.put(R.id.trialText11, 7);
        sViewsWithIds.put(R.id.trialText10, 8);
        sViewsWithIds.put(R.id.trialText4, 9);
        sViewsWithIds.put(R.id.trialText6, 10);
        sViewsWithIds.put(R.id.trialText7, 11);
        sViewsWithIds.put(R.id.trialText8, 12);
        sViewsWithIds.put(R.id.buttonLayout, 13);
        sViewsWithIds.put(R.id.cancelButton, 14);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentTrialExpiredBuyPremDialogBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots, indices 0 to 14, one more than the other variant because of buttonLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentTrialExpiredBuyPremDialogBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the superclass constructor. Passing bindings[13] as
        // buttonLayout depends on the id map above putting it in that slot. The 2 reserves
        // observer slots for the two LiveData.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[4]
            );
        // Clears the tags used to locate the three tagged views. setRootTag then ties this binding
        // to root so that later lookups on that view find it.
        this.goPremium.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.trialAdImage.setTag(null);
        setRootTag(root);
        // Forces an initial pass, so goPremium and trialAdImage get text from whatever the model
        // holds when the binding is created.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment of the full-refresh bit, which satisfies both update masks,
                // so one pass refreshes every bound view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed, including the initial value of all ones
            // before invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 1 is accountViewModel
        if (1 == variableId) {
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
            // The model bit makes the next pass re-fetch both LiveData from the new model, even
            // when the same model is set again.
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners of id 1 before the rebind is requested. The views themselves only
        // change in executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is accountUpgradeAction and slot 1 is servicePricing, the order used by
        // updateLiveDataRegistration below. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeAccountViewModelAccountUpgradeAction((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeAccountViewModelServicePricing((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAccountViewModelAccountUpgradeAction(androidx.lifecycle.LiveData<java.lang.Integer> AccountViewModelAccountUpgradeAction, int fieldId) {
        // Only fieldId 0, the whole-value change a LiveData reports, marks the flag and returns
        // true to get a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountViewModelServicePricing(androidx.lifecycle.LiveData<java.lang.String> AccountViewModelServicePricing, int fieldId) {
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
            // The snapshot drives the whole pass, and zeroing it here lets concurrent changes
            // queue a fresh pass instead of being merged into this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountUpgradeActionGetValue = 0;
        com.valsaro.visualvoicemail.viewmodel.AccountViewModel accountViewModel = mAccountViewModel;
        androidx.lifecycle.LiveData<java.lang.String> accountViewModelServicePricing = null;
        java.lang.Integer androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountUpgradeActionGetValue1 = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxAccountViewModelServicePricingGetValueInt1 = null;
        java.lang.String accountViewModelServicePricingGetValueInt3 = null;
        com.valsaro.visualvoicemail.viewmodel.AccountViewModel accountViewModel1 = mAccountViewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> accountViewModelAccountUpgradeAction = null;
        java.lang.String accountViewModelServicePricingGetValueInt2 = null;

        // Skipped entirely when no bit is set, so a pass with clean flags touches no view.
        if ((dirtyFlags & 0xfL) != 0) {


            // Runs for bits 0x1, 0x4 or 0x8. Example: after setAccountViewModel the flags are 0x4,
            // and both 0x4 & 0xd and 0x4 & 0xe are non-zero, so both blocks run.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (accountViewModel != null) {
                        // read AccountViewModel.accountUpgradeAction
                        accountViewModelAccountUpgradeAction = accountViewModel.getAccountUpgradeAction();
                    }
                    // Registration happens even with a null LiveData, which clears slot 0 so an
                    // old model's LiveData no longer triggers rebinds.
                    updateLiveDataRegistration(0, accountViewModelAccountUpgradeAction);


                    // If the LiveData or its value is null, safeUnbox below gives 0.
                    if (accountViewModelAccountUpgradeAction != null) {
                        // read AccountViewModel.accountUpgradeAction.getValue()
                        androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountUpgradeActionGetValue1 = accountViewModelAccountUpgradeAction.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(AccountViewModel.accountUpgradeAction.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountUpgradeActionGetValue = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountUpgradeActionGetValue1);
            }
            // Runs for bits 0x2, 0x4 or 0x8, so a change only to accountUpgradeAction, flags 0x1,
            // skips this formatting.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (accountViewModel1 != null) {
                        // read AccountViewModel.servicePricing
                        accountViewModelServicePricing = accountViewModel1.getServicePricing();
                    }
                    // Keeps slot 1 pointed at the current model's servicePricing and releases any
                    // earlier one.
                    updateLiveDataRegistration(1, accountViewModelServicePricing);


                    if (accountViewModelServicePricing != null) {
                        // read AccountViewModel.servicePricing.getValue()
                        accountViewModelServicePricingGetValueInt2 = accountViewModelServicePricing.getValue();
                    }


                    // read android.content.res.Resources.getString(@string/accountUpgradeTitle)
                    androidxDatabindingViewDataBindingSafeUnboxAccountViewModelServicePricingGetValueInt1 = trialAdImage.getResources().getString(R.string.accountUpgradeTitle);


                    // read String.format(android.content.res.Resources.getString(@string/accountUpgradeTitle), AccountViewModel.servicePricing.getValue())
                    accountViewModelServicePricingGetValueInt3 = String.format(androidxDatabindingViewDataBindingSafeUnboxAccountViewModelServicePricingGetValueInt1, accountViewModelServicePricingGetValueInt2);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The value is passed to the int overload of setText, which resolves it as a string
            // resource id.
            this.goPremium.setText(androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountUpgradeActionGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The adapter compares with the current text and skips the update when they are equal.
            TextViewBindingAdapter.setText(this.trialAdImage, accountViewModelServicePricingGetValueInt3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): accountViewModel.accountUpgradeAction
        flag 1 (0x2L): accountViewModel.servicePricing
        flag 2 (0x4L): accountViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
