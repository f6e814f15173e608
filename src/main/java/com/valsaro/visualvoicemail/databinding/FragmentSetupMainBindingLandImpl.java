/*
 * Binds the other variant of the setup screen layout, whose one expression sets the loading logo's
 * content description from the SetupViewModel. Setting the model registers it for change
 * notifications and marks it dirty. executeBindings then reads its logo-description LiveData,
 * observes that LiveData, and copies its current value into setupLoadingLogo. Either registration
 * firing sets a dirty bit and leads to another pass, and so does invalidateAll.
 */
package com.valsaro.visualvoicemail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.visualvoicemail.R;

public class FragmentSetupMainBindingLandImpl extends FragmentSetupMainBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // referenceView is missing from this layout, and setupLoadingLogo sits in slot 1 without
        // an id entry here because it has a bound expression.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setupBackground, 2);
        sViewsWithIds.put(R.id.setupLayoutChild1, 3);
        sViewsWithIds.put(R.id.setupTitleLayout, 4);
        sViewsWithIds.put(R.id.setupTitle1, 5);
        sViewsWithIds.put(R.id.setupTitle2, 6);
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

    public FragmentSetupMainBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentSetupMainBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable local fields: 0 for the logo-description LiveData and 1 for the view
        // model. referenceView is null because this variant has no slot for it.
        super(bindingComponent, root, 2
            , null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ScrollView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        this.setupLayout.setTag(null);
        // Both views found through tags get their tags cleared; the logo keeps its reference in
        // the field.
        this.setupLoadingLogo.setTag(null);
        setRootTag(root);
        // Sets bit 0x4 so the content description is computed on the first pass even without a
        // view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (16 == variableId) {
            setSetupViewModel((com.valsaro.visualvoicemail.viewmodel.SetupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSetupViewModel(@Nullable com.valsaro.visualvoicemail.viewmodel.SetupViewModel SetupViewModel) {
        // Observes the new model as local field 1, replacing any earlier registration; a null
        // model just drops the old one.
        updateRegistration(1, SetupViewModel);
        this.mSetupViewModel = SetupViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners on this binding under the same id 16 that setVariable accepts.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case only sets a dirty bit for field id 0; any other local field or field id
        // returns false and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeSetupViewModelLogoDescription((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSetupViewModel((com.valsaro.visualvoicemail.viewmodel.SetupViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSetupViewModelLogoDescription(androidx.lifecycle.LiveData<java.lang.String> SetupViewModelLogoDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSetupViewModel(com.valsaro.visualvoicemail.viewmodel.SetupViewModel SetupViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock so a change that arrives during the pass
            // is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> setupViewModelLogoDescription = null;
        com.valsaro.visualvoicemail.viewmodel.SetupViewModel setupViewModel = mSetupViewModel;
        java.lang.String setupViewModelLogoDescriptionGetValue = null;
        java.lang.String setupLoadingLogoAndroidContentDescription = null;

        // The mask 0x7 covers all three bits, so a LiveData change (0x1), a new model (0x2) or
        // invalidateAll (0x4) each recompute the description.
        if ((dirtyFlags & 0x7L) != 0) {



                    // read setupViewModel.getLogoDescription()
                    setupViewModelLogoDescription = null;
                if (setupViewModel != null) {
                    // read setupViewModel.getLogoDescription()
                    setupViewModelLogoDescription = setupViewModel.getLogoDescription();
                }
                // Observes the current LiveData as local field 0, or drops the earlier observation
                // when the model or its LiveData is null.
                updateLiveDataRegistration(0, setupViewModelLogoDescription);


                if (setupViewModelLogoDescription != null) {
                    // read setupViewModel.getLogoDescription().getValue()
                    setupViewModelLogoDescriptionGetValue = setupViewModelLogoDescription.getValue();
                }
            // A null model, a null LiveData or a LiveData with no value all leave this null, which
            // clears the content description.
            setupLoadingLogoAndroidContentDescription = setupViewModelLogoDescriptionGetValue;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The description is written only when the build SDK level is 4 or higher.
            if (getBuildSdkInt() >= 4) {
                this.setupLoadingLogo.setContentDescription(setupLoadingLogoAndroidContentDescription);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): setupViewModel.getLogoDescription()
        flag 1 (0x2L): setupViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
