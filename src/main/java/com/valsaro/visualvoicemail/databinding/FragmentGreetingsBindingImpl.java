/*
 * Keeps the greetings screen in step with three LiveData<Boolean> values of a GreetingsViewModel.
 * The name and personal greeting checkboxes follow isNameGreetingChecked and
 * isPersonalGreetingChecked, and the progress overlay shows while isGreetingsLoading is true. The
 * constructor maps the inflated views into a 23-slot array, hands them to FragmentGreetingsBinding
 * and schedules a first bind. setGreetingsViewModel and the onFieldChange callbacks only set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits, re-reads
 * just the values whose bits are set and writes them to the views. Slots 0 to 3 tie each
 * registration to its onFieldChange case and its dirty bit.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valsaro.visualvoicemail.R;
import com.valsaro.visualvoicemail.viewmodel.GreetingsViewModel;

public class FragmentGreetingsBindingImpl extends FragmentGreetingsBinding  {

    /**
     * No layouts are included, so mapBindings gets no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its index in the bindings array. Indices 0 to 3 (the root, the two
     * checkboxes and the progress overlay) are absent because mapBindings finds those views by
     * their binding tags, not by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topbarGreetings, 4);
        sViewsWithIds.put(R.id.messagesInternetError, 5);
        sViewsWithIds.put(R.id.swipeRefreshGreetings, 6);
        sViewsWithIds.put(R.id.greetingsLayout, 7);
        sViewsWithIds.put(R.id.layoutNameGreeting, 8);
        sViewsWithIds.put(R.id.nameGreetingText, 9);
        sViewsWithIds.put(R.id.nameGreetingDetail, 10);
        sViewsWithIds.put(R.id.nameGreetingsArrow, 11);
        sViewsWithIds.put(R.id.nameDividerLine, 12);
        sViewsWithIds.put(R.id.nameGreetingsGuidelineRight, 13);
        sViewsWithIds.put(R.id.rowBarrier, 14);
        sViewsWithIds.put(R.id.layoutPersonalGreeting, 15);
        sViewsWithIds.put(R.id.personalGreetingText, 16);
        sViewsWithIds.put(R.id.personalGreetingDetail, 17);
        sViewsWithIds.put(R.id.personalGreetingsArrow, 18);
        sViewsWithIds.put(R.id.personalDividerLine, 19);
        sViewsWithIds.put(R.id.personalGreetingsGuidelineRight, 20);
        sViewsWithIds.put(R.id.radioGroupGreeting, 21);
        sViewsWithIds.put(R.id.middleGuideline, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the inflated tree once and fills 23 slots, one for each index the private
     * constructor reads.
     */
    public FragmentGreetingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentGreetingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed slots, matching the four cases in onFieldChange. Each
        // array entry is cast to the type of the matching parent field, so this argument order
        // must follow FragmentGreetingsBinding's constructor.
        super(bindingComponent, root, 4
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (android.view.View) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.Barrier) bindings[14]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (com.valsaro.visualvoicemail.view.ui.custom.AppBarToolbar) bindings[4]
            );
        // Clears the tags the layout used to mark the bound views, now that they have been mapped.
        this.checkNameGreeting.setTag(null);
        this.checkPersonalGreeting.setTag(null);
        this.greetingsSelectionProgressBarLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Associates root with this binding so later binding lookups on that view find it.
        setRootTag(root);
        // Sets the invalidate-all bit so the first executeBindings writes every bound view, even
        // before a model is set. With no model, the checkboxes end unchecked and the overlay GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing them. Bit 0x10 lies in all three masks of
                // executeBindings (0x15, 0x16, 0x1c), so it alone forces every value to be
                // re-read.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x10 invalidate bit, means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the one variable id this binding accepts, the same id notifyPropertyChanged reports
        // in setGreetingsViewModel. Any other id leaves state untouched and returns false.
        if (7 == variableId) {
            setGreetingsViewModel((com.valsaro.visualvoicemail.viewmodel.GreetingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGreetingsViewModel(@Nullable GreetingsViewModel GreetingsViewModel) {
        // Registers the model in slot 2 before storing it, so onFieldChange case 2 receives its
        // notifications. A null model drops the previous registration.
        updateRegistration(2, GreetingsViewModel);
        this.mGreetingsViewModel = GreetingsViewModel;
        synchronized(this) {
            // Bit 0x4 is in every executeBindings mask, so a new model makes all three LiveData
            // values be re-read and re-registered. This moves their observers off the old model's
            // LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given at registration: 0, 1 and 3 come from
        // updateLiveDataRegistration in executeBindings, and 2 from setGreetingsViewModel. Any
        // other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeGreetingsViewModelIsNameGreetingChecked((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeGreetingsViewModelIsGreetingsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeGreetingsViewModel((com.valsaro.visualvoicemail.viewmodel.GreetingsViewModel) object, fieldId);
            case 3 :
                return onChangeGreetingsViewModelIsPersonalGreetingChecked((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGreetingsViewModelIsNameGreetingChecked(androidx.lifecycle.LiveData<java.lang.Boolean> GreetingsViewModelIsNameGreetingChecked, int fieldId) {
        // Only a change reported with BR._all marks the value dirty and returns true; any other
        // field id is ignored without setting a bit.
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGreetingsViewModelIsGreetingsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> GreetingsViewModelIsGreetingsLoading, int fieldId) {
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGreetingsViewModel(com.valsaro.visualvoicemail.viewmodel.GreetingsViewModel GreetingsViewModel, int fieldId) {
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGreetingsViewModelIsPersonalGreetingChecked(androidx.lifecycle.LiveData<java.lang.Boolean> GreetingsViewModelIsPersonalGreetingChecked, int fieldId) {
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock. A change arriving while the views are
            // being written sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The unboxed values start false, and safeUnbox also yields false for a null Boolean. So a
        // null model, a null LiveData or a LiveData holding null all leave a checkbox unchecked
        // and the overlay GONE.
        boolean greetingsViewModelIsNameGreetingCheckedAndroidDatabindingsSafeUnboxViewModelIsNameGreetingChecked = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> greetingsViewModelIsNameGreetingChecked = null;
        int greetingsViewModelIsGreetingsLoadingVisibilityViewVISIBLEViewGONE = 0;
        com.valsaro.visualvoicemail.viewmodel.GreetingsViewModel greetingsViewModel = mGreetingsViewModel;
        boolean greetingsViewModelIsPersonalGreetingCheckedAndroidDatabindingsSafeUnboxViewModelIsPersonalGreetingChecked = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> greetingsViewModelIsGreetingsLoading = null;
        boolean greetingsViewModelIsGreetingsLoadingAndroidDatabindingsSafeUnboxViewModelIsGreetingsLoading = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> greetingsViewModelIsPersonalGreetingChecked = null;

        // 0x1f covers bits 0 to 4, and every view-write mask below lies inside it; when none of
        // these bits is set, nothing is read or written.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x15 is bits 0, 2 and 4: the name LiveData changed, the model changed, or everything
            // was invalidated. For example, a loading change sets only 0x2, and 0x2 & 0x15 is 0,
            // so this block and the name checkbox write are skipped.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (greetingsViewModel != null) {
                        // read greetingsViewModel.isNameGreetingChecked
                        greetingsViewModelIsNameGreetingChecked = greetingsViewModel.isNameGreetingChecked();
                    }
                    // Runs even when the model is null, so a null LiveData clears slot 0's old
                    // observer instead of leaving it attached to a replaced model.
                    updateLiveDataRegistration(0, greetingsViewModelIsNameGreetingChecked);


                    if (greetingsViewModelIsNameGreetingChecked != null) {
                        // read greetingsViewModel.isNameGreetingChecked.getValue()
                        greetingsViewModelIsNameGreetingCheckedAndroidDatabindingsSafeUnboxViewModelIsNameGreetingChecked = ViewDataBinding.safeUnbox(greetingsViewModelIsNameGreetingChecked.getValue());
                    }
            }
            // 0x16 is bits 1, 2 and 4: the loading LiveData, the model, or everything.
            if ((dirtyFlags & 0x16L) != 0) {

                    if (greetingsViewModel != null) {
                        // read greetingsViewModel.isGreetingsLoading
                        greetingsViewModelIsGreetingsLoading = greetingsViewModel.isGreetingsLoading();
                    }
                    updateLiveDataRegistration(1, greetingsViewModelIsGreetingsLoading);


                    // A null LiveData or a null value leaves the flag false, which becomes
                    // View.GONE below.
                    if (greetingsViewModelIsGreetingsLoading != null) {
                        // read greetingsViewModel.isGreetingsLoading.getValue()
                        greetingsViewModelIsGreetingsLoadingAndroidDatabindingsSafeUnboxViewModelIsGreetingsLoading = ViewDataBinding.safeUnbox(greetingsViewModelIsGreetingsLoading.getValue());
                    }
                if((dirtyFlags & 0x16L) != 0) {
                    if(greetingsViewModelIsGreetingsLoadingAndroidDatabindingsSafeUnboxViewModelIsGreetingsLoading) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read greetingsViewModel.isGreetingsLoading.getValue() ? View.VISIBLE : View.GONE
                    greetingsViewModelIsGreetingsLoadingVisibilityViewVISIBLEViewGONE = ((greetingsViewModelIsGreetingsLoadingAndroidDatabindingsSafeUnboxViewModelIsGreetingsLoading) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x1c is bits 2, 3 and 4: the model, the personal LiveData, or everything.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (greetingsViewModel != null) {
                        // read greetingsViewModel.isPersonalGreetingChecked
                        greetingsViewModelIsPersonalGreetingChecked = greetingsViewModel.isPersonalGreetingChecked();
                    }
                    updateLiveDataRegistration(3, greetingsViewModelIsPersonalGreetingChecked);


                    if (greetingsViewModelIsPersonalGreetingChecked != null) {
                        // read greetingsViewModel.isPersonalGreetingChecked.getValue()
                        greetingsViewModelIsPersonalGreetingCheckedAndroidDatabindingsSafeUnboxViewModelIsPersonalGreetingChecked = ViewDataBinding.safeUnbox(greetingsViewModelIsPersonalGreetingChecked.getValue());
                    }
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Compares with the current state first, so setChecked runs only when the box shows a
            // different value.
            if (this.checkNameGreeting.isChecked() != greetingsViewModelIsNameGreetingCheckedAndroidDatabindingsSafeUnboxViewModelIsNameGreetingChecked) {
                this.checkNameGreeting.setChecked(greetingsViewModelIsNameGreetingCheckedAndroidDatabindingsSafeUnboxViewModelIsNameGreetingChecked);
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            if (this.checkPersonalGreeting.isChecked() != greetingsViewModelIsPersonalGreetingCheckedAndroidDatabindingsSafeUnboxViewModelIsPersonalGreetingChecked) {
                this.checkPersonalGreeting.setChecked(greetingsViewModelIsPersonalGreetingCheckedAndroidDatabindingsSafeUnboxViewModelIsPersonalGreetingChecked);
            }
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // A true value shows the overlay with View.VISIBLE. A false or missing value hides it
            // with View.GONE, which also removes it from layout.
            this.greetingsSelectionProgressBarLayout.setVisibility(greetingsViewModelIsGreetingsLoadingVisibilityViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): greetingsViewModel.isNameGreetingChecked
        flag 1 (0x2L): greetingsViewModel.isGreetingsLoading
        flag 2 (0x4L): greetingsViewModel
        flag 3 (0x8L): greetingsViewModel.isPersonalGreetingChecked
        flag 4 (0x10L): null
        flag 5 (0x20L): greetingsViewModel.isGreetingsLoading.getValue() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): greetingsViewModel.isGreetingsLoading.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
