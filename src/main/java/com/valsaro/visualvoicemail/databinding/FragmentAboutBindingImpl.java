/*
 * Concrete data binding for fragment_about. It maps the layout's views into a 13-slot array, hands
 * them to FragmentAboutBinding, and on rebind sets content descriptions on the three link buttons.
 * Indices 4 to 12 come from sViewsWithIds; indices 0 to 3, which that table does not list, are the
 * root and the three buttons, and their tags are cleared after mapping. Dirty state lives in
 * mDirtyFlags under the instance lock. invalidateAll sets bit 0x1 and requests a rebind, and
 * executeBindings consumes the flags and rebuilds the descriptions when that bit was set.
 * setVariable stores nothing, and onFieldChange always reports no change.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.visualvoicemail.R;

public class FragmentAboutBindingImpl extends FragmentAboutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topAppBar, 4);
        sViewsWithIds.put(R.id.messagesInternetError, 5);
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.aboutContentLayout, 7);
        sViewsWithIds.put(R.id.imageTMobileLogo, 8);
        sViewsWithIds.put(R.id.imageVVMStoreLogo, 9);
        sViewsWithIds.put(R.id.aboutTitle, 10);
        sViewsWithIds.put(R.id.aboutVersion, 11);
        sViewsWithIds.put(R.id.aboutDescription, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots cover indices 0 through 12, the highest index used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not index order: bindings[7] is
        // aboutContentLayout, bindings[3] aboutDontSellMyInformation and bindings[1]
        // aboutPrivacyPolicy.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (com.valsaro.visualvoicemail.view.ui.custom.AppBarToolbar) bindings[4]
            );
        // The three buttons and the root were found by their tags at indices 1 to 3 and 0;
        // clearing the tags frees them after mapping.
        this.aboutDontSellMyInformation.setTag(null);
        this.aboutPrivacyCenter.setTag(null);
        this.aboutPrivacyPolicy.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit so the first executeBindings sets the content descriptions.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever set, and any nonzero value counts as a pending rebind in
                // hasPendingBindings.
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared together under the lock, so an invalidateAll arriving
            // during the updates below sets the bit again for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After a pass with no invalidation in between, dirtyFlags is 0 and the buttons keep their
        // current descriptions.
        if ((dirtyFlags & 0x1L) != 0) {
            // api target 4

            if (getBuildSdkInt() >= 4) {
                // The label string and the weblink string are joined with no separator, so any
                // spacing must come from the strings themselves.
                this.aboutDontSellMyInformation.setContentDescription(this.aboutDontSellMyInformation.getResources().getString(R.string.aboutDontSellMyInformation) + this.aboutDontSellMyInformation.getResources().getString(R.string.weblink));
                this.aboutPrivacyCenter.setContentDescription(this.aboutPrivacyCenter.getResources().getString(R.string.aboutPrivacyCenter) + this.aboutPrivacyCenter.getResources().getString(R.string.weblink));
                this.aboutPrivacyPolicy.setContentDescription(this.aboutPrivacyPolicy.getResources().getString(R.string.aboutPolicy) + this.aboutPrivacyPolicy.getResources().getString(R.string.weblink));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
