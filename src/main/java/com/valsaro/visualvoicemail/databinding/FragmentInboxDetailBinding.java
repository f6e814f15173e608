/*
 * Gives code one object holding typed references to the root of the fragment_inbox_detail layout
 * and to 26 of its child views. Control runs from inflate to bind to the private constructor.
 * inflate builds the view tree, bind finds each child by id and casts it to its declared type, and
 * the constructor only stores the results. bind stops at the first id it cannot find and throws a
 * NullPointerException naming it, so a binding either has every reference set or is never built.
 * All references are final, so a binding keeps pointing at the same views for its whole life.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.valsaro.visualvoicemail.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 */
public final class FragmentInboxDetailBinding {
  /**
   * Typed as CoordinatorLayout because bind casts the root to that type; it is kept private and
   * read through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final TextView inboxDetailAttemptTranscribeTitle;

  @NonNull
  public final ConstraintLayout inboxDetailLayout;

  @NonNull
  public final TextView inboxDetailLearnMoreButton;

  @NonNull
  public final ConstraintLayout inboxDetailMainLayout;

  @NonNull
  public final TextView inboxDetailSender;

  @NonNull
  public final ShapeableImageView inboxDetailSenderProfileCircle;

  @NonNull
  public final ImageView inboxDetailSenderProfileImage;

  @NonNull
  public final TextView inboxDetailTimestamp;

  @NonNull
  public final TextView inboxDetailTranscribeButton;

  @NonNull
  public final TextView labelTranscript;

  @NonNull
  public final TextView labelTranslation;

  @NonNull
  public final TextView loadingLabel;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView loadingSubLabel;

  @NonNull
  public final ConstraintLayout loadingView;

  @NonNull
  public final MaterialDivider materialDivider;

  @NonNull
  public final TextView noTranscriptLabel;

  @NonNull
  public final ConstraintLayout noTranscriptView;

  @NonNull
  public final NestedScrollView parentScrollView;

  @NonNull
  public final TextView transcriptBody;

  @NonNull
  public final ConstraintLayout transcriptView;

  @NonNull
  public final LinearLayout transcriptionAndTranslationView;

  @NonNull
  public final TextView translationBody;

  @NonNull
  public final Button translationRemoveButton;

  @NonNull
  public final ConstraintLayout translationView;

  /**
   * Only bind calls this constructor, and it stores each argument unchecked. Its parameter order
   * must match the argument order in bind's return statement, since several parameters share a
   * type and a swap would still compile.
   */
  private FragmentInboxDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewFlipper flipper, @NonNull TextView inboxDetailAttemptTranscribeTitle,
      @NonNull ConstraintLayout inboxDetailLayout, @NonNull TextView inboxDetailLearnMoreButton,
      @NonNull ConstraintLayout inboxDetailMainLayout, @NonNull TextView inboxDetailSender,
      @NonNull ShapeableImageView inboxDetailSenderProfileCircle,
      @NonNull ImageView inboxDetailSenderProfileImage, @NonNull TextView inboxDetailTimestamp,
      @NonNull TextView inboxDetailTranscribeButton, @NonNull TextView labelTranscript,
      @NonNull TextView labelTranslation, @NonNull TextView loadingLabel,
      @NonNull ProgressBar loadingProgressBar, @NonNull TextView loadingSubLabel,
      @NonNull ConstraintLayout loadingView, @NonNull MaterialDivider materialDivider,
      @NonNull TextView noTranscriptLabel, @NonNull ConstraintLayout noTranscriptView,
      @NonNull NestedScrollView parentScrollView, @NonNull TextView transcriptBody,
      @NonNull ConstraintLayout transcriptView,
      @NonNull LinearLayout transcriptionAndTranslationView, @NonNull TextView translationBody,
      @NonNull Button translationRemoveButton, @NonNull ConstraintLayout translationView) {
    this.rootView = rootView;
    this.flipper = flipper;
    this.inboxDetailAttemptTranscribeTitle = inboxDetailAttemptTranscribeTitle;
    this.inboxDetailLayout = inboxDetailLayout;
    this.inboxDetailLearnMoreButton = inboxDetailLearnMoreButton;
    this.inboxDetailMainLayout = inboxDetailMainLayout;
    this.inboxDetailSender = inboxDetailSender;
    this.inboxDetailSenderProfileCircle = inboxDetailSenderProfileCircle;
    this.inboxDetailSenderProfileImage = inboxDetailSenderProfileImage;
    this.inboxDetailTimestamp = inboxDetailTimestamp;
    this.inboxDetailTranscribeButton = inboxDetailTranscribeButton;
    this.labelTranscript = labelTranscript;
    this.labelTranslation = labelTranslation;
    this.loadingLabel = loadingLabel;
    this.loadingProgressBar = loadingProgressBar;
    this.loadingSubLabel = loadingSubLabel;
    this.loadingView = loadingView;
    this.materialDivider = materialDivider;
    this.noTranscriptLabel = noTranscriptLabel;
    this.noTranscriptView = noTranscriptView;
    this.parentScrollView = parentScrollView;
    this.transcriptBody = transcriptBody;
    this.transcriptView = transcriptView;
    this.transcriptionAndTranslationView = transcriptionAndTranslationView;
    this.translationBody = translationBody;
    this.translationRemoveButton = translationRemoveButton;
    this.translationView = translationView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same view that was passed to bind; after inflate this is the inflated layout's
    // root, ready to be used as the fragment's content view.
    return rootView;
  }

  @NonNull
  public static FragmentInboxDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInboxDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach, so the inflater returns the layout's own root rather than
    // the parent. The parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_inbox_detail, parent, false);
    // Attaching is done here by hand. If attachToParent is true and parent is null, addView throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so they share the same missing-view check.
    return bind(root);
  }

  /**
   * The view must be a CoordinatorLayout; any other root type fails with a ClassCastException at
   * the return, but only after every child lookup has succeeded.
   */
  @NonNull
  public static FragmentInboxDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by its resource name.
    int id;
    // A break from this labelled block skips the return and falls through to the throw after it.
    // That gives one shared error path for all 26 lookups.
    missingId: {
      id = R.id.flipper;
      // The lookup runs under the given root, and the result is cast at once. A view with the
      // right id but the wrong class fails with a ClassCastException, not the missing-view error.
      ViewFlipper flipper = (ViewFlipper) ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of id name, and only the first missing id is reported.
      // For example, if both loadingLabel and translationView are absent, the message names
      // loadingLabel and says nothing about translationView.
      id = R.id.inboxDetailAttemptTranscribeTitle;
      TextView inboxDetailAttemptTranscribeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inboxDetailAttemptTranscribeTitle == null) {
        break missingId;
      }

      id = R.id.inboxDetailLayout;
      ConstraintLayout inboxDetailLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (inboxDetailLayout == null) {
        break missingId;
      }

      id = R.id.inboxDetailLearnMoreButton;
      TextView inboxDetailLearnMoreButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inboxDetailLearnMoreButton == null) {
        break missingId;
      }

      id = R.id.inboxDetailMainLayout;
      ConstraintLayout inboxDetailMainLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (inboxDetailMainLayout == null) {
        break missingId;
      }

      id = R.id.inboxDetailSender;
      TextView inboxDetailSender = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inboxDetailSender == null) {
        break missingId;
      }

      id = R.id.inboxDetailSenderProfileCircle;
      ShapeableImageView inboxDetailSenderProfileCircle = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (inboxDetailSenderProfileCircle == null) {
        break missingId;
      }

      id = R.id.inboxDetailSenderProfileImage;
      ImageView inboxDetailSenderProfileImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (inboxDetailSenderProfileImage == null) {
        break missingId;
      }

      id = R.id.inboxDetailTimestamp;
      TextView inboxDetailTimestamp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inboxDetailTimestamp == null) {
        break missingId;
      }

      id = R.id.inboxDetailTranscribeButton;
      TextView inboxDetailTranscribeButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inboxDetailTranscribeButton == null) {
        break missingId;
      }

      id = R.id.labelTranscript;
      TextView labelTranscript = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTranscript == null) {
        break missingId;
      }

      id = R.id.labelTranslation;
      TextView labelTranslation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTranslation == null) {
        break missingId;
      }

      // A binding needs all of the loading, transcript, no-transcript and translation views to
      // exist, even if only one of them is shown at a time.
      id = R.id.loadingLabel;
      TextView loadingLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loadingLabel == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.loadingSubLabel;
      TextView loadingSubLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loadingSubLabel == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ConstraintLayout loadingView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.materialDivider;
      MaterialDivider materialDivider = (MaterialDivider) ViewBindings.findChildViewById(rootView, id);
      if (materialDivider == null) {
        break missingId;
      }

      id = R.id.noTranscriptLabel;
      TextView noTranscriptLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noTranscriptLabel == null) {
        break missingId;
      }

      id = R.id.noTranscriptView;
      ConstraintLayout noTranscriptView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (noTranscriptView == null) {
        break missingId;
      }

      id = R.id.parentScrollView;
      NestedScrollView parentScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (parentScrollView == null) {
        break missingId;
      }

      id = R.id.transcriptBody;
      TextView transcriptBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (transcriptBody == null) {
        break missingId;
      }

      id = R.id.transcriptView;
      ConstraintLayout transcriptView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (transcriptView == null) {
        break missingId;
      }

      id = R.id.transcriptionAndTranslationView;
      LinearLayout transcriptionAndTranslationView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (transcriptionAndTranslationView == null) {
        break missingId;
      }

      id = R.id.translationBody;
      TextView translationBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (translationBody == null) {
        break missingId;
      }

      id = R.id.translationRemoveButton;
      Button translationRemoveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (translationRemoveButton == null) {
        break missingId;
      }

      id = R.id.translationView;
      ConstraintLayout translationView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (translationView == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned non-null views. The cast of the root happens
      // here, so a wrong root type still fails after the lookups.
      return new FragmentInboxDetailBinding((CoordinatorLayout) rootView, flipper,
          inboxDetailAttemptTranscribeTitle, inboxDetailLayout, inboxDetailLearnMoreButton,
          inboxDetailMainLayout, inboxDetailSender, inboxDetailSenderProfileCircle,
          inboxDetailSenderProfileImage, inboxDetailTimestamp, inboxDetailTranscribeButton,
          labelTranscript, labelTranslation, loadingLabel, loadingProgressBar, loadingSubLabel,
          loadingView, materialDivider, noTranscriptLabel, noTranscriptView, parentScrollView,
          transcriptBody, transcriptView, transcriptionAndTranslationView, translationBody,
          translationRemoveButton, translationView);
    }
    // Runs only after a break. getResourceName turns the recorded id into its full name, such as
    // com.valsaro.visualvoicemail:id/flipper, which is easier to read in a crash report than the
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown whatever the cause of the miss, so callers see one
    // exception type for any absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
