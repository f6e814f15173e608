/*
 * Declares the views and the SetupViewModel variable shared by the setup screen's two bindings,
 * with the concrete subclasses filling the fields through the constructor. The static inflate and
 * bind methods all pass to ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * fragment_setup_main layout id, using the default binding component when none is given, and
 * return the subclass the library builds for the inflated layout. Subclasses decide how
 * setSetupViewModel stores the model and whether it triggers a rebind.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.valsaro.visualvoicemail.R;
import com.valsaro.visualvoicemail.viewmodel.SetupViewModel;

public abstract class FragmentSetupMainBinding extends ViewDataBinding {
    /**
     * FragmentSetupMainBindingLandImpl passes null here, so this field is null when that subclass
     * is in use despite the annotation.
     */
    @NonNull
    public final android.widget.TextView referenceView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout setupActivatingLayout;

    @NonNull
    public final com.google.android.material.progressindicator.CircularProgressIndicator setupActivatingProgressBar;

    @NonNull
    public final android.widget.TextView setupActivatingText;

    @NonNull
    public final android.widget.ImageView setupBackground;

    @NonNull
    public final android.widget.Button setupButton;

    @NonNull
    public final android.widget.TextView setupDesc;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout setupLayout;

    @NonNull
    public final android.widget.ScrollView setupLayoutChild1;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout setupLoadingLayout;

    /**
     * FragmentSetupMainBindingImpl passes null here, so this field is null when that subclass is
     * in use despite the annotation.
     */
    @NonNull
    public final android.widget.ImageView setupLoadingLogo;

    @NonNull
    public final android.widget.TextView setupPermissionText;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout setupSemiGrayLayout;

    @NonNull
    public final android.widget.TextView setupSubDesc;

    @NonNull
    public final android.widget.TextView setupSubtitle;

    @NonNull
    public final android.widget.TextView setupTitle1;

    @NonNull
    public final android.widget.TextView setupTitle2;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout setupTitleLayout;
  /**
   * Written by the subclasses' setSetupViewModel and read back by getSetupViewModel; null until a
   * model is set.
   */
  protected SetupViewModel mSetupViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass uses: 1 in
   * FragmentSetupMainBindingImpl and 2 in FragmentSetupMainBindingLandImpl.
   */
  public FragmentSetupMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView referenceView, ConstraintLayout setupActivatingLayout,
      CircularProgressIndicator setupActivatingProgressBar, TextView setupActivatingText,
      ImageView setupBackground, Button setupButton, TextView setupDesc,
      ConstraintLayout setupLayout, ScrollView setupLayoutChild1,
      ConstraintLayout setupLoadingLayout, ImageView setupLoadingLogo,
      TextView setupPermissionText, ConstraintLayout setupSemiGrayLayout, TextView setupSubDesc,
      TextView setupSubtitle, TextView setupTitle1, TextView setupTitle2,
      ConstraintLayout setupTitleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.referenceView = referenceView;
    this.setupActivatingLayout = setupActivatingLayout;
    this.setupActivatingProgressBar = setupActivatingProgressBar;
    this.setupActivatingText = setupActivatingText;
    this.setupBackground = setupBackground;
    this.setupButton = setupButton;
    this.setupDesc = setupDesc;
    this.setupLayout = setupLayout;
    this.setupLayoutChild1 = setupLayoutChild1;
    this.setupLoadingLayout = setupLoadingLayout;
    this.setupLoadingLogo = setupLoadingLogo;
    this.setupPermissionText = setupPermissionText;
    this.setupSemiGrayLayout = setupSemiGrayLayout;
    this.setupSubDesc = setupSubDesc;
    this.setupSubtitle = setupSubtitle;
    this.setupTitle1 = setupTitle1;
    this.setupTitle2 = setupTitle2;
    this.setupTitleLayout = setupTitleLayout;
  }

  /**
   * Each subclass implements this differently; only one of them registers the model for change
   * notifications and requests a rebind.
   */
  public abstract void setSetupViewModel(@Nullable SetupViewModel setupViewModel);

  @Nullable
  public SetupViewModel getSetupViewModel() {
    return mSetupViewModel;
  }

  @NonNull
  public static FragmentSetupMainBinding inflate(@NonNull LayoutInflater inflater) {
    // This resolves to the component overload with the default component, so the root is not attached
    // to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSetupMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the default binding component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSetupMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // inflateInternal inflates the layout and builds the matching binding subclass, attaching the
    // root to parent only when attachToParent is true.
    return (FragmentSetupMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_setup_main, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSetupMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with no parent and no attaching.
    return (FragmentSetupMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_setup_main, null, false, component);
  }

  @NonNull
  public static FragmentSetupMainBinding bind(@NonNull View view) {
    // Binds the view with the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSetupMainBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_setup_main, so the library's binding
    // for that layout is a FragmentSetupMainBinding.
    return (FragmentSetupMainBinding)ViewDataBinding.bind(component, view, R.layout.fragment_setup_main);
  }
}
