/*
 * Binds the kebab_menu_mark_all_as_read layout. The class exposes the root ConstraintLayout, its
 * ImageView and its TextView as final fields that never change after construction. The inflate
 * methods create the view tree, optionally attach it to a parent, and delegate to bind. bind
 * resolves the children by ID and rejects a tree missing either one.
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

public final class KebabMenuMarkAllAsReadBinding {
  /**
   * Private and final; callers reach it only through getRoot.
   */
  private final ConstraintLayout rootView;

  /**
   * Root view.
   */
  public final ConstraintLayout buttonDrawerAccountLayout;

  public final ImageView buttonMarkAllAsRead;

  public final TextView buttonMarkAllAsReadTitle;

  /**
   * Private, so bind is the single place that checks the required children before an instance
   * exists.
   */
  private KebabMenuMarkAllAsReadBinding(ConstraintLayout rootView,
      ConstraintLayout buttonDrawerAccountLayout, ImageView buttonMarkAllAsRead,
      TextView buttonMarkAllAsReadTitle) {
    this.rootView = rootView;
    this.buttonDrawerAccountLayout = buttonDrawerAccountLayout;
    this.buttonMarkAllAsRead = buttonMarkAllAsRead;
    this.buttonMarkAllAsReadTitle = buttonMarkAllAsReadTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static KebabMenuMarkAllAsReadBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached and added afterwards. The view is therefore already
   * in parent when bind runs.
   */
  public static KebabMenuMarkAllAsReadBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.kebab_menu_mark_all_as_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static KebabMenuMarkAllAsReadBinding bind(View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      ConstraintLayout buttonDrawerAccountLayout = (ConstraintLayout) rootView;

      id = R.id.buttonMarkAllAsRead;
      // findChildViewById returns null when no matching child exists, and that null is what
      // triggers the break to the error path.
      ImageView buttonMarkAllAsRead = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonMarkAllAsRead == null) {
        break missingId;
      }

      // The icon is checked first. When both children are missing, the error names
      // buttonMarkAllAsRead, not the title.
      id = R.id.buttonMarkAllAsReadTitle;
      TextView buttonMarkAllAsReadTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonMarkAllAsReadTitle == null) {
        break missingId;
      }

      return new KebabMenuMarkAllAsReadBinding((ConstraintLayout) rootView,
          buttonDrawerAccountLayout, buttonMarkAllAsRead, buttonMarkAllAsReadTitle);
    }
    String missingId
         = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
