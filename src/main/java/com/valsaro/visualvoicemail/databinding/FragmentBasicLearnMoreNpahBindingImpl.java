/*
 * Implements the binding for the learn-more layout: it finds the views, records which inputs
 * changed in a bit mask, and on each binding pass writes a formatted pricing message into
 * introMessage. setAccountViewModel and the servicePricing LiveData observer only set bits in
 * mDirtyFlags and request a rebind; executeBindings takes and clears those bits under the object
 * lock, re-registers the LiveData and fills the text. Bit 0x1 means the pricing LiveData changed,
 * 0x2 that the view model was replaced and 0x4 a full invalidation, and any one of them rebuilds
 * the text.
 */
package com.valsaro.visualvoicemail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valsaro.visualvoicemail.R;
import com.valsaro.visualvoicemail.viewmodel.AccountViewModel;

public class FragmentBasicLearnMoreNpahBindingImpl extends FragmentBasicLearnMoreNpahBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its index in the bindings array built by mapBindings; indices 0 and
        // 1 are absent because those two views are found through binding tags rather than ids.
        sViewsWithIds.put(R.id.learn_more_layout, 2);
        sViewsWithIds.put(R.id.intro_icon, 3);
        sViewsWithIds.put(R.id.premiumFeaturesContent, 4);
        sViewsWithIds.put(R.id.trialText1, 5);
        sViewsWithIds.put(R.id.trialText11, 6);
        sViewsWithIds.put(R.id.trialText9, 7);
        sViewsWithIds.put(R.id.trialText4, 8);
        sViewsWithIds.put(R.id.trialText6, 9);
        sViewsWithIds.put(R.id.trialText7, 10);
        sViewsWithIds.put(R.id.trialText8, 11);
        sViewsWithIds.put(R.id.npahIndicatorText, 12);
        sViewsWithIds.put(R.id.cancelButton, 13);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final NestedScrollView mboundView0;

    public FragmentBasicLearnMoreNpahBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array: the root at 0, introMessage at 1 and the twelve
        // id-mapped views at 2 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentBasicLearnMoreNpahBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because only the servicePricing LiveData is observed;
        // every index cast here must agree with sViewsWithIds.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the binding tags mapBindings used to find the two views that have no mapped id.
        this.introMessage.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit, so the first binding pass fills introMessage.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: 0x4 alone is enough because executeBindings
                // tests the combined mask 0x7.
                mDirtyFlags = 0x4L;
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
        // Returns false for any id other than 1, so a caller setting variables generically can
        // tell this layout has no such variable.
        boolean variableSet = true;
        // 1: accountViewModel
        if (1 == variableId) {
            // A variable of any other type here throws ClassCastException.
            setAccountViewModel((AccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccountViewModel(@Nullable AccountViewModel AccountViewModel) {
        this.mAccountViewModel = AccountViewModel;
        synchronized(this) {
            // The model itself is not registered for change callbacks; only its servicePricing
            // LiveData is watched, and that registration happens inside executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the servicePricing LiveData registered in executeBindings.
                return onChangeAccountViewModelServicePricing((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAccountViewModelServicePricing(androidx.lifecycle.LiveData<java.lang.String> AccountViewModelServicePricing, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class to schedule a rebind that picks up the new
            // value.
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing under the lock means a change that arrives while views are
            // being updated sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringFormatAccountUpgradeTitleAccountViewModelServicePricing = null;
        androidx.lifecycle.LiveData<java.lang.String> AccountViewModelServicePricing = null;
        com.valsaro.visualvoicemail.viewmodel.AccountViewModel accountViewModel = mAccountViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (accountViewModel != null) {
                    // read accountViewModel.servicePricing
                    AccountViewModelServicePricing = accountViewModel.getServicePricing();
                }
                // Registering null when there is no model or LiveData drops the previous observer;
                // a LiveData is only observed once the binding has a lifecycle owner.
                updateLiveDataRegistration(0, AccountViewModelServicePricing);


                if (AccountViewModelServicePricing != null) {
                    // read accountViewModel.servicePricing.getValue()
                    javaLangStringFormatAccountUpgradeTitleAccountViewModelServicePricing = AccountViewModelServicePricing.getValue();
                }


                // The accountUpgradeTitle string is the format pattern; with no model, no LiveData
                // or no value, the argument passed is null. Example: after construction dirtyFlags
                // is 0x4, 0x4 & 0x7 is non-zero, so this runs and the text is set.
                javaLangStringFormatAccountUpgradeTitleAccountViewModelServicePricing = java.lang.String.format(introMessage.getResources().getString(R.string.accountUpgradeTitle), javaLangStringFormatAccountUpgradeTitleAccountViewModelServicePricing);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Same mask as the computation above, so the text is written exactly when it was
            // recomputed.
            TextViewBindingAdapter.setText(this.introMessage, javaLangStringFormatAccountUpgradeTitleAccountViewModelServicePricing);
        }
    }
}
