/*
 * Connects the inbox screen's view tree to an InboxViewModel and a MediaPlayerViewModel, so that
 * every observed LiveData or StateFlow drives the text, visibility, drawables and seek bar state
 * of the mapped views. Construction maps the tree into a 69-slot array once and hands the typed
 * views to the superclass. It then requests a first full pass. Setters and observer callbacks only
 * set bits in mDirtyFlags and schedule a rebind. executeBindings later takes a snapshot of those
 * bits, recomputes only the value groups whose bits are set, writes them to the views, and then
 * runs the included voicemail-full banner binding.
 */
package com.valsaro.visualvoicemail.databinding;

import android.graphics.drawable.Drawable;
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
 * The unchecked casts in onFieldChange, which narrow a plain Object to LiveData<Boolean>,
 * LiveData<Integer> or LiveData<String>, are why unchecked warnings are suppressed for the whole
 * class.
 */
@SuppressWarnings("unchecked")
public class FragmentInboxMainBindingLandImpl extends FragmentInboxMainBinding {

    /**
     * Describes the single included layout. The slot arrays are sized 69 to match the count passed
     * to mapBindings, and only slot 9 has an entry.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids to binding-array indices 29 to 68 for views that have an id but no bound
     * expression, so mapBindings can place them in the array next to the bound views at indices 0
     * to 27.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 69 must stay equal to the slot count given to mapBindings in the public constructor
        // and must exceed the highest index used, 68.
        sIncludes = new ViewDataBinding.IncludedLayouts(69);
        // The view at index 9 is the parent that holds the include. Its LayoutVoicemailFullBinding
        // is stored at index 28, which the private constructor casts and passes on.
        sIncludes.layouts[9] = new String[] {"layout_voicemail_full"};
        sIncludes.indexes[9] = new int[] {28};
        sIncludes.layoutIds[9] = new int[] {R.layout.layout_voicemail_full};
        sViewsWithIds = new SparseIntArray();
        // Each index here must match a cast in the private constructor. For example,
        // messagesRecyclerView is put at 49 and read back as bindings[49], cast to RecyclerView.
        // If the two sides drift apart, the constructor throws a ClassCastException or wires the
        // wrong view.
        sViewsWithIds.put(R.id.messagesLayout, 29);
        sViewsWithIds.put(R.id.messagesToolbar, 30);
        sViewsWithIds.put(R.id.messagesSelectAllButton, 31);
        sViewsWithIds.put(R.id.messagesSelectAllText, 32);
        sViewsWithIds.put(R.id.messagesToolbarBarrierLeft, 33);
        sViewsWithIds.put(R.id.messagesToolbarBarrierRight, 34);
        sViewsWithIds.put(R.id.messagesInternetError, 35);
        sViewsWithIds.put(R.id.messagesRefreshLayout, 36);
        sViewsWithIds.put(R.id.motionLayout, 37);
        sViewsWithIds.put(R.id.storageFullBanner, 38);
        sViewsWithIds.put(R.id.storageBannerIcon, 39);
        sViewsWithIds.put(R.id.storageBannerHeader, 40);
        sViewsWithIds.put(R.id.storageBannerUpdate, 41);
        sViewsWithIds.put(R.id.storageBannerDismiss, 42);
        sViewsWithIds.put(R.id.inboxBanner, 43);
        sViewsWithIds.put(R.id.bannerLogo, 44);
        sViewsWithIds.put(R.id.trancriptBannerIcon, 45);
        sViewsWithIds.put(R.id.flexLayout2, 46);
        sViewsWithIds.put(R.id.bannerDismiss, 47);
        sViewsWithIds.put(R.id.vvmListFlipView, 48);
        sViewsWithIds.put(R.id.messagesRecyclerView, 49);
        sViewsWithIds.put(R.id.emptyVMIcon, 50);
        sViewsWithIds.put(R.id.emptyTextMessage, 51);
        sViewsWithIds.put(R.id.messagesAudioLayout, 52);
        sViewsWithIds.put(R.id.audioLayoutDismissButton, 53);
        sViewsWithIds.put(R.id.payload_progressbar, 54);
        sViewsWithIds.put(R.id.messagesAudioButton, 55);
        sViewsWithIds.put(R.id.vector_master, 56);
        sViewsWithIds.put(R.id.messagesEditDownloadImage, 57);
        sViewsWithIds.put(R.id.messagesEditDownloadText, 58);
        sViewsWithIds.put(R.id.messagesEditShareImage, 59);
        sViewsWithIds.put(R.id.messagesEditShareText, 60);
        sViewsWithIds.put(R.id.messagesEditDeleteImage, 61);
        sViewsWithIds.put(R.id.messagesEditDeleteText, 62);
        sViewsWithIds.put(R.id.messagesEditKebabImage, 63);
        sViewsWithIds.put(R.id.messagesEditKebabText, 64);
        sViewsWithIds.put(R.id.messagesBarrier, 65);
        sViewsWithIds.put(R.id.messagesBottomBarrier, 66);
        sViewsWithIds.put(R.id.messagesMainLeftMenu, 67);
        sViewsWithIds.put(R.id.messagesMainRightMenu, 68);
    }

    /**
     * Entry point used when the binding is inflated. It walks the root's tree once and then
     * delegates to the private constructor with the filled array.
     */
    public FragmentInboxMainBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings returns an Object[69] in which each slot holds the view, or the included
        // binding, for that index, using sIncludes and sViewsWithIds as the index maps.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 69, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the mapped array, casts each slot to the field type the superclass expects, and
     * then prepares the binding for its first pass.
     */
    private FragmentInboxMainBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 20 is the number of observable slots this binding can register, local ids 0 to 19,
        // which are exactly the cases handled in onFieldChange. The two null arguments leave those
        // superclass view fields null for this layout, so code reaching them through this binding
        // must expect null.
        super(bindingComponent, root, 20
            , (android.view.View) bindings[53]
            , (android.widget.Button) bindings[12]
            , null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.Button) bindings[47]
            , (android.widget.Button) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.TextView) bindings[13]
            , (android.widget.Button) bindings[16]
            , (android.widget.TextView) bindings[51]
            , (android.widget.ImageView) bindings[50]
            , null
            , (com.google.android.flexbox.FlexboxLayout) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (android.widget.FrameLayout) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.ImageView) bindings[55]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
            , (android.widget.SeekBar) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.Barrier) bindings[65]
            , (androidx.constraintlayout.widget.Barrier) bindings[66]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.ImageView) bindings[61]
            , (android.widget.TextView) bindings[62]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.TextView) bindings[58]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.ImageView) bindings[63]
            , (android.widget.TextView) bindings[64]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.google.android.material.navigation.NavigationView) bindings[67]
            , (com.google.android.material.navigation.NavigationView) bindings[68]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[49]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[36]
            , (androidx.appcompat.widget.SearchView) bindings[6]
            , (android.widget.CheckBox) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[32]
            , (com.valsaro.visualvoicemail.view.ui.custom.AppBarToolbar) bindings[30]
            , (androidx.constraintlayout.widget.Barrier) bindings[33]
            , (androidx.constraintlayout.widget.Barrier) bindings[34]
            , (android.widget.ImageView) bindings[8]
            , (com.valsaro.visualvoicemail.view.ui.custom.SavableMotionLayout) bindings[37]
            , (android.widget.ProgressBar) bindings[54]
            , (android.widget.Button) bindings[42]
            , (android.widget.TextView) bindings[40]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.Button) bindings[41]
            , (android.widget.FrameLayout) bindings[38]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.sdsmdg.harjot.vectormaster.VectorMasterView) bindings[56]
            , (com.valsaro.visualvoicemail.databinding.LayoutVoicemailFullBinding) bindings[28]
            , (android.widget.ViewFlipper) bindings[48]
            );
        // mapBindings locates bound views by their tags. Once the views are held in fields, those
        // tags are cleared so later lookups by tag do not see them.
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
        this.messagesAudioSpeakerButton.setTag(null);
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
        // Registers the included banner binding as a child of this one, so its rebinds are tied to
        // this binding's passes.
        setContainedBinding(this.voicemailFullBanner);
        // Stores this binding on the root view, so a binding lookup from the root returns this
        // instance.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every bound view and
        // registers every observer.
        invalidateAll();
    }

    /**
     * Forces a full recompute on the next pass for this binding and for the included banner.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs 0x400000. Every block mask in executeBindings contains
                // that bit, so the next pass recomputes all values no matter which individual bits
                // were set before.
                mDirtyFlags = 0x400000L;
        }
        // The child keeps its own dirty state, so it must be invalidated separately. Otherwise
        // executeBindingsOn at the end of the pass would find nothing to do in it.
        voicemailFullBanner.invalidateAll();
        // Schedules executeBindings instead of running it inline, so several invalidations in a
        // row end up in one pass.
        requestRebind();
    }

    /**
     * Reports whether a pass still has work. It returns true if this binding has any dirty bit, or
     * if the included banner has pending work of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        // The read is done under the same lock the setters and change handlers use when they write
        // mDirtyFlags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Without this check, a change pending only in the child would be reported as no pending
        // work.
        if (voicemailFullBanner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Generic setter used by code that only knows the numeric variable id. Id 9 routes to
     * setInboxViewModel and id 13 to setMediaPlayerViewModel. A value of the wrong type fails at
     * the cast with a ClassCastException.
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
            // An unknown id leaves all state unchanged and returns false, so callers can tell that
            // this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replacing the inbox model sets 0x100000, a bit found in every inbox block mask. On the next
     * pass every inbox-driven value is read again, and registrations 0, 3 to 8 and 10 to 16 and 18
     * are moved to the new model's sources. A null model makes those blocks fall back to false, 0
     * or null.
     */
    @Override
    public void setInboxViewModel(InboxViewModel InboxViewModel) {
        this.mInboxViewModel = InboxViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        // Uses the same id, 9, that setVariable maps to this setter, so observers of this
        // binding's own property learn of the change.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /**
     * Sets 0x200000, which appears only in the four media masks. So swapping the player model
     * reruns only the seek bar max, sender, position and timestamp blocks, and leaves the inbox
     * views alone.
     */
    @Override
    public void setMediaPlayerViewModel(MediaPlayerViewModel MediaPlayerViewModel) {
        this.mMediaPlayerViewModel = MediaPlayerViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * LiveData registrations need a lifecycle owner to observe. The same owner is passed to the
     * included banner so its LiveData observation follows the same lifecycle as this binding's.
     */
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.voicemailFullBanner.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when a registered source emits. localFieldId is the first argument that
     * executeBindings passed to updateLiveDataRegistration or updateStateFlowRegistration for that
     * source. A return of true means the handler set a dirty bit and a rebind should follow.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        // Each case forwards to a handler that sets bit 1 << localFieldId. For example, case 5
        // sets 0x20, which matches the block in executeBindings guarded by 0x500020.
        case 0 :
            return onChangeInboxViewModelVoicemailFullBanner((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        case 1 :
            return onChangeMediaPlayerViewModelMessagesAudioSeekbarMax((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        case 2 :
            return onChangeMediaPlayerViewModelMessagesAudioSender((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        case 3 :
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
        // Slot 9 is the included banner binding itself, registered as a contained binding, and not
        // a LiveData of the inbox model.
        case 9 :
            return onChangeVoicemailFullBanner((com.valsaro.visualvoicemail.databinding.LayoutVoicemailFullBinding) object, fieldId);
        case 10 :
            return onChangeInboxViewModelMessagesAudioSpeakerButton((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        case 11 :
            return onChangeInboxViewModelMessagesSelectionMode((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        case 12 :
            return onChangeInboxViewModelSearchQueryTextFlow((MutableStateFlow) object, fieldId);
        case 13 :
            return onChangeInboxViewModelIsVoicemailLoading((MutableLiveData) object, fieldId);
        case 14 :
            return onChangeInboxViewModelShowVoiceSearch((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        case 15 :
            return onChangeInboxViewModelMessagesSelectionDownloadVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        // Id 16 observes the same getMessagesSelectionMode getter as id 11, but under its own
        // dirty bit. 0x800 drives the edit layout, and 0x10000 drives the selection controls, the
        // menu buttons and the search back icon.
        case 16 :
            return onChangeInboxViewModelGetMessagesSelectionMode((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        case 17 :
            return onChangeMediaPlayerViewModelMessagesAudioSeekbarPosition((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        case 18 :
            return onChangeInboxViewModelMessagesSelectionDeleteVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        case 19 :
            return onChangeMediaPlayerViewModelMessagesAudioTimestamp((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        // Ids outside 0 to 19 are never registered by this class, so they are ignored and no
        // rebind is requested.
        return false;
    }
    /**
     * Only fieldId 0 counts as a change of the observed value. Any other fieldId returns false and
     * leaves the flags unchanged.
     */
    private boolean onChangeInboxViewModelVoicemailFullBanner(androidx.lifecycle.LiveData<java.lang.Boolean> InboxViewModelVoicemailFullBanner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 belongs to local id 0 and is tested by the voicemail-full banner
                    // block, whose mask is 0x500001.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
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
     * Bit 0x4 feeds only the media block masked by 0x600004, which sets the sender text.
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
     * StateFlow emissions arrive through the same onFieldChange path as LiveData ones. Bit 0x8
     * reruns the transcript banner block.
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
    private boolean onChangeInboxViewModelMessagesSelectionKebabVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> InboxViewModelMessagesSelectionKebabVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInboxViewModelMessagesEditLayoutWeightSum(androidx.lifecycle.LiveData<java.lang.Integer> InboxViewModelMessagesEditLayoutWeightSum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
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
     * Bit 0x80 reruns the whole trial banner block, which rereads every BannerState property at
     * once, not only the one that changed.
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
     * Sets bit 0x200 when the included banner binding signals a change.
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
    private boolean onChangeInboxViewModelMessagesAudioSpeakerButton(androidx.lifecycle.LiveData<java.lang.Integer> InboxViewModelMessagesAudioSpeakerButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInboxViewModelMessagesSelectionMode(androidx.lifecycle.LiveData<java.lang.Boolean> InboxViewModelMessagesSelectionMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * The raw MutableStateFlow type matches the raw cast in onFieldChange. Bit 0x1000 reruns only
     * the no-search-results text.
     */
    private boolean onChangeInboxViewModelSearchQueryTextFlow(MutableStateFlow InboxViewModelSearchQueryTextFlow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 controls only the sync progress layout's visibility.
     */
    private boolean onChangeInboxViewModelIsVoicemailLoading(MutableLiveData InboxViewModelIsVoicemailLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInboxViewModelShowVoiceSearch(androidx.lifecycle.LiveData<java.lang.Boolean> InboxViewModelShowVoiceSearch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInboxViewModelMessagesSelectionDownloadVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> InboxViewModelMessagesSelectionDownloadVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Besides the cancel and select-all controls, bit 0x10000 also reruns the combined selection
     * and search block, because the menu and back icon depend on both values.
     */
    private boolean onChangeInboxViewModelGetMessagesSelectionMode(androidx.lifecycle.LiveData<java.lang.Boolean> InboxViewModelGetMessagesSelectionMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20000 reruns only the seek bar progress update, so frequent position emissions do not
     * reread the max, sender or timestamp.
     */
    private boolean onChangeMediaPlayerViewModelMessagesAudioSeekbarPosition(androidx.lifecycle.LiveData<java.lang.Integer> MediaPlayerViewModelMessagesAudioSeekbarPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInboxViewModelMessagesSelectionDeleteVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> InboxViewModelMessagesSelectionDeleteVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMediaPlayerViewModelMessagesAudioTimestamp(androidx.lifecycle.LiveData<java.lang.String> MediaPlayerViewModelMessagesAudioTimestamp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * A single pass: take a snapshot of the dirty bits, rebuild each value group whose bits are
     * set, re-register its observable, write the results to the views under the same masks, and
     * finally run the child banner. Views are touched only when their group's bits are set, so an
     * emission from one source updates only its own views.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot is taken and cleared under the lock. A change that arrives during the pass
        // then sets fresh bits in mDirtyFlags and triggers another pass instead of being cleared
        // by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep the whole pass on one pair of models, even if a setter replaces a
        // field while the pass is running.
        InboxViewModel inboxViewModel = mInboxViewModel;
        MediaPlayerViewModel mediaPlayerViewModel = mMediaPlayerViewModel;

        // Most defaults are read only by view updates guarded by the same mask as the block that
        // assigns them. Note that 0 equals View.VISIBLE, so an int visibility left at 0 means
        // visible.
        int trialBannerVisibility = 0;
        Drawable speakerButtonDrawable = null;
        boolean selectionMode = false;
        int editLayoutWeightSum = 0;
        int kebabButtonVisibility = 0;
        int dismissActionVisibility = 0;
        int trialNegativeButton = 0;
        int deleteButtonVisibility = 0;
        int transcriptPositiveButton = 0;
        java.lang.Boolean searchIconifiedByDefaultValue = null;
        java.lang.String trialContentDescription = null;
        java.lang.String noSearchResultsText = null;
        int trialPositiveButton = 0;
        java.lang.Integer transcriptBoldText = null;
        int voicemailFullBannerVisibility = 0;
        int transcriptionBannerVisibility = 0;
        java.lang.String speakerButtonDescription = null;
        int syncProgressVisibility = 0;
        int voiceSearchVisibility = 0;
        LiveData<java.lang.Boolean> searchIconifiedByDefault = null;
        int trialContentText = 0;
        int shareButtonVisibility = 0;
        int editLayoutVisibility = 0;
        int bannerActionVisibility = 0;
        int downloadButtonVisibility = 0;
        int transcriptContentText = 0;
        java.lang.Integer transcriptStringArg = null;
        int headerVisibility = 0;
        boolean iconifiedByDefault = false;
        int selectionControlsVisibility = 0;

        // 0x55fdf9 is the union of every inbox block mask: full refresh 0x400000, inbox model
        // 0x100000, and the bits of ids 0, 3 to 8, 10 to 16 and 18. When none is set, every inbox
        // block is skipped at once.
        if ((dirtyFlags & 0x55fdf9L) != 0) {

            // 0x500001 means a full refresh, a new inbox model, or an emission on id 0. Every
            // inbox block follows this pattern with its own id bit.
            if ((dirtyFlags & 0x500001L) != 0) {
                LiveData<java.lang.Boolean> inboxViewModelVoicemailFullBanner = null;
                if (inboxViewModel != null) {
                    inboxViewModelVoicemailFullBanner = inboxViewModel.getVoicemailFullBanner();
                }
                // Points slot 0 at the current model's LiveData. A different instance replaces the
                // old observer, and a null source removes the observation.
                updateLiveDataRegistration(0, inboxViewModelVoicemailFullBanner);
                // safeUnbox turns a null Boolean into false. So a missing model, or a LiveData
                // with no value yet, hides the banner rather than failing.
                boolean showVoicemailFullBanner = safeUnbox(inboxViewModelVoicemailFullBanner != null
                        ? inboxViewModelVoicemailFullBanner.getValue() : null);
                if ((dirtyFlags & 0x500001L) != 0) {
                    // Branch bits above 0x400000 are written only to this local copy. mDirtyFlags
                    // was already cleared, so they last only for this pass.
                    dirtyFlags |= showVoicemailFullBanner ? 0x40000000L : 0x20000000L;
                }
                voicemailFullBannerVisibility = showVoicemailFullBanner ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x500008L) != 0) {
                StateFlow transcriptBanner = null;
                if (inboxViewModel != null) {
                    transcriptBanner = inboxViewModel.getTranscriptBanner();
                }
                // StateFlows use the Kotlin-side registration helper, but report changes under
                // local id 3 in the same way as LiveData.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, transcriptBanner);
                BannerState transcriptBannerValue = null;
                if (transcriptBanner != null) {
                    transcriptBannerValue = (BannerState) transcriptBanner.getValue();
                }
                boolean transcriptBannerVisible = false;
                // With a null BannerState, all transcript fields keep their defaults: button and
                // content resources 0, string argument and bold text null, and the banner stays
                // GONE.
                if (transcriptBannerValue != null) {
                    transcriptPositiveButton = transcriptBannerValue.getPositiveButton();
                    transcriptStringArg = transcriptBannerValue.getStringArg();
                    transcriptBoldText = transcriptBannerValue.getBoldText();
                    transcriptBannerVisible = transcriptBannerValue.isVisible();
                    // All five properties come from one BannerState snapshot, so the text and the
                    // visibility applied below always belong to the same state.
                    transcriptContentText = transcriptBannerValue.getContentText();
                }
                if ((dirtyFlags & 0x500008L) != 0) {
                    dirtyFlags |= transcriptBannerVisible ? 0x400000000L : 0x200000000L;
                }
                transcriptionBannerVisibility = transcriptBannerVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x500010L) != 0) {
                LiveData<java.lang.Boolean> messagesSelectionKebabVisibility = null;
                if (inboxViewModel != null) {
                    messagesSelectionKebabVisibility = inboxViewModel.getMessagesSelectionKebabVisibility();
                }
                updateLiveDataRegistration(4, messagesSelectionKebabVisibility);
                boolean kebabVisible = safeUnbox(messagesSelectionKebabVisibility != null
                        ? messagesSelectionKebabVisibility.getValue() : null);
                if ((dirtyFlags & 0x500010L) != 0) {
                    dirtyFlags |= kebabVisible ? 0x400000000000000L : 0x200000000000000L;
                }
                kebabButtonVisibility = kebabVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x500020L) != 0) {
                LiveData<java.lang.Integer> messagesEditLayoutWeightSum = null;
                if (inboxViewModel != null) {
                    messagesEditLayoutWeightSum = inboxViewModel.getMessagesEditLayoutWeightSum();
                }
                updateLiveDataRegistration(5, messagesEditLayoutWeightSum);
                // A null LiveData or value gives a weight sum of 0.
                editLayoutWeightSum = safeUnbox(messagesEditLayoutWeightSum != null
                        ? messagesEditLayoutWeightSum.getValue() : null);
            }
            // The LiveData and its Boolean value are kept in method-wide locals. The later re-read
            // can then fall back to them when the inbox model is null.
            if ((dirtyFlags & 0x500040L) != 0) {
                if (inboxViewModel != null) {
                    // Assigned to the method-wide local so the later re-read can fall back to it.
                    searchIconifiedByDefault = inboxViewModel.getSearchIconifiedByDefault();
                }
                updateLiveDataRegistration(6, searchIconifiedByDefault);
                if (searchIconifiedByDefault != null) {
                    searchIconifiedByDefaultValue = searchIconifiedByDefault.getValue();
                }
                iconifiedByDefault = safeUnbox(searchIconifiedByDefaultValue);
                // This block runs only when 0x500040 is set, which lies within 0x200000500040, so
                // the iconified branch bit is always recorded here.
                if ((dirtyFlags & 0x200000500040L) != 0) {
                    dirtyFlags |= iconifiedByDefault ? 0x100000000000L : 0x80000000000L;
                }
                if ((dirtyFlags & 0x20000000000L) != 0) {
                    dirtyFlags |= iconifiedByDefault ? 0x100000000000000L : 0x80000000000000L;
                }
                // The header is visible only while the search view is iconified. For example, true
                // gives View.VISIBLE and false or null gives View.GONE.
                headerVisibility = iconifiedByDefault ? View.VISIBLE : View.GONE;
            }
            // A single trial BannerState supplies the text resources, the visibility of the
            // positive and negative buttons, and the container's visibility.
            if ((dirtyFlags & 0x500080L) != 0) {
                StateFlow trialBanner = null;
                if (inboxViewModel != null) {
                    trialBanner = inboxViewModel.getTrialBanner();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 7, trialBanner);
                BannerState trialBannerValue = null;
                if (trialBanner != null) {
                    trialBannerValue = (BannerState) trialBanner.getValue();
                }
                // These stay false when the state is null, so both actions and the container end
                // up GONE.
                boolean positiveButtonVisible = false;
                boolean negativeButtonVisible = false;
                boolean trialBannerVisible = false;
                if (trialBannerValue != null) {
                    trialPositiveButton = trialBannerValue.getPositiveButton();
                    trialContentText = trialBannerValue.getContentText();
                    positiveButtonVisible = trialBannerValue.isPositiveButtonVisible();
                    negativeButtonVisible = trialBannerValue.isNegativeButtonVisible();
                    trialNegativeButton = trialBannerValue.getNegativeButton();
                    trialBannerVisible = trialBannerValue.isVisible();
                }
                if ((dirtyFlags & 0x500080L) != 0) {
                    dirtyFlags |= positiveButtonVisible ? 0x40000000000000L : 0x20000000000000L;
                }
                if ((dirtyFlags & 0x500080L) != 0) {
                    dirtyFlags |= negativeButtonVisible ? 0x4000000000000L : 0x2000000000000L;
                }
                if ((dirtyFlags & 0x500080L) != 0) {
                    dirtyFlags |= trialBannerVisible ? 0x10000000000000L : 0x8000000000000L;
                }
                // The content description is the same string resource as the banner text, resolved
                // here so both are set together below.
                trialContentDescription = getRoot().getContext().getString(trialContentText);
                bannerActionVisibility = positiveButtonVisible ? View.VISIBLE : View.GONE;
                dismissActionVisibility = negativeButtonVisible ? View.VISIBLE : View.GONE;
                trialBannerVisibility = trialBannerVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x500100L) != 0) {
                LiveData<java.lang.Boolean> messagesSelectionShareVisibility = null;
                if (inboxViewModel != null) {
                    messagesSelectionShareVisibility = inboxViewModel.getMessagesSelectionShareVisibility();
                }
                updateLiveDataRegistration(8, messagesSelectionShareVisibility);
                boolean shareVisible = safeUnbox(messagesSelectionShareVisibility != null
                        ? messagesSelectionShareVisibility.getValue() : null);
                if ((dirtyFlags & 0x500100L) != 0) {
                    dirtyFlags |= shareVisible ? 0x1000000000L : 0x800000000L;
                }
                shareButtonVisibility = shareVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x500400L) != 0) {
                LiveData<java.lang.Integer> inboxViewModelMessagesAudioSpeakerButton = null;
                if (inboxViewModel != null) {
                    inboxViewModelMessagesAudioSpeakerButton = inboxViewModel.getMessagesAudioSpeakerButton();
                }
                updateLiveDataRegistration(10, inboxViewModelMessagesAudioSpeakerButton);
                // The LiveData carries a drawable resource id. Null unboxes to 0.
                int speakerButtonIcon = safeUnbox(inboxViewModelMessagesAudioSpeakerButton != null
                        ? inboxViewModelMessagesAudioSpeakerButton.getValue() : null);
                // For example, if the value equals R.drawable.ic_speaker_off, the description
                // becomes R.string.speakerOFF. Any other drawable id gets R.string.speakerON,
                // while the icon is always whatever drawable id was supplied.
                boolean speakerOff = speakerButtonIcon == R.drawable.ic_speaker_off;
                speakerButtonDrawable = getRoot().getContext().getDrawable(speakerButtonIcon);
                if ((dirtyFlags & 0x500400L) != 0) {
                    dirtyFlags |= speakerOff ? 0x1000000000000L : 0x800000000000L;
                }
                speakerButtonDescription = this.messagesAudioSpeakerButton.getResources()
                        .getString(speakerOff ? R.string.speakerOFF : R.string.speakerON);
            }
            if ((dirtyFlags & 0x500800L) != 0) {
                LiveData<java.lang.Boolean> messagesSelectionMode = null;
                if (inboxViewModel != null) {
                    messagesSelectionMode = inboxViewModel.getMessagesSelectionMode();
                }
                updateLiveDataRegistration(11, messagesSelectionMode);
                // Selection mode seen through id 11 only toggles the edit layout. The other
                // controls follow the id 16 registration further down.
                boolean editLayoutVisible = safeUnbox(messagesSelectionMode != null
                        ? messagesSelectionMode.getValue() : null);
                if ((dirtyFlags & 0x500800L) != 0) {
                    dirtyFlags |= editLayoutVisible ? 0x4000000000L : 0x2000000000L;
                }
                editLayoutVisibility = editLayoutVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x501000L) != 0) {
                MutableStateFlow searchQueryTextFlow = null;
                if (inboxViewModel != null) {
                    searchQueryTextFlow = inboxViewModel.getSearchQueryTextFlow();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 12, searchQueryTextFlow);
                // The raw StateFlow value is cast to String. A value of another type would fail
                // here with a ClassCastException.
                java.lang.String searchQuery = searchQueryTextFlow != null
                        ? (java.lang.String) ((StateFlow) searchQueryTextFlow).getValue() : null;
                // The query is inserted into the no_search_results format string. Every emission
                // of the query flow rebuilds the message.
                noSearchResultsText = String.format(this.messagesNoSearchText.getResources()
                        .getString(R.string.no_search_results), searchQuery);
            }
            if ((dirtyFlags & 0x502000L) != 0) {
                LiveData<java.lang.Boolean> inboxViewModelIsVoicemailLoading = null;
                if (inboxViewModel != null) {
                    inboxViewModelIsVoicemailLoading = inboxViewModel.isVoicemailLoading();
                }
                updateLiveDataRegistration(13, inboxViewModelIsVoicemailLoading);
                // true shows the sync progress layout, and false or null gives GONE.
                boolean voicemailLoading = safeUnbox(inboxViewModelIsVoicemailLoading != null
                        ? inboxViewModelIsVoicemailLoading.getValue() : null);
                if ((dirtyFlags & 0x502000L) != 0) {
                    dirtyFlags |= voicemailLoading ? 0x10000000000L : 0x8000000000L;
                }
                syncProgressVisibility = voicemailLoading ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x504000L) != 0) {
                LiveData<java.lang.Boolean> showVoiceSearch = null;
                if (inboxViewModel != null) {
                    showVoiceSearch = inboxViewModel.getShowVoiceSearch();
                }
                updateLiveDataRegistration(14, showVoiceSearch);
                // A null model or value hides the voice search control.
                boolean voiceSearchVisible = safeUnbox(showVoiceSearch != null ? showVoiceSearch.getValue() : null);
                if ((dirtyFlags & 0x504000L) != 0) {
                    dirtyFlags |= voiceSearchVisible ? 0x1000000L : 0x800000L;
                }
                voiceSearchVisibility = voiceSearchVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x508000L) != 0) {
                LiveData<java.lang.Boolean> messagesSelectionDownloadVisibility = null;
                if (inboxViewModel != null) {
                    messagesSelectionDownloadVisibility = inboxViewModel.getMessagesSelectionDownloadVisibility();
                }
                updateLiveDataRegistration(15, messagesSelectionDownloadVisibility);
                boolean downloadVisible = safeUnbox(messagesSelectionDownloadVisibility != null
                        ? messagesSelectionDownloadVisibility.getValue() : null);
                if ((dirtyFlags & 0x508000L) != 0) {
                    dirtyFlags |= downloadVisible ? 0x4000000L : 0x2000000L;
                }
                downloadButtonVisibility = downloadVisible ? View.VISIBLE : View.GONE;
            }
            // The mask combines id 16 (selection mode) and id 6 (search iconified), because the
            // menu buttons and the back icon are derived from both. A change to either one reruns
            // this block and the re-read that follows.
            if ((dirtyFlags & 0x510040L) != 0) {
                LiveData<java.lang.Boolean> messagesSelectionMode1 = null;
                if (inboxViewModel != null) {
                    messagesSelectionMode1 = inboxViewModel.getMessagesSelectionMode();
                }
                updateLiveDataRegistration(16, messagesSelectionMode1);
                selectionMode = safeUnbox(messagesSelectionMode1 != null ? messagesSelectionMode1.getValue() : null);
                // 0x510000 leaves out id 6. An emission that only touched the iconified state does
                // not record a selection branch here.
                if ((dirtyFlags & 0x510000L) != 0) {
                    dirtyFlags |= selectionMode ? 0x100000000L : 0x80000000L;
                }
                if ((dirtyFlags & 0x510040L) != 0) {
                    // Not being in selection mode sets 0x20000000000 and 0x200000000000, together
                    // 0x220000000000. That is exactly the condition for the iconified re-read
                    // below, so the re-read runs only when the search state can actually affect
                    // the toolbar.
                    dirtyFlags |= selectionMode ? (0x40000000000L | 0x400000000000L) : (0x20000000000L | 0x200000000000L);
                }
                // The cancel and select-all controls are GONE only when a selection-related bit is
                // dirty and selection mode is off. For example, an emission of false on id 16
                // hides both, and true shows both.
                selectionControlsVisibility = ((dirtyFlags & 0x510000L) != 0 && !selectionMode) ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x540000L) != 0) {
                LiveData<java.lang.Boolean> messagesSelectionDeleteVisibility = null;
                if (inboxViewModel != null) {
                    messagesSelectionDeleteVisibility = inboxViewModel.getMessagesSelectionDeleteVisibility();
                }
                updateLiveDataRegistration(18, messagesSelectionDeleteVisibility);
                // Same visibility pattern as the share and download flags: true gives VISIBLE, and
                // false or null gives GONE.
                boolean deleteVisible = safeUnbox(messagesSelectionDeleteVisibility != null
                        ? messagesSelectionDeleteVisibility.getValue() : null);
                if ((dirtyFlags & 0x540000L) != 0) {
                    dirtyFlags |= deleteVisible ? 0x10000000L : 0x8000000L;
                }
                deleteButtonVisibility = deleteVisible ? View.VISIBLE : View.GONE;
            }
        }

        // Defaults for the media group. Null values unbox to 0 for the integers, while the strings
        // stay null.
        int audioSeekbarMax = 0;
        java.lang.String audioSender = null;
        int audioSeekbarPosition = 0;
        java.lang.String audioTimestamp = null;
        // 0x6a0006 is the union of the media masks: full refresh, the player model bit 0x200000,
        // and ids 1, 2, 17 and 19.
        if ((dirtyFlags & 0x6a0006L) != 0) {
            if ((dirtyFlags & 0x600002L) != 0) {
                LiveData<java.lang.Integer> messagesAudioSeekbarMax = null;
                if (mediaPlayerViewModel != null) {
                    messagesAudioSeekbarMax = mediaPlayerViewModel.getMessagesAudioSeekbarMax();
                }
                updateLiveDataRegistration(1, messagesAudioSeekbarMax);
                // A null model or value gives a max of 0.
                audioSeekbarMax = safeUnbox(messagesAudioSeekbarMax != null ? messagesAudioSeekbarMax.getValue() : null);
            }
            if ((dirtyFlags & 0x600004L) != 0) {
                LiveData<java.lang.String> mediaPlayerViewModelMessagesAudioSender = null;
                if (mediaPlayerViewModel != null) {
                    mediaPlayerViewModelMessagesAudioSender = mediaPlayerViewModel.getMessagesAudioSender();
                }
                updateLiveDataRegistration(2, mediaPlayerViewModelMessagesAudioSender);
                if (mediaPlayerViewModelMessagesAudioSender != null) {
                    // The sender stays null when there is no model.
                    audioSender = mediaPlayerViewModelMessagesAudioSender.getValue();
                }
            }
            if ((dirtyFlags & 0x620000L) != 0) {
                LiveData<java.lang.Integer> messagesAudioSeekbarPosition = null;
                if (mediaPlayerViewModel != null) {
                    messagesAudioSeekbarPosition = mediaPlayerViewModel.getMessagesAudioSeekbarPosition();
                }
                updateLiveDataRegistration(17, messagesAudioSeekbarPosition);
                // A null value becomes position 0.
                audioSeekbarPosition = safeUnbox(messagesAudioSeekbarPosition != null
                        ? messagesAudioSeekbarPosition.getValue() : null);
            }
            if ((dirtyFlags & 0x680000L) != 0) {
                LiveData<java.lang.String> mediaPlayerViewModelMessagesAudioTimestamp = null;
                if (mediaPlayerViewModel != null) {
                    mediaPlayerViewModelMessagesAudioTimestamp = mediaPlayerViewModel.getMessagesAudioTimestamp();
                }
                updateLiveDataRegistration(19, mediaPlayerViewModelMessagesAudioTimestamp);
                if (mediaPlayerViewModelMessagesAudioTimestamp != null) {
                    audioTimestamp = mediaPlayerViewModelMessagesAudioTimestamp.getValue();
                }
            }
        }

        // The selection mode block may request the iconified state again after it was first read
        int backIconSearchVisibility = 0;
        // Worked case: id 16 emits false, so only 0x10000 is dirty and the iconified block above
        // did not run. The selection block sets 0x220000000000, so this re-read runs. If the
        // LiveData holds true, headerVisibility becomes VISIBLE and backIconSearchVisibility
        // becomes GONE, and the toolbar then shows the menu and more buttons and hides the back
        // icon.
        if ((dirtyFlags & 0x220000000000L) != 0) {
            // With no model, it reuses the local from the iconified block, which is also null in
            // that case. The registration at slot 6 is then removed and the value unboxes to
            // false.
            LiveData<java.lang.Boolean> searchIconified = inboxViewModel != null
                    ? inboxViewModel.getSearchIconifiedByDefault() : searchIconifiedByDefault;
            updateLiveDataRegistration(6, searchIconified);
            // If there is no LiveData, it falls back to the value read earlier in the pass.
            // safeUnbox turns null into false.
            iconifiedByDefault = safeUnbox(searchIconified != null ? searchIconified.getValue() : searchIconifiedByDefaultValue);
            if ((dirtyFlags & 0x200000500040L) != 0) {
                dirtyFlags |= iconifiedByDefault ? 0x100000000000L : 0x80000000000L;
            }
            if ((dirtyFlags & 0x20000000000L) != 0) {
                dirtyFlags |= iconifiedByDefault ? 0x100000000000000L : 0x80000000000000L;
            }
            if ((dirtyFlags & 0x200000000000L) != 0) {
                // Same rule as in the iconified block: header visible only while iconified.
                headerVisibility = iconifiedByDefault ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x20000000000L) != 0) {
                // The back icon is the inverse of the header. It is shown while the search view is
                // expanded and hidden while it is iconified.
                backIconSearchVisibility = iconifiedByDefault ? View.GONE : View.VISIBLE;
            }
        }

        int menuButtonsVisibility = 0;
        int backIconVisibility = 0;
        if ((dirtyFlags & 0x510040L) != 0) {
            // Selection mode overrides search state. When it is true, the menu, more and back
            // controls are all GONE. Otherwise they take the values computed by the iconified
            // logic.
            menuButtonsVisibility = selectionMode ? View.GONE : headerVisibility;
            backIconVisibility = selectionMode ? View.GONE : backIconSearchVisibility;
        }

        // Applies the trial banner as one unit, so its texts, action visibilities and container
        // visibility always come from the same BannerState.
        if ((dirtyFlags & 0x500080L) != 0) {
            // setText(int) takes a string resource id.
            this.bannerAction.setText(trialPositiveButton);
            this.bannerAction.setVisibility(bannerActionVisibility);
            this.bannerContainer.setVisibility(trialBannerVisibility);
            this.bannerDismissAction.setText(trialNegativeButton);
            this.bannerDismissAction.setVisibility(dismissActionVisibility);
            this.bannerText.setText(trialContentText);
            // View.setContentDescription exists from API level 4, so the call is guarded by the
            // build SDK level.
            if (getBuildSdkInt() >= 4) {
                this.bannerText.setContentDescription(trialContentDescription);
            }
        }
        if ((dirtyFlags & 0x500008L) != 0) {
            this.bannerUpdate.setText(transcriptPositiveButton);
            // The bold part, the content resource and the string argument from the transcript
            // BannerState are passed together to the project's BindingAdapterKt helper to build
            // the header text.
            BindingAdapterKt.setBoldAndNormalText(this.transcriptBannerHeader, transcriptBoldText, transcriptContentText, transcriptStringArg);
            this.transcriptionBanner.setVisibility(transcriptionBannerVisibility);
        }
        if ((dirtyFlags & 0x502000L) != 0) {
            this.inboxVmSyncProgressBarLayout.setVisibility(syncProgressVisibility);
        }
        if ((dirtyFlags & 0x510040L) != 0) {
            this.messageSearchBackIcon.setVisibility(backIconVisibility);
            this.messagesMenuButton.setVisibility(menuButtonsVisibility);
            this.messagesMoreButton.setVisibility(menuButtonsVisibility);
        }
        // The max is applied before the progress in the same pass. SeekBar clamps progress to its
        // current max, so a new position above the old max would otherwise be cut short.
        if ((dirtyFlags & 0x600002L) != 0) {
            this.messagesAudioSeekbar.setMax(audioSeekbarMax);
        }
        if ((dirtyFlags & 0x620000L) != 0) {
            // Progress goes through the library's SeekBar adapter rather than a direct setter
            // call.
            SeekBarBindingAdapter.setProgress(this.messagesAudioSeekbar, audioSeekbarPosition);
        }
        if ((dirtyFlags & 0x600004L) != 0) {
            // The library TextView adapter accepts a null sender.
            TextViewBindingAdapter.setText(this.messagesAudioSender, audioSender);
        }
        if ((dirtyFlags & 0x500400L) != 0) {
            if (getBuildSdkInt() >= 4) {
                this.messagesAudioSpeakerButton.setContentDescription(speakerButtonDescription);
            }
            // The drawable and its description are updated under the same mask, so the icon and
            // its spoken label never disagree after a pass.
            this.messagesAudioSpeakerButton.setImageDrawable(speakerButtonDrawable);
        }
        if ((dirtyFlags & 0x680000L) != 0) {
            TextViewBindingAdapter.setText(this.messagesAudioTimestamp, audioTimestamp);
        }
        // The cancel button and the select-all container always share one visibility value.
        if ((dirtyFlags & 0x510000L) != 0) {
            this.messagesCancelButton.setVisibility(selectionControlsVisibility);
            this.messagesSelectAllContainer.setVisibility(selectionControlsVisibility);
        }
        if ((dirtyFlags & 0x540000L) != 0) {
            this.messagesEditDeleteButton.setVisibility(deleteButtonVisibility);
        }
        if ((dirtyFlags & 0x508000L) != 0) {
            this.messagesEditDownloadButton.setVisibility(downloadButtonVisibility);
        }
        if ((dirtyFlags & 0x500010L) != 0) {
            this.messagesEditKebabButton.setVisibility(kebabButtonVisibility);
        }
        if ((dirtyFlags & 0x500800L) != 0) {
            this.messagesEditLayout.setVisibility(editLayoutVisibility);
        }
        // The weight sum has its own bit, 0x20, separate from the visibility bit 0x800 that drives
        // the same layout above.
        if ((dirtyFlags & 0x500020L) != 0) {
            this.messagesEditLayout.setWeightSum(editLayoutWeightSum);
        }
        if ((dirtyFlags & 0x500100L) != 0) {
            this.messagesEditShareButton.setVisibility(shareButtonVisibility);
        }
        if ((dirtyFlags & 0x500040L) != 0) {
            this.messagesHeader.setVisibility(headerVisibility);
            // The SearchView's iconified default and the header visibility come from the same
            // Boolean, so the header shows exactly when the search view is collapsed by default.
            this.messagesSearchButton.setIconifiedByDefault(iconifiedByDefault);
        }
        if ((dirtyFlags & 0x501000L) != 0) {
            // The library adapter sets the formatted no-results text.
            TextViewBindingAdapter.setText(this.messagesNoSearchText, noSearchResultsText);
        }
        if ((dirtyFlags & 0x504000L) != 0) {
            this.messagesVoiceSearch.setVisibility(voiceSearchVisibility);
        }
        if ((dirtyFlags & 0x500001L) != 0) {
            // Only the included layout's root view is shown or hidden. Its inner views are left to
            // the child binding.
            this.voicemailFullBanner.getRoot().setVisibility(voicemailFullBannerVisibility);
        }
        // The child receives the inbox model only on a full refresh or when the model is replaced
        // (0x500000), not on each emission, because it keeps its own registrations.
        if ((dirtyFlags & 0x500000L) != 0) {

                this.voicemailFullBanner.setInboxViewModel(inboxViewModel);
        }
        // Runs the child's pending bindings within this pass, after its model and visibility have
        // been set above.
        executeBindingsOn(voicemailFullBanner);
    }
    /**
     * Bits 0 to 19 belong to local ids 0 to 19 (bit 1 << id). 0x100000 marks a new inbox model,
     * 0x200000 a new player model, and 0x400000 a full refresh. The all-ones initial value is set
     * after the superclass constructor returns, and the constructor's invalidateAll replaces it
     * with 0x400000 before any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
