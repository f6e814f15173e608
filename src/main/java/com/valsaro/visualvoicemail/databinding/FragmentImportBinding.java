/*
 * Gives typed access to the views of the fragment_import layout and holds the ImportViewModel they
 * are bound to. A subclass passes the views to the constructor and implements setImportViewModel,
 * whose stored value getImportViewModel returns from mImportViewModel. Each inflate overload ends
 * in ViewDataBinding.inflateInternal with the fragment_import layout id. Each bind overload ends
 * in ViewDataBinding.bind with that id. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsaro.visualvoicemail.R;
import com.valsaro.visualvoicemail.view.ui.custom.AppBarToolbar;
import com.valsaro.visualvoicemail.viewmodel.ImportViewModel;

public abstract class FragmentImportBinding extends ViewDataBinding {
  @NonNull
  public final Barrier importBarrier;

  @NonNull
  public final Button importButton;

  @NonNull
  public final TextView importContent;

  @NonNull
  public final ConstraintLayout importContentLayout;

  @NonNull
  public final CoordinatorLayout importCoordinatorLayout;

  @NonNull
  public final ConstraintLayout importFolder;

  @NonNull
  public final AppBarToolbar importHeaderLayout;

  @NonNull
  public final ImageButton importIcon;

  @NonNull
  public final TextView importLabel;

  @NonNull
  public final ConstraintLayout importLayout;

  @NonNull
  public final ProgressBar importProgressBar;

  @NonNull
  public final TextView importProgressText;

  @NonNull
  public final TextView importText;

  @NonNull
  public final TextView messagesInternetError;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvWarningForDuplicateVmImport;

  /**
   * This field is null until setImportViewModel runs. Only a subclass writes it, and the getter
   * returns it as is.
   */
  @Bindable
  protected ImportViewModel mImportViewModel;

  /**
   * Assigns each view as given after the base constructor runs. _localFieldCount sizes the base
   * class's table of observed values, which the subclass fills through its registrations.
   */
  public FragmentImportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier importBarrier, Button importButton, TextView importContent,
      ConstraintLayout importContentLayout, CoordinatorLayout importCoordinatorLayout,
      ConstraintLayout importFolder, AppBarToolbar importHeaderLayout, ImageButton importIcon,
      TextView importLabel, ConstraintLayout importLayout, ProgressBar importProgressBar,
      TextView importProgressText, TextView importText, TextView messagesInternetError,
      RelativeLayout progressLayout, NestedScrollView scrollView,
      TextView tvWarningForDuplicateVmImport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.importBarrier = importBarrier;
    this.importButton = importButton;
    this.importContent = importContent;
    this.importContentLayout = importContentLayout;
    this.importCoordinatorLayout = importCoordinatorLayout;
    this.importFolder = importFolder;
    this.importHeaderLayout = importHeaderLayout;
    this.importIcon = importIcon;
    this.importLabel = importLabel;
    this.importLayout = importLayout;
    this.importProgressBar = importProgressBar;
    this.importProgressText = importProgressText;
    this.importText = importText;
    this.messagesInternetError = messagesInternetError;
    this.progressLayout = progressLayout;
    this.scrollView = scrollView;
    this.tvWarningForDuplicateVmImport = tvWarningForDuplicateVmImport;
  }

  /**
   * Implementations must store the model in mImportViewModel, the only field getImportViewModel
   * reads. The annotation accepts null.
   */
  public abstract void setImportViewModel(@Nullable ImportViewModel importViewModel);

  @Nullable
  public ImportViewModel getImportViewModel() {
    // Returns the stored model without reading any of its state; the result is null before the
    // first set.
    return mImportViewModel;
  }

  /**
   * Inflates fragment_import with the default binding component. When attachToRoot is false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static FragmentImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Reading the field makes sure DataBindingUtil is initialized
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, going through the deprecated two-argument overload
   * with the default component.
   */
  @NonNull
  public static FragmentImportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload taking a binding component. The non-deprecated inflate entry points reach it with
   * the default component.
   */
  @Deprecated
  @NonNull
  public static FragmentImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_import, attaching to root only when attachToRoot is true,
    // and returns the binding typed as this class.
    return ViewDataBinding.<FragmentImportBinding>inflateInternal(inflater, R.layout.fragment_import, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attachToRoot give the same result as inflate(inflater, null, false),
    // but with the given component.
    return ViewDataBinding.<FragmentImportBinding>inflateInternal(inflater, R.layout.fragment_import, null, false, component);
  }

  /**
   * Binds an already inflated view, checking it against the fragment_import layout id, with the
   * default binding component.
   */
  public static FragmentImportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImportBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with the fragment_import id and narrows the base-typed
    // result to this class.
    return (FragmentImportBinding)bind(component, view, R.layout.fragment_import);
  }
}
