/*
 * Gives typed access to the fragment_accepted_trial_dialog layout: a NestedScrollView root
 * containing two ConstraintLayout groups, a title, three text views, an image and a button.
 * Callers get an instance either through inflate or by passing an existing root to bind. inflate
 * inflates without attaching, adds the view to the given parent if asked, and then binds. bind
 * looks up all eight children by id and returns a binding only when each is present. Otherwise it
 * throws a NullPointerException naming the first absent id in lookup order.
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

/**
 * The constructor is private, so instances come only from inflate or bind, and every field has
 * passed the null checks there.
 */
public final class FragmentAcceptedTrialDialogBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button acceptedTrialButton;

  @NonNull
  public final ConstraintLayout acceptedTrialLayout;

  @NonNull
  public final TextView acceptedTrialText2;

  @NonNull
  public final TextView acceptedTrialText3;

  @NonNull
  public final TextView acceptedTrialText4;

  @NonNull
  public final TextView acceptedTrialTitle;

  @NonNull
  public final ConstraintLayout textContentGroup;

  @NonNull
  public final ImageView trialAdImage;

  private FragmentAcceptedTrialDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull Button acceptedTrialButton, @NonNull ConstraintLayout acceptedTrialLayout,
      @NonNull TextView acceptedTrialText2, @NonNull TextView acceptedTrialText3,
      @NonNull TextView acceptedTrialText4, @NonNull TextView acceptedTrialTitle,
      @NonNull ConstraintLayout textContentGroup, @NonNull ImageView trialAdImage) {
    this.rootView = rootView;
    this.acceptedTrialButton = acceptedTrialButton;
    this.acceptedTrialLayout = acceptedTrialLayout;
    this.acceptedTrialText2 = acceptedTrialText2;
    this.acceptedTrialText3 = acceptedTrialText3;
    this.acceptedTrialText4 = acceptedTrialText4;
    this.acceptedTrialTitle = acceptedTrialTitle;
    this.textContentGroup = textContentGroup;
    this.trialAdImage = trialAdImage;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAcceptedTrialDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root without parent-derived LayoutParams; the caller must place getRoot
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAcceptedTrialDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout attributes become LayoutParams; attachment
    // happens separately below.
    View root = inflater.inflate(R.layout.fragment_accepted_trial_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAcceptedTrialDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out with id still holding the id that was just searched, which the
    // message after the block reports.
    missingId: {
      id = R.id.acceptedTrialButton;
      Button acceptedTrialButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (acceptedTrialButton == null) {
        break missingId;
      }

      id = R.id.acceptedTrialLayout;
      // Both ConstraintLayout groups are looked up as descendants rather than taken from the root,
      // so a layout that drops either one fails here rather than later at use.
      ConstraintLayout acceptedTrialLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (acceptedTrialLayout == null) {
        break missingId;
      }

      id = R.id.acceptedTrialText2;
      TextView acceptedTrialText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (acceptedTrialText2 == null) {
        break missingId;
      }

      id = R.id.acceptedTrialText3;
      TextView acceptedTrialText3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (acceptedTrialText3 == null) {
        break missingId;
      }

      id = R.id.acceptedTrialText4;
      TextView acceptedTrialText4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (acceptedTrialText4 == null) {
        break missingId;
      }

      id = R.id.acceptedTrialTitle;
      TextView acceptedTrialTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (acceptedTrialTitle == null) {
        break missingId;
      }

      id = R.id.textContentGroup;
      ConstraintLayout textContentGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (textContentGroup == null) {
        break missingId;
      }

      // This is the eighth and last lookup; if any earlier one failed, the image is never
      // searched.
      id = R.id.trialAdImage;
      ImageView trialAdImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (trialAdImage == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a NestedScrollView,
      // even when all eight children were found.
      return new FragmentAcceptedTrialDialogBinding((NestedScrollView) rootView, acceptedTrialButton,
          acceptedTrialLayout, acceptedTrialText2, acceptedTrialText3, acceptedTrialText4,
          acceptedTrialTitle, textContentGroup, trialAdImage);
    }
    // For example, with the first six views present but textContentGroup missing, id is
    // R.id.textContentGroup, and the exception names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
