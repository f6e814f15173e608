/*
 * Gives typed access to the inbox contacts layout, whose root is a NestedScrollView. inflate
 * inflates the layout without attaching it, adds it to the parent itself when asked, and hands the
 * root to bind. bind looks up each of the nine child views by id in a fixed order, and builds the
 * immutable holder only when all of them are present. The first id that cannot be found stops the
 * lookup and is reported by resource name in a NullPointerException. Callers therefore get either
 * a complete binding or an exception, never a partial one.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.valsaro.visualvoicemail.R;

public final class FragmentInboxContactsBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView inboxContactsArrow;

  @NonNull
  public final TextView inboxContactsDismissButton;

  @NonNull
  public final ImageView inboxContactsImage;

  @NonNull
  public final ConstraintLayout inboxContactsLayout;

  @NonNull
  public final ImageView inboxContactsLogo;

  @NonNull
  public final TextView inboxContactsNeverButton;

  @NonNull
  public final Button inboxContactsSettingsButton;

  @NonNull
  public final TextView inboxContactsText;

  @NonNull
  public final TextView inboxContactsTitle;

  private FragmentInboxContactsBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView inboxContactsArrow, @NonNull TextView inboxContactsDismissButton,
      @NonNull ImageView inboxContactsImage, @NonNull ConstraintLayout inboxContactsLayout,
      @NonNull ImageView inboxContactsLogo, @NonNull TextView inboxContactsNeverButton,
      @NonNull Button inboxContactsSettingsButton, @NonNull TextView inboxContactsText,
      @NonNull TextView inboxContactsTitle) {
    this.rootView = rootView;
    this.inboxContactsArrow = inboxContactsArrow;
    this.inboxContactsDismissButton = inboxContactsDismissButton;
    this.inboxContactsImage = inboxContactsImage;
    this.inboxContactsLayout = inboxContactsLayout;
    this.inboxContactsLogo = inboxContactsLogo;
    this.inboxContactsNeverButton = inboxContactsNeverButton;
    this.inboxContactsSettingsButton = inboxContactsSettingsButton;
    this.inboxContactsText = inboxContactsText;
    this.inboxContactsTitle = inboxContactsTitle;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInboxContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInboxContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so inflate returns the inflated root itself rather than
    // the parent, which keeps the NestedScrollView cast in bind valid. Attaching happens by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_inbox_contacts, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws a NullPointerException, so
      // a parent must be given whenever attaching is requested.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInboxContactsBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.inboxContactsArrow;
      // The lookup searches the children of rootView. A view of a different type under this id
      // fails the cast with a ClassCastException instead of reaching the null check.
      ImageView inboxContactsArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (inboxContactsArrow == null) {
        break missingId;
      }

      id = R.id.inboxContactsDismissButton;
      TextView inboxContactsDismissButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inboxContactsDismissButton == null) {
        break missingId;
      }

      id = R.id.inboxContactsImage;
      ImageView inboxContactsImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (inboxContactsImage == null) {
        break missingId;
      }

      id = R.id.inboxContactsLayout;
      ConstraintLayout inboxContactsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (inboxContactsLayout == null) {
        break missingId;
      }

      id = R.id.inboxContactsLogo;
      ImageView inboxContactsLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (inboxContactsLogo == null) {
        break missingId;
      }

      id = R.id.inboxContactsNeverButton;
      TextView inboxContactsNeverButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inboxContactsNeverButton == null) {
        break missingId;
      }

      id = R.id.inboxContactsSettingsButton;
      Button inboxContactsSettingsButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (inboxContactsSettingsButton == null) {
        break missingId;
      }

      id = R.id.inboxContactsText;
      TextView inboxContactsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inboxContactsText == null) {
        break missingId;
      }

      id = R.id.inboxContactsTitle;
      TextView inboxContactsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inboxContactsTitle == null) {
        break missingId;
      }

      // The cast assumes the view given to bind is the layout's NestedScrollView root. Binding any
      // other view type fails here, even after all nine children were found.
      return new FragmentInboxContactsBinding((NestedScrollView) rootView, inboxContactsArrow,
          inboxContactsDismissButton, inboxContactsImage, inboxContactsLayout, inboxContactsLogo,
          inboxContactsNeverButton, inboxContactsSettingsButton, inboxContactsText,
          inboxContactsTitle);
    }
    // getResourceName gives the full name for the message, for example
    // com.valsaro.visualvoicemail:id/inboxContactsTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
