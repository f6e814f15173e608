/*
 * Declares the typed binding for the account verify dialog layout: public final references to its
 * views, a protected view model field, and static inflate and bind factories that create instances
 * for R.layout.fragment_account_verify_dialog through the data binding library. A subclass
 * supplies setAccountViewModel, and getAccountViewModel returns whatever is stored in
 * mAccountViewModel. Each factory without a component argument passes
 * DataBindingUtil.getDefaultComponent() on to the deprecated overload that takes one.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsaro.visualvoicemail.R;
import com.valsaro.visualvoicemail.viewmodel.AccountViewModel;

public abstract class FragmentAccountVerifyDialogBinding extends ViewDataBinding {
  @NonNull
  public final Barrier accountVerifyBarrier;

  @NonNull
  public final Button accountVerifyCancelButton;

  @NonNull
  public final Button accountVerifyCustomerCareButton;

  @NonNull
  public final Button accountVerifyDowngradeButton;

  @NonNull
  public final Button accountVerifyEndTrialButton;

  @NonNull
  public final ConstraintLayout accountVerifyLayout;

  @NonNull
  public final ConstraintLayout accountVerifyText;

  @NonNull
  public final TextView accountVerifyText1;

  @NonNull
  public final TextView accountVerifyText2;

  @NonNull
  public final TextView accountVerifyTitle;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Null until a subclass stores a value through setAccountViewModel.
   */
  protected AccountViewModel mAccountViewModel;

  /**
   * The views arrive already resolved and are stored as given; _localFieldCount is the number of
   * observable slots the subclass tracks, passed through to the base class.
   */
  public FragmentAccountVerifyDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier accountVerifyBarrier, Button accountVerifyCancelButton,
      Button accountVerifyCustomerCareButton, Button accountVerifyDowngradeButton,
      Button accountVerifyEndTrialButton, ConstraintLayout accountVerifyLayout,
      ConstraintLayout accountVerifyText, TextView accountVerifyText1, TextView accountVerifyText2,
      TextView accountVerifyTitle, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountVerifyBarrier = accountVerifyBarrier;
    this.accountVerifyCancelButton = accountVerifyCancelButton;
    this.accountVerifyCustomerCareButton = accountVerifyCustomerCareButton;
    this.accountVerifyDowngradeButton = accountVerifyDowngradeButton;
    this.accountVerifyEndTrialButton = accountVerifyEndTrialButton;
    this.accountVerifyLayout = accountVerifyLayout;
    this.accountVerifyText = accountVerifyText;
    this.accountVerifyText1 = accountVerifyText1;
    this.accountVerifyText2 = accountVerifyText2;
    this.accountVerifyTitle = accountVerifyTitle;
    this.scrollView = scrollView;
  }

  public abstract void setAccountViewModel(@Nullable AccountViewModel accountViewModel);

  @Nullable
  public AccountViewModel getAccountViewModel() {
    return mAccountViewModel;
  }

  @NonNull
  public static FragmentAccountVerifyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the deprecated overload below uses a null root and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAccountVerifyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountVerifyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding created for that layout.
    return ViewDataBinding.<FragmentAccountVerifyDialogBinding>inflateInternal(inflater, com.valsaro.visualvoicemail.R.layout.fragment_account_verify_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAccountVerifyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAccountVerifyDialogBinding>inflateInternal(inflater, R.layout.fragment_account_verify_dialog, null, false, component);
  }

  /**
   * For a view that is already inflated; the view is expected to come from
   * fragment_account_verify_dialog, because the result of the base bind is cast to this type.
   */
  public static FragmentAccountVerifyDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccountVerifyDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentAccountVerifyDialogBinding)bind(component, view, R.layout.fragment_account_verify_dialog);
  }
}
