/*
 * Holds typed references to the views of the fragment_inbox_main layout, plus two bindable
 * view-model slots: an inbox model and a media-player model. Instances come from the static
 * inflate and bind factories, which pass R.layout.fragment_inbox_main to ViewDataBinding and get
 * back a concrete subclass. That subclass supplies every view to the constructor and implements
 * the two abstract setters. Any reaction to setting a model therefore lives in the subclass, while
 * this class only stores view references and exposes the current models through getters.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.navigation.NavigationView;
import com.sdsmdg.harjot.vectormaster.VectorMasterView;
import com.valsaro.visualvoicemail.R;
import com.valsaro.visualvoicemail.view.ui.custom.AppBarToolbar;
import com.valsaro.visualvoicemail.view.ui.custom.SavableMotionLayout;
import com.valsaro.visualvoicemail.viewmodel.InboxViewModel;
import com.valsaro.visualvoicemail.viewmodel.MediaPlayerViewModel;

/**
 * Abstract, so every instance is some subclass; each view field is final and assigned once in the
 * constructor, so a reference read from it stays the same for the life of the binding.
 */
public abstract class FragmentInboxMainBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View members such as click listeners and visibility are
   * reachable without a cast.
   */
  @NonNull
  public final View audioLayoutDismissButton;

  @NonNull
  public final Button bannerAction;

  @NonNull
  public final CardView bannerCard;

  @NonNull
  public final ConstraintLayout bannerContainer;

  @NonNull
  public final Button bannerDismiss;

  @NonNull
  public final Button bannerDismissAction;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final ImageView bannerLogo;

  @NonNull
  public final TextView bannerText;

  @NonNull
  public final Button bannerUpdate;

  @NonNull
  public final TextView emptyTextMessage;

  @NonNull
  public final ImageView emptyVMIcon;

  @NonNull
  public final FlexboxLayout flexLayout1;

  @NonNull
  public final FlexboxLayout flexLayout2;

  @NonNull
  public final ConstraintLayout inboxBanner;

  @NonNull
  public final FrameLayout inboxVmSyncProgressBarLayout;

  @NonNull
  public final AppCompatImageView messageSearchBackIcon;

  @NonNull
  public final ImageView messagesAudioButton;

  @NonNull
  public final ConstraintLayout messagesAudioLayout;

  @NonNull
  public final SeekBar messagesAudioSeekbar;

  @NonNull
  public final TextView messagesAudioSender;

  @NonNull
  public final ImageView messagesAudioSpeakerButton;

  @NonNull
  public final TextView messagesAudioTimestamp;

  /**
   * A ConstraintLayout Barrier draws nothing; its position follows the farthest edge of the views
   * it references, and siblings constrain to it.
   */
  @NonNull
  public final Barrier messagesBarrier;

  @NonNull
  public final Barrier messagesBottomBarrier;

  @NonNull
  public final ImageView messagesCancelButton;

  @NonNull
  public final ConstraintLayout messagesEditDeleteButton;

  @NonNull
  public final ImageView messagesEditDeleteImage;

  @NonNull
  public final TextView messagesEditDeleteText;

  @NonNull
  public final ConstraintLayout messagesEditDownloadButton;

  @NonNull
  public final ImageView messagesEditDownloadImage;

  @NonNull
  public final TextView messagesEditDownloadText;

  @NonNull
  public final ConstraintLayout messagesEditKebabButton;

  @NonNull
  public final ImageView messagesEditKebabImage;

  @NonNull
  public final TextView messagesEditKebabText;

  @NonNull
  public final LinearLayout messagesEditLayout;

  @NonNull
  public final ConstraintLayout messagesEditShareButton;

  @NonNull
  public final ImageView messagesEditShareImage;

  @NonNull
  public final TextView messagesEditShareText;

  @NonNull
  public final TextView messagesHeader;

  @NonNull
  public final TextView messagesInternetError;

  @NonNull
  public final ConstraintLayout messagesLayout;

  @NonNull
  public final DrawerLayout messagesMainDrawerLayout;

  @NonNull
  public final NavigationView messagesMainLeftMenu;

  @NonNull
  public final NavigationView messagesMainRightMenu;

  @NonNull
  public final AppCompatImageView messagesMenuButton;

  @NonNull
  public final AppCompatImageView messagesMoreButton;

  @NonNull
  public final TextView messagesNoSearchText;

  @NonNull
  public final RecyclerView messagesRecyclerView;

  @NonNull
  public final SwipeRefreshLayout messagesRefreshLayout;

  @NonNull
  public final SearchView messagesSearchButton;

  @NonNull
  public final CheckBox messagesSelectAllButton;

  @NonNull
  public final ConstraintLayout messagesSelectAllContainer;

  @NonNull
  public final TextView messagesSelectAllText;

  /**
   * Custom toolbar type from this app's view package; its behavior is defined there, not here.
   */
  @NonNull
  public final AppBarToolbar messagesToolbar;

  @NonNull
  public final Barrier messagesToolbarBarrierLeft;

  @NonNull
  public final Barrier messagesToolbarBarrierRight;

  @NonNull
  public final ImageView messagesVoiceSearch;

  @NonNull
  public final SavableMotionLayout motionLayout;

  @NonNull
  public final ProgressBar payloadProgressbar;

  @NonNull
  public final Button storageBannerDismiss;

  @NonNull
  public final TextView storageBannerHeader;

  @NonNull
  public final ImageView storageBannerIcon;

  @NonNull
  public final Button storageBannerUpdate;

  @NonNull
  public final FrameLayout storageFullBanner;

  /**
   * The field name is spelled trancriptBannerIcon, unlike transcriptBannerHeader below, and
   * callers must use this exact spelling.
   */
  @NonNull
  public final ImageView trancriptBannerIcon;

  @NonNull
  public final TextView transcriptBannerHeader;

  @NonNull
  public final ConstraintLayout transcriptionBanner;

  @NonNull
  public final VectorMasterView vectorMaster;

  /**
   * Not a view but the binding object of an included layout; its own views are reached through its
   * fields, and its root view through getRoot().
   */
  @NonNull
  public final LayoutVoicemailFullBinding voicemailFullBanner;

  @NonNull
  public final ViewFlipper vvmListFlipView;

  @Bindable
  protected InboxViewModel mInboxViewModel;

  /**
   * Same pattern as mInboxViewModel: null until assigned, read back through
   * getMediaPlayerViewModel.
   */
  @Bindable
  protected MediaPlayerViewModel mMediaPlayerViewModel;

  public FragmentInboxMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View audioLayoutDismissButton, Button bannerAction, CardView bannerCard,
      ConstraintLayout bannerContainer, Button bannerDismiss, Button bannerDismissAction,
      LinearLayout bannerLayout, ImageView bannerLogo, TextView bannerText, Button bannerUpdate,
      TextView emptyTextMessage, ImageView emptyVMIcon, FlexboxLayout flexLayout1,
      FlexboxLayout flexLayout2, ConstraintLayout inboxBanner,
      FrameLayout inboxVmSyncProgressBarLayout, AppCompatImageView messageSearchBackIcon,
      ImageView messagesAudioButton, ConstraintLayout messagesAudioLayout, SeekBar messagesAudioSeekbar,
      TextView messagesAudioSender, ImageView messagesAudioSpeakerButton,
      TextView messagesAudioTimestamp, Barrier messagesBarrier, Barrier messagesBottomBarrier,
      ImageView messagesCancelButton, ConstraintLayout messagesEditDeleteButton,
      ImageView messagesEditDeleteImage, TextView messagesEditDeleteText,
      ConstraintLayout messagesEditDownloadButton, ImageView messagesEditDownloadImage,
      TextView messagesEditDownloadText, ConstraintLayout messagesEditKebabButton,
      ImageView messagesEditKebabImage, TextView messagesEditKebabText,
      LinearLayout messagesEditLayout, ConstraintLayout messagesEditShareButton,
      ImageView messagesEditShareImage, TextView messagesEditShareText, TextView messagesHeader,
      TextView messagesInternetError, ConstraintLayout messagesLayout,
      DrawerLayout messagesMainDrawerLayout, NavigationView messagesMainLeftMenu,
      NavigationView messagesMainRightMenu, AppCompatImageView messagesMenuButton,
      AppCompatImageView messagesMoreButton, TextView messagesNoSearchText,
      RecyclerView messagesRecyclerView, SwipeRefreshLayout messagesRefreshLayout,
      SearchView messagesSearchButton, CheckBox messagesSelectAllButton,
      ConstraintLayout messagesSelectAllContainer, TextView messagesSelectAllText,
      AppBarToolbar messagesToolbar, Barrier messagesToolbarBarrierLeft,
      Barrier messagesToolbarBarrierRight, ImageView messagesVoiceSearch,
      SavableMotionLayout motionLayout, ProgressBar payloadProgressbar, Button storageBannerDismiss,
      TextView storageBannerHeader, ImageView storageBannerIcon, Button storageBannerUpdate,
      FrameLayout storageFullBanner, ImageView trancriptBannerIcon,
      TextView transcriptBannerHeader, ConstraintLayout transcriptionBanner,
      VectorMasterView vectorMaster, LayoutVoicemailFullBinding voicemailFullBanner,
      ViewFlipper vvmListFlipView) {
    // Must run first: the base class records the root view and sizes its table of field observers
    // from _localFieldCount before any field here is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.audioLayoutDismissButton = audioLayoutDismissButton;
    this.bannerAction = bannerAction;
    this.bannerCard = bannerCard;
    this.bannerContainer = bannerContainer;
    this.bannerDismiss = bannerDismiss;
    this.bannerDismissAction = bannerDismissAction;
    this.bannerLayout = bannerLayout;
    this.bannerLogo = bannerLogo;
    this.bannerText = bannerText;
    this.bannerUpdate = bannerUpdate;
    this.emptyTextMessage = emptyTextMessage;
    this.emptyVMIcon = emptyVMIcon;
    this.flexLayout1 = flexLayout1;
    this.flexLayout2 = flexLayout2;
    this.inboxBanner = inboxBanner;
    this.inboxVmSyncProgressBarLayout = inboxVmSyncProgressBarLayout;
    this.messageSearchBackIcon = messageSearchBackIcon;
    this.messagesAudioButton = messagesAudioButton;
    this.messagesAudioLayout = messagesAudioLayout;
    this.messagesAudioSeekbar = messagesAudioSeekbar;
    this.messagesAudioSender = messagesAudioSender;
    this.messagesAudioSpeakerButton = messagesAudioSpeakerButton;
    this.messagesAudioTimestamp = messagesAudioTimestamp;
    this.messagesBarrier = messagesBarrier;
    this.messagesBottomBarrier = messagesBottomBarrier;
    this.messagesCancelButton = messagesCancelButton;
    this.messagesEditDeleteButton = messagesEditDeleteButton;
    this.messagesEditDeleteImage = messagesEditDeleteImage;
    this.messagesEditDeleteText = messagesEditDeleteText;
    this.messagesEditDownloadButton = messagesEditDownloadButton;
    this.messagesEditDownloadImage = messagesEditDownloadImage;
    this.messagesEditDownloadText = messagesEditDownloadText;
    this.messagesEditKebabButton = messagesEditKebabButton;
    this.messagesEditKebabImage = messagesEditKebabImage;
    this.messagesEditKebabText = messagesEditKebabText;
    this.messagesEditLayout = messagesEditLayout;
    this.messagesEditShareButton = messagesEditShareButton;
    this.messagesEditShareImage = messagesEditShareImage;
    this.messagesEditShareText = messagesEditShareText;
    this.messagesHeader = messagesHeader;
    this.messagesInternetError = messagesInternetError;
    this.messagesLayout = messagesLayout;
    this.messagesMainDrawerLayout = messagesMainDrawerLayout;
    this.messagesMainLeftMenu = messagesMainLeftMenu;
    this.messagesMainRightMenu = messagesMainRightMenu;
    this.messagesMenuButton = messagesMenuButton;
    this.messagesMoreButton = messagesMoreButton;
    this.messagesNoSearchText = messagesNoSearchText;
    this.messagesRecyclerView = messagesRecyclerView;
    this.messagesRefreshLayout = messagesRefreshLayout;
    this.messagesSearchButton = messagesSearchButton;
    this.messagesSelectAllButton = messagesSelectAllButton;
    this.messagesSelectAllContainer = messagesSelectAllContainer;
    this.messagesSelectAllText = messagesSelectAllText;
    this.messagesToolbar = messagesToolbar;
    this.messagesToolbarBarrierLeft = messagesToolbarBarrierLeft;
    this.messagesToolbarBarrierRight = messagesToolbarBarrierRight;
    this.messagesVoiceSearch = messagesVoiceSearch;
    this.motionLayout = motionLayout;
    this.payloadProgressbar = payloadProgressbar;
    this.storageBannerDismiss = storageBannerDismiss;
    this.storageBannerHeader = storageBannerHeader;
    this.storageBannerIcon = storageBannerIcon;
    this.storageBannerUpdate = storageBannerUpdate;
    this.storageFullBanner = storageFullBanner;
    this.trancriptBannerIcon = trancriptBannerIcon;
    this.transcriptBannerHeader = transcriptBannerHeader;
    this.transcriptionBanner = transcriptionBanner;
    this.vectorMaster = vectorMaster;
    this.voicemailFullBanner = voicemailFullBanner;
    this.vvmListFlipView = vvmListFlipView;
  }

  /**
   * No body here, so what happens when a model is set, including null, is decided by the subclass.
   */
  public abstract void setInboxViewModel(@Nullable InboxViewModel inboxViewModel);

  /**
   * Returns whatever model was last stored, or null if none has been.
   */
  @Nullable
  public InboxViewModel getInboxViewModel() {
    return mInboxViewModel;
  }

  /**
   * Abstract like setInboxViewModel; a null argument is allowed by the annotation.
   */
  public abstract void setMediaPlayerViewModel(@Nullable MediaPlayerViewModel mediaPlayerViewModel);

  @Nullable
  public MediaPlayerViewModel getMediaPlayerViewModel() {
    return mMediaPlayerViewModel;
  }

  /**
   * Passes no parent, so the inflated root gets no LayoutParams from a container; it routes
   * through the component overload with null root and attachToRoot false.
   */
  @NonNull
  public static FragmentInboxMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The root supplies LayoutParams for the inflated view; when attachToRoot is true the view is
   * also added to root, as with LayoutInflater.inflate.
   */
  @NonNull
  public static FragmentInboxMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates fragment_inbox_main through ViewDataBinding.inflateInternal and returns the binding
   * for its root; the other inflate overloads end up here or in the two-argument version below.
   */
  @NonNull
  @Deprecated
  public static FragmentInboxMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentInboxMainBinding>inflateInternal(inflater, R.layout.fragment_inbox_main, root, attachToRoot, component);
  }

  /**
   * Same inflation as above with a null parent and attachToRoot false, so the caller decides where
   * the view goes.
   */
  @NonNull
  @Deprecated
  public static FragmentInboxMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentInboxMainBinding>inflateInternal(inflater, R.layout.fragment_inbox_main, null, false, component);
  }

  /**
   * For a view that is already inflated from fragment_inbox_main; uses the default component,
   * which may be null if none was registered.
   */
  @NonNull
  public static FragmentInboxMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind returns the general binding type, so the result is cast to this class.
   */
  @Deprecated
  public static FragmentInboxMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentInboxMainBinding)bind(component, view, R.layout.fragment_inbox_main);
  }
}
