/*
 * Fills the intro message of the learn-more bundle binding with a localized title that embeds the
 * service price from the AccountViewModel. Setting the model, or a change in its servicePricing
 * LiveData, sets a bit in mDirtyFlags; setting the model also requests a rebind. executeBindings
 * then takes and clears the mask under the lock, re-reads the price, re-registers the LiveData on
 * local field 0 and writes the formatted text. Every other view is only mapped and handed to the
 * superclass.
 */
package com.valsaro.visualvoicemail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valsaro.visualvoicemail.R;

public class FragmentPremiumLearnMoreBundleBindingImpl extends FragmentPremiumLearnMoreBundleBinding  {

    /**
     * No included layouts to expand.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 is not listed here; introMessage occupies it and has its tag cleared in the
        // constructor, like the root.
        sViewsWithIds = new SparseIntArray();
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
        sViewsWithIds.put(R.id.cancelButton, 12);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentPremiumLearnMoreBundleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root at 0, introMessage at 1 and the ids at 2 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentPremiumLearnMoreBundleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, used for the servicePricing LiveData; arguments follow the superclass
        // order, so trialText9 comes from slot 7 but is passed last.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            );
        this.introMessage.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the invalidate bit so that the first executeBindings fills introMessage even before
        // any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate bit; because executeBindings tests against 0x7, this alone
                // forces a full recompute.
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
        boolean variableSet = true;
        // Id 1 is the accountViewModel variable, the same id later passed to
        // notifyPropertyChanged.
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
            // Bit 0x2 records that the model reference changed, so the next pass re-reads
            // servicePricing from the new model.
            mDirtyFlags |= 0x2L;
        }
        // Tells property listeners that variable 1 changed before the rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the LiveData registered in executeBindings.
                return onChangeAccountViewModelServicePricing((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAccountViewModelServicePricing(androidx.lifecycle.LiveData<java.lang.String> AccountViewModelServicePricing, int fieldId) {
        // Only field id 0 marks bit 0x1; returning true reports the change as handled, while other
        // field ids return false.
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
        // Takes a snapshot of the mask and resets it under the lock, so changes arriving during
        // the rest of this method set fresh bits for another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringAccountViewModelServicePricing = null;
        androidx.lifecycle.LiveData<java.lang.String> accountViewModelServicePricing = null;
        com.valsaro.visualvoicemail.viewmodel.AccountViewModel accountViewModel = mAccountViewModel;
        java.lang.String introMessageText = null;

        // Any of the three bits leads to a full recompute; for example, a price change alone gives
        // 0x1 & 0x7 = 0x1, which is non-zero.
        if ((dirtyFlags & 0x7L) != 0) {



                if (accountViewModel != null) {
                    // read accountViewModel.servicePricing
                    accountViewModelServicePricing = accountViewModel.getServicePricing();
                }
                // Registers the current LiveData, or null when there is no model, in slot 0 so
                // that later value changes come back through onFieldChange.
                updateLiveDataRegistration(0, accountViewModelServicePricing);


                // With no model or no LiveData, the price stays null and is still passed to the
                // format call.
                if (accountViewModelServicePricing != null) {
                    // read accountViewModel.servicePricing.getValue()
                    javaLangStringAccountViewModelServicePricing = accountViewModelServicePricing.getValue();
                }


                // insert the service price into the learn-more title
                introMessageText = java.lang.String.format(introMessage.getResources().getString(R.string.accountPremiumBundleLearnTitle), javaLangStringAccountViewModelServicePricing);
        }
        // Uses the same mask as above, so the text is written exactly when it was recomputed.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.introMessage, introMessageText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): accountViewModel.servicePricing
        flag 1 (0x2L): accountViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
