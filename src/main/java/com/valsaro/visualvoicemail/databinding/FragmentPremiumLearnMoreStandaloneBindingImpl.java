/*
 * Binds the learn-more layout to an AccountViewModel, so that the intro message shows a localized
 * title formatted with the model's service pricing. The title is rebuilt whenever the model is
 * replaced or its pricing LiveData changes. Triggers only set bits in mDirtyFlags and request a
 * rebind: onFieldChange sets 0x1 for a pricing update, setAccountViewModel sets 0x2 and
 * invalidateAll sets 0x4. executeBindings later takes and clears those bits under the lock,
 * re-registers the pricing LiveData as local field 0 and writes the text. All three bits fall
 * under the same 0x7 mask, so any one of them recomputes the whole title.
 */
package com.valsaro.visualvoicemail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valsaro.visualvoicemail.R;
import com.valsaro.visualvoicemail.viewmodel.AccountViewModel;

public class FragmentPremiumLearnMoreStandaloneBindingImpl extends FragmentPremiumLearnMoreStandaloneBinding  {
/**
 * No included layouts, so mapBindings has none to resolve.
 */
private static final ViewDataBinding.IncludedLayouts sIncludes = null;
/**
 * Maps view ids to slots of the bindings array; for example learn_more_layout goes to slot 2,
 * which the private constructor casts into learnMoreLayout.
 */
private static final SparseIntArray sViewsWithIds;
static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.learn_more_layout, 2);
    sViewsWithIds.put(R.id.intro_icon, 3);
    sViewsWithIds.put(R.id.premiumFeaturesContent, 4);
    sViewsWithIds.put(R.id.trialText1, 5);
    sViewsWithIds.put(R.id.trialText11, 6);
    sViewsWithIds.put(R.id.trialText9, 7);
    sViewsWithIds.put(R.id.cancelButton, 8);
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
// Copying and clearing under the same lock the setters use means a change arriving during the rest
// of this pass sets a fresh bit and causes another pass instead of being lost.
synchronized(this) {
    dirtyFlags = mDirtyFlags;
    mDirtyFlags = 0;
}
// localize variables for thread safety
// accountViewModel
AccountViewModel accountViewModel = mAccountViewModel;
// accountViewModel.servicePricing.getValue()
String accountViewModelServicePricingGetValue = null;
// String.format(introMessage.getResources().getString(R.string.accountPremiumStdaloneLearnTitle), accountViewModel.servicePricing.getValue())
String introMessageAndroidStringAccountPremiumStdaloneLearnTitleGetValue = null;
// introMessage.getResources()
android.content.res.Resources introMessageGetResources = null;
// introMessage.getResources().getString(R.string.accountPremiumStdaloneLearnTitle)
String introMessageGetResourcesAndroidStringAccountPremiumStdaloneLearnTitle = null;
// accountViewModel.servicePricing
androidx.lifecycle.LiveData<java.lang.String> accountViewModelServicePricing = null;



if ((dirtyFlags & 0x7L) != 0) {



        if (accountViewModel != null) {
            // read accountViewModel.servicePricing
            accountViewModelServicePricing = accountViewModel.getServicePricing();
        }
        // Moves the observer for local field 0 onto the current pricing LiveData; with no model
        // this passes null and stops observing the previous one. Updates are delivered only once a
        // lifecycle owner is set on the binding.
        updateLiveDataRegistration(0, accountViewModelServicePricing);


        // With no model or no pricing the value stays null and String.format receives a null
        // argument, so a %s in the title would print the text null.
        if (accountViewModelServicePricing != null) {
            // read accountViewModel.servicePricing.getValue()
            accountViewModelServicePricingGetValue = accountViewModelServicePricing.getValue();
        }


        // read introMessage.getResources()
        introMessageGetResources = introMessage.getResources();
        // read introMessage.getResources().getString(R.string.accountPremiumStdaloneLearnTitle)
        introMessageGetResourcesAndroidStringAccountPremiumStdaloneLearnTitle = introMessageGetResources.getString(R.string.accountPremiumStdaloneLearnTitle);

        // read String.format(introMessage.getResources().getString(R.string.accountPremiumStdaloneLearnTitle), accountViewModel.servicePricing.getValue())
        introMessageAndroidStringAccountPremiumStdaloneLearnTitleGetValue = String.format(introMessageGetResourcesAndroidStringAccountPremiumStdaloneLearnTitle, accountViewModelServicePricingGetValue);
}
// Same mask as the computation above, so the text is written whenever it was recomputed; a pricing
// update alone sets only 0x1, which still passes.
if ((dirtyFlags & 0x7L) != 0) {

    TextViewBindingAdapter.setText(this.introMessage, introMessageAndroidStringAccountPremiumStdaloneLearnTitleGetValue);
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
            // Assigns rather than ORs, yet 0x4 alone suffices because every branch tests the full
            // 0x7 mask.
            this.mDirtyFlags = 0x4L;
    }
    requestRebind();
}

@Override
public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the pricing LiveData registered in executeBindings, is observed; any
    // other id reports no change.
    switch(localFieldId) {
        case 0 :
            return onChangeAccountViewModelServicePricing((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
    }
    return false;
}
private boolean onChangeAccountViewModelServicePricing(androidx.lifecycle.LiveData<java.lang.String> AccountViewModelServicePricing, int fieldId) {
    // LiveData changes arrive with field id 0; returning true tells the base class to schedule a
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
    // Id 1 is the same id setAccountViewModel passes to notifyPropertyChanged; any other id is
    // rejected by returning false.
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
    // Stored before the dirty bit is set, so the next executeBindings reads the new model.
    this.mAccountViewModel = AccountViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    // Only schedules executeBindings; the pricing is read at that later pass, not here.
    super.requestRebind();
}

    public FragmentPremiumLearnMoreStandaloneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots: 0 is the root scroll view, 1 is introMessage, found through its binding tag,
        // and 2 to 8 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentPremiumLearnMoreStandaloneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        , (android.widget.Button) bindings[8]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        );
        // Clears the tags that mapBindings used to locate the bound views.
        this.introMessage.setTag(null);
        this.boundScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.boundScrollView.setTag(null);
        // Links this binding to root, so later binding lookups on that view return this instance.
        setRootTag(root);
        // Forces the first executeBindings to fill introMessage even before any model is set.
        invalidateAll();
    }

}
