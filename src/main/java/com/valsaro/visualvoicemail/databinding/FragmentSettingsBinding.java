/*
 * Declares typed view fields and a SettingsViewModel slot for the fragment_settings layout,
 * including three nested bindings for its included layouts. Static inflate and bind methods create
 * instances through ViewDataBinding and cast the result to this type. Subclasses supply
 * setSettingsViewModel, which stores the view model that getSettingsViewModel returns.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsaro.visualvoicemail.R;
import com.valsaro.visualvoicemail.view.ui.custom.AppBarToolbar;
import com.valsaro.visualvoicemail.viewmodel.SettingsViewModel;

/**
 * Abstract, because storing the view model and binding expressions to views is left to the
 * subclass.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {

  @NonNull
  public final AppBarToolbar appSettingHeaderLayout;

  @NonNull
  public final ConstraintLayout appSettingsInnerLayout;

  @NonNull
  public final ConstraintLayout appSettingsLayout;

  @NonNull
  public final TextView messagesInternetError;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Included layouts are exposed as their own binding objects, so their views are reached through
   * these fields, not directly.
   */
  @NonNull
  public final ButtonAppSettingsGreetingspinBinding settingsGreetingspin;

  @NonNull
  public final ButtonSettingsLanguageBinding settingsLanguage;

  @NonNull
  public final ButtonAppSettingsVoicemailTranscriptionsBinding settingsVoicemailTranscriptions;

  /**
   * Written only by the subclass's setSettingsViewModel and read through getSettingsViewModel; it
   * stays null until that setter is called.
   */
  @Bindable
  protected SettingsViewModel mSettingsViewModel;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observed fields the subclass
   * tracks.
   */
  public FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarToolbar appSettingHeaderLayout, ConstraintLayout appSettingsInnerLayout,
      ConstraintLayout appSettingsLayout, TextView messagesInternetError,
      NestedScrollView scrollView, ButtonAppSettingsGreetingspinBinding settingsGreetingspin,
      ButtonSettingsLanguageBinding settingsLanguage,
      ButtonAppSettingsVoicemailTranscriptionsBinding settingsVoicemailTranscriptions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appSettingHeaderLayout = appSettingHeaderLayout;
    this.appSettingsInnerLayout = appSettingsInnerLayout;
    this.appSettingsLayout = appSettingsLayout;
    this.messagesInternetError = messagesInternetError;
    this.scrollView = scrollView;
    this.settingsGreetingspin = settingsGreetingspin;
    this.settingsLanguage = settingsLanguage;
    this.settingsVoicemailTranscriptions = settingsVoicemailTranscriptions;
  }

  public abstract void setSettingsViewModel(@Nullable SettingsViewModel settingsViewModel);

  @Nullable
  public SettingsViewModel getSettingsViewModel() {
    return mSettingsViewModel;
  }

  /**
   * Delegates to the four-argument form with the default binding component.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // reading the mapper initialises its holder class
    // The default binding component is passed on.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_settings and returns its binding, which is cast to this
    // type.
    return ((FragmentSettingsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component));
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // reading the mapper initialises its holder class
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is neither attached nor given container layout params.
    return ((FragmentSettingsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings, null, false, component));
  }

  public static FragmentSettingsBinding bind(@NonNull View view) {
    // reading the mapper initialises its holder class
    // For a view already inflated from fragment_settings, bound with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object cmp) {
    // Binds an existing view that must have been inflated from fragment_settings; the result is
    // cast to this type.
    return (FragmentSettingsBinding)ViewDataBinding.bind(cmp, view, R.layout.fragment_settings);
  }
}
