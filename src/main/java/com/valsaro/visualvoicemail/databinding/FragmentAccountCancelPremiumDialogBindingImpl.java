/*
 * Concrete binding for the cancel-premium dialog layout. It maps each view ID to a slot in an
 * array, lets ViewDataBinding fill that array from the inflated tree, and hands the slots to the
 * parent constructor as the typed view fields. The binding has no variables or observed fields, so
 * its rebind cycle only sets and clears a dirty flag.
 */
package com.valsaro.visualvoicemail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valsaro.visualvoicemail.R;

public class FragmentAccountCancelPremiumDialogBindingImpl extends FragmentAccountCancelPremiumDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers index the bindings array. Slot 0 is the root ScrollView, so the seven IDs
        // take 1 to 7, and the array size of 8 passed to mapBindings equals 1 + 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.accountVerifyLayout, 1);
        sViewsWithIds.put(R.id.accountDowngradeTitle, 2);
        sViewsWithIds.put(R.id.textContentGroup, 3);
        sViewsWithIds.put(R.id.accountDowngradeText1, 4);
        sViewsWithIds.put(R.id.accountDowngradeText2, 5);
        sViewsWithIds.put(R.id.accountPremiumDowngradeButton, 6);
        sViewsWithIds.put(R.id.dontCancelButton, 7);
    }

    /**
     * Starts with all bits set (-1L), so the binding already counts as pending before the
     * constructor's invalidateAll narrows the flag to 1L.
     */
    private long mDirtyFlags = -1L;
    private final ScrollView mboundView0;

    public FragmentAccountCancelPremiumDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentAccountCancelPremiumDialogBindingImpl(DataBindingComponent bindingComponent,
                                                          View root, Object[] bindings) {
        // Each cast must agree with the slot table. For example, accountDowngradeText1 was mapped
        // to 4, so it is read from bindings[4]; a mismatch would store the wrong view or fail the
        // cast.
        super(bindingComponent, root, 0, (TextView) bindings[4], (TextView) bindings[5],
                (TextView) bindings[2], (Button) bindings[6], (ConstraintLayout) bindings[1],
                (Button) bindings[7], (ConstraintLayout) bindings[3]);
        mboundView0 = (ScrollView) bindings[0];
        mboundView0.setTag(null);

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

    /**
     * Reads the flag under the same lock that invalidateAll and executeBindings use to write it.
     */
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

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int branchId) {
        return false;
    }

}
