/*
 * Wraps the views of the dialog_not_found_error layout in typed fields, so callers reach the
 * image, the title, the message text and the cancel and retry buttons without repeated lookups.
 * Callers either use an inflate overload, which inflates the layout detached and then hands the
 * root to bind, or pass an existing root straight to bind. bind looks up each required child by id
 * and throws if any is absent, so a returned binding always holds non-null references for every
 * field.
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
import androidx.viewbinding.ViewBindings;

import com.valsaro.visualvoicemail.R;

public final class DialogNotFoundErrorBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is the root view itself, not a child: bind casts rootView for it, so it and getRoot
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout greetingDeleteDialog;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button notFoundCancelButton;

  @NonNull
  public final Button notFoundRetryButton;

  @NonNull
  public final TextView notFoundText;

  @NonNull
  public final TextView notFoundTitle;

  private DialogNotFoundErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout greetingDeleteDialog, @NonNull ImageView imageView,
      @NonNull Button notFoundCancelButton, @NonNull Button notFoundRetryButton,
      @NonNull TextView notFoundText, @NonNull TextView notFoundTitle) {
    this.rootView = rootView;
    this.greetingDeleteDialog = greetingDeleteDialog;
    this.imageView = imageView;
    this.notFoundCancelButton = notFoundCancelButton;
    this.notFoundRetryButton = notFoundRetryButton;
    this.notFoundText = notFoundText;
    this.notFoundTitle = notFoundTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotFoundErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the view has no parent, and the caller must add
    // getRoot to a window or hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotFoundErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the inflater returns the layout's own root rather than the
    // parent; a non-null parent still lets the root's layout attributes become LayoutParams.
    View root = inflater.inflate(R.layout.dialog_not_found_error, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws NullPointerException here, because
      // nothing checks the parent first.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotFoundErrorBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out while id still holds the missing id; for
    // example, a layout without notFoundRetryButton leaves id at R.id.notFoundRetryButton for the
    // message below.
    missingId: {
      // findChildViewById searches below the root but not the root itself, so the root-backed
      // field is taken by a cast, which throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout greetingDeleteDialog = (ConstraintLayout) rootView;

      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.notFoundCancelButton;
      Button notFoundCancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (notFoundCancelButton == null) {
        break missingId;
      }

      id = R.id.notFoundRetryButton;
      Button notFoundRetryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (notFoundRetryButton == null) {
        break missingId;
      }

      id = R.id.notFoundText;
      TextView notFoundText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notFoundText == null) {
        break missingId;
      }

      id = R.id.notFoundTitle;
      TextView notFoundTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notFoundTitle == null) {
        break missingId;
      }

      return new DialogNotFoundErrorBinding((ConstraintLayout) rootView, greetingDeleteDialog,
          imageView, notFoundCancelButton, notFoundRetryButton, notFoundText, notFoundTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
