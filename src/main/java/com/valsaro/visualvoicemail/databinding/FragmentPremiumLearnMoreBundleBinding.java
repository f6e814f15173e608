/*
 * Declares the typed view fields and the AccountViewModel variable for the premium learn-more
 * bundle layout, on top of ViewDataBinding. Every static inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and both bind overloads end in
 * ViewDataBinding.bind. For a layout id, the data binding library picks the concrete subclass that
 * supplies setAccountViewModel and the binding logic. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsaro.visualvoicemail.R;
import com.valsaro.visualvoicemail.viewmodel.AccountViewModel;

public abstract class FragmentPremiumLearnMoreBundleBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageView introIcon;

  @NonNull
  public final TextView introMessage;

  @NonNull
  public final ConstraintLayout learnMoreLayout;

  @NonNull
  public final ConstraintLayout premiumFeaturesContent;

  @NonNull
  public final TextView trialText1;

  @NonNull
  public final TextView trialText11;

  @NonNull
  public final TextView trialText4;

  @NonNull
  public final TextView trialText6;

  @NonNull
  public final TextView trialText7;

  @NonNull
  public final TextView trialText8;

  @NonNull
  public final TextView trialText9;

  @Bindable
  protected AccountViewModel mAccountViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve; the views arrive
   * already found and cast.
   */
  public FragmentPremiumLearnMoreBundleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button cancelButton, ImageView introIcon, TextView introMessage,
      ConstraintLayout learnMoreLayout, ConstraintLayout premiumFeaturesContent,
      TextView trialText1, TextView trialText11, TextView trialText4, TextView trialText6,
      TextView trialText7, TextView trialText8, TextView trialText9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.introIcon = introIcon;
    this.introMessage = introMessage;
    this.learnMoreLayout = learnMoreLayout;
    this.premiumFeaturesContent = premiumFeaturesContent;
    this.trialText1 = trialText1;
    this.trialText11 = trialText11;
    this.trialText4 = trialText4;
    this.trialText6 = trialText6;
    this.trialText7 = trialText7;
    this.trialText8 = trialText8;
    this.trialText9 = trialText9;
  }

  /**
   * The implementing subclass stores the model, marks it dirty, notifies listeners and requests a
   * rebind.
   */
  public abstract void setAccountViewModel(@Nullable AccountViewModel accountViewModel);

  @Nullable
  public AccountViewModel getAccountViewModel() {
    return mAccountViewModel;
  }

  @NonNull
  public static FragmentPremiumLearnMoreBundleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPremiumLearnMoreBundleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attachment.
    return inflate(inflater, null, false, component);
  }

  @NonNull
  public static FragmentPremiumLearnMoreBundleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fills in the default component so callers need not supply one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPremiumLearnMoreBundleBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPremiumLearnMoreBundleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The cast relies on the layout id resolving to a subclass of this class.
    return (FragmentPremiumLearnMoreBundleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_premium_learn_more_bundle, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPremiumLearnMoreBundleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Argument order differs from the public overloads: ViewDataBinding.bind takes the component
    // first and the layout id last.
    return (FragmentPremiumLearnMoreBundleBinding)bind(component, view, R.layout.fragment_premium_learn_more_bundle);
  }
}
