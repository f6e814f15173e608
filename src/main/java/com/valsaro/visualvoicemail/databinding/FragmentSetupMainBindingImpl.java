/*
 * Binds one variant of the setup screen layout, with no expressions to evaluate. The constructor
 * finds all 17 views in one mapBindings pass and hands them to the base class, and
 * setSetupViewModel only stores the model. executeBindings just clears the dirty flags, so after
 * the first pass hasPendingBindings reports false again until invalidateAll is called.
 */
package com.valsaro.visualvoicemail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.visualvoicemail.R;

public class FragmentSetupMainBindingImpl extends FragmentSetupMainBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No layouts are included in this variant.
        sIncludes = null;
        // Sixteen views are found by id into slots 1 to 16; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setupBackground, 1);
        sViewsWithIds.put(R.id.setupLayoutChild1, 2);
        sViewsWithIds.put(R.id.setupTitleLayout, 3);
        sViewsWithIds.put(R.id.setupTitle1, 4);
        sViewsWithIds.put(R.id.setupTitle2, 5);
        sViewsWithIds.put(R.id.referenceView, 6);
        sViewsWithIds.put(R.id.setupSubtitle, 7);
        sViewsWithIds.put(R.id.setupDesc, 8);
        sViewsWithIds.put(R.id.setupSubDesc, 9);
        sViewsWithIds.put(R.id.setupPermissionText, 10);
        sViewsWithIds.put(R.id.setupButton, 11);
        sViewsWithIds.put(R.id.setupSemiGrayLayout, 12);
        sViewsWithIds.put(R.id.setupActivatingLayout, 13);
        sViewsWithIds.put(R.id.setupActivatingProgressBar, 14);
        sViewsWithIds.put(R.id.setupActivatingText, 15);
        sViewsWithIds.put(R.id.setupLoadingLayout, 16);
    }

    public FragmentSetupMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 17 slots: the root plus the 16 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentSetupMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field is declared. The setupLoadingLogo argument is null because no
        // slot for it exists in this variant.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ScrollView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , null
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            );
        // Clears the tag that mapBindings used to find the root.
        this.setupLayout.setTag(null);
        setRootTag(root);
        // Makes hasPendingBindings true so the first rebind pass runs, even though it only clears
        // the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so bit 0x2, the full-invalidation bit, replaces
                // whatever was set before.
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 16 is accepted; other ids return false.
        if (16 == variableId) {
            setSetupViewModel((com.valsaro.visualvoicemail.viewmodel.SetupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSetupViewModel(@Nullable com.valsaro.visualvoicemail.viewmodel.SetupViewModel SetupViewModel) {
        // Only stores the model: no dirty bit, no listener notification and no rebind request
        // follow.
        this.mSetupViewModel = SetupViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the view model; any other id returns false.
                return onChangeSetupViewModel((com.valsaro.visualvoicemail.viewmodel.SetupViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSetupViewModel(com.valsaro.visualvoicemail.viewmodel.SetupViewModel SetupViewModel, int fieldId) {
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
        synchronized(this) {
            // With nothing to bind, this pass only resets the flags under the same lock that
            // invalidateAll and onChangeSetupViewModel use.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): setupViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
