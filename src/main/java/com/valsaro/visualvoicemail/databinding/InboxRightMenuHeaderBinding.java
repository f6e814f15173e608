/*
 * Wraps the inbox right menu header layout, whose root view is itself an AppBarToolbar, and
 * exposes that one view both as the root and as rightMenuToolbar.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.visualvoicemail.R;
import com.valsaro.visualvoicemail.view.ui.custom.AppBarToolbar;

/**
 * A view binding class for the {@code inbox_right_menu_header.xml} layout file.
 */
@SuppressWarnings("ALL")
public final class InboxRightMenuHeaderBinding {
  @NonNull
  private final AppBarToolbar rootView;

  @NonNull
  public final AppBarToolbar rightMenuToolbar;

  private InboxRightMenuHeaderBinding(@NonNull AppBarToolbar rootView,
      @NonNull AppBarToolbar rightMenuToolbar) {
    this.rootView = rootView;
    this.rightMenuToolbar = rightMenuToolbar;
  }

  @NonNull
  public View getRoot() {
    // Returns the same object as rightMenuToolbar, typed as a plain View.
    return getRootToolbar();
  }

  @NonNull
  public AppBarToolbar getRootToolbar() {
        return rootView;
    }

  @NonNull
  public static InboxRightMenuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InboxRightMenuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. When attachToParent
    // is true, the view is then added to the parent by hand.
    View root = inflater.inflate(R.layout.inbox_right_menu_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InboxRightMenuHeaderBinding bind(@NonNull View rootView) {
    // The root must be the toolbar itself, since the cast below fails with a ClassCastException
    // for any other view type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppBarToolbar rightMenuToolbar = (AppBarToolbar) rootView;

    return new InboxRightMenuHeaderBinding((AppBarToolbar) rootView, rightMenuToolbar);
  }
}
