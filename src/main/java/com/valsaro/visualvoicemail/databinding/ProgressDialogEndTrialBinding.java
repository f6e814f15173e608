/*
 * Wraps the progress_dialog_end_trial layout, a LinearLayout root holding a text view and a
 * progress bar. inflate creates the tree without attaching through the inflater and then calls
 * bind. bind resolves both children in order and throws, naming the first child it cannot find, so
 * both public fields are always non-null on any returned binding.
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

public final class ProgressDialogEndTrialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up and stored as a TextView, so the view with this ID in the layout must be a TextView
   * or bind throws ClassCastException.
   */
  @NonNull
  public final TextView premiumFeaturesImage;

  @NonNull
  public final ProgressBar progressBarEndTrial;

  private ProgressDialogEndTrialBinding(@NonNull LinearLayout rootView,
      @NonNull TextView premiumFeaturesImage, @NonNull ProgressBar progressBarEndTrial) {
    this.rootView = rootView;
    this.premiumFeaturesImage = premiumFeaturesImage;
    this.progressBarEndTrial = progressBarEndTrial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogEndTrialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDialogEndTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is always the layout's own LinearLayout, which is
    // what bind expects. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.progress_dialog_end_trial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDialogEndTrialBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its resource name.
    int id;
    missingId: {
      id = R.id.premiumFeaturesImage;
      TextView premiumFeaturesImage = (TextView) ViewBindings.findChildViewById(rootView, R.id.premiumFeaturesImage);
      if (premiumFeaturesImage == null) {
        break missingId;
      }

      // This lookup runs only after the text view was found. If both views are missing, only
      // premiumFeaturesImage is reported.
      id = R.id.progressBarEndTrial;
      ProgressBar progressBarEndTrial = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBarEndTrial);
      if (progressBarEndTrial == null) {
        break missingId;
      }

      // The root is cast only at this point, after both lookups, so a non-LinearLayout root still
      // gets its children checked first.
      return new ProgressDialogEndTrialBinding((LinearLayout) rootView, premiumFeaturesImage,
          progressBarEndTrial);
    }
    // getResourceName throws Resources.NotFoundException if id does not resolve, in which case
    // that exception replaces the missing-view one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
