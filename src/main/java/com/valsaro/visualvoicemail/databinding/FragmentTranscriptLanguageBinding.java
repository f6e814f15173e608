/*
 * Declares the data-binding holder for the transcript-language screen: a toolbar, a language list,
 * a progress bar and message texts inside a coordinator root. It also carries a
 * TranscriptionViewModel reference that its layout can bind to. The static inflate and bind
 * overloads create or attach the layout through the data binding library, passing the default
 * component unless a deprecated overload supplies another. The class is abstract: the model setter
 * has no body here, and the inflate and bind helpers return whatever concrete binding the library
 * creates for this layout.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valsaro.visualvoicemail.R;
import com.valsaro.visualvoicemail.view.ui.custom.AppBarToolbar;
import com.valsaro.visualvoicemail.viewmodel.TranscriptionViewModel;

public abstract class FragmentTranscriptLanguageBinding extends ViewDataBinding {
  /**
   * Backing field for getTranscriptViewModel. Only the setter defined in a subclass assigns it, so
   * it stays null until that setter is called.
   */
  @Nullable
  protected TranscriptionViewModel mTranscriptViewModel;


  @NonNull
  public final TextView displayMessage;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout languageListLayout;

  @NonNull
  public final ProgressBar loadProgressBar;

  @NonNull
  public final TextView messagesInternetError;

  @NonNull
  public final AppBarToolbar topbarTranscriptLanguage;

  @NonNull
  public final RecyclerView tranLanguageList;

  @NonNull
  public final CoordinatorLayout tranLanguageListCoordinatorRootView;

  /**
   * Receives the views already resolved and passes the component, root and count of observable
   * local fields to ViewDataBinding.
   */
  public FragmentTranscriptLanguageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView displayMessage, View divider,
      ConstraintLayout languageListLayout, ProgressBar loadProgressBar,
      TextView messagesInternetError, AppBarToolbar topbarTranscriptLanguage,
      RecyclerView tranLanguageList,
      CoordinatorLayout tranLanguageListCoordinatorRootView) {
    // Must run first, since ViewDataBinding sets up its root and field-tracking state in its
    // constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.displayMessage = displayMessage;
    this.divider = divider;
    this.languageListLayout = languageListLayout;
    this.loadProgressBar = loadProgressBar;
    this.messagesInternetError = messagesInternetError;
    this.topbarTranscriptLanguage = topbarTranscriptLanguage;
    this.tranLanguageList = tranLanguageList;
    this.tranLanguageListCoordinatorRootView = tranLanguageListCoordinatorRootView;
  }

  /**
   * Setting the model here lets the layout's binding expressions use it; passing null clears it.
   */
  public abstract void setTranscriptViewModel(@Nullable TranscriptionViewModel transcriptViewModel);

  @Nullable
  public TranscriptionViewModel getTranscriptViewModel() {
    return mTranscriptViewModel;
  }

  @NonNull
  public static FragmentTranscriptLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // With the default component, this call resolves to the deprecated (LayoutInflater, Object)
    // overload. The result has no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The non-deprecated overloads always pass the default component. Only the deprecated ones
   * accept another.
   */
  @NonNull
  public static FragmentTranscriptLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTranscriptLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through the data binding library, so the result is the
    // concrete binding for this layout, built with the given component.
    return ViewDataBinding.<FragmentTranscriptLanguageBinding>inflateInternal(inflater, R.layout.fragment_transcript_language, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentTranscriptLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with no parent and no attachment.
    return ViewDataBinding.<FragmentTranscriptLanguageBinding>inflateInternal(inflater, R.layout.fragment_transcript_language, null, false, component);
  }

  public static FragmentTranscriptLanguageBinding bind(@NonNull View view) {
    // This resolves to the deprecated (View, Object) overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTranscriptLanguageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The protected bind in ViewDataBinding returns the base type, so the cast recovers this
    // class. It is checked against this layout's id.
    return (FragmentTranscriptLanguageBinding)bind(component, view, R.layout.fragment_transcript_language);
  }
}
