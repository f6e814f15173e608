/*
 * Binds the drawer_header_inbox_detail layout: a sender name, a timestamp, a ShapeableImageView, a
 * profile ImageView and a toolbar. The inflate overloads inflate the layout detached, attach it to
 * the parent on request, and delegate to bind. bind requires the four header views and throws with
 * the id of the first one missing. A missing toolbar is accepted and stored as null. Callers must
 * therefore null-check landscapeDetailMenuToolbar before use, while every other field is non-null
 * once a binding exists.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.valsaro.visualvoicemail.R;
import com.valsaro.visualvoicemail.view.ui.custom.AppBarToolbar;

public final class DrawerHeaderInboxDetailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView inboxDetailHeaderSender;

  @NonNull
  public final ShapeableImageView inboxDetailHeaderSenderProfileCircle;

  @NonNull
  public final ImageView inboxDetailHeaderSenderProfileImage;

  @NonNull
  public final TextView inboxDetailHeaderTimestamp;

  /**
   * Null whenever the bound root has no view with this id; the constructor stores it unchecked.
   */
  @Nullable
  public final AppBarToolbar landscapeDetailMenuToolbar;

  private DrawerHeaderInboxDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView inboxDetailHeaderSender,
      @NonNull ShapeableImageView inboxDetailHeaderSenderProfileCircle,
      @NonNull ImageView inboxDetailHeaderSenderProfileImage,
      @NonNull TextView inboxDetailHeaderTimestamp,
      @Nullable AppBarToolbar landscapeDetailMenuToolbar) {
    this.rootView = rootView;
    this.inboxDetailHeaderSender = inboxDetailHeaderSender;
    this.inboxDetailHeaderSenderProfileCircle = inboxDetailHeaderSenderProfileCircle;
    this.inboxDetailHeaderSenderProfileImage = inboxDetailHeaderSenderProfileImage;
    this.inboxDetailHeaderTimestamp = inboxDetailHeaderTimestamp;
    this.landscapeDetailMenuToolbar = landscapeDetailMenuToolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerHeaderInboxDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without LayoutParams from a parent, so the caller decides
    // where to place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerHeaderInboxDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drawer_header_inbox_detail, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerHeaderInboxDetailBinding bind(@NonNull View rootView) {
    int id;
    // Only the four required lookups set id before searching; the toolbar lookup passes its id
    // directly and never breaks, so the error message can only name a required view.
    missingId: {
      id = R.id.inboxDetailHeaderSender;
      TextView inboxDetailHeaderSender = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inboxDetailHeaderSender == null) {
        break missingId;
      }

      id = R.id.inboxDetailHeaderSenderProfileCircle;
      // If the view with this id exists but is a plain ImageView, this cast throws
      // ClassCastException instead of the missing-view error.
      ShapeableImageView inboxDetailHeaderSenderProfileCircle = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (inboxDetailHeaderSenderProfileCircle == null) {
        break missingId;
      }

      id = R.id.inboxDetailHeaderSenderProfileImage;
      ImageView inboxDetailHeaderSenderProfileImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (inboxDetailHeaderSenderProfileImage == null) {
        break missingId;
      }

      id = R.id.inboxDetailHeaderTimestamp;
      TextView inboxDetailHeaderTimestamp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inboxDetailHeaderTimestamp == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant, so it may be null.
      AppBarToolbar landscapeDetailMenuToolbar = (AppBarToolbar) ViewBindings.findChildViewById(rootView, R.id.landscapeDetailMenuToolbar);

      // Execution gets here only after all four required views were found; the toolbar argument
      // may still be null.
      return new DrawerHeaderInboxDetailBinding((ConstraintLayout) rootView,
          inboxDetailHeaderSender, inboxDetailHeaderSenderProfileCircle,
          inboxDetailHeaderSenderProfileImage, inboxDetailHeaderTimestamp,
          landscapeDetailMenuToolbar);
    }
    // id is the last required id assigned before the failed check; for example, a missing
    // timestamp yields R.id.inboxDetailHeaderTimestamp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
