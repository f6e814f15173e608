/*
 * Wraps toolbar_layout, whose root is itself the custom AppBarToolbar, so there are no children to
 * look up. bind only checks the root for null and casts it, then stores that one object as both
 * rootView and appToolbar.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsaro.visualvoicemail.R;
import com.valsaro.visualvoicemail.view.ui.custom.AppBarToolbar;

public final class ToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final AppBarToolbar rootView;

  @NonNull
  public final AppBarToolbar appToolbar;

  private ToolbarLayoutBinding(@NonNull AppBarToolbar rootView, @NonNull AppBarToolbar appToolbar) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
  }

  @Override
  @NonNull
  public AppBarToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarLayoutBinding bind(@NonNull View rootView) {
    // With no child lookup that could fail, this is the only check bind makes.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another class fails here with ClassCastException; the same reference then fills
    // both constructor arguments.
    AppBarToolbar appToolbar = (AppBarToolbar) rootView;

    return new ToolbarLayoutBinding((AppBarToolbar) rootView, appToolbar);
  }
}
