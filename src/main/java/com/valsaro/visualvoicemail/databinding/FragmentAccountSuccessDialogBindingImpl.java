/*
 * Binds an AccountViewModel's four LiveData<Integer> string resource ids to the title and three
 * body TextViews of the account success dialog, and hides each body text whose id equals
 * R.string.blankText. Setting the view model, or a change in one of the LiveData, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings then takes a copy of the flags and clears
 * them, re-reads only the LiveData whose bits are set, moves the observer registrations to the
 * current LiveData objects, and writes text and visibility to the views. Each method that touches
 * mDirtyFlags does so inside synchronized(this), so observer callbacks and the binding pass share
 * one lock.
 */
package com.valsaro.visualvoicemail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valsaro.visualvoicemail.R;

public class FragmentAccountSuccessDialogBindingImpl extends FragmentAccountSuccessDialogBinding {

    /**
     * Null because this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that have an id but no binding expression; the success button is found by
        // its id and stored at slot 5 of the bindings array, while the other five views are
        // located through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.accountSuccessButton, 5);
    }

    public FragmentAccountSuccessDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 6-slot array: slot 0 is the root
        // ConstraintLayout, slots 1 to 4 are the tagged TextViews and slot 5 is the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentAccountSuccessDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed LiveData slots, matching ids 0 to 3 in onFieldChange and
        // updateLiveDataRegistration; the casts reorder the array into the superclass's parameter
        // order, so slot 1 becomes the title and slots 2, 3 and 4 become texts 1, 2 and 3.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that mapBindings used to find these views, so they no longer carry
        // binding markers; setRootTag then links the root view to this binding.
        this.accountSuccessLayout.setTag(null);
        this.accountSuccessText1.setTag(null);
        this.accountSuccessText2.setTag(null);
        this.accountSuccessText3.setTag(null);
        this.accountSuccessTitle.setTag(null);
        setRootTag(root);
        // Schedules the first full binding pass, so the views are filled even if no variable is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; bit 0x20 is part of each of the four masks in
                // executeBindings (for example 0x20 & 0x31 = 0x20), so every section runs on the
                // next pass.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work that has not reached the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the accountViewModel variable
        if (1 == variableId) {
            setAccountViewModel((com.valsaro.visualvoicemail.viewmodel.AccountViewModel) variable);
        }
        else {
            // Unknown variable ids leave the binding unchanged and report false so the caller
            // knows this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccountViewModel(@Nullable com.valsaro.visualvoicemail.viewmodel.AccountViewModel AccountViewModel) {
        // The field is written before the flag, so the pass triggered below reads the new view
        // model; bit 0x10 is part of all four section masks, so a new view model re-reads and
        // re-registers every LiveData.
        this.mAccountViewModel = AccountViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies listeners on this binding that property id 1 (the view model variable) changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the title, 1 text3, 2
        // text2, 3 text1, and each handler sets the matching bit 0x1, 0x2, 0x4 or 0x8; a true
        // result is what makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeAccountViewModelAccountSuccessTitle((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeAccountViewModelAccountSuccessText3((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeAccountViewModelAccountSuccessText2((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeAccountViewModelAccountSuccessText1((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAccountViewModelAccountSuccessTitle(androidx.lifecycle.LiveData<java.lang.Integer> AccountViewModelAccountSuccessTitle, int fieldId) {
        // Field id 0 is the whole-value change a LiveData reports; any other id is ignored and
        // returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountViewModelAccountSuccessText3(androidx.lifecycle.LiveData<java.lang.Integer> AccountViewModelAccountSuccessText3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountViewModelAccountSuccessText2(androidx.lifecycle.LiveData<java.lang.Integer> AccountViewModelAccountSuccessText2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountViewModelAccountSuccessText1(androidx.lifecycle.LiveData<java.lang.Integer> AccountViewModelAccountSuccessText1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing under the lock means a change that arrives while views are being
        // written sets fresh bits in mDirtyFlags and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults for a missing view model: the LiveData stays null, the boxed value stays null,
        // and safeUnbox turns a null Integer into 0.
        int accountViewModelAccountSuccessTitleInt = 0;
        boolean accountViewModelAccountSuccessText3AccountViewModelAccountSuccessText3BlankBoolean = false;
        int accountViewModelAccountSuccessText3Int = 0;
        int accountViewModelAccountSuccessText3AccountViewModelAccountSuccessText3BlankViewGONEViewVISIBLE = 0;
        boolean accountViewModelAccountSuccessText2AccountViewModelAccountSuccessText2BlankBoolean = false;
        int accountViewModelAccountSuccessText2Int = 0;
        int accountViewModelAccountSuccessText2AccountViewModelAccountSuccessText2BlankViewGONEViewVISIBLE = 0;
        boolean accountViewModelAccountSuccessText1AccountViewModelAccountSuccessText1BlankBoolean = false;
        int accountViewModelAccountSuccessText1AccountViewModelAccountSuccessText1BlankViewGONEViewVISIBLE = 0;
        int accountViewModelAccountSuccessText1Int = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> accountViewModelAccountSuccessTitle = null;
        androidx.lifecycle.LiveData<java.lang.Integer> accountViewModelAccountSuccessText1 = null;
        com.valsaro.visualvoicemail.viewmodel.AccountViewModel accountViewModel = mAccountViewModel;
        java.lang.Integer accountViewModelAccountSuccessText2JavaLangObjectNull = null;
        androidx.lifecycle.LiveData<java.lang.Integer> accountViewModelAccountSuccessText2 = null;
        java.lang.Integer accountViewModelAccountSuccessText1JavaLangObjectNull = null;
        java.lang.Integer accountViewModelAccountSuccessText3JavaLangObjectNull = null;
        androidx.lifecycle.LiveData<java.lang.Integer> accountViewModelAccountSuccessText3 = null;
        java.lang.Integer accountViewModelAccountSuccessTitleJavaLangObjectNull = null;

        // 0x3f covers the four LiveData bits, the view model bit and the invalidate bit; if none
        // is set, no view is touched.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is the title bit 0x1 plus the view model bit 0x10 and invalidate bit 0x20; if
            // only text1 changed (flags 0x8), 0x8 & 0x31 is 0 and this section is skipped, while
            // 0x8 & 0x38 is nonzero and only the text1 section runs.
            if ((dirtyFlags & 0x31L) != 0) {
                    // read accountViewModel.accountSuccessTitle
                    accountViewModelAccountSuccessTitle = accountViewModel != null ? accountViewModel.getAccountSuccessTitle() : null;
                    // Moves the slot-0 observer to the LiveData just read, or drops it when that
                    // is null, so later title changes reach onFieldChange case 0.
                    updateLiveDataRegistration(0, accountViewModelAccountSuccessTitle);


                    if (accountViewModelAccountSuccessTitle != null) {
                        // read accountViewModel.accountSuccessTitle.getValue()
                        accountViewModelAccountSuccessTitleJavaLangObjectNull = accountViewModelAccountSuccessTitle.getValue();
                    }


                    // read safeUnbox(accountViewModel.accountSuccessTitle.getValue())
                    accountViewModelAccountSuccessTitleInt = ViewDataBinding.safeUnbox(accountViewModelAccountSuccessTitleJavaLangObjectNull);
            }
            // 0x32 selects text3's bit 0x2 together with the view model and invalidate bits.
            if ((dirtyFlags & 0x32L) != 0) {
                    // read accountViewModel.accountSuccessText3
                    accountViewModelAccountSuccessText3 = accountViewModel != null ? accountViewModel.getAccountSuccessText3() : null;
                    updateLiveDataRegistration(1, accountViewModelAccountSuccessText3);


                    if (accountViewModelAccountSuccessText3 != null) {
                        // read accountViewModel.accountSuccessText3.getValue()
                        accountViewModelAccountSuccessText3JavaLangObjectNull = accountViewModelAccountSuccessText3.getValue();
                    }


                    // read safeUnbox(accountViewModel.accountSuccessText3.getValue())
                    accountViewModelAccountSuccessText3Int = ViewDataBinding.safeUnbox(accountViewModelAccountSuccessText3JavaLangObjectNull);
                    // read (safeUnbox(accountViewModel.accountSuccessText3.getValue())) != (R.string.blankText)
                    accountViewModelAccountSuccessText3AccountViewModelAccountSuccessText3BlankBoolean = (accountViewModelAccountSuccessText3Int) != (com.valsaro.visualvoicemail.R.string.blankText);
                if((dirtyFlags & 0x32L) != 0) {
                    // The result of the blank comparison is recorded in the local copy only, as
                    // 0x80 when the text is shown and 0x40 when it is blank.
                    if(accountViewModelAccountSuccessText3AccountViewModelAccountSuccessText3BlankBoolean) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read (safeUnbox(accountViewModel.accountSuccessText3.getValue())) != (R.string.blankText) ? View.VISIBLE : View.GONE
                    accountViewModelAccountSuccessText3AccountViewModelAccountSuccessText3BlankViewGONEViewVISIBLE = ((accountViewModelAccountSuccessText3Int) != (com.valsaro.visualvoicemail.R.string.blankText)) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0x34 selects text2's bit 0x4 together with the view model and invalidate bits; the
            // visibility rule matches text3: an id equal to R.string.blankText gives View.GONE,
            // and any other id gives View.VISIBLE.
            if ((dirtyFlags & 0x34L) != 0) {
                    // read accountViewModel.accountSuccessText2
                    accountViewModelAccountSuccessText2 = accountViewModel != null ? accountViewModel.getAccountSuccessText2() : null;
                    updateLiveDataRegistration(2, accountViewModelAccountSuccessText2);


                    if (accountViewModelAccountSuccessText2 != null) {
                        // read accountViewModel.accountSuccessText2.getValue()
                        accountViewModelAccountSuccessText2JavaLangObjectNull = accountViewModelAccountSuccessText2.getValue();
                    }


                    // read safeUnbox(accountViewModel.accountSuccessText2.getValue())
                    accountViewModelAccountSuccessText2Int = ViewDataBinding.safeUnbox(accountViewModelAccountSuccessText2JavaLangObjectNull);
                    // read (safeUnbox(accountViewModel.accountSuccessText2.getValue())) != (R.string.blankText)
                    accountViewModelAccountSuccessText2AccountViewModelAccountSuccessText2BlankBoolean = (accountViewModelAccountSuccessText2Int) != (com.valsaro.visualvoicemail.R.string.blankText);
                if((dirtyFlags & 0x34L) != 0) {
                    if(accountViewModelAccountSuccessText2AccountViewModelAccountSuccessText2BlankBoolean) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read (safeUnbox(accountViewModel.accountSuccessText2.getValue())) != (R.string.blankText) ? View.VISIBLE : View.GONE
                    accountViewModelAccountSuccessText2AccountViewModelAccountSuccessText2BlankViewGONEViewVISIBLE = ((accountViewModelAccountSuccessText2Int) != (com.valsaro.visualvoicemail.R.string.blankText)) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0x38 selects text1's bit 0x8 together with the view model and invalidate bits.
            if ((dirtyFlags & 0x38L) != 0) {
                    // read accountViewModel.accountSuccessText1
                    accountViewModelAccountSuccessText1 = accountViewModel != null ? accountViewModel.getAccountSuccessText1() : null;
                    updateLiveDataRegistration(3, accountViewModelAccountSuccessText1);


                    if (accountViewModelAccountSuccessText1 != null) {
                        // read accountViewModel.accountSuccessText1.getValue()
                        accountViewModelAccountSuccessText1JavaLangObjectNull = accountViewModelAccountSuccessText1.getValue();
                    }


                    // read safeUnbox(accountViewModel.accountSuccessText1.getValue())
                    accountViewModelAccountSuccessText1Int = ViewDataBinding.safeUnbox(accountViewModelAccountSuccessText1JavaLangObjectNull);
                    // read (safeUnbox(accountViewModel.accountSuccessText1.getValue())) != (R.string.blankText)
                    accountViewModelAccountSuccessText1AccountViewModelAccountSuccessText1BlankBoolean = (accountViewModelAccountSuccessText1Int) != (com.valsaro.visualvoicemail.R.string.blankText);
                if((dirtyFlags & 0x38L) != 0) {
                    if(accountViewModelAccountSuccessText1AccountViewModelAccountSuccessText1BlankBoolean) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read (safeUnbox(accountViewModel.accountSuccessText1.getValue())) != (R.string.blankText) ? View.VISIBLE : View.GONE
                    accountViewModelAccountSuccessText1AccountViewModelAccountSuccessText1BlankViewGONEViewVISIBLE = ((accountViewModelAccountSuccessText1Int) != (com.valsaro.visualvoicemail.R.string.blankText)) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // Views are written under the same masks that computed their values, so a view is updated
        // only in a pass where its values were just computed and never from the zero defaults of a
        // skipped section.
        if ((dirtyFlags & 0x38L) != 0) {
            this.accountSuccessText1.setText(accountViewModelAccountSuccessText1Int);
            this.accountSuccessText1.setVisibility(accountViewModelAccountSuccessText1AccountViewModelAccountSuccessText1BlankViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.accountSuccessText2.setText(accountViewModelAccountSuccessText2Int);
            this.accountSuccessText2.setVisibility(accountViewModelAccountSuccessText2AccountViewModelAccountSuccessText2BlankViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.accountSuccessText3.setText(accountViewModelAccountSuccessText3Int);
            this.accountSuccessText3.setVisibility(accountViewModelAccountSuccessText3AccountViewModelAccountSuccessText3BlankViewGONEViewVISIBLE);
        }
        // The title gets text only; unlike the three body texts, its visibility is never changed
        // here.
        if ((dirtyFlags & 0x31L) != 0) {
            this.accountSuccessTitle.setText(accountViewModelAccountSuccessTitleInt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: accountViewModel.accountSuccessTitle
        0x2L: accountViewModel.accountSuccessText3
        0x4L: accountViewModel.accountSuccessText2
        0x8L: accountViewModel.accountSuccessText1
        0x10L: accountViewModel
        0x20L: invalidate all
        0x40L-0x800L: blankText comparisons of the texts
    */
}
