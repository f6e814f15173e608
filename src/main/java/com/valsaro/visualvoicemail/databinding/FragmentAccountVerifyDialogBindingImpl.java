/*
 * Binds an account-verification dialog layout to an AccountViewModel. Seven LiveData values from
 * the view model drive the visibility of three buttons, the text and visibility of two text views,
 * and the title text. Setting the view model or a change in one of those LiveData ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears the bits, re-reads
 * only the LiveData whose masks they hit, re-registers observers on them, and then pushes the
 * results into the views. Reads and writes of the flags happen inside synchronized(this), and view
 * updates happen outside the lock.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.valsaro.visualvoicemail.R;

public class FragmentAccountVerifyDialogBindingImpl extends FragmentAccountVerifyDialogBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the resource ids of views that carry no binding expression to their slots in the
     * bindings array. Slots 7 to 10 follow the expression-bound views in slots 0 to 6, for 11
     * slots in all, which is the count passed to mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.accountVerifyLayout, 7);
        sViewsWithIds.put(R.id.accountVerifyText, 8);
        sViewsWithIds.put(R.id.accountVerifyBarrier, 9);
        sViewsWithIds.put(R.id.accountVerifyCancelButton, 10);
    }
    /**
     * Bit set of pending work. Bit 1 << localFieldId marks each of the seven LiveData (0x1 to
     * 0x40), 0x80 marks a newly set view model, and 0x100 forces a full rebind. The starting value
     * of -1 is replaced with 0x100 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentAccountVerifyDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Resolves all 11 view slots from the root before the private constructor casts them into
        // the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentAccountVerifyDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the local field count: one slot for each LiveData observed through
        // updateLiveDataRegistration ids 0 to 6. Slot 0 holds the NestedScrollView.
        super(bindingComponent, root, 7
            , (androidx.constraintlayout.widget.Barrier) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            );
        // Clears the tags on the expression-bound views, and setRootTag then ties the root view to
        // this binding.
        this.accountVerifyCustomerCareButton.setTag(null);
        this.accountVerifyDowngradeButton.setTag(null);
        this.accountVerifyEndTrialButton.setTag(null);
        this.accountVerifyText1.setTag(null);
        this.accountVerifyText2.setTag(null);
        this.accountVerifyTitle.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so every bound view is set once even if no LiveData ever
        // changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x100 is part of every mask tested in
                // executeBindings, so this bit alone forces every value to be re-read.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including bits set while a previous pass was running.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted. Any other id leaves the binding untouched and returns
        // false, so the caller can tell it was rejected.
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
        // The view model object itself is not observed; only its LiveData members are, once
        // executeBindings registers them. If the view model swaps one LiveData for another, the
        // binding does not see it until some other change causes a pass.
        this.mAccountViewModel = AccountViewModel;
        synchronized(this) {
            // 0x80 is in every mask of executeBindings, so a new view model refreshes every bound
            // view.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that was given to updateLiveDataRegistration for that LiveData.
        // Ids outside 0 to 6 are ignored and return false.
        switch (localFieldId) {
            case 0 :
                return onChangeAccountViewModelAccountVerifyEndTrialButton((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeAccountViewModelAccountVerifyText1((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeAccountViewModelAccountVerifyText2((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeAccountViewModelDaysLeft((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeAccountViewModelAccountVerifyCustomerCareButton((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeAccountViewModelAccountVerifyTitle((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeAccountViewModelAccountVerifyDowngradeButton((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAccountViewModelAccountVerifyEndTrialButton(androidx.lifecycle.LiveData<java.lang.Boolean> AccountViewModelAccountVerifyEndTrialButton, int fieldId) {
        // Only field id 0 is handled. Returning true tells the base class that a rebind is needed;
        // any other field id returns false and changes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountViewModelAccountVerifyText1(androidx.lifecycle.LiveData<java.lang.Integer> AccountViewModelAccountVerifyText1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountViewModelAccountVerifyText2(androidx.lifecycle.LiveData<java.lang.Integer> AccountViewModelAccountVerifyText2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * daysLeft has its own bit, 0x8, so a change in the number alone re-formats text1's text
     * without re-evaluating text1's visibility, which uses mask 0x182.
     */
    private boolean onChangeAccountViewModelDaysLeft(androidx.lifecycle.LiveData<java.lang.Integer> AccountViewModelDaysLeft, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountViewModelAccountVerifyCustomerCareButton(androidx.lifecycle.LiveData<java.lang.Boolean> AccountViewModelAccountVerifyCustomerCareButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountViewModelAccountVerifyDowngradeButton(androidx.lifecycle.LiveData<java.lang.Boolean> AccountViewModelAccountVerifyDowngradeButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountViewModelAccountVerifyTitle(androidx.lifecycle.LiveData<java.lang.Integer> AccountViewModelAccountVerifyTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, and the rest of the pass works on the
        // copy. A change that arrives during the pass sets fresh bits in mDirtyFlags, so the next
        // pass handles it instead of it being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null view model every LiveData local stays null and safeUnbox turns each read
        // into 0 or false, so all three buttons end up GONE.
        int accountViewModelAccountVerifyEndTrialButtonViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> accountViewModelAccountVerifyText2 = null;
        int accountViewModelAccountVerifyTitleAccountVerifyTitleAccountViewModelGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> accountViewModelAccountVerifyTitle = null;
        androidx.lifecycle.LiveData<java.lang.Integer> accountViewModelDaysLeft = null;
        com.valsaro.visualvoicemail.viewmodel.AccountViewModel accountViewModel = mAccountViewModel;
        int accountViewModelAccountVerifyCustomerCareButtonViewVISIBLEViewGONE = 0;
        int accountViewModelAccountVerifyDowngradeButtonViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> accountViewModelAccountVerifyText1 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> accountViewModelAccountVerifyEndTrialButton = null;
        int accountViewModelAccountVerifyText1Null0AccountVerifyText10View = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> accountViewModelAccountVerifyDowngradeButton = null;
        int accountViewModelAccountVerifyText2Integer0AccountVerifyText2AccountVi = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> accountViewModelAccountVerifyCustomerCareButton = null;
        java.lang.Integer accountViewModelDaysLeftGetValue = null;
        java.lang.Integer accountViewModelAccountVerifyText2GetValue = null;
        java.lang.String accountViewModelDaysLeftGetValueJavaLangString6 = null;
        java.lang.Integer accountViewModelAccountVerifyText1GetValue = null;
        boolean accountViewModelAccountVerifyCustomerCareButtonGetValueJavaLangBooleanSafeUnboxAnd = false;
        boolean accountViewModelAccountVerifyTex2AccountVerifyText2AccountViewModelNullGetValueAccountVe = false;
        boolean accountViewModelAccountVerifyDowngradeButtonGetValueJavaLangBoolean = false;
        boolean accountViewModelAccountVerifyEndTrialButtonGetValueAccountVerifyEndTrialButtonJava = false;
        boolean accountViewModelAccountVerifyText1GetValueNullGetValue0 = false;
        int accountViewModelAccountVerifyText2ViewVISIBLEViewGONE = 0;

        // 0x1ff covers the nine input bits. Each nested block tests its own LiveData bit together
        // with 0x80 and 0x100.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 combines the end-trial LiveData (0x1), a new view model (0x80) and a full
            // rebind (0x100).
            if ((dirtyFlags & 0x181L) != 0) {

                    if (accountViewModel != null) {
                        // read accountViewModel.accountVerifyEndTrialButton
                        accountViewModelAccountVerifyEndTrialButton = accountViewModel.getAccountVerifyEndTrialButton();
                    }
                    // Re-registering on every pass moves the observer to whatever LiveData object
                    // the view model now returns, and drops it when that object is null.
                    updateLiveDataRegistration(0, accountViewModelAccountVerifyEndTrialButton);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(accountViewModel.accountVerifyEndTrialButton.getValue())
                    accountViewModelAccountVerifyEndTrialButtonGetValueAccountVerifyEndTrialButtonJava = androidx.databinding.ViewDataBinding.safeUnbox(accountViewModelAccountVerifyEndTrialButton != null ? accountViewModelAccountVerifyEndTrialButton.getValue() : null);

                // These branch bits (0x1000 or 0x800) are ORed into the local copy of the flags
                // only; mDirtyFlags is not affected.
                if((dirtyFlags & 0x181L) != 0) {
                    if(accountViewModelAccountVerifyEndTrialButtonGetValueAccountVerifyEndTrialButtonJava) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // Only true shows the button. False or a null value gives GONE, which also
                    // removes the button from the layout.
                    accountViewModelAccountVerifyEndTrialButtonViewVISIBLEViewGONE = ((accountViewModelAccountVerifyEndTrialButtonGetValueAccountVerifyEndTrialButtonJava) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x18a combines text1's id (0x2), daysLeft (0x8), 0x80 and 0x100. Both LiveData are
            // read together because the text needs both.
            if ((dirtyFlags & 0x18aL) != 0) {


                    // text1 holds a string resource id, and that string is used as a format
                    // pattern with daysLeft as its only argument. For example, a pattern "%d days
                    // left" with daysLeft 3 gives "3 days left". String.format applies the default
                    // locale.
                    if (accountViewModel != null) {
                        // read accountViewModel.accountVerifyText1
                        accountViewModelAccountVerifyText1 = accountViewModel.getAccountVerifyText1();
                        // read accountViewModel.daysLeft
                        accountViewModelDaysLeft = accountViewModel.getDaysLeft();
                    }
                    // Ids 1 and 3 are registered in the same pass, so a change in either LiveData
                    // lands in this block.
                    updateLiveDataRegistration(1, accountViewModelAccountVerifyText1);
                    updateLiveDataRegistration(3, accountViewModelDaysLeft);


                    // read accountViewModel.accountVerifyText1.getValue()
                    accountViewModelAccountVerifyText1GetValue = accountViewModelAccountVerifyText1 != null ? accountViewModelAccountVerifyText1.getValue() : null;
                    // read accountViewModel.daysLeft.getValue()
                    accountViewModelDaysLeftGetValue = accountViewModelDaysLeft != null ? accountViewModelDaysLeft.getValue() : null;

                    // read getString(safeUnbox(accountViewModel.accountVerifyText1.getValue())) formatted with accountViewModel.daysLeft.getValue()
                    accountViewModelDaysLeftGetValueJavaLangString6 = java.lang.String.format(getRoot().getContext().getString(androidx.databinding.ViewDataBinding.safeUnbox(accountViewModelAccountVerifyText1GetValue)), accountViewModelDaysLeftGetValue);

            // Nested inside the 0x18a block but narrower, because 0x182 leaves out daysLeft. The
            // view is hidden only when the id equals R.string.blankText; any other id, including 0
            // unboxed from a null value, makes it visible.
            if((dirtyFlags & 0x182L) != 0) {
                    // read (androidx.databinding.ViewDataBinding.safeUnbox(accountViewModel.accountVerifyText1.getValue())) != (R.string.blankText)
                    accountViewModelAccountVerifyText1GetValueNullGetValue0 = (androidx.databinding.ViewDataBinding.safeUnbox(accountViewModelAccountVerifyText1GetValue)) != (R.string.blankText);
                if(accountViewModelAccountVerifyText1GetValueNullGetValue0) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
                    // read (androidx.databinding.ViewDataBinding.safeUnbox(accountViewModel.accountVerifyText1.getValue())) != (R.string.blankText) ? View.VISIBLE : View.GONE
                    accountViewModelAccountVerifyText1Null0AccountVerifyText10View = ((accountViewModelAccountVerifyText1GetValueNullGetValue0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            }
            // 0x184 combines text2's id (0x4), 0x80 and 0x100. The same unboxed id serves both as
            // the text resource and for the blankText test.
            if ((dirtyFlags & 0x184L) != 0) {


                    if (accountViewModel != null) {
                        // read accountViewModel.accountVerifyText2
                        accountViewModelAccountVerifyText2 = accountViewModel.getAccountVerifyText2();
                    }
                    updateLiveDataRegistration(2, accountViewModelAccountVerifyText2);


                    // read accountViewModel.accountVerifyText2.getValue()
                    accountViewModelAccountVerifyText2GetValue = accountViewModelAccountVerifyText2 != null ? accountViewModelAccountVerifyText2.getValue() : null;
                    // read androidx.databinding.ViewDataBinding.safeUnbox(accountViewModel.accountVerifyText2.getValue())
                    accountViewModelAccountVerifyText2Integer0AccountVerifyText2AccountVi = androidx.databinding.ViewDataBinding.safeUnbox(accountViewModelAccountVerifyText2GetValue);
                    // read (androidx.databinding.ViewDataBinding.safeUnbox(accountViewModel.accountVerifyText2.getValue()) != (R.string.blankText))
                    accountViewModelAccountVerifyTex2AccountVerifyText2AccountViewModelNullGetValueAccountVe = (accountViewModelAccountVerifyText2Integer0AccountVerifyText2AccountVi) != (R.string.blankText);
                if((dirtyFlags & 0x184L) != 0) {
                    if(accountViewModelAccountVerifyTex2AccountVerifyText2AccountViewModelNullGetValueAccountVe) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read (androidx.databinding.ViewDataBinding.safeUnbox(accountViewModel.accountVerifyText2.getValue()) != (R.string.blankText)) ? View.VISIBLE : View.GONE
                    accountViewModelAccountVerifyText2ViewVISIBLEViewGONE = ((accountViewModelAccountVerifyTex2AccountVerifyText2AccountViewModelNullGetValueAccountVe) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x190 combines the customer-care LiveData (0x10), 0x80 and 0x100, and uses the same
            // rule as the end-trial button: true gives VISIBLE, otherwise GONE.
            if ((dirtyFlags & 0x190L) != 0) {


                    if (accountViewModel != null) {
                        // read accountViewModel.accountVerifyCustomerCareButton
                        accountViewModelAccountVerifyCustomerCareButton = accountViewModel.getAccountVerifyCustomerCareButton();
                    }
                    updateLiveDataRegistration(4, accountViewModelAccountVerifyCustomerCareButton);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(accountViewModel.accountVerifyCustomerCareButton.getValue())
                    accountViewModelAccountVerifyCustomerCareButtonGetValueJavaLangBooleanSafeUnboxAnd = androidx.databinding.ViewDataBinding.safeUnbox(accountViewModelAccountVerifyCustomerCareButton != null ? accountViewModelAccountVerifyCustomerCareButton.getValue() : null);

                if((dirtyFlags & 0x190L) != 0) {
                    if(accountViewModelAccountVerifyCustomerCareButtonGetValueJavaLangBooleanSafeUnboxAnd) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                    accountViewModelAccountVerifyCustomerCareButtonViewVISIBLEViewGONE = ((accountViewModelAccountVerifyCustomerCareButtonGetValueJavaLangBooleanSafeUnboxAnd) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x1a0 combines the title id (0x20), 0x80 and 0x100. Only the resource id for setText
            // is derived here; the title's visibility is never changed.
            if ((dirtyFlags & 0x1a0L) != 0) {


                    if (accountViewModel != null) {
                        // read accountViewModel.accountVerifyTitle
                        accountViewModelAccountVerifyTitle = accountViewModel.getAccountVerifyTitle();
                    }
                    updateLiveDataRegistration(5, accountViewModelAccountVerifyTitle);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(accountViewModel.accountVerifyTitle.getValue())
                    accountViewModelAccountVerifyTitleAccountVerifyTitleAccountViewModelGetValue = androidx.databinding.ViewDataBinding.safeUnbox(accountViewModelAccountVerifyTitle != null ? accountViewModelAccountVerifyTitle.getValue() : null);
            }
            // 0x1c0 combines the downgrade LiveData (0x40), 0x80 and 0x100.
            if ((dirtyFlags & 0x1c0L) != 0) {


                    if (accountViewModel != null) {
                        // read accountViewModel.accountVerifyDowngradeButton
                        accountViewModelAccountVerifyDowngradeButton = accountViewModel.getAccountVerifyDowngradeButton();
                    }
                    updateLiveDataRegistration(6, accountViewModelAccountVerifyDowngradeButton);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(accountViewModel.accountVerifyDowngradeButton.getValue())
                    accountViewModelAccountVerifyDowngradeButtonGetValueJavaLangBoolean = androidx.databinding.ViewDataBinding.safeUnbox(accountViewModelAccountVerifyDowngradeButton != null ? accountViewModelAccountVerifyDowngradeButton.getValue() : null);

                if((dirtyFlags & 0x1c0L) != 0) {
                    if(accountViewModelAccountVerifyDowngradeButtonGetValueJavaLangBoolean) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                    accountViewModelAccountVerifyDowngradeButtonViewVISIBLEViewGONE = ((accountViewModelAccountVerifyDowngradeButtonGetValueJavaLangBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Views are written only after every value is computed, each under the same mask as the
        // block that computed it, so a view whose inputs did not change is not touched.
        if ((dirtyFlags & 0x190L) != 0) {

            this.accountVerifyCustomerCareButton.setVisibility(accountViewModelAccountVerifyCustomerCareButtonViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            this.accountVerifyDowngradeButton.setVisibility(accountViewModelAccountVerifyDowngradeButtonViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.accountVerifyEndTrialButton.setVisibility(accountViewModelAccountVerifyEndTrialButtonViewVISIBLEViewGONE);
        }
        // text1's text and its visibility are applied under different masks, 0x18a and 0x182,
        // matching the split in the computation above.
        if ((dirtyFlags & 0x18aL) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // text already shown.
            TextViewBindingAdapter.setText(this.accountVerifyText1, accountViewModelDaysLeftGetValueJavaLangString6);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            this.accountVerifyText1.setVisibility(accountViewModelAccountVerifyText1Null0AccountVerifyText10View);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // setText(int) loads a string resource, so text2's LiveData must hold a resource id,
            // not a number to display.
            this.accountVerifyText2.setText(accountViewModelAccountVerifyText2Integer0AccountVerifyText2AccountVi);
            this.accountVerifyText2.setVisibility(accountViewModelAccountVerifyText2ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // As with text2, the title value is a string resource id passed to setText(int).
            this.accountVerifyTitle.setText(accountViewModelAccountVerifyTitleAccountVerifyTitleAccountViewModelGetValue);
        }
    }
}
