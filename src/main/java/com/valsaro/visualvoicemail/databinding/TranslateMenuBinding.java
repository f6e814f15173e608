/*
 * Binds translate_menu into typed fields: an image, an inner ConstraintLayout and two TextViews
 * inside a ConstraintLayout root. inflate creates the layout and passes its root to bind. bind
 * looks up the four children in a fixed order (image, inner layout, subtitle, title) and reuses
 * the root as buttonDrawerTranslateLayout. The first child not found stops the lookups and ends in
 * a NullPointerException naming its id; otherwise the private constructor stores all of them.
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

public final class TranslateMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonDrawerTranslateImage;

  /**
   * A nested ConstraintLayout found by id like the other children; it is a different object from
   * the root-level buttonDrawerTranslateLayout.
   */
  @NonNull
  public final ConstraintLayout buttonDrawerTranslateInnerLayout;

  /**
   * Not looked up: bind stores the root here, so it equals getRoot().
   */
  @NonNull
  public final ConstraintLayout buttonDrawerTranslateLayout;

  @NonNull
  public final TextView buttonDrawerTranslateSubtitle;

  @NonNull
  public final TextView buttonDrawerTranslateTitle;

  /**
   * Private; only bind calls it, after each argument has passed its null check.
   */
  private TranslateMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonDrawerTranslateImage,
      @NonNull ConstraintLayout buttonDrawerTranslateInnerLayout,
      @NonNull ConstraintLayout buttonDrawerTranslateLayout,
      @NonNull TextView buttonDrawerTranslateSubtitle,
      @NonNull TextView buttonDrawerTranslateTitle) {
    this.rootView = rootView;
    this.buttonDrawerTranslateImage = buttonDrawerTranslateImage;
    this.buttonDrawerTranslateInnerLayout = buttonDrawerTranslateInnerLayout;
    this.buttonDrawerTranslateLayout = buttonDrawerTranslateLayout;
    this.buttonDrawerTranslateSubtitle = buttonDrawerTranslateSubtitle;
    this.buttonDrawerTranslateTitle = buttonDrawerTranslateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslateMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.translate_menu, parent, false);
    // When true, this requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslateMenuBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order fixes which id is reported: with the inner layout and the title both
    // absent, the message names buttonDrawerTranslateInnerLayout, the earlier of the two.
    missingId: {
      id = R.id.buttonDrawerTranslateImage;
      ImageView buttonDrawerTranslateImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.buttonDrawerTranslateImage);
      if (buttonDrawerTranslateImage == null) {
        break missingId;
      }

      id = R.id.buttonDrawerTranslateInnerLayout;
      ConstraintLayout buttonDrawerTranslateInnerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.buttonDrawerTranslateInnerLayout);
      if (buttonDrawerTranslateInnerLayout == null) {
        break missingId;
      }

      // The root is cast rather than searched. A root that is not a ConstraintLayout throws
      // ClassCastException here, before the subtitle is checked.
      ConstraintLayout buttonDrawerTranslateLayout = (ConstraintLayout) rootView;

      id = R.id.buttonDrawerTranslateSubtitle;
      TextView buttonDrawerTranslateSubtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.buttonDrawerTranslateSubtitle);
      if (buttonDrawerTranslateSubtitle == null) {
        break missingId;
      }

      id = R.id.buttonDrawerTranslateTitle;
      TextView buttonDrawerTranslateTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.buttonDrawerTranslateTitle);
      if (buttonDrawerTranslateTitle == null) {
        break missingId;
      }

      return new TranslateMenuBinding((ConstraintLayout) rootView, buttonDrawerTranslateImage,
          buttonDrawerTranslateInnerLayout, buttonDrawerTranslateLayout,
          buttonDrawerTranslateSubtitle, buttonDrawerTranslateTitle);
    }
    // id still holds the last id set, which is the one that failed, so its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
