/*
 * Keeps an inbox screen's views in step with an InboxViewModel and a MediaPlayerViewModel, and
 * with the LiveData and StateFlow values they expose. The constructor gathers 71 views into slots,
 * one of them a nested voicemail-full banner binding. Setters, invalidateAll and the change
 * callbacks only OR bits into the shared mDirtyFlags under a lock and request a rebind.
 * executeBindings then takes and clears those bits, re-reads and re-registers only the marked
 * sources, and writes only the view groups whose masks match. Bits 0–18 are the observed sources,
 * 19 a new inbox model, 20 a new media model and 21 a full refresh; the nested binding runs last
 * on each pass.
 */
package com.valsaro.visualvoicemail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.valsaro.visualvoicemail.R;
import com.valsaro.visualvoicemail.data.adapter.BindingAdapterKt;
import com.valsaro.visualvoicemail.model.inbox.BannerState;
import com.valsaro.visualvoicemail.viewmodel.InboxViewModel;
import com.valsaro.visualvoicemail.viewmodel.MediaPlayerViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Fills the view fields that FragmentInboxMainBinding declares and adds the change tracking. The
 * mInboxViewModel and mMediaPlayerViewModel references written here are inherited from that
 * parent, since this class does not declare them.
 */
public class FragmentInboxMainBindingImpl extends FragmentInboxMainBinding  {

