/*
 * Binds an AccountViewModel to the landscape account layout, where each of the view model's twelve
 * LiveData values drives the text or visibility of one or more views. Changes arrive through
 * setAccountViewModel, invalidateAll or onFieldChange. Each of these only sets bits in the shared
 * mDirtyFlags word under the instance lock. The first two then request a rebind, and onFieldChange
 * returns true so the base class knows one is needed. executeBindings later takes and clears those
 * bits, re-reads only the LiveData groups whose bits are set, re-registers observers on them, and
 * writes only the affected views.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valsaro.visualvoicemail.R;
import com.valsaro.visualvoicemail.viewmodel.AccountViewModel;

/**
 * Holds the observer bookkeeping and the view updates. The view fields and mAccountViewModel that
 * this class assigns and reads belong to FragmentMainAccountBinding, which it fills through the
 * super constructor.
 */
public class FragmentMainAccountBindingLandImpl extends FragmentMainAccountBinding {

    /**
     * Null, so mapBindings has no included-layout slots to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Pairs view ids with slots 13 through 19 of the bindings array. mapBindings stores each view
     * it finds with one of these ids at the paired index. None of these views is written by
     * executeBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.accountHeaderLayout, 13);
        sViewsWithIds.put(R.id.messagesInternetError, 14);
        sViewsWithIds.put(R.id.vmAccountContentLayout, 15);
        sViewsWithIds.put(R.id.accountTypeGroup, 16);
        sViewsWithIds.put(R.id.accountTypeTitle, 17);
        sViewsWithIds.put(R.id.accountTopView, 18);
        sViewsWithIds.put(R.id.myAccountButtonContainer, 19);
    }

    /**
     * Holds the pending-change bits. Bits 0x1 through 0x800 are the twelve LiveData fields in
     * localFieldId order (bit = 1 << id), 0x1000 is the view model variable and 0x2000 is a full
     * invalidate, so 0x3fff covers every input. The starting value -1 is replaced by invalidateAll
     * inside the constructor. Every later read and write is made under synchronized (this). Bits
     * above 0x3fff appear only in the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    /**
     * Asks mapBindings for 20 view slots from root. The views listed in sViewsWithIds land at
     * their paired indices and the rest of the layout fills the lower slots. The array is then
     * handed to the private constructor.
     */
    public FragmentMainAccountBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private FragmentMainAccountBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 passed to the base class is the number of observable local fields, matching
        // registration ids 0 to 11 used in executeBindings. Each view is cast from its slot, and
        // two view parameters receive null instead of a slot.
        super(bindingComponent, root, 12, null, (android.widget.TextView) bindings[3], (android.widget.Button) bindings[7], (android.widget.Button) bindings[9], (com.valsaro.visualvoicemail.view.ui.custom.AppBarToolbar) bindings[13], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.Button) bindings[8], (android.widget.FrameLayout) bindings[12], (android.widget.Button) bindings[10], (android.widget.TextView) bindings[2], (android.view.View) bindings[18], (android.widget.TextView) bindings[6], (android.widget.LinearLayout) bindings[16], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[17], (android.widget.Button) bindings[11], (androidx.constraintlayout.widget.ConstraintLayout) bindings[4], (android.widget.TextView) bindings[14], (android.widget.LinearLayout) bindings[19], (android.widget.TextView) bindings[5], null, (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]);
        // Clears the tags on the twelve views that executeBindings writes and on accountLayout,
        // once their slots are resolved, so a tag read from them later is one set after
        // construction.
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

        // Links root back to this binding so the binding can later be found from its root view.
        setRootTag(root);
        // Replaces the -1 starting flags with the full-invalidate bit and requests a rebind. Every
        // group mask includes 0x2000, so the first pass recomputes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 8192L;
        }
        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setAccountViewModel((AccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccountViewModel(@Nullable AccountViewModel AccountViewModel) {
        // Passing null is allowed: on the next pass every group sees null LiveData, drops its
        // observer and falls back to unboxed defaults, so Boolean-driven views become GONE.
        this.mAccountViewModel = AccountViewModel;
        synchronized (this) {
            // 0x1000 is part of every group mask, so the next pass re-reads every group from the
            // new model.
            mDirtyFlags |= 0x1000L;
        }
        // Notifies property listeners for id 1, the same id that setVariable accepts.
        notifyPropertyChanged(1);
        // The rebind is requested after the bit is set, so the scheduled pass sees the change.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAccountViewModelAccountBasicText((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeAccountViewModelAccountLearnMoreButton((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeAccountViewModelAccountText1((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeAccountViewModelAccountStartTrialButton((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeAccountViewModelServicePricing((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeAccountViewModelAccountEndTrialButton((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeAccountViewModelAccountUpgradeButton((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeAccountViewModelDaysLeft((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeAccountViewModelAccountText2((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeAccountViewModelAccountTypeText((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeAccountViewModelAccountDowngradeButton((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeAccountViewModelIsLoadingProgressBar((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks the field only when fieldId is 0, the id for a whole-object change, which is what a
     * LiveData registration reports. Any other id is ignored and returns false. The handlers below
     * follow the same pattern, each with its own bit.
     */
    private boolean onChangeAccountViewModelAccountBasicText(androidx.lifecycle.LiveData<java.lang.Integer> AccountViewModelAccountBasicText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountViewModelAccountLearnMoreButton(androidx.lifecycle.LiveData<java.lang.Boolean> AccountViewModelAccountLearnMoreButton, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountViewModelAccountText1(androidx.lifecycle.LiveData<java.lang.Integer> AccountViewModelAccountText1, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountViewModelAccountStartTrialButton(androidx.lifecycle.LiveData<java.lang.Boolean> AccountViewModelAccountStartTrialButton, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountViewModelServicePricing(androidx.lifecycle.LiveData<java.lang.String> AccountViewModelServicePricing, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountViewModelAccountEndTrialButton(androidx.lifecycle.LiveData<java.lang.Boolean> AccountViewModelAccountEndTrialButton, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountViewModelAccountUpgradeButton(androidx.lifecycle.LiveData<java.lang.Boolean> AccountViewModelAccountUpgradeButton, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountViewModelDaysLeft(androidx.lifecycle.LiveData<java.lang.Integer> AccountViewModelDaysLeft, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountViewModelAccountText2(androidx.lifecycle.LiveData<java.lang.Integer> AccountViewModelAccountText2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountViewModelAccountTypeText(androidx.lifecycle.LiveData<java.lang.Integer> AccountViewModelAccountTypeText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountViewModelAccountDowngradeButton(androidx.lifecycle.LiveData<java.lang.Boolean> AccountViewModelAccountDowngradeButton, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for the loading flag, the only MutableLiveData among the twelve sources. Its
     * bit 0x800 is the highest field bit.
     */
    private boolean onChangeAccountViewModelIsLoadingProgressBar(androidx.lifecycle.MutableLiveData<java.lang.Boolean> AccountViewModelIsLoadingProgressBar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        boolean accountBasicTextGetValueRString = false;
        int accountBasicTextVisibility = 0;
        boolean accountLearnMoreButtonGetValue1 = false;
        int accountLearnMoreButtonVisibility = 0;
        int accountText1GetValueRString = 0;
        boolean accountText1NotBlank = false;
        int accountText1GetValue1GetValueAccountTextVisibility = 0;
        boolean accountStartTrialButtonGetValue1 = false;
        int accountStartTrialButtonVisibility = 0;
        java.lang.String servicePricingGetValue = null;
        boolean accountEndTrialButtonGetValue1 = false;
        int accountEndTrialButtonVisibility = 0;
        boolean accountUpgradeButtonGetValue1 = false;
        int accountUpgradeButtonVisibility = 0;
        int accountText2GetValue1GetValueDaysLeftVisibility = 0;
        int accountTypeTextGetValueRString = 0;
        java.lang.String daysLeftGetValueDaysLeftAccountTextGetValueRString = null;
        java.lang.String daysLeftToStringDaysLeftAccountTextGetValueRString = null;
        java.lang.String rootContextGetStringAccountText2 = null;
        boolean accountDowngradeButtonGetValue1 = false;
        int accountDowngradeButtonVisibility = 0;
        boolean isLoadingProgressBarGetValue1 = false;
        int accountProgressBarVisibility = 0;
        // Takes and clears the pending bits in one locked step. A change arriving after this point
        // sets mDirtyFlags again and leads to another pass, so it is not lost in this one. The
        // local copy may then gain branch bits that never reach the field.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> accountBasicTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> accountLearnMoreButtonGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> accountText1GetValue = null;
        // Read once; every group below uses this same reference even if setAccountViewModel runs
        // meanwhile. Its 0x1000 bit then triggers a later pass.
        com.valsaro.visualvoicemail.viewmodel.AccountViewModel accountViewModel = mAccountViewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> daysLeftGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> servicePricingGetValue1 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> accountStartTrialButtonGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> accountEndTrialButtonGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> accountUpgradeButtonGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> accountText2GetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> accountTypeTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> accountDowngradeButtonGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> isLoadingProgressBarGetValue = null;

        // Skips the whole reading phase when none of the fourteen input bits is set. Every write
        // mask below lies inside 0x3fff, so the write phase is skipped too.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // Each group mask is the field's own bit plus 0x3000, so the group runs on a model
            // change, a full invalidate or its own LiveData change. For example, flags 0x1
            // (accountBasicText emitted) pass 0x1 & 0x3001 here, while 0x1 & 0x3002 and the other
            // masks give 0, so those groups are skipped.
            if ((dirtyFlags & 0x3001L) != 0) {
                        java.lang.Integer accountBasicTextGetValue1 = null;

                        // With no model the LiveData stays null, and the registration below drops
                        // any earlier observer for slot 0.
                        if (accountViewModel != null) {
                            // read AccountViewModel.accountBasicText
                            accountBasicTextGetValue = accountViewModel.getAccountBasicText();
                        }
                        // Observes the current LiveData in slot 0, replacing the one from a
                        // previous model. Its emissions reach onFieldChange with localFieldId 0.
                        updateLiveDataRegistration(0, accountBasicTextGetValue);


                        // The value read here is compared with R.string.blankText as a resource
                        // id. A missing value unboxes to 0, which differs from that id, so a null
                        // accountBasicText leaves the view VISIBLE, and only the blankText id
                        // itself hides it.
                        if (accountBasicTextGetValue != null) {
                            // read AccountViewModel.accountBasicText.getValue()
                            accountBasicTextGetValue1 = accountBasicTextGetValue.getValue();
                        }


                        // read safeUnbox(AccountViewModel.accountBasicText.getValue()) != @string/blankText
                        accountBasicTextGetValueRString = ViewDataBinding.safeUnbox(accountBasicTextGetValue1) != R.string.blankText;
                    // Records which branch of the visibility choice was taken, as a bit above
                    // 0x3fff in the local flags only: 0x200000 for VISIBLE and 0x100000 for GONE.
                    // Each group below does the same with its own pair.
                    if((dirtyFlags & 0x3001L) != 0) {
                        if(accountBasicTextGetValueRString) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }
                        // read android.view.View.VISIBLE : android.view.View.GONE
                        accountBasicTextVisibility = (accountBasicTextGetValueRString) ? View.VISIBLE : View.GONE;
            }
            // Learn-more visibility follows the Boolean directly; a null model or value unboxes to
            // false and hides the button.
            if ((dirtyFlags & 0x3002L) != 0) {
                        java.lang.Boolean accountLearnMoreButtonValue = null;

                        if (accountViewModel != null) {
                            // read AccountViewModel.accountLearnMoreButton
                            accountLearnMoreButtonGetValue = accountViewModel.getAccountLearnMoreButton();
                        }
                        updateLiveDataRegistration(1, accountLearnMoreButtonGetValue);


                        if (accountLearnMoreButtonGetValue != null) {
                            // read AccountViewModel.accountLearnMoreButton.getValue()
                            accountLearnMoreButtonValue = accountLearnMoreButtonGetValue.getValue();
                        }


                        // read safeUnbox(AccountViewModel.accountLearnMoreButton.getValue())
                        accountLearnMoreButtonGetValue1 = ViewDataBinding.safeUnbox(accountLearnMoreButtonValue);
                    if((dirtyFlags & 0x3002L) != 0) {
                        if(accountLearnMoreButtonGetValue1) {
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000L;
                        }
                    }

                        // read safeUnbox(AccountViewModel.accountLearnMoreButton.getValue()) ? android.view.View.VISIBLE : android.view.View.GONE
                        accountLearnMoreButtonVisibility = (accountLearnMoreButtonGetValue1) ? View.VISIBLE : View.GONE;
            }
            // accountText1 holds a string resource id that is used twice. accountText shows it
            // through setText(int), and its visibility depends on it not being R.string.blankText.
            if ((dirtyFlags & 0x3004L) != 0) {
                        java.lang.Integer accountText1GetValue1 = null;

                        if (accountViewModel != null) {
                            // read AccountViewModel.accountText1
                            accountText1GetValue = accountViewModel.getAccountText1();
                        }
                        updateLiveDataRegistration(2, accountText1GetValue);


                        if (accountText1GetValue != null) {
                            // read AccountViewModel.accountText1.getValue()
                            accountText1GetValue1 = accountText1GetValue.getValue();
                        }


                        // read safeUnbox(AccountViewModel.accountText1.getValue())
                        accountText1GetValueRString = ViewDataBinding.safeUnbox(accountText1GetValue1);
                        // Uses the same blank test as accountBasicText: any id other than
                        // blankText, including the 0 of a null value, keeps accountText visible.
                        accountText1NotBlank = accountText1GetValueRString != R.string.blankText;
                    if((dirtyFlags & 0x3004L) != 0) {
                        if(accountText1NotBlank) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }
                        // read android.view.View.VISIBLE : android.view.View.GONE
                        accountText1GetValue1GetValueAccountTextVisibility = (accountText1NotBlank) ? View.VISIBLE : View.GONE;
            }
            // Start-trial button visibility uses the same Boolean rule; only a stored true shows
            // it.
            if ((dirtyFlags & 0x3008L) != 0) {
                        java.lang.Boolean accountStartTrialButtonValue = null;

                        if (accountViewModel != null) {
                            // read AccountViewModel.accountStartTrialButton
                            accountStartTrialButtonGetValue = accountViewModel.getAccountStartTrialButton();
                        }
                        updateLiveDataRegistration(3, accountStartTrialButtonGetValue);


                        if (accountStartTrialButtonGetValue != null) {
                            // read AccountViewModel.accountStartTrialButton.getValue()
                            accountStartTrialButtonValue = accountStartTrialButtonGetValue.getValue();
                        }


                        // read safeUnbox(AccountViewModel.accountStartTrialButton.getValue())
                        accountStartTrialButtonGetValue1 = ViewDataBinding.safeUnbox(accountStartTrialButtonValue);
                    if((dirtyFlags & 0x3008L) != 0) {
                        if(accountStartTrialButtonGetValue1) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                        // read android.view.View.VISIBLE : android.view.View.GONE
                        accountStartTrialButtonVisibility = (accountStartTrialButtonGetValue1) ? View.VISIBLE : View.GONE;
            }
            // Service pricing feeds only the text of accountBasicText. That view's visibility
            // comes from the separate accountBasicText group under 0x3001.
            if ((dirtyFlags & 0x3010L) != 0) {
                        java.lang.String servicePricingValue = null;

                        if (accountViewModel != null) {
                            // read AccountViewModel.servicePricing
                            servicePricingGetValue1 = accountViewModel.getServicePricing();
                        }
                        updateLiveDataRegistration(4, servicePricingGetValue1);


                        if (servicePricingGetValue1 != null) {
                            // read AccountViewModel.servicePricing.getValue()
                            servicePricingValue = servicePricingGetValue1.getValue();
                        }
                        // The title pattern is read through the target view's resources, and the
                        // pricing value is substituted with String.format. For example, a pattern
                        // with one %s and the value "2.99" yields the title with that price in
                        // place.
                        android.content.res.Resources accountBasicTextResources = accountBasicText.getResources();
                        // read @string/accountBasicTitle
                        java.lang.String accountBasicTextResourcesGetStringAccountBasicTitleServicePricingGetValue = accountBasicTextResources.getString(R.string.accountBasicTitle);
                        // read String.format(@string/accountBasicTitle, AccountViewModel.servicePricing.getValue())
                        accountBasicTextResourcesGetStringAccountBasicTitleServicePricingGetValue = java.lang.String.format(accountBasicTextResourcesGetStringAccountBasicTitleServicePricingGetValue, servicePricingValue);
                        servicePricingGetValue = accountBasicTextResourcesGetStringAccountBasicTitleServicePricingGetValue;
            }
            // End-trial button visibility, same Boolean rule as the other buttons.
            if ((dirtyFlags & 0x3020L) != 0) {
                        java.lang.Boolean accountEndTrialButtonValue = null;

                        if (accountViewModel != null) {
                            // read AccountViewModel.accountEndTrialButton
                            accountEndTrialButtonGetValue = accountViewModel.getAccountEndTrialButton();
                        }
                        updateLiveDataRegistration(5, accountEndTrialButtonGetValue);


                        if (accountEndTrialButtonGetValue != null) {
                            // read AccountViewModel.accountEndTrialButton.getValue()
                            accountEndTrialButtonValue = accountEndTrialButtonGetValue.getValue();
                        }


                        // read safeUnbox(AccountViewModel.accountEndTrialButton.getValue())
                        accountEndTrialButtonGetValue1 = ViewDataBinding.safeUnbox(accountEndTrialButtonValue);
                    if((dirtyFlags & 0x3020L) != 0) {
                        if(accountEndTrialButtonGetValue1) {
                                dirtyFlags |= 0x80000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000000L;
                        }
                    }
                        // read android.view.View.VISIBLE : android.view.View.GONE
                        accountEndTrialButtonVisibility = (accountEndTrialButtonGetValue1) ? View.VISIBLE : View.GONE;
            }
            // Upgrade button visibility, same Boolean rule.
            if ((dirtyFlags & 0x3040L) != 0) {
                        java.lang.Boolean accountUpgradeButtonValue = null;

                        if (accountViewModel != null) {
                            // read AccountViewModel.accountUpgradeButton
                            accountUpgradeButtonGetValue = accountViewModel.getAccountUpgradeButton();
                        }
                        updateLiveDataRegistration(6, accountUpgradeButtonGetValue);


                        if (accountUpgradeButtonGetValue != null) {
                            // read AccountViewModel.accountUpgradeButton.getValue()
                            accountUpgradeButtonValue = accountUpgradeButtonGetValue.getValue();
                        }


                        // read safeUnbox(AccountViewModel.accountUpgradeButton.getValue())
                        accountUpgradeButtonGetValue1 = ViewDataBinding.safeUnbox(accountUpgradeButtonValue);
                    if((dirtyFlags & 0x3040L) != 0) {
                        if(accountUpgradeButtonGetValue1) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                    }
                        // read android.view.View.VISIBLE : android.view.View.GONE
                        accountUpgradeButtonVisibility = (accountUpgradeButtonGetValue1) ? View.VISIBLE : View.GONE;
            }
            // daysLeft (0x80) and accountText2 (0x100) are read together because the content
            // description of daysLeftLayout joins both. A change to either one re-reads both
            // LiveData and refreshes both registrations.
            if ((dirtyFlags & 0x3180L) != 0) {
                        java.lang.Integer daysLeftGetValue1 = null;
                        java.lang.Integer accountText2GetValue1 = null;

                        if (accountViewModel != null) {
                            // read AccountViewModel.daysLeft
                            daysLeftGetValue = accountViewModel.getDaysLeft();
                            // read AccountViewModel.accountText2
                            accountText2GetValue = accountViewModel.getAccountText2();
                        }
                        // Both slots 7 and 8 are refreshed on every run of this group, including
                        // when only the other field changed.
                        updateLiveDataRegistration(7, daysLeftGetValue);
                        updateLiveDataRegistration(8, accountText2GetValue);


                        if (daysLeftGetValue != null) {
                            // read AccountViewModel.daysLeft.getValue()
                            daysLeftGetValue1 = daysLeftGetValue.getValue();
                        }

                        if (accountText2GetValue != null) {
                            // read AccountViewModel.accountText2.getValue()
                            accountText2GetValue1 = accountText2GetValue.getValue();
                        }


                        // read safeUnbox(AccountViewModel.daysLeft.getValue())
                        int daysLeftValue = ViewDataBinding.safeUnbox(daysLeftGetValue1);
                        // read safeUnbox(AccountViewModel.accountText2.getValue())
                        int accountText2GetValueRString = ViewDataBinding.safeUnbox(accountText2GetValue1);
                            // read String.valueOf(safeUnbox(AccountViewModel.daysLeft.getValue()))
                            daysLeftToStringDaysLeftAccountTextGetValueRString = java.lang.String.valueOf(daysLeftValue);

                        // The label is resolved through the root's context. For example, daysLeft
                        // 5 with a label string " days" gives trialDays "5", accountTrialText "
                        // days" and the content description "5 days", joined by plain
                        // concatenation with no separator. A null daysLeft unboxes to 0 and shows
                        // "0".
                        android.content.Context rootContext = getRoot().getContext();
                            // read rootContext.getString(safeUnbox(AccountViewModel.accountText2.getValue()))
                            rootContextGetStringAccountText2 = rootContext.getString(accountText2GetValueRString);
                            // read FieldFormatter.join(String.valueOf(safeUnbox(AccountViewModel.daysLeft.getValue())), rootContext.getString(safeUnbox(AccountViewModel.accountText2.getValue())))
                            daysLeftGetValueDaysLeftAccountTextGetValueRString = daysLeftToStringDaysLeftAccountTextGetValueRString + rootContextGetStringAccountText2;
                    // daysLeftLayout visibility depends only on accountText2, so it is recomputed
                    // only when that bit, the model bit or the invalidate bit is set. A daysLeft
                    // change alone (0x80) skips it.
                    if((dirtyFlags & 0x3100L) != 0) {
                        boolean accountText2NotBlank = accountText2GetValueRString != R.string.blankText;
                        if((dirtyFlags & 0x3100L) != 0) {
                            if(accountText2NotBlank) {
                                    dirtyFlags |= 0x20000L;
                            }
                            else {
                                    dirtyFlags |= 0x10000L;
                            }
                        }
                        // read android.view.View.VISIBLE : android.view.View.GONE
                        accountText2GetValue1GetValueDaysLeftVisibility = (accountText2NotBlank) ? View.VISIBLE : View.GONE;
                    }
            }
            // accountTypeText drives text only. Its resource id goes to setText(int) with no blank
            // check, so this group computes no visibility.
            if ((dirtyFlags & 0x3200L) != 0) {
                        java.lang.Integer accountTypeTextGetValue1 = null;

                        if (accountViewModel != null) {
                            // read AccountViewModel.accountTypeText
                            accountTypeTextGetValue = accountViewModel.getAccountTypeText();
                        }
                        updateLiveDataRegistration(9, accountTypeTextGetValue);


                        if (accountTypeTextGetValue != null) {
                            // read AccountViewModel.accountTypeText.getValue()
                            accountTypeTextGetValue1 = accountTypeTextGetValue.getValue();
                        }


                        // read safeUnbox(AccountViewModel.accountTypeText.getValue())
                        accountTypeTextGetValueRString = ViewDataBinding.safeUnbox(accountTypeTextGetValue1);
            }
            // Downgrade button visibility, same Boolean rule.
            if ((dirtyFlags & 0x3400L) != 0) {
                        java.lang.Boolean accountDowngradeButtonValue = null;

                        if (accountViewModel != null) {
                            // read AccountViewModel.accountDowngradeButton
                            accountDowngradeButtonGetValue = accountViewModel.getAccountDowngradeButton();
                        }
                        updateLiveDataRegistration(10, accountDowngradeButtonGetValue);


                        if (accountDowngradeButtonGetValue != null) {
                            // read AccountViewModel.accountDowngradeButton.getValue()
                            accountDowngradeButtonValue = accountDowngradeButtonGetValue.getValue();
                        }


                        // read safeUnbox(AccountViewModel.accountDowngradeButton.getValue())
                        accountDowngradeButtonGetValue1 = ViewDataBinding.safeUnbox(accountDowngradeButtonValue);
                    if((dirtyFlags & 0x3400L) != 0) {
                        if(accountDowngradeButtonGetValue1) {
                                dirtyFlags |= 0x8000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000L;
                        }
                    }
                        // read android.view.View.VISIBLE : android.view.View.GONE
                        accountDowngradeButtonVisibility = (accountDowngradeButtonGetValue1) ? View.VISIBLE : View.GONE;
            }
            // The progress bar is visible only while isLoadingProgressBar() holds true; a null
            // model, null LiveData or a false value hides it.
            if ((dirtyFlags & 0x3800L) != 0) {
                        java.lang.Boolean isLoadingProgressBarValue = null;

                        if (accountViewModel != null) {
                            // read AccountViewModel.isLoadingProgressBar
                            isLoadingProgressBarGetValue = accountViewModel.isLoadingProgressBar();
                        }
                        updateLiveDataRegistration(11, isLoadingProgressBarGetValue);


                        if (isLoadingProgressBarGetValue != null) {
                            // read AccountViewModel.isLoadingProgressBar.getValue()
                            isLoadingProgressBarValue = isLoadingProgressBarGetValue.getValue();
                        }


                        // read safeUnbox(AccountViewModel.isLoadingProgressBar.getValue())
                        isLoadingProgressBarGetValue1 = ViewDataBinding.safeUnbox(isLoadingProgressBarValue);
                    if((dirtyFlags & 0x3800L) != 0) {
                        if(isLoadingProgressBarGetValue1) {
                                dirtyFlags |= 0x20000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000000L;
                        }
                    }
                        // read android.view.View.VISIBLE : android.view.View.GONE
                        accountProgressBarVisibility = (isLoadingProgressBarGetValue1) ? View.VISIBLE : View.GONE;
            }
        }
        // Write phase: each view is touched only when its own mask matches, and it reuses the
        // locals computed above. Locals of skipped groups keep their defaults but are not written,
        // because the same masks guard both phases.
        if ((dirtyFlags & 0x3010L) != 0) {

            // TextViewBindingAdapter.setText compares against the current text and skips the write
            // when nothing changed.
            TextViewBindingAdapter.setText(this.accountBasicText, servicePricingGetValue);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            this.accountBasicText.setVisibility(accountBasicTextVisibility);
        }
        if ((dirtyFlags & 0x3400L) != 0) {

            this.accountDowngradeButton.setVisibility(accountDowngradeButtonVisibility);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            this.accountEndTrialButton.setVisibility(accountEndTrialButtonVisibility);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            this.accountLearnMoreButton.setVisibility(accountLearnMoreButtonVisibility);
        }
        if ((dirtyFlags & 0x3800L) != 0) {

            this.accountProgressBar.setVisibility(accountProgressBarVisibility);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            this.accountStartTrialButton.setVisibility(accountStartTrialButtonVisibility);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            // setText(int) treats the value as a string resource id, so accountText1 must hold a
            // resource id rather than a number to print.
            this.accountText.setText(accountText1GetValueRString);
            this.accountText.setVisibility(accountText1GetValue1GetValueAccountTextVisibility);
        }
        // accountTrialText and daysLeftLayout visibility both come from accountText2, so they
        // share mask 0x3100.
        if ((dirtyFlags & 0x3100L) != 0) {

            TextViewBindingAdapter.setText(this.accountTrialText, rootContextGetStringAccountText2);
            this.daysLeftLayout.setVisibility(accountText2GetValue1GetValueDaysLeftVisibility);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            this.accountTypeText.setText(accountTypeTextGetValueRString);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            this.accountUpgradeButton.setVisibility(accountUpgradeButtonVisibility);
        }
        if ((dirtyFlags & 0x3180L) != 0) {

            // Writes only when the build SDK level is at least 4. The description is rewritten
            // when either daysLeft or accountText2 changes.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.daysLeftLayout.setContentDescription(daysLeftGetValueDaysLeftAccountTextGetValueRString);
            }
        }
        // trialDays shows only the number, so apart from the model and invalidate bits only the
        // daysLeft bit refreshes it.
        if ((dirtyFlags & 0x3080L) != 0) {

            TextViewBindingAdapter.setText(this.trialDays, daysLeftToStringDaysLeftAccountTextGetValueRString);
        }
    }
}
