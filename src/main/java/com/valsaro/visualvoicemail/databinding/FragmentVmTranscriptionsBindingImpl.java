/*
 * Keeps the transcription settings screen in sync with a VmTranscriptionsViewModel. Eight LiveData
 * values from the model drive the email address text, the visibility of two banners, the email
 * address and the progress bar, and the enabled state of the SMS toggle, the email toggle and the
 * email blade. Each observed source owns one bit of mDirtyFlags: onFieldChange and the setter set
 * bits, requestRebind schedules a pass, and executeBindings takes and clears the bits, then
 * re-reads only the dirty sources and writes only the affected views. Until a model is set through
 * setVmTranscriptionsViewModel or setVariable, every flag binds as false and the text as null.
 */
package com.valsaro.visualvoicemail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.valsaro.visualvoicemail.R;
import com.valsaro.visualvoicemail.view.ui.custom.AppBarToolbar;
import com.valsaro.visualvoicemail.viewmodel.VmTranscriptionsViewModel;

public class FragmentVmTranscriptionsBindingImpl extends FragmentVmTranscriptionsBinding {

    /**
     * No included layouts, so mapBindings has no include entries to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views without binding expressions to slots 10 to 26 of the bindings array;
     * slots 0 to 9 hold the ten views that carry expressions and are tagged below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit n stands for local field n (0x1 to 0x100, where 0x4 is the view model and the rest are
     * its LiveData), and 0x200 stands for a full invalidation. Starting at -1 sets every bit, so a
     * binding is pending even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.vmTranscriptionsAppBar, 10);
        sViewsWithIds.put(R.id.messagesInternetError, 11);
        sViewsWithIds.put(R.id.vmTranscriptionsContentLayout, 12);
        sViewsWithIds.put(R.id.microphoneMagentaIcon, 13);
        sViewsWithIds.put(R.id.microphonePermissionRequestText, 14);
        sViewsWithIds.put(R.id.trancriptBannerIcon, 15);
        sViewsWithIds.put(R.id.transcriptBannerHeader, 16);
        sViewsWithIds.put(R.id.flexLayout2, 17);
        sViewsWithIds.put(R.id.bannerDismiss, 18);
        sViewsWithIds.put(R.id.bannerUpdate, 19);
        sViewsWithIds.put(R.id.transcriptionBarrier, 20);
        sViewsWithIds.put(R.id.vmTranscriptionsDeliveryOptionTitle, 21);
        sViewsWithIds.put(R.id.vmTranscriptionsSmsInputLayout, 22);
        sViewsWithIds.put(R.id.vmTranscriptionSmsInputTitle, 23);
        sViewsWithIds.put(R.id.vmTranscriptionsEmailInputLayout, 24);
        sViewsWithIds.put(R.id.editEmail, 25);
        sViewsWithIds.put(R.id.dualDivider, 26);
    }

    public FragmentVmTranscriptionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 27 is the size of the bindings array, one slot per mapped view, matching indices 0 to 26
        // in the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentVmTranscriptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable local fields, matching ids 0 to 8 in onFieldChange. The
        // casts hand each mapped slot to the matching field of the parent binding, in the order of
        // the parent constructor's parameters.
        super(bindingComponent, root, 9
            , (Button) bindings[18]
            , (Button) bindings[19]
            , (View) bindings[26]
            , (ImageView) bindings[25]
            , (TextView) bindings[7]
            , (ConstraintLayout) bindings[4]
            , (FlexboxLayout) bindings[17]
            , (TextView) bindings[11]
            , (ImageView) bindings[13]
            , (TextView) bindings[14]
            , (ImageView) bindings[15]
            , (TextView) bindings[16]
            , (RelativeLayout) bindings[2]
            , (Barrier) bindings[20]
            , (RelativeLayout) bindings[1]
            , (FrameLayout) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (SwitchMaterial) bindings[8]
            , (TextView) bindings[23]
            , (SwitchMaterial) bindings[3]
            , (AppBarToolbar) bindings[10]
            , (ConstraintLayout) bindings[12]
            , (TextView) bindings[21]
            , (ConstraintLayout) bindings[24]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[22]
            );
        // Clears the tags that mapBindings used to find the expression-bearing views, so those
        // tags do not stay on the views.
        this.emailAddressText.setTag(null);
        this.emailBladeLayout.setTag(null);
        this.transcriptionBanner.setTag(null);
        this.transcriptionUnavailableBanner.setTag(null);
        this.transcriptionsProgressBar.setTag(null);
        this.vmTranscriptionEmailInputSummary.setTag(null);
        this.vmTranscriptionEmailInputTitle.setTag(null);
        this.vmTranscriptionEmailToggle.setTag(null);
        this.vmTranscriptionSmsToggle.setTag(null);
        this.vmTranscriptionsLayout.setTag(null);
        // Links the root view back to this binding so the binding can be found from the view.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, which runs before any view model
        // has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x200 is part of every mask in executeBindings, so the next pass recomputes and
            // writes every bound view. Plain assignment is enough here because this one bit
            // already covers all the others.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a pending full invalidation, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 20 is the same variable id that the setter passes to notifyPropertyChanged. Any other id
        // leaves the state unchanged and returns false, so the caller knows this layout has no
        // such variable.
        boolean variableSet = true;
        if (20 == variableId) {
            setVmTranscriptionsViewModel((com.valsaro.visualvoicemail.viewmodel.VmTranscriptionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVmTranscriptionsViewModel(@Nullable com.valsaro.visualvoicemail.viewmodel.VmTranscriptionsViewModel VmTranscriptionsViewModel) {
        // Registers the new model as local field 2 and drops the observer on the previous one, so
        // later changes to the model arrive through case 2 of onFieldChange.
        updateRegistration(2, VmTranscriptionsViewModel);
        this.mVmTranscriptionsViewModel = VmTranscriptionsViewModel;
        synchronized(this) {
            // 0x4 is part of every LiveData mask in executeBindings, so a new model makes every
            // LiveData be fetched again and re-registered, replacing the observers on the old
            // model's sources.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that variable 20 changed, then schedules the rebind.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration. Each
        // case casts the object back to the source registered in that slot and sets that slot's
        // bit. Unknown ids return false and request no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmTranscriptionsViewModelEmailAddressText((LiveData) object, fieldId);
            case 1 :
                return onChangeVmTranscriptionsViewModelEmailToggleEnabledState((LiveData) object, fieldId);
            case 2 :
                return onChangeVmTranscriptionsViewModel((com.valsaro.visualvoicemail.viewmodel.VmTranscriptionsViewModel) object, fieldId);
            case 3 :
                return onChangeVmTranscriptionsViewModelUnavailableBannerVisibility((LiveData) object, fieldId);
            case 4 :
                return onChangeVmTranscriptionsViewModelIsLoading((LiveData) object, fieldId);
            case 5 :
                return onChangeVmTranscriptionsViewModelBannerVisibility((LiveData) object, fieldId);
            case 6 :
                return onChangeVmTranscriptionsViewModelEmailAddressViewState((LiveData) object, fieldId);
            case 7 :
                return onChangeVmTranscriptionsViewModelSmsToggleEnabledState((LiveData) object, fieldId);
            case 8 :
                return onChangeVmTranscriptionsViewModelEditEmailEnabledState((LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 only for fieldId 0, the id that LiveData changes report. Returning true lets
     * the base binding schedule a rebind, while false leaves the views untouched. The handlers
     * below follow the same rule, each with its own bit.
     */
    private boolean onChangeVmTranscriptionsViewModelEmailAddressText(LiveData VmTranscriptionsViewModelEmailAddressText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTranscriptionsViewModelEmailToggleEnabledState(LiveData VmTranscriptionsViewModelEmailToggleEnabledState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * For the model itself, bit 0x4 makes every LiveData be fetched again, not just the one that
     * feeds a single view.
     */
    private boolean onChangeVmTranscriptionsViewModel(com.valsaro.visualvoicemail.viewmodel.VmTranscriptionsViewModel VmTranscriptionsViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTranscriptionsViewModelUnavailableBannerVisibility(LiveData VmTranscriptionsViewModelUnavailableBannerVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTranscriptionsViewModelIsLoading(LiveData VmTranscriptionsViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTranscriptionsViewModelBannerVisibility(LiveData VmTranscriptionsViewModelBannerVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTranscriptionsViewModelEmailAddressViewState(LiveData VmTranscriptionsViewModelEmailAddressViewState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTranscriptionsViewModelSmsToggleEnabledState(LiveData VmTranscriptionsViewModelSmsToggleEnabledState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 drives four writes at once: clickable, enabled and the two text colours.
     */
    private boolean onChangeVmTranscriptionsViewModelEditEmailEnabledState(LiveData VmTranscriptionsViewModelEditEmailEnabledState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Reads and clears the bits under the lock. A change that arrives during this pass then
        // sets fresh bits and schedules another pass, instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one model, even if the setter runs in the
        // meantime.
        com.valsaro.visualvoicemail.viewmodel.VmTranscriptionsViewModel vmTranscriptionsViewModel = mVmTranscriptionsViewModel;
        // These defaults stay in place when a block is skipped or the model is null: null text,
        // false flags, visibility 0 and colour 0. The write step only uses a value when that
        // value's own block has run.
        java.lang.String vmTranscriptionsViewModelEmailAddressTextGetValue = null;
        boolean emailToggleEnabled = false;
        int unavailableBannerVisibility = 0;
        int progressBarVisibility = 0;
        int bannerVisibility = 0;
        int emailAddressVisibility = 0;
        boolean smsToggleEnabled = false;
        boolean editEmailEnabled = false;
        int emailInputTitleColor = 0;
        int emailInputSummaryColor = 0;

        // 0x3ff covers bits 0x1 through 0x200, so nothing is read when no bit is dirty.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // Each mask is one LiveData's bit plus 0x4 and 0x200. For example, a change to
            // isLoading alone sets 0x10, so only the 0x214 block runs and only the progress bar is
            // updated.
            if ((dirtyFlags & 0x205L) != 0) {
                LiveData vmTranscriptionsViewModelEmailAddressText = null;
                if (vmTranscriptionsViewModel != null) {
                    vmTranscriptionsViewModelEmailAddressText = vmTranscriptionsViewModel.getEmailAddressText();
                }
                // Moves local field 0 onto the current LiveData, or drops it when the model is
                // null, so later emissions reach onFieldChange. With a null model the text stays
                // null.
                updateLiveDataRegistration(0, vmTranscriptionsViewModelEmailAddressText);
                if (vmTranscriptionsViewModelEmailAddressText != null) {
                    vmTranscriptionsViewModelEmailAddressTextGetValue = (String) vmTranscriptionsViewModelEmailAddressText.getValue();
                }
            }
            if ((dirtyFlags & 0x206L) != 0) {
                LiveData vmTranscriptionsViewModelEmailToggleEnabledState = null;
                if (vmTranscriptionsViewModel != null) {
                    vmTranscriptionsViewModelEmailToggleEnabledState = vmTranscriptionsViewModel.getEmailToggleEnabledState();
                }
                updateLiveDataRegistration(1, vmTranscriptionsViewModelEmailToggleEnabledState);
                java.lang.Boolean vmTranscriptionsViewModelEmailToggleEnabledStateGetValue = null;
                if (vmTranscriptionsViewModelEmailToggleEnabledState != null) {
                    vmTranscriptionsViewModelEmailToggleEnabledStateGetValue = (Boolean) vmTranscriptionsViewModelEmailToggleEnabledState.getValue();
                }
                // safeUnbox turns a null Boolean into false, so a missing model or an unset
                // LiveData leaves the email toggle disabled.
                emailToggleEnabled = androidx.databinding.ViewDataBinding.safeUnbox(vmTranscriptionsViewModelEmailToggleEnabledStateGetValue);
            }
            if ((dirtyFlags & 0x20cL) != 0) {
                LiveData vmTranscriptionsViewModelUnavailableBannerVisibility = null;
                if (vmTranscriptionsViewModel != null) {
                    vmTranscriptionsViewModelUnavailableBannerVisibility = vmTranscriptionsViewModel.getUnavailableBannerVisibility();
                }
                updateLiveDataRegistration(3, vmTranscriptionsViewModelUnavailableBannerVisibility);
                boolean unavailableBannerVisible = androidx.databinding.ViewDataBinding.safeUnbox(vmTranscriptionsViewModelUnavailableBannerVisibility != null
                        ? (Boolean) vmTranscriptionsViewModelUnavailableBannerVisibility.getValue() : null);
                if((dirtyFlags & 0x20cL) != 0) {
                    if(unavailableBannerVisible) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                // True maps to VISIBLE, and false or null maps to GONE, so a hidden banner takes
                // no space in the layout.
                unavailableBannerVisibility = unavailableBannerVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x214L) != 0) {
                LiveData vmTranscriptionsViewModelIsLoading = null;
                if (vmTranscriptionsViewModel != null) {
                    vmTranscriptionsViewModelIsLoading = vmTranscriptionsViewModel.isLoading();
                }
                updateLiveDataRegistration(4, vmTranscriptionsViewModelIsLoading);
                boolean loading = androidx.databinding.ViewDataBinding.safeUnbox(vmTranscriptionsViewModelIsLoading != null
                        ? (Boolean) vmTranscriptionsViewModelIsLoading.getValue() : null);
                if((dirtyFlags & 0x214L) != 0) {
                    if(loading) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                // Same mapping for the progress bar. For example, isLoading emitting true gives
                // VISIBLE, while null or false gives GONE.
                progressBarVisibility = loading ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x224L) != 0) {
                LiveData vmTranscriptionsViewModelBannerVisibility = null;
                if (vmTranscriptionsViewModel != null) {
                    vmTranscriptionsViewModelBannerVisibility = vmTranscriptionsViewModel.getBannerVisibility();
                }
                updateLiveDataRegistration(5, vmTranscriptionsViewModelBannerVisibility);
                boolean bannerVisible = androidx.databinding.ViewDataBinding.safeUnbox(vmTranscriptionsViewModelBannerVisibility != null
                        ? (Boolean) vmTranscriptionsViewModelBannerVisibility.getValue() : null);
                if((dirtyFlags & 0x224L) != 0) {
                    if(bannerVisible) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                bannerVisibility = bannerVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x244L) != 0) {
                LiveData vmTranscriptionsViewModelEmailAddressViewState = null;
                if (vmTranscriptionsViewModel != null) {
                    vmTranscriptionsViewModelEmailAddressViewState = vmTranscriptionsViewModel.getEmailAddressViewState();
                }
                updateLiveDataRegistration(6, vmTranscriptionsViewModelEmailAddressViewState);
                boolean emailAddressVisible = androidx.databinding.ViewDataBinding.safeUnbox(vmTranscriptionsViewModelEmailAddressViewState != null
                        ? (Boolean) vmTranscriptionsViewModelEmailAddressViewState.getValue() : null);
                if((dirtyFlags & 0x244L) != 0) {
                    if(emailAddressVisible) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                // Drives only the visibility of the email address text; its content comes from the
                // 0x205 block.
                emailAddressVisibility = emailAddressVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x284L) != 0) {
                LiveData vmTranscriptionsViewModelSmsToggleEnabledState = null;
                if (vmTranscriptionsViewModel != null) {
                    vmTranscriptionsViewModelSmsToggleEnabledState = vmTranscriptionsViewModel.getSmsToggleEnabledState();
                }
                updateLiveDataRegistration(7, vmTranscriptionsViewModelSmsToggleEnabledState);
                java.lang.Boolean vmTranscriptionsViewModelSmsToggleEnabledStateGetValue = null;
                if (vmTranscriptionsViewModelSmsToggleEnabledState != null) {
                    vmTranscriptionsViewModelSmsToggleEnabledStateGetValue = (Boolean) vmTranscriptionsViewModelSmsToggleEnabledState.getValue();
                }
                smsToggleEnabled = androidx.databinding.ViewDataBinding.safeUnbox(vmTranscriptionsViewModelSmsToggleEnabledStateGetValue);
            }
            if ((dirtyFlags & 0x304L) != 0) {
                LiveData vmTranscriptionsViewModelEditEmailEnabledState = null;
                if (vmTranscriptionsViewModel != null) {
                    vmTranscriptionsViewModelEditEmailEnabledState = vmTranscriptionsViewModel.getEditEmailEnabledState();
                }
                updateLiveDataRegistration(8, vmTranscriptionsViewModelEditEmailEnabledState);
                java.lang.Boolean vmTranscriptionsViewModelEditEmailEnabledStateGetValue = null;
                if (vmTranscriptionsViewModelEditEmailEnabledState != null) {
                    vmTranscriptionsViewModelEditEmailEnabledStateGetValue = (Boolean) vmTranscriptionsViewModelEditEmailEnabledState.getValue();
                }
                // This one flag feeds the blade's clickable and enabled state and both text
                // colours, all written together in the 0x304 block below.
                editEmailEnabled = androidx.databinding.ViewDataBinding.safeUnbox(vmTranscriptionsViewModelEditEmailEnabledStateGetValue);
                if((dirtyFlags & 0x304L) != 0) {
                    if(editEmailEnabled) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                }

                // Email input texts are greyed out while editing the email is disabled
                emailInputTitleColor = editEmailEnabled
                        ? getColorFromResource(this.vmTranscriptionEmailInputTitle, R.color.body_text_alle)
                        : getColorFromResource(this.vmTranscriptionEmailInputTitle, R.color.disable_text);
                // The summary uses the same pair of colour resources as the title, resolved
                // against its own view.
                emailInputSummaryColor = editEmailEnabled
                        ? getColorFromResource(this.vmTranscriptionEmailInputSummary, R.color.body_text_alle)
                        : getColorFromResource(this.vmTranscriptionEmailInputSummary, R.color.disable_text);
            }
        }

        // Each write uses the same mask as the block that computed its value, so a view is only
        // given a value computed in this pass.
        if ((dirtyFlags & 0x205L) != 0) {
            TextViewBindingAdapter.setText(this.emailAddressText, vmTranscriptionsViewModelEmailAddressTextGetValue);
        }
        if ((dirtyFlags & 0x206L) != 0) {
            this.vmTranscriptionEmailToggle.setEnabled(emailToggleEnabled);
        }
        if ((dirtyFlags & 0x224L) != 0) {
            this.transcriptionBanner.setVisibility(bannerVisibility);
        }
        if ((dirtyFlags & 0x20cL) != 0) {
            this.transcriptionUnavailableBanner.setVisibility(unavailableBannerVisibility);
        }
        if ((dirtyFlags & 0x214L) != 0) {
            this.transcriptionsProgressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x244L) != 0) {
            // emailAddressText gets its text from the 0x205 block and its visibility from the
            // 0x244 block, so either one can change without touching the other.
            this.emailAddressText.setVisibility(emailAddressVisibility);
        }
        if ((dirtyFlags & 0x284L) != 0) {
            this.vmTranscriptionSmsToggle.setEnabled(smsToggleEnabled);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            // For example, editEmailEnabled false makes the blade neither clickable nor enabled
            // and sets both labels to the disable_text colour.
            this.emailBladeLayout.setClickable(editEmailEnabled);
            this.emailBladeLayout.setEnabled(editEmailEnabled);
            this.vmTranscriptionEmailInputSummary.setTextColor(emailInputSummaryColor);
            this.vmTranscriptionEmailInputTitle.setTextColor(emailInputTitleColor);
        }
    }

}
