/*
 * Holds typed references to the views of the button_app_settings_language layout: two text views
 * and two image views inside a ConstraintLayout root. Callers can then reach these views without
 * repeated lookups. Both inflate overloads build the view tree and pass it to bind. bind finds
 * each child by id and either returns a populated binding or throws, naming the first id it could
 * not find.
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
import androidx.viewbinding.ViewBindings;

import com.valsaro.visualvoicemail.R;

public final class ButtonAppSettingsLanguageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonDrawerLanguage;

  @NonNull
  public final ImageView buttonDrawerLanguageChevron;

  @NonNull
  public final ImageView buttonDrawerLanguageImage;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of looking up
   * a child.
   */
  @NonNull
  public final ConstraintLayout buttonDrawerLanguageLayout;

  @NonNull
  public final TextView buttonDrawerLanguageTitle;

  private ButtonAppSettingsLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonDrawerLanguage, @NonNull ImageView buttonDrawerLanguageChevron,
      @NonNull ImageView buttonDrawerLanguageImage,
      @NonNull ConstraintLayout buttonDrawerLanguageLayout,
      @NonNull TextView buttonDrawerLanguageTitle) {
    this.rootView = rootView;
    this.buttonDrawerLanguage = buttonDrawerLanguage;
    this.buttonDrawerLanguageChevron = buttonDrawerLanguageChevron;
    this.buttonDrawerLanguageImage = buttonDrawerLanguageImage;
    this.buttonDrawerLanguageLayout = buttonDrawerLanguageLayout;
    this.buttonDrawerLanguageTitle = buttonDrawerLanguageTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonAppSettingsLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonAppSettingsLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, so the parent only supplies layout parameters. It is
    // added afterwards when attachToParent is true, and in that case parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.button_app_settings_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonAppSettingsLanguageBinding bind(@NonNull View rootView) {
    // Child views are looked up below the root; the first missing one aborts binding.
    int id;
    missingId: {
      id = R.id.buttonDrawerLanguage;
      TextView buttonDrawerLanguage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonDrawerLanguage == null) {
        break missingId;
      }

      id = R.id.buttonDrawerLanguageChevron;
      ImageView buttonDrawerLanguageChevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonDrawerLanguageChevron == null) {
        break missingId;
      }

      id = R.id.buttonDrawerLanguageImage;
      ImageView buttonDrawerLanguageImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonDrawerLanguageImage == null) {
        break missingId;
      }

      // No lookup happens here. The root itself is used, so it must be a ConstraintLayout or this
      // cast throws a ClassCastException.
      ConstraintLayout buttonDrawerLanguageLayout = (ConstraintLayout) rootView;

      id = R.id.buttonDrawerLanguageTitle;
      TextView buttonDrawerLanguageTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonDrawerLanguageTitle == null) {
        break missingId;
      }

      return new ButtonAppSettingsLanguageBinding((ConstraintLayout) rootView, buttonDrawerLanguage,
          buttonDrawerLanguageChevron, buttonDrawerLanguageImage, buttonDrawerLanguageLayout,
          buttonDrawerLanguageTitle);
    }
    // id still holds the last value assigned before the break, so the message names the exact
    // missing view. For example, an absent chevron leaves id at R.id.buttonDrawerLanguageChevron.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
