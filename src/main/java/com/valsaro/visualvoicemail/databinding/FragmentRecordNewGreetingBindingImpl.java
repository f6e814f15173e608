/*
 * Binds the record-new-greeting screen's views to a RecordNewGreetingViewModel, turning its
 * LiveData values into view visibility, seek bar range and position, and an accessibility setting,
 * and forwarding taps on the play/pause image to the view model. Each observed source owns one bit
 * in mDirtyFlags. A LiveData emission sets its bit through onFieldChange, and a new view model
 * sets its bit through the setter; each then asks for a rebind. executeBindings later takes and
 * clears the bits under the lock, recomputes only the values whose bits are set, re-registers the
 * LiveData it reads and writes only the affected views. Bit 0x40, set by invalidateAll, forces
 * every value to be recomputed and is the only case that attaches the click listener.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.View;

import androidx.databinding.adapters.SeekBarBindingAdapter;

import com.valsaro.visualvoicemail.R;

/**
 * Implements the click listener's callback interface so that mCallback1 can route the play/pause
 * tap back into _internalCallbackOnClick with its source id.
 */
public class FragmentRecordNewGreetingBindingImpl extends FragmentRecordNewGreetingBinding implements com.valsaro.visualvoicemail.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts take part in binding, so the lookup is given null for them.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, slots 7 to 23; these views are only
        // looked up by id and never receive bound values in executeBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recordGreetingAppBar, 7);
        sViewsWithIds.put(R.id.messagesInternetError, 8);
        sViewsWithIds.put(R.id.microphonePermissionAlertLayout, 9);
        sViewsWithIds.put(R.id.microphoneMagentaIcon, 10);
        sViewsWithIds.put(R.id.microphonePermissionRequestText, 11);
        sViewsWithIds.put(R.id.microphonePermissionSettingsText, 12);
        sViewsWithIds.put(R.id.recordingCountDesc, 13);
        sViewsWithIds.put(R.id.audioRecorderBackground, 14);
        sViewsWithIds.put(R.id.audioRecordView, 15);
        sViewsWithIds.put(R.id.greetingVectorMaster, 16);
        sViewsWithIds.put(R.id.bottomBarrier, 17);
        sViewsWithIds.put(R.id.bottomView, 18);
        sViewsWithIds.put(R.id.payload_progressbar, 19);
        sViewsWithIds.put(R.id.textRecording, 20);
        sViewsWithIds.put(R.id.mediaControls, 21);
        sViewsWithIds.put(R.id.imageTrash, 22);
        sViewsWithIds.put(R.id.chronometer, 23);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public FragmentRecordNewGreetingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 24 slots are the seven bound views at indices 0 to 6 plus the seventeen id-only
        // views at 7 to 23, and the private constructor casts each view out of its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentRecordNewGreetingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 tells the base class how many local observable slots to track, one for each
        // localFieldId from 0 to 5 handled in onFieldChange; the casts hand the views over in the
        // order the base constructor takes them.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (androidx.constraintlayout.widget.Barrier) bindings[17]
            , (android.view.View) bindings[18]
            , (android.widget.Button) bindings[2]
            , (android.widget.Chronometer) bindings[23]
            , (android.widget.SeekBar) bindings[3]
            , (com.sdsmdg.harjot.vectormaster.VectorMasterView) bindings[16]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ProgressBar) bindings[19]
            , (com.valsaro.visualvoicemail.view.ui.custom.AppBarToolbar) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // The seven bound views were found through their layout tags; those tags are cleared once
        // the views are held in fields.
        this.changeGreetingName.setTag(null);
        this.greetingPlayAudioSeekbar.setTag(null);
        this.greetingsDetailsProgressBar.setTag(null);
        this.imagePlayPauseRecording.setTag(null);
        this.imageStartStopRecording.setTag(null);
        this.recordGreetingsCoordinatorRootView.setTag(null);
        this.vmGreetingsContentLayout.setTag(null);
        // Tags the root view with this binding so the binding can be found again from the root.
        setRootTag(root);
        // listeners
        mCallback1 = new com.valsaro.visualvoicemail.generated.callback.OnClickListener(this, 1);
        // Runs last, after the fields and the listener exist, so the first pass finds everything
        // it writes to.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x40 alone is enough because every mask tested in
                // executeBindings includes it, so all values are recomputed. The assignment also
                // replaces the all-ones start value of mDirtyFlags.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means some view is stale, including a bit from a change that arrived
            // after the last pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 14, the view model, is known here; any other id leaves everything
        // untouched and returns false so the caller can tell the variable was not accepted.
        if (14 == variableId) {
            setRecordNewGreetingViewModel((com.valsaro.visualvoicemail.viewmodel.RecordNewGreetingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecordNewGreetingViewModel(com.valsaro.visualvoicemail.viewmodel.RecordNewGreetingViewModel RecordNewGreetingViewModel) {
        // Registers the new view model in local slot 4 in place of the old one, so only the
        // current model's changes reach onFieldChange.
        updateRegistration(4, RecordNewGreetingViewModel);
        this.mRecordNewGreetingViewModel = RecordNewGreetingViewModel;
        synchronized(this) {
            // 0x10 appears in every mask in executeBindings, so a new model makes the next pass
            // read and re-register all five of its LiveData values; with a null model they all
            // come out as false or 0.
            mDirtyFlags |= 0x10L;
        }
        // Notifies anyone observing this binding that variable 14 now holds a different model.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration. Each
        // case ORs in the bit equal to 1 shifted left by that slot, so slot 5 sets 0x20. An
        // unknown slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeRecordNewGreetingViewModelRecordingPlayPauseVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeRecordNewGreetingViewModelRecordNewGreetingSeekbarMax((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeRecordNewGreetingViewModelShowProgress((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeRecordNewGreetingViewModelRecordingRecordStopVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeRecordNewGreetingViewModel((com.valsaro.visualvoicemail.viewmodel.RecordNewGreetingViewModel) object, fieldId);
            case 5 :
                return onChangeRecordNewGreetingViewModelRecordNewGreetingSeekbarPosition((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRecordNewGreetingViewModelRecordingPlayPauseVisible(androidx.lifecycle.LiveData<java.lang.Boolean> RecordNewGreetingViewModelRecordingPlayPauseVisible, int fieldId) {
        // Field id 0 means the whole observed value changed, which is what a LiveData emission
        // reports; any other field id is ignored and returns false, so no rebind is marked.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecordNewGreetingViewModelRecordNewGreetingSeekbarMax(androidx.lifecycle.LiveData<java.lang.Integer> RecordNewGreetingViewModelRecordNewGreetingSeekbarMax, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecordNewGreetingViewModelShowProgress(androidx.lifecycle.LiveData<java.lang.Boolean> RecordNewGreetingViewModelShowProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecordNewGreetingViewModelRecordingRecordStopVisible(androidx.lifecycle.LiveData<java.lang.Boolean> RecordNewGreetingViewModelRecordingRecordStopVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecordNewGreetingViewModel(com.valsaro.visualvoicemail.viewmodel.RecordNewGreetingViewModel RecordNewGreetingViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecordNewGreetingViewModelRecordNewGreetingSeekbarPosition(androidx.lifecycle.LiveData<java.lang.Integer> RecordNewGreetingViewModelRecordNewGreetingSeekbarPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits under the lock. A change that arrives during this pass
            // then sets fresh bits and requests another pass instead of being wiped out when this
            // one finishes.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.valsaro.visualvoicemail.viewmodel.RecordNewGreetingViewModel recordNewGreetingViewModel = mRecordNewGreetingViewModel;
        // read GreetingType.Personal.getValue()
        java.lang.String recordNewGreetingViewModelGreetingTypePersonalGetValue = ((dirtyFlags & 0x50L) != 0) ? com.valsaro.visualvoicemail.api.model.GreetingType.Personal.getValue() : null;
        int recordNewGreetingViewModelRecordingPlayPauseVisibleViewVISIBLEViewGONE = 0;
        int recordNewGreetingViewModelRecordNewGreetingSeekbarMax = 0;
        int recordNewGreetingViewModelShowProgressViewVISIBLEViewGONE = 0;
        int recordNewGreetingViewModelShowProgressImportantForAccessibility = 0;
        int recordNewGreetingViewModelGreetingTypePersonalViewVISIBLEViewINVISIBLE = 0;
        int recordNewGreetingViewModelRecordingRecordStopVisibleViewVISIBLEViewGONE = 0;
        int recordNewGreetingViewModelRecordNewGreetingSeekbarPosition = 0;

        // 0x7f covers the seven request bits; if none is set, everything below is skipped, because
        // the view writes at the end test the same bits. Example: a lone seek bar position
        // emission gives 0x20, so only the 0x70 block and the progress write run.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x51 is a full rebind, a new model or a play/pause visibility emission.
            // Re-registering here makes a swapped model's LiveData the one observed in slot 0.
            if ((dirtyFlags & 0x51L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> recordNewGreetingViewModelRecordingPlayPauseVisible = null;
                if (recordNewGreetingViewModel != null) {
                    // read recordNewGreetingViewModel.recordingPlayPauseVisible
                    recordNewGreetingViewModelRecordingPlayPauseVisible = recordNewGreetingViewModel.getRecordingPlayPauseVisible();
                }
                updateLiveDataRegistration(0, recordNewGreetingViewModelRecordingPlayPauseVisible);
                // read recordNewGreetingViewModel.recordingPlayPauseVisible.getValue()
                boolean recordNewGreetingViewModelRecordingPlayPauseVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox((recordNewGreetingViewModelRecordingPlayPauseVisible != null) ? recordNewGreetingViewModelRecordingPlayPauseVisible.getValue() : null);
                // The bits ORed below only record the branch taken in the local copy; mDirtyFlags
                // is not touched.
                if((dirtyFlags & 0x51L) != 0) {
                    if(recordNewGreetingViewModelRecordingPlayPauseVisibleValue) {
                            dirtyFlags |= 0x4000L;
                    } else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                // read recordNewGreetingViewModel.recordingPlayPauseVisible.getValue() ? View.VISIBLE : View.GONE
                recordNewGreetingViewModelRecordingPlayPauseVisibleViewVISIBLEViewGONE = ((recordNewGreetingViewModelRecordingPlayPauseVisibleValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x52L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> recordNewGreetingViewModelRecordNewGreetingSeekbarMaxLiveData = null;
                if (recordNewGreetingViewModel != null) {
                    // read recordNewGreetingViewModel.recordNewGreetingSeekbarMax
                    recordNewGreetingViewModelRecordNewGreetingSeekbarMaxLiveData = recordNewGreetingViewModel.getRecordNewGreetingSeekbarMax();
                }
                updateLiveDataRegistration(1, recordNewGreetingViewModelRecordNewGreetingSeekbarMaxLiveData);
                // read recordNewGreetingViewModel.recordNewGreetingSeekbarMax.getValue()
                recordNewGreetingViewModelRecordNewGreetingSeekbarMax = androidx.databinding.ViewDataBinding.safeUnbox((recordNewGreetingViewModelRecordNewGreetingSeekbarMaxLiveData != null) ? recordNewGreetingViewModelRecordNewGreetingSeekbarMaxLiveData.getValue() : null);
            }

            if ((dirtyFlags & 0x54L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> recordNewGreetingViewModelShowProgress = null;
                if (recordNewGreetingViewModel != null) {
                    // read recordNewGreetingViewModel.showProgress
                    recordNewGreetingViewModelShowProgress = recordNewGreetingViewModel.getShowProgress();
                }
                updateLiveDataRegistration(2, recordNewGreetingViewModelShowProgress);
                // read recordNewGreetingViewModel.showProgress.getValue()
                boolean recordNewGreetingViewModelShowProgressValue = androidx.databinding.ViewDataBinding.safeUnbox((recordNewGreetingViewModelShowProgress != null) ? recordNewGreetingViewModelShowProgress.getValue() : null);
                if((dirtyFlags & 0x54L) != 0) {
                    if(recordNewGreetingViewModelShowProgressValue) {
                            dirtyFlags |= 0x100L | 0x10000L;
                    } else {
                            dirtyFlags |= 0x80L | 0x8000L;
                    }
                }
                // read recordNewGreetingViewModel.showProgress.getValue() ? View.VISIBLE : View.GONE
                recordNewGreetingViewModelShowProgressViewVISIBLEViewGONE = ((recordNewGreetingViewModelShowProgressValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // the content is hidden from accessibility while the progress bar is shown
                recordNewGreetingViewModelShowProgressImportantForAccessibility = ((recordNewGreetingViewModelShowProgressValue) ? (android.view.View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS) : (android.view.View.IMPORTANT_FOR_ACCESSIBILITY_YES));
            }

            // The greeting type is not observed on its own. It is recomputed only when 0x40 or
            // 0x10 is set, that is on a full rebind, or when the model is set or reports a change
            // to all its fields.
            if ((dirtyFlags & 0x50L) != 0) {
                // read recordNewGreetingViewModel.greetingType == GreetingType.Personal.getValue()
                boolean recordNewGreetingViewModelGreetingTypeIsPersonal = android.text.TextUtils.equals(((recordNewGreetingViewModel != null) ? recordNewGreetingViewModel.getGreetingType() : null), recordNewGreetingViewModelGreetingTypePersonalGetValue);
                if((dirtyFlags & 0x50L) != 0) {
                    if(recordNewGreetingViewModelGreetingTypeIsPersonal) {
                            dirtyFlags |= 0x400L;
                    } else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // read recordNewGreetingViewModel.greetingType == GreetingType.Personal.getValue() ? View.VISIBLE : View.INVISIBLE
                recordNewGreetingViewModelGreetingTypePersonalViewVISIBLEViewINVISIBLE = ((recordNewGreetingViewModelGreetingTypeIsPersonal) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }

            if ((dirtyFlags & 0x58L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> recordNewGreetingViewModelRecordingRecordStopVisible = null;
                if (recordNewGreetingViewModel != null) {
                    // read recordNewGreetingViewModel.recordingRecordStopVisible
                    recordNewGreetingViewModelRecordingRecordStopVisible = recordNewGreetingViewModel.getRecordingRecordStopVisible();
                }
                updateLiveDataRegistration(3, recordNewGreetingViewModelRecordingRecordStopVisible);
                // read recordNewGreetingViewModel.recordingRecordStopVisible.getValue()
                boolean recordNewGreetingViewModelRecordingRecordStopVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox((recordNewGreetingViewModelRecordingRecordStopVisible != null) ? recordNewGreetingViewModelRecordingRecordStopVisible.getValue() : null);
                if((dirtyFlags & 0x58L) != 0) {
                    if(recordNewGreetingViewModelRecordingRecordStopVisibleValue) {
                            dirtyFlags |= 0x1000L;
                    } else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // read recordNewGreetingViewModel.recordingRecordStopVisible.getValue() ? View.VISIBLE : View.GONE
                recordNewGreetingViewModelRecordingRecordStopVisibleViewVISIBLEViewGONE = ((recordNewGreetingViewModelRecordingRecordStopVisibleValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // 0x70 is a full rebind, a new model or a position emission; the max has its own bit
            // 0x2, so position and max update independently.
            if ((dirtyFlags & 0x70L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> recordNewGreetingViewModelRecordNewGreetingSeekbarPositionLiveData = null;
                if (recordNewGreetingViewModel != null) {
                    // read recordNewGreetingViewModel.recordNewGreetingSeekbarPosition
                    recordNewGreetingViewModelRecordNewGreetingSeekbarPositionLiveData = recordNewGreetingViewModel.getRecordNewGreetingSeekbarPosition();
                }
                updateLiveDataRegistration(5, recordNewGreetingViewModelRecordNewGreetingSeekbarPositionLiveData);
                // read recordNewGreetingViewModel.recordNewGreetingSeekbarPosition.getValue()
                recordNewGreetingViewModelRecordNewGreetingSeekbarPosition = androidx.databinding.ViewDataBinding.safeUnbox((recordNewGreetingViewModelRecordNewGreetingSeekbarPositionLiveData != null) ? recordNewGreetingViewModelRecordNewGreetingSeekbarPositionLiveData.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // INVISIBLE rather than GONE keeps the button's space in the layout when the greeting
            // is not personal.
            this.changeGreetingName.setVisibility(recordNewGreetingViewModelGreetingTypePersonalViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            // When max and position both change in one pass, the max is written first, so the
            // position is applied against the new range rather than being limited by the old one.
            this.greetingPlayAudioSeekbar.setMax(recordNewGreetingViewModelRecordNewGreetingSeekbarMax);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            SeekBarBindingAdapter.setProgress(greetingPlayAudioSeekbar, recordNewGreetingViewModelRecordNewGreetingSeekbarPosition);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            this.greetingsDetailsProgressBar.setVisibility(recordNewGreetingViewModelShowProgressViewVISIBLEViewGONE);
            // setImportantForAccessibility exists only from API level 16, so older builds skip it
            // and keep only the visibility change.
            if(getBuildSdkInt() >= 16) {
                this.vmGreetingsContentLayout.setImportantForAccessibility(recordNewGreetingViewModelShowProgressImportantForAccessibility);
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Attached only when 0x40 is set, which the constructor's invalidateAll ensures for
            // the first pass; setting a new view model alone does not attach it again.
            com.appdynamics.eumagent.runtime.InstrumentationCallbacks.setOnClickListenerCalled(this.imagePlayPauseRecording, mCallback1);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // Reuses the value from the 0x51 block, so the visibility is written in exactly the
            // passes that recomputed it.
            this.imagePlayPauseRecording.setVisibility(recordNewGreetingViewModelRecordingPlayPauseVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            this.imageStartStopRecording.setVisibility(recordNewGreetingViewModelRecordingRecordStopVisibleViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // recordNewGreetingViewModel
        com.valsaro.visualvoicemail.viewmodel.RecordNewGreetingViewModel recordNewGreetingViewModel = mRecordNewGreetingViewModel;
        // recordNewGreetingViewModel != null
        boolean recordNewGreetingViewModelJavaLangObjectNull = false;



        // sourceId is not checked because mCallback1 is the only listener; a tap while no model is
        // set is dropped.
        recordNewGreetingViewModelJavaLangObjectNull = (recordNewGreetingViewModel) != (null);
        if (recordNewGreetingViewModelJavaLangObjectNull) {


            recordNewGreetingViewModel.setPlayPauseStatus();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