    /**
     * Describes the layout's one include. The view in slot 9 hosts layout_voicemail_full, whose
     * binding is stored in slot 27 of the slot array and cast to LayoutVoicemailFullBinding in the
     * constructor.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 28–70 so mapBindings can place views that are found only by id. Slots
     * 0–26 are the 27 views whose tags the constructor clears, and slot 27 is the include.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 71 to match the slot count passed to mapBindings. Only index 9 gets include
        // entries, and each of its three arrays has one element because it hosts a single include.
        sIncludes = new IncludedLayouts(71);
        sIncludes.layouts[9] = new String[] {"layout_voicemail_full"};
        sIncludes.indexes[9] = new int[] {27};
        sIncludes.layoutIds[9] = new int[] {com.valsaro.visualvoicemail.R.layout.layout_voicemail_full};
        sViewsWithIds = new SparseIntArray();
        // Ids map to slot numbers, not the other way round, so every id listed here must be unique
        // in the layout or a later put overwrites an earlier one.
        sViewsWithIds.put(com.valsaro.visualvoicemail.R.id.messagesLayout, 28);
        sViewsWithIds.put(com.valsaro.visualvoicemail.R.id.messagesToolbar, 29);
        sViewsWithIds.put(com.valsaro.visualvoicemail.R.id.messagesSelectAllButton, 30);
        sViewsWithIds.put(com.valsaro.visualvoicemail.R.id.messagesSelectAllText, 31);
        sViewsWithIds.put(com.valsaro.visualvoicemail.R.id.messagesToolbarBarrierLeft, 32);
        sViewsWithIds.put(com.valsaro.visualvoicemail.R.id.messagesToolbarBarrierRight, 33);
        sViewsWithIds.put(com.valsaro.visualvoicemail.R.id.messagesInternetError, 34);
        sViewsWithIds.put(com.valsaro.visualvoicemail.R.id.messagesRefreshLayout, 35);
        sViewsWithIds.put(com.valsaro.visualvoicemail.R.id.motionLayout, 36);
        sViewsWithIds.put(com.valsaro.visualvoicemail.R.id.storageFullBanner, 37);
        sViewsWithIds.put(com.valsaro.visualvoicemail.R.id.storageBannerIcon, 38);
        sViewsWithIds.put(com.valsaro.visualvoicemail.R.id.storageBannerHeader, 39);
        sViewsWithIds.put(com.valsaro.visualvoicemail.R.id.storageBannerUpdate, 40);
        sViewsWithIds.put(com.valsaro.visualvoicemail.R.id.storageBannerDismiss, 41);
        sViewsWithIds.put(com.valsaro.visualvoicemail.R.id.bannerCard, 42);
        sViewsWithIds.put(com.valsaro.visualvoicemail.R.id.inboxBanner, 43);
        sViewsWithIds.put(com.valsaro.visualvoicemail.R.id.bannerLogo, 44);
        sViewsWithIds.put(com.valsaro.visualvoicemail.R.id.flexLayout1, 45);
        sViewsWithIds.put(com.valsaro.visualvoicemail.R.id.trancriptBannerIcon, 46);
        sViewsWithIds.put(com.valsaro.visualvoicemail.R.id.flexLayout2, 47);
        sViewsWithIds.put(com.valsaro.visualvoicemail.R.id.bannerDismiss, 48);
        sViewsWithIds.put(com.valsaro.visualvoicemail.R.id.vvmListFlipView, 49);
        sViewsWithIds.put(com.valsaro.visualvoicemail.R.id.messagesRecyclerView, 50);
        sViewsWithIds.put(com.valsaro.visualvoicemail.R.id.emptyVMIcon, 51);
        sViewsWithIds.put(com.valsaro.visualvoicemail.R.id.emptyTextMessage, 52);
        sViewsWithIds.put(com.valsaro.visualvoicemail.R.id.messagesAudioLayout, 53);
        sViewsWithIds.put(com.valsaro.visualvoicemail.R.id.payload_progressbar, 54);
        sViewsWithIds.put(com.valsaro.visualvoicemail.R.id.audioLayoutDismissButton, 55);
        sViewsWithIds.put(com.valsaro.visualvoicemail.R.id.vector_master, 56);
        sViewsWithIds.put(com.valsaro.visualvoicemail.R.id.messagesAudioButton, 57);
        sViewsWithIds.put(com.valsaro.visualvoicemail.R.id.messagesAudioSpeakerButton, 58);
        sViewsWithIds.put(com.valsaro.visualvoicemail.R.id.messagesEditDownloadImage, 59);
        sViewsWithIds.put(com.valsaro.visualvoicemail.R.id.messagesEditDownloadText, 60);
        sViewsWithIds.put(com.valsaro.visualvoicemail.R.id.messagesEditShareImage, 61);
        sViewsWithIds.put(com.valsaro.visualvoicemail.R.id.messagesEditShareText, 62);
        sViewsWithIds.put(com.valsaro.visualvoicemail.R.id.messagesEditDeleteImage, 63);
        sViewsWithIds.put(com.valsaro.visualvoicemail.R.id.messagesEditDeleteText, 64);
        sViewsWithIds.put(com.valsaro.visualvoicemail.R.id.messagesEditKebabImage, 65);
        sViewsWithIds.put(com.valsaro.visualvoicemail.R.id.messagesEditKebabText, 66);
        sViewsWithIds.put(com.valsaro.visualvoicemail.R.id.messagesBarrier, 67);
        sViewsWithIds.put(com.valsaro.visualvoicemail.R.id.messagesBottomBarrier, 68);
        sViewsWithIds.put(com.valsaro.visualvoicemail.R.id.messagesMainLeftMenu, 69);
        sViewsWithIds.put(com.valsaro.visualvoicemail.R.id.messagesMainRightMenu, 70);
    }

    /**
     * Public entry point. mapBindings walks the inflated root once and returns the filled 71-slot
     * array, which the private constructor casts into typed fields.
     */
    public FragmentInboxMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 71, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast below must match the view type the layout has at that slot, or inflation fails
     * here with a ClassCastException. Slots are passed in the parent's field order, not in numeric
     * order.
     */
    private FragmentInboxMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 19 is the number of local observer slots. It matches localFieldId 0–18 in
        // onFieldChange and dirty bits 0x1 through 0x40000.
        super(bindingComponent, root, 19
            , (android.view.View) bindings[55]
            , (android.widget.Button) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.Button) bindings[48]
            , (android.widget.Button) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.TextView) bindings[13]
            , (android.widget.Button) bindings[16]
            , (android.widget.TextView) bindings[52]
            , (android.widget.ImageView) bindings[51]
            , (com.google.android.flexbox.FlexboxLayout) bindings[45]
            , (com.google.android.flexbox.FlexboxLayout) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (android.widget.FrameLayout) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.ImageView) bindings[57]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[53]
            , (android.widget.SeekBar) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.Barrier) bindings[67]
            , (androidx.constraintlayout.widget.Barrier) bindings[68]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.ImageView) bindings[63]
            , (android.widget.TextView) bindings[64]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.TextView) bindings[60]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.ImageView) bindings[65]
            , (android.widget.TextView) bindings[66]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.ImageView) bindings[61]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.google.android.material.navigation.NavigationView) bindings[69]
            , (com.google.android.material.navigation.NavigationView) bindings[70]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[50]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[35]
            , (androidx.appcompat.widget.SearchView) bindings[6]
            , (android.widget.CheckBox) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[31]
            , (com.valsaro.visualvoicemail.view.ui.custom.AppBarToolbar) bindings[29]
            , (androidx.constraintlayout.widget.Barrier) bindings[32]
            , (androidx.constraintlayout.widget.Barrier) bindings[33]
            , (android.widget.ImageView) bindings[8]
            , (com.valsaro.visualvoicemail.view.ui.custom.SavableMotionLayout) bindings[36]
            , (android.widget.ProgressBar) bindings[54]
            , (android.widget.Button) bindings[41]
            , (android.widget.TextView) bindings[39]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.Button) bindings[40]
            , (android.widget.FrameLayout) bindings[37]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.sdsmdg.harjot.vectormaster.VectorMasterView) bindings[56]
            , (com.valsaro.visualvoicemail.databinding.LayoutVoicemailFullBinding) bindings[27]
            , (android.widget.ViewFlipper) bindings[49]
            );
        // Clears the tags that identified these 27 bound views during mapping, now that the
        // binding holds direct references to them.
        this.bannerAction.setTag(null);
        this.bannerContainer.setTag(null);
        this.bannerDismissAction.setTag(null);
        this.bannerLayout.setTag(null);
        this.bannerText.setTag(null);
        this.bannerUpdate.setTag(null);
        this.inboxVmSyncProgressBarLayout.setTag(null);
        this.messageSearchBackIcon.setTag(null);
        this.messagesAudioSeekbar.setTag(null);
        this.messagesAudioSender.setTag(null);
        this.messagesAudioTimestamp.setTag(null);
        this.messagesCancelButton.setTag(null);
        this.messagesEditDeleteButton.setTag(null);
        this.messagesEditDownloadButton.setTag(null);
        this.messagesEditKebabButton.setTag(null);
        this.messagesEditLayout.setTag(null);
        this.messagesEditShareButton.setTag(null);
        this.messagesHeader.setTag(null);
        this.messagesMainDrawerLayout.setTag(null);
        this.messagesMenuButton.setTag(null);
        this.messagesMoreButton.setTag(null);
        this.messagesNoSearchText.setTag(null);
        this.messagesSearchButton.setTag(null);
        this.messagesSelectAllContainer.setTag(null);
        this.messagesVoiceSearch.setTag(null);
        this.transcriptBannerHeader.setTag(null);
        this.transcriptionBanner.setTag(null);
        // Makes this binding the container of the nested banner binding, so rebind requests from
        // that binding are routed through this one.
        setContainedBinding(this.voicemailFullBanner);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty so the first pass writes every bound view, nested banner
        // included, even before any view model is set.
        invalidateAll();
    }

    /**
     * Forces a full refresh of this binding and of the nested banner on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x200000 is part of every guard mask in
                // executeBindings, so this single bit already covers every group and any earlier
                // partial bits add nothing.
                mDirtyFlags = 0x200000L;
        }
        // The nested binding keeps its own flags, so it has to be invalidated on its own.
        voicemailFullBanner.invalidateAll();
        // Only schedules a pass. The views change when executeBindings runs, not here.
        requestRebind();
    }

    /**
     * Reports whether a pass still has work: either this binding's flags or the nested banner's
     * pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested banner counts as well, because this binding runs that work at
        // the end of its own pass.
        if (voicemailFullBanner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * 9 and 13 are the variable ids the layout uses for the two view models. Any other id stores
     * nothing and returns false, so the caller learns the layout has no such variable. A value of
     * the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setInboxViewModel((com.valsaro.visualvoicemail.viewmodel.InboxViewModel) variable);
        }
        else if (13 == variableId) {
            setMediaPlayerViewModel((com.valsaro.visualvoicemail.viewmodel.MediaPlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new inbox model and sets bit 19 (0x80000), which appears in every inbox mask.
     * Each inbox-derived view is then recomputed, every inbox registration moves to the new
     * model's sources, and the model is handed on to the nested banner. A null model is accepted:
     * each read then falls back to null, false or 0.
     */
    @Override
    public void setInboxViewModel(com.valsaro.visualvoicemail.viewmodel.InboxViewModel InboxViewModel) {
        this.mInboxViewModel = InboxViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        // Notifies property listeners on this binding that variable 9 changed before the rebind is
        // requested.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /**
     * Sets bit 20 (0x100000), which appears in all four media masks, so the seekbar max, the
     * seekbar position, the sender and the timestamp are all re-read from the new model.
     */
    @Override
    public void setMediaPlayerViewModel(com.valsaro.visualvoicemail.viewmodel.MediaPlayerViewModel MediaPlayerViewModel) {
        this.mMediaPlayerViewModel = MediaPlayerViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * The nested banner observes its own LiveData, so it needs the same owner to start and stop
     * observing together with this screen.
     */
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        voicemailFullBanner.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when the source registered in local slot localFieldId reports a change. Slot numbers
     * are the ones passed to updateLiveDataRegistration or updateStateFlowRegistration in
     * executeBindings, and slot n marks bit 1<<n. For example, the seekbar position in slot 16
     * marks 0x10000. A true result lets a rebind be scheduled; an unknown slot returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInboxViewModelVoicemailFullBanner((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeMediaPlayerViewModelMessagesAudioSeekbarMax((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeMediaPlayerViewModelMessagesAudioSender((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                // StateFlow sources are cast to the raw StateFlow type and handled the same way as
                // LiveData; they are only registered through ViewDataBindingKtx instead.
                return onChangeInboxViewModelTranscriptBanner((StateFlow) object, fieldId);
            case 4 :
                return onChangeInboxViewModelMessagesSelectionKebabVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeInboxViewModelMessagesEditLayoutWeightSum((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeInboxViewModelGetSearchIconifiedByDefault((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeInboxViewModelTrialBanner((StateFlow) object, fieldId);
            case 8 :
                return onChangeInboxViewModelMessagesSelectionShareVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                // Slot 9 is the nested banner binding itself, not a view model source.
                return onChangeVoicemailFullBanner((com.valsaro.visualvoicemail.databinding.LayoutVoicemailFullBinding) object, fieldId);
            case 10 :
                // Slots 10 and 15 both come from getMessagesSelectionMode(). Slot 10 drives the
                // edit layout's visibility, and slot 15 drives the cancel and select-all controls
                // together with the menu, more and back buttons.
                return onChangeInboxViewModelMessagesSelectionMode((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeInboxViewModelSearchQueryTextFlow((MutableStateFlow) object, fieldId);
            case 12 :
                return onChangeInboxViewModelIsVoicemailLoading((MutableLiveData) object, fieldId);
            case 13 :
                return onChangeInboxViewModelShowVoiceSearch((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeInboxViewModelMessagesSelectionDownloadVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onChangeInboxViewModelGetMessagesSelectionMode((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onChangeMediaPlayerViewModelMessagesAudioSeekbarPosition((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 17 :
                return onChangeInboxViewModelMessagesSelectionDeleteVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 18 :
                return onChangeMediaPlayerViewModelMessagesAudioTimestamp((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change that LiveData and StateFlow report, marks bit 0x1,
     * which drives the nested banner's root visibility. Any other fieldId returns false and
     * changes nothing.
     */
    private boolean onChangeInboxViewModelVoicemailFullBanner(androidx.lifecycle.LiveData<java.lang.Boolean> InboxViewModelVoicemailFullBanner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 feeds only messagesAudioSeekbar.setMax.
     */
    private boolean onChangeMediaPlayerViewModelMessagesAudioSeekbarMax(androidx.lifecycle.LiveData<java.lang.Integer> MediaPlayerViewModelMessagesAudioSeekbarMax, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 feeds only the sender text.
     */
    private boolean onChangeMediaPlayerViewModelMessagesAudioSender(androidx.lifecycle.LiveData<java.lang.String> MediaPlayerViewModelMessagesAudioSender, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 re-reads the whole transcription BannerState: header text, update button label and
     * banner visibility.
     */
    private boolean onChangeInboxViewModelTranscriptBanner(StateFlow InboxViewModelTranscriptBanner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 feeds only the kebab button's visibility.
     */
    private boolean onChangeInboxViewModelMessagesSelectionKebabVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> InboxViewModelMessagesSelectionKebabVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 feeds only messagesEditLayout's weight sum, which is written apart from that
     * layout's visibility.
     */
    private boolean onChangeInboxViewModelMessagesEditLayoutWeightSum(androidx.lifecycle.LiveData<java.lang.Integer> InboxViewModelMessagesEditLayoutWeightSum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives the header and the SearchView's iconified mode. It is also part of 0x288040,
     * so selection mode is re-read and the menu and back buttons are recomputed.
     */
    private boolean onChangeInboxViewModelGetSearchIconifiedByDefault(androidx.lifecycle.LiveData<java.lang.Boolean> InboxViewModelGetSearchIconifiedByDefault, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 re-reads the trial BannerState: texts, both buttons, container visibility, content
     * description and the more button's focus target.
     */
    private boolean onChangeInboxViewModelTrialBanner(StateFlow InboxViewModelTrialBanner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 feeds only the share button's visibility.
     */
    private boolean onChangeInboxViewModelMessagesSelectionShareVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> InboxViewModelMessagesSelectionShareVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x200 when the nested banner binding reports a change. That binding's own views
     * are refreshed by the executeBindingsOn call that ends every pass.
     */
    private boolean onChangeVoicemailFullBanner(com.valsaro.visualvoicemail.databinding.LayoutVoicemailFullBinding VoicemailFullBanner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 feeds only messagesEditLayout's visibility.
     */
    private boolean onChangeInboxViewModelMessagesSelectionMode(androidx.lifecycle.LiveData<java.lang.Boolean> InboxViewModelMessagesSelectionMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 rebuilds the no-results text each time the search query flow emits.
     */
    private boolean onChangeInboxViewModelSearchQueryTextFlow(MutableStateFlow InboxViewModelSearchQueryTextFlow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 feeds only the sync progress layout's visibility.
     */
    private boolean onChangeInboxViewModelIsVoicemailLoading(MutableLiveData InboxViewModelIsVoicemailLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 feeds only the voice search view's visibility.
     */
    private boolean onChangeInboxViewModelShowVoiceSearch(androidx.lifecycle.LiveData<java.lang.Boolean> InboxViewModelShowVoiceSearch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 feeds only the download button's visibility.
     */
    private boolean onChangeInboxViewModelMessagesSelectionDownloadVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> InboxViewModelMessagesSelectionDownloadVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 feeds the cancel button, the select-all container, and the menu, more and
     * back-icon visibilities.
     */
    private boolean onChangeInboxViewModelGetMessagesSelectionMode(androidx.lifecycle.LiveData<java.lang.Boolean> InboxViewModelGetMessagesSelectionMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000 feeds only the seekbar progress.
     */
    private boolean onChangeMediaPlayerViewModelMessagesAudioSeekbarPosition(androidx.lifecycle.LiveData<java.lang.Integer> MediaPlayerViewModelMessagesAudioSeekbarPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20000 feeds only the delete button's visibility.
     */
    private boolean onChangeInboxViewModelMessagesSelectionDeleteVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> InboxViewModelMessagesSelectionDeleteVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40000 feeds only the timestamp text.
     */
    private boolean onChangeMediaPlayerViewModelMessagesAudioTimestamp(androidx.lifecycle.LiveData<java.lang.String> MediaPlayerViewModelMessagesAudioTimestamp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one pass: it first derives every value the flags call for, then writes the views group
     * by group, each group only when its mask has a set bit. For example, a change to only the
     * timestamp (0x40000) touches just messagesAudioTimestamp and the nested binding.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change reported while this pass runs
        // sets fresh bits for the next pass instead of being wiped out at the end.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both models are read once into locals so the whole pass works from one pair, even if a
        // setter runs in the meantime.
        InboxViewModel inboxViewModel = this.mInboxViewModel;
        MediaPlayerViewModel mediaPlayerViewModel = this.mMediaPlayerViewModel;
        boolean selectionMode;
        int moreButtonNextFocusForwardId;
        int downloadButtonVisibility;
        int deleteButtonVisibility;
        String trialBannerContentDescription;
        Boolean searchIconifiedByDefaultValue;
        String noSearchText;
        int loadingVisibility;
        int transcriptBannerVisibility;
        int trialBannerPositiveButton;
        int trialBannerContentText;
        int shareButtonVisibility;
        int trialBannerPositiveButtonVisibility;
        int editLayoutWeightSum;
        int transcriptBannerPositiveButton;
        int trialBannerNegativeButton;
        LiveData inboxViewModelGetSearchIconifiedByDefault;
        int voicemailFullBannerVisibility;
        int editLayoutVisibility;
        int kebabButtonVisibility;
        int trialBannerVisibility;
        int trialBannerNegativeButtonVisibility;
        Integer transcriptBannerBoldText;
        int voiceSearchVisibility;
        int transcriptBannerContentText;
        Integer transcriptBannerStringArg;
        int messagesHeaderVisibility;
        boolean searchIconifiedByDefault;
        int selectionControlsVisibility;

        // 0x2afdf9 is the union of every inbox source bit with bits 19 and 21. When none is set,
        // the else branch gives each inbox value a placeholder that is never written, because
        // every write below checks its own narrower mask.
        if ((dirtyFlags & 0x2afdf9L) != 0) {
            // Each source block has the same shape. It reads the source from the model (null when
            // there is no model), re-registers it in its slot so the observer follows a replaced
            // model or is dropped, and unboxes a null value as false or 0.
            if ((dirtyFlags & 0x280001L) != 0) {
                // read inboxViewModel.voicemailFullBanner
                LiveData inboxViewModelVoicemailFullBanner = null;
                if (inboxViewModel != null) {
                    inboxViewModelVoicemailFullBanner = inboxViewModel.getVoicemailFullBanner();
                }
                updateLiveDataRegistration(0, inboxViewModelVoicemailFullBanner);
                // safeUnbox turns a missing model or an unset value into false, so the nested
                // banner stays GONE until the model reports true.
                boolean voicemailFullBannerShown = ViewDataBinding.safeUnbox(inboxViewModelVoicemailFullBanner != null
                        ? (Boolean) inboxViewModelVoicemailFullBanner.getValue() : null);
                if ((dirtyFlags & 0x280001L) != 0) {
                    dirtyFlags |= voicemailFullBannerShown ? 0x20000000L : 0x10000000L;
                }
                voicemailFullBannerVisibility = voicemailFullBannerShown ? View.VISIBLE : View.GONE;
            } else {
                voicemailFullBannerVisibility = 0;
            }
            // The transcription banner takes all its values from one BannerState snapshot, so its
            // label, text and visibility never mix two states.
            if ((dirtyFlags & 0x280008L) != 0) {
                // read inboxViewModel.transcriptBanner
                StateFlow inboxViewModelTranscriptBanner = null;
                if (inboxViewModel != null) {
                    inboxViewModelTranscriptBanner = inboxViewModel.getTranscriptBanner();
                }
                // Slot 3 is a StateFlow registration, so it must go through ViewDataBindingKtx
                // rather than updateLiveDataRegistration.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, inboxViewModelTranscriptBanner);
                BannerState inboxViewModelTranscriptBannerGetValue = null;
                if (inboxViewModelTranscriptBanner != null) {
                    inboxViewModelTranscriptBannerGetValue = (BannerState) inboxViewModelTranscriptBanner.getValue();
                }
                boolean transcriptBannerVisible;
                // A null BannerState, from either no model or a null flow value, gives resource
                // ids 0, a null bold text and string argument, and a hidden banner.
                if (inboxViewModelTranscriptBannerGetValue != null) {
                    transcriptBannerPositiveButton = inboxViewModelTranscriptBannerGetValue.getPositiveButton();
                    transcriptBannerStringArg = inboxViewModelTranscriptBannerGetValue.getStringArg();
                    transcriptBannerBoldText = inboxViewModelTranscriptBannerGetValue.getBoldText();
                    transcriptBannerVisible = inboxViewModelTranscriptBannerGetValue.isVisible();
                    transcriptBannerContentText = inboxViewModelTranscriptBannerGetValue.getContentText();
                } else {
                    transcriptBannerContentText = 0;
                    transcriptBannerPositiveButton = 0;
                    transcriptBannerStringArg = null;
                    transcriptBannerBoldText = null;
                    transcriptBannerVisible = false;
                }
                if ((dirtyFlags & 0x280008L) != 0) {
                    dirtyFlags |= transcriptBannerVisible ? 0x200000000L : 0x100000000L;
                }
                transcriptBannerVisibility = transcriptBannerVisible ? View.VISIBLE : View.GONE;
            } else {
                transcriptBannerContentText = 0;
                transcriptBannerVisibility = 0;
                transcriptBannerPositiveButton = 0;
                transcriptBannerStringArg = null;
                transcriptBannerBoldText = null;
            }
            // Slot 4 controls only whether the kebab button shows in the edit bar.
            if ((dirtyFlags & 0x280010L) != 0) {
                // read inboxViewModel.messagesSelectionKebabVisibility
                LiveData inboxViewModelMessagesSelectionKebabVisibility = null;
                if (inboxViewModel != null) {
                    inboxViewModelMessagesSelectionKebabVisibility = inboxViewModel.getMessagesSelectionKebabVisibility();
                }
                updateLiveDataRegistration(4, inboxViewModelMessagesSelectionKebabVisibility);
                boolean kebabVisible = ViewDataBinding.safeUnbox(inboxViewModelMessagesSelectionKebabVisibility != null
                        ? (Boolean) inboxViewModelMessagesSelectionKebabVisibility.getValue() : null);
                if ((dirtyFlags & 0x280010L) != 0) {
                    dirtyFlags |= kebabVisible ? 0x200000000000000L : 0x100000000000000L;
                }
                kebabButtonVisibility = kebabVisible ? View.VISIBLE : View.GONE;
            } else {
                kebabButtonVisibility = 0;
            }
            if ((dirtyFlags & 0x280020L) != 0) {
                // read inboxViewModel.messagesEditLayoutWeightSum
                LiveData inboxViewModelMessagesEditLayoutWeightSum = null;
                if (inboxViewModel != null) {
                    inboxViewModelMessagesEditLayoutWeightSum = inboxViewModel.getMessagesEditLayoutWeightSum();
                }
                updateLiveDataRegistration(5, inboxViewModelMessagesEditLayoutWeightSum);
                // A missing weight value unboxes to 0, and it is written to messagesEditLayout
                // only under 0x280020.
                editLayoutWeightSum = ViewDataBinding.safeUnbox(inboxViewModelMessagesEditLayoutWeightSum != null
                        ? (Integer) inboxViewModelMessagesEditLayoutWeightSum.getValue() : null);
            } else {
                editLayoutWeightSum = 0;
            }
            // One boolean feeds both the header and the SearchView. The header is VISIBLE only
            // while search is iconified: true gives VISIBLE and false gives GONE.
            if ((dirtyFlags & 0x280040L) != 0) {
                // read inboxViewModel.searchIconifiedByDefault
                if (inboxViewModel != null) {
                    inboxViewModelGetSearchIconifiedByDefault = inboxViewModel.getSearchIconifiedByDefault();
                } else {
                    inboxViewModelGetSearchIconifiedByDefault = null;
                }
                updateLiveDataRegistration(6, inboxViewModelGetSearchIconifiedByDefault);
                if (inboxViewModelGetSearchIconifiedByDefault != null) {
                    searchIconifiedByDefaultValue = (Boolean) inboxViewModelGetSearchIconifiedByDefault.getValue();
                } else {
                    searchIconifiedByDefaultValue = null;
                }
                searchIconifiedByDefault = ViewDataBinding.safeUnbox(searchIconifiedByDefaultValue);
                if ((dirtyFlags & 0x400000280040L) != 0) {
                    dirtyFlags |= searchIconifiedByDefault ? 0x200000000000L : 0x100000000000L;
                }
                // Bit 40 is set further down, only when selection mode reads false, and it gates
                // the later re-read of this same value.
                if ((dirtyFlags & 0x10000000000L) != 0) {
                    dirtyFlags |= searchIconifiedByDefault ? 0x80000000000000L : 0x40000000000000L;
                }
                messagesHeaderVisibility = searchIconifiedByDefault ? View.VISIBLE : View.GONE;
            } else {
                inboxViewModelGetSearchIconifiedByDefault = null;
                searchIconifiedByDefaultValue = null;
                searchIconifiedByDefault = false;
                messagesHeaderVisibility = 0;
            }
            // All six trial-banner values come from the same BannerState value, so the buttons,
            // text and container stay consistent with one another.
            if ((dirtyFlags & 0x280080L) != 0) {
                // read inboxViewModel.trialBanner
                StateFlow trialBanner = null;
                if (inboxViewModel != null) {
                    trialBanner = inboxViewModel.getTrialBanner();
                }
                // Slot 7 is a StateFlow registration, handled like slot 3.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 7, trialBanner);
                BannerState inboxViewModelTrialBannerGetValue = null;
                if (trialBanner != null) {
                    inboxViewModelTrialBannerGetValue = (BannerState) trialBanner.getValue();
                }
                boolean trialBannerPositiveButtonVisible;
                boolean trialBannerNegativeButtonVisible;
                boolean trialBannerVisible;
                if (inboxViewModelTrialBannerGetValue != null) {
                    trialBannerPositiveButton = inboxViewModelTrialBannerGetValue.getPositiveButton();
                    trialBannerContentText = inboxViewModelTrialBannerGetValue.getContentText();
                    trialBannerPositiveButtonVisible = inboxViewModelTrialBannerGetValue.isPositiveButtonVisible();
                    trialBannerNegativeButtonVisible = inboxViewModelTrialBannerGetValue.isNegativeButtonVisible();
                    trialBannerNegativeButton = inboxViewModelTrialBannerGetValue.getNegativeButton();
                    trialBannerVisible = inboxViewModelTrialBannerGetValue.isVisible();
                } else {
                    trialBannerVisible = false;
                    trialBannerPositiveButton = 0;
                    trialBannerPositiveButtonVisible = false;
                    trialBannerNegativeButtonVisible = false;
                    trialBannerNegativeButton = 0;
                    trialBannerContentText = 0;
                }
                if ((dirtyFlags & 0x280080L) != 0) {
                    dirtyFlags |= trialBannerPositiveButtonVisible ? 0x20000000000000L : 0x10000000000000L;
                }
                if ((dirtyFlags & 0x280080L) != 0) {
                    dirtyFlags |= trialBannerNegativeButtonVisible ? 0x2000000000000L : 0x1000000000000L;
                }
                if ((dirtyFlags & 0x280080L) != 0) {
                    if (trialBannerVisible) {
                            dirtyFlags |= 0x80000000000L;
                            dirtyFlags |= 0x8000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000L;
                            dirtyFlags |= 0x4000000000000L;
                    }
                }
                // The content description is resolved from the same resource id as the banner
                // text, so what is spoken matches what is shown.
                trialBannerContentDescription = getRoot().getContext().getString(trialBannerContentText);
                trialBannerPositiveButtonVisibility = trialBannerPositiveButtonVisible ? View.VISIBLE : View.GONE;
                trialBannerNegativeButtonVisibility = trialBannerNegativeButtonVisible ? View.VISIBLE : View.GONE;
                // visible banner takes the focus after the more button
                if (trialBannerVisible) {
                    moreButtonNextFocusForwardId = R.id.bannerDismissAction;
                } else {
                    // With no banner on screen, focus moves from the more button straight to the
                    // message list.
                    moreButtonNextFocusForwardId = R.id.messagesRecyclerView;
                }
                trialBannerVisibility = trialBannerVisible ? View.VISIBLE : View.GONE;
            } else {
                trialBannerContentDescription = null;
                trialBannerVisibility = 0;
                trialBannerPositiveButton = 0;
                trialBannerPositiveButtonVisibility = 0;
                trialBannerNegativeButtonVisibility = 0;
                moreButtonNextFocusForwardId = 0;
                trialBannerNegativeButton = 0;
                trialBannerContentText = 0;
            }
            // Slot 8 controls only whether the share button shows in the edit bar.
            if ((dirtyFlags & 0x280100L) != 0) {
                // read inboxViewModel.messagesSelectionShareVisibility
                LiveData inboxViewModelMessagesSelectionShareVisibility = null;
                if (inboxViewModel != null) {
                    inboxViewModelMessagesSelectionShareVisibility = inboxViewModel.getMessagesSelectionShareVisibility();
                }
                updateLiveDataRegistration(8, inboxViewModelMessagesSelectionShareVisibility);
                boolean shareVisible = ViewDataBinding.safeUnbox(inboxViewModelMessagesSelectionShareVisibility != null
                        ? (Boolean) inboxViewModelMessagesSelectionShareVisibility.getValue() : null);
                if ((dirtyFlags & 0x280100L) != 0) {
                    dirtyFlags |= shareVisible ? 0x800000000L : 0x400000000L;
                }
                shareButtonVisibility = shareVisible ? View.VISIBLE : View.GONE;
            } else {
                shareButtonVisibility = 0;
            }
            if ((dirtyFlags & 0x280400L) != 0) {
                // read inboxViewModel.messagesSelectionMode
                LiveData inboxViewModelMessagesSelectionMode = null;
                if (inboxViewModel != null) {
                    inboxViewModelMessagesSelectionMode = inboxViewModel.getMessagesSelectionMode();
                }
                // Slot 10 is this layout's registration on the selection mode source. Slot 15
                // further down registers the same getter again for the toolbar controls.
                updateLiveDataRegistration(10, inboxViewModelMessagesSelectionMode);
                boolean editLayoutShown = ViewDataBinding.safeUnbox(inboxViewModelMessagesSelectionMode != null
                        ? (Boolean) inboxViewModelMessagesSelectionMode.getValue() : null);
                if ((dirtyFlags & 0x280400L) != 0) {
                    dirtyFlags |= editLayoutShown ? 0x2000000000L : 0x1000000000L;
                }
                editLayoutVisibility = editLayoutShown ? View.VISIBLE : View.GONE;
            } else {
                editLayoutVisibility = 0;
            }
            if ((dirtyFlags & 0x280800L) != 0) {
                // read inboxViewModel.searchQueryTextFlow
                MutableStateFlow inboxViewModelSearchQueryTextFlow = null;
                if (inboxViewModel != null) {
                    inboxViewModelSearchQueryTextFlow = inboxViewModel.getSearchQueryTextFlow();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 11, inboxViewModelSearchQueryTextFlow);
                // The current query is read with StateFlow.getValue; the cast only views the
                // mutable flow as read-only.
                String searchQuery = inboxViewModelSearchQueryTextFlow != null
                        ? (String) ((StateFlow) inboxViewModelSearchQueryTextFlow).getValue() : null;
                // Inserts the query into the no_search_results format string taken from the
                // TextView's resources, so every emission in slot 11 rebuilds the whole message.
                noSearchText = String.format(messagesNoSearchText.getResources().getString(R.string.no_search_results), searchQuery);
            } else {
                noSearchText = null;
            }
            // Slot 12 controls the sync progress layout, shown only while loading reads true.
            if ((dirtyFlags & 0x281000L) != 0) {
                // read inboxViewModel.isVoicemailLoading
                LiveData inboxViewModelIsVoicemailLoading = null;
                if (inboxViewModel != null) {
                    inboxViewModelIsVoicemailLoading = inboxViewModel.isVoicemailLoading();
                }
                updateLiveDataRegistration(12, inboxViewModelIsVoicemailLoading);
                boolean voicemailLoading = ViewDataBinding.safeUnbox(inboxViewModelIsVoicemailLoading != null
                        ? (Boolean) inboxViewModelIsVoicemailLoading.getValue() : null);
                if ((dirtyFlags & 0x281000L) != 0) {
                    dirtyFlags |= voicemailLoading ? 0x8000000000L : 0x4000000000L;
                }
                loadingVisibility = voicemailLoading ? View.VISIBLE : View.GONE;
            } else {
                loadingVisibility = 0;
            }
            // Slot 13 controls the voice search view, hidden unless the model reports true.
            if ((dirtyFlags & 0x282000L) != 0) {
                // read inboxViewModel.showVoiceSearch
                LiveData inboxViewModelShowVoiceSearch = null;
                if (inboxViewModel != null) {
                    inboxViewModelShowVoiceSearch = inboxViewModel.getShowVoiceSearch();
                }
                updateLiveDataRegistration(13, inboxViewModelShowVoiceSearch);
                boolean showVoiceSearch = ViewDataBinding.safeUnbox(inboxViewModelShowVoiceSearch != null
                        ? (Boolean) inboxViewModelShowVoiceSearch.getValue() : null);
                if ((dirtyFlags & 0x282000L) != 0) {
                    dirtyFlags |= showVoiceSearch ? 0x800000L : 0x400000L;
                }
                voiceSearchVisibility = showVoiceSearch ? View.VISIBLE : View.GONE;
            } else {
                voiceSearchVisibility = 0;
            }
            // Slot 14 controls only whether the download button shows in the edit bar.
            if ((dirtyFlags & 0x284000L) != 0) {
                // read inboxViewModel.messagesSelectionDownloadVisibility
                LiveData inboxViewModelMessagesSelectionDownloadVisibility = null;
                if (inboxViewModel != null) {
                    inboxViewModelMessagesSelectionDownloadVisibility = inboxViewModel.getMessagesSelectionDownloadVisibility();
                }
                updateLiveDataRegistration(14, inboxViewModelMessagesSelectionDownloadVisibility);
                boolean downloadVisible = ViewDataBinding.safeUnbox(inboxViewModelMessagesSelectionDownloadVisibility != null
                        ? (Boolean) inboxViewModelMessagesSelectionDownloadVisibility.getValue() : null);
                if ((dirtyFlags & 0x284000L) != 0) {
                    dirtyFlags |= downloadVisible ? 0x2000000L : 0x1000000L;
                }
                downloadButtonVisibility = downloadVisible ? View.VISIBLE : View.GONE;
            } else {
                downloadButtonVisibility = 0;
            }
            // Mask 0x288040 adds bit 6 to the selection bits, so a change in search-iconified also
            // re-reads selection mode. The menu, more and back-icon visibilities depend on both
            // values.
            if ((dirtyFlags & 0x288040L) != 0) {
                // read inboxViewModel.messagesSelectionMode
                LiveData inboxViewModelGetMessagesSelectionMode = null;
                if (inboxViewModel != null) {
                    inboxViewModelGetMessagesSelectionMode = inboxViewModel.getMessagesSelectionMode();
                }
                updateLiveDataRegistration(15, inboxViewModelGetMessagesSelectionMode);
                selectionMode = ViewDataBinding.safeUnbox(inboxViewModelGetMessagesSelectionMode != null
                        ? (Boolean) inboxViewModelGetMessagesSelectionMode.getValue() : null);
                if ((dirtyFlags & 0x288000L) != 0) {
                    dirtyFlags |= selectionMode ? 0x80000000L : 0x40000000L;
                }
                if ((dirtyFlags & 0x288040L) != 0) {
                    // Bits 40 and 46 are set only while selection mode is off. Together
                    // (0x410000000000) they start the re-read of search-iconified below, which
                    // these buttons need even when only selection mode changed.
                    if (selectionMode) {
                            dirtyFlags |= 0x20000000000L;
                            dirtyFlags |= 0x800000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000000L;
                            dirtyFlags |= 0x400000000000L;
                    }
                }
                // Cancel and select-all show only in selection mode. When only bit 6 is dirty the
                // value falls through to VISIBLE, but it is not written, because their write needs
                // 0x288000.
                if ((dirtyFlags & 0x288000L) != 0 && !selectionMode) {
                    selectionControlsVisibility = View.GONE;
                } else {
                    selectionControlsVisibility = View.VISIBLE;
                }
            } else {
                selectionMode = false;
                selectionControlsVisibility = 0;
            }
            // 0x2a0000 is bit 17 plus bits 19 and 21, so the delete button is refreshed by its own
            // source, a new model or a full refresh.
            if ((dirtyFlags & 0x2a0000L) != 0) {
                // read inboxViewModel.messagesSelectionDeleteVisibility
                LiveData inboxViewModelMessagesSelectionDeleteVisibility = null;
                if (inboxViewModel != null) {
                    inboxViewModelMessagesSelectionDeleteVisibility = inboxViewModel.getMessagesSelectionDeleteVisibility();
                }
                updateLiveDataRegistration(17, inboxViewModelMessagesSelectionDeleteVisibility);
                boolean deleteVisible = ViewDataBinding.safeUnbox(inboxViewModelMessagesSelectionDeleteVisibility != null
                        ? (Boolean) inboxViewModelMessagesSelectionDeleteVisibility.getValue() : null);
                if ((dirtyFlags & 0x2a0000L) != 0) {
                    dirtyFlags |= deleteVisible ? 0x8000000L : 0x4000000L;
                }
                deleteButtonVisibility = deleteVisible ? View.VISIBLE : View.GONE;
            } else {
                deleteButtonVisibility = 0;
            }
        } else {
            trialBannerContentDescription = null;
            moreButtonNextFocusForwardId = 0;
            trialBannerPositiveButtonVisibility = 0;
            trialBannerContentText = 0;
            trialBannerPositiveButton = 0;
            trialBannerVisibility = 0;
            transcriptBannerPositiveButton = 0;
            transcriptBannerStringArg = null;
            trialBannerNegativeButtonVisibility = 0;
            trialBannerNegativeButton = 0;
            transcriptBannerContentText = 0;
            voicemailFullBannerVisibility = 0;
            voiceSearchVisibility = 0;
            noSearchText = null;
            inboxViewModelGetSearchIconifiedByDefault = null;
            shareButtonVisibility = 0;
            editLayoutWeightSum = 0;
            editLayoutVisibility = 0;
            kebabButtonVisibility = 0;
            downloadButtonVisibility = 0;
            searchIconifiedByDefaultValue = null;
            searchIconifiedByDefault = false;
            messagesHeaderVisibility = 0;
            deleteButtonVisibility = 0;
            selectionControlsVisibility = 0;
            loadingVisibility = 0;
            transcriptBannerVisibility = 0;
            transcriptBannerBoldText = null;
            selectionMode = false;
        }
        String audioTimestamp;
        int audioSeekbarMax;
        String audioSender;
        int audioSeekbarPosition;
        // 0x350006 joins media bits 1, 2, 16 and 18 with bits 20 and 21. Media values never depend
        // on the inbox model.
        if ((dirtyFlags & 0x350006L) != 0) {
            // Slot 1 gives the seekbar range. A missing value unboxes to 0.
            if ((dirtyFlags & 0x300002L) != 0) {
                // read mediaPlayerViewModel.messagesAudioSeekbarMax
                LiveData mediaPlayerViewModelMessagesAudioSeekbarMax = null;
                if (mediaPlayerViewModel != null) {
                    mediaPlayerViewModelMessagesAudioSeekbarMax = mediaPlayerViewModel.getMessagesAudioSeekbarMax();
                }
                updateLiveDataRegistration(1, mediaPlayerViewModelMessagesAudioSeekbarMax);
                audioSeekbarMax = ViewDataBinding.safeUnbox(mediaPlayerViewModelMessagesAudioSeekbarMax != null
                        ? (Integer) mediaPlayerViewModelMessagesAudioSeekbarMax.getValue() : null);
            } else {
                audioSeekbarMax = 0;
            }
            // Slot 2 gives the sender text.
            if ((dirtyFlags & 0x300004L) != 0) {
                // read mediaPlayerViewModel.messagesAudioSender
                LiveData mediaPlayerViewModelMessagesAudioSender = null;
                if (mediaPlayerViewModel != null) {
                    mediaPlayerViewModelMessagesAudioSender = mediaPlayerViewModel.getMessagesAudioSender();
                }
                updateLiveDataRegistration(2, mediaPlayerViewModelMessagesAudioSender);
                // Sender and timestamp stay nullable Strings rather than being unboxed, so a
                // missing model or an unset value reaches the TextView as null.
                if (mediaPlayerViewModelMessagesAudioSender != null) {
                    audioSender = (String) mediaPlayerViewModelMessagesAudioSender.getValue();
                } else {
                    audioSender = null;
                }
            } else {
                audioSender = null;
            }
            // Slot 16 gives the seekbar position, which unboxes to 0 when missing.
            if ((dirtyFlags & 0x310000L) != 0) {
                // read mediaPlayerViewModel.messagesAudioSeekbarPosition
                LiveData mediaPlayerViewModelMessagesAudioSeekbarPosition = null;
                if (mediaPlayerViewModel != null) {
                    mediaPlayerViewModelMessagesAudioSeekbarPosition = mediaPlayerViewModel.getMessagesAudioSeekbarPosition();
                }
                updateLiveDataRegistration(16, mediaPlayerViewModelMessagesAudioSeekbarPosition);
                audioSeekbarPosition = ViewDataBinding.safeUnbox(mediaPlayerViewModelMessagesAudioSeekbarPosition != null
                        ? (Integer) mediaPlayerViewModelMessagesAudioSeekbarPosition.getValue() : null);
            } else {
                audioSeekbarPosition = 0;
            }
            // Slot 18 gives the timestamp text.
            if ((dirtyFlags & 0x340000L) != 0) {
                // read mediaPlayerViewModel.messagesAudioTimestamp
                LiveData mediaPlayerViewModelMessagesAudioTimestamp = null;
                if (mediaPlayerViewModel != null) {
                    mediaPlayerViewModelMessagesAudioTimestamp = mediaPlayerViewModel.getMessagesAudioTimestamp();
                }
                updateLiveDataRegistration(18, mediaPlayerViewModelMessagesAudioTimestamp);
                if (mediaPlayerViewModelMessagesAudioTimestamp != null) {
                    audioTimestamp = (String) mediaPlayerViewModelMessagesAudioTimestamp.getValue();
                } else {
                    audioTimestamp = null;
                }
            } else {
                audioTimestamp = null;
            }
        } else {
            audioSender = null;
            audioSeekbarMax = 0;
            audioSeekbarPosition = 0;
            audioTimestamp = null;
        }
        int searchBackIconBaseVisibility;
        // Runs only when selection mode was found off in this pass. The re-read matters when
        // selection mode changed alone, because the search block above was then skipped and left
        // placeholders.
        if ((dirtyFlags & 0x410000000000L) != 0) {
            // read inboxViewModel.getSearchIconifiedByDefault()
            LiveData iconifiedByDefault = inboxViewModel != null ? inboxViewModel.getSearchIconifiedByDefault()
                    : inboxViewModelGetSearchIconifiedByDefault;
            // Reuses slot 6, so the source keeps a single registration whichever block read it
            // last.
            updateLiveDataRegistration(6, iconifiedByDefault);
            searchIconifiedByDefault = ViewDataBinding.safeUnbox(iconifiedByDefault != null
                    ? (Boolean) iconifiedByDefault.getValue() : searchIconifiedByDefaultValue);
            if ((dirtyFlags & 0x400000280040L) != 0) {
                dirtyFlags |= searchIconifiedByDefault ? 0x200000000000L : 0x100000000000L;
            }
            if ((dirtyFlags & 0x10000000000L) != 0) {
                dirtyFlags |= searchIconifiedByDefault ? 0x80000000000000L : 0x40000000000000L;
            }
            // Bit 46 means selection mode is off. The header value is refreshed here so the menu
            // buttons below see the current iconified state, even though the header view itself is
            // written only under 0x280040.
            if ((dirtyFlags & 0x400000000000L) != 0) {
                messagesHeaderVisibility = searchIconifiedByDefault ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x10000000000L) != 0) {
                // The back icon is the inverse of the header: it shows while the search view is
                // expanded, that is, not iconified.
                searchBackIconBaseVisibility = searchIconifiedByDefault ? View.GONE : View.VISIBLE;
            } else {
                searchBackIconBaseVisibility = 0;
            }
        } else {
            searchBackIconBaseVisibility = 0;
        }
        // Computed once and used both to derive and to write the three toolbar buttons.
        long selectionModeDirty = dirtyFlags & 0x288040L;
        int menuButtonsVisibility;
        int messageSearchBackIconVisibility;
        if (selectionModeDirty != 0) {
            // Selection mode hides the menu, more and back controls. Otherwise menu and more
            // follow the header, and the back icon follows its inverse. Examples: mode off and
            // iconified true gives menu VISIBLE and back GONE; mode off and iconified false gives
            // menu GONE and back VISIBLE; mode on gives all three GONE.
            menuButtonsVisibility = selectionMode ? View.GONE : messagesHeaderVisibility;
            messageSearchBackIconVisibility = selectionMode ? View.GONE : searchBackIconBaseVisibility;
        } else {
            menuButtonsVisibility = 0;
            messageSearchBackIconVisibility = 0;
        }
        // The trial banner texts are written through setText(int) with the resource ids that
        // BannerState holds.
        if ((dirtyFlags & 0x280080L) != 0) {
            this.bannerAction.setText(trialBannerPositiveButton);
            this.bannerAction.setVisibility(trialBannerPositiveButtonVisibility);
            this.bannerContainer.setVisibility(trialBannerVisibility);
            this.bannerDismissAction.setText(trialBannerNegativeButton);
            this.bannerDismissAction.setVisibility(trialBannerNegativeButtonVisibility);
            this.bannerText.setText(trialBannerContentText);
            // These checks gate each call on the platform API level reported by ViewDataBinding: 4
            // for content descriptions and 11 for next-focus-forward ids.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.bannerText.setContentDescription(trialBannerContentDescription);
            }
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.messagesMoreButton.setNextFocusForwardId(moreButtonNextFocusForwardId);
            }
        }
        if ((dirtyFlags & 0x280008L) != 0) {
            this.bannerUpdate.setText(transcriptBannerPositiveButton);
            // The header text is built by the app's setBoldAndNormalText adapter from the bold
            // text, content text id and string argument of the same BannerState.
            BindingAdapterKt.setBoldAndNormalText(this.transcriptBannerHeader, transcriptBannerBoldText, transcriptBannerContentText, transcriptBannerStringArg);
            this.transcriptionBanner.setVisibility(transcriptBannerVisibility);
        }
        // The sync progress layout is written only when loading state, the model or a full refresh
        // is dirty.
        if ((dirtyFlags & 0x281000L) != 0) {
            this.inboxVmSyncProgressBarLayout.setVisibility(loadingVisibility);
        }
        if (selectionModeDirty != 0) {
            this.messageSearchBackIcon.setVisibility(messageSearchBackIconVisibility);
            this.messagesMenuButton.setVisibility(menuButtonsVisibility);
            this.messagesMoreButton.setVisibility(menuButtonsVisibility);
        }
        // Max is written before progress because SeekBar clamps progress to the current max. With
        // an old max of 100, a new max of 30000 and a position of 12000, writing the position
        // first would clamp it to 100; in this order it lands at 12000.
        if ((dirtyFlags & 0x300002L) != 0) {
            this.messagesAudioSeekbar.setMax(audioSeekbarMax);
        }
        if ((dirtyFlags & 0x310000L) != 0) {
            // SeekBarBindingAdapter compares the value with the current progress and sets it only
            // when they differ.
            SeekBarBindingAdapter.setProgress(this.messagesAudioSeekbar, audioSeekbarPosition);
        }
        if ((dirtyFlags & 0x300004L) != 0) {
            // TextViewBindingAdapter.setText compares with the current text first, so an unchanged
            // sender does not trigger a fresh layout.
            TextViewBindingAdapter.setText(this.messagesAudioSender, audioSender);
        }
        if ((dirtyFlags & 0x340000L) != 0) {
            TextViewBindingAdapter.setText(this.messagesAudioTimestamp, audioTimestamp);
        }
        // Both selection controls share one value and one guard, so they always appear and
        // disappear together.
        if ((dirtyFlags & 0x288000L) != 0) {
            this.messagesCancelButton.setVisibility(selectionControlsVisibility);
            this.messagesSelectAllContainer.setVisibility(selectionControlsVisibility);
        }
        // Each edit-bar button (delete, download, kebab, share) is written under its own mask, so
        // one button's change leaves the others untouched.
        if ((dirtyFlags & 0x2a0000L) != 0) {
            this.messagesEditDeleteButton.setVisibility(deleteButtonVisibility);
        }
        if ((dirtyFlags & 0x284000L) != 0) {
            this.messagesEditDownloadButton.setVisibility(downloadButtonVisibility);
        }
        if ((dirtyFlags & 0x280010L) != 0) {
            this.messagesEditKebabButton.setVisibility(kebabButtonVisibility);
        }
        if ((dirtyFlags & 0x280400L) != 0) {
            // The edit layout's visibility and its weight sum come from separate sources and are
            // written under separate masks.
            this.messagesEditLayout.setVisibility(editLayoutVisibility);
        }
        if ((dirtyFlags & 0x280020L) != 0) {
            this.messagesEditLayout.setWeightSum(editLayoutWeightSum);
        }
        if ((dirtyFlags & 0x280100L) != 0) {
            this.messagesEditShareButton.setVisibility(shareButtonVisibility);
        }
        if ((dirtyFlags & 0x280040L) != 0) {
            this.messagesHeader.setVisibility(messagesHeaderVisibility);
            // The same boolean that shows the header also sets the SearchView's iconified mode.
            this.messagesSearchButton.setIconifiedByDefault(searchIconifiedByDefault);
        }
        // The no-results text is written only after its query source, the model or a full refresh
        // changes.
        if ((dirtyFlags & 0x280800L) != 0) {
            TextViewBindingAdapter.setText(this.messagesNoSearchText, noSearchText);
        }
        // The voice search view is written only under its own mask 0x282000.
        if ((dirtyFlags & 0x282000L) != 0) {
            this.messagesVoiceSearch.setVisibility(voiceSearchVisibility);
        }
        if ((dirtyFlags & 0x280001L) != 0) {
            // The nested banner's root visibility is set here from voicemailFullBanner, not by the
            // nested binding.
            this.voicemailFullBanner.getRoot().setVisibility(voicemailFullBannerVisibility);
        }
        if ((dirtyFlags & 0x280000L) != 0) {
            // Only a new inbox model or a full refresh passes the model down to the nested
            // binding.
            this.voicemailFullBanner.setInboxViewModel(inboxViewModel);
        }
        // Runs the nested binding's pending work synchronously on every pass, after this binding's
        // own writes.
        ViewDataBinding.executeBindingsOn(this.voicemailFullBanner);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
