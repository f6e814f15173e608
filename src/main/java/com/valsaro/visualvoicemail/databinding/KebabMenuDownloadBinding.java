/*
 * Holds typed references to the views of the kebab_menu_download layout: a ConstraintLayout root
 * holding an ImageView and a TextView. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up the two children by ID and either returns a binding or throws, naming the
 * first ID it could not find.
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

public final class KebabMenuDownloadBinding {
  /**
   * This is the same object as buttonDrawerAccountLayout, because bind passes the root view for
   * both.
   */
  private final ConstraintLayout rootView;

  /**
   * Root view.
   */
  public final ConstraintLayout buttonDrawerAccountLayout;

  public final ImageView buttonDownload;

  public final TextView buttonDownloadTitle;

  private KebabMenuDownloadBinding(ConstraintLayout rootView,
      ConstraintLayout buttonDrawerAccountLayout, ImageView buttonDownload,
      TextView buttonDownloadTitle) {
    this.rootView = rootView;
    this.buttonDrawerAccountLayout = buttonDrawerAccountLayout;
    this.buttonDownload = buttonDownload;
    this.buttonDownloadTitle = buttonDownloadTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the new tree gets no parent layout parameters and is not attached
   * anywhere.
   */
  public static KebabMenuDownloadBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static KebabMenuDownloadBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent here lets it supply layout parameters, while the false flag keeps inflation
    // from attaching. Attaching is done separately below. A null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.kebab_menu_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static KebabMenuDownloadBinding bind(View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.buttonDownload;
      ImageView buttonDownload = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonDownload == null) {
        break missingId;
      }

      id = R.id.buttonDownloadTitle;
      TextView buttonDownloadTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonDownloadTitle == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed. A root of another type therefore gets past
      // the missing-view checks and then fails here with ClassCastException.
      ConstraintLayout buttonDrawerAccountLayout = (ConstraintLayout) rootView;

      return new KebabMenuDownloadBinding((ConstraintLayout) rootView, buttonDrawerAccountLayout,
          buttonDownload, buttonDownloadTitle);
    }
    String missingId
         = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
