/*
 * Gives typed access to the views of the SIT refresh-error dialog: a title, a message and two
 * buttons inside a ConstraintLayout root. The inflate overloads create the layout and pass its
 * root to bind. bind checks each required child in a fixed order and either returns a fully filled
 * holder or throws, naming the first id it could not find. All fields are final and set once in
 * the private constructor, so callers only get instances through inflate or bind.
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

public final class FragmentSitRefreshErrorDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout setupVmActivationErrorLayout;

  @NonNull
  public final Button sitRefreshErrorButton;

  @NonNull
  public final Button sitRefreshErrorExitButton;

  @NonNull
  public final TextView sitRefreshErrorText;

  @NonNull
  public final TextView sitRefreshErrorTitle;

  private FragmentSitRefreshErrorDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout setupVmActivationErrorLayout, @NonNull Button sitRefreshErrorButton,
      @NonNull Button sitRefreshErrorExitButton, @NonNull TextView sitRefreshErrorText,
      @NonNull TextView sitRefreshErrorTitle) {
    this.rootView = rootView;
    // Shares its object with rootView. bind assigns the root to both fields, so changes through
    // either field affect the same view.
    this.setupVmActivationErrorLayout = setupVmActivationErrorLayout;
    this.sitRefreshErrorButton = sitRefreshErrorButton;
    this.sitRefreshErrorExitButton = sitRefreshErrorExitButton;
    this.sitRefreshErrorText = sitRefreshErrorText;
    this.sitRefreshErrorTitle = sitRefreshErrorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSitRefreshErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSitRefreshErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root rather than parent. If
    // attachToParent is true, parent must not be null, or addView fails.
    View root = inflater.inflate(R.layout.fragment_sit_refresh_error_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSitRefreshErrorDialogBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out to the code after this block. The return is reached only when
    // all four children were found.
    missingId: {
      ConstraintLayout setupVmActivationErrorLayout = (ConstraintLayout) rootView;

      // Lookups run in this order: the main button, the exit button, the text, then the title. If
      // several are absent, only the first one in this order is reported.
      id = R.id.sitRefreshErrorButton;
      Button sitRefreshErrorButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (sitRefreshErrorButton == null) {
        break missingId;
      }

      id = R.id.sitRefreshErrorExitButton;
      Button sitRefreshErrorExitButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (sitRefreshErrorExitButton == null) {
        break missingId;
      }

      id = R.id.sitRefreshErrorText;
      TextView sitRefreshErrorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sitRefreshErrorText == null) {
        break missingId;
      }

      id = R.id.sitRefreshErrorTitle;
      TextView sitRefreshErrorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sitRefreshErrorTitle == null) {
        break missingId;
      }

      return new FragmentSitRefreshErrorDialogBinding((ConstraintLayout) rootView,
          setupVmActivationErrorLayout, sitRefreshErrorButton, sitRefreshErrorExitButton,
          sitRefreshErrorText, sitRefreshErrorTitle);
    }
    // Resolves the id of the failed lookup to its resource name so the message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
