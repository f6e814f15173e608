/*
 * Binds view_contact_menu, a ConstraintLayout root with an ImageView and a TextView, into typed
 * fields. inflate creates the layout and calls bind. bind finds the image, then the title, and
 * stores the root again as buttonDrawerContactLayout. The first missing child ends bind with a
 * NullPointerException naming its id.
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

public final class ViewContactMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonDrawerContactImage;

  /**
   * Same object as getRoot(); bind assigns it from the root without a lookup.
   */
  @NonNull
  public final ConstraintLayout buttonDrawerContactLayout;

  @NonNull
  public final TextView buttonDrawerContactTitle;

  /**
   * Private, so a binding exists only after bind has found both children.
   */
  private ViewContactMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonDrawerContactImage,
      @NonNull ConstraintLayout buttonDrawerContactLayout,
      @NonNull TextView buttonDrawerContactTitle) {
    this.rootView = rootView;
    this.buttonDrawerContactImage = buttonDrawerContactImage;
    this.buttonDrawerContactLayout = buttonDrawerContactLayout;
    this.buttonDrawerContactTitle = buttonDrawerContactTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContactMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContactMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root, not the parent, reaches bind. Attaching, if
    // asked for, is done by addView afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_contact_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContactMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonDrawerContactImage;
      ImageView buttonDrawerContactImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.buttonDrawerContactImage);
      if (buttonDrawerContactImage == null) {
        break missingId;
      }

      // This cast runs after the image check, so a layout missing the image reports that id before
      // any problem with the root type shows.
      ConstraintLayout buttonDrawerContactLayout = (ConstraintLayout) rootView;

      id = R.id.buttonDrawerContactTitle;
      TextView buttonDrawerContactTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.buttonDrawerContactTitle);
      if (buttonDrawerContactTitle == null) {
        break missingId;
      }

      return new ViewContactMenuBinding((ConstraintLayout) rootView, buttonDrawerContactImage,
          buttonDrawerContactLayout, buttonDrawerContactTitle);
    }
    // For a missing title, the message ends in
    // com.valsaro.visualvoicemail:id/buttonDrawerContactTitle, the resource name of the id that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
