/*
 * Holds typed references to the views of the fragment_trial_expired_buy_prem_dialog layout, plus
 * the AccountViewModel that drives its bound text. Every static inflate and bind overload ends in
 * the base class's inflateInternal or bind with that layout id. The overloads with no component
 * argument first fetch the default component from DataBindingUtil. Concrete subclasses fill the
 * view fields through the constructor and implement setAccountViewModel, which stores the model
 * and schedules a rebind.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsaro.visualvoicemail.R;
import com.valsaro.visualvoicemail.viewmodel.AccountViewModel;

public abstract class FragmentTrialExpiredBuyPremDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat buttonLayout;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button goPremium;

  @NonNull
  public final ConstraintLayout premiumFeaturesContent;

  @NonNull
  public final TextView trialAdImage;

  @NonNull
  public final ConstraintLayout trialLayout;

  @NonNull
  public final TextView trialText1;

  @NonNull
  public final TextView trialText10;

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
  public final ImageView trialTitle;

  /**
   * Returned by getAccountViewModel. The subclasses assign it in setAccountViewModel before they
   * mark the binding dirty, so a read right after setting returns the new model even before the
   * views have been updated.
   */
  protected AccountViewModel mAccountViewModel;

  public FragmentTrialExpiredBuyPremDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat buttonLayout, Button cancelButton,
      Button goPremium, ConstraintLayout premiumFeaturesContent, TextView trialAdImage,
      ConstraintLayout trialLayout, TextView trialText1, TextView trialText10,
      TextView trialText11, TextView trialText4, TextView trialText6, TextView trialText7,
      TextView trialText8, ImageView trialTitle) {
    // _localFieldCount is how many observable slots the base class tracks. Both subclasses in this
    // document pass 2, one slot per LiveData they observe.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLayout = buttonLayout;
    this.cancelButton = cancelButton;
    this.goPremium = goPremium;
    this.premiumFeaturesContent = premiumFeaturesContent;
    this.trialAdImage = trialAdImage;
    this.trialLayout = trialLayout;
    this.trialText1 = trialText1;
    this.trialText10 = trialText10;
    this.trialText11 = trialText11;
    this.trialText4 = trialText4;
    this.trialText6 = trialText6;
    this.trialText7 = trialText7;
    this.trialText8 = trialText8;
    this.trialTitle = trialTitle;
  }

  /**
   * The implementations store the model, set a dirty bit and request a rebind. Null is accepted;
   * the next binding pass then unregisters both LiveData observers.
   */
  public abstract void setAccountViewModel(@Nullable AccountViewModel accountViewModel);

  @Nullable
  public AccountViewModel getAccountViewModel() {
    return mAccountViewModel;
  }

  @NonNull
  public static FragmentTrialExpiredBuyPremDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so any layout params on the layout's root element are not applied
    // until the view is attached somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTrialExpiredBuyPremDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, then casts the ViewDataBinding that
    // inflateInternal returns to this type.
    return (FragmentTrialExpiredBuyPremDialogBinding)inflateInternal(inflater, R.layout.fragment_trial_expired_buy_prem_dialog, null, false, component);
  }

  @NonNull
  public static FragmentTrialExpiredBuyPremDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root, but the returned binding still
    // wraps the inflated layout, not root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTrialExpiredBuyPremDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentTrialExpiredBuyPremDialogBinding)inflateInternal(inflater, R.layout.fragment_trial_expired_buy_prem_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTrialExpiredBuyPremDialogBinding bind(@NonNull View view) {
    // Wraps a view tree that already exists instead of inflating a new one, so view should be the
    // root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTrialExpiredBuyPremDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentTrialExpiredBuyPremDialogBinding)bind(component, view, R.layout.fragment_trial_expired_buy_prem_dialog);
  }
}
