/*
 * Binds the customer-care PIN setup layout to typed fields. `inflate` builds the view tree from
 * `fragment_setup_vm_pin_customer_care` and passes it to `bind`, which finds the button, image,
 * text and title by id and returns a holder for them. The root is exposed through `getRoot` and
 * again as `setupVmPinCustomerCareLayout`. A missing child ends `bind` with a
 * `NullPointerException` that names its resource id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.visualvoicemail.R;

public final class FragmentSetupVmPinCustomerCareBinding implements ViewBinding {
  /**
   * Root of the inflated tree, shared with the `setupVmPinCustomerCareLayout` field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button setupVmPinCustomerCareButton;

  @NonNull
  public final ImageView setupVmPinCustomerCareImage;

  @NonNull
  public final ConstraintLayout setupVmPinCustomerCareLayout;

  @NonNull
  public final TextView setupVmPinCustomerCareText;

  @NonNull
  public final TextView setupVmPinCustomerCareTitle;

  private FragmentSetupVmPinCustomerCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button setupVmPinCustomerCareButton, @NonNull ImageView setupVmPinCustomerCareImage,
      @NonNull ConstraintLayout setupVmPinCustomerCareLayout,
      @NonNull TextView setupVmPinCustomerCareText, @NonNull TextView setupVmPinCustomerCareTitle) {
    this.rootView = rootView;
    this.setupVmPinCustomerCareButton = setupVmPinCustomerCareButton;
    this.setupVmPinCustomerCareImage = setupVmPinCustomerCareImage;
    this.setupVmPinCustomerCareLayout = setupVmPinCustomerCareLayout;
    this.setupVmPinCustomerCareText = setupVmPinCustomerCareText;
    this.setupVmPinCustomerCareTitle = setupVmPinCustomerCareTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetupVmPinCustomerCareBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Creates the view with no parent, so it is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetupVmPinCustomerCareBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; the parent only supplies layout params. The `addView`
    // below does the attaching, so `bind` always receives the new root itself.
    View root = inflater.inflate(R.layout.fragment_setup_vm_pin_customer_care, parent, false);
    // `attachToParent` true with a null `parent` throws `NullPointerException` from the `addView`
    // call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetupVmPinCustomerCareBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress, so the exception after a break names the view that
    // was not found.
    int id;
    // Any missing child breaks out to the throw below; falling through to the return requires all
    // four id lookups to succeed.
    missingId: {
      id = R.id.setupVmPinCustomerCareButton;
      Button setupVmPinCustomerCareButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (setupVmPinCustomerCareButton == null) {
        break missingId;
      }

      id = R.id.setupVmPinCustomerCareImage;
      ImageView setupVmPinCustomerCareImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (setupVmPinCustomerCareImage == null) {
        break missingId;
      }

      // Taken from the root by cast, not by id, so a root of another type throws
      // `ClassCastException` rather than the missing-view exception.
      ConstraintLayout setupVmPinCustomerCareLayout = (ConstraintLayout) rootView;

      id = R.id.setupVmPinCustomerCareText;
      TextView setupVmPinCustomerCareText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setupVmPinCustomerCareText == null) {
        break missingId;
      }

      id = R.id.setupVmPinCustomerCareTitle;
      TextView setupVmPinCustomerCareTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setupVmPinCustomerCareTitle == null) {
        break missingId;
      }

      return new FragmentSetupVmPinCustomerCareBinding((ConstraintLayout) rootView,
          setupVmPinCustomerCareButton, setupVmPinCustomerCareImage, setupVmPinCustomerCareLayout,
          setupVmPinCustomerCareText, setupVmPinCustomerCareTitle);
    }
    // `getResourceName` gives the full name, such as `package:id/setupVmPinCustomerCareText`, used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
