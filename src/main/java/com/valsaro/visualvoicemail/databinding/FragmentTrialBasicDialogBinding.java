/*
 * Builds a view binding for the basic trial dialog layout: it finds eight required child views by
 * id under a NestedScrollView root and keeps them in final fields. inflate creates the view tree
 * and hands it to bind, and bind either returns a complete binding or throws naming the first id
 * it could not find. No data is bound; callers use the fields directly.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.valsaro.visualvoicemail.R;

public final class FragmentTrialBasicDialogBinding {
  /**
   * Kept private and exposed through getRoot so that callers get the root typed as
   * NestedScrollView.
   */
  @NonNull
  private final androidx.core.widget.NestedScrollView rootView;

  @NonNull
  public final android.widget.TextView premiumFeaturesImage;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout premiumFeaturesLayout;

  @NonNull
  public final android.widget.ImageView trialAdImage;

  @NonNull
  public final android.widget.Button trialCancelButton;

  @NonNull
  public final android.widget.Button trialConfirmButton;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout trialLayout;

  @NonNull
  public final android.widget.TextView trialText1;

  @NonNull
  public final android.widget.TextView trialText2;

  /**
   * Private so that instances come only from bind, after every view has been checked for null.
   */
  private FragmentTrialBasicDialogBinding(@NonNull androidx.core.widget.NestedScrollView rootView,
      @NonNull android.widget.TextView premiumFeaturesImage,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout premiumFeaturesLayout,
      @NonNull android.widget.ImageView trialAdImage, @NonNull android.widget.Button trialCancelButton,
      @NonNull android.widget.Button trialConfirmButton,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout trialLayout,
      @NonNull android.widget.TextView trialText1, @NonNull android.widget.TextView trialText2) {
    this.rootView = rootView;
    this.premiumFeaturesImage = premiumFeaturesImage;
    this.premiumFeaturesLayout = premiumFeaturesLayout;
    this.trialAdImage = trialAdImage;
    this.trialCancelButton = trialCancelButton;
    this.trialConfirmButton = trialConfirmButton;
    this.trialLayout = trialLayout;
    this.trialText1 = trialText1;
    this.trialText2 = trialText2;
  }

  @NonNull
  public androidx.core.widget.NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrialBasicDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrialBasicDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the root is added to the parent in the next step;
    // attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_trial_basic_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind looks the views up in the fresh tree.
    return bind(root);
  }

  @NonNull
  public static FragmentTrialBasicDialogBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after the labeled block it names the view
    // that was missing.
    int id;
    // Each lookup breaks out of this block on its first null, skipping construction; the lookups
    // follow the constructor's argument order.
    missingId: {
      id = R.id.premiumFeaturesImage;
      // Each found view is cast to the field's type, so a view of another type with the same id
      // throws ClassCastException.
      TextView premiumFeaturesImage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (premiumFeaturesImage == null) {
        break missingId;
      }

      id = R.id.premiumFeaturesLayout;
      ConstraintLayout premiumFeaturesLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (premiumFeaturesLayout == null) {
        break missingId;
      }

      id = R.id.trialAdImage;
      ImageView trialAdImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (trialAdImage == null) {
        break missingId;
      }

      id = R.id.trialCancelButton;
      Button trialCancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (trialCancelButton == null) {
        break missingId;
      }

      id = R.id.trialConfirmButton;
      Button trialConfirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (trialConfirmButton == null) {
        break missingId;
      }

      id = R.id.trialLayout;
      ConstraintLayout trialLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (trialLayout == null) {
        break missingId;
      }

      id = R.id.trialText1;
      TextView trialText1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trialText1 == null) {
        break missingId;
      }

      id = R.id.trialText2;
      TextView trialText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trialText2 == null) {
        break missingId;
      }

      // The root must itself be a NestedScrollView, otherwise the cast throws ClassCastException.
      return new FragmentTrialBasicDialogBinding((NestedScrollView) rootView,
          premiumFeaturesImage, premiumFeaturesLayout, trialAdImage, trialCancelButton,
          trialConfirmButton, trialLayout, trialText1, trialText2);
    }
    // Reached only through a break; turns the last id tried into its resource name, for example a
    // missing trialText2 reports that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
