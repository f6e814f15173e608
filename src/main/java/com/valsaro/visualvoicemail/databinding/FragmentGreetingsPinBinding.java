/*
 * Holds direct references to the views of the fragment_greetings_pin layout, with no data binding
 * or observed state. inflate creates the view tree and passes it to bind. bind looks up each
 * required child by id and throws when one is missing, so a returned instance has every field set.
 * getRoot returns the ConstraintLayout that was passed to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.visualvoicemail.R;
import com.valsaro.visualvoicemail.view.ui.custom.AppBarToolbar;

public final class FragmentGreetingsPinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView greetingsArrow;

  @NonNull
  public final TextView greetingsDetail;

  /**
   * This is the same object as rootView; bind stores the root itself here instead of looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout greetingsLayout;

  @NonNull
  public final TextView greetingsText;

  @NonNull
  public final ConstraintLayout layoutGreetings;

  @NonNull
  public final ConstraintLayout layoutPin;

  @NonNull
  public final TextView messagesInternetError;

  @NonNull
  public final ImageView pinArrow;

  @NonNull
  public final TextView pinDetail;

  @NonNull
  public final TextView pinText;

  @NonNull
  public final AppBarToolbar topbarGreetingsPin;

  private FragmentGreetingsPinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView greetingsArrow, @NonNull TextView greetingsDetail,
      @NonNull ConstraintLayout greetingsLayout, @NonNull TextView greetingsText,
      @NonNull ConstraintLayout layoutGreetings, @NonNull ConstraintLayout layoutPin,
      @NonNull TextView messagesInternetError, @NonNull ImageView pinArrow,
      @NonNull TextView pinDetail, @NonNull TextView pinText,
      @NonNull AppBarToolbar topbarGreetingsPin) {
    this.rootView = rootView;
    this.greetingsArrow = greetingsArrow;
    this.greetingsDetail = greetingsDetail;
    this.greetingsLayout = greetingsLayout;
    this.greetingsText = greetingsText;
    this.layoutGreetings = layoutGreetings;
    this.layoutPin = layoutPin;
    this.messagesInternetError = messagesInternetError;
    this.pinArrow = pinArrow;
    this.pinDetail = pinDetail;
    this.pinText = pinText;
    this.topbarGreetingsPin = topbarGreetingsPin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGreetingsPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGreetingsPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always unattached, and the view is added afterwards, so parent only supplies
    // layout parameters during inflation. Passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_greetings_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root in both cases; a layout lacking a required id fails there with its
    // message.
    return bind(root);
  }

  @NonNull
  public static FragmentGreetingsPinBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first. A null result from findChildViewById leaves the block with id naming
    // the view that was not found.
    missingId: {
      id = R.id.greetingsArrow;
      ImageView greetingsArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (greetingsArrow == null) {
        break missingId;
      }

      id = R.id.greetingsDetail;
      TextView greetingsDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (greetingsDetail == null) {
        break missingId;
      }

      // The root itself serves as greetingsLayout, so no lookup is made and id still names the
      // previous view. This step can never break out of the block.
      ConstraintLayout greetingsLayout = (ConstraintLayout) rootView;

      id = R.id.greetingsText;
      TextView greetingsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (greetingsText == null) {
        break missingId;
      }

      id = R.id.layoutGreetings;
      ConstraintLayout layoutGreetings = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutGreetings == null) {
        break missingId;
      }

      id = R.id.layoutPin;
      ConstraintLayout layoutPin = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPin == null) {
        break missingId;
      }

      id = R.id.messagesInternetError;
      TextView messagesInternetError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messagesInternetError == null) {
        break missingId;
      }

      id = R.id.pinArrow;
      ImageView pinArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pinArrow == null) {
        break missingId;
      }

      id = R.id.pinDetail;
      TextView pinDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pinDetail == null) {
        break missingId;
      }

      id = R.id.pinText;
      TextView pinText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pinText == null) {
        break missingId;
      }

      id = R.id.topbarGreetingsPin;
      AppBarToolbar topbarGreetingsPin = (AppBarToolbar) ViewBindings.findChildViewById(rootView, id);
      if (topbarGreetingsPin == null) {
        break missingId;
      }

      // The binding keeps rootView twice: as rootView for getRoot and as greetingsLayout. Both are
      // the same ConstraintLayout already cast above.
      return new FragmentGreetingsPinBinding((ConstraintLayout) rootView, greetingsArrow,
          greetingsDetail, greetingsLayout, greetingsText, layoutGreetings, layoutPin,
          messagesInternetError, pinArrow, pinDetail, pinText, topbarGreetingsPin);
    }
    // Reached only through a break. getResourceName turns the id saved before the failed lookup
    // into its full resource name for the message; for example, it names pinText when that lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
