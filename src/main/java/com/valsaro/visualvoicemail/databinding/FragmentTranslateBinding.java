/*
 * Declares the data-binding base type for the translate fragment layout: final references to eight
 * of its views plus the bound TranslateViewModel. The static inflate and bind factories reach the
 * layout through ViewDataBinding and, when no component is given, use DataBindingUtil's default
 * component. The instance returned is a concrete subclass that implements setTranslateViewModel
 * and keeps the views in step with the view model.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.recyclerview.widget.RecyclerView;

import com.valsaro.visualvoicemail.view.ui.custom.AppBarToolbar;

public abstract class FragmentTranslateBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;

  @NonNull
  public final android.widget.TextView headerText;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView languageListRecyclerView;

  @NonNull
  public final android.widget.ProgressBar loadPersonalGreetingProgressBar;

  @NonNull
  public final android.widget.TextView messagesInternetError;

  @NonNull
  public final com.valsaro.visualvoicemail.view.ui.custom.AppBarToolbar topbarTranslate;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout translateLanguageLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout translateLayout;

  @Bindable
  protected com.valsaro.visualvoicemail.viewmodel.TranslateViewModel mTranslateViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the view arguments
   * must arrive in this order, because the subclass casts each array entry to the matching
   * parameter type.
   */
  public FragmentTranslateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout headerLayout, TextView headerText, RecyclerView languageListRecyclerView,
      ProgressBar loadPersonalGreetingProgressBar, TextView messagesInternetError,
      AppBarToolbar topbarTranslate, CoordinatorLayout translateLanguageLayout,
      ConstraintLayout translateLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.headerText = headerText;
    this.languageListRecyclerView = languageListRecyclerView;
    this.loadPersonalGreetingProgressBar = loadPersonalGreetingProgressBar;
    this.messagesInternetError = messagesInternetError;
    this.topbarTranslate = topbarTranslate;
    this.translateLanguageLayout = translateLanguageLayout;
    this.translateLayout = translateLayout;
  }

  /**
   * An implementation must store the value, observe it and schedule a rebind so the views reflect
   * it.
   */
  public abstract void setTranslateViewModel(
      @Nullable com.valsaro.visualvoicemail.viewmodel.TranslateViewModel translateViewModel);

  @Nullable
  public com.valsaro.visualvoicemail.viewmodel.TranslateViewModel getTranslateViewModel() {
    return mTranslateViewModel;
  }

  @NonNull
  public static FragmentTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the component overload, using the default component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attachToRoot false, so the tree is inflated unattached.
    return androidx.databinding.ViewDataBinding.<FragmentTranslateBinding>inflateInternal(inflater, com.valsaro.visualvoicemail.R.layout.fragment_translate, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates R.layout.fragment_translate and returns the binding created for it with the given
    // component.
    return androidx.databinding.ViewDataBinding.<FragmentTranslateBinding>inflateInternal(inflater, com.valsaro.visualvoicemail.R.layout.fragment_translate, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTranslateBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTranslateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view tree of this layout instead of inflating a new one.
    return (FragmentTranslateBinding)bind(component, view, com.valsaro.visualvoicemail.R.layout.fragment_translate);
  }
}
