/*
 * Holds typed handles to the kebab_menu_sort_by_date layout: a root ConstraintLayout with an
 * ImageView and a TextView. Inflation and binding are split. The inflate overloads create the
 * views and optionally attach them. bind, the common end point, verifies the two required children
 * and builds the immutable binding.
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

public final class KebabMenuSortByDateBinding {
  /**
   * bind also assigns this object to the public buttonDrawerAccountLayout, so both fields refer to
   * one view.
   */
  private final ConstraintLayout rootView;

  /**
   * The parent view.
   */
  public final ConstraintLayout buttonDrawerAccountLayout;

  public final ImageView buttonSortByDate;

  public final TextView buttonSortByDateTitle;

  /**
   * All four arguments are checked or cast in bind before this runs, so none of the fields is
   * null.
   */
  private KebabMenuSortByDateBinding(ConstraintLayout rootView,
      ConstraintLayout buttonDrawerAccountLayout, ImageView buttonSortByDate,
      TextView buttonSortByDateTitle) {
    this.rootView = rootView;
    this.buttonDrawerAccountLayout = buttonDrawerAccountLayout;
    this.buttonSortByDate = buttonSortByDate;
    this.buttonSortByDateTitle = buttonSortByDateTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, producing a detached root without parent layout
   * parameters.
   */
  public static KebabMenuSortByDateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static KebabMenuSortByDateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.kebab_menu_sort_by_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static KebabMenuSortByDateBinding bind(View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      ConstraintLayout buttonDrawerAccountLayout = (ConstraintLayout) rootView;

      id = R.id.buttonSortByDate;
      // The lookup is by resource ID. A tree from a different layout that lacks this ID yields
      // null and ends in the exception below.
      ImageView buttonSortByDate = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonSortByDate == null) {
        break missingId;
      }

      id = R.id.buttonSortByDateTitle;
      TextView buttonSortByDateTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonSortByDateTitle == null) {
        break missingId;
      }

      return new KebabMenuSortByDateBinding((ConstraintLayout) rootView,
          buttonDrawerAccountLayout, buttonSortByDate, buttonSortByDateTitle);
    }
    // The resource name is looked up through the root's resources, so id must be a valid resource
    // ID in that package.
    String missingId
         = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
