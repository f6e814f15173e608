/*
 * Declares the data-binding form of the MVNO learn-more layout: typed references to its views plus
 * one bound variable, an AccountViewModel. The static inflate and bind methods pass the
 * fragment_mvno_learn_more_ layout ID and a binding component to ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind, then cast the result to this type. Where no component is given, they
 * use DataBindingUtil's default component. Setting the view model and applying it to the views is
 * left to a subclass, which writes mAccountViewModel so the getter here can return it.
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
 * The factory casts rely on the library returning a subclass of this class for this layout ID.
 */
public abstract class FragmentMvnoLearnMoreBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageView introIcon;

  @NonNull
  public final TextView introMessage;

  @NonNull
  public final ConstraintLayout learnMoreLayout;

  @NonNull
  public final TextView npahIndicatorText;

  @NonNull
  public final ConstraintLayout premiumFeaturesContent;

  @NonNull
  public final TextView trialText1;

  @NonNull
  public final TextView trialText9;

  /**
   * Holds the last value passed to setAccountViewModel, or null until one is set. It is protected
   * so the subclass setter can store it.
   */
  protected AccountViewModel mAccountViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks. The view
   * arguments are stored as given.
   */
  public FragmentMvnoLearnMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, ImageView introIcon, TextView introMessage,
      ConstraintLayout learnMoreLayout, TextView npahIndicatorText,
      ConstraintLayout premiumFeaturesContent, TextView trialText1, TextView trialText9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.introIcon = introIcon;
    this.introMessage = introMessage;
    this.learnMoreLayout = learnMoreLayout;
    this.npahIndicatorText = npahIndicatorText;
    this.premiumFeaturesContent = premiumFeaturesContent;
    this.trialText1 = trialText1;
    this.trialText9 = trialText9;
  }

  /**
   * FragmentMvnoLearnMoreBindingImpl stores the model, marks it dirty and requests a rebind. A
   * null model is accepted.
   */
  public abstract void setAccountViewModel(@Nullable AccountViewModel accountViewModel);

  /**
   * Returns the reference the setter last stored.
   */
  @Nullable
  public AccountViewModel getAccountViewModel() {
    return mAccountViewModel;
  }

  @NonNull
  public static FragmentMvnoLearnMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with the default component, so the layout is inflated with no
    // parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMvnoLearnMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component, so only the parent and attach choice differ from the one-argument
    // form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload always inflates with a null parent and no attach. The component, which may be
   * null, is handed to the library unchanged.
   */
  @Deprecated
  @NonNull
  public static FragmentMvnoLearnMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentMvnoLearnMoreBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mvno_learn_more_, null, false, component);
  }

  /**
   * This is the one path that passes parent and attach through. The three-argument inflate reaches
   * it with the default component.
   */
  @Deprecated
  @NonNull
  public static FragmentMvnoLearnMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentMvnoLearnMoreBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mvno_learn_more_, root, attachToRoot, component);
  }

  /**
   * Binds an already inflated view using the default component. The view must come from the
   * fragment_mvno_learn_more_ layout for the lookup to yield this type.
   */
  @NonNull
  public static FragmentMvnoLearnMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Calls ViewDataBinding's static bind with the component first and the layout ID last, then
   * casts the result to this type.
   */
  @Deprecated
  @NonNull
  public static FragmentMvnoLearnMoreBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentMvnoLearnMoreBinding)bind(component, view, R.layout.fragment_mvno_learn_more_);
  }
}
