/*
 * Holds typed references to the views of the mandatory-permissions layout. inflate creates the
 * layout and passes its root to bind, which looks up each required child by id and throws as soon
 * as one is absent. The root ConstraintLayout also serves as permissionsMainDeniedLayout.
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

/**
 * Instances are created only by bind, after every lookup has succeeded, so each field is non-null
 * in any binding that exists.
 */
public final class FragmentMainMandatoryPermissionsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button permissionsMainDeniedCancelButton;

  @NonNull
  public final ConstraintLayout permissionsMainDeniedLayout;

  @NonNull
  public final Button permissionsMainDeniedSettingsButton;

  @NonNull
  public final TextView permissionsMainDeniedText;

  @NonNull
  public final TextView permissionsMainDeniedTitle;

  private FragmentMainMandatoryPermissionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button permissionsMainDeniedCancelButton,
      @NonNull ConstraintLayout permissionsMainDeniedLayout,
      @NonNull Button permissionsMainDeniedSettingsButton,
      @NonNull TextView permissionsMainDeniedText, @NonNull TextView permissionsMainDeniedTitle) {
    this.rootView = rootView;
    this.permissionsMainDeniedCancelButton = permissionsMainDeniedCancelButton;
    this.permissionsMainDeniedLayout = permissionsMainDeniedLayout;
    this.permissionsMainDeniedSettingsButton = permissionsMainDeniedSettingsButton;
    this.permissionsMainDeniedText = permissionsMainDeniedText;
    this.permissionsMainDeniedTitle = permissionsMainDeniedTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainMandatoryPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMandatoryPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards, so the binding's root is
    // the layout's own root rather than parent. With attachToParent true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_main_mandatory_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMandatoryPermissionsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block, leaving id set to the id that was not
    // found.
    missingId: {
      id = R.id.permissionsMainDeniedCancelButton;
      Button permissionsMainDeniedCancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (permissionsMainDeniedCancelButton == null) {
        break missingId;
      }

      // The root itself is this layout, so it needs no lookup and cannot be missing.
      ConstraintLayout permissionsMainDeniedLayout = (ConstraintLayout) rootView;

      id = R.id.permissionsMainDeniedSettingsButton;
      Button permissionsMainDeniedSettingsButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (permissionsMainDeniedSettingsButton == null) {
        break missingId;
      }

      id = R.id.permissionsMainDeniedText;
      TextView permissionsMainDeniedText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (permissionsMainDeniedText == null) {
        break missingId;
      }

      id = R.id.permissionsMainDeniedTitle;
      TextView permissionsMainDeniedTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (permissionsMainDeniedTitle == null) {
        break missingId;
      }

      return new FragmentMainMandatoryPermissionsBinding((ConstraintLayout) rootView,
          permissionsMainDeniedCancelButton, permissionsMainDeniedLayout,
          permissionsMainDeniedSettingsButton, permissionsMainDeniedText,
          permissionsMainDeniedTitle);
    }
    // Turns the missing id into its resource name and throws NullPointerException instead of
    // returning null. For example, a missing title reports the resource name of
    // R.id.permissionsMainDeniedTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
