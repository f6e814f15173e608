/*
 * Binds the copy_voicemail_text_menu layout, a ConstraintLayout root holding an image and a title
 * text. Both inflate overloads inflate that layout and pass the result to bind, which can also be
 * used on an existing view. bind looks up the image and then the title by ID and throws naming the
 * first missing one; otherwise it builds an instance with final fields. buttonDrawerCopyLayout is
 * the root view rather than a child.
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

public final class CopyVoicemailTextMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonDrawerCopyImage;

  /**
   * bind fills this with the cast root, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout buttonDrawerCopyLayout;

  @NonNull
  public final TextView buttonDrawerCopyTitle;

  private CopyVoicemailTextMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonDrawerCopyImage,
      @NonNull ConstraintLayout buttonDrawerCopyLayout, @NonNull TextView buttonDrawerCopyTitle) {
    this.rootView = rootView;
    this.buttonDrawerCopyImage = buttonDrawerCopyImage;
    this.buttonDrawerCopyLayout = buttonDrawerCopyLayout;
    this.buttonDrawerCopyTitle = buttonDrawerCopyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CopyVoicemailTextMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CopyVoicemailTextMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind needs, not parent.
    // When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.copy_voicemail_text_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CopyVoicemailTextMenuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.buttonDrawerCopyImage;
      ImageView buttonDrawerCopyImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.buttonDrawerCopyImage);
      if (buttonDrawerCopyImage == null) {
        break missingId;
      }

      // Uses the root as the outer layout, so no lookup happens and id still names the image; a
      // non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout buttonDrawerCopyLayout = (ConstraintLayout) rootView;

      id = R.id.buttonDrawerCopyTitle;
      TextView buttonDrawerCopyTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.buttonDrawerCopyTitle);
      if (buttonDrawerCopyTitle == null) {
        break missingId;
      }

      return new CopyVoicemailTextMenuBinding(((ConstraintLayout) rootView), buttonDrawerCopyImage,
          buttonDrawerCopyLayout, buttonDrawerCopyTitle);
    }
    // id names the lookup that failed: R.id.buttonDrawerCopyImage if the image is absent, else
    // R.id.buttonDrawerCopyTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
