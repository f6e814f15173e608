/*
 * Provides typed access to the kebab_menu_share layout: a ConstraintLayout root, an ImageView and
 * a TextView title. Callers either inflate the layout through this class or pass an existing root
 * to bind. In both cases bind does the child lookup and throws if a required view is absent.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valsaro.visualvoicemail.R;

public final class KebabMenuShareBinding {
  private final ConstraintLayout rootView;

  /**
   * Root view.
   */
  public final ConstraintLayout buttonDrawerAccountLayout;

  /**
   * Non-null once constructed, because bind refuses to build a binding when the lookup returns
   * null.
   */
  public final ImageView buttonShare;

  public final TextView buttonShareTitle;

  private KebabMenuShareBinding(ConstraintLayout rootView,
      ConstraintLayout buttonDrawerAccountLayout, ImageView buttonShare,
      TextView buttonShareTitle) {
    this.rootView = rootView;
    this.buttonDrawerAccountLayout = buttonDrawerAccountLayout;
    this.buttonShare = buttonShare;
    this.buttonShareTitle = buttonShareTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with null parent and false attach, so the addView branch in the three-argument form
   * never runs.
   */
  public static KebabMenuShareBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static KebabMenuShareBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.kebab_menu_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static KebabMenuShareBinding bind(View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      ConstraintLayout buttonDrawerAccountLayout = (ConstraintLayout) rootView;

      id = R.id.buttonShare;
      // The cast to ImageView assumes the view with this ID has that type. A view of another type
      // with this ID throws ClassCastException instead of the missing-view error.
      ImageView buttonShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.buttonShareTitle;
      TextView buttonShareTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonShareTitle == null) {
        break missingId;
      }

      return new KebabMenuShareBinding((ConstraintLayout) rootView, buttonDrawerAccountLayout,
          buttonShare, buttonShareTitle);
    }
    // Reached only by breaking out of the labelled block. At that point id holds the ID of the
    // lookup that failed.
    String missingId
         = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
