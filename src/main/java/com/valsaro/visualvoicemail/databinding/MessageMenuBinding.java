/*
 * Wraps the inflated message_menu layout and keeps typed references to its root, an image child
 * and a title child. inflate builds the view tree detached and then defers to bind. bind resolves
 * the children in declaration order and stops at the first missing one, turning its numeric ID
 * into a resource name for the exception. Any binding that is returned therefore has no null
 * fields.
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

public final class MessageMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonDrawerMessageImage;

  /**
   * Holds the same ConstraintLayout as rootView, because the root is the view that carries this
   * ID.
   */
  @NonNull
  public final ConstraintLayout buttonDrawerMessageLayout;

  @NonNull
  public final TextView buttonDrawerMessageTitle;

  private MessageMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonDrawerMessageImage,
      @NonNull ConstraintLayout buttonDrawerMessageLayout,
      @NonNull TextView buttonDrawerMessageTitle) {
    this.rootView = rootView;
    this.buttonDrawerMessageImage = buttonDrawerMessageImage;
    this.buttonDrawerMessageLayout = buttonDrawerMessageLayout;
    this.buttonDrawerMessageTitle = buttonDrawerMessageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets its layout params apply, while false keeps the returned view as the
    // layout root. Attaching is then done by hand only when requested, and in that case parent
    // must not be null.
    View root = inflater.inflate(R.layout.message_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageMenuBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its resource name.
    int id;
    missingId: {
      // id is assigned before each lookup so that a failed lookup leaves it pointing at the child
      // that was not found.
      id = R.id.buttonDrawerMessageImage;
      ImageView buttonDrawerMessageImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.buttonDrawerMessageImage);
      if (buttonDrawerMessageImage == null) {
        break missingId;
      }

      // Taken from the root directly, since findChildViewById only looks at descendants. The cast
      // throws ClassCastException for any other root type.
      ConstraintLayout buttonDrawerMessageLayout = (ConstraintLayout) rootView;

      id = R.id.buttonDrawerMessageTitle;
      TextView buttonDrawerMessageTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.buttonDrawerMessageTitle);
      if (buttonDrawerMessageTitle == null) {
        break missingId;
      }

      return new MessageMenuBinding((ConstraintLayout) rootView, buttonDrawerMessageImage,
          buttonDrawerMessageLayout, buttonDrawerMessageTitle);
    }
    // If the title is missing, id is R.id.buttonDrawerMessageTitle here, and the message ends with
    // its full resource name in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
