/*
 * Binds the microphone-permission dialog layout to typed view references. inflate builds the view
 * tree from the layout resource and hands its root to bind, which finds each required child by ID
 * and passes them to the private constructor. The finished object holds only those references and
 * the root, with no other state. If any required child is absent, bind throws instead of returning
 * a partly filled object, so every public field is non-null once construction succeeds.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.valsaro.visualvoicemail.R;

/**
 * Instances come only from bind, since the constructor is private, and the final fields never
 * change after that.
 */
public final class FragmentMicrophonePermissionDialogBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout permissionLayout;

  @NonNull
  public final TextView permissionsForMicrophoneText;

  @NonNull
  public final TextView permissionsRequiredTitle;

  @NonNull
  public final Button permissionsSetupCancelButton;

  @NonNull
  public final Button permissionsSetupSettingsButton;

  /**
   * Stores the already-checked views as given and does no lookup or validation of its own.
   */
  private FragmentMicrophonePermissionDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout permissionLayout,
      @NonNull TextView permissionsForMicrophoneText,
      @NonNull TextView permissionsRequiredTitle,
      @NonNull Button permissionsSetupCancelButton,
      @NonNull Button permissionsSetupSettingsButton) {
    this.rootView = rootView;
    this.permissionLayout = permissionLayout;
    this.permissionsForMicrophoneText = permissionsForMicrophoneText;
    this.permissionsRequiredTitle = permissionsRequiredTitle;
    this.permissionsSetupCancelButton = permissionsSetupCancelButton;
    this.permissionsSetupSettingsButton = permissionsSetupSettingsButton;
  }

  /**
   * Returns the view that bind was given, which is the top of the tree holding every other field.
   */
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout parameters from a parent
   * container.
   */
  @NonNull
  public static FragmentMicrophonePermissionDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. When
   * attachToParent is false, the inflater only uses parent to build the root's layout parameters.
   */
  @NonNull
  public static FragmentMicrophonePermissionDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false, so the inflater returns the layout's own root rather than
    // the parent, and bind always receives that root.
    View root = inflater.inflate(R.layout.fragment_microphone_permission_dialog, parent, false);
    // The root is attached by hand here, after inflation, so attachToParent is honoured while the
    // root stays in hand for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMicrophonePermissionDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path,
    // with id still set to the ID that was not found.
    missingId: {
      id = R.id.permissionLayout;
      ConstraintLayout permissionLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.permissionsForMicrophoneText;
      TextView permissionsForMicrophoneText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (permissionsForMicrophoneText == null) {
        break missingId;
      }

      id = R.id.permissionsRequiredTitle;
      TextView permissionsRequiredTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (permissionsRequiredTitle == null) {
        break missingId;
      }

      id = R.id.permissionsSetupCancelButton;
      Button permissionsSetupCancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (permissionsSetupCancelButton == null) {
        break missingId;
      }

      id = R.id.permissionsSetupSettingsButton;
      Button permissionsSetupSettingsButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (permissionsSetupSettingsButton == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView, so a root of any other type throws
      // ClassCastException even after all five lookups pass.
      return new FragmentMicrophonePermissionDialogBinding((NestedScrollView) rootView,
          permissionLayout, permissionsForMicrophoneText, permissionsRequiredTitle,
          permissionsSetupCancelButton, permissionsSetupSettingsButton);
    }
    // getResourceName turns the numeric ID into its name in package:type/entry form. For example,
    // a missing cancel button gives a message ending in the permissionsSetupCancelButton entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
