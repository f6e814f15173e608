/*
 * Holds direct references to the views of the premium error dialog layout, whose root is a
 * NestedScrollView. inflate builds the view tree and hands it to bind, which looks up each
 * required child by id and only then calls the private constructor. bind can also be applied to a
 * tree inflated elsewhere. If any of the six children is absent, bind stops at the first gap and
 * throws a NullPointerException naming that id.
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

public final class FragmentPremErrorDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button callCustomerCare;

  @NonNull
  public final Button errorCancelButton;

  @NonNull
  public final TextView premiumFailureDialogTitle;

  @NonNull
  public final TextView premiumFeaturesImage;

  @NonNull
  public final ConstraintLayout trialLayout;

  @NonNull
  public final ImageView trialTitle;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentPremErrorDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull Button callCustomerCare, @NonNull Button errorCancelButton,
      @NonNull TextView premiumFailureDialogTitle, @NonNull TextView premiumFeaturesImage,
      @NonNull ConstraintLayout trialLayout, @NonNull ImageView trialTitle) {
    this.rootView = rootView;
    this.callCustomerCare = callCustomerCare;
    this.errorCancelButton = errorCancelButton;
    this.premiumFailureDialogTitle = premiumFailureDialogTitle;
    this.premiumFeaturesImage = premiumFeaturesImage;
    this.trialLayout = trialLayout;
    this.trialTitle = trialTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPremErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPremErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so layout params still come from parent, then adds the root
    // by hand; when attachToParent is true, parent must be non-null or addView is called on null.
    View root = inflater.inflate(R.layout.fragment_prem_error_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPremErrorDialogBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was not found.
    int id;
    // Breaking out of this labelled block skips the constructor and falls through to the exception
    // below.
    missingId: {
      id = R.id.callCustomerCare;
      // Searches beneath rootView for the id; a null result means the layout lacks this view.
      Button callCustomerCare = (Button) ViewBindings.findChildViewById(rootView, R.id.callCustomerCare);
      if (callCustomerCare == null) {
        break missingId;
      }

      id = R.id.errorCancelButton;
      Button errorCancelButton = (Button) ViewBindings.findChildViewById(rootView, R.id.errorCancelButton);
      if (errorCancelButton == null) {
        break missingId;
      }

      id = R.id.premiumFailureDialogTitle;
      TextView premiumFailureDialogTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.premiumFailureDialogTitle);
      if (premiumFailureDialogTitle == null) {
        break missingId;
      }

      id = R.id.premiumFeaturesImage;
      TextView premiumFeaturesImage = (TextView) ViewBindings.findChildViewById(rootView, R.id.premiumFeaturesImage);
      if (premiumFeaturesImage == null) {
        break missingId;
      }

      id = R.id.trialLayout;
      ConstraintLayout trialLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.trialLayout);
      if (trialLayout == null) {
        break missingId;
      }

      id = R.id.trialTitle;
      ImageView trialTitle = (ImageView) ViewBindings.findChildViewById(rootView, R.id.trialTitle);
      if (trialTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if rootView
      // is not a NestedScrollView.
      return new FragmentPremErrorDialogBinding((NestedScrollView) rootView, callCustomerCare,
          errorCancelButton, premiumFailureDialogTitle, premiumFeaturesImage, trialLayout,
          trialTitle);
    }
    // Turns the numeric id into its full resource name; for example, a missing trialTitle yields a
    // name ending in id/trialTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in field order, so when several views are missing only the first one in that
    // order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
