/*
 * Gives typed, final access to the views of the trial-expiring banner layout. Its fields match the
 * trial-expired binding except that the cancel and upgrade buttons have their own ids. The inflate
 * overloads create the layout and pass its NestedScrollView root to bind. bind finds twelve
 * children in a fixed order and calls the private constructor only when all exist. Each lookup is
 * limited to the given root, so ids such as trialLayout or trialText1, which the trial-expired
 * binding also uses, resolve to this layout's views.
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

public final class FragmentBannerTrialExpiringBinding implements ViewBinding {
  /**
   * The scroll view at the layout root; getRoot returns it typed as NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Looked up by the id cancelButtonTrialExpiring, not cancelButton as in the trial-expired
   * binding.
   */
  @NonNull
  public final Button cancelButtonTrialExpiring;

  @NonNull
  public final Button goPremiumTrialExpiring;

  @NonNull
  public final ConstraintLayout premiumFeaturesContent;

  @NonNull
  public final TextView premiumFeaturesImage;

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
   * Private: every instance comes from bind, after all twelve views were found non-null.
   */
  private FragmentBannerTrialExpiringBinding(@NonNull NestedScrollView rootView,
      @NonNull Button cancelButtonTrialExpiring, @NonNull Button goPremiumTrialExpiring,
      @NonNull ConstraintLayout premiumFeaturesContent, @NonNull TextView premiumFeaturesImage,
      @NonNull TextView trialAdImage, @NonNull ConstraintLayout trialLayout,
      @NonNull TextView trialText1, @NonNull TextView trialText4, @NonNull TextView trialText6,
      @NonNull TextView trialText7, @NonNull TextView trialText8, @NonNull ImageView trialTitle) {
    this.rootView = rootView;
    this.cancelButtonTrialExpiring = cancelButtonTrialExpiring;
    this.goPremiumTrialExpiring = goPremiumTrialExpiring;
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
  public static FragmentBannerTrialExpiringBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root stays detached and gets no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBannerTrialExpiringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. The addView below does the attaching,
    // so a parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_banner_trial_expiring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBannerTrialExpiringBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the throw at the end. id keeps the id of that
    // lookup, which is how the message names the right view.
    missingId: {
      id = R.id.cancelButtonTrialExpiring;
      // Only descendants of rootView are searched, never rootView itself. A match of another class
      // throws ClassCastException at this cast instead of reaching the missing-view path.
      Button cancelButtonTrialExpiring = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonTrialExpiring == null) {
        break missingId;
      }

      id = R.id.goPremiumTrialExpiring;
      Button goPremiumTrialExpiring = (Button) ViewBindings.findChildViewById(rootView, id);
      if (goPremiumTrialExpiring == null) {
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

      // Checked last, so when trialTitle and any earlier view are both missing, the message names
      // the earlier one, for example cancelButtonTrialExpiring.
      id = R.id.trialTitle;
      ImageView trialTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (trialTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root must also be a NestedScrollView
      // or this cast fails.
      return new FragmentBannerTrialExpiringBinding((NestedScrollView) rootView,
          cancelButtonTrialExpiring, goPremiumTrialExpiring, premiumFeaturesContent,
          premiumFeaturesImage, trialAdImage, trialLayout, trialText1, trialText4, trialText6,
          trialText7, trialText8, trialTitle);
    }
    // Converts the stored id into its resource name, so the message names the absent view rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
