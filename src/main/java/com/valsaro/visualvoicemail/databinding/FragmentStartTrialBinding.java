/*
 * Collects the views of the start-trial screen, whose root is a NestedScrollView, into one holder
 * so the screen's code can reach them without repeated lookups. inflate creates the layout and
 * hands the root to bind. bind looks up each view by id in a fixed order and fills the private
 * constructor. Every view is required except buttonLayout, which may be absent and is then stored
 * as null. If a required view is absent, bind throws, naming its resource id, instead of returning
 * a partial holder.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.visualvoicemail.R;

public final class FragmentStartTrialBinding implements ViewBinding {
  /**
   * The scroll container is the root here, unlike the dialog holders whose root is a
   * ConstraintLayout.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout acceptedTrialLayout;

  /**
   * Null whenever the inflated layout has no view with this id. Callers must check it before use.
   */
  @Nullable
  public final LinearLayoutCompat buttonLayout;

  @NonNull
  public final Button close;

  @NonNull
  public final ConstraintLayout premiumFeaturesContent;

  @NonNull
  public final TextView startTrialSubTitle;

  @NonNull
  public final TextView startTrialTitle;

  @NonNull
  public final ImageView trialAdImage;

  @NonNull
  public final Button trialConfirmButton;

  @NonNull
  public final TextView trialText1;

  @NonNull
  public final TextView trialText11;

  @NonNull
  public final TextView trialText4;

  @NonNull
  public final TextView trialText6;

  @NonNull
  public final TextView trialText7;

  @NonNull
  public final TextView trialText8;

  @NonNull
  public final TextView trialText9;

  /**
   * Takes the views in the same order bind resolves them. buttonLayout is the only argument
   * allowed to be null.
   */
  private FragmentStartTrialBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout acceptedTrialLayout, @Nullable LinearLayoutCompat buttonLayout,
      @NonNull Button close, @NonNull ConstraintLayout premiumFeaturesContent,
      @NonNull TextView startTrialSubTitle, @NonNull TextView startTrialTitle,
      @NonNull ImageView trialAdImage, @NonNull Button trialConfirmButton,
      @NonNull TextView trialText1, @NonNull TextView trialText11, @NonNull TextView trialText4,
      @NonNull TextView trialText6, @NonNull TextView trialText7, @NonNull TextView trialText8,
      @NonNull TextView trialText9) {
    this.rootView = rootView;
    this.acceptedTrialLayout = acceptedTrialLayout;
    this.buttonLayout = buttonLayout;
    this.close = close;
    this.premiumFeaturesContent = premiumFeaturesContent;
    this.startTrialSubTitle = startTrialSubTitle;
    this.startTrialTitle = startTrialTitle;
    this.trialAdImage = trialAdImage;
    this.trialConfirmButton = trialConfirmButton;
    this.trialText1 = trialText1;
    this.trialText11 = trialText11;
    this.trialText4 = trialText4;
    this.trialText6 = trialText6;
    this.trialText7 = trialText7;
    this.trialText8 = trialText8;
    this.trialText9 = trialText9;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartTrialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root; attaching is done separately when
    // attachToParent is true. In that case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_start_trial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartTrialBinding bind(@NonNull View rootView) {
    // Updated before each required lookup. It is not set for buttonLayout, so that optional view
    // can never appear in the error message.
    int id;
    missingId: {
      // The first required lookup. If acceptedTrialLayout is absent, binding stops here and no
      // later view is searched for.
      id = R.id.acceptedTrialLayout;
      ConstraintLayout acceptedTrialLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (acceptedTrialLayout == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant.
      LinearLayoutCompat buttonLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.buttonLayout);

      // Required lookups resume after the optional one. From here on every absent view ends
      // binding through the break.
      id = R.id.close;
      Button close = (Button) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.premiumFeaturesContent;
      ConstraintLayout premiumFeaturesContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (premiumFeaturesContent == null) {
        break missingId;
      }

      id = R.id.startTrialSubTitle;
      TextView startTrialSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startTrialSubTitle == null) {
        break missingId;
      }

      id = R.id.startTrialTitle;
      TextView startTrialTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startTrialTitle == null) {
        break missingId;
      }

      // An absent image fails binding just like an absent text or button does, since every view
      // here except buttonLayout is required.
      id = R.id.trialAdImage;
      ImageView trialAdImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (trialAdImage == null) {
        break missingId;
      }

      id = R.id.trialConfirmButton;
      Button trialConfirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (trialConfirmButton == null) {
        break missingId;
      }

      // The numbered texts are checked in this listed order: 1, 11, 4, 6, 7, 8, 9. When several
      // are missing, the first one in this order is reported. For example, if both trialText4 and
      // trialText11 are missing, trialText11 is reported.
      id = R.id.trialText1;
      TextView trialText1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trialText1 == null) {
        break missingId;
      }

      id = R.id.trialText11;
      TextView trialText11 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trialText11 == null) {
        break missingId;
      }

      id = R.id.trialText4;
      TextView trialText4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trialText4 == null) {
        break missingId;
      }

      id = R.id.trialText6;
      TextView trialText6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trialText6 == null) {
        break missingId;
      }

      id = R.id.trialText7;
      TextView trialText7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trialText7 == null) {
        break missingId;
      }

      id = R.id.trialText8;
      TextView trialText8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trialText8 == null) {
        break missingId;
      }

      id = R.id.trialText9;
      TextView trialText9 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trialText9 == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only once all required children are found. A root of
      // another type throws ClassCastException here.
      return new FragmentStartTrialBinding((NestedScrollView) rootView, acceptedTrialLayout,
          buttonLayout, close, premiumFeaturesContent, startTrialSubTitle, startTrialTitle,
          trialAdImage, trialConfirmButton, trialText1, trialText11, trialText4, trialText6,
          trialText7, trialText8, trialText9);
    }
    // Looks up the resource name of the failed id for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
