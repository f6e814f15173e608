/*
 * Declares the typed view of the fragment_confirm_buy_premium_dialog layout, holding final
 * references to its five views and a nullable AccountViewModel. The static inflate and bind
 * overloads pass the layout id to ViewDataBinding.inflateInternal or bind, and the shorter forms
 * fill in DataBindingUtil.getDefaultComponent(). Change tracking and the setAccountViewModel body
 * come from a concrete subclass, which supplies the views through the constructor.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsaro.visualvoicemail.R;
import com.valsaro.visualvoicemail.viewmodel.AccountViewModel;

public abstract class FragmentConfirmBuyPremiumDialogBinding extends ViewDataBinding {

  /**
   * Views are final and non-null once constructed; the subclass passes them in from its bindings
   * array.
   */
  @NonNull
  public final ConstraintLayout acceptedTrialLayout;

  @NonNull
  public final Button confirmPremiumDialogButton;

  @NonNull
  public final Button confirmPremiumDialogCancelButton;

  /**
   * The one view whose text the subclass binds, to the view model's go-premium title.
   */
  @NonNull
  public final TextView confirmPremiumDialogText1;

  @NonNull
  public final TextView confirmPremiumDialogTitle;

  /**
   * Stays null until the subclass's setAccountViewModel stores a model.
   */
  protected AccountViewModel mAccountViewModel;

  /**
   * _localFieldCount is the number of observed fields; the subclass passes 1, for the go-premium
   * title LiveData.
   */
  public FragmentConfirmBuyPremiumDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout acceptedTrialLayout, Button confirmPremiumDialogButton,
      Button confirmPremiumDialogCancelButton, TextView confirmPremiumDialogText1,
      TextView confirmPremiumDialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptedTrialLayout = acceptedTrialLayout;
    this.confirmPremiumDialogButton = confirmPremiumDialogButton;
    this.confirmPremiumDialogCancelButton = confirmPremiumDialogCancelButton;
    this.confirmPremiumDialogText1 = confirmPremiumDialogText1;
    this.confirmPremiumDialogTitle = confirmPremiumDialogTitle;
  }

  /**
   * Besides storing the model, the subclass marks the binding dirty and requests a rebind.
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
  public static FragmentConfirmBuyPremiumDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentConfirmBuyPremiumDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null root and attachToRoot false through the Object-component overload, so the
    // result is not attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentConfirmBuyPremiumDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the library creating the binding class registered for this layout id.
    return (FragmentConfirmBuyPremiumDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_confirm_buy_premium_dialog, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentConfirmBuyPremiumDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentConfirmBuyPremiumDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_confirm_buy_premium_dialog, null, false, component);
  }

  /**
   * Binds with the default component, and the result is cast to this type, so view should be the
   * root of this layout.
   */
  public static FragmentConfirmBuyPremiumDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentConfirmBuyPremiumDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentConfirmBuyPremiumDialogBinding)bind(component, view, R.layout.fragment_confirm_buy_premium_dialog);
  }
}
