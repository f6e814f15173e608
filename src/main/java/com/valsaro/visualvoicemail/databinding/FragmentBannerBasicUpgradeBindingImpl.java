/*
 * Keeps the trialAdImage text in step with the view model's account upgrade title LiveData, after
 * mapping the inflated views into the parent's fields. Changes are recorded as bits in
 * mDirtyFlags. Setting the view model, a LiveData change or invalidateAll each sets a bit and
 * requests a rebind. executeBindings then takes and clears the bits under the lock, re-registers
 * the observer and writes the current value.
 */
package com.valsaro.visualvoicemail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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

public class FragmentBannerBasicUpgradeBindingImpl extends FragmentBannerBasicUpgradeBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the 13-entry bindings array. Slots 0 (root
    // NestedScrollView) and 1 (trialAdImage) have no id entry, are located by mapBindings without
    // one, and their tags are cleared in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.trialLayout, 2);
    sViewsWithIds.put(R.id.trialTitle, 3);
    sViewsWithIds.put(R.id.premiumFeaturesContent, 4);
    sViewsWithIds.put(R.id.premiumFeaturesImage, 5);
    sViewsWithIds.put(R.id.trialText1, 6);
    sViewsWithIds.put(R.id.trialText4, 7);
    sViewsWithIds.put(R.id.trialText6, 8);
    sViewsWithIds.put(R.id.trialText7, 9);
    sViewsWithIds.put(R.id.trialText8, 10);
    sViewsWithIds.put(R.id.goPremium, 11);
    sViewsWithIds.put(R.id.cancelButton, 12);
  }
  // views
  @NonNull
  private final NestedScrollView mboundView0;

  public FragmentBannerBasicUpgradeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private FragmentBannerBasicUpgradeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the single observed local field, the title LiveData with local id 0. The casts
    // follow the slots above, for example bindings[12] is cancelButton and bindings[3] is
    // trialTitle.
    super(bindingComponent, root, 1
        , (Button) bindings[12]
        , (Button) bindings[11]
        , (ConstraintLayout) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[1]
        , (ConstraintLayout) bindings[2]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (ImageView) bindings[3]
        );
    this.mboundView0 = (NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.trialAdImage.setTag(null);
    // Tags the root so that the binding can be looked up from its view.
    setRootTag(root);
        invalidateAll();
  }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with flag 2 alone; executeBindings treats any of the three
                // flags the same way.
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
        // Only id 1, the same id passed to notifyPropertyChanged, is accepted. Any other id
        // changes nothing and returns false.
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAccountViewModelAccountUpgradeTitle((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAccountViewModelAccountUpgradeTitle(LiveData AccountViewModelAccountUpgradeTitle, int fieldId) {
        // A LiveData update arrives with fieldId 0. It sets flag 0, and returning true lets the
        // base class request a rebind.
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
            // Copying and clearing under the lock means a change that arrives mid-bind sets fresh
            // bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String accountViewModelAccountUpgradeTitleGetValue = null;
        LiveData accountViewModelAccountUpgradeTitle = null;
        AccountViewModel accountViewModel = mAccountViewModel;

        // 0x7 covers all three flags, so a dirty value of 0x1 (new title) or 0x2 (new view model)
        // both re-read the title.
        if ((dirtyFlags & 0x7L) != 0) {



                if (accountViewModel != null) {
                    // read accountViewModel.accountUpgradeTitle
                    accountViewModelAccountUpgradeTitle = accountViewModel.getAccountUpgradeTitle();
                }
                // Runs even when the LiveData is null, so the LiveData of a replaced or cleared
                // view model stops being observed.
                updateLiveDataRegistration(0, accountViewModelAccountUpgradeTitle);


                if (accountViewModelAccountUpgradeTitle != null) {
                    // read accountViewModel.accountUpgradeTitle.getValue()
                    accountViewModelAccountUpgradeTitleGetValue = (java.lang.String) accountViewModelAccountUpgradeTitle.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no view model or no value, setText gets null.
            TextViewBindingAdapter.setText(this.trialAdImage, accountViewModelAccountUpgradeTitleGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): accountViewModel.accountUpgradeTitle
        flag 1 (0x2L): accountViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
