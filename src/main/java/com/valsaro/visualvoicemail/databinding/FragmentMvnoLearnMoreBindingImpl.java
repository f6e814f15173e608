/*
 * Concrete binding for the learn-more layout that keeps the intro message text in step with the
 * account view model's service pricing. Setting the view model, or a change in the observed
 * pricing LiveData, sets bits in mDirtyFlags and requests a rebind. executeBindings later takes
 * and clears those bits, re-registers the LiveData observer, and formats the accountUpgradeTitle
 * string with the current pricing value into introMessage. The dirty flags are read and written
 * under the instance lock.
 */
package com.valsaro.visualvoicemail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valsaro.visualvoicemail.R;

public class FragmentMvnoLearnMoreBindingImpl extends FragmentMvnoLearnMoreBinding  {

    /**
     * No included layouts, so mapBindings has nothing to resolve from includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array. Slots 0 and 1 (root and
        // introMessage) are absent here; those are the two views whose tags the constructor
        // clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.learn_more_layout, 2);
        sViewsWithIds.put(R.id.intro_icon, 3);
        sViewsWithIds.put(R.id.premiumFeaturesContent, 4);
        sViewsWithIds.put(R.id.trialText1, 5);
        sViewsWithIds.put(R.id.trialText9, 6);
        sViewsWithIds.put(R.id.npahIndicatorText, 7);
        sViewsWithIds.put(R.id.cancelButton, 8);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentMvnoLearnMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 9 slots, one for each index 0 through 8 used by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentMvnoLearnMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields, matching the single registration slot 0 used for
        // servicePricing. Each cast index must match the slot that view was given.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags on the two views taken from slots 0 and 1, now that the references are
        // held.
        this.introMessage.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag links this binding to its root view.
        setRootTag(root);
        // Marks the binding dirty and requests the first bind, so the text is set even if no view
        // model is ever supplied; in that case the format gets a null argument.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, replacing any pending bits with 0x4. That bit is
                // not in the flag mapping below, but it lies inside the 0x7 mask checked in
                // executeBindings, so it still forces a full pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any dirty bit is set, that is, between a change and the next
        // executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable ID 1 is accepted; any other ID returns false and leaves the binding untouched.
     * The value is cast unchecked, so an object of another type throws ClassCastException.
     */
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

    /**
     * Stores the model, marks bit 0x2, tells property listeners about variable 1, then schedules
     * executeBindings through requestRebind.
     */
    public void setAccountViewModel(@Nullable com.valsaro.visualvoicemail.viewmodel.AccountViewModel AccountViewModel) {
        this.mAccountViewModel = AccountViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * localFieldId 0 is the registration slot that executeBindings uses for servicePricing. Any
     * other slot reports no change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAccountViewModelServicePricing((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks bit 0x1 and returns true to ask for a rebind; other IDs return false.
     */
    private boolean onChangeAccountViewModelServicePricing(androidx.lifecycle.LiveData<java.lang.String> AccountViewModelServicePricing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes and clears the flags in one locked step, so a change arriving during the pass sets
        // new bits and is handled by a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once into a local, so every use below sees the same model.
        com.valsaro.visualvoicemail.viewmodel.AccountViewModel accountViewModel = mAccountViewModel;
        java.lang.String stringFormatAccountViewModelServicePricingIntrointroMessageGetResourcesGetStringR2131886204 = null;
        androidx.lifecycle.LiveData<java.lang.String> accountViewModelServicePricing = null;
        java.lang.String accountViewModelServicePricingGetValue = null;

        // 0x7 covers both mapped bits and the 0x4 set by invalidateAll. For example, after
        // setAccountViewModel alone dirtyFlags is 0x2, and 0x2 & 0x7 = 0x2, so the pricing is read
        // again.
        if ((dirtyFlags & 0x7L) != 0) {



                    // read accountViewModel.servicePricing
                    accountViewModelServicePricing = ((accountViewModel != null) ? accountViewModel.getServicePricing() : null);
                    // Registration is redone on every pass, so after the model is replaced, slot 0
                    // follows the new model's LiveData, or null when there is none.
                    updateLiveDataRegistration(0, accountViewModelServicePricing);
                    // read accountViewModel.servicePricing.getValue()
                    accountViewModelServicePricingGetValue = ((accountViewModelServicePricing != null) ? accountViewModelServicePricing.getValue() : null);


                    // read String.format(introMessage.getResources().getString(R.string.accountUpgradeTitle), accountViewModel.servicePricing.getValue())
                    stringFormatAccountViewModelServicePricingIntrointroMessageGetResourcesGetStringR2131886204 = java.lang.String.format(introMessage.getResources().getString(R.string.accountUpgradeTitle), accountViewModelServicePricingGetValue);
        }
        // Uses the same mask as the block above, so the text is written on exactly the passes that
        // recomputed it.
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.introMessage, stringFormatAccountViewModelServicePricingIntrointroMessageGetResourcesGetStringR2131886204);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): accountViewModel.servicePricing
        flag 1 (0x2L): accountViewModel
    flag mapping end*/
}
