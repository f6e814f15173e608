/*
 * Gives typed access to the views of the PIN reset layout, whose root is a NestedScrollView,
 * either by inflating R.layout.fragment_setup_vm_pin_reset or by wrapping an already inflated
 * root. Both inflate overloads end in bind, which looks up each of the five child views in turn
 * and builds the holder only when all of them are found.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.valsaro.visualvoicemail.R;

public final class FragmentSetupVmPinResetBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView resetVmPinImage;

  @NonNull
  public final Button setupVmPinResetButton;

  @NonNull
  public final Button setupVmPinResetDismissButton;

  @NonNull
  public final TextView setupVmPinResetText;

  @NonNull
  public final TextView setupVmPinResetTitle;

  private FragmentSetupVmPinResetBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView resetVmPinImage, @NonNull Button setupVmPinResetButton,
      @NonNull Button setupVmPinResetDismissButton, @NonNull TextView setupVmPinResetText,
      @NonNull TextView setupVmPinResetTitle) {
    this.rootView = rootView;
    this.resetVmPinImage = resetVmPinImage;
    this.setupVmPinResetButton = setupVmPinResetButton;
    this.setupVmPinResetDismissButton = setupVmPinResetDismissButton;
    this.setupVmPinResetText = setupVmPinResetText;
    this.setupVmPinResetTitle = setupVmPinResetTitle;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetupVmPinResetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is inflated without a parent's layout parameters and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetupVmPinResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout parameters; the root is added
    // explicitly below when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_setup_vm_pin_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetupVmPinResetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // A break leaves with id holding the lookup that failed; the checks run in field order, so the
    // first absent view is the one reported.
    missingId: {
      id = R.id.resetVmPinImage;
      // findChildViewById searches the root's descendants and returns null when no view carries
      // this id.
      ImageView resetVmPinImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (resetVmPinImage == null) {
        break missingId;
      }

      id = R.id.setupVmPinResetButton;
      Button setupVmPinResetButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (setupVmPinResetButton == null) {
        break missingId;
      }

      id = R.id.setupVmPinResetDismissButton;
      Button setupVmPinResetDismissButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (setupVmPinResetDismissButton == null) {
        break missingId;
      }

      id = R.id.setupVmPinResetText;
      TextView setupVmPinResetText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setupVmPinResetText == null) {
        break missingId;
      }

      id = R.id.setupVmPinResetTitle;
      TextView setupVmPinResetTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setupVmPinResetTitle == null) {
        break missingId;
      }

      // Unlike the lookups, the root cast is unchecked: a root that is not a NestedScrollView
      // fails with a ClassCastException.
      return new FragmentSetupVmPinResetBinding((NestedScrollView) rootView, resetVmPinImage,
          setupVmPinResetButton, setupVmPinResetDismissButton, setupVmPinResetText,
          setupVmPinResetTitle);
    }
    // The failing numeric id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
