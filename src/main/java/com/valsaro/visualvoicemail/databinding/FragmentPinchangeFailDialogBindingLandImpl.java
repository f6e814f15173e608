/*
 * Binds the same PIN-change failure dialog views as the other FragmentPinchangeFailDialogBinding
 * implementation, but for a layout whose root is a NestedScrollView wrapping the constraint
 * layout. mapBindings fills seven slots; the scroll view is kept in mboundView0 and the remaining
 * views go to the superclass. A ChangeVmPinViewModel can be set through variable id 4, and a
 * field-0 change notification sets a dirty bit. executeBindings just clears the mask and writes
 * nothing to the views.
 */
package com.valsaro.visualvoicemail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.visualvoicemail.R;

public class FragmentPinchangeFailDialogBindingLandImpl extends FragmentPinchangeFailDialogBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // aboutLayout is a child in this layout, so it gets slot 1 instead of being the root at
        // slot 0.
        sViewsWithIds.put(R.id.aboutLayout, 1);
        sViewsWithIds.put(R.id.imagePinChangeFailDialog, 2);
        sViewsWithIds.put(R.id.pinChangeFailHeader, 3);
        sViewsWithIds.put(R.id.pinChangeFailSummary, 4);
        sViewsWithIds.put(R.id.dialButton, 5);
        sViewsWithIds.put(R.id.dismissButton, 6);
    }
    /**
     * Root scroll view; the superclass has no field for it, so this class holds the reference.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentPinchangeFailDialogBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 plus the six ids from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPinchangeFailDialogBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor order, not slot order: the buttons come from
        // slots 5 and 6, the image from 2 and the texts from 3 and 4.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root's tag once the bindings array has been built from it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overrides the all-ones initial mask so that only the invalidate bit is pending for the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 stays set, which is enough for hasPendingBindings to return true
                // until executeBindings runs.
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
        // Variable id 4 is the only one accepted; anything else returns false.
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
        // Only stores the reference; no dirty bit or rebind request follows, so setting the model
        // alone schedules nothing.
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
        // Field id 0 sets bit 0x1 and returns true; any other field id is ignored and returns
        // false.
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
            // Clearing the mask is the only work done; no view reads from the model.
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
