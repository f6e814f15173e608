/*
 * Binds the menu_header layout, whose root is itself an AppBarToolbar, so no child lookups are
 * needed. inflate creates the view and hands it to bind, which wraps the root in both fields.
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

public final class MenuHeaderBinding implements ViewBinding {
  @NonNull
  private final AppBarToolbar rootView;

  /**
   * Refers to the same AppBarToolbar instance as rootView, exposed under the layout's own ID.
   */
  @NonNull
  public final AppBarToolbar menuHeaderLayout;

  private MenuHeaderBinding(@NonNull AppBarToolbar rootView,
      @NonNull AppBarToolbar menuHeaderLayout) {
    this.rootView = rootView;
    this.menuHeaderLayout = menuHeaderLayout;
  }

  @Override
  @NonNull
  public AppBarToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuHeaderBinding bind(@NonNull View rootView) {
    // Java callers can ignore the annotation. Without this check a null would pass the casts and
    // be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AppBarToolbar fails here with ClassCastException.
    AppBarToolbar menuHeaderLayout = (AppBarToolbar) rootView;

    return new MenuHeaderBinding((AppBarToolbar) rootView, menuHeaderLayout);
  }
}
