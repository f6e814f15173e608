/*
 * Binds a second layout for the same base class. Besides the seek bar and timestamp fed by
 * MediaPlayerViewModel, it binds the sender TextView to that model's sender LiveData and the
 * speaker button image to an InboxViewModel LiveData that holds a drawable resource id. Both
 * setters set their own dirty bit and request a rebind, and five LiveData observer slots each feed
 * one further bit. executeBindings splits its work into a media-player block and an inbox block,
 * each gated by its own masks. As a result, setting or changing values on one view model never
 * re-reads the other's values.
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

public class FragmentInboxDetailPagerBindingLandImpl extends FragmentInboxDetailPagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 to 13 hold views found by id. Slots 0 to 4 are the tagged, bound views: the root
        // drawer, the speaker button, the sender text, the timestamp and the seek bar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inboxDetailPagerLayout, 5);
        sViewsWithIds.put(R.id.appToolbar, 6);
        sViewsWithIds.put(R.id.messagesInternetError, 7);
        sViewsWithIds.put(R.id.inboxDetailPager, 8);
        sViewsWithIds.put(R.id.inboxDetailAudioLayout, 9);
        sViewsWithIds.put(R.id.payload_progressbar, 10);
        sViewsWithIds.put(R.id.inboxDetailAudioButton, 11);
        sViewsWithIds.put(R.id.vector_master_detail, 12);
        sViewsWithIds.put(R.id.inboxDetailSwipeMenu, 13);
    }

    public FragmentInboxDetailPagerBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: nine id-mapped views in 5 to 13 plus five bound views in 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentInboxDetailPagerBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the LiveData observer slot count: 0 position, 1 speaker button, 2 max, 3 timestamp,
        // 4 sender. The slots follow this order rather than being grouped by view model, and dirty
        // bits 0x1 to 0x10 follow the same order.
        super(bindingComponent, root, 5
            , (com.valsaro.visualvoicemail.view.ui.custom.AppBarToolbar) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.SeekBar) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (androidx.viewpager2.widget.ViewPager2) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.google.android.material.navigation.NavigationView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ProgressBar) bindings[10]
            , (com.sdsmdg.harjot.vectormaster.VectorMasterView) bindings[12]
            );
        // Clears the lookup tags on the five bound views now that mapBindings has found them.
        this.inboxDetailAudioSeekbar.setTag(null);
        this.inboxDetailAudioSpeakerButton.setTag(null);
        this.inboxDetailAudioTimestamp.setTag(null);
        this.inboxDetailDrawerLayout.setTag(null);
        this.messagesAudioSender.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is in all five masks used by executeBindings (0xa1, 0xa4, 0xa8, 0xb0,
                // 0xc2), so this single bit refreshes every bound view, including the first bind
                // after construction.
                mDirtyFlags = 0x80L;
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
            // Any other id is ignored and reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInboxViewModel(@Nullable com.valsaro.visualvoicemail.viewmodel.InboxViewModel InboxViewModel) {
        this.mInboxViewModel = InboxViewModel;
        synchronized(this) {
            // 0x40 is tested only in 0xc2, so a new inbox view model re-reads and re-observes just
            // the speaker-button LiveData. Because 0x40 & 0xbd is 0, none of the media player
            // values are read.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setMediaPlayerViewModel(@Nullable com.valsaro.visualvoicemail.viewmodel.MediaPlayerViewModel MediaPlayerViewModel) {
        this.mMediaPlayerViewModel = MediaPlayerViewModel;
        synchronized(this) {
            // 0x20 is in all four media-player masks but not in 0xc2. A new media player model
            // therefore refreshes the seek bar, timestamp and sender, while the speaker button
            // keeps its drawable.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot-to-bit mapping: 0 to 0x1, 1 to 0x2, 2 to 0x4, 3 to 0x8, 4 to 0x10. Slot 1 is the
        // only one that belongs to the inbox view model.
        switch (localFieldId) {
            case 0 :
                return onChangeMediaPlayerViewModelMessagesAudioSeekbarPosition((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeInboxViewModelMessagesAudioSpeakerButton((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onChangeMediaPlayerViewModelMessagesAudioSeekbarMax((androidx.lifecycle.LiveData) object, fieldId);
            case 3 :
                return onChangeMediaPlayerViewModelMessagesAudioTimestamp((androidx.lifecycle.LiveData) object, fieldId);
            case 4 :
                return onChangeMediaPlayerViewModelMessagesAudioSender((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMediaPlayerViewModelMessagesAudioSeekbarPosition(androidx.lifecycle.LiveData MediaPlayerViewModelMessagesAudioSeekbarPosition, int fieldId) {
        // As in every handler below, only fieldId 0, the whole-value change from a LiveData
        // observer, sets the bit and returns true to request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInboxViewModelMessagesAudioSpeakerButton(androidx.lifecycle.LiveData InboxViewModelMessagesAudioSpeakerButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMediaPlayerViewModelMessagesAudioSeekbarMax(androidx.lifecycle.LiveData MediaPlayerViewModelMessagesAudioSeekbarMax, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMediaPlayerViewModelMessagesAudioTimestamp(androidx.lifecycle.LiveData MediaPlayerViewModelMessagesAudioTimestamp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMediaPlayerViewModelMessagesAudioSender(androidx.lifecycle.LiveData MediaPlayerViewModelMessagesAudioSender, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so that a post during binding sets a new bit and
            // is handled in the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int messagesAudioSeekbarPositionGet = 0;
        int inboxViewModelMessagesAudioSpeakerButtonGet = 0;
        int messagesAudioSeekbarMaxGet = 0;
        androidx.lifecycle.LiveData inboxViewModelMessagesAudioSpeakerButton = null;
        androidx.lifecycle.LiveData mediaPlayerViewModelMessagesAudioTimestamp = null;
        java.lang.String messagesAudioTimestampGet = null;
        android.graphics.drawable.Drawable inboxViewModelMessagesAudioSpeakerButtonDrawable = null;
        androidx.lifecycle.LiveData mediaPlayerViewModelMessagesAudioSender = null;
        androidx.lifecycle.LiveData mediaPlayerViewModelMessagesAudioSeekbarPosition = null;
        androidx.lifecycle.LiveData mediaPlayerViewModelMessagesAudioSeekbarMax = null;
        com.valsaro.visualvoicemail.viewmodel.MediaPlayerViewModel mediaPlayerViewModel = mMediaPlayerViewModel;
        com.valsaro.visualvoicemail.viewmodel.InboxViewModel inboxViewModel = mInboxViewModel;
        java.lang.String messagesAudioSenderGet = null;

        // 0xbd gathers the four media-player masks and leaves out 0x2 and 0x40, which belong to
        // the inbox block below. A change that affects only the inbox skips all four media reads.
        if ((dirtyFlags & 0xbdL) != 0) {

            if ((dirtyFlags & 0xa1L) != 0) {

                if (mediaPlayerViewModel != null) {
                    // read mediaPlayerViewModel.messagesAudioSeekbarPosition
                    mediaPlayerViewModelMessagesAudioSeekbarPosition = mediaPlayerViewModel.getMessagesAudioSeekbarPosition();
                }
                // Moves the slot 0 observer to the current LiveData, or drops it when that is
                // null. A missing model, LiveData or value unboxes to 0.
                updateLiveDataRegistration(0, mediaPlayerViewModelMessagesAudioSeekbarPosition);


                // read ViewDataBinding.safeUnbox(mediaPlayerViewModel.messagesAudioSeekbarPosition.getValue())
                messagesAudioSeekbarPositionGet = ViewDataBinding.safeUnbox(mediaPlayerViewModelMessagesAudioSeekbarPosition != null
                        ? (java.lang.Integer) mediaPlayerViewModelMessagesAudioSeekbarPosition.getValue() : null);
            }
            if ((dirtyFlags & 0xa4L) != 0) {

                if (mediaPlayerViewModel != null) {
                    // read mediaPlayerViewModel.messagesAudioSeekbarMax
                    mediaPlayerViewModelMessagesAudioSeekbarMax = mediaPlayerViewModel.getMessagesAudioSeekbarMax();
                }
                // This is slot 2, not 1, because slot 1 is taken by the speaker button LiveData.
                // Its dirty bit is therefore 0x4.
                updateLiveDataRegistration(2, mediaPlayerViewModelMessagesAudioSeekbarMax);


                // read ViewDataBinding.safeUnbox(mediaPlayerViewModel.messagesAudioSeekbarMax.getValue())
                messagesAudioSeekbarMaxGet = ViewDataBinding.safeUnbox(mediaPlayerViewModelMessagesAudioSeekbarMax != null
                        ? (java.lang.Integer) mediaPlayerViewModelMessagesAudioSeekbarMax.getValue() : null);
            }
            if ((dirtyFlags & 0xa8L) != 0) {

                if (mediaPlayerViewModel != null) {
                    // read mediaPlayerViewModel.messagesAudioTimestamp
                    mediaPlayerViewModelMessagesAudioTimestamp = mediaPlayerViewModel.getMessagesAudioTimestamp();
                }
                // Slot 3. If the LiveData or its value is missing, the timestamp string stays
                // null.
                updateLiveDataRegistration(3, mediaPlayerViewModelMessagesAudioTimestamp);


                if (mediaPlayerViewModelMessagesAudioTimestamp != null) {
                    // read mediaPlayerViewModel.messagesAudioTimestamp.getValue()
                    messagesAudioTimestampGet = (java.lang.String) mediaPlayerViewModelMessagesAudioTimestamp.getValue();
                }
            }
            if ((dirtyFlags & 0xb0L) != 0) {

                if (mediaPlayerViewModel != null) {
                    // read mediaPlayerViewModel.messagesAudioSender
                    mediaPlayerViewModelMessagesAudioSender = mediaPlayerViewModel.getMessagesAudioSender();
                }
                // Slot 4 holds the sender LiveData. A missing LiveData or value leaves the sender
                // text null.
                updateLiveDataRegistration(4, mediaPlayerViewModelMessagesAudioSender);


                if (mediaPlayerViewModelMessagesAudioSender != null) {
                    // read mediaPlayerViewModel.messagesAudioSender.getValue()
                    messagesAudioSenderGet = (java.lang.String) mediaPlayerViewModelMessagesAudioSender.getValue();
                }
            }
        }

        // Runs for 0x2 (the speaker LiveData posted), 0x40 (a new inbox view model) or 0x80.
        // Example: posting a new id to the speaker LiveData sets only 0x2. Since 0x2 & 0xbd is 0,
        // only this block and the image update below run.
        if ((dirtyFlags & 0xc2L) != 0) {
                if (inboxViewModel != null) {
                    // read inboxViewModel.messagesAudioSpeakerButton
                    inboxViewModelMessagesAudioSpeakerButton = inboxViewModel.getMessagesAudioSpeakerButton();
                }
                // Moves the slot 1 observer to the current LiveData. The Integer value, or 0 when
                // the model, LiveData or value is missing, is then looked up as a drawable
                // resource in the root view's context.
                updateLiveDataRegistration(1, inboxViewModelMessagesAudioSpeakerButton);


                // read ViewDataBinding.safeUnbox(inboxViewModel.messagesAudioSpeakerButton.getValue())
                inboxViewModelMessagesAudioSpeakerButtonGet = ViewDataBinding.safeUnbox(inboxViewModelMessagesAudioSpeakerButton != null
                        ? (java.lang.Integer) inboxViewModelMessagesAudioSpeakerButton.getValue() : null);


                // resolve the speaker button's drawable resource id
                inboxViewModelMessagesAudioSpeakerButtonDrawable = getRoot().getContext().getDrawable(inboxViewModelMessagesAudioSpeakerButtonGet);
        }

        // Max is applied before progress because SeekBar clamps progress to its current max.
        // Otherwise a position of 90 against an old max of 60 would be cut to 60.
        if ((dirtyFlags & 0xa4L) != 0) {

            this.inboxDetailAudioSeekbar.setMax(messagesAudioSeekbarMaxGet);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            SeekBarBindingAdapter.setProgress(this.inboxDetailAudioSeekbar, messagesAudioSeekbarPositionGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // The drawable was resolved above only when 0xc2 matched, so it is applied under the
            // same mask. Other passes leave the current image in place.
            this.inboxDetailAudioSpeakerButton.setImageDrawable(inboxViewModelMessagesAudioSpeakerButtonDrawable);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            TextViewBindingAdapter.setText(this.inboxDetailAudioTimestamp, messagesAudioTimestampGet);
        }
        // Bit 0x10, set only by a sender post, by a new media player model or by 0x80, controls
        // this write.
        if ((dirtyFlags & 0xb0L) != 0) {

            TextViewBindingAdapter.setText(this.messagesAudioSender, messagesAudioSenderGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mediaPlayerViewModel.messagesAudioSeekbarPosition
        flag 1 (0x2L): inboxViewModel.messagesAudioSpeakerButton
        flag 2 (0x4L): mediaPlayerViewModel.messagesAudioSeekbarMax
        flag 3 (0x8L): mediaPlayerViewModel.messagesAudioTimestamp
        flag 4 (0x10L): mediaPlayerViewModel.messagesAudioSender
        flag 5 (0x20L): mediaPlayerViewModel
        flag 6 (0x40L): inboxViewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
