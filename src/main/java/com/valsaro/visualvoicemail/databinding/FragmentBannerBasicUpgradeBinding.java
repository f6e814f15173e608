/*
 * Declares the typed view of the fragment_banner_basic_upgrade layout: final references to its
 * views, an AccountViewModel slot, and static factories that inflate or bind that layout. Each
 * shorter inflate or bind overload supplies DataBindingUtil.getDefaultComponent() and forwards to
 * an Object-component form. That form calls ViewDataBinding.inflateInternal or bind with the
 * layout id and casts the result. A concrete subclass implements setAccountViewModel and passes
 * the views in through the constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsaro.visualvoicemail.R;
import com.valsaro.visualvoicemail.viewmodel.AccountViewModel;

/**
 * Abstract because change tracking and executeBindings live in the subclass, which is the type the
 * casts below return.
 */
public abstract class FragmentBannerBasicUpgradeBinding extends ViewDataBinding {

  /**
   * Every view field is final and non-null, and is assigned once in the constructor from views
   * that the subclass located.
   */
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button goPremium;

  @NonNull
  public final ConstraintLayout premiumFeaturesContent;

  @NonNull
  public final TextView premiumFeaturesImage;

  /**
   * A TextView whose text the subclass binds to the view model's account upgrade title.
   */
  @NonNull
  public final TextView trialAdImage;

  @NonNull
  public final ConstraintLayout trialLayout;

  @NonNull
  public final TextView trialText1;

  @NonNull
  public final TextView trialText4;

  @NonNull
  public final TextView trialText6;

  @NonNull
  public final TextView trialText7;

  @NonNull
  public final TextView trialText8;

  @NonNull
  public final ImageView trialTitle;

  /**
   * Null until setAccountViewModel runs; only the subclass's setter writes it.
   */
  protected AccountViewModel mAccountViewModel;

  /**
   * _localFieldCount is the number of observable fields the binding watches. The subclass passes
   * 1, for the upgrade-title LiveData.
   */
  public FragmentBannerBasicUpgradeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button cancelButton, Button goPremium,
      ConstraintLayout premiumFeaturesContent, TextView premiumFeaturesImage,
      TextView trialAdImage, ConstraintLayout trialLayout, TextView trialText1,
      TextView trialText4, TextView trialText6, TextView trialText7, TextView trialText8,
      ImageView trialTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.goPremium = goPremium;
    this.premiumFeaturesContent = premiumFeaturesContent;
    this.premiumFeaturesImage = premiumFeaturesImage;
    this.trialAdImage = trialAdImage;
    this.trialLayout = trialLayout;
    this.trialText1 = trialText1;
    this.trialText4 = trialText4;
    this.trialText6 = trialText6;
    this.trialText7 = trialText7;
    this.trialText8 = trialText8;
    this.trialTitle = trialTitle;
  }

  /**
   * The subclass stores the model, marks it dirty and requests a rebind, so the views update later
   * rather than during this call.
   */
  public abstract void setAccountViewModel(@Nullable AccountViewModel accountViewModel);

  @Nullable
  public AccountViewModel getAccountViewModel() {
    return mAccountViewModel;
  }

  /**
   * Same as the four-argument form with the default binding component.
   */
  @NonNull
  public static FragmentBannerBasicUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBannerBasicUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so it forwards to the overload that uses a null root with attachToRoot false,
    // and the view is left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentBannerBasicUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because the library builds the binding class registered for this layout id.
    return (FragmentBannerBasicUpgradeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_banner_basic_upgrade, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentBannerBasicUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentBannerBasicUpgradeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_banner_basic_upgrade, null, false, component);
  }

  /**
   * view should be the root of a fragment_banner_basic_upgrade layout. It is bound with the
   * default component.
   */
  public static FragmentBannerBasicUpgradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentBannerBasicUpgradeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentBannerBasicUpgradeBinding)bind(component, view, R.layout.fragment_banner_basic_upgrade);
  }
}
