/*
 * Binds the prepaid upgrade dialog to an AccountViewModel, so that trialAdImage shows the
 * localized upgrade title formatted with the model's service pricing. Setting a new model marks
 * bit 0x2, a pricing LiveData update marks 0x1 through onFieldChange, and invalidateAll marks 0x4.
 * Each of these only requests a rebind. executeBindings then takes and clears the bits under the
 * lock, re-registers the pricing LiveData as local field 0, formats the title and sets the text.
 * Because all branches test the single 0x7 mask, any trigger recomputes the whole title.
 */
package com.valsaro.visualvoicemail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valsaro.visualvoicemail.R;
import com.valsaro.visualvoicemail.viewmodel.AccountViewModel;

public class FragmentPrepaidUpgradeDialogBindingImpl extends FragmentPrepaidUpgradeDialogBinding  {
/**
 * No included layouts, so mapBindings has none to resolve.
 */
private static final ViewDataBinding.IncludedLayouts sIncludes = null;
/**
 * Maps view ids to slots of the bindings array; trialText10, for example, is slot 7, and the
 * private constructor passes bindings[7] as the trialText10 argument.
 */
private static final SparseIntArray sViewsWithIds;
static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.trialLayout, 2);
    sViewsWithIds.put(R.id.trialTitle, 3);
    sViewsWithIds.put(R.id.premiumFeaturesContent, 4);
    sViewsWithIds.put(R.id.trialText1, 5);
    sViewsWithIds.put(R.id.trialText11, 6);
    sViewsWithIds.put(R.id.trialText10, 7);
    sViewsWithIds.put(R.id.trialText4, 8);
    sViewsWithIds.put(R.id.trialText6, 9);
    sViewsWithIds.put(R.id.trialText7, 10);
    sViewsWithIds.put(R.id.trialText8, 11);
    sViewsWithIds.put(R.id.callCustomerCare, 12);
    sViewsWithIds.put(R.id.close, 13);
}
/**
 * Slot 0 of the bindings array, the layout's root view.
 */
private final NestedScrollView boundScrollView;
// dirty bits: 0x1 servicePricing, 0x2 accountViewModel, 0x4 invalidate all
private long mDirtyFlags = -1L;

@Override
public void executeBindings() {
long dirtyFlags = 0;
// Taking and clearing the bits under the lock the setters also use means a change made during this
// pass leaves a new bit and a new pass rather than being dropped.
synchronized(this) {
    dirtyFlags = mDirtyFlags;
    mDirtyFlags = 0;
}
// localize variables for thread safety
// String.format(trialAdImage.getResources().getString(R.string.accountUpgradeTitle), accountViewModel.servicePricing.getValue())
String trialAdImageAndroidStringAccountUpgradeTitleGetValue = null;
// accountViewModel
AccountViewModel accountViewModel = mAccountViewModel;
// accountViewModel.servicePricing.getValue()
String accountViewModelServicePricingGetValue = null;
// accountViewModel.servicePricing
androidx.lifecycle.LiveData<java.lang.String> accountViewModelServicePricing = null;
// trialAdImage.getResources().getString(R.string.accountUpgradeTitle)
java.lang.String trialAdImageGetResourcesGetStringAndroidStringAccountUpgradeTitle = null;
// trialAdImage.getResources()
android.content.res.Resources trialAdImageGetResources = null;



if ((dirtyFlags & 0x7L) != 0) {



        if (accountViewModel != null) {
            // read accountViewModel.servicePricing
            accountViewModelServicePricing = accountViewModel.getServicePricing();
        }
        // Re-points the observer for local field 0 at the current LiveData; a null model passes
        // null and drops the previous subscription. Updates reach the binding only after a
        // lifecycle owner is set on it.
        updateLiveDataRegistration(0, accountViewModelServicePricing);


        // Without a model or pricing the value stays null and String.format receives null, so a %s
        // in the title would show the text null.
        if (accountViewModelServicePricing != null) {
            // read accountViewModel.servicePricing.getValue()
            accountViewModelServicePricingGetValue = accountViewModelServicePricing.getValue();
        }


        // read trialAdImage.getResources()
        trialAdImageGetResources = trialAdImage.getResources();
        // read trialAdImage.getResources().getString(R.string.accountUpgradeTitle)
        trialAdImageGetResourcesGetStringAndroidStringAccountUpgradeTitle = trialAdImageGetResources.getString(R.string.accountUpgradeTitle);

        // read String.format(trialAdImage.getResources().getString(R.string.accountUpgradeTitle), accountViewModel.servicePricing.getValue())
        trialAdImageAndroidStringAccountUpgradeTitleGetValue = String.format(trialAdImageGetResourcesGetStringAndroidStringAccountUpgradeTitle, accountViewModelServicePricingGetValue);
}
// Same 0x7 mask as the computation, so the text is set exactly when it was rebuilt; a lone pricing
// update (0x1) still qualifies.
if ((dirtyFlags & 0x7L) != 0) {

    TextViewBindingAdapter.setText(this.trialAdImage, trialAdImageAndroidStringAccountUpgradeTitleGetValue);
}
}
@Override
public boolean hasPendingBindings() {
    synchronized(this) {
        if (this.mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
}

@Override
public void invalidateAll() {
    synchronized(this) {
            // Replaces the bits instead of ORing, which still works because 0x4 falls inside every
            // 0x7 check.
            this.mDirtyFlags = 0x4L;
    }
    requestRebind();
}

@Override
public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the pricing LiveData, is registered; other ids return false.
    switch(localFieldId) {
        case 0 :
            return onChangeAccountViewModelServicePricing((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
    }
    return false;
}
private boolean onChangeAccountViewModelServicePricing(androidx.lifecycle.LiveData<java.lang.String> AccountViewModelServicePricing, int fieldId) {
    // LiveData reports changes with field id 0; returning true makes the base class schedule a
    // rebind.
    if (fieldId == 0) {
        synchronized(this) {
                this.mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
}

@Override
public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Id 1 matches the id setAccountViewModel sends to notifyPropertyChanged; other ids are
    // refused with false.
    if (1 == variableId) {
        setAccountViewModel((com.valsaro.visualvoicemail.viewmodel.AccountViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
}

@Override
public void setAccountViewModel(com.valsaro.visualvoicemail.viewmodel.AccountViewModel AccountViewModel) {
    // Stored before marking dirty, so the next executeBindings reads the new model.
    this.mAccountViewModel = AccountViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    // Only schedules executeBindings; pricing is read during that later pass.
    super.requestRebind();
}

    public FragmentPrepaidUpgradeDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Fourteen slots: 0 is the root scroll view, 1 is trialAdImage, found through its binding
        // tag, and 2 to 13 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentPrepaidUpgradeDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        , (android.widget.Button) bindings[12]
        , (android.widget.Button) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.ImageView) bindings[3]
        );
        this.boundScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.boundScrollView.setTag(null);
        // Clears the lookup tag that mapBindings relied on for the bound text view.
        this.trialAdImage.setTag(null);
        // Associates this binding with root, so later binding lookups on that view return this
        // instance.
        setRootTag(root);
        // Ensures the first executeBindings writes the title even before a model is supplied.
        invalidateAll();
    }

}
