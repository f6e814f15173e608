/*
 * Declares the data-bound form of the standalone upgrade banner: public view fields plus an
 * AccountViewModel variable that a concrete subclass turns into view updates. Each inflate and
 * bind overload funnels into ViewDataBinding.inflateInternal or ViewDataBinding.bind with this
 * layout's id. The binding those return is then cast to this type. Callers set the view model
 * through setAccountViewModel and read it back with getAccountViewModel.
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

public abstract class FragmentBannerUpgradeStandaloneBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button goPremium;

  @NonNull
  public final ImageView introIcon;

  @NonNull
  public final TextView introMessage;

  @NonNull
  public final ConstraintLayout premiumFeaturesContent;

  @NonNull
  public final ConstraintLayout trialLayout;

  @NonNull
  public final TextView trialText1;

  @NonNull
  public final TextView trialText11;

  @NonNull
  public final TextView trialText9;

  @Bindable
  protected AccountViewModel mAccountViewModel;

  /**
   * _localFieldCount is handed to ViewDataBinding and sizes its table of observed fields; the
   * subclass passes 2.
   */
  public FragmentBannerUpgradeStandaloneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button cancelButton, Button goPremium, ImageView introIcon,
      TextView introMessage, ConstraintLayout premiumFeaturesContent,
      ConstraintLayout trialLayout, TextView trialText1, TextView trialText11,
      TextView trialText9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.goPremium = goPremium;
    this.introIcon = introIcon;
    this.introMessage = introMessage;
    this.premiumFeaturesContent = premiumFeaturesContent;
    this.trialLayout = trialLayout;
    this.trialText1 = trialText1;
    this.trialText11 = trialText11;
    this.trialText9 = trialText9;
  }

  /**
   * Implementations must store the model and schedule a rebind, so the views pick up its values.
   */
  public abstract void setAccountViewModel(@Nullable AccountViewModel accountViewModel);

  @Nullable
  public AccountViewModel getAccountViewModel() {
    return mAccountViewModel;
  }

  @NonNull
  public static FragmentBannerUpgradeStandaloneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default binding component, so the inflated layout is not attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBannerUpgradeStandaloneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Like the four-argument overload, but with the default binding component; attachToRoot true
    // adds the root to the given parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBannerUpgradeStandaloneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and no attach, using the given binding component.
    return (FragmentBannerUpgradeStandaloneBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_banner_upgrade_standalone, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static FragmentBannerUpgradeStandaloneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds because the returned binding is the one ViewDataBinding builds for this
    // layout id.
    return (FragmentBannerUpgradeStandaloneBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_banner_upgrade_standalone, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentBannerUpgradeStandaloneBinding bind(@NonNull View view) {
    // Binds with the default binding component. The view must be the root of this layout, or the cast
    // in the overload fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBannerUpgradeStandaloneBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an already inflated root of this layout with the given component and casts the result
    // to this type.
    return (FragmentBannerUpgradeStandaloneBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_banner_upgrade_standalone);
  }
}
