/*
 * Gives typed access to the views of the PIN failed dialog layout, either by inflating
 * R.layout.fragment_setup_vm_pin_failed_dialog or by wrapping an already inflated root. Both
 * inflate overloads end in bind, which checks that each required child exists; the root doubles as
 * setupVmPinErrorLayout, and the retry control is held only as a TextView.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valsaro.visualvoicemail.R;

public final class FragmentSetupVmPinFailedDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout setupVmPinErrorLayout;

  @NonNull
  public final TextView setupVmPinFailedText;

  @NonNull
  public final TextView setupVmPinFailedTitle;

  @NonNull
  public final TextView setupVmPinRetryButton;

  private FragmentSetupVmPinFailedDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout setupVmPinErrorLayout, @NonNull TextView setupVmPinFailedText,
      @NonNull TextView setupVmPinFailedTitle, @NonNull TextView setupVmPinRetryButton) {
    this.rootView = rootView;
    this.setupVmPinErrorLayout = setupVmPinErrorLayout;
    this.setupVmPinFailedText = setupVmPinFailedText;
    this.setupVmPinFailedTitle = setupVmPinFailedTitle;
    this.setupVmPinRetryButton = setupVmPinRetryButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetupVmPinFailedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is inflated without a parent's layout parameters and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetupVmPinFailedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout parameters; adding the root is done
    // explicitly when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_setup_vm_pin_failed_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetupVmPinFailedDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // A break exits with id set to the lookup that failed, skipping the constructor call.
    missingId: {
      // The root is cast before any id is assigned, so a root of another type fails here with a
      // ClassCastException instead of reaching the missing-view path.
      ConstraintLayout setupVmPinErrorLayout = (ConstraintLayout) rootView;
      id = R.id.setupVmPinFailedText;
      TextView setupVmPinFailedText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setupVmPinFailedText == null) {
        break missingId;
      }

      id = R.id.setupVmPinFailedTitle;
      TextView setupVmPinFailedTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setupVmPinFailedTitle == null) {
        break missingId;
      }

      id = R.id.setupVmPinRetryButton;
      // Only a TextView is required here, so any TextView subclass with this id satisfies the
      // lookup.
      TextView setupVmPinRetryButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setupVmPinRetryButton == null) {
        break missingId;
      }

      return new FragmentSetupVmPinFailedDialogBinding((ConstraintLayout) rootView,
          setupVmPinErrorLayout, setupVmPinFailedText, setupVmPinFailedTitle,
          setupVmPinRetryButton);
    }
    // The failing numeric id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
