/*
 * Keeps the audio seek bar and timestamp text of the inbox detail layout in step with LiveData
 * values from a MediaPlayerViewModel. Setting the view model, or a change to any of its three
 * observed LiveData values, sets a bit in mDirtyFlags and asks for a rebind. executeBindings later
 * takes and clears those bits under the object lock. It then re-reads only the values whose bits
 * are set, moves the observers to the current LiveData instances and writes the values into the
 * views. The inbox view model is stored but no binding here reads it.
 */
package com.valsaro.visualvoicemail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valsaro.visualvoicemail.R;

public class FragmentInboxDetailPagerBindingImpl extends FragmentInboxDetailPagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view that is found by id to its slot in the bindings array. Slots 0 to 2 are
        // left out because they hold the tagged views that receive bound values: the root drawer,
        // the seek bar and the timestamp.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inboxDetailPagerLayout, 3);
        sViewsWithIds.put(R.id.appToolbar, 4);
        sViewsWithIds.put(R.id.messagesInternetError, 5);
        sViewsWithIds.put(R.id.inboxDetailPager, 6);
        sViewsWithIds.put(R.id.inboxDetailAudioLayout, 7);
        sViewsWithIds.put(R.id.payload_progressbar, 8);
        sViewsWithIds.put(R.id.vector_master_detail, 9);
        sViewsWithIds.put(R.id.inboxDetailAudioButton, 10);
        sViewsWithIds.put(R.id.inboxDetailAudioSpeakerButton, 11);
        sViewsWithIds.put(R.id.inboxDetailSwipeMenu, 12);
    }

    public FragmentInboxDetailPagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the total slot count: ten id-mapped views in slots 3 to 12 plus the three tagged
        // views in slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentInboxDetailPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData observer slots (0 position, 1 max, 2 timestamp) that
        // onFieldChange and updateLiveDataRegistration index into. The sender TextView is passed
        // as null because this layout has no such view, so code that reaches messagesAudioSender
        // through the base class gets null from this binding.
        super(bindingComponent, root, 3
            , (com.valsaro.visualvoicemail.view.ui.custom.AppBarToolbar) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.SeekBar) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.google.android.material.navigation.NavigationView) bindings[12]
            , (android.widget.TextView) null
            , (android.widget.TextView) bindings[5]
            , (android.widget.ProgressBar) bindings[8]
            , (com.sdsmdg.harjot.vectormaster.VectorMasterView) bindings[9]
            );
        // Clears the tags that mapBindings used to locate the three bound views.
        this.inboxDetailAudioSeekbar.setTag(null);
        this.inboxDetailAudioTimestamp.setTag(null);
        this.inboxDetailDrawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask tested in executeBindings (0x29, 0x2a, 0x2c), so this one
                // bit refreshes all three views. Assigning it, rather than OR-ing it in, also
                // replaces the all-ones starting value of mDirtyFlags during construction.
                mDirtyFlags = 0x20L;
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
        // 13: mediaPlayerViewModel
        if (13 == variableId) {
            setMediaPlayerViewModel((com.valsaro.visualvoicemail.viewmodel.MediaPlayerViewModel) variable);
        }
        // 9: inboxViewModel
        else if (9 == variableId) {
            setInboxViewModel((com.valsaro.visualvoicemail.viewmodel.InboxViewModel) variable);
        }
        else {
            // An unknown id changes nothing and returns false, so the caller can tell that the
            // variable is not used by this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInboxViewModel(@Nullable com.valsaro.visualvoicemail.viewmodel.InboxViewModel InboxViewModel) {
        // Only the reference is stored. No dirty bit is set and no rebind is requested, because no
        // expression in executeBindings reads the inbox view model.
        this.mInboxViewModel = InboxViewModel;
    }
    @Override
    public void setMediaPlayerViewModel(@Nullable com.valsaro.visualvoicemail.viewmodel.MediaPlayerViewModel MediaPlayerViewModel) {
        this.mMediaPlayerViewModel = MediaPlayerViewModel;
        synchronized(this) {
            // 0x8 is in the masks 0x29, 0x2a and 0x2c, so the next pass re-reads all three
            // LiveData values from the new model and moves the observers onto them. With a null
            // model the seek bar values fall back to 0 and the timestamp to null.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observer slot that was passed to updateLiveDataRegistration, and
        // each slot owns one dirty bit: 0 to 0x1, 1 to 0x2, 2 to 0x4. A true result makes the base
        // class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeMediaPlayerViewModelMessagesAudioSeekbarPosition((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeMediaPlayerViewModelMessagesAudioSeekbarMax((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onChangeMediaPlayerViewModelMessagesAudioTimestamp((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMediaPlayerViewModelMessagesAudioSeekbarPosition(androidx.lifecycle.LiveData MediaPlayerViewModelMessagesAudioSeekbarPosition, int fieldId) {
        // Only fieldId 0, the whole-value change that a LiveData observer reports, marks the bit.
        // Any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMediaPlayerViewModelMessagesAudioSeekbarMax(androidx.lifecycle.LiveData MediaPlayerViewModelMessagesAudioSeekbarMax, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMediaPlayerViewModelMessagesAudioTimestamp(androidx.lifecycle.LiveData MediaPlayerViewModelMessagesAudioTimestamp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means that a change arriving while the
            // views are being updated sets a fresh bit and leads to another pass, rather than
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int messagesAudioSeekbarPositionGet = 0;
        java.lang.String messagesAudioTimestampGet = null;
        int messagesAudioSeekbarMaxGet = 0;
        androidx.lifecycle.LiveData mediaPlayerViewModelMessagesAudioTimestamp = null;
        androidx.lifecycle.LiveData mediaPlayerViewModelMessagesAudioSeekbarPosition = null;
        androidx.lifecycle.LiveData mediaPlayerViewModelMessagesAudioSeekbarMax = null;
        com.valsaro.visualvoicemail.viewmodel.MediaPlayerViewModel mediaPlayerViewModel = mMediaPlayerViewModel;

        // 0x2f is the union of the three per-view masks below, so none of the LiveData values is
        // read when only an unrelated bit, such as 0x10, is set.
        if ((dirtyFlags & 0x2fL) != 0) {

            if ((dirtyFlags & 0x29L) != 0) {

                if (mediaPlayerViewModel != null) {
                    // read mediaPlayerViewModel.messagesAudioSeekbarPosition
                    mediaPlayerViewModelMessagesAudioSeekbarPosition = mediaPlayerViewModel.getMessagesAudioSeekbarPosition();
                }
                // Moves the slot 0 observer to the current LiveData, or drops it when that is
                // null, so later posts reach case 0 of onFieldChange. safeUnbox then turns a
                // missing model, LiveData or value into 0.
                updateLiveDataRegistration(0, mediaPlayerViewModelMessagesAudioSeekbarPosition);


                // read ViewDataBinding.safeUnbox(mediaPlayerViewModel.messagesAudioSeekbarPosition.getValue())
                messagesAudioSeekbarPositionGet = ViewDataBinding.safeUnbox(mediaPlayerViewModelMessagesAudioSeekbarPosition != null
                        ? (java.lang.Integer) mediaPlayerViewModelMessagesAudioSeekbarPosition.getValue() : null);
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                if (mediaPlayerViewModel != null) {
                    // read mediaPlayerViewModel.messagesAudioSeekbarMax
                    mediaPlayerViewModelMessagesAudioSeekbarMax = mediaPlayerViewModel.getMessagesAudioSeekbarMax();
                }
                // Same steps for slot 1. A missing max also becomes 0.
                updateLiveDataRegistration(1, mediaPlayerViewModelMessagesAudioSeekbarMax);


                // read ViewDataBinding.safeUnbox(mediaPlayerViewModel.messagesAudioSeekbarMax.getValue())
                messagesAudioSeekbarMaxGet = ViewDataBinding.safeUnbox(mediaPlayerViewModelMessagesAudioSeekbarMax != null
                        ? (java.lang.Integer) mediaPlayerViewModelMessagesAudioSeekbarMax.getValue() : null);
            }
            // Example: a timestamp post leaves only 0x4 set. Then 0x4 & 0x29 and 0x4 & 0x2a are
            // both 0, so only this block runs and the seek bar is not touched.
            if ((dirtyFlags & 0x2cL) != 0) {

                if (mediaPlayerViewModel != null) {
                    // read mediaPlayerViewModel.messagesAudioTimestamp
                    mediaPlayerViewModelMessagesAudioTimestamp = mediaPlayerViewModel.getMessagesAudioTimestamp();
                }
                updateLiveDataRegistration(2, mediaPlayerViewModelMessagesAudioTimestamp);


                // With no LiveData or no value, messagesAudioTimestampGet stays null and the view
                // is given null.
                if (mediaPlayerViewModelMessagesAudioTimestamp != null) {
                    // read mediaPlayerViewModel.messagesAudioTimestamp.getValue()
                    messagesAudioTimestampGet = (java.lang.String) mediaPlayerViewModelMessagesAudioTimestamp.getValue();
                }
            }
        }

        // Max is applied before progress because SeekBar clamps progress to its current max. In
        // the other order, a position of 90 against an old max of 60 would be cut to 60.
        if ((dirtyFlags & 0x2aL) != 0) {

            this.inboxDetailAudioSeekbar.setMax(messagesAudioSeekbarMaxGet);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            SeekBarBindingAdapter.setProgress(this.inboxDetailAudioSeekbar, messagesAudioSeekbarPositionGet);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            TextViewBindingAdapter.setText(this.inboxDetailAudioTimestamp, messagesAudioTimestampGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mediaPlayerViewModel.messagesAudioSeekbarPosition
        flag 1 (0x2L): mediaPlayerViewModel.messagesAudioSeekbarMax
        flag 2 (0x4L): mediaPlayerViewModel.messagesAudioTimestamp
        flag 3 (0x8L): mediaPlayerViewModel
        flag 4 (0x10L): inboxViewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
