/*
 * Binds the button_drawer_import layout, whose ConstraintLayout root holds a chevron image, an
 * icon image, an inner ConstraintLayout and two text views, a title and a subtitle. Inflation
 * through either inflate overload, or a direct call on an existing view, funnels into bind. bind
 * looks up the five children by ID, fails on the first one it cannot find, and otherwise builds an
 * instance whose final fields cannot be reassigned. The root is reachable both through getRoot and
 * through buttonDrawerImportLayout, which hold the same object.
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

public final class ButtonDrawerImportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonDrawerImportChevron;

  @NonNull
  public final ImageView buttonDrawerImportImage;

  @NonNull
  public final ConstraintLayout buttonDrawerImportInnerLayout;

  /**
   * Filled from the root view by a cast rather than by an ID lookup, so it aliases rootView.
   */
  @NonNull
  public final ConstraintLayout buttonDrawerImportLayout;

  /**
   * Required like every other field: a layout without this ID makes bind throw instead of leaving
   * the field null.
   */
  @NonNull
  public final TextView buttonDrawerImportSubtitle;

  @NonNull
  public final TextView buttonDrawerImportTitle;

  private ButtonDrawerImportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonDrawerImportChevron, @NonNull ImageView buttonDrawerImportImage,
      @NonNull ConstraintLayout buttonDrawerImportInnerLayout,
      @NonNull ConstraintLayout buttonDrawerImportLayout,
      @NonNull TextView buttonDrawerImportSubtitle, @NonNull TextView buttonDrawerImportTitle) {
    this.rootView = rootView;
    this.buttonDrawerImportChevron = buttonDrawerImportChevron;
    this.buttonDrawerImportImage = buttonDrawerImportImage;
    this.buttonDrawerImportInnerLayout = buttonDrawerImportInnerLayout;
    this.buttonDrawerImportLayout = buttonDrawerImportLayout;
    this.buttonDrawerImportSubtitle = buttonDrawerImportSubtitle;
    this.buttonDrawerImportTitle = buttonDrawerImportTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonDrawerImportBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment; the caller is responsible for
    // adding getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonDrawerImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the inflated view as the return value, so bind
    // receives the layout's own root; the parent, when given, is used only for layout params until
    // the manual addView below. A null parent with attachToParent true fails at addView with
    // NullPointerException.
    View root = inflater.inflate(R.layout.button_drawer_import, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonDrawerImportBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.buttonDrawerImportChevron;
      ImageView buttonDrawerImportChevron = (ImageView) ViewBindings.findChildViewById(rootView, R.id.buttonDrawerImportChevron);
      if (buttonDrawerImportChevron == null) {
        break missingId;
      }

      id = R.id.buttonDrawerImportImage;
      ImageView buttonDrawerImportImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.buttonDrawerImportImage);
      if (buttonDrawerImportImage == null) {
        break missingId;
      }

      id = R.id.buttonDrawerImportInnerLayout;
      ConstraintLayout buttonDrawerImportInnerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.buttonDrawerImportInnerLayout);
      if (buttonDrawerImportInnerLayout == null) {
        break missingId;
      }

      // No ID is checked here because the outer layout is the root; a root that is not a
      // ConstraintLayout fails this cast with ClassCastException.
      ConstraintLayout buttonDrawerImportLayout = (ConstraintLayout) rootView;

      // Subtitle is checked before the title; if both are absent the error names the subtitle,
      // since the first miss breaks out.
      id = R.id.buttonDrawerImportSubtitle;
      TextView buttonDrawerImportSubtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.buttonDrawerImportSubtitle);
      if (buttonDrawerImportSubtitle == null) {
        break missingId;
      }

      id = R.id.buttonDrawerImportTitle;
      TextView buttonDrawerImportTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.buttonDrawerImportTitle);
      if (buttonDrawerImportTitle == null) {
        break missingId;
      }

      return new ButtonDrawerImportBinding(((ConstraintLayout) rootView), buttonDrawerImportChevron,
          buttonDrawerImportImage, buttonDrawerImportInnerLayout, buttonDrawerImportLayout,
          buttonDrawerImportSubtitle, buttonDrawerImportTitle);
    }
    // id still holds whichever ID was being checked at the break, e.g.
    // R.id.buttonDrawerImportTitle when the four earlier lookups succeeded; its resource name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
