/*
 * Holds typed references to the views of the button_drawer_help layout: a chevron image, an icon
 * image, an inner ConstraintLayout and a title text, all under a ConstraintLayout root. A caller
 * either inflates the layout through one of the inflate overloads or passes an already-inflated
 * view to bind. Both paths end in bind, which resolves each child by ID and hands the results to
 * the private constructor. After construction the object never changes: every field is final and
 * non-null, and buttonDrawerHelpLayout is the same view that getRoot returns.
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

public final class ButtonDrawerHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonDrawerHelpChevron;

  @NonNull
  public final ImageView buttonDrawerHelpImage;

  @NonNull
  public final ConstraintLayout buttonDrawerHelpInnerLayout;

  /**
   * Not looked up by ID: bind assigns the root view itself here, so this and rootView always refer
   * to one object.
   */
  @NonNull
  public final ConstraintLayout buttonDrawerHelpLayout;

  @NonNull
  public final TextView buttonDrawerHelpTitle;

  private ButtonDrawerHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonDrawerHelpChevron, @NonNull ImageView buttonDrawerHelpImage,
      @NonNull ConstraintLayout buttonDrawerHelpInnerLayout,
      @NonNull ConstraintLayout buttonDrawerHelpLayout, @NonNull TextView buttonDrawerHelpTitle) {
    this.rootView = rootView;
    this.buttonDrawerHelpChevron = buttonDrawerHelpChevron;
    this.buttonDrawerHelpImage = buttonDrawerHelpImage;
    this.buttonDrawerHelpInnerLayout = buttonDrawerHelpInnerLayout;
    this.buttonDrawerHelpLayout = buttonDrawerHelpLayout;
    this.buttonDrawerHelpTitle = buttonDrawerHelpTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonDrawerHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container until the
    // caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonDrawerHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the inflated view rather than the parent,
    // which is what bind needs; attaching is done by hand below. When attachToParent is true,
    // parent must be non-null, otherwise addView throws NullPointerException.
    View root = inflater.inflate(R.layout.button_drawer_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonDrawerHelpBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.buttonDrawerHelpChevron;
      ImageView buttonDrawerHelpChevron = (ImageView) ViewBindings.findChildViewById(rootView, R.id.buttonDrawerHelpChevron);
      if (buttonDrawerHelpChevron == null) {
        break missingId;
      }

      id = R.id.buttonDrawerHelpImage;
      ImageView buttonDrawerHelpImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.buttonDrawerHelpImage);
      if (buttonDrawerHelpImage == null) {
        break missingId;
      }

      id = R.id.buttonDrawerHelpInnerLayout;
      ConstraintLayout buttonDrawerHelpInnerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.buttonDrawerHelpInnerLayout);
      if (buttonDrawerHelpInnerLayout == null) {
        break missingId;
      }

      // The outer layout is the root itself, so this step cannot miss and leaves id untouched; the
      // cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout buttonDrawerHelpLayout = (ConstraintLayout) rootView;

      id = R.id.buttonDrawerHelpTitle;
      TextView buttonDrawerHelpTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.buttonDrawerHelpTitle);
      if (buttonDrawerHelpTitle == null) {
        break missingId;
      }

      return new ButtonDrawerHelpBinding(((ConstraintLayout) rootView), buttonDrawerHelpChevron,
          buttonDrawerHelpImage, buttonDrawerHelpInnerLayout, buttonDrawerHelpLayout,
          buttonDrawerHelpTitle);
    }
    // Reached only through a break, so id holds the ID that was not found. For example, if the
    // chevron and image resolve but the inner layout does not, id is
    // R.id.buttonDrawerHelpInnerLayout and getResourceName turns it into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
