/*
 * Concrete binding for the email settings layout. It locates the eleven views, hands them to the
 * superclass and keeps the dirty-flag bookkeeping, but pushes no values: executeBindings only
 * clears the flags. A view model can be set through setEmailSettingsViewModel or through
 * setVariable with id 5, and in both cases it is only stored.
 */
package com.valsaro.visualvoicemail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valsaro.visualvoicemail.R;

public class FragmentEmailSettingsBindingImpl extends FragmentEmailSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to slots 1 to 10 of the bindings array. Slot 0 is the root layout, which
     * mapBindings finds by its tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.emailSettingsAppBar, 1);
        sViewsWithIds.put(R.id.messagesInternetError, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.emailSettingsInputText, 4);
        sViewsWithIds.put(R.id.emailInputOneLabel, 5);
        sViewsWithIds.put(R.id.emailInputOne, 6);
        sViewsWithIds.put(R.id.emailInputOneText, 7);
        sViewsWithIds.put(R.id.emailInputTwoLabel, 8);
        sViewsWithIds.put(R.id.emailInputTwo, 9);
        sViewsWithIds.put(R.id.emailInputTwoText, 10);
    }

    public FragmentEmailSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root at 0 plus the ten views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentEmailSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, id 0, which is the only case onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.valsaro.visualvoicemail.view.ui.util.CustomTextInputLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.valsaro.visualvoicemail.view.ui.util.CustomTextInputLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.valsaro.visualvoicemail.view.ui.custom.AppBarToolbar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            );
        // The root is the only view found by a binding tag, so it is the only one whose tag is
        // reset.
        this.emailSettingsLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings runs. 0x2
                // lies outside the mapped bit 0x1 and so stands for a full refresh.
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
            // Only id 5 is taken, and it is cast to EmailSettingsViewModel. Any other id returns
            // false and leaves the binding unchanged.
            if (5 == variableId) {
                setEmailSettingsViewModel((com.valsaro.visualvoicemail.viewmodel.EmailSettingsViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setEmailSettingsViewModel(@Nullable com.valsaro.visualvoicemail.viewmodel.EmailSettingsViewModel EmailSettingsViewModel) {
        // Stores the reference only, without registering an observer or requesting a rebind.
        // executeBindings reads nothing from it, so the views do not change.
        this.mEmailSettingsViewModel = EmailSettingsViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmailSettingsViewModel((com.valsaro.visualvoicemail.viewmodel.EmailSettingsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmailSettingsViewModel(com.valsaro.visualvoicemail.viewmodel.EmailSettingsViewModel EmailSettingsViewModel, int fieldId) {
        // fieldId 0 sets bit 0x1. Because executeBindings reads no values, its only visible effect
        // is that hasPendingBindings returns true.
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
        // With no bound values to push, clearing the flags is all a pass does, and afterwards
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emailSettingsViewModel
    flag mapping end
    */
}
