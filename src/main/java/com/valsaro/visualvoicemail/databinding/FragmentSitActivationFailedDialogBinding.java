/*
 * Holds direct references to the views of the SIT activation-failed dialog so callers can use them
 * without doing their own lookups. Either inflate overload builds the layout and hands its root to
 * bind. Callers that already have an inflated root can call bind directly. bind resolves each
 * required child by id and stores all of them in final fields. If a required child is absent, bind
 * throws instead of returning, so a holder is never returned with a view missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.visualvoicemail.R;

public final class FragmentSitActivationFailedDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind uses the root itself here instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout setupVmActivationErrorLayout;

  @NonNull
  public final TextView setupVmActivationErrorText;

  @NonNull
  public final TextView setupVmActivationErrorTitle;

  @NonNull
  public final Button sitActivationErrorButton;

  private FragmentSitActivationFailedDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout setupVmActivationErrorLayout,
      @NonNull TextView setupVmActivationErrorText, @NonNull TextView setupVmActivationErrorTitle,
      @NonNull Button sitActivationErrorButton) {
    this.rootView = rootView;
    this.setupVmActivationErrorLayout = setupVmActivationErrorLayout;
    this.setupVmActivationErrorText = setupVmActivationErrorText;
    this.setupVmActivationErrorTitle = setupVmActivationErrorTitle;
    this.sitActivationErrorButton = sitActivationErrorButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSitActivationFailedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSitActivationFailedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params while the inflater still returns the layout's
    // own root. With true it would return parent, which bind cannot use. Attaching, when asked
    // for, happens just below.
    View root = inflater.inflate(R.layout.fragment_sit_activation_failed_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSitActivationFailedDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a break it names the first child that was not
    // found.
    int id;
    missingId: {
      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      ConstraintLayout setupVmActivationErrorLayout = (ConstraintLayout) rootView;

      id = R.id.setupVmActivationErrorText;
      TextView setupVmActivationErrorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setupVmActivationErrorText == null) {
        break missingId;
      }

      id = R.id.setupVmActivationErrorTitle;
      TextView setupVmActivationErrorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setupVmActivationErrorTitle == null) {
        break missingId;
      }

      id = R.id.sitActivationErrorButton;
      Button sitActivationErrorButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (sitActivationErrorButton == null) {
        break missingId;
      }

      return new FragmentSitActivationFailedDialogBinding((ConstraintLayout) rootView,
          setupVmActivationErrorLayout, setupVmActivationErrorText, setupVmActivationErrorTitle,
          sitActivationErrorButton);
    }
    // Turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
