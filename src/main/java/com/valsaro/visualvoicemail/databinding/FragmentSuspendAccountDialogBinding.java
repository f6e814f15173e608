/*
 * Provides typed access to the suspended-account dialog's title, text, customer-care button and
 * exit button. inflate builds the layout and passes its root to bind. bind resolves the required
 * children in order and builds the holder, or throws, naming the first id it could not find.
 * suspendAccountLayout is taken from the root itself rather than found among the children, so it
 * can never cause a missing-id failure.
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

public final class FragmentSuspendAccountDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button suspendAccountCustomerCareButton;

  @NonNull
  public final Button suspendAccountExitButton;

  /**
   * Same object as rootView, since bind assigns the root itself to this field.
   */
  @NonNull
  public final ConstraintLayout suspendAccountLayout;

  @NonNull
  public final TextView suspendAccountText;

  @NonNull
  public final TextView suspendAccountTitle;

  private FragmentSuspendAccountDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button suspendAccountCustomerCareButton, @NonNull Button suspendAccountExitButton,
      @NonNull ConstraintLayout suspendAccountLayout, @NonNull TextView suspendAccountText,
      @NonNull TextView suspendAccountTitle) {
    this.rootView = rootView;
    this.suspendAccountCustomerCareButton = suspendAccountCustomerCareButton;
    this.suspendAccountExitButton = suspendAccountExitButton;
    this.suspendAccountLayout = suspendAccountLayout;
    this.suspendAccountText = suspendAccountText;
    this.suspendAccountTitle = suspendAccountTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuspendAccountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuspendAccountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not parent, is returned because attach is false. If attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_suspend_account_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuspendAccountDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw below, with id left at the value that was not found.
    missingId: {
      id = R.id.suspendAccountCustomerCareButton;
      Button suspendAccountCustomerCareButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (suspendAccountCustomerCareButton == null) {
        break missingId;
      }

      id = R.id.suspendAccountExitButton;
      Button suspendAccountExitButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (suspendAccountExitButton == null) {
        break missingId;
      }

      // Taken from the root between two lookups without updating id. This step involves no search
      // and cannot send control to the throw.
      ConstraintLayout suspendAccountLayout = (ConstraintLayout) rootView;

      id = R.id.suspendAccountText;
      TextView suspendAccountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (suspendAccountText == null) {
        break missingId;
      }

      id = R.id.suspendAccountTitle;
      TextView suspendAccountTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (suspendAccountTitle == null) {
        break missingId;
      }

      // The root is cast twice, here and above. If it is not a ConstraintLayout, the earlier cast
      // already throws ClassCastException.
      return new FragmentSuspendAccountDialogBinding((ConstraintLayout) rootView,
          suspendAccountCustomerCareButton, suspendAccountExitButton, suspendAccountLayout,
          suspendAccountText, suspendAccountTitle);
    }
    // Resolves the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
