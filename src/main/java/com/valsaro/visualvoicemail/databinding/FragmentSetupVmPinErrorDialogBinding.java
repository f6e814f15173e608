/*
 * Gives typed access to the four views of the PIN error dialog layout, either by inflating
 * R.layout.fragment_setup_vm_pin_error_dialog or by wrapping an already inflated root. Both
 * inflate overloads end in bind, which checks that each required child exists before building the
 * holder whose fields are final.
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

public final class FragmentSetupVmPinErrorDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button setupVmPinErrorButton;

  @NonNull
  public final ConstraintLayout setupVmPinErrorLayout;

  @NonNull
  public final TextView setupVmPinErrorText;

  @NonNull
  public final TextView setupVmPinErrorTitle;

  private FragmentSetupVmPinErrorDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button setupVmPinErrorButton, @NonNull ConstraintLayout setupVmPinErrorLayout,
      @NonNull TextView setupVmPinErrorText, @NonNull TextView setupVmPinErrorTitle) {
    this.rootView = rootView;
    this.setupVmPinErrorButton = setupVmPinErrorButton;
    this.setupVmPinErrorLayout = setupVmPinErrorLayout;
    this.setupVmPinErrorText = setupVmPinErrorText;
    this.setupVmPinErrorTitle = setupVmPinErrorTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetupVmPinErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is inflated without a parent's layout parameters and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetupVmPinErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout parameters; the root is
    // added by hand below when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_setup_vm_pin_error_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetupVmPinErrorDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // A break leaves the block with id still holding the lookup that failed, skipping the return.
    missingId: {
      id = R.id.setupVmPinErrorButton;
      // findChildViewById searches the root's descendants and returns null when no view carries
      // this id.
      Button setupVmPinErrorButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (setupVmPinErrorButton == null) {
        break missingId;
      }

      // The root itself serves as setupVmPinErrorLayout, so both fields hold the same view and no
      // lookup is needed.
      ConstraintLayout setupVmPinErrorLayout = (ConstraintLayout) rootView;

      id = R.id.setupVmPinErrorText;
      TextView setupVmPinErrorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setupVmPinErrorText == null) {
        break missingId;
      }

      id = R.id.setupVmPinErrorTitle;
      TextView setupVmPinErrorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setupVmPinErrorTitle == null) {
        break missingId;
      }

      return new FragmentSetupVmPinErrorDialogBinding((ConstraintLayout) rootView,
          setupVmPinErrorButton, setupVmPinErrorLayout, setupVmPinErrorText, setupVmPinErrorTitle);
    }
    // getResourceName turns the failing numeric id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
