/*
 * Holds references to the views of fragment_language_settings: two containers, a toolbar, an error
 * text, a scroll view, and the bindings of two included button layouts. The static inflate and
 * bind factories hand the layout id to ViewDataBinding, which returns a concrete subclass; unlike
 * the inbox binding, this one declares no view-model variables.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsaro.visualvoicemail.R;
import com.valsaro.visualvoicemail.view.ui.custom.AppBarToolbar;

/**
 * Every field is final and set once by the constructor.
 */
public abstract class FragmentLanguageSettingsBinding extends ViewDataBinding {
  /**
   * A child binding for an included layout rather than a view; the included views are reached
   * through it.
   */
  @NonNull
  public final ButtonAppLanguageSettingsBinding appLanguageSettings;

  @NonNull
  public final AppBarToolbar languageSettingHeaderLayout;

  @NonNull
  public final ConstraintLayout languageSettingsInnerLayout;

  @NonNull
  public final ConstraintLayout languageSettingsLayout;

  @NonNull
  public final TextView messagesInternetError;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Like appLanguageSettings, the binding of an included layout.
   */
  @NonNull
  public final ButtonTranscriptionLanguagesSettingsBinding transcriptionLanguageSettings;

  /**
   * Stores each argument unchanged; the subclass decides what to pass, including null for an
   * included layout it did not find.
   */
  public FragmentLanguageSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ButtonAppLanguageSettingsBinding appLanguageSettings,
      AppBarToolbar languageSettingHeaderLayout, ConstraintLayout languageSettingsInnerLayout,
      ConstraintLayout languageSettingsLayout, TextView messagesInternetError,
      NestedScrollView scrollView,
      ButtonTranscriptionLanguagesSettingsBinding transcriptionLanguageSettings) {
    // Runs before the fields are assigned so the base class has its root and observer table ready.
    super(_bindingComponent, _root, _localFieldCount);
    this.appLanguageSettings = appLanguageSettings;
    this.languageSettingHeaderLayout = languageSettingHeaderLayout;
    this.languageSettingsInnerLayout = languageSettingsInnerLayout;
    this.languageSettingsLayout = languageSettingsLayout;
    this.messagesInternetError = messagesInternetError;
    this.scrollView = scrollView;
    this.transcriptionLanguageSettings = transcriptionLanguageSettings;
  }

  /**
   * No parent container, so the root gets no LayoutParams from one.
   */
  @NonNull
  public static FragmentLanguageSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLanguageSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLanguageSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The overload that actually inflates R.layout.fragment_language_settings.
    return ViewDataBinding.<FragmentLanguageSettingsBinding>inflateInternal(inflater, R.layout.fragment_language_settings, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentLanguageSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLanguageSettingsBinding>inflateInternal(inflater, R.layout.fragment_language_settings, null, false, component);
  }

  @NonNull
  public static FragmentLanguageSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLanguageSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Cast because the base bind returns the general binding type.
    return (FragmentLanguageSettingsBinding)bind(component, view, R.layout.fragment_language_settings);
  }
}
