/*
 * Declares typed view fields for the fragment_about layout as a data binding and routes every
 * inflate and bind call into ViewDataBinding, which supplies the concrete subclass for the layout
 * id. The two-argument and three-argument inflate overloads, and the one-argument bind, fill in
 * DataBindingUtil's default component. They then forward to the deprecated overloads that take a
 * component explicitly. The constructor serves subclasses: it passes the component, root and local
 * field count upward and stores the views it is given.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
 * Abstract, so instances come only from a subclass such as FragmentAboutBindingImpl, which fills
 * these fields from its mapped view array.
 */
public abstract class FragmentAboutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout aboutContentLayout;

  @NonNull
  public final TextView aboutDescription;

  @NonNull
  public final Button aboutDontSellMyInformation;

  @NonNull
  public final Button aboutPrivacyCenter;

  @NonNull
  public final Button aboutPrivacyPolicy;

  @NonNull
  public final TextView aboutTitle;

  @NonNull
  public final TextView aboutVersion;

  @NonNull
  public final ImageView imageTMobileLogo;

  @NonNull
  public final ImageView imageVVMStoreLogo;

  @NonNull
  public final TextView messagesInternetError;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppBarToolbar topAppBar;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * FragmentAboutBindingImpl passes 0.
   */
  public FragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout aboutContentLayout, TextView aboutDescription,
      Button aboutDontSellMyInformation, Button aboutPrivacyCenter, Button aboutPrivacyPolicy,
      TextView aboutTitle, TextView aboutVersion, ImageView imageTMobileLogo,
      ImageView imageVVMStoreLogo, TextView messagesInternetError, NestedScrollView scrollView,
      AppBarToolbar topAppBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutContentLayout = aboutContentLayout;
    this.aboutDescription = aboutDescription;
    this.aboutDontSellMyInformation = aboutDontSellMyInformation;
    this.aboutPrivacyCenter = aboutPrivacyCenter;
    this.aboutPrivacyPolicy = aboutPrivacyPolicy;
    this.aboutTitle = aboutTitle;
    this.aboutVersion = aboutVersion;
    this.imageTMobileLogo = imageTMobileLogo;
    this.imageVVMStoreLogo = imageVVMStoreLogo;
    this.messagesInternetError = messagesInternetError;
    this.scrollView = scrollView;
    this.topAppBar = topAppBar;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // This path ends at inflateInternal with a null parent and no attachment, by way of the
    // deprecated component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Unlike a plain view binding, attachment is handled by inflateInternal itself rather than by
    // a later addView here.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_about, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent is fixed to null and attachment to false, so the returned root is detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_about, null, false, component);
  }

  public static FragmentAboutBinding bind(@NonNull View view) {
    // This overload uses the default component; pass a component explicitly only through the
    // deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding produced for fragment_about is a FragmentAboutBinding subclass.
    return (FragmentAboutBinding)bind(component, view, R.layout.fragment_about);
  }
}
