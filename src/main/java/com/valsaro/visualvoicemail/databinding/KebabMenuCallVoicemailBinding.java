/*
 * Binds the kebab menu call voicemail layout. bind looks up the icon and the title among the
 * root's children and throws a NullPointerException naming the first id it cannot find. The root
 * ConstraintLayout is exposed both as the root and as buttonDrawerAccountLayout. Both inflate
 * overloads create the view first and then hand it to bind.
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

import com.valsaro.visualvoicemail.R;

/**
 * A view binding class for the {@code kebab_menu_call_voicemail.xml} layout file.
 */
@SuppressWarnings("ALL")
public final class KebabMenuCallVoicemailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonCallVoicemail;

  @NonNull
  public final TextView buttonCallVoicemailTitle;

  @NonNull
  public final ConstraintLayout buttonDrawerAccountLayout;

  private KebabMenuCallVoicemailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonCallVoicemail, @NonNull TextView buttonCallVoicemailTitle,
      @NonNull ConstraintLayout buttonDrawerAccountLayout) {
    this.rootView = rootView;
    this.buttonCallVoicemail = buttonCallVoicemail;
    this.buttonCallVoicemailTitle = buttonCallVoicemailTitle;
    this.buttonDrawerAccountLayout = buttonDrawerAccountLayout;
  }

  @NonNull
  public View getRoot() {
    // Returns the same object as buttonDrawerAccountLayout.
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
        return rootView;
    }

  @NonNull
  public static KebabMenuCallVoicemailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KebabMenuCallVoicemailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent only gives layout params; attaching is done separately,
    // and only when asked for.
    View root = inflater.inflate(R.layout.kebab_menu_call_voicemail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KebabMenuCallVoicemailBinding bind(@NonNull View rootView) {
    // id holds the resource id of the lookup in progress, so after a break it names the view that
    // was missing.
    int id;
    // A break leaves the labelled block, skips the return and falls through to the error below;
    // finding both views returns from inside the block.
    missingId: {
      id = R.id.buttonCallVoicemail;
      ImageView buttonCallVoicemail = (ImageView) ViewBindings.findChildViewById(rootView, R.id.buttonCallVoicemail);
      if (buttonCallVoicemail == null) {
        break missingId;
      }

      id = R.id.buttonCallVoicemailTitle;
      TextView buttonCallVoicemailTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.buttonCallVoicemailTitle);
      if (buttonCallVoicemailTitle == null) {
        break missingId;
      }

      // The root layout doubles as the drawer account layout
      ConstraintLayout buttonDrawerAccountLayout = (ConstraintLayout) rootView;

      return new KebabMenuCallVoicemailBinding(buttonDrawerAccountLayout, buttonCallVoicemail,
          buttonCallVoicemailTitle, buttonDrawerAccountLayout);
    }
    // getResourceName turns the numeric id into a readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
