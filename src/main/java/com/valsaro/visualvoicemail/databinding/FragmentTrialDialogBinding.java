/*
 * Builds a view binding for the trial dialog layout: it finds ten required child views by id under
 * a NestedScrollView root and keeps them in final fields. inflate creates the view tree and passes
 * it to bind, which returns a full binding only if every id resolves and otherwise throws with the
 * first missing id's resource name. Nothing is observed or updated afterwards; callers set up the
 * views through the fields.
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

public final class FragmentTrialDialogBinding {
  /**
   * Private, returned by getRoot already typed as NestedScrollView.
   */
  @NonNull
  private final androidx.core.widget.NestedScrollView rootView;

  @NonNull
  public final android.widget.ImageView premiumFeaturesImage;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout textContentGroup;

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

  @NonNull
  public final android.widget.TextView trialText5;

  @NonNull
  public final android.widget.TextView trialTitle;

  /**
   * Private so that every instance comes from bind with all ten views present.
   */
  private FragmentTrialDialogBinding(@NonNull androidx.core.widget.NestedScrollView rootView,
      @NonNull android.widget.ImageView premiumFeaturesImage,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout textContentGroup,
      @NonNull android.widget.ImageView trialAdImage, @NonNull android.widget.Button trialCancelButton,
      @NonNull android.widget.Button trialConfirmButton,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout trialLayout,
      @NonNull android.widget.TextView trialText1, @NonNull android.widget.TextView trialText2,
      @NonNull android.widget.TextView trialText5, @NonNull android.widget.TextView trialTitle) {
    this.rootView = rootView;
    this.premiumFeaturesImage = premiumFeaturesImage;
    this.textContentGroup = textContentGroup;
    this.trialAdImage = trialAdImage;
    this.trialCancelButton = trialCancelButton;
    this.trialConfirmButton = trialConfirmButton;
    this.trialLayout = trialLayout;
    this.trialText1 = trialText1;
    this.trialText2 = trialText2;
    this.trialText5 = trialText5;
    this.trialTitle = trialTitle;
  }

  @NonNull
  public androidx.core.widget.NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrialDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrialDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the manual addView below does, so attachToParent true needs a
    // non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_trial_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates the view lookups to bind on the new tree.
    return bind(root);
  }

  @NonNull
  public static FragmentTrialDialogBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error after the block can name the view that was not
    // found.
    int id;
    // The first null lookup breaks out of this block; the ten lookups run in the constructor's
    // argument order, so the earliest missing one is reported.
    missingId: {
      id = R.id.premiumFeaturesImage;
      // Every result is cast to its field's type; a view of another class under this id throws
      // ClassCastException.
      ImageView premiumFeaturesImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (premiumFeaturesImage == null) {
        break missingId;
      }

      id = R.id.textContentGroup;
      ConstraintLayout textContentGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (textContentGroup == null) {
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

      id = R.id.trialText5;
      TextView trialText5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trialText5 == null) {
        break missingId;
      }

      id = R.id.trialTitle;
      TextView trialTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trialTitle == null) {
        break missingId;
      }

      // Reached only when all ten views were found; the root must be a NestedScrollView or the
      // cast throws.
      return new FragmentTrialDialogBinding((NestedScrollView) rootView, premiumFeaturesImage,
          textContentGroup, trialAdImage, trialCancelButton, trialConfirmButton, trialLayout,
          trialText1, trialText2, trialText5, trialTitle);
    }
    // Example: if trialText5 is absent, id still holds R.id.trialText5 and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
