/*
 * Gives typed access to the views of the fragment_greetings layout and holds the
 * GreetingsViewModel they are bound to. The class is abstract: a subclass passes the views to the
 * constructor and supplies setGreetingsViewModel, which stores the model in mGreetingsViewModel
 * for the getter to return. Every static inflate overload ends in ViewDataBinding.inflateInternal
 * with the fragment_greetings layout id. Every bind overload ends in ViewDataBinding.bind with
 * that same id. The overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valsaro.visualvoicemail.R;
import com.valsaro.visualvoicemail.view.ui.custom.AppBarToolbar;
import com.valsaro.visualvoicemail.viewmodel.GreetingsViewModel;

public abstract class FragmentGreetingsBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkNameGreeting;

  @NonNull
  public final CheckBox checkPersonalGreeting;

  @NonNull
  public final ConstraintLayout greetingsLayout;

  @NonNull
  public final FrameLayout greetingsSelectionProgressBarLayout;

  @NonNull
  public final ConstraintLayout layoutNameGreeting;

  @NonNull
  public final ConstraintLayout layoutPersonalGreeting;

  @NonNull
  public final TextView messagesInternetError;

  @NonNull
  public final Guideline middleGuideline;

  @NonNull
  public final View nameDividerLine;

  @NonNull
  public final TextView nameGreetingDetail;

  @NonNull
  public final TextView nameGreetingText;

  @NonNull
  public final ImageView nameGreetingsArrow;

  @NonNull
  public final Guideline nameGreetingsGuidelineRight;

  @NonNull
  public final View personalDividerLine;

  @NonNull
  public final TextView personalGreetingDetail;

  @NonNull
  public final TextView personalGreetingText;

  @NonNull
  public final ImageView personalGreetingsArrow;

  @NonNull
  public final Guideline personalGreetingsGuidelineRight;

  @NonNull
  public final ConstraintLayout radioGroupGreeting;

  @NonNull
  public final Barrier rowBarrier;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshGreetings;

  @NonNull
  public final AppBarToolbar topbarGreetings;

  /**
   * Holds the model last passed to setGreetingsViewModel. It is null until the first set, so
   * getGreetingsViewModel may return null. FragmentGreetingsBindingImpl writes it only after
   * registering the model for change tracking.
   */
  @Bindable
  protected GreetingsViewModel mGreetingsViewModel;

  /**
   * Stores each view reference as given. _localFieldCount sizes the base class's table of observed
   * values, and FragmentGreetingsBindingImpl passes 4 for its four tracked slots.
   */
  public FragmentGreetingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkNameGreeting, CheckBox checkPersonalGreeting,
      ConstraintLayout greetingsLayout, FrameLayout greetingsSelectionProgressBarLayout,
      ConstraintLayout layoutNameGreeting, ConstraintLayout layoutPersonalGreeting,
      TextView messagesInternetError, Guideline middleGuideline, View nameDividerLine,
      TextView nameGreetingDetail, TextView nameGreetingText, ImageView nameGreetingsArrow,
      Guideline nameGreetingsGuidelineRight, View personalDividerLine,
      TextView personalGreetingDetail, TextView personalGreetingText,
      ImageView personalGreetingsArrow, Guideline personalGreetingsGuidelineRight,
      ConstraintLayout radioGroupGreeting, Barrier rowBarrier,
      SwipeRefreshLayout swipeRefreshGreetings, AppBarToolbar topbarGreetings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkNameGreeting = checkNameGreeting;
    this.checkPersonalGreeting = checkPersonalGreeting;
    this.greetingsLayout = greetingsLayout;
    this.greetingsSelectionProgressBarLayout = greetingsSelectionProgressBarLayout;
    this.layoutNameGreeting = layoutNameGreeting;
    this.layoutPersonalGreeting = layoutPersonalGreeting;
    this.messagesInternetError = messagesInternetError;
    this.middleGuideline = middleGuideline;
    this.nameDividerLine = nameDividerLine;
    this.nameGreetingDetail = nameGreetingDetail;
    this.nameGreetingText = nameGreetingText;
    this.nameGreetingsArrow = nameGreetingsArrow;
    this.nameGreetingsGuidelineRight = nameGreetingsGuidelineRight;
    this.personalDividerLine = personalDividerLine;
    this.personalGreetingDetail = personalGreetingDetail;
    this.personalGreetingText = personalGreetingText;
    this.personalGreetingsArrow = personalGreetingsArrow;
    this.personalGreetingsGuidelineRight = personalGreetingsGuidelineRight;
    this.radioGroupGreeting = radioGroupGreeting;
    this.rowBarrier = rowBarrier;
    this.swipeRefreshGreetings = swipeRefreshGreetings;
    this.topbarGreetings = topbarGreetings;
  }

  /**
   * Implementations must store the model in mGreetingsViewModel, since getGreetingsViewModel reads
   * only that field. The annotation allows a null model.
   */
  public abstract void setGreetingsViewModel(@Nullable GreetingsViewModel greetingsViewModel);

  @Nullable
  public GreetingsViewModel getGreetingsViewModel() {
    // Returns the stored model as is, without reading any of its LiveData.
    return mGreetingsViewModel;
  }

  /**
   * Inflates fragment_greetings with the default binding component. When attachToRoot is false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static FragmentGreetingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Reading the field makes sure DataBindingUtil is initialized
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the root view is not attached and gets no layout parameters from
   * a container. It goes through the deprecated two-argument overload with the default component.
   */
  @NonNull
  public static FragmentGreetingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload taking a binding component. The non-deprecated inflate entry points reach it with
   * the default component.
   */
  @Deprecated
  @NonNull
  public static FragmentGreetingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_greetings, attaching to root only when attachToRoot is
    // true, and returns the binding for its root typed as this class.
    return ViewDataBinding.<FragmentGreetingsBinding>inflateInternal(inflater, R.layout.fragment_greetings, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentGreetingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false for attachToRoot, so the result matches the three-argument
    // inflate with no parent but uses the given component.
    return ViewDataBinding.<FragmentGreetingsBinding>inflateInternal(inflater, R.layout.fragment_greetings, null, false, component);
  }

  /**
   * Binds an already inflated view, checking it against the fragment_greetings layout id, with the
   * default binding component.
   */
  public static FragmentGreetingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGreetingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's id and narrows the base-typed result to
    // this class.
    return (FragmentGreetingsBinding)bind(component, view, R.layout.fragment_greetings);
  }
}
