/*
 * Binds the fragment_inbox_detail_pager layout for data binding: it holds typed references to 14
 * views plus two bindable view models, one for media playback and one for the inbox. The class is
 * abstract and its view-model setters are abstract, so a concrete subclass stores the models and
 * pushes their values into the views. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's id, and every bind overload ends in
 * ViewDataBinding.bind with the same id. The non-deprecated overloads differ from the deprecated
 * ones only in passing DataBindingUtil.getDefaultComponent() as the binding component.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.sdsmdg.harjot.vectormaster.VectorMasterView;
import com.valsaro.visualvoicemail.R;
import com.valsaro.visualvoicemail.view.ui.custom.AppBarToolbar;
import com.valsaro.visualvoicemail.viewmodel.InboxViewModel;
import com.valsaro.visualvoicemail.viewmodel.MediaPlayerViewModel;

/**
 * Extends ViewDataBinding, so layout inflation, view lookup and binding updates run through that
 * base class, not through per-id lookups as in a plain view binding.
 */
public abstract class FragmentInboxDetailPagerBinding extends ViewDataBinding {
  @NonNull
  public final AppBarToolbar appToolbar;

  @NonNull
  public final ImageView inboxDetailAudioButton;

  @NonNull
  public final ConstraintLayout inboxDetailAudioLayout;

  @NonNull
  public final SeekBar inboxDetailAudioSeekbar;

  @NonNull
  public final ImageView inboxDetailAudioSpeakerButton;

  @NonNull
  public final TextView inboxDetailAudioTimestamp;

  @NonNull
  public final DrawerLayout inboxDetailDrawerLayout;

  @NonNull
  public final ViewPager2 inboxDetailPager;

  @NonNull
  public final ConstraintLayout inboxDetailPagerLayout;

  @NonNull
  public final NavigationView inboxDetailSwipeMenu;

  @NonNull
  public final TextView messagesAudioSender;

  @NonNull
  public final TextView messagesInternetError;

  @NonNull
  public final ProgressBar payloadProgressbar;

  @NonNull
  public final VectorMasterView vectorMasterDetail;

  @Bindable
  protected MediaPlayerViewModel mMediaPlayerViewModel;

  /**
   * Follows the same rule as the media player model: it stays null until setInboxViewModel is
   * called.
   */
  @Bindable
  protected InboxViewModel mInboxViewModel;

  /**
   * Public so that the subclass and the data binding machinery can build instances. The component,
   * root and local field count go straight to ViewDataBinding, and the view arguments are stored
   * as given.
   */
  public FragmentInboxDetailPagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarToolbar appToolbar, ImageView inboxDetailAudioButton,
      ConstraintLayout inboxDetailAudioLayout, SeekBar inboxDetailAudioSeekbar,
      ImageView inboxDetailAudioSpeakerButton, TextView inboxDetailAudioTimestamp,
      DrawerLayout inboxDetailDrawerLayout, ViewPager2 inboxDetailPager,
      ConstraintLayout inboxDetailPagerLayout, NavigationView inboxDetailSwipeMenu,
      TextView messagesAudioSender, TextView messagesInternetError, ProgressBar payloadProgressbar,
      VectorMasterView vectorMasterDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appToolbar = appToolbar;
    this.inboxDetailAudioButton = inboxDetailAudioButton;
    this.inboxDetailAudioLayout = inboxDetailAudioLayout;
    this.inboxDetailAudioSeekbar = inboxDetailAudioSeekbar;
    this.inboxDetailAudioSpeakerButton = inboxDetailAudioSpeakerButton;
    this.inboxDetailAudioTimestamp = inboxDetailAudioTimestamp;
    this.inboxDetailDrawerLayout = inboxDetailDrawerLayout;
    this.inboxDetailPager = inboxDetailPager;
    this.inboxDetailPagerLayout = inboxDetailPagerLayout;
    this.inboxDetailSwipeMenu = inboxDetailSwipeMenu;
    this.messagesAudioSender = messagesAudioSender;
    this.messagesInternetError = messagesInternetError;
    this.payloadProgressbar = payloadProgressbar;
    this.vectorMasterDetail = vectorMasterDetail;
  }

  /**
   * The implementing subclass is expected to store the model in mMediaPlayerViewModel, which the
   * getter below returns.
   */
  public abstract void setMediaPlayerViewModel(@Nullable MediaPlayerViewModel mediaPlayerViewModel);

  @Nullable
  public MediaPlayerViewModel getMediaPlayerViewModel() {
    // Returns null if no model has been set yet, so callers must handle that case.
    return mMediaPlayerViewModel;
  }

  public abstract void setInboxViewModel(@Nullable InboxViewModel inboxViewModel);

  @Nullable
  public InboxViewModel getInboxViewModel() {
    // Like the media player getter, this returns null until a model has been set.
    return mInboxViewModel;
  }

  /**
   * With two arguments, only the (LayoutInflater, Object) overload matches. The call therefore
   * goes through the deprecated component path with the default component.
   */
  @NonNull
  public static FragmentInboxDetailPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentInboxDetailPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Hands off to the deprecated four-argument overload with the default component, so both entry
    // points share one inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the default binding component.
   */
  @NonNull
  @Deprecated
  public static FragmentInboxDetailPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Supplies this layout's id to the shared ViewDataBinding inflation routine, which builds the
    // view tree and returns it as this binding type.
    return ViewDataBinding.<FragmentInboxDetailPagerBinding>inflateInternal(inflater, R.layout.fragment_inbox_detail_pager, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentInboxDetailPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return ViewDataBinding.<FragmentInboxDetailPagerBinding>inflateInternal(inflater, R.layout.fragment_inbox_detail_pager, null, false, component);
  }

  @NonNull
  public static FragmentInboxDetailPagerBinding bind(@NonNull View view) {
    // Used for a view tree that has already been inflated from this layout; it passes the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInboxDetailPagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Calls ViewDataBinding's static bind with this layout's id and casts the result to this
    // binding type.
    return (FragmentInboxDetailPagerBinding)bind(component, view, R.layout.fragment_inbox_detail_pager);
  }
}
