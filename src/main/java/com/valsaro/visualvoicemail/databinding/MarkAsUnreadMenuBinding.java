/*
 * Wraps the inflated mark_as_unread_menu layout and keeps typed references to its root and to the
 * two required children beneath it. Callers either use inflate, which creates the view tree and
 * passes its root to bind, or call bind on a view they already hold. bind looks the children up in
 * a fixed order and throws on the first one it cannot find, so any binding returned has every
 * field filled.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.visualvoicemail.R;

public final class MarkAsUnreadMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonDrawerUnreadImage;

  /**
   * Holds the same object as rootView. The root of the layout carries this ID itself, so bind
   * takes it from the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout buttonDrawerUnreadLayout;

  @NonNull
  public final TextView buttonDrawerUnreadTitle;

  private MarkAsUnreadMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonDrawerUnreadImage,
      @NonNull ConstraintLayout buttonDrawerUnreadLayout,
      @NonNull TextView buttonDrawerUnreadTitle) {
    this.rootView = rootView;
    this.buttonDrawerUnreadImage = buttonDrawerUnreadImage;
    this.buttonDrawerUnreadLayout = buttonDrawerUnreadLayout;
    this.buttonDrawerUnreadTitle = buttonDrawerUnreadTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkAsUnreadMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkAsUnreadMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so bind always receives the layout's own root rather than the
    // parent. The parent is still passed so that its layout params apply. When attachToParent is
    // true, parent must be non-null, or addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.mark_as_unread_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkAsUnreadMenuBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its resource name.
    int id;
    missingId: {
      id = R.id.buttonDrawerUnreadImage;
      // findChildViewById searches below the root and never matches the root itself, which is why
      // the layout field is handled separately.
      ImageView buttonDrawerUnreadImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.buttonDrawerUnreadImage);
      if (buttonDrawerUnreadImage == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is some other type, and that error is
      // raised before the missing-view error.
      ConstraintLayout buttonDrawerUnreadLayout = (ConstraintLayout) rootView;

      id = R.id.buttonDrawerUnreadTitle;
      TextView buttonDrawerUnreadTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.buttonDrawerUnreadTitle);
      if (buttonDrawerUnreadTitle == null) {
        break missingId;
      }

      return new MarkAsUnreadMenuBinding((ConstraintLayout) rootView, buttonDrawerUnreadImage,
          buttonDrawerUnreadLayout, buttonDrawerUnreadTitle);
    }
    // id still holds the ID of the lookup that broke out of the block, so the message names that
    // child and not the last one declared.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
