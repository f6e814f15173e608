/*
 * Wraps the kebab_menu_email_logs layout in a binding with direct fields for its root
 * ConstraintLayout, its icon and its title text. The only way to get an instance is through bind,
 * which the inflate methods also use after creating the views. So every binding returned has both
 * children present.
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

public final class KebabMenuEmailLogsBinding {
  /**
   * Returned by getRoot; bind stores the same object in buttonDrawerAccountLayout.
   */
  private final ConstraintLayout rootView;

  /**
   * Root view.
   */
  public final ConstraintLayout buttonDrawerAccountLayout;

  public final ImageView buttonEmailLogs;

  public final TextView buttonEmailLogsTitle;

  private KebabMenuEmailLogsBinding(ConstraintLayout rootView,
      ConstraintLayout buttonDrawerAccountLayout, ImageView buttonEmailLogs,
      TextView buttonEmailLogsTitle) {
    this.rootView = rootView;
    this.buttonDrawerAccountLayout = buttonDrawerAccountLayout;
    this.buttonEmailLogs = buttonEmailLogs;
    this.buttonEmailLogsTitle = buttonEmailLogsTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static KebabMenuEmailLogsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is added to it with
   * addView after inflation.
   */
  public static KebabMenuEmailLogsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.kebab_menu_email_logs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static KebabMenuEmailLogsBinding bind(View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The cast comes before any child lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any view is checked.
      ConstraintLayout buttonDrawerAccountLayout = (ConstraintLayout) rootView;

      id = R.id.buttonEmailLogs;
      ImageView buttonEmailLogs = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonEmailLogs == null) {
        break missingId;
      }

      id = R.id.buttonEmailLogsTitle;
      TextView buttonEmailLogsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonEmailLogsTitle == null) {
        break missingId;
      }

      return new KebabMenuEmailLogsBinding((ConstraintLayout) rootView, buttonDrawerAccountLayout,
          buttonEmailLogs, buttonEmailLogsTitle);
    }
    // getResourceName gives the full package:type/entry form. For example, if only the icon
    // exists, the message ends with the qualified name of id/buttonEmailLogsTitle.
    String missingId
         = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
