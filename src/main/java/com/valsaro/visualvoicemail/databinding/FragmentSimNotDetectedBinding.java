/*
 * Gives typed access to the views of the SIM-not-detected layout, either by inflating
 * R.layout.fragment_sim_not_detected or by wrapping an already inflated root. Both inflate
 * overloads end in bind, which checks that each required child exists; the root doubles as
 * simNotDetectedLayout.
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

public final class FragmentSimNotDetectedBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView simCardImage;

  @NonNull
  public final ConstraintLayout simNotDetectedLayout;

  @NonNull
  public final Button simcardNotDetectedRetryBtn;

  @NonNull
  public final TextView textView;

  private FragmentSimNotDetectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView simCardImage, @NonNull ConstraintLayout simNotDetectedLayout,
      @NonNull Button simcardNotDetectedRetryBtn, @NonNull TextView textView) {
    this.rootView = rootView;
    this.simCardImage = simCardImage;
    this.simNotDetectedLayout = simNotDetectedLayout;
    this.simcardNotDetectedRetryBtn = simcardNotDetectedRetryBtn;
    this.textView = textView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimNotDetectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is inflated without a parent's layout parameters and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimNotDetectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout parameters; the root is added
    // explicitly below when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sim_not_detected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimNotDetectedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // A break leaves with id holding the lookup that failed, skipping the constructor call.
    missingId: {
      id = R.id.simCardImage;
      ImageView simCardImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (simCardImage == null) {
        break missingId;
      }

      // The root itself is used as simNotDetectedLayout, so both fields refer to the same view.
      ConstraintLayout simNotDetectedLayout = (ConstraintLayout) rootView;

      id = R.id.simcardNotDetectedRetryBtn;
      Button simcardNotDetectedRetryBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (simcardNotDetectedRetryBtn == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new FragmentSimNotDetectedBinding((ConstraintLayout) rootView, simCardImage,
          simNotDetectedLayout, simcardNotDetectedRetryBtn, textView);
    }
    // The failing numeric id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
