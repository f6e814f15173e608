/*
 * Binds the notification-permissions layout, rooted at a NestedScrollView, to typed references for
 * its inner layout, denied title and text, and cancel and settings buttons. Both inflate forms go
 * through the three-argument one, which inflates unattached, optionally adds the root to a parent,
 * and hands it to bind. bind looks up five required children in order and throws on the first
 * missing one. Otherwise it passes them to the private constructor, so every field of a returned
 * instance is non-null.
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
 * Final, with a private constructor, so instances come only from bind and never change afterwards.
 */
public final class FragmentNotificationPermissionsBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Named exactly as the view ID that bind looks it up by, including the leading capital.
   */
  @NonNull
  public final ConstraintLayout NotificationpermissionsLayout;

  @NonNull
  public final TextView notificationPermissionsDeniedTitle;

  @NonNull
  public final TextView notificationPermissionsMainDeniedText;

  @NonNull
  public final Button permissionsMainDeniedCancelButton;

  @NonNull
  public final Button permissionsMainDeniedSettingsButton;

  /**
   * Plain assignment of the views that bind has already found; no lookups or checks happen here.
   */
  private FragmentNotificationPermissionsBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout NotificationpermissionsLayout,
      @NonNull TextView notificationPermissionsDeniedTitle,
      @NonNull TextView notificationPermissionsMainDeniedText,
      @NonNull Button permissionsMainDeniedCancelButton,
      @NonNull Button permissionsMainDeniedSettingsButton) {
    this.rootView = rootView;
    this.NotificationpermissionsLayout = NotificationpermissionsLayout;
    this.notificationPermissionsDeniedTitle = notificationPermissionsDeniedTitle;
    this.notificationPermissionsMainDeniedText = notificationPermissionsMainDeniedText;
    this.permissionsMainDeniedCancelButton = permissionsMainDeniedCancelButton;
    this.permissionsMainDeniedSettingsButton = permissionsMainDeniedSettingsButton;
  }

  /**
   * Returns the root that bind was called with.
   */
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and attachToParent false.
   */
  @NonNull
  public static FragmentNotificationPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static FragmentNotificationPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout's root and not the parent;
    // bind relies on receiving that root.
    View root = inflater.inflate(R.layout.fragment_notification_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationPermissionsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // id tracks the ID of the current lookup, so leaving this block early carries it to the error
    // code below.
    missingId: {
      id = R.id.NotificationpermissionsLayout;
      ConstraintLayout NotificationpermissionsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (NotificationpermissionsLayout == null) {
        break missingId;
      }

      id = R.id.notificationPermissionsDeniedTitle;
      TextView notificationPermissionsDeniedTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notificationPermissionsDeniedTitle == null) {
        break missingId;
      }

      id = R.id.notificationPermissionsMainDeniedText;
      TextView notificationPermissionsMainDeniedText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notificationPermissionsMainDeniedText == null) {
        break missingId;
      }

      id = R.id.permissionsMainDeniedCancelButton;
      Button permissionsMainDeniedCancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (permissionsMainDeniedCancelButton == null) {
        break missingId;
      }

      id = R.id.permissionsMainDeniedSettingsButton;
      Button permissionsMainDeniedSettingsButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (permissionsMainDeniedSettingsButton == null) {
        break missingId;
      }

      // Casting to NestedScrollView makes bind fail with ClassCastException for a root of any
      // other type.
      return new FragmentNotificationPermissionsBinding((NestedScrollView) rootView,
          NotificationpermissionsLayout, notificationPermissionsDeniedTitle,
          notificationPermissionsMainDeniedText, permissionsMainDeniedCancelButton,
          permissionsMainDeniedSettingsButton);
    }
    // Builds the message from the resource name of the failed ID. For example, a missing settings
    // button is reported as permissionsMainDeniedSettingsButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
