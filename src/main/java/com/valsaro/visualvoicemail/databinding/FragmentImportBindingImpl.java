/*
 * Binds the import screen layout to an ImportViewModel, and the only thing it sets on the views is
 * the progress layout's visibility. The constructor maps the views into a 17-slot array, passes
 * them to the parent binding and calls invalidateAll to schedule the first executeBindings.
 * Setting the view model, or a change in its isImportInProgress LiveData, ORs a bit into
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits, reads the
 * LiveData again and shows or hides the layout. After construction, mDirtyFlags is only read or
 * written inside synchronized(this).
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

public class FragmentImportBindingImpl extends FragmentImportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
  /**
   * Bit 1 marks a change in the observed LiveData, bit 2 a new view model and bit 4 a full
   * invalidation. Starting at -1L sets every bit, so hasPendingBindings reports true until the
   * constructor's invalidateAll replaces the value with 4L.
   */
  private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slots 0 and 1 are not
        // listed here; they reach the parent as the coordinator layout and the relative layout.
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
        sViewsWithIds.put(R.id.importProgressBar, 13);
        sViewsWithIds.put(R.id.importProgressText, 14);
        sViewsWithIds.put(R.id.importButton, 15);
        sViewsWithIds.put(R.id.tvWarningForDuplicateVmImport, 16);
    }

    public FragmentImportBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the slot count, one more than the highest index (16) in sViewsWithIds. The private
        // constructor casts the array slot by slot, so those casts must match this table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentImportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single LiveData registration
        // at index 0 in executeBindings. Each later argument casts one slot to the type the parent
        // expects, in the parent's parameter order.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (android.widget.Button) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.valsaro.visualvoicemail.view.ui.custom.AppBarToolbar) bindings[3]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.TextView) bindings[16]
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
        // 8 is the variable id for the import view model, the same id passed to
        // notifyPropertyChanged. Any other id returns false, telling the caller that the variable
        // was not taken.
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
        // Local field 0 is the isImportInProgress LiveData registered in executeBindings.
        // Returning true makes the base class schedule a rebind, and false ignores the
        // notification.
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
            // Copying and zeroing the flags in one locked step means a change that arrives while
            // this pass runs sets fresh bits and starts another pass, rather than being lost.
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
                // This is called even with null, so the observer leaves the LiveData of a replaced
                // view model, or is dropped when no view model is set.
                updateLiveDataRegistration(0, importViewModelIsImportInProgress);


                // A null view model, or a LiveData with no value yet, leaves the Boolean null, and
                // safeUnbox turns null into false. For example, TRUE gives VISIBLE, while FALSE,
                // null or no view model gives GONE.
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

            // Example: after a new view model is set, dirtyFlags is 2, and 2 & 7 = 2, so the
            // visibility is applied again even if the value is unchanged.
            this.progressLayout.setVisibility(progressLayoutVisibility);
        }
    }
}
