/*
 * Concrete binding for fragment_language_settings: it locates views into a seven-slot array via
 * mapBindings, passes them to the parent constructor, then clears the view tags used for lookup.
 * With no variables or expressions, rebinding only clears the dirty flags.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.visualvoicemail.R;

public class FragmentLanguageSettingsBindingImpl extends FragmentLanguageSettingsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array; slots 0 and 1 are absent because mapBindings
     * finds those two views by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appLanguageSettings, 2);
        sViewsWithIds.put(R.id.transcriptionLanguageSettings, 3);
        sViewsWithIds.put(R.id.languageSettingHeaderLayout, 4);
        sViewsWithIds.put(R.id.messagesInternetError, 5);
        sViewsWithIds.put(R.id.scrollView, 6);
    }

    public FragmentLanguageSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 root, 1 inner layout, 2 and 3 included layouts, 4 to 6 the id-mapped
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentLanguageSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing is observed; an included layout missing from the array
        // becomes a null child binding.
        super(bindingComponent, root, 0
            , (bindings[2] != null) ? com.valsaro.visualvoicemail.databinding.ButtonAppLanguageSettingsBinding.bind((View) bindings[2]) : null
            , (com.valsaro.visualvoicemail.view.ui.custom.AppBarToolbar) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (bindings[3] != null) ? com.valsaro.visualvoicemail.databinding.ButtonTranscriptionLanguagesSettingsBinding.bind((View) bindings[3]) : null
            );
        // Clears tags read by mapBindings so they do not linger on the views.
        this.languageSettingsInnerLayout.setTag(null);
        this.languageSettingsLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks everything dirty and requestRebind schedules executeBindings.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll then narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
