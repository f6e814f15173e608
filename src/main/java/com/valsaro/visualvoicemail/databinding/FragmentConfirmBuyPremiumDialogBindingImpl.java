/*
 * Keeps the confirmPremiumDialogText1 text in step with the view model's go-premium title
 * LiveData, after mapping the dialog's views into the parent's fields. mDirtyFlags records what
 * changed: flag 0 is the title, flag 1 the view model and flag 2 a full invalidate.
 * executeBindings consumes the flags, re-registers the title observer and writes the title.
 */
package com.valsaro.visualvoicemail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.valsaro.visualvoicemail.R;
import com.valsaro.visualvoicemail.viewmodel.AccountViewModel;

public class FragmentConfirmBuyPremiumDialogBindingImpl extends FragmentConfirmBuyPremiumDialogBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Gives each id'd view its slot in the 6-entry bindings array. Slot 0 (root NestedScrollView)
    // and slot 1 (confirmPremiumDialogText1) are found by mapBindings without an id entry.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.acceptedTrialLayout, 2);
    sViewsWithIds.put(R.id.confirmPremiumDialogTitle, 3);
    sViewsWithIds.put(R.id.confirmPremiumDialogButton, 4);
    sViewsWithIds.put(R.id.confirmPremiumDialogCancelButton, 5);
  }
  // views
  @NonNull
  private final NestedScrollView mboundView0;

  public FragmentConfirmBuyPremiumDialogBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentConfirmBuyPremiumDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 counts the single observed field, the title LiveData at local id 0. Slot 4 is the
    // confirm button and slot 5 the cancel button.
    super(bindingComponent, root, 1
        , (ConstraintLayout) bindings[2]
        , (Button) bindings[4]
        , (Button) bindings[5]
        , (TextView) bindings[1]
        , (TextView) bindings[3]
        );
    // Clears the tags of the two views mapped without ids; setRootTag then marks the root for
    // lookup of this binding.
    this.confirmPremiumDialogText1.setTag(null);
    this.mboundView0 = (NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
        invalidateAll();
  }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves only the invalidate bit set. The pending state is the same as for any
                // other change, since every bit leads to the same rebind.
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
        // 1 is also the id passed to notifyPropertyChanged; any other variable id is rejected with
        // false.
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
        this.mAccountViewModel = AccountViewModel;
        synchronized(this) {
            // Flag 1 means the model itself changed, so the rebind fetches a new LiveData from it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAccountViewModelGoPremiumTitle((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAccountViewModelGoPremiumTitle(LiveData AccountViewModelGoPremiumTitle, int fieldId) {
        // fieldId 0 is what a LiveData change reports. The method raises flag 0 and returns true
        // so that the base class schedules a rebind.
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
            // Reading and zeroing under one lock lets a change that lands during binding start a
            // new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String accountViewModelGoPremiumTitleGetValue = null;
        LiveData accountViewModelGoPremiumTitle = null;
        AccountViewModel accountViewModel = mAccountViewModel;

        // Any of the three bits (mask 0x7) sends the code through the read; for example 0x4 from
        // invalidateAll alone still fetches the title.
        if ((dirtyFlags & 0x7L) != 0) {



                if (accountViewModel != null) {
                    // read accountViewModel.goPremiumTitle
                    accountViewModelGoPremiumTitle = accountViewModel.getGoPremiumTitle();
                }
                // Also runs with a null LiveData, which drops the observer left over from an
                // earlier view model.
                updateLiveDataRegistration(0, accountViewModelGoPremiumTitle);


                if (accountViewModelGoPremiumTitle != null) {
                    // read accountViewModel.goPremiumTitle.getValue()
                    accountViewModelGoPremiumTitleGetValue = (java.lang.String) accountViewModelGoPremiumTitle.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no view model or no value, setText gets null.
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
