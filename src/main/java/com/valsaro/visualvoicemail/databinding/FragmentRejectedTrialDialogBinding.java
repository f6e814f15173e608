/*
 * Holds direct references to the rejected-trial dialog's root ConstraintLayout and its confirm
 * button, go-back text, message text and title. It can be built by inflating the layout or by
 * binding an already inflated root. bind looks up each child by id and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valsaro.visualvoicemail.R;

/**
 * The root layout appears twice: as rootView for getRoot and as the public rejectTrialLayout
 * field.
 */
public final class FragmentRejectedTrialDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rejectTrialLayout;

  @NonNull
  public final Button rejectedTrialConfirmButton;

  @NonNull
  public final TextView rejectedTrialGoBackButton;

  @NonNull
  public final TextView rejectedTrialText;

  @NonNull
  public final TextView rejectedTrialTitle;

  private FragmentRejectedTrialDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rejectTrialLayout, @NonNull Button rejectedTrialConfirmButton,
      @NonNull TextView rejectedTrialGoBackButton, @NonNull TextView rejectedTrialText,
      @NonNull TextView rejectedTrialTitle) {
    this.rootView = rootView;
    this.rejectTrialLayout = rejectTrialLayout;
    this.rejectedTrialConfirmButton = rejectedTrialConfirmButton;
    this.rejectedTrialGoBackButton = rejectedTrialGoBackButton;
    this.rejectedTrialText = rejectedTrialText;
    this.rejectedTrialTitle = rejectedTrialTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRejectedTrialDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRejectedTrialDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false, using the parent only for layout params, then adds the view by
    // hand when asked. attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_rejected_trial_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRejectedTrialDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view is itself the rejectTrialLayout; a root of any other type fails this cast
      // with a ClassCastException.
      ConstraintLayout rejectTrialLayout = (ConstraintLayout) rootView;

      // id is assigned before each lookup so that, after a break, it holds the id of the view that
      // was not found.
      id = R.id.rejectedTrialConfirmButton;
      Button rejectedTrialConfirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (rejectedTrialConfirmButton == null) {
        break missingId;
      }

      id = R.id.rejectedTrialGoBackButton;
      TextView rejectedTrialGoBackButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rejectedTrialGoBackButton == null) {
        break missingId;
      }

      id = R.id.rejectedTrialText;
      TextView rejectedTrialText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rejectedTrialText == null) {
        break missingId;
      }

      id = R.id.rejectedTrialTitle;
      TextView rejectedTrialTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rejectedTrialTitle == null) {
        break missingId;
      }

      return new FragmentRejectedTrialDialogBinding((ConstraintLayout) rootView, rejectTrialLayout,
          rejectedTrialConfirmButton, rejectedTrialGoBackButton, rejectedTrialText,
          rejectedTrialTitle);
    }
    // Turns the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
