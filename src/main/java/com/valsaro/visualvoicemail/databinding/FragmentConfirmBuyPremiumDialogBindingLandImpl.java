/*
 * Shows the AccountViewModel's goPremiumTitle LiveData as the text of confirmPremiumDialogText1
 * and keeps it current. Three dirty bits record what changed: bit 0 is the LiveData value, bit 1
 * is the view model, and bit 2 is a full invalidation. invalidateAll, setAccountViewModel and
 * onFieldChange only set bits and ask for a rebind. executeBindings later takes and clears the
 * bits under the object lock, re-registers the LiveData observer and applies the text. All access
 * to mDirtyFlags is synchronized on this, so setters may run on any thread while binding runs on
 * its own.
 */
package com.valsaro.visualvoicemail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.valsaro.visualvoicemail.R;

public class FragmentConfirmBuyPremiumDialogBindingLandImpl extends FragmentConfirmBuyPremiumDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to slots in the bindings array. Slots 0 and 1 are not listed here; the
     * constructor reads them as the root NestedScrollView and confirmPremiumDialogText1.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.acceptedTrialLayout, 2);
        sViewsWithIds.put(R.id.confirmPremiumDialogTitle, 3);
        sViewsWithIds.put(R.id.confirmPremiumDialogButton, 4);
        sViewsWithIds.put(R.id.confirmPremiumDialogCancelButton, 5);
    }
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentConfirmBuyPremiumDialogBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        // Six is the bindings array length, covering slots 0 through 5 used by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentConfirmBuyPremiumDialogBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields, matching the single LiveData registration
        // slot 0 used in executeBindings.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings read to find these views, once they are mapped.
        this.confirmPremiumDialogText1.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues a first binding pass so the text is set even before any view model is supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: any pending bits are replaced, and 0x4 alone still
                // passes the 0x7 mask, so the next pass recomputes everything.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one accepted; any other id returns false and nothing changes.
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
        this.mAccountViewModel = AccountViewModel;
        synchronized(this) {
            // Bit 1 makes executeBindings read goPremiumTitle again from the new view model and
            // move the LiveData observer to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the LiveData registered through updateLiveDataRegistration(0, ...)
            // in executeBindings.
            case 0 :
                return onChangeAccountViewModelGoPremiumTitle((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAccountViewModelGoPremiumTitle(LiveData AccountViewModelGoPremiumTitle, int fieldId) {
        // Only fieldId 0 marks bit 0 and returns true, which tells the caller a rebind is needed;
        // any other id is ignored.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while binding runs
            // sets fresh bits and is handled by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData accountViewModelGoPremiumTitle = null;
        com.valsaro.visualvoicemail.viewmodel.AccountViewModel accountViewModel = mAccountViewModel;
        java.lang.String accountViewModelGoPremiumTitleGetValue = null;

        // Any of the three bits reaches this branch. For example, a LiveData update alone leaves
        // dirtyFlags at 0x1, and 0x1 & 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {



                if (accountViewModel != null) {
                    // read AccountViewModel.goPremiumTitle
                    accountViewModelGoPremiumTitle = accountViewModel.getGoPremiumTitle();
                }
                // Runs on every pass, so slot 0 always follows the LiveData of the current view
                // model, including null when there is none.
                updateLiveDataRegistration(0, accountViewModelGoPremiumTitle);


                if (accountViewModelGoPremiumTitle != null) {
                    // read AccountViewModel.goPremiumTitle.getValue()
                    accountViewModelGoPremiumTitleGetValue = (java.lang.String) accountViewModelGoPremiumTitle.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The text is null when there is no view model or no LiveData.
            TextViewBindingAdapter.setText(this.confirmPremiumDialogText1, accountViewModelGoPremiumTitleGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): accountViewModel.goPremiumTitle
        flag 1 (0x2L): accountViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
