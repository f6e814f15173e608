/*
 * Wraps the kebab_menu_sort_by_unread layout, giving final references to its root
 * ConstraintLayout, its ImageView and its TextView. A binding comes only from bind, which the two
 * inflate overloads call once they have the view tree. bind checks both children in a fixed order
 * and turns the first failure into a NullPointerException carrying the resource name.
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

public final class KebabMenuSortByUnreadBinding {
  /**
   * Returned unchanged by getRoot; identical to buttonDrawerAccountLayout.
   */
  private final ConstraintLayout rootView;

  /**
   * The parent view.
   */
  public final ConstraintLayout buttonDrawerAccountLayout;

  public final ImageView buttonSortByUnread;

  public final TextView buttonSortByUnreadTitle;

  private KebabMenuSortByUnreadBinding(ConstraintLayout rootView,
      ConstraintLayout buttonDrawerAccountLayout, ImageView buttonSortByUnread,
      TextView buttonSortByUnreadTitle) {
    this.rootView = rootView;
    this.buttonDrawerAccountLayout = buttonDrawerAccountLayout;
    this.buttonSortByUnread = buttonSortByUnread;
    this.buttonSortByUnreadTitle = buttonSortByUnreadTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static KebabMenuSortByUnreadBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws at addView, after inflation has already
   * happened.
   */
  public static KebabMenuSortByUnreadBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.kebab_menu_sort_by_unread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static KebabMenuSortByUnreadBinding bind(View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The cast precedes the lookups, so a wrong root type is reported as ClassCastException, not
      // as a missing view.
      ConstraintLayout buttonDrawerAccountLayout = (ConstraintLayout) rootView;

      id = R.id.buttonSortByUnread;
      ImageView buttonSortByUnread = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonSortByUnread == null) {
        break missingId;
      }

      // The title is looked up only after the icon succeeds. With both children absent, the error
      // names buttonSortByUnread.
      id = R.id.buttonSortByUnreadTitle;
      TextView buttonSortByUnreadTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonSortByUnreadTitle == null) {
        break missingId;
      }

      return new KebabMenuSortByUnreadBinding((ConstraintLayout) rootView,
          buttonDrawerAccountLayout, buttonSortByUnread, buttonSortByUnreadTitle);
    }
    String missingId
         = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown on purpose so that a missing required view fails
    // immediately at bind time, not later at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
