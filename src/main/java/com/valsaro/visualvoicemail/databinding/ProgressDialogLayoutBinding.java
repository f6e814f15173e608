/*
 * Wraps the progress_dialog_layout layout, a LinearLayout root holding a progress bar and a
 * message text. inflate produces a detached tree, adds it to the parent only on request, and
 * passes it to bind. bind checks progressBar1 first and progressbarMessage second, throwing for
 * the first one absent, so callers can use both fields without null checks.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.visualvoicemail.R;

public final class ProgressDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final TextView progressbarMessage;

  private ProgressDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar1, @NonNull TextView progressbarMessage) {
    this.rootView = rootView;
    this.progressBar1 = progressBar1;
    this.progressbarMessage = progressbarMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach is kept off so that the returned view is the layout's root and not
    // the parent. A true attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.progress_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDialogLayoutBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its resource name.
    int id;
    missingId: {
      id = R.id.progressBar1;
      // The search covers the root's descendants only. A root that is not a ViewGroup yields null
      // and is reported as missing.
      ProgressBar progressBar1 = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar1);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.progressbarMessage;
      // Reached only if progressBar1 exists, so it matters which check comes first when deciding
      // which ID the error message names.
      TextView progressbarMessage = (TextView) ViewBindings.findChildViewById(rootView, R.id.progressbarMessage);
      if (progressbarMessage == null) {
        break missingId;
      }

      // Casting the root to LinearLayout happens last, so a root of the wrong type fails with
      // ClassCastException only after both children were found.
      return new ProgressDialogLayoutBinding((LinearLayout) rootView, progressBar1,
          progressbarMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
