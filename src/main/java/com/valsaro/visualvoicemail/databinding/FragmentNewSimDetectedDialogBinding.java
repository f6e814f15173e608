/*
 * Binds the new-SIM-detected dialog layout, with a NestedScrollView root, to typed references for
 * its title, description, image, two buttons and inner layout. inflate always inflates unattached,
 * adds the root to a parent only when asked, and passes it to bind. bind first fetches the
 * vertical guideline without any check. It then requires the remaining six views in a fixed order
 * and throws on the first one absent, so only guidelineVertical may be null in a returned
 * instance.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.valsaro.visualvoicemail.R;

public final class FragmentNewSimDetectedDialogBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * May be null, because bind stores whatever the lookup returns for this ID and never fails over
   * it. Callers must check it before use.
   */
  @Nullable
  public final Guideline guidelineVertical;

  @NonNull
  public final TextView newSimDescription;

  @NonNull
  public final ConstraintLayout newSimDetectedLayout;

  @NonNull
  public final TextView newSimDetectedTitle;

  @NonNull
  public final Button setupExitButton;

  @NonNull
  public final Button setupNewAccountButton;

  @NonNull
  public final ImageView simImageView;

  /**
   * Accepts a null guideline and stores it as given; the other views arrive already checked by
   * bind.
   */
  private FragmentNewSimDetectedDialogBinding(@NonNull NestedScrollView rootView,
      @Nullable Guideline guidelineVertical, @NonNull TextView newSimDescription,
      @NonNull ConstraintLayout newSimDetectedLayout, @NonNull TextView newSimDetectedTitle,
      @NonNull Button setupExitButton, @NonNull Button setupNewAccountButton,
      @NonNull ImageView simImageView) {
    this.rootView = rootView;
    this.guidelineVertical = guidelineVertical;
    this.newSimDescription = newSimDescription;
    this.newSimDetectedLayout = newSimDetectedLayout;
    this.newSimDetectedTitle = newSimDetectedTitle;
    this.setupExitButton = setupExitButton;
    this.setupNewAccountButton = setupNewAccountButton;
    this.simImageView = simImageView;
  }

  /**
   * Returns the scroll view at the top of the inflated tree.
   */
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach; the returned root is left for the caller to place.
   */
  @NonNull
  public static FragmentNewSimDetectedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static FragmentNewSimDetectedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value equal to the layout root, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.fragment_new_sim_detected_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewSimDetectedDialogBinding bind(@NonNull View rootView) {
    // The guideline is optional; every other view is required and the first one missing is
    // reported by its ID.
    Guideline guidelineVertical = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guidelineVertical);
    int id;
    // A break from this block jumps past the return to the error code, with id naming the view
    // that failed.
    missingId: {
      id = R.id.new_sim_description;
      TextView newSimDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newSimDescription == null) {
        break missingId;
      }

      id = R.id.newSimDetectedLayout;
      ConstraintLayout newSimDetectedLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (newSimDetectedLayout == null) {
        break missingId;
      }

      id = R.id.new_sim_detected_title;
      TextView newSimDetectedTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newSimDetectedTitle == null) {
        break missingId;
      }

      id = R.id.setupExitButton;
      Button setupExitButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (setupExitButton == null) {
        break missingId;
      }

      id = R.id.setupNewAccountButton;
      Button setupNewAccountButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (setupNewAccountButton == null) {
        break missingId;
      }

      id = R.id.simImageView;
      ImageView simImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (simImageView == null) {
        break missingId;
      }

      // The cast requires the given view to be a NestedScrollView; any other root type throws
      // ClassCastException here, after all lookups pass.
      return new FragmentNewSimDetectedDialogBinding((NestedScrollView) rootView, guidelineVertical,
          newSimDescription, newSimDetectedLayout, newSimDetectedTitle, setupExitButton,
          setupNewAccountButton, simImageView);
    }
    // Converts the integer ID into its resource name, so the message is readable. For example, a
    // missing exit button gives a message naming setupExitButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
