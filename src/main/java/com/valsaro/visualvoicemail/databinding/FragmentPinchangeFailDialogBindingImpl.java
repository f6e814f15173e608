/*
 * Connects the views of the PIN-change failure dialog layout to a ChangeVmPinViewModel variable
 * and tracks in a bit mask whether a rebind is pending. The constructor maps the inflated tree
 * into a six-slot array, passes the typed views to the superclass and marks everything dirty.
 * setVariable or setChangepinViewModel stores the model, and onFieldChange sets a dirty bit when
 * field 0 is reported. executeBindings only clears the mask, so no view is ever updated from the
 * model here.
 */
package com.valsaro.visualvoicemail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.visualvoicemail.R;

public class FragmentPinchangeFailDialogBindingImpl extends FragmentPinchangeFailDialogBinding  {

    /**
     * No included layouts, so mapBindings has nothing to expand.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is taken by the root, so the
        // ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imagePinChangeFailDialog, 1);
        sViewsWithIds.put(R.id.pinChangeFailHeader, 2);
        sViewsWithIds.put(R.id.pinChangeFailSummary, 3);
        sViewsWithIds.put(R.id.dialButton, 4);
        sViewsWithIds.put(R.id.dismissButton, 5);
    }

    public FragmentPinchangeFailDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 plus the five ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentPinchangeFailDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Here the root constraint layout is aboutLayout itself, so its tag is cleared once the
        // bindings array has been built.
        this.aboutLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mask with just the invalidate bit and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the invalidate flag; assigning it rather than OR-ing drops any other
                // pending bits, which is harmless since any non-zero mask means a pass is due.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is recognised; any other id returns false and leaves the binding
        // unchanged.
        if (4 == variableId) {
            setChangepinViewModel((com.valsaro.visualvoicemail.viewmodel.ChangeVmPinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChangepinViewModel(@Nullable com.valsaro.visualvoicemail.viewmodel.ChangeVmPinViewModel ChangepinViewModel) {
        // Stores the model without setting a dirty bit or requesting a rebind.
        this.mChangepinViewModel = ChangepinViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChangepinViewModel((com.valsaro.visualvoicemail.viewmodel.ChangeVmPinViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChangepinViewModel(com.valsaro.visualvoicemail.viewmodel.ChangeVmPinViewModel ChangepinViewModel, int fieldId) {
        // Only field id 0 marks bit 0x1 and returns true; other field ids return false and leave
        // the mask as it is.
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
            // Consumes all dirty bits without touching any view, so hasPendingBindings reports
            // false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): changepinViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
