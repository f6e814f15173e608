/*
 * Binds the button_settings_language layout, a ConstraintLayout root with two text views,
 * buttonDrawerLanguage and buttonDrawerLanguageTitle, plus chevron and icon images. Both inflate
 * overloads inflate that layout and pass its root to bind, which can also take a view inflated by
 * other means. bind resolves the four children by ID in order and either builds an instance with
 * all of them or throws naming the first ID it could not find. buttonDrawerLanguageLayout is the
 * root view, not a child.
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

public final class ButtonSettingsLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A separate text view from buttonDrawerLanguageTitle below; both are required and looked up by
   * their own IDs.
   */
  @NonNull
  public final TextView buttonDrawerLanguage;

  @NonNull
  public final ImageView buttonDrawerLanguageChevron;

  @NonNull
  public final ImageView buttonDrawerLanguageImage;

  /**
   * Set from the root view itself in bind, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout buttonDrawerLanguageLayout;

  @NonNull
  public final TextView buttonDrawerLanguageTitle;

  private ButtonSettingsLanguageBinding(@NonNull ConstraintLayout rootView,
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonSettingsLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached; the caller adds getRoot wherever it
    // belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonSettingsLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects, not
    // parent; the addView below does the attaching. attachToParent true needs a non-null parent or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.button_settings_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonSettingsLanguageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // Checked first, so if this view is missing the error names it even when later views are
      // also absent.
      id = R.id.buttonDrawerLanguage;
      TextView buttonDrawerLanguage = (TextView) ViewBindings.findChildViewById(rootView, R.id.buttonDrawerLanguage);
      if (buttonDrawerLanguage == null) {
        break missingId;
      }

      id = R.id.buttonDrawerLanguageChevron;
      ImageView buttonDrawerLanguageChevron = (ImageView) ViewBindings.findChildViewById(rootView, R.id.buttonDrawerLanguageChevron);
      if (buttonDrawerLanguageChevron == null) {
        break missingId;
      }

      id = R.id.buttonDrawerLanguageImage;
      ImageView buttonDrawerLanguageImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.buttonDrawerLanguageImage);
      if (buttonDrawerLanguageImage == null) {
        break missingId;
      }

      // No lookup for the outer layout since it is the root; id keeps the previous value, and the
      // cast throws ClassCastException for a root of another type.
      ConstraintLayout buttonDrawerLanguageLayout = (ConstraintLayout) rootView;

      id = R.id.buttonDrawerLanguageTitle;
      TextView buttonDrawerLanguageTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.buttonDrawerLanguageTitle);
      if (buttonDrawerLanguageTitle == null) {
        break missingId;
      }

      return new ButtonSettingsLanguageBinding(((ConstraintLayout) rootView), buttonDrawerLanguage,
          buttonDrawerLanguageChevron, buttonDrawerLanguageImage, buttonDrawerLanguageLayout,
          buttonDrawerLanguageTitle);
    }
    // Entered only after a failed lookup; for a layout lacking only the title, id is
    // R.id.buttonDrawerLanguageTitle and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
