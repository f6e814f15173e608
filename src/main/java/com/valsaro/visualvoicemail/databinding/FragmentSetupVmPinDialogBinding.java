/*
 * Declares the typed view fields and the `SetupViewModel` variable for the PIN setup dialog
 * layout, while a concrete subclass supplies the observers and view updates. Every static
 * `inflate` and `bind` overload ends in `ViewDataBinding.inflateInternal` or the base class's
 * `bind` with layout `fragment_setup_vm_pin_dialog`. The non-deprecated overloads first fetch
 * `DataBindingUtil`'s default component and pass it along. Callers set the model with
 * `setSetupViewModel` and read it back with `getSetupViewModel`.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valsaro.visualvoicemail.R;
import com.valsaro.visualvoicemail.viewmodel.SetupViewModel;

public abstract class FragmentSetupVmPinDialogBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView fragmentSetupVmPinScrollView;

  @NonNull
  public final ImageView resetVmPinImage;

  @NonNull
  public final Button setupVmPinDoneButton;

  @NonNull
  public final TextView setupVmPinHelp;

  @NonNull
  public final TextInputEditText setupVmPinInput;

  @NonNull
  public final TextInputLayout setupVmPinInputLayout;

  @NonNull
  public final ConstraintLayout setupVmPinLayout;

  @NonNull
  public final Button setupVmPinNextButton;

  @NonNull
  public final TextView setupVmPinText;

  @NonNull
  public final TextView setupVmPinTitle;

  /**
   * Current model, written by the subclass's `setSetupViewModel`; it is null until a model is set
   * and again after null is passed in.
   */
  protected SetupViewModel mSetupViewModel;

  public FragmentSetupVmPinDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NestedScrollView fragmentSetupVmPinScrollView, ImageView resetVmPinImage,
      Button setupVmPinDoneButton, TextView setupVmPinHelp, TextInputEditText setupVmPinInput,
      TextInputLayout setupVmPinInputLayout, ConstraintLayout setupVmPinLayout,
      Button setupVmPinNextButton, TextView setupVmPinText, TextView setupVmPinTitle) {
    // `_localFieldCount` is how many observable slots the base class reserves for change tracking;
    // the subclass passes the number it registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentSetupVmPinScrollView = fragmentSetupVmPinScrollView;
    this.resetVmPinImage = resetVmPinImage;
    this.setupVmPinDoneButton = setupVmPinDoneButton;
    this.setupVmPinHelp = setupVmPinHelp;
    this.setupVmPinInput = setupVmPinInput;
    this.setupVmPinInputLayout = setupVmPinInputLayout;
    this.setupVmPinLayout = setupVmPinLayout;
    this.setupVmPinNextButton = setupVmPinNextButton;
    this.setupVmPinText = setupVmPinText;
    this.setupVmPinTitle = setupVmPinTitle;
  }

  /**
   * The implementing subclass stores the model in `mSetupViewModel`, registers for its changes and
   * schedules a rebind.
   */
  public abstract void setSetupViewModel(@Nullable SetupViewModel setupViewModel);

  @Nullable
  public SetupViewModel getSetupViewModel() {
    return mSetupViewModel;
  }

  @NonNull
  public static FragmentSetupVmPinDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Reading the mapper makes sure DataBindingUtil is initialised.
    Object component = DataBindingUtil.getDefaultComponent();
    // Delegates to the deprecated overload with the default component.
    return inflate(inflater, component);
  }

  @NonNull
  public static FragmentSetupVmPinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Reading the mapper makes sure DataBindingUtil is initialised.
    Object component = DataBindingUtil.getDefaultComponent();
    // With `attachToRoot` true, `root` is the parent that receives the inflated view; with false
    // it only supplies layout params.
    return inflate(inflater, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSetupVmPinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and builds its binding through the base class; the type argument fixes
    // the static return type to this class.
    return ViewDataBinding.<FragmentSetupVmPinDialogBinding>inflateInternal(inflater, R.layout.fragment_setup_vm_pin_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSetupVmPinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is created detached with no parent layout
    // params.
    return ViewDataBinding.<FragmentSetupVmPinDialogBinding>inflateInternal(inflater, R.layout.fragment_setup_vm_pin_dialog, null, false, component);
  }

  public static FragmentSetupVmPinDialogBinding bind(@NonNull View view) {
    // Reading the mapper makes sure DataBindingUtil is initialised.
    Object component = DataBindingUtil.getDefaultComponent();
    return bind(view, component);
  }

  @Deprecated
  public static FragmentSetupVmPinDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the base class's static `bind` with this layout id; the cast assumes the view was
    // inflated from `fragment_setup_vm_pin_dialog`.
    return (FragmentSetupVmPinDialogBinding)bind(component, view, R.layout.fragment_setup_vm_pin_dialog);
  }
}
