/*
 * Binds the record-new-greeting screen's views to a RecordNewGreetingViewModel. Five LiveData
 * values plus the greeting type drive the visibility of four views, the seek bar's max and
 * progress, and whether the content layout is hidden from accessibility. Changes arrive through
 * setRecordNewGreetingViewModel or onFieldChange, and each one ORs a single bit into mDirtyFlags
 * and asks for a rebind. executeBindings then takes and clears those bits, and recomputes and
 * applies only the values whose masks they hit. Bit 0x40, set by invalidateAll, is in every mask
 * and forces a full pass. A click on the play/pause image is routed back through
 * _internalCallbackOnClick to the view model's setPlayPauseStatus.
 */
package com.valsaro.visualvoicemail.databinding;

import android.util.SparseIntArray;
import java.util.Objects;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.lifecycle.LiveData;

import com.valsaro.visualvoicemail.R;
import com.valsaro.visualvoicemail.api.model.GreetingType;
import com.valsaro.visualvoicemail.viewmodel.RecordNewGreetingViewModel;

/**
 * Implements the click-listener callback interface so that mCallback3 can hand clicks back to this
 * binding with source id 1.
 */
public class FragmentRecordNewGreetingBindingLandImpl extends FragmentRecordNewGreetingBinding implements com.valsaro.visualvoicemail.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout pulls in no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots 7–23. These views are found by id, exposed as fields through
     * the superclass constructor, and never touched by executeBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recordGreetingAppBar, 7);
        sViewsWithIds.put(R.id.messagesInternetError, 8);
        sViewsWithIds.put(R.id.microphonePermissionAlertLayout, 9);
        sViewsWithIds.put(R.id.microphoneMagentaIcon, 10);
        sViewsWithIds.put(R.id.microphonePermissionRequestText, 11);
        sViewsWithIds.put(R.id.microphonePermissionSettingsText, 12);
        sViewsWithIds.put(R.id.recordingCountDesc, 13);
        sViewsWithIds.put(R.id.bottomView, 14);
        sViewsWithIds.put(R.id.payload_progressbar, 15);
        sViewsWithIds.put(R.id.imageTrash, 16);
        sViewsWithIds.put(R.id.chronometer, 17);
        sViewsWithIds.put(R.id.bottomBarrier, 18);
        sViewsWithIds.put(R.id.textRecording, 19);
        sViewsWithIds.put(R.id.mediaControls, 20);
        sViewsWithIds.put(R.id.audioRecordView, 21);
        sViewsWithIds.put(R.id.audioRecorderBackground, 22);
        sViewsWithIds.put(R.id.greetingVectorMaster, 23);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 0x40
     * before any binding pass runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentRecordNewGreetingBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 24 slots, indexed 0–23. Slots 0–6 are the bound views, found through their
        // layout tags; slots 7–23 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentRecordNewGreetingBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed local fields. It matches ids 0–5 in onFieldChange and in
        // the updateRegistration/updateLiveDataRegistration calls.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (androidx.constraintlayout.widget.Barrier) bindings[18]
            , (android.view.View) bindings[14]
            , (android.widget.Button) bindings[2]
            , (android.widget.Chronometer) bindings[17]
            , (android.widget.SeekBar) bindings[5]
            , (com.sdsmdg.harjot.vectormaster.VectorMasterView) bindings[23]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ProgressBar) bindings[15]
            , (com.valsaro.visualvoicemail.view.ui.custom.AppBarToolbar) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // These seven views are exactly slots 0–6. Their tags were only needed to locate them
        // during mapping, so they are cleared here.
        this.changeGreetingName.setTag(null);
        this.greetingPlayAudioSeekbar.setTag(null);
        this.greetingsDetailsProgressBar.setTag(null);
        this.imagePlayPauseRecording.setTag(null);
        this.imageStartStopRecording.setTag(null);
        this.recordGreetingsCoordinatorRootView.setTag(null);
        this.vmGreetingsContentLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.valsaro.visualvoicemail.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x40 so the first executeBindings computes every value and attaches the click
        // listener. Without this, nothing would be bound until some observed value changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is written from LiveData callbacks and setters and read in executeBindings,
        // so every access holds this lock.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // Only schedules a binding pass; executeBindings runs later, not inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x40 after invalidateAll, counts as pending work until
            // executeBindings clears the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 14 is accepted; it is the same id passed to notifyPropertyChanged in
        // the setter. Any other id returns false and leaves the binding unchanged.
        if (14 == variableId) {
            setRecordNewGreetingViewModel((com.valsaro.visualvoicemail.viewmodel.RecordNewGreetingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecordNewGreetingViewModel(@Nullable com.valsaro.visualvoicemail.viewmodel.RecordNewGreetingViewModel RecordNewGreetingViewModel) {
        // Registers the new view model under local field 4, so a later whole-object change reaches
        // onChangeRecordNewGreetingViewModel.
        updateRegistration(4, RecordNewGreetingViewModel);
        this.mRecordNewGreetingViewModel = RecordNewGreetingViewModel;
        synchronized(this) {
            // Bit 0x10 is in every value mask except the listener-only 0x40 check, so a new view
            // model makes every derived value be recomputed.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts the object back to the type registered under that id. Unknown ids return
        // false, meaning no rebind is needed.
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
        // fieldId 0 stands for a change of the whole observed value, which is what a LiveData
        // update reports. Other field ids are ignored and return false.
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
        // Marks 0x10 so every LiveData is fetched again from the view model on the next pass.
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
        // Copies and clears the flags under the lock. A change that lands while binding is running
        // then sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecordNewGreetingViewModel recordNewGreetingViewModel = mRecordNewGreetingViewModel;
        // read GreetingType.Personal.getValue()
        String greetingTypePersonal = (dirtyFlags & 0x50L) != 0 ? GreetingType.Personal.getValue() : null;
        // Each value is computed only when its mask matches, and the apply steps below use the
        // same masks, so these zero defaults are never written to a view.
        int playPauseVisibility = 0;
        int seekbarMax = 0;
        int progressBarVisibility = 0;
        int contentImportantForAccessibility = 0;
        int changeGreetingNameVisibility = 0;
        int recordStopVisibility = 0;
        int seekbarPosition = 0;

        // 0x7f covers all seven dirty bits; with none set, nothing is read from the view model.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x51 is the full rebind (0x40), the view model (0x10) or the play/pause LiveData
            // (0x1). For example, a change to only the seek bar max leaves this block skipped.
            if ((dirtyFlags & 0x51L) != 0) {
                    LiveData<Boolean> recordNewGreetingViewModelRecordingPlayPauseVisible = null;
                    if (recordNewGreetingViewModel != null) {
                        // read RecordNewGreetingViewModel.recordingPlayPauseVisible
                        recordNewGreetingViewModelRecordingPlayPauseVisible = recordNewGreetingViewModel.getRecordingPlayPauseVisible();
                    }
                    // Observes whichever LiveData the current view model returns, under local id
                    // 0. A null view model passes null, which drops the earlier registration.
                    updateLiveDataRegistration(0, recordNewGreetingViewModelRecordingPlayPauseVisible);

                    // read RecordNewGreetingViewModel.recordingPlayPauseVisible.getValue()
                    boolean playPauseVisible = ViewDataBinding.safeUnbox(recordNewGreetingViewModelRecordingPlayPauseVisible != null ? recordNewGreetingViewModelRecordingPlayPauseVisible.getValue() : null);
                if((dirtyFlags & 0x51L) != 0) {
                    if(playPauseVisible) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // read RecordNewGreetingViewModel.recordingPlayPauseVisible.getValue() ? View.VISIBLE : View.GONE
                    playPauseVisibility = ((playPauseVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x52 adds the seek bar max bit (0x2). Worked example: the max LiveData changes, so
            // onFieldChange(1) sets 0x2; then 0x2 & 0x52 is non-zero here, and only setMax is
            // applied below.
            if ((dirtyFlags & 0x52L) != 0) {
                    LiveData<Integer> recordNewGreetingViewModelRecordNewGreetingSeekbarMax = null;
                    if (recordNewGreetingViewModel != null) {
                        // read RecordNewGreetingViewModel.recordNewGreetingSeekbarMax
                        recordNewGreetingViewModelRecordNewGreetingSeekbarMax = recordNewGreetingViewModel.getRecordNewGreetingSeekbarMax();
                    }
                    updateLiveDataRegistration(1, recordNewGreetingViewModelRecordNewGreetingSeekbarMax);

                    // read RecordNewGreetingViewModel.recordNewGreetingSeekbarMax.getValue()
                    seekbarMax = ViewDataBinding.safeUnbox(recordNewGreetingViewModelRecordNewGreetingSeekbarMax != null ? recordNewGreetingViewModelRecordNewGreetingSeekbarMax.getValue() : null);
            }
            // One showProgress value drives both the progress bar's visibility and the
            // accessibility flag of the content layout.
            if ((dirtyFlags & 0x54L) != 0) {
                    LiveData<Boolean> recordNewGreetingViewModelShowProgress = null;
                    if (recordNewGreetingViewModel != null) {
                        // read RecordNewGreetingViewModel.showProgress
                        recordNewGreetingViewModelShowProgress = recordNewGreetingViewModel.getShowProgress();
                    }
                    updateLiveDataRegistration(2, recordNewGreetingViewModelShowProgress);

                    // read RecordNewGreetingViewModel.showProgress.getValue()
                    boolean showProgress = ViewDataBinding.safeUnbox(recordNewGreetingViewModelShowProgress != null ? recordNewGreetingViewModelShowProgress.getValue() : null);
                if((dirtyFlags & 0x54L) != 0) {
                    if(showProgress) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x8000L;
                    }
                }
                    // read RecordNewGreetingViewModel.showProgress.getValue() ? View.VISIBLE : View.GONE
                    progressBarVisibility = ((showProgress) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // hide the content from accessibility while the progress bar is shown
                    contentImportantForAccessibility = ((showProgress) ? (android.view.View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS) : (android.view.View.IMPORTANT_FOR_ACCESSIBILITY_YES));
            }
            // The greeting type is a plain read rather than LiveData, so it refreshes only on a
            // view model change or a full rebind (0x50).
            if ((dirtyFlags & 0x50L) != 0) {
                    // read RecordNewGreetingViewModel.greetingType == GreetingType.Personal.getValue()
                    boolean isPersonalGreeting = Objects.equals(recordNewGreetingViewModel != null ? recordNewGreetingViewModel.getGreetingType() : null, greetingTypePersonal);
                if((dirtyFlags & 0x50L) != 0) {
                    if(isPersonalGreeting) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // INVISIBLE rather than GONE keeps the change-name button's space in the
                    // layout when it is hidden.
                    changeGreetingNameVisibility = ((isPersonalGreeting) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x58L) != 0) {
                    LiveData<Boolean> recordNewGreetingViewModelRecordingRecordStopVisible = null;
                    if (recordNewGreetingViewModel != null) {
                        // read RecordNewGreetingViewModel.recordingRecordStopVisible
                        recordNewGreetingViewModelRecordingRecordStopVisible = recordNewGreetingViewModel.getRecordingRecordStopVisible();
                    }
                    updateLiveDataRegistration(3, recordNewGreetingViewModelRecordingRecordStopVisible);

                    // read RecordNewGreetingViewModel.recordingRecordStopVisible.getValue()
                    boolean recordStopVisible = ViewDataBinding.safeUnbox(recordNewGreetingViewModelRecordingRecordStopVisible != null ? recordNewGreetingViewModelRecordingRecordStopVisible.getValue() : null);
                if((dirtyFlags & 0x58L) != 0) {
                    if(recordStopVisible) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read RecordNewGreetingViewModel.recordingRecordStopVisible.getValue() ? View.VISIBLE : View.GONE
                    recordStopVisibility = ((recordStopVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x70 is the full rebind, the view model, or the position LiveData (0x20).
            if ((dirtyFlags & 0x70L) != 0) {
                    LiveData<Integer> recordNewGreetingViewModelRecordNewGreetingSeekbarPosition = null;
                    if (recordNewGreetingViewModel != null) {
                        // read RecordNewGreetingViewModel.recordNewGreetingSeekbarPosition
                        recordNewGreetingViewModelRecordNewGreetingSeekbarPosition = recordNewGreetingViewModel.getRecordNewGreetingSeekbarPosition();
                    }
                    updateLiveDataRegistration(5, recordNewGreetingViewModelRecordNewGreetingSeekbarPosition);

                    // read RecordNewGreetingViewModel.recordNewGreetingSeekbarPosition.getValue()
                    seekbarPosition = ViewDataBinding.safeUnbox(recordNewGreetingViewModelRecordNewGreetingSeekbarPosition != null ? recordNewGreetingViewModelRecordNewGreetingSeekbarPosition.getValue() : null);
            }
        }

        // The apply phase reuses each value's mask, so only views whose inputs changed are
        // written.
        if ((dirtyFlags & 0x50L) != 0) {
            this.changeGreetingName.setVisibility(changeGreetingNameVisibility);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            // Setting the max before the progress matters because SeekBar clamps progress to its
            // max. With max 30000 and position 12000, the reverse order against an old max of 0
            // would leave progress at 0.
            this.greetingPlayAudioSeekbar.setMax(seekbarMax);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            SeekBarBindingAdapter.setProgress(this.greetingPlayAudioSeekbar, seekbarPosition);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            this.greetingsDetailsProgressBar.setVisibility(progressBarVisibility);
            // The accessibility setter is skipped on platform levels below 16, where that View
            // method is absent.
            if (getBuildSdkInt() >= 16) {
                this.vmGreetingsContentLayout.setImportantForAccessibility(contentImportantForAccessibility);
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Runs only on a full rebind (0x40), since mCallback3 is final and never changes. The
            // image and the callback are handed to a static helper rather than set directly.
            com.appdynamics.eumagent.runtime.InstrumentationCallbacks.setOnClickListenerCalled(this.imagePlayPauseRecording, mCallback3);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            this.imagePlayPauseRecording.setVisibility(playPauseVisibility);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            this.imageStartStopRecording.setVisibility(recordStopVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // RecordNewGreetingViewModel != null
        boolean recordNewGreetingViewModelJavaLangObjectNull = false;
        // RecordNewGreetingViewModel
        com.valsaro.visualvoicemail.viewmodel.RecordNewGreetingViewModel recordNewGreetingViewModel = mRecordNewGreetingViewModel;

        // The field is read once into a local so that the null check and the call use the same
        // reference. sourceId is not checked, because mCallback3 is the only callback.
        recordNewGreetingViewModelJavaLangObjectNull = (recordNewGreetingViewModel) != (null);
        if (recordNewGreetingViewModelJavaLangObjectNull) {

            // A click while no view model is set does nothing.
            recordNewGreetingViewModel.setPlayPauseStatus();
        }
    }
}
