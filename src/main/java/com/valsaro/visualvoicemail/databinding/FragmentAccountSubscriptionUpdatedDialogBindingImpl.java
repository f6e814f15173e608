/*
 * Concrete binding for the subscription-updated dialog, whose root ConstraintLayout is itself the
 * accountSuccessLayout field. View IDs map to array slots that ViewDataBinding fills, and the
 * constructor passes those slots up as fields. With no variables or observed fields, the rebind
 * cycle only toggles a dirty flag.
 */
package com.valsaro.visualvoicemail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valsaro.visualvoicemail.R;

public class FragmentAccountSubscriptionUpdatedDialogBindingImpl extends FragmentAccountSubscriptionUpdatedDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // The root takes slot 0, so the three mapped views use 1 to 3, and mapBindings gets an
        // array size of 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.accountSubscriptionStatusTitle, 1);
        sViewsWithIds.put(R.id.accountSubscriptionStatusDescription, 2);
        sViewsWithIds.put(R.id.dismissButton, 3);
    }

    private long mDirtyFlags = -1L;

    public FragmentAccountSubscriptionUpdatedDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentAccountSubscriptionUpdatedDialogBindingImpl(DataBindingComponent bindingComponent,
                                                                View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1],
                (ConstraintLayout) bindings[0], (Button) bindings[3]);
        // Clears the root view's tag before setRootTag registers this binding on root.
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

    /**
     * Returns true for any variable ID without storing the value.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Only clears the dirty flag and changes no view; afterwards hasPendingBindings returns false
     * until the next invalidateAll.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int branchId) {
        return false;
    }

}
