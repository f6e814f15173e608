/*
 * Binds one variant of the upgrade dialog layout to an AccountViewModel and writes two texts: the
 * goPremium text from the accountUpgradeAction LiveData, and the trialAdImage text from the
 * accountUpgradeTitle string formatted with the servicePricing value. Setting the model, or a
 * change in either LiveData, sets a bit in mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears those bits and refreshes only the views whose inputs changed. The constructor
 * finds the views once through mapBindings and forces a full first pass with invalidateAll. Every
 * read and write of mDirtyFlags holds the binding's monitor, so flag updates and the snapshot in
 * executeBindings never interleave.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valsaro.visualvoicemail.R;

public class FragmentTrialExpiredBuyPremDialogBindingImpl extends FragmentTrialExpiredBuyPremDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the array that mapBindings returns. Slots 0 to 2 are absent
     * because those views carry binding expressions and are found by their binding tags.
     * cancelButton takes slot 13, the last of 14.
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
        sViewsWithIds.put(R.id.cancelButton, 13);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentTrialExpiredBuyPremDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count, indices 0 through 13: the root, two bound views and eleven views
        // mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentTrialExpiredBuyPremDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of LiveData observer slots, which onFieldChange receives as localFieldId
        // 0 and 1. No view in this layout fills the buttonLayout slot, so null is passed there and
        // the inherited buttonLayout field is null in this variant.
        super(bindingComponent, root, 2
            , null
            , (android.widget.Button) bindings[13]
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
        // The tags on the root and the two bound views were only used to locate them, so they are
        // cleared once the references are held. setRootTag then attaches this binding to root so
        // that later lookups on that view find it.
        this.goPremium.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.trialAdImage.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so both texts are set even before either LiveData emits.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 alone passes both the 0xd and 0xe masks in
                // executeBindings, so every bound view is refreshed, and any bits set earlier are
                // covered by that.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change until the executeBindings pass that zeroes the flags.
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
            // Bit 0x4 is in both masks, so a new model makes the next pass re-read both LiveData
            // and move both observers onto them.
            mDirtyFlags |= 0x4L;
        }
        // Id 1 is accountViewModel, the same id that setVariable handles.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 for
        // accountUpgradeAction, 1 for servicePricing. Returning true makes the base class schedule
        // a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeAccountViewModelAccountUpgradeAction((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeAccountViewModelServicePricing((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAccountViewModelAccountUpgradeAction(androidx.lifecycle.LiveData<java.lang.Integer> AccountViewModelAccountUpgradeAction, int fieldId) {
        // A LiveData change arrives with fieldId 0. Any other id sets no bit and causes no rebind.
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
            // Copying and zeroing under the lock means a change that lands while the views update
            // sets fresh bits and gets its own later pass instead of being lost.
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

        // 0xf covers all four bits. With none set nothing is read, and both writes below are
        // skipped too.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is the upgradeAction, model and full-refresh bits. Example: a servicePricing
            // change leaves flags at 0x2, and 0x2 & 0xd = 0, so this block and the goPremium write
            // are skipped while the 0xe block still runs.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (accountViewModel != null) {
                        // read AccountViewModel.accountUpgradeAction
                        accountViewModelAccountUpgradeAction = accountViewModel.getAccountUpgradeAction();
                    }
                    // Moves observer slot 0 to the current LiveData and drops the previous one.
                    // With a null model the slot is unregistered.
                    updateLiveDataRegistration(0, accountViewModelAccountUpgradeAction);


                    // A null LiveData and a null value both end up as 0 after safeUnbox below.
                    if (accountViewModelAccountUpgradeAction != null) {
                        // read AccountViewModel.accountUpgradeAction.getValue()
                        androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountUpgradeActionGetValue1 = accountViewModelAccountUpgradeAction.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(AccountViewModel.accountUpgradeAction.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountUpgradeActionGetValue = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountUpgradeActionGetValue1);
            }
            // 0xe is the servicePricing, model and full-refresh bits.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (accountViewModel1 != null) {
                        // read AccountViewModel.servicePricing
                        accountViewModelServicePricing = accountViewModel1.getServicePricing();
                    }
                    // Same re-registration for slot 1. It must run before the value is read so
                    // that later emissions from this LiveData are observed.
                    updateLiveDataRegistration(1, accountViewModelServicePricing);


                    // With a null model, LiveData or value, the format argument stays null and is
                    // passed to String.format as null.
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

            // setText(int) treats the number as a string resource id, not as text to display.
            this.goPremium.setText(androidxDatabindingViewDataBindingSafeUnboxAccountViewModelAccountUpgradeActionGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // TextViewBindingAdapter.setText leaves the view untouched when the new text equals
            // what it already shows.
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
