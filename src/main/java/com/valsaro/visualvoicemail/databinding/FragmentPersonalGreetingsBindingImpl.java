/*
 * Binds a greetings screen to a GreetingsViewModel. The screen's accessibility mode and progress
 * overlay follow the model's loading LiveData. Setting the model registers the model itself in
 * slot 1 and marks bit 0x2. A change in the loading LiveData marks bit 0x1 through slot 0.
 * executeBindings re-reads the loading flag whenever any of the low three bits is set and applies
 * it to two views. invalidateAll in the constructor makes the first pass run.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.visualvoicemail.BR;
import com.valsaro.visualvoicemail.R;

public class FragmentPersonalGreetingsBindingImpl extends FragmentPersonalGreetingsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 3–7 of the bindings array come from these view ids; slots 0–2 are the views found
        // by binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topbarPersonalGreetings, 3);
        sViewsWithIds.put(R.id.messagesInternetError, 4);
        sViewsWithIds.put(R.id.personalGreetingListFlipView, 5);
        sViewsWithIds.put(R.id.greetingsList, 6);
        sViewsWithIds.put(R.id.emptyListTextMessageGreeting, 7);
    }

    public FragmentPersonalGreetingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 8-slot array from the root, which the private constructor casts
        // into the fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentPersonalGreetingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed slots: 0 for the loading LiveData and 1 for the view model itself.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ViewFlipper) bindings[5]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.valsaro.visualvoicemail.view.ui.custom.AppBarToolbar) bindings[3]
            );
        // Slot 1 is the content layout, 2 the progress layout and 0 the coordinator root; their
        // mapping tags are cleared once located.
        this.greetingsLayout.setTag(null);
        this.personalGreetingProgressBarLayout.setTag(null);
        this.personalGreetingsListCoordinatorRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x4 lies in the 0x7 mask, so this alone makes the next pass re-read the loading flag.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Only variable id 6 is accepted; other ids return false and a value of the wrong type fails
     * the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setGreetingViewModel((com.valsaro.visualvoicemail.viewmodel.GreetingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Unlike a plain field store, this also observes the model in slot 1, so its change notices
     * reach onChangeGreetingViewModel.
     */
    @Override
    public void setGreetingViewModel(@Nullable com.valsaro.visualvoicemail.viewmodel.GreetingsViewModel GreetingViewModel) {
        updateRegistration(1, GreetingViewModel);
        this.mGreetingViewModel = GreetingViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Announces id 6, the same id setVariable accepts for this model.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Slot 0 routes to the loading handler and slot 1 to the model handler; a true result tells
     * the base class to schedule a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGreetingViewModelIsGreetingsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeGreetingViewModel((com.valsaro.visualvoicemail.viewmodel.GreetingsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGreetingViewModelIsGreetingsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> GreetingViewModelIsGreetingsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a BR._all notice from the model marks bit 0x2. Notices for single properties return
     * false and cause no rebind.
     */
    private boolean onChangeGreetingViewModel(com.valsaro.visualvoicemail.viewmodel.GreetingsViewModel GreetingViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * The snapshot-and-clear under the lock keeps changes made during the pass for the following
     * pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> greetingViewModelIsGreetingsLoading = null;
        java.lang.Boolean greetingViewModelIsGreetingsLoadingGetValue = null;
        int greetingViewModelIsGreetingsLoadingImportantForAccessibility = 0;
        int greetingViewModelIsGreetingsLoadingViewVISIBLEViewGONE = 0;
        com.valsaro.visualvoicemail.viewmodel.GreetingsViewModel greetingViewModel = mGreetingViewModel;

        // Any of 0x1, 0x2 or 0x4 makes the whole block run, because both view writes depend on the
        // single loading value.
        if ((dirtyFlags & 0x7L) != 0) {


                if (greetingViewModel != null) {
                    // read greetingViewModel.isGreetingsLoading
                    greetingViewModelIsGreetingsLoading = greetingViewModel.isGreetingsLoading();
                }
                // Keeps slot 0 observing the LiveData returned by the current model, or nothing
                // when the model or the LiveData is null.
                updateLiveDataRegistration(0, greetingViewModelIsGreetingsLoading);


                // With no LiveData or a null value, safeUnbox gives false, so the layout is
                // accessibility-visible and the progress overlay is GONE.
                if (greetingViewModelIsGreetingsLoading != null) {
                    // read greetingViewModel.isGreetingsLoading.getValue()
                    greetingViewModelIsGreetingsLoadingGetValue = greetingViewModelIsGreetingsLoading.getValue();
                }


                // read safeUnbox(greetingViewModel.isGreetingsLoading.getValue())
                boolean greetingViewModelIsGreetingsLoadingSafeUnboxGreetingViewModelIsGreetingsLoadingGetValue = safeUnbox(greetingViewModelIsGreetingsLoadingGetValue);
                if ((dirtyFlags & 0x7L) != 0) {
                    if (greetingViewModelIsGreetingsLoadingSafeUnboxGreetingViewModelIsGreetingsLoadingGetValue) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }


                // while loading, the list and its children are hidden from accessibility services
                greetingViewModelIsGreetingsLoadingImportantForAccessibility = ((greetingViewModelIsGreetingsLoadingSafeUnboxGreetingViewModelIsGreetingsLoadingGetValue) ? (android.view.View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS) : (android.view.View.IMPORTANT_FOR_ACCESSIBILITY_YES));


                // read safeUnbox(greetingViewModel.isGreetingsLoading.getValue()) ? View.VISIBLE : View.GONE
                greetingViewModelIsGreetingsLoadingViewVISIBLEViewGONE = ((greetingViewModelIsGreetingsLoadingSafeUnboxGreetingViewModelIsGreetingsLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // View.setImportantForAccessibility exists only from API 16, so older devices skip the
            // call and keep the layout's default.
            if(getBuildSdkInt() >= 16) {
                this.greetingsLayout.setImportantForAccessibility(greetingViewModelIsGreetingsLoadingImportantForAccessibility);
            }
            // Visible only while loading is true.
            this.personalGreetingProgressBarLayout.setVisibility(greetingViewModelIsGreetingsLoadingViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): greetingViewModel.isGreetingsLoading
        flag 1 (0x2L): greetingViewModel
        flag 2 (0x4L): invalidateAll
        flag 3 (0x8L): !safeUnbox(greetingViewModel.isGreetingsLoading.getValue())
        flag 4 (0x10L): safeUnbox(greetingViewModel.isGreetingsLoading.getValue())
        flag 5 (0x20L): !safeUnbox(greetingViewModel.isGreetingsLoading.getValue())
        flag 6 (0x40L): safeUnbox(greetingViewModel.isGreetingsLoading.getValue())
    flag mapping end*/
}
