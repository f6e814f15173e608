/*
 * Binds the new-SIM authenticating dialog layout, whose root is a ConstraintLayout, to typed
 * references for its texts, progress bar, SIM image and inner layout. inflate creates the view
 * tree with attach off, optionally adds it to a parent, then calls bind. bind checks each required
 * child by ID before the private constructor stores them. A missing child makes bind throw, so an
 * instance exists only when all six views were found.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valsaro.visualvoicemail.R;

/**
 * Holds view references that never change. The class is final and its only constructor is private,
 * so bind is the only way to get an instance.
 */
public final class FragmentNewSimAuthenticatingDialogBinding {
  /**
   * The root passed to bind and returned by getRoot; it is the container searched for every other
   * field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView newSimAuthenticateDesc;

  @NonNull
  public final TextView newSimAuthenticatingText;

  @NonNull
  public final TextView newSimDetectedTitle;

  @NonNull
  public final ConstraintLayout setupActivatingLayout;

  @NonNull
  public final ProgressBar setupActivatingProgressBar;

  @NonNull
  public final ImageView simImageView;

  /**
   * Assigns the references as received; all checks happen in bind before this runs.
   */
  private FragmentNewSimAuthenticatingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView newSimAuthenticateDesc, @NonNull TextView newSimAuthenticatingText,
      @NonNull TextView newSimDetectedTitle, @NonNull ConstraintLayout setupActivatingLayout,
      @NonNull ProgressBar setupActivatingProgressBar, @NonNull ImageView simImageView) {
    this.rootView = rootView;
    this.newSimAuthenticateDesc = newSimAuthenticateDesc;
    this.newSimAuthenticatingText = newSimAuthenticatingText;
    this.newSimDetectedTitle = newSimDetectedTitle;
    this.setupActivatingLayout = setupActivatingLayout;
    this.setupActivatingProgressBar = setupActivatingProgressBar;
    this.simImageView = simImageView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent, so the root is neither attached nor given parent-derived layout
   * parameters.
   */
  @NonNull
  public static FragmentNewSimAuthenticatingDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since addView is called on it when
   * attaching.
   */
  @NonNull
  public static FragmentNewSimAuthenticatingDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so inflate returns the layout root itself; bind needs that root,
    // not the parent the inflater would return on attach.
    View root = inflater.inflate(R.layout.fragment_new_sim_authenticating_dialog, parent, false);
    // Attaching is done here by hand, so attachToParent is honoured while the root stays in hand.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewSimAuthenticatingDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // id is updated before each lookup, so after a break it still names the view that was not
    // found.
    missingId: {
      id = R.id.new_sim_authenticate_desc;
      TextView newSimAuthenticateDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newSimAuthenticateDesc == null) {
        break missingId;
      }

      id = R.id.newSimAuthenticatingText;
      TextView newSimAuthenticatingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newSimAuthenticatingText == null) {
        break missingId;
      }

      id = R.id.new_sim_detected_title;
      TextView newSimDetectedTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newSimDetectedTitle == null) {
        break missingId;
      }

      id = R.id.setupActivatingLayout;
      ConstraintLayout setupActivatingLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (setupActivatingLayout == null) {
        break missingId;
      }

      id = R.id.setupActivatingProgressBar;
      ProgressBar setupActivatingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (setupActivatingProgressBar == null) {
        break missingId;
      }

      id = R.id.simImageView;
      ImageView simImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (simImageView == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout means a root of another type throws
      // ClassCastException even after every child lookup has succeeded.
      return new FragmentNewSimAuthenticatingDialogBinding((ConstraintLayout) rootView,
          newSimAuthenticateDesc, newSimAuthenticatingText, newSimDetectedTitle,
          setupActivatingLayout, setupActivatingProgressBar, simImageView);
    }
    // Resolves the failed numeric ID to its resource name for the message. For example, a missing
    // progress bar is reported by the setupActivatingProgressBar entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
