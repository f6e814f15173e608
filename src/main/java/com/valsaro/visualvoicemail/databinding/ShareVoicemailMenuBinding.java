/*
 * Gives typed access to the share_voicemail_menu layout: an ImageView and a TextView inside a
 * ConstraintLayout root. inflate creates the layout and passes its root to bind. bind checks the
 * image first and the title second, and exposes the root a second time as buttonDrawerShareLayout.
 * The first child not found ends bind with a NullPointerException naming its id.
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

public final class ShareVoicemailMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonDrawerShareImage;

  /**
   * Same instance as getRoot(); bind assigns the root here instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout buttonDrawerShareLayout;

  @NonNull
  public final TextView buttonDrawerShareTitle;

  private ShareVoicemailMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonDrawerShareImage,
      @NonNull ConstraintLayout buttonDrawerShareLayout,
      @NonNull TextView buttonDrawerShareTitle) {
    this.rootView = rootView;
    this.buttonDrawerShareImage = buttonDrawerShareImage;
    this.buttonDrawerShareLayout = buttonDrawerShareLayout;
    this.buttonDrawerShareTitle = buttonDrawerShareTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareVoicemailMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareVoicemailMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.share_voicemail_menu, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareVoicemailMenuBinding bind(@NonNull View rootView) {
    int id;
    // The image is checked before the title, so a layout lacking both reports
    // buttonDrawerShareImage.
    missingId: {
      id = R.id.buttonDrawerShareImage;
      ImageView buttonDrawerShareImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.buttonDrawerShareImage);
      if (buttonDrawerShareImage == null) {
        break missingId;
      }

      ConstraintLayout buttonDrawerShareLayout = (ConstraintLayout) rootView;

      id = R.id.buttonDrawerShareTitle;
      TextView buttonDrawerShareTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.buttonDrawerShareTitle);
      if (buttonDrawerShareTitle == null) {
        break missingId;
      }

      return new ShareVoicemailMenuBinding((ConstraintLayout) rootView, buttonDrawerShareImage,
          buttonDrawerShareLayout, buttonDrawerShareTitle);
    }
    // Converts the stored id to its resource name for the exception text, for example
    // com.valsaro.visualvoicemail:id/buttonDrawerShareTitle when the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
