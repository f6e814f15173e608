/*
 * Binds the translate fragment layout to a TranslateViewModel so that the personal-greeting
 * progress bar is visible only while isLoading holds true. The constructor gathers eight views
 * into an array, casts them into the base class fields and marks everything dirty. The setter and
 * the two change callbacks OR bits into mDirtyFlags and request a rebind. executeBindings takes
 * and clears those bits under the same lock and sets the bar's visibility. Unlike some sibling
 * bindings, local slot 0 here is the isLoading LiveData and slot 1 the view model.
 */
package com.valsaro.visualvoicemail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valsaro.visualvoicemail.R;

public class FragmentTranslateBindingImpl extends FragmentTranslateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the casts in the private constructor: slot 2 is the
        // translateLayout ConstraintLayout and slot 7 the RecyclerView. Slots 0 (root) and 1
        // (progress bar) are absent, so mapBindings finds them through their layout tags.
        sViewsWithIds.put(R.id.translateLayout, 2);
        sViewsWithIds.put(R.id.topbarTranslate, 3);
        sViewsWithIds.put(R.id.messagesInternetError, 4);
        sViewsWithIds.put(R.id.headerLayout, 5);
        sViewsWithIds.put(R.id.headerText, 6);
        sViewsWithIds.put(R.id.languageListRecyclerView, 7);
    }

    public FragmentTranslateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: root, progress bar and six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentTranslateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local fields: slot 0 for isLoading and slot 1 for the view model, matching
        // onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (com.valsaro.visualvoicemail.view.ui.custom.AppBarToolbar) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        // Clears the binding tags used to find these two views.
        this.loadPersonalGreetingProgressBar.setTag(null);
        this.translateLanguageLayout.setTag(null);
        setRootTag(root);
        // Ensures a first pass runs even without a view model, leaving the bar INVISIBLE because a
        // null Boolean unboxes to false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with the all-dirty bit 0x4, which lies inside the 0x7
                // mask.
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
        // 19 must match the id passed to notifyPropertyChanged in the setter; other ids return
        // false.
        if (19 == variableId) {
            setTranslateViewModel((com.valsaro.visualvoicemail.viewmodel.TranslateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTranslateViewModel(@Nullable com.valsaro.visualvoicemail.viewmodel.TranslateViewModel TranslateViewModel) {
        // Observes the new view model in slot 1 and drops the old one, so its changes arrive with
        // localFieldId 1.
        updateRegistration(1, TranslateViewModel);
        this.mTranslateViewModel = TranslateViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model here; 0x1 is used for isLoading.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the LiveData and slot 1 the view model, the reverse of the transcript-language
        // binding.
        switch (localFieldId) {
            case 0 :
                return onChangeTranslateViewModelIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeTranslateViewModel((com.valsaro.visualvoicemail.viewmodel.TranslateViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTranslateViewModelIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> TranslateViewModelIsLoading, int fieldId) {
        // LiveData updates come with fieldId 0 and set bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTranslateViewModel(com.valsaro.visualvoicemail.viewmodel.TranslateViewModel TranslateViewModel, int fieldId) {
        // Only the whole-object change, fieldId 0, counts, because no other view model property is
        // bound.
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
            // Snapshot and clear under the lock so a change during this pass schedules another
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.valsaro.visualvoicemail.viewmodel.TranslateViewModel TranslateViewModel = mTranslateViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> TranslateViewModelIsLoading = null;
        java.lang.Boolean TranslateViewModelIsLoadingGetValue = null;
        boolean TranslateViewModelIsLoading1 = false;
        int TranslateViewModelIsLoadingLoadPersonalGreetingProgressBarAndroidViewViewINVISIBLEViewVISIBLE = 0;

        // Any of isLoading (0x1), view model (0x2) or all (0x4) re-reads the chain.
        if ((dirtyFlags & 0x7L) != 0) {



                if (TranslateViewModel != null) {
                    // read TranslateViewModel.isLoading
                    TranslateViewModelIsLoading = TranslateViewModel.isLoading();
                }
                // Re-registered even when null so the observer on a replaced LiveData is removed.
                updateLiveDataRegistration(0, TranslateViewModelIsLoading);


                if (TranslateViewModelIsLoading != null) {
                    // read TranslateViewModel.isLoading.getValue()
                    TranslateViewModelIsLoadingGetValue = TranslateViewModelIsLoading.getValue();
                }


                // read safeUnbox(TranslateViewModel.isLoading.getValue())
                TranslateViewModelIsLoading1 = androidx.databinding.ViewDataBinding.safeUnbox(TranslateViewModelIsLoadingGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(TranslateViewModelIsLoading1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read safeUnbox(TranslateViewModel.isLoading.getValue()) ? View.VISIBLE : View.INVISIBLE
                TranslateViewModelIsLoadingLoadPersonalGreetingProgressBarAndroidViewViewINVISIBLEViewVISIBLE = ((TranslateViewModelIsLoading1) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: isLoading true gives VISIBLE; false, null or no view model gives INVISIBLE,
            // keeping the bar's layout space.
            this.loadPersonalGreetingProgressBar.setVisibility(TranslateViewModelIsLoadingLoadPersonalGreetingProgressBarAndroidViewViewINVISIBLEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
