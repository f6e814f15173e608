/*
 * Binds the suspended-access dialog's layout to typed fields, either by inflating it or by looking
 * up both buttons in an existing view tree. A missing button causes bind to throw instead of
 * returning a half-filled binding, so the fields are never null once construction succeeds.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.visualvoicemail.R;

/**
 * Holds the suspended-VVM-access dialog views: the exit and customer-care buttons under a
 * ConstraintLayout root.
 */
public final class FragmentSuspendVvmAccessDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button suspendVvmAccessCustomerCareButton;

  @NonNull
  public final Button suspendVvmAccessExitButton;

  /**
   * Private, so instances come only from inflate or bind, after both views have been found.
   */
  private FragmentSuspendVvmAccessDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button suspendVvmAccessCustomerCareButton,
      @NonNull Button suspendVvmAccessExitButton) {
    this.rootView = rootView;
    this.suspendVvmAccessCustomerCareButton = suspendVvmAccessCustomerCareButton;
    this.suspendVvmAccessExitButton = suspendVvmAccessExitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuspendVvmAccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand, so parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_suspend_vvm_access_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuspendVvmAccessDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each missing view jumps out of this labeled block. id still holds the identifier that
    // failed, so the error message names that exact view.
    missingId: {
      id = R.id.suspendVvmAccessCustomerCareButton;
      Button suspendVvmAccessCustomerCareButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (suspendVvmAccessCustomerCareButton == null) {
        break missingId;
      }

      id = R.id.suspendVvmAccessExitButton;
      Button suspendVvmAccessExitButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (suspendVvmAccessExitButton == null) {
        break missingId;
      }

      // The root view is cast to ConstraintLayout, so bind expects the layout's root to be of that
      // type.
      return new FragmentSuspendVvmAccessDialogBinding((ConstraintLayout) rootView,
          suspendVvmAccessCustomerCareButton, suspendVvmAccessExitButton);
    }
    // Example: when the exit button is absent, id is suspendVvmAccessExitButton and its resource
    // name ends up in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
