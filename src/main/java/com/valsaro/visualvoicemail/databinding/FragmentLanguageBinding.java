/*
 * Declares the view fields and the languageViewModel variable of the fragment_language data
 * binding, leaving setLanguageViewModel and the binding logic to a concrete subclass. Every
 * inflate and bind overload funnels into ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.fragment_language. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). Results are cast to this type, so the object created for
 * that layout must extend it.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsaro.visualvoicemail.R;
import com.valsaro.visualvoicemail.view.ui.custom.AppBarToolbar;
import com.valsaro.visualvoicemail.viewmodel.LanguageViewModel;

public abstract class FragmentLanguageBinding extends ViewDataBinding {
  @NonNull
  public final AppBarToolbar headerLayout;

  @NonNull
  public final RadioButton languageEnglishButton;

  @NonNull
  public final ConstraintLayout languageLayout;

  @NonNull
  public final RadioButton languagePseudoButton;

  @NonNull
  public final RadioGroup languageRadioGroup;

  @NonNull
  public final RadioButton languageSpanishButton;

  /**
   * Written by the subclass setter and null until a model is set; getLanguageViewModel returns it
   * unchanged, null included.
   */
  public LanguageViewModel mLanguageViewModel;

  /**
   * _localFieldCount tells the base class how many observed objects to track. The implementation
   * in this document passes 3.
   */
  public FragmentLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarToolbar headerLayout, RadioButton languageEnglishButton,
      ConstraintLayout languageLayout, RadioButton languagePseudoButton,
      RadioGroup languageRadioGroup, RadioButton languageSpanishButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.languageEnglishButton = languageEnglishButton;
    this.languageLayout = languageLayout;
    this.languagePseudoButton = languagePseudoButton;
    this.languageRadioGroup = languageRadioGroup;
    this.languageSpanishButton = languageSpanishButton;
  }

  /**
   * The implementation registers the model for change tracking and requests a rebind before
   * returning. Assigning mLanguageViewModel directly would skip both.
   */
  public abstract void setLanguageViewModel(@Nullable LanguageViewModel languageViewModel);

  @Nullable
  public LanguageViewModel getLanguageViewModel() {
    return mLanguageViewModel;
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Reading the shared mapper makes sure the binding utilities are initialised.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root. With root null and attachToRoot
    // false it stays detached.
    return (FragmentLanguageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_language, root, attachToRoot, component);
  }

  /**
   * Same as the two-argument form with the default component.
   */
  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no parent-generated layout parameters and is never
    // attached.
    return (FragmentLanguageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_language, null, false, component);
  }

  @NonNull
  public static FragmentLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root inflated from fragment_language, since the result is cast to this
    // binding type.
    return (FragmentLanguageBinding)bind(component, view, R.layout.fragment_language);
  }
}
