/*
 * Concrete binding for the subscription-updating dialog. The root ConstraintLayout fills slot 0
 * and becomes accountSuccessLayout, while the title and progress bar come from ID-mapped slots.
 * There are no variables or observed fields, so the dirty flag is the only state the rebind cycle
 * touches.
 */
package com.valsaro.visualvoicemail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valsaro.visualvoicemail.R;

public class FragmentAccountSubscriptionUpdatingDialogBindingImpl extends FragmentAccountSubscriptionUpdatingDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Two IDs plus the root in slot 0 give the array size of 3 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.accountSubscriptionUpdatingTitle, 1);
        sViewsWithIds.put(R.id.accountSubscriptionProgressbar, 2);
    }

    /**
     * Starts at -1L with all bits set, so the binding is pending before invalidateAll sets the
     * flag to 1L and requests a rebind.
     */
    private long mDirtyFlags = -1L;

    public FragmentAccountSubscriptionUpdatingDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentAccountSubscriptionUpdatingDialogBindingImpl(DataBindingComponent bindingComponent,
                                                                 View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ProgressBar) bindings[2], (TextView) bindings[1],
                (ConstraintLayout) bindings[0]);
        accountSuccessLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Returns false for every field, since the constructor registered zero local fields to
     * observe.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int branchId) {
        return false;
    }

}
