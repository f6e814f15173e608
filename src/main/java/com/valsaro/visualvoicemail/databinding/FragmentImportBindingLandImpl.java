/*
 * Connects the import layout to an ImportViewModel and drives a single view property: whether the
 * progress layout is VISIBLE or GONE. mapBindings collects 17 views into slots, the parent binding
 * receives them, and invalidateAll queues the first pass. Later, a new view model or an update of
 * its isImportInProgress LiveData raises a bit in mDirtyFlags and requests a rebind.
 * executeBindings consumes the bits, observes the current LiveData and applies the visibility.
 * Once the object is built, every access to mDirtyFlags is inside synchronized(this).
 */
package com.valsaro.visualvoicemail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.valsaro.visualvoicemail.R;

public class FragmentImportBindingLandImpl extends FragmentImportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
  /**
   * 1 means the LiveData changed, 2 means the view model was replaced and 4 means everything is
   * invalid. The initial -1L has all bits set, so bindings count as pending until invalidateAll
   * narrows the value to 4L.
   */
  private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // In this table the duplicate-import warning text sits in slot 13, ahead of the progress
        // bar (14), the progress text (15) and the button (16). The private constructor's casts
        // rely on exactly these indices.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.importLayout, 2);
        sViewsWithIds.put(R.id.importHeaderLayout, 3);
        sViewsWithIds.put(R.id.messagesInternetError, 4);
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(R.id.importContentLayout, 6);
        sViewsWithIds.put(R.id.importContent, 7);
        sViewsWithIds.put(R.id.importLabel, 8);
        sViewsWithIds.put(R.id.importFolder, 9);
        sViewsWithIds.put(R.id.importText, 10);
        sViewsWithIds.put(R.id.importIcon, 11);
        sViewsWithIds.put(R.id.importBarrier, 12);
        sViewsWithIds.put(R.id.tvWarningForDuplicateVmImport, 13);
        sViewsWithIds.put(R.id.importProgressBar, 14);
        sViewsWithIds.put(R.id.importProgressText, 15);
        sViewsWithIds.put(R.id.importButton, 16);
    }

    public FragmentImportBindingLandImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 17 entries, indices 0 to 16. Slots 0 and 1 do not come from this table;
        // they become the coordinator layout and the relative layout passed to the parent.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentImportBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 tells the parent that there is one observable local field, the LiveData registered at
        // index 0. The following arguments cast each slot in the order the parent's constructor
        // declares.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (android.widget.Button) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.valsaro.visualvoicemail.view.ui.custom.AppBarToolbar) bindings[3]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.TextView) bindings[13]
            );
        this.importCoordinatorLayout.setTag(null);
        this.progressLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 4L;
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
        // Only variable id 8, the one also passed to notifyPropertyChanged, is accepted. Every
        // other id yields false and leaves the binding unchanged.
        if (8 == variableId) {
            setImportViewModel((com.valsaro.visualvoicemail.viewmodel.ImportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImportViewModel(@Nullable com.valsaro.visualvoicemail.viewmodel.ImportViewModel ImportViewModel) {
        this.mImportViewModel = ImportViewModel;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Index 0 is the only registration made by executeBindings. A true result tells the base
        // class that the progress visibility must be bound again.
        switch (localFieldId) {
            case 0 :
                return onChangeImportViewModelIsImportInProgress((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeImportViewModelIsImportInProgress(LiveData ImportViewModelIsImportInProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset together under the lock, so a notification that comes
            // in during the pass marks new bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean importViewModelIsImportInProgressGetValueBoolean = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> importViewModelIsImportInProgress = null;
        com.valsaro.visualvoicemail.viewmodel.ImportViewModel importViewModel = mImportViewModel;
        java.lang.Boolean importViewModelIsImportInProgressGetValue = null;
        int progressLayoutVisibility = 0;

        if ((dirtyFlags & 0x7L) != 0) {



                if (importViewModel != null) {
                    // read importViewModel.isImportInProgress()
                    importViewModelIsImportInProgress = importViewModel.isImportInProgress();
                }
                // Re-registering every pass moves the observer to the current view model's
                // LiveData. Passing null removes it when the view model is gone.
                updateLiveDataRegistration(0, importViewModelIsImportInProgress);


                // Missing view model, missing LiveData or an unset value all end as null, which
                // safeUnbox maps to false. So only a held TRUE makes the progress layout VISIBLE;
                // everything else sets GONE.
                if (importViewModelIsImportInProgress != null) {
                    // read importViewModel.isImportInProgress().getValue()
                    importViewModelIsImportInProgressGetValue = importViewModelIsImportInProgress.getValue();
                }


                // read ViewDataBinding.safeUnbox(importViewModel.isImportInProgress().getValue())
                importViewModelIsImportInProgressGetValueBoolean = ViewDataBinding.safeUnbox(importViewModelIsImportInProgressGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(importViewModelIsImportInProgressGetValueBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read ViewDataBinding.safeUnbox(importViewModel.isImportInProgress().getValue()) ? View.VISIBLE : View.GONE
                progressLayoutVisibility = ((importViewModelIsImportInProgressGetValueBoolean) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Worked case: an isImportInProgress update sets bit 1, and 1 & 7 = 1, so this
            // visibility is set again.
            this.progressLayout.setVisibility(progressLayoutVisibility);
        }
    }
}
