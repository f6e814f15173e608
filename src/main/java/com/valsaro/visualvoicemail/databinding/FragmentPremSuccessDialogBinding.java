/*
 * Gives typed access to the five views of the premium success dialog layout, which is rooted in a
 * NestedScrollView. Both inflate overloads end in bind, which resolves every child by id in a
 * fixed order and only then calls the private constructor. An absent child stops the lookups and
 * raises a NullPointerException carrying that child's resource name. As a result, a returned
 * binding has all of its fields non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.visualvoicemail.R;

public final class FragmentPremSuccessDialogBinding implements ViewBinding {
  /**
   * The inflated root, exposed through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button premiumGotIt;

  @NonNull
  public final TextView premiumSuccessDialogInstruction;

  @NonNull
  public final ImageView premiumSuccessDialogLogo;

  @NonNull
  public final TextView premiumSuccessDialogTitle;

  @NonNull
  public final ConstraintLayout trialLayout;

  /**
   * Only bind calls this, after all five views have been found.
   */
  private FragmentPremSuccessDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull Button premiumGotIt, @NonNull TextView premiumSuccessDialogInstruction,
      @NonNull ImageView premiumSuccessDialogLogo, @NonNull TextView premiumSuccessDialogTitle,
      @NonNull ConstraintLayout trialLayout) {
    this.rootView = rootView;
    this.premiumGotIt = premiumGotIt;
    this.premiumSuccessDialogInstruction = premiumSuccessDialogInstruction;
    this.premiumSuccessDialogLogo = premiumSuccessDialogLogo;
    this.premiumSuccessDialogTitle = premiumSuccessDialogTitle;
    this.trialLayout = trialLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPremSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPremSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand afterwards rather than by the inflater, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_prem_success_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPremSuccessDialogBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the exception below can report which id failed.
    int id;
    // Any break leaves this block early and skips straight to building the error message.
    missingId: {
      id = R.id.premiumGotIt;
      // Looks for the view among rootView's descendants; null sends control to the error path.
      Button premiumGotIt = (Button) ViewBindings.findChildViewById(rootView, R.id.premiumGotIt);
      if (premiumGotIt == null) {
        break missingId;
      }

      id = R.id.premiumSuccessDialogInstruction;
      TextView premiumSuccessDialogInstruction = (TextView) ViewBindings.findChildViewById(rootView, R.id.premiumSuccessDialogInstruction);
      if (premiumSuccessDialogInstruction == null) {
        break missingId;
      }

      id = R.id.premiumSuccessDialogLogo;
      ImageView premiumSuccessDialogLogo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.premiumSuccessDialogLogo);
      if (premiumSuccessDialogLogo == null) {
        break missingId;
      }

      id = R.id.premiumSuccessDialogTitle;
      TextView premiumSuccessDialogTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.premiumSuccessDialogTitle);
      if (premiumSuccessDialogTitle == null) {
        break missingId;
      }

      // trialLayout is looked up last, so it is reported only if the four views before it were all
      // found.
      id = R.id.trialLayout;
      ConstraintLayout trialLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.trialLayout);
      if (trialLayout == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point; rootView must itself be a NestedScrollView or
      // the cast throws.
      return new FragmentPremSuccessDialogBinding((NestedScrollView) rootView, premiumGotIt,
          premiumSuccessDialogInstruction, premiumSuccessDialogLogo, premiumSuccessDialogTitle,
          trialLayout);
    }
    // Resolves the failing id to its resource name, such as one ending in id/premiumGotIt when the
    // first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
