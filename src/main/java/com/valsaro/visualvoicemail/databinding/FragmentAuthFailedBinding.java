/*
 * Gives typed, final access to the views of the auth-failed layout, so callers need no id lookups
 * of their own. Both inflate overloads create the layout and pass its root to bind. bind finds
 * each required child, checks that it is present, and only then builds the instance through the
 * private constructor. bind also works on a root inflated elsewhere. A missing child makes bind
 * throw rather than return a partly filled binding.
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

public final class FragmentAuthFailedBinding implements ViewBinding {
  /**
   * Same object as setupVmAuthFailedLayout, because bind passes the root view for both; getRoot
   * returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button setupVmAuthFailedExitButton;

  @NonNull
  public final ConstraintLayout setupVmAuthFailedLayout;

  @NonNull
  public final Button setupVmAuthFailedRetryButton;

  @NonNull
  public final ConstraintLayout setupVmAuthFailedTextGroup;

  @NonNull
  public final TextView setupVmAuthFailedTitle;

  @NonNull
  public final TextView setupVmAuthFailedWifiText;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentAuthFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button setupVmAuthFailedExitButton,
      @NonNull ConstraintLayout setupVmAuthFailedLayout,
      @NonNull Button setupVmAuthFailedRetryButton,
      @NonNull ConstraintLayout setupVmAuthFailedTextGroup,
      @NonNull TextView setupVmAuthFailedTitle, @NonNull TextView setupVmAuthFailedWifiText) {
    this.rootView = rootView;
    this.setupVmAuthFailedExitButton = setupVmAuthFailedExitButton;
    this.setupVmAuthFailedLayout = setupVmAuthFailedLayout;
    this.setupVmAuthFailedRetryButton = setupVmAuthFailedRetryButton;
    this.setupVmAuthFailedTextGroup = setupVmAuthFailedTextGroup;
    this.setupVmAuthFailedTitle = setupVmAuthFailedTitle;
    this.setupVmAuthFailedWifiText = setupVmAuthFailedWifiText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout params suit it. Attaching happens below with
    // addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_auth_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthFailedBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.setupVmAuthFailedExitButton;
      Button setupVmAuthFailedExitButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (setupVmAuthFailedExitButton == null) {
        break missingId;
      }

      // The root itself stands for this field, so there is no lookup and it cannot be missing; a
      // root that is not a ConstraintLayout fails the cast instead.
      ConstraintLayout setupVmAuthFailedLayout = (ConstraintLayout) rootView;

      id = R.id.setupVmAuthFailedRetryButton;
      Button setupVmAuthFailedRetryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (setupVmAuthFailedRetryButton == null) {
        break missingId;
      }

      id = R.id.setupVmAuthFailedTextGroup;
      ConstraintLayout setupVmAuthFailedTextGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (setupVmAuthFailedTextGroup == null) {
        break missingId;
      }

      id = R.id.setupVmAuthFailedTitle;
      TextView setupVmAuthFailedTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setupVmAuthFailedTitle == null) {
        break missingId;
      }

      id = R.id.setupVmAuthFailedWifiText;
      TextView setupVmAuthFailedWifiText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setupVmAuthFailedWifiText == null) {
        break missingId;
      }

      return new FragmentAuthFailedBinding((ConstraintLayout) rootView,
          setupVmAuthFailedExitButton, setupVmAuthFailedLayout, setupVmAuthFailedRetryButton,
          setupVmAuthFailedTextGroup, setupVmAuthFailedTitle, setupVmAuthFailedWifiText);
    }
    // Turns the numeric id into its resource name, so the message names the missing view rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
