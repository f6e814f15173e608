/*
 * Gives typed, final access to the views of the trial-expired banner layout, whose root is a
 * NestedScrollView. The inflate overloads create that layout and pass the root to bind. bind looks
 * up twelve child views in a fixed order and builds the instance only when all were found. The
 * fields are set once and never change, so a caller can hold the binding as long as the view
 * hierarchy lives.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.visualvoicemail.R;

public final class FragmentBannerTrialExpiredBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button goPremium;

  @NonNull
  public final ConstraintLayout premiumFeaturesContent;

  /**
   * Held as a TextView, because bind casts the view found under this id to TextView.
   */
  @NonNull
  public final TextView premiumFeaturesImage;

  /**
   * Also a TextView; trialTitle is the one ImageView field.
   */
  @NonNull
  public final TextView trialAdImage;

  @NonNull
  public final ConstraintLayout trialLayout;

  @NonNull
  public final TextView trialText1;

  @NonNull
  public final TextView trialText4;

  @NonNull
  public final TextView trialText6;

  @NonNull
  public final TextView trialText7;

  @NonNull
  public final TextView trialText8;

  @NonNull
  public final ImageView trialTitle;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked all
   * twelve views.
   */
  private FragmentBannerTrialExpiredBinding(@NonNull NestedScrollView rootView,
      @NonNull Button cancelButton, @NonNull Button goPremium,
      @NonNull ConstraintLayout premiumFeaturesContent, @NonNull TextView premiumFeaturesImage,
      @NonNull TextView trialAdImage, @NonNull ConstraintLayout trialLayout,
      @NonNull TextView trialText1, @NonNull TextView trialText4, @NonNull TextView trialText6,
      @NonNull TextView trialText7, @NonNull TextView trialText8, @NonNull ImageView trialTitle) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.goPremium = goPremium;
    this.premiumFeaturesContent = premiumFeaturesContent;
    this.premiumFeaturesImage = premiumFeaturesImage;
    this.trialAdImage = trialAdImage;
    this.trialLayout = trialLayout;
    this.trialText1 = trialText1;
    this.trialText4 = trialText4;
    this.trialText6 = trialText6;
    this.trialText7 = trialText7;
    this.trialText8 = trialText8;
    this.trialTitle = trialTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBannerTrialExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBannerTrialExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. When attachToParent is true the root is added to parent
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_banner_trial_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBannerTrialExpiredBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and stop at the first absent view, so if several are missing the
    // error names only the earliest. For example, with both trialText4 and trialTitle gone, the
    // message names trialText4.
    missingId: {
      id = R.id.cancelButton;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. A view found under this id but of another class fails the cast with
      // ClassCastException rather than taking the missing-view path.
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.goPremium;
      Button goPremium = (Button) ViewBindings.findChildViewById(rootView, id);
      if (goPremium == null) {
        break missingId;
      }

      id = R.id.premiumFeaturesContent;
      ConstraintLayout premiumFeaturesContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (premiumFeaturesContent == null) {
        break missingId;
      }

      id = R.id.premiumFeaturesImage;
      TextView premiumFeaturesImage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (premiumFeaturesImage == null) {
        break missingId;
      }

      id = R.id.trialAdImage;
      TextView trialAdImage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trialAdImage == null) {
        break missingId;
      }

      id = R.id.trialLayout;
      ConstraintLayout trialLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (trialLayout == null) {
        break missingId;
      }

      id = R.id.trialText1;
      TextView trialText1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trialText1 == null) {
        break missingId;
      }

      id = R.id.trialText4;
      TextView trialText4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trialText4 == null) {
        break missingId;
      }

      id = R.id.trialText6;
      TextView trialText6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trialText6 == null) {
        break missingId;
      }

      id = R.id.trialText7;
      TextView trialText7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trialText7 == null) {
        break missingId;
      }

      id = R.id.trialText8;
      TextView trialText8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trialText8 == null) {
        break missingId;
      }

      id = R.id.trialTitle;
      ImageView trialTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (trialTitle == null) {
        break missingId;
      }

      // The root must be a NestedScrollView; any other root type fails this cast even though every
      // child was found.
      return new FragmentBannerTrialExpiredBinding((NestedScrollView) rootView, cancelButton,
          goPremium, premiumFeaturesContent, premiumFeaturesImage, trialAdImage, trialLayout,
          trialText1, trialText4, trialText6, trialText7, trialText8, trialTitle);
    }
    // id still holds the value set just before the failed lookup, so the resource name matches the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
