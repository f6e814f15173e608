/*
 * Binds the SIT refresh-failure dialog's title, text, restart button and exit button to final
 * fields for direct use. inflate creates the layout and delegates to bind. bind looks up each
 * child by id, stops at the first absent one and throws with its resource name. Unlike the other
 * dialog holders, this one keeps no separate field that refers back to the root.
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

public final class FragmentSitRefreshFailureDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button sitRefreshFailureExitButton;

  @NonNull
  public final Button sitRefreshFailureRestartButton;

  @NonNull
  public final TextView sitRefreshFailureText;

  @NonNull
  public final TextView sitRefreshFailureTitle;

  /**
   * Private, so instances come only from bind after every required view has been checked.
   */
  private FragmentSitRefreshFailureDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button sitRefreshFailureExitButton, @NonNull Button sitRefreshFailureRestartButton,
      @NonNull TextView sitRefreshFailureText, @NonNull TextView sitRefreshFailureTitle) {
    this.rootView = rootView;
    this.sitRefreshFailureExitButton = sitRefreshFailureExitButton;
    this.sitRefreshFailureRestartButton = sitRefreshFailureRestartButton;
    this.sitRefreshFailureText = sitRefreshFailureText;
    this.sitRefreshFailureTitle = sitRefreshFailureTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSitRefreshFailureDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSitRefreshFailureDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attach is false. This keeps bind working on the
    // root even when a parent is given.
    View root = inflater.inflate(R.layout.fragment_sit_refresh_failure_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSitRefreshFailureDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup skip straight to the throw below while keeping
    // the id that failed.
    missingId: {
      id = R.id.sitRefreshFailureExitButton;
      Button sitRefreshFailureExitButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (sitRefreshFailureExitButton == null) {
        break missingId;
      }

      id = R.id.sitRefreshFailureRestartButton;
      Button sitRefreshFailureRestartButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (sitRefreshFailureRestartButton == null) {
        break missingId;
      }

      id = R.id.sitRefreshFailureText;
      TextView sitRefreshFailureText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sitRefreshFailureText == null) {
        break missingId;
      }

      id = R.id.sitRefreshFailureTitle;
      TextView sitRefreshFailureTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sitRefreshFailureTitle == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed. A root of the wrong type therefore fails
      // here with ClassCastException, not with the missing-id error.
      return new FragmentSitRefreshFailureDialogBinding((ConstraintLayout) rootView,
          sitRefreshFailureExitButton, sitRefreshFailureRestartButton, sitRefreshFailureText,
          sitRefreshFailureTitle);
    }
    // id still holds the value from the failed lookup, so its resource name identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
