/*
 * Holds typed references to the button_transcription_languages_settings layout: a chevron image,
 * three text views for title, subtitle and summary, and a nested ConstraintLayout, all under a
 * ConstraintLayout root. Both inflate overloads inflate that layout and finish in bind, which also
 * accepts a view inflated elsewhere. bind looks up the five children by ID in a fixed order and
 * throws for the first one missing, so every field of a built instance is non-null. Two
 * ConstraintLayout fields exist: buttonDrawerTranscriptionLanguageLayout is the root itself, while
 * transcriptionLanguageLayout is a separate view found by ID.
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

public final class ButtonTranscriptionLanguagesSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonDrawerAppLanguageChevron;

  /**
   * Assigned from the root in bind rather than by ID, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout buttonDrawerTranscriptionLanguageLayout;

  @NonNull
  public final TextView buttonDrawerTranscriptionLanguageSummary;

  @NonNull
  public final TextView buttonDrawerTranscriptionLanguageTitle;

  @NonNull
  public final TextView buttonDrawerTranscriptionSubtitle;

  /**
   * Unlike the field above, this is a child found by its own ID, and its absence makes bind throw.
   */
  @NonNull
  public final ConstraintLayout transcriptionLanguageLayout;

  private ButtonTranscriptionLanguagesSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonDrawerAppLanguageChevron,
      @NonNull ConstraintLayout buttonDrawerTranscriptionLanguageLayout,
      @NonNull TextView buttonDrawerTranscriptionLanguageSummary,
      @NonNull TextView buttonDrawerTranscriptionLanguageTitle,
      @NonNull TextView buttonDrawerTranscriptionSubtitle,
      @NonNull ConstraintLayout transcriptionLanguageLayout) {
    this.rootView = rootView;
    this.buttonDrawerAppLanguageChevron = buttonDrawerAppLanguageChevron;
    this.buttonDrawerTranscriptionLanguageLayout = buttonDrawerTranscriptionLanguageLayout;
    this.buttonDrawerTranscriptionLanguageSummary = buttonDrawerTranscriptionLanguageSummary;
    this.buttonDrawerTranscriptionLanguageTitle = buttonDrawerTranscriptionLanguageTitle;
    this.buttonDrawerTranscriptionSubtitle = buttonDrawerTranscriptionSubtitle;
    this.transcriptionLanguageLayout = transcriptionLanguageLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonTranscriptionLanguagesSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attachment; the returned binding's root stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonTranscriptionLanguagesSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root, which bind needs, rather than
    // parent; attachment happens through addView below. With attachToParent true, a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.button_transcription_languages_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonTranscriptionLanguagesSettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // The chevron is the first ID checked, so a layout missing it is reported under this ID
      // whatever else is absent.
      id = R.id.buttonDrawerAppLanguageChevron;
      ImageView buttonDrawerAppLanguageChevron = (ImageView) ViewBindings.findChildViewById(rootView, R.id.buttonDrawerAppLanguageChevron);
      if (buttonDrawerAppLanguageChevron == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it cannot trigger the missing-ID branch; a root
      // that is not a ConstraintLayout fails the cast with ClassCastException.
      ConstraintLayout buttonDrawerTranscriptionLanguageLayout = (ConstraintLayout) rootView;

      id = R.id.buttonDrawerTranscriptionLanguageSummary;
      TextView buttonDrawerTranscriptionLanguageSummary = (TextView) ViewBindings.findChildViewById(rootView, R.id.buttonDrawerTranscriptionLanguageSummary);
      if (buttonDrawerTranscriptionLanguageSummary == null) {
        break missingId;
      }

      id = R.id.buttonDrawerTranscriptionLanguageTitle;
      TextView buttonDrawerTranscriptionLanguageTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.buttonDrawerTranscriptionLanguageTitle);
      if (buttonDrawerTranscriptionLanguageTitle == null) {
        break missingId;
      }

      id = R.id.buttonDrawerTranscriptionSubtitle;
      TextView buttonDrawerTranscriptionSubtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.buttonDrawerTranscriptionSubtitle);
      if (buttonDrawerTranscriptionSubtitle == null) {
        break missingId;
      }

      // Checked last; reaching the constructor below means all five lookups returned non-null
      // views.
      id = R.id.transcriptionLanguageLayout;
      ConstraintLayout transcriptionLanguageLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.transcriptionLanguageLayout);
      if (transcriptionLanguageLayout == null) {
        break missingId;
      }

      return new ButtonTranscriptionLanguagesSettingsBinding(((ConstraintLayout) rootView),
          buttonDrawerAppLanguageChevron, buttonDrawerTranscriptionLanguageLayout,
          buttonDrawerTranscriptionLanguageSummary, buttonDrawerTranscriptionLanguageTitle,
          buttonDrawerTranscriptionSubtitle, transcriptionLanguageLayout);
    }
    // Reached only by break; id holds the ID whose lookup failed, e.g.
    // R.id.transcriptionLanguageLayout when only the nested layout is absent, and getResourceName
    // gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
