/*
 * Wraps widget_chevron, whose whole layout is one ImageView, so the binding holds only that root
 * and exposes it through getRoot.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsaro.visualvoicemail.R;

public final class WidgetChevronBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * There are no child fields: the root is the only view, so the constructor takes just that.
   */
  private WidgetChevronBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetChevronBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetChevronBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching, if requested, happens by addView and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.widget_chevron, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetChevronBinding bind(@NonNull View rootView) {
    // The null check is the only validation. A root that is not an ImageView throws
    // ClassCastException at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WidgetChevronBinding((ImageView) rootView);
  }
}
