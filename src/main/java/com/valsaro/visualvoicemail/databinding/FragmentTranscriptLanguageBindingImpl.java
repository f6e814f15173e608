/*
 * Binds the transcript-language fragment layout to a TranscriptionViewModel so that its progress
 * bar is visible only while the view model's isLoading LiveData holds true. The public constructor
 * collects eight views into an array and passes them, cast, to the generated base class, then
 * marks everything dirty. Setting the view model, or a change reported by the view model or its
 * LiveData, ORs a bit into mDirtyFlags and asks for a rebind. executeBindings then takes and
 * clears those bits under the same lock and applies the progress bar visibility.
 */
package com.valsaro.visualvoicemail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valsaro.visualvoicemail.R;

public class FragmentTranscriptLanguageBindingImpl extends FragmentTranscriptLanguageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps view ids to slots in the bindings array, and the slot numbers must match the casts
        // in the private constructor: slot 2 is cast to ConstraintLayout and slot 7 to
        // RecyclerView. Slots 0 and 1 (root and progress bar) are absent here, so mapBindings
        // finds them through their layout tags.
        sViewsWithIds.put(R.id.languageListLayout, 2);
        sViewsWithIds.put(R.id.topbarTranscriptLanguage, 3);
        sViewsWithIds.put(R.id.messagesInternetError, 4);
        sViewsWithIds.put(R.id.displayMessage, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.tranLanguageList, 7);
    }

    public FragmentTranscriptLanguageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the total slot count: root (0), progress bar (1) and the six id-mapped views (2 to
        // 7).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentTranscriptLanguageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: slot 0 for the view model and slot 1 for its
        // isLoading LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (com.valsaro.visualvoicemail.view.ui.custom.AppBarToolbar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            );
        // The binding tags used to locate these two views are cleared once the views are captured.
        this.loadProgressBar.setTag(null);
        this.tranLanguageListCoordinatorRootView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass runs even if no view model is ever set; it then
        // leaves the progress bar INVISIBLE, because safeUnbox of a null Boolean gives false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits with the all-dirty bit 0x4, which
                // lies inside the 0x7 mask that executeBindings checks.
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
        // 18 must match the id passed to notifyPropertyChanged in the setter; any other id returns
        // false so the caller can tell the variable does not belong to this layout.
        if (18 == variableId) {
            setTranscriptViewModel((com.valsaro.visualvoicemail.viewmodel.TranscriptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTranscriptViewModel(@Nullable com.valsaro.visualvoicemail.viewmodel.TranscriptionViewModel TranscriptViewModel) {
        // Observes the new view model in local slot 0 and stops observing the previous one; its
        // later changes come back through onFieldChange with localFieldId 0.
        updateRegistration(0, TranscriptViewModel);
        this.mTranscriptViewModel = TranscriptViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns true only when a change should trigger a rebind; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeTranscriptViewModel((com.valsaro.visualvoicemail.viewmodel.TranscriptionViewModel) object, fieldId);
            case 1 :
                return onChangeTranscriptViewModelIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTranscriptViewModel(com.valsaro.visualvoicemail.viewmodel.TranscriptionViewModel TranscriptViewModel, int fieldId) {
        // Only fieldId 0, the whole-object change, marks the view model dirty; other property ids
        // are ignored because no other property of it is bound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTranscriptViewModelIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> TranscriptViewModelIsLoading, int fieldId) {
        // Sets bit 0x2, which also falls under the 0x7 mask, so a new isLoading value re-runs the
        // visibility update.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags inside the lock means that a change arriving during
            // this pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.valsaro.visualvoicemail.viewmodel.TranscriptionViewModel TranscriptViewModel = mTranscriptViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> TranscriptViewModelIsLoading = null;
        java.lang.Boolean TranscriptViewModelIsLoadingGetValue = null;
        boolean TranscriptViewModelIsLoading1 = false;
        int TranscriptViewModelIsLoadingLoadProgressBarAndroidViewViewINVISIBLEViewVISIBLE = 0;

        // The mask 0x7 covers view model (0x1), isLoading (0x2) and all (0x4), so any of them
        // re-reads the whole chain.
        if ((dirtyFlags & 0x7L) != 0) {



                if (TranscriptViewModel != null) {
                    // read TranscriptViewModel.isLoading
                    TranscriptViewModelIsLoading = TranscriptViewModel.isLoading();
                }
                // Called even with null, so that replacing or clearing the view model drops the
                // observer on the old LiveData.
                updateLiveDataRegistration(1, TranscriptViewModelIsLoading);


                if (TranscriptViewModelIsLoading != null) {
                    // read TranscriptViewModel.isLoading.getValue()
                    TranscriptViewModelIsLoadingGetValue = TranscriptViewModelIsLoading.getValue();
                }


                // read safeUnbox(TranscriptViewModel.isLoading.getValue())
                TranscriptViewModelIsLoading1 = androidx.databinding.ViewDataBinding.safeUnbox(TranscriptViewModelIsLoadingGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(TranscriptViewModelIsLoading1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read safeUnbox(TranscriptViewModel.isLoading.getValue()) ? View.VISIBLE : View.INVISIBLE
                TranscriptViewModelIsLoadingLoadProgressBarAndroidViewViewINVISIBLEViewVISIBLE = ((TranscriptViewModelIsLoading1) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: isLoading true gives VISIBLE; false, null or no view model gives INVISIBLE,
            // which hides the bar but keeps its layout space.
            this.loadProgressBar.setVisibility(TranscriptViewModelIsLoadingLoadProgressBarAndroidViewViewINVISIBLEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
