/*
 * Exposes the kebab_menu_sort_by_alphabet layout through final fields for its ConstraintLayout
 * root, icon and title. bind is the factory every path ends in: it casts the root, looks up the
 * two children in order, and returns a binding only if both are found. The two inflate overloads
 * differ only in whether a parent supplies layout parameters and receives the view.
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

public final class KebabMenuSortByAlphabetBinding {
  /**
   * Holds the tree root that bind received. getRoot returns it, so it can be placed into a
   * container.
   */
  private final ConstraintLayout rootView;

  /**
   * The parent view.
   */
  public final ConstraintLayout buttonDrawerAccountLayout;

  public final ImageView buttonSortByAlphabet;

  public final TextView buttonSortByAlphabetTitle;

  private KebabMenuSortByAlphabetBinding(ConstraintLayout rootView,
      ConstraintLayout buttonDrawerAccountLayout, ImageView buttonSortByAlphabet,
      TextView buttonSortByAlphabetTitle) {
    this.rootView = rootView;
    this.buttonDrawerAccountLayout = buttonDrawerAccountLayout;
    this.buttonSortByAlphabet = buttonSortByAlphabet;
    this.buttonSortByAlphabetTitle = buttonSortByAlphabetTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenient when the caller attaches the view itself, for example as a popup's content, since
   * no parent is involved.
   */
  public static KebabMenuSortByAlphabetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate(inflater, parent, true) is equivalent to inflating with parent and attach false, then
   * calling parent.addView before binding.
   */
  public static KebabMenuSortByAlphabetBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.kebab_menu_sort_by_alphabet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static KebabMenuSortByAlphabetBinding bind(View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // A non-ConstraintLayout root fails here with ClassCastException, before either child is
      // checked.
      ConstraintLayout buttonDrawerAccountLayout = (ConstraintLayout) rootView;

      id = R.id.buttonSortByAlphabet;
      ImageView buttonSortByAlphabet = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonSortByAlphabet == null) {
        break missingId;
      }

      // Reached only if the icon was found. id is overwritten so that a failure here reports the
      // title's ID.
      id = R.id.buttonSortByAlphabetTitle;
      TextView buttonSortByAlphabetTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonSortByAlphabetTitle == null) {
        break missingId;
      }

      return new KebabMenuSortByAlphabetBinding((ConstraintLayout) rootView,
          buttonDrawerAccountLayout, buttonSortByAlphabet, buttonSortByAlphabetTitle);
    }
    String missingId
         = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
