/*
 * Binds the progress_simple_layout layout, exposing only its FrameLayout root because it declares
 * no children with IDs. inflate creates and optionally attaches the view, and bind wraps it after
 * a null check.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsaro.visualvoicemail.R;

public final class ProgressSimpleLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ProgressSimpleLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressSimpleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressSimpleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind receives the FrameLayout root. Attaching happens
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.progress_simple_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressSimpleLayoutBinding bind(@NonNull View rootView) {
    // Java callers can pass null despite the annotation. This check stops a null from being cast
    // and stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There are no children to resolve, so the only possible failure is a ClassCastException for a
    // root that is not a FrameLayout.
    return new ProgressSimpleLayoutBinding((FrameLayout) rootView);
  }
}
