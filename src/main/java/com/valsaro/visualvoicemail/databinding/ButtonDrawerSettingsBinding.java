/*
 * Gives typed, non-null access to the views of the button_drawer_settings layout: chevron and icon
 * images, an inner ConstraintLayout, and title and subtitle texts, all under a ConstraintLayout
 * root. The two inflate overloads inflate that layout and delegate to bind, and bind can also be
 * called on a view inflated elsewhere. bind checks each expected child in a fixed order and throws
 * on the first that is absent, so no instance is ever built with a missing view. The fields are
 * final, and buttonDrawerSettingsLayout is not a separate child but the root view itself.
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

public final class ButtonDrawerSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonDrawerSettingsChevron;

  @NonNull
  public final ImageView buttonDrawerSettingsImage;

  @NonNull
  public final ConstraintLayout buttonDrawerSettingsInnerLayout;

  /**
   * Receives the cast root in bind, so it is the same object as rootView and getRoot.
   */
  @NonNull
  public final ConstraintLayout buttonDrawerSettingsLayout;

  /**
   * Paired with the title field below; both are required, and bind checks the subtitle first.
   */
  @NonNull
  public final TextView buttonDrawerSettingsSubtitle;

  @NonNull
  public final TextView buttonDrawerSettingsTitle;

  private ButtonDrawerSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonDrawerSettingsChevron, @NonNull ImageView buttonDrawerSettingsImage,
      @NonNull ConstraintLayout buttonDrawerSettingsInnerLayout,
      @NonNull ConstraintLayout buttonDrawerSettingsLayout,
      @NonNull TextView buttonDrawerSettingsSubtitle, @NonNull TextView buttonDrawerSettingsTitle) {
    this.rootView = rootView;
    this.buttonDrawerSettingsChevron = buttonDrawerSettingsChevron;
    this.buttonDrawerSettingsImage = buttonDrawerSettingsImage;
    this.buttonDrawerSettingsInnerLayout = buttonDrawerSettingsInnerLayout;
    this.buttonDrawerSettingsLayout = buttonDrawerSettingsLayout;
    this.buttonDrawerSettingsSubtitle = buttonDrawerSettingsSubtitle;
    this.buttonDrawerSettingsTitle = buttonDrawerSettingsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonDrawerSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonDrawerSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed for attachToRoot so that inflate returns the layout root instead of parent;
    // attachment, if asked for, follows through addView. attachToParent true requires a non-null
    // parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.button_drawer_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonDrawerSettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.buttonDrawerSettingsChevron;
      ImageView buttonDrawerSettingsChevron = (ImageView) ViewBindings.findChildViewById(rootView, R.id.buttonDrawerSettingsChevron);
      if (buttonDrawerSettingsChevron == null) {
        break missingId;
      }

      id = R.id.buttonDrawerSettingsImage;
      ImageView buttonDrawerSettingsImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.buttonDrawerSettingsImage);
      if (buttonDrawerSettingsImage == null) {
        break missingId;
      }

      id = R.id.buttonDrawerSettingsInnerLayout;
      ConstraintLayout buttonDrawerSettingsInnerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.buttonDrawerSettingsInnerLayout);
      if (buttonDrawerSettingsInnerLayout == null) {
        break missingId;
      }

      // The root doubles as the outer layout, so this line does no lookup and cannot take the
      // missing-ID branch; it can only fail by ClassCastException when the root is another view
      // type.
      ConstraintLayout buttonDrawerSettingsLayout = (ConstraintLayout) rootView;

      // Order of the checks fixes which ID is reported when several are absent: the earliest miss
      // wins.
      id = R.id.buttonDrawerSettingsSubtitle;
      TextView buttonDrawerSettingsSubtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.buttonDrawerSettingsSubtitle);
      if (buttonDrawerSettingsSubtitle == null) {
        break missingId;
      }

      id = R.id.buttonDrawerSettingsTitle;
      TextView buttonDrawerSettingsTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.buttonDrawerSettingsTitle);
      if (buttonDrawerSettingsTitle == null) {
        break missingId;
      }

      return new ButtonDrawerSettingsBinding(((ConstraintLayout) rootView),
          buttonDrawerSettingsChevron, buttonDrawerSettingsImage, buttonDrawerSettingsInnerLayout,
          buttonDrawerSettingsLayout, buttonDrawerSettingsSubtitle, buttonDrawerSettingsTitle);
    }
    // Only reachable by break; id is the ID whose lookup returned null, e.g.
    // R.id.buttonDrawerSettingsSubtitle if the chevron, image and inner layout were all found but
    // the subtitle was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
