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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsaro.visualvoicemail.R;
import com.valsaro.visualvoicemail.viewmodel.SettingsViewModel;

/**
 * The type Fragment on off vvm verify dialog binding.
 */
public abstract class FragmentOnOffVvmVerifyDialogBinding extends ViewDataBinding {

  /**
   * The On off vvm cancel verify button.
   */
  public final Button onOffVvmCancelVerifyButton;
  /**
   * The On off vvm off verify button.
   */
  public final Button onOffVvmOffVerifyButton;
  /**
   * The On off vvm on verify button.
   */
  public final Button onOffVvmOnVerifyButton;
  /**
   * The On off vvm verify barrier.
   */
  public final Barrier onOffVvmVerifyBarrier;
  /**
   * The On off vvm verify layout.
   */
  public final ConstraintLayout onOffVvmVerifyLayout;
  /**
   * The On off vvm verify text 1.
   */
  public final TextView onOffVvmVerifyText1;
  /**
   * The On off vvm verify text 2.
   */
  public final TextView onOffVvmVerifyText2;
  /**
   * The On off vvm verify title.
   */
  public final TextView onOffVvmVerifyTitle;
  /**
   * The M settings view model.
   */
  @Bindable
  protected SettingsViewModel mSettingsViewModel;

  /**
   * Instantiates a new Fragment on off vvm verify dialog binding.
   *
   * @param _bindingComponent           the binding component
   * @param _root                       the root
   * @param _localFieldCount            the local field count
   * @param onOffVvmCancelVerifyButton  the on off vvm cancel verify button
   * @param onOffVvmOffVerifyButton     the on off vvm off verify button
   * @param onOffVvmOnVerifyButton      the on off vvm on verify button
   * @param onOffVvmVerifyBarrier       the on off vvm verify barrier
   * @param onOffVvmVerifyLayout        the on off vvm verify layout
   * @param onOffVvmVerifyText1         the on off vvm verify text 1
   * @param onOffVvmVerifyText2         the on off vvm verify text 2
   * @param onOffVvmVerifyTitle         the on off vvm verify title
   */
  public FragmentOnOffVvmVerifyDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, Button onOffVvmCancelVerifyButton, Button onOffVvmOffVerifyButton, Button onOffVvmOnVerifyButton, Barrier onOffVvmVerifyBarrier, ConstraintLayout onOffVvmVerifyLayout, TextView onOffVvmVerifyText1, TextView onOffVvmVerifyText2, TextView onOffVvmVerifyTitle) {
    // _localFieldCount is the number of observed slots the concrete binding uses. The eight view
    // fields are final and are assigned only here.
    super(_bindingComponent, _root, _localFieldCount);
    this.onOffVvmCancelVerifyButton = onOffVvmCancelVerifyButton;
    this.onOffVvmOffVerifyButton = onOffVvmOffVerifyButton;
    this.onOffVvmOnVerifyButton = onOffVvmOnVerifyButton;
    this.onOffVvmVerifyBarrier = onOffVvmVerifyBarrier;
    this.onOffVvmVerifyLayout = onOffVvmVerifyLayout;
    this.onOffVvmVerifyText1 = onOffVvmVerifyText1;
    this.onOffVvmVerifyText2 = onOffVvmVerifyText2;
    this.onOffVvmVerifyTitle = onOffVvmVerifyTitle;
  }

  /**
   * Bind fragment on off vvm verify dialog binding.
   *
   * @param view the view
   * @return the fragment on off vvm verify dialog binding
   */
  public static FragmentOnOffVvmVerifyDialogBinding bind(@NonNull View view) {
    // Reading the mapper makes sure DataBindingUtil is loaded before binding.
    // The default binding component goes to the (View, Object) overload. The view is expected to
    // be the root of fragment_on_off_vvm_verify_dialog.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflate fragment on off vvm verify dialog binding.
   *
   * @param inflater the inflater
   * @return the fragment on off vvm verify dialog binding
   */
  @NonNull
  public static FragmentOnOffVvmVerifyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Reading the mapper makes sure DataBindingUtil is loaded before inflating.
    // With two arguments, the default component picks the (LayoutInflater, Object) overload, so
    // the layout gets no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Bind fragment on off vvm verify dialog binding.
   *
   * @param view           the view
   * @param bindingComponent the binding component
   * @return the fragment on off vvm verify dialog binding
   */
  @Deprecated
  public static FragmentOnOffVvmVerifyDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast relies on the binding found for this view having been made for
    // fragment_on_off_vvm_verify_dialog.
    return (FragmentOnOffVvmVerifyDialogBinding) bind(bindingComponent, view, R.layout.fragment_on_off_vvm_verify_dialog);
  }

  /**
   * Inflate fragment on off vvm verify dialog binding.
   *
   * @param inflater the inflater
   * @param root     the root
   * @param attachToRoot the attach to root
   * @return the fragment on off vvm verify dialog binding
   */
  @NonNull
  public static FragmentOnOffVvmVerifyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Reading the mapper makes sure DataBindingUtil is loaded before inflating.
    // Only the binding component is defaulted here; root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflate fragment on off vvm verify dialog binding.
   *
   * @param inflater       the inflater
   * @param root           the root
   * @param attachToRoot   the attach to root
   * @param bindingComponent the binding component
   * @return the fragment on off vvm verify dialog binding
   */
  @Deprecated
  @NonNull
  public static FragmentOnOffVvmVerifyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // If attachToRoot is true and root is non-null, the layout is added to root. The returned
    // binding still wraps the inflated layout, not root.
    return (FragmentOnOffVvmVerifyDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_on_off_vvm_verify_dialog, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflate fragment on off vvm verify dialog binding.
   *
   * @param inflater       the inflater
   * @param bindingComponent the binding component
   * @return the fragment on off vvm verify dialog binding
   */
  @Deprecated
  @NonNull
  public static FragmentOnOffVvmVerifyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // No container is given, so layout_ attributes on the layout's root are not resolved until the
    // view is added to a parent.
    return (FragmentOnOffVvmVerifyDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_on_off_vvm_verify_dialog, null, false, bindingComponent);
  }

  /**
   * Gets settings view model.
   *
   * @return the settings view model
   */
  public SettingsViewModel getSettingsViewModel() {
    // Null until a view model is set, and null again after null is set.
    return mSettingsViewModel;
  }

  /**
   * Sets settings view model.
   *
   * @param settingsViewModel the settings view model
   */
  public abstract void setSettingsViewModel(@Nullable SettingsViewModel settingsViewModel);
}
