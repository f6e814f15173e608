/*
 * Binds the permission-denied setup layout to typed fields. `inflate` builds the view tree from
 * `fragment_setup_mandatory_permissions` and hands it to `bind`, which finds each required child
 * by id and returns a holder pointing at those views. The root is exposed through `getRoot` and
 * again as `permissionsSetupDeniedLayout`. `bind` fails at once with a `NullPointerException`
 * naming the first id it could not find.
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

public final class FragmentSetupMandatoryPermissionsBinding implements ViewBinding {
  /**
   * Root of the inflated tree; the same object is also stored in `permissionsSetupDeniedLayout`.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button permissionsSetupDeniedCancelButton;

  @NonNull
  public final ConstraintLayout permissionsSetupDeniedLayout;

  @NonNull
  public final Button permissionsSetupDeniedSettingsButton;

  @NonNull
  public final TextView permissionsSetupDeniedText;

  @NonNull
  public final TextView permissionsSetupDeniedTitle;

  private FragmentSetupMandatoryPermissionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button permissionsSetupDeniedCancelButton,
      @NonNull ConstraintLayout permissionsSetupDeniedLayout,
      @NonNull Button permissionsSetupDeniedSettingsButton,
      @NonNull TextView permissionsSetupDeniedText, @NonNull TextView permissionsSetupDeniedTitle) {
    this.rootView = rootView;
    this.permissionsSetupDeniedCancelButton = permissionsSetupDeniedCancelButton;
    this.permissionsSetupDeniedLayout = permissionsSetupDeniedLayout;
    this.permissionsSetupDeniedSettingsButton = permissionsSetupDeniedSettingsButton;
    this.permissionsSetupDeniedText = permissionsSetupDeniedText;
    this.permissionsSetupDeniedTitle = permissionsSetupDeniedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetupMandatoryPermissionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetupMandatoryPermissionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. The parent, when given, only supplies layout params,
    // and the `addView` below attaches, so `bind` always receives the new root itself.
    View root = inflater.inflate(R.layout.fragment_setup_mandatory_permissions, parent, false);
    // When `attachToParent` is true, `parent` must be non-null, because `addView` is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetupMandatoryPermissionsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after any break the exception message names the
    // view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; reaching the return
    // means all four child lookups succeeded.
    missingId: {
      id = R.id.permissionsSetupDeniedCancelButton;
      Button permissionsSetupDeniedCancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (permissionsSetupDeniedCancelButton == null) {
        break missingId;
      }

      // The layout field is the root itself, taken by cast rather than by id lookup. A root that
      // is not a `ConstraintLayout` therefore fails here with `ClassCastException` instead of the
      // missing-view exception.
      ConstraintLayout permissionsSetupDeniedLayout = (ConstraintLayout) rootView;

      id = R.id.permissionsSetupDeniedSettingsButton;
      Button permissionsSetupDeniedSettingsButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (permissionsSetupDeniedSettingsButton == null) {
        break missingId;
      }

      id = R.id.permissionsSetupDeniedText;
      TextView permissionsSetupDeniedText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (permissionsSetupDeniedText == null) {
        break missingId;
      }

      id = R.id.permissionsSetupDeniedTitle;
      TextView permissionsSetupDeniedTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (permissionsSetupDeniedTitle == null) {
        break missingId;
      }

      return new FragmentSetupMandatoryPermissionsBinding((ConstraintLayout) rootView,
          permissionsSetupDeniedCancelButton, permissionsSetupDeniedLayout,
          permissionsSetupDeniedSettingsButton, permissionsSetupDeniedText,
          permissionsSetupDeniedTitle);
    }
    // Converts the numeric id into its full resource name, such as
    // `package:id/permissionsSetupDeniedText`, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
