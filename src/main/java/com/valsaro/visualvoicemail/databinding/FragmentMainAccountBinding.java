/*
 * Holds typed references to the views of the fragment_main_account layout, plus the
 * AccountViewModel variable that drives them. The work of turning model values into view state is
 * left to the subclass that implements setAccountViewModel. The static inflate overloads build the
 * view tree from that layout, and the bind overloads attach to a tree that already exists. The
 * overloads without a component argument pass DataBindingUtil's default component to their
 * deprecated counterparts. Callers reach views through the final fields, which are assigned once
 * in the constructor.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsaro.visualvoicemail.R;
import com.valsaro.visualvoicemail.view.ui.custom.AppBarToolbar;
import com.valsaro.visualvoicemail.viewmodel.AccountViewModel;

public abstract class FragmentMainAccountBinding extends ViewDataBinding {
  @NonNull
  public final Barrier accountBarrier;

  @NonNull
  public final TextView accountBasicText;

  @NonNull
  public final Button accountDowngradeButton;

  @NonNull
  public final Button accountEndTrialButton;

  @NonNull
  public final AppBarToolbar accountHeaderLayout;

  @NonNull
  public final ConstraintLayout accountLayout;

  @NonNull
  public final Button accountLearnMoreButton;

  /**
   * Frame used as the loading indicator; in the implementing class its visibility follows the view
   * model's isLoadingProgressBar value.
   */
  @NonNull
  public final FrameLayout accountProgressBar;

  @NonNull
  public final Button accountStartTrialButton;

  @NonNull
  public final TextView accountText;

  @NonNull
  public final View accountTopView;

  @NonNull
  public final TextView accountTrialText;

  @NonNull
  public final LinearLayout accountTypeGroup;

  @NonNull
  public final TextView accountTypeText;

  @NonNull
  public final TextView accountTypeTitle;

  @NonNull
  public final Button accountUpgradeButton;

  @NonNull
  public final ConstraintLayout daysLeftLayout;

  @NonNull
  public final TextView messagesInternetError;

  @NonNull
  public final LinearLayout myAccountButtonContainer;

  @NonNull
  public final TextView trialDays;

  @NonNull
  public final Barrier upgradeButtonBarrier;

  @NonNull
  public final ConstraintLayout vmAccountContentLayout;

  @Bindable
  protected AccountViewModel mAccountViewModel;

  /**
   * Takes the binding component, the root view and the count of observed local fields, then one
   * view per field in field order; the views are stored as given, so callers must pass them in
   * exactly this order.
   */
  public FragmentMainAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier accountBarrier, TextView accountBasicText, Button accountDowngradeButton,
      Button accountEndTrialButton, AppBarToolbar accountHeaderLayout,
      ConstraintLayout accountLayout, Button accountLearnMoreButton,
      FrameLayout accountProgressBar, Button accountStartTrialButton, TextView accountText,
      View accountTopView, TextView accountTrialText, LinearLayout accountTypeGroup,
      TextView accountTypeText, TextView accountTypeTitle, Button accountUpgradeButton,
      ConstraintLayout daysLeftLayout, TextView messagesInternetError,
      LinearLayout myAccountButtonContainer, TextView trialDays, Barrier upgradeButtonBarrier,
      ConstraintLayout vmAccountContentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountBarrier = accountBarrier;
    this.accountBasicText = accountBasicText;
    this.accountDowngradeButton = accountDowngradeButton;
    this.accountEndTrialButton = accountEndTrialButton;
    this.accountHeaderLayout = accountHeaderLayout;
    this.accountLayout = accountLayout;
    this.accountLearnMoreButton = accountLearnMoreButton;
    this.accountProgressBar = accountProgressBar;
    this.accountStartTrialButton = accountStartTrialButton;
    this.accountText = accountText;
    this.accountTopView = accountTopView;
    this.accountTrialText = accountTrialText;
    this.accountTypeGroup = accountTypeGroup;
    this.accountTypeText = accountTypeText;
    this.accountTypeTitle = accountTypeTitle;
    this.accountUpgradeButton = accountUpgradeButton;
    this.daysLeftLayout = daysLeftLayout;
    this.messagesInternetError = messagesInternetError;
    this.myAccountButtonContainer = myAccountButtonContainer;
    this.trialDays = trialDays;
    this.upgradeButtonBarrier = upgradeButtonBarrier;
    this.vmAccountContentLayout = vmAccountContentLayout;
  }

  /**
   * The implementing class stores the model, marks it changed and asks for a rebind; null is
   * accepted and leaves every bound view at its default state.
   */
  public abstract void setAccountViewModel(@Nullable AccountViewModel accountViewModel);

  /**
   * Returns the field as last set, which is null before any call to setAccountViewModel.
   */
  @Nullable
  public AccountViewModel getAccountViewModel() {
    return mAccountViewModel;
  }

  /**
   * Inflates with the default component; as with LayoutInflater, attachToRoot only has effect when
   * root is non-null.
   */
  @NonNull
  public static FragmentMainAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // loads the binding mapper before inflating
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates fragment_main_account through inflateInternal with an explicit component and returns
   * the binding typed as this class.
   */
  @Deprecated
  @NonNull
  public static FragmentMainAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMainAccountBinding>inflateInternal(inflater, R.layout.fragment_main_account, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the new root is not attached and gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static FragmentMainAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // loads the binding mapper before inflating
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMainAccountBinding>inflateInternal(inflater, R.layout.fragment_main_account, null, false, component);
  }

  /**
   * Binds a view tree already inflated from fragment_main_account, using the default component.
   */
  public static FragmentMainAccountBinding bind(@NonNull View view) {
    // loads the binding mapper before binding
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the fragment_main_account layout id, and the result is cast to this
    // class.
    return (FragmentMainAccountBinding)bind(component, view, R.layout.fragment_main_account);
  }
}
