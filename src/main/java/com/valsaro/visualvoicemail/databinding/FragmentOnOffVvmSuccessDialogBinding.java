package com.valsaro.visualvoicemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsaro.visualvoicemail.R;
import com.valsaro.visualvoicemail.viewmodel.SettingsViewModel;

/**
 * The type Fragment on off vvm success dialog binding.
 */
public abstract class FragmentOnOffVvmSuccessDialogBinding extends ViewDataBinding {

  /**
   * The On off vvm success button.
   */
  public final Button onOffVvmSuccessButton;
  /**
   * The On off vvm success layout.
   */
  public final ConstraintLayout onOffVvmSuccessLayout;
  /**
   * The On off vvm success progress bar.
   */
  public final ProgressBar onOffVvmSuccessProgressBar;
  /**
   * The On off vvm success progress layout.
   */
  public final ConstraintLayout onOffVvmSuccessProgressLayout;
  /**
   * The On off vvm success progress title.
   */
  public final TextView onOffVvmSuccessProgressTitle;
  /**
   * The On off vvm success text.
   */
  public final TextView onOffVvmSuccessText;
  /**
   * The On off vvm success title.
   */
  public final TextView onOffVvmSuccessTitle;
  /**
   * The M settings view model.
   */
  @Bindable
  protected SettingsViewModel mSettingsViewModel;

  /**
   * Instantiates a new Fragment on off vvm success dialog binding.
   *
   * @param _bindingComponent         the binding component
   * @param _root                     the root
   * @param _localFieldCount          the local field count
   * @param onOffVvmSuccessButton     the on off vvm success button
   * @param onOffVvmSuccessLayout     the on off vvm success layout
   * @param onOffVvmSuccessProgressBar the on off vvm success progress bar
   * @param onOffVvmSuccessProgressLayout the on off vvm success progress layout
   * @param onOffVvmSuccessProgressTitle the on off vvm success progress title
   * @param onOffVvmSuccessText       the on off vvm success text
   * @param onOffVvmSuccessTitle      the on off vvm success title
   */
  public FragmentOnOffVvmSuccessDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, Button onOffVvmSuccessButton, ConstraintLayout onOffVvmSuccessLayout, ProgressBar onOffVvmSuccessProgressBar, ConstraintLayout onOffVvmSuccessProgressLayout, TextView onOffVvmSuccessProgressTitle, TextView onOffVvmSuccessText, TextView onOffVvmSuccessTitle) {
    // _localFieldCount tells the base class how many observed slots the concrete binding uses. The
    // view fields below are final, so each one is fixed by the subclass's view lookup and can't be
    // replaced later.
    super(_bindingComponent, _root, _localFieldCount);
    this.onOffVvmSuccessButton = onOffVvmSuccessButton;
    this.onOffVvmSuccessLayout = onOffVvmSuccessLayout;
    this.onOffVvmSuccessProgressBar = onOffVvmSuccessProgressBar;
    this.onOffVvmSuccessProgressLayout = onOffVvmSuccessProgressLayout;
    this.onOffVvmSuccessProgressTitle = onOffVvmSuccessProgressTitle;
    this.onOffVvmSuccessText = onOffVvmSuccessText;
    this.onOffVvmSuccessTitle = onOffVvmSuccessTitle;
  }

  /**
   * Bind fragment on off vvm success dialog binding.
   *
   * @param view the view
   * @return the fragment on off vvm success dialog binding
   */
  public static FragmentOnOffVvmSuccessDialogBinding bind(@NonNull View view) {
    // Reading the mapper makes sure DataBindingUtil is loaded before binding.
    // The default binding component goes to the (View, Object) overload. The view is expected to
    // be the root of fragment_on_off_vvm_success_dialog.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflate fragment on off vvm success dialog binding.
   *
   * @param inflater the inflater
   * @return the fragment on off vvm success dialog binding
   */
  @NonNull
  public static FragmentOnOffVvmSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Reading the mapper makes sure DataBindingUtil is loaded before inflating.
    // With two arguments, the default component picks the (LayoutInflater, Object) overload, so
    // the layout is inflated with no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Bind fragment on off vvm success dialog binding.
   *
   * @param view           the view
   * @param bindingComponent the binding component
   * @return the fragment on off vvm success dialog binding
   */
  @Deprecated
  public static FragmentOnOffVvmSuccessDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast relies on the binding found for this view having been made for
    // fragment_on_off_vvm_success_dialog.
    return (FragmentOnOffVvmSuccessDialogBinding) bind(bindingComponent, view, R.layout.fragment_on_off_vvm_success_dialog);
  }

  /**
   * Inflate fragment on off vvm success dialog binding.
   *
   * @param inflater the inflater
   * @param root     the root
   * @param attachToRoot the attach to root
   * @return the fragment on off vvm success dialog binding
   */
  @NonNull
  public static FragmentOnOffVvmSuccessDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Reading the mapper makes sure DataBindingUtil is loaded before inflating.
    // Only the binding component is defaulted here; root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflate fragment on off vvm success dialog binding.
   *
   * @param inflater       the inflater
   * @param root           the root
   * @param attachToRoot   the attach to root
   * @param bindingComponent the binding component
   * @return the fragment on off vvm success dialog binding
   */
  @Deprecated
  @NonNull
  public static FragmentOnOffVvmSuccessDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // If attachToRoot is true and root is non-null, the layout is added to root. The returned
    // binding still wraps the inflated layout, not root.
    return (FragmentOnOffVvmSuccessDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_on_off_vvm_success_dialog, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflate fragment on off vvm success dialog binding.
   *
   * @param inflater       the inflater
   * @param bindingComponent the binding component
   * @return the fragment on off vvm success dialog binding
   */
  @Deprecated
  @NonNull
  public static FragmentOnOffVvmSuccessDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // No parent is given, so layout_ attributes on the layout's root are not resolved until the
    // view is added to a container.
    return (FragmentOnOffVvmSuccessDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_on_off_vvm_success_dialog, null, false, bindingComponent);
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
