/*
 * Binds the settings screen's layout to a SettingsViewModel; its one computed binding shows or
 * hides the voicemail-transcriptions button. Setting the view model, a change in its
 * transcription-availability LiveData, or an invalidateAll call each set a bit in mDirtyFlags and
 * request a rebind. executeBindings then takes those bits, reads the LiveData value, picks VISIBLE
 * or GONE for the included button's root, and last runs the included binding's own pending
 * bindings. The included transcriptions binding shares this binding's lifecycle owner, pending
 * state and rebind pass.
 */
package com.valsaro.visualvoicemail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.valsaro.visualvoicemail.R;

/**
 * The flag mapping at the end of the class lists what each dirty bit stands for: 0x1 is the
 * included binding, 0x2 the LiveData, 0x4 the view model and 0x8 a full invalidation.
 */
public class FragmentSettingsBindingImpl extends FragmentSettingsBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Has one slot per view index, 8 in all, and only slot 1 is filled: the container at index
        // 1 holds the included transcriptions layout, which is bound at index 4.
        sIncludes = new IncludedLayouts(8);
        // layout included inside the view at index 1
        sIncludes.layouts[1] = new String[]{"button_app_settings_voicemail_transcriptions"};
        sIncludes.indexes[1] = new int[]{4};
        sIncludes.layoutIds[1] = new int[]{R.layout.button_app_settings_voicemail_transcriptions};
        // Views 0, 1 and 4 are not listed here; index 0 is the root, and 1 and 4 are the container
        // and the include described above.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.settingsGreetingspin, 2);
        sViewsWithIds.put(R.id.settingsLanguage, 3);
        sViewsWithIds.put(R.id.appSettingHeaderLayout, 5);
        sViewsWithIds.put(R.id.messagesInternetError, 6);
        sViewsWithIds.put(R.id.scrollView, 7);
    }

    public FragmentSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an 8-slot array that the private
        // constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, matching the two onFieldChange cases.
        // Indexes 2 and 3 are wrapped with their own bind calls and become null when no view was
        // found there, while index 4 is already a binding object.
        super(bindingComponent, root, 2
            , (com.valsaro.visualvoicemail.view.ui.custom.AppBarToolbar) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , bindings[2] != null ? ButtonAppSettingsGreetingspinBinding.bind((android.view.View) bindings[2]) : null
            , bindings[3] != null ? ButtonSettingsLanguageBinding.bind((android.view.View) bindings[3]) : null
            , (com.valsaro.visualvoicemail.databinding.ButtonAppSettingsVoicemailTranscriptionsBinding) bindings[4]
            );
        // Clears the tags that mapBindings read to find these views, now that the views are held
        // in fields.
        this.appSettingsInnerLayout.setTag(null);
        this.appSettingsLayout.setTag(null);
        // Makes the included binding a child of this one, so executeBindingsOn and
        // hasPendingBindings can drive and query it.
        setContainedBinding(this.settingsVoicemailTranscriptions);
        setRootTag(root);
        // Marks everything dirty so the first pass computes the visibility even if no view model
        // is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are replaced by the
                // full-invalidation bit 0x8. The included binding is invalidated too, so it also
                // rebinds fully.
                mDirtyFlags = 0x8L;
        }
        settingsVoicemailTranscriptions.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included binding's pending work counts as pending here, because executeBindings is
        // what runs it.
        if (settingsVoicemailTranscriptions.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 15 is accepted. Any other id returns false and leaves the binding
        // unchanged.
        if (15 == variableId) {
            setSettingsViewModel((com.valsaro.visualvoicemail.viewmodel.SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSettingsViewModel(@Nullable com.valsaro.visualvoicemail.viewmodel.SettingsViewModel SettingsViewModel) {
        // The view model itself is not observed; later changes reach this binding only through the
        // LiveData registered in executeBindings.
        this.mSettingsViewModel = SettingsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners on this binding under the same id 15 that setVariable accepts.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        settingsVoicemailTranscriptions.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding and local field 1 is the transcription LiveData
        // registered in executeBindings; unknown ids return false so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeSettingsVoicemailTranscriptions((com.valsaro.visualvoicemail.databinding.ButtonAppSettingsVoicemailTranscriptionsBinding) object, fieldId);
            case 1 :
                return onChangeSettingsViewModelIsTranscriptionAvailable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSettingsVoicemailTranscriptions(com.valsaro.visualvoicemail.databinding.ButtonAppSettingsVoicemailTranscriptionsBinding SettingsVoicemailTranscriptions, int fieldId) {
        // Only field id 0 marks this binding dirty; other field ids are reported as unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingsViewModelIsTranscriptionAvailable(androidx.lifecycle.LiveData<java.lang.Boolean> SettingsViewModelIsTranscriptionAvailable, int fieldId) {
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
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean settingsViewModelIsTranscriptionAvailableGetValue = null;
        com.valsaro.visualvoicemail.viewmodel.SettingsViewModel settingsViewModel = mSettingsViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> settingsViewModelIsTranscriptionAvailable = null;
        boolean safeUnboxSettingsViewModelIsTranscriptionAvailableGetValue = false;
        int settingsViewModelIsTranscriptionAvailableViewVISIBLEViewGONE = 0;

        // The mask 0xe is bits 0x2, 0x4 and 0x8. A change only in the included binding sets 0x1,
        // and 0x1 & 0xe is 0, so the visibility is not recomputed; setting the view model gives
        // 0x4 & 0xe = 4, so it is.
        if ((dirtyFlags & 0xeL) != 0) {



                    // read settingsViewModel.isTranscriptionAvailable()
                    settingsViewModelIsTranscriptionAvailable = null;
                if (settingsViewModel != null) {
                    // read settingsViewModel.isTranscriptionAvailable()
                    settingsViewModelIsTranscriptionAvailable = settingsViewModel.isTranscriptionAvailable();
                }
                // Observes the current LiveData as local field 1, or drops the earlier
                // registration when the view model or its LiveData is null.
                updateLiveDataRegistration(1, settingsViewModelIsTranscriptionAvailable);


                if (settingsViewModelIsTranscriptionAvailable != null) {
                    // read settingsViewModel.isTranscriptionAvailable().getValue()
                    settingsViewModelIsTranscriptionAvailableGetValue = settingsViewModelIsTranscriptionAvailable.getValue();
                }
                // safeUnbox turns a null Boolean into false, so a missing view model, a null
                // LiveData or a LiveData with no value yet all give false.
                safeUnboxSettingsViewModelIsTranscriptionAvailableGetValue = safeUnbox(settingsViewModelIsTranscriptionAvailableGetValue);
            if ((dirtyFlags & 0xeL) != 0) {
                if (safeUnboxSettingsViewModelIsTranscriptionAvailableGetValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // For example, a LiveData value of true gives View.VISIBLE, while false or null
                // gives View.GONE.
                settingsViewModelIsTranscriptionAvailableViewVISIBLEViewGONE = ((safeUnboxSettingsViewModelIsTranscriptionAvailableGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.settingsVoicemailTranscriptions.getRoot().setVisibility(settingsViewModelIsTranscriptionAvailableViewVISIBLEViewGONE);
        }
        // Runs on every pass, including passes that skip the visibility update, so the included
        // binding's own changes are still applied.
        executeBindingsOn(settingsVoicemailTranscriptions);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): settingsVoicemailTranscriptions
        flag 1 (0x2L): settingsViewModel.isTranscriptionAvailable()
        flag 2 (0x4L): settingsViewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): settingsViewModel.isTranscriptionAvailable().getValue() is false
        flag 5 (0x20L): settingsViewModel.isTranscriptionAvailable().getValue() is true
    flag mapping end*/
}
