/*
 * Holds typed references to the views of the recycler_messages layout, so callers use fields
 * instead of searching by id. Both inflate methods build the layout and hand its root to bind.
 * bind looks up each of the twenty required children by id in a fixed order and, once all are
 * found, passes them with the root to the private constructor. The first child not found stops the
 * lookups and ends in a NullPointerException naming that id. The root is exposed both through
 * getRoot and as recyclerMessageLayout, so both refer to one ConstraintLayout.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.valsaro.visualvoicemail.R;

/**
 * A built binding never changes: every view field is final and is set only by the private
 * constructor, so instances come only from inflate or bind.
 */
public final class RecyclerMessagesBinding implements ViewBinding {
  /**
   * Private root of the row; getRoot returns it, and it is the same object as
   * recyclerMessageLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and Guideline fields position other views and show no content, but bind still requires
   * them, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Barrier recyclerMesagesBarrier;

  /**
   * Not a child lookup: bind stores the root itself here, so this field and getRoot() always
   * return one instance.
   */
  @NonNull
  public final ConstraintLayout recyclerMessageLayout;

  /**
   * Typed only as View, so bind does no cast for it and any view class carrying this id is
   * accepted.
   */
  @NonNull
  public final View recyclerMessageView;

  @NonNull
  public final ImageView recyclerMessagesAudioButton;

  @NonNull
  public final Barrier recyclerMessagesBottomBarrier;

  @NonNull
  public final Guideline recyclerMessagesBottomGuideline;

  @NonNull
  public final ImageView recyclerMessagesCopyButton;

  @NonNull
  public final TextView recyclerMessagesDuration;

  @NonNull
  public final Guideline recyclerMessagesGuideline;

  @NonNull
  public final ConstraintLayout recyclerMessagesInnerLayout;

  @NonNull
  public final CheckBox recyclerMessagesMultiselect;

  @NonNull
  public final ConstraintLayout recyclerMessagesPremiumLayout;

  /**
   * Declared as the Material ShapeableImageView rather than ImageView; the view with this id must
   * be that class or a subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final ShapeableImageView recyclerMessagesProfile;

  @NonNull
  public final ImageView recyclerMessagesProfileCircle;

  @NonNull
  public final TextView recyclerMessagesSender;

  @NonNull
  public final ImageView recyclerMessagesShareButton;

  @NonNull
  public final ImageView recyclerMessagesSpeaker;

  @NonNull
  public final TextView recyclerMessagesTimestampBasic;

  @NonNull
  public final TextView recyclerMessagesTimestampPremium;

  @NonNull
  public final TextView recyclerMessagesTranscription;

  @NonNull
  public final ImageView recyclerMessagesUnread;

  /**
   * Private so that only bind calls it, after every argument has passed its null check; it only
   * stores the references.
   */
  private RecyclerMessagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier recyclerMesagesBarrier, @NonNull ConstraintLayout recyclerMessageLayout,
      @NonNull View recyclerMessageView, @NonNull ImageView recyclerMessagesAudioButton,
      @NonNull Barrier recyclerMessagesBottomBarrier,
      @NonNull Guideline recyclerMessagesBottomGuideline,
      @NonNull ImageView recyclerMessagesCopyButton, @NonNull TextView recyclerMessagesDuration,
      @NonNull Guideline recyclerMessagesGuideline,
      @NonNull ConstraintLayout recyclerMessagesInnerLayout,
      @NonNull CheckBox recyclerMessagesMultiselect,
      @NonNull ConstraintLayout recyclerMessagesPremiumLayout,
      @NonNull ShapeableImageView recyclerMessagesProfile,
      @NonNull ImageView recyclerMessagesProfileCircle, @NonNull TextView recyclerMessagesSender,
      @NonNull ImageView recyclerMessagesShareButton, @NonNull ImageView recyclerMessagesSpeaker,
      @NonNull TextView recyclerMessagesTimestampBasic,
      @NonNull TextView recyclerMessagesTimestampPremium,
      @NonNull TextView recyclerMessagesTranscription,
      @NonNull ImageView recyclerMessagesUnread) {
    this.rootView = rootView;
    this.recyclerMesagesBarrier = recyclerMesagesBarrier;
    this.recyclerMessageLayout = recyclerMessageLayout;
    this.recyclerMessageView = recyclerMessageView;
    this.recyclerMessagesAudioButton = recyclerMessagesAudioButton;
    this.recyclerMessagesBottomBarrier = recyclerMessagesBottomBarrier;
    this.recyclerMessagesBottomGuideline = recyclerMessagesBottomGuideline;
    this.recyclerMessagesCopyButton = recyclerMessagesCopyButton;
    this.recyclerMessagesDuration = recyclerMessagesDuration;
    this.recyclerMessagesGuideline = recyclerMessagesGuideline;
    this.recyclerMessagesInnerLayout = recyclerMessagesInnerLayout;
    this.recyclerMessagesMultiselect = recyclerMessagesMultiselect;
    this.recyclerMessagesPremiumLayout = recyclerMessagesPremiumLayout;
    this.recyclerMessagesProfile = recyclerMessagesProfile;
    this.recyclerMessagesProfileCircle = recyclerMessagesProfileCircle;
    this.recyclerMessagesSender = recyclerMessagesSender;
    this.recyclerMessagesShareButton = recyclerMessagesShareButton;
    this.recyclerMessagesSpeaker = recyclerMessagesSpeaker;
    this.recyclerMessagesTimestampBasic = recyclerMessagesTimestampBasic;
    this.recyclerMessagesTimestampPremium = recyclerMessagesTimestampPremium;
    this.recyclerMessagesTranscription = recyclerMessagesTranscription;
    this.recyclerMessagesUnread = recyclerMessagesUnread;
  }

  /**
   * Meets the ViewBinding contract with a narrowed ConstraintLayout return type, so callers get
   * the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the root gets no LayoutParams from a container at this
   * point.
   */
  @NonNull
  public static RecyclerMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to LayoutInflater with attachToRoot false, so it only supplies the root's
   * LayoutParams. Attaching is done separately below so that bind always receives the inflated
   * root, not the parent that LayoutInflater returns when it attaches.
   */
  @NonNull
  public static RecyclerMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_messages, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated root of this layout. The root must be a ConstraintLayout, or the
   * cast for recyclerMessageLayout throws ClassCastException.
   */
  @NonNull
  public static RecyclerMessagesBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so that after a break out of the labeled block the error path
    // knows which view was missing.
    int id;
    // Each lookup sets id first and breaks out of this block on null. Only reaching the end
    // returns a binding, so the code after the block runs only when a view is missing.
    missingId: {
      id = R.id.recyclerMesagesBarrier;
      // ViewBindings.findChildViewById searches the children of rootView by id. A view found under
      // the right id but of another class fails at the cast with ClassCastException, not with the
      // missing-view error.
      Barrier recyclerMesagesBarrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.recyclerMesagesBarrier);
      if (recyclerMesagesBarrier == null) {
        break missingId;
      }

      // The root is assigned here with no lookup or null check, between the first and second
      // searches.
      ConstraintLayout recyclerMessageLayout = (ConstraintLayout) rootView;

      // The order of these checks decides which id the error names: if both this view and the
      // audio button were absent, the exception names recyclerMessageView, because it is checked
      // first.
      id = R.id.recyclerMessageView;
      View recyclerMessageView = ViewBindings.findChildViewById(rootView, R.id.recyclerMessageView);
      if (recyclerMessageView == null) {
        break missingId;
      }

      id = R.id.recyclerMessagesAudioButton;
      ImageView recyclerMessagesAudioButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.recyclerMessagesAudioButton);
      if (recyclerMessagesAudioButton == null) {
        break missingId;
      }

      id = R.id.recyclerMessagesBottomBarrier;
      Barrier recyclerMessagesBottomBarrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.recyclerMessagesBottomBarrier);
      if (recyclerMessagesBottomBarrier == null) {
        break missingId;
      }

      id = R.id.recyclerMessagesBottomGuideline;
      Guideline recyclerMessagesBottomGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.recyclerMessagesBottomGuideline);
      if (recyclerMessagesBottomGuideline == null) {
        break missingId;
      }

      id = R.id.recyclerMessagesCopyButton;
      ImageView recyclerMessagesCopyButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.recyclerMessagesCopyButton);
      if (recyclerMessagesCopyButton == null) {
        break missingId;
      }

      id = R.id.recyclerMessagesDuration;
      TextView recyclerMessagesDuration = (TextView) ViewBindings.findChildViewById(rootView, R.id.recyclerMessagesDuration);
      if (recyclerMessagesDuration == null) {
        break missingId;
      }

      id = R.id.recyclerMessagesGuideline;
      Guideline recyclerMessagesGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.recyclerMessagesGuideline);
      if (recyclerMessagesGuideline == null) {
        break missingId;
      }

      id = R.id.recyclerMessagesInnerLayout;
      ConstraintLayout recyclerMessagesInnerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.recyclerMessagesInnerLayout);
      if (recyclerMessagesInnerLayout == null) {
        break missingId;
      }

      id = R.id.recyclerMessagesMultiselect;
      CheckBox recyclerMessagesMultiselect = (CheckBox) ViewBindings.findChildViewById(rootView, R.id.recyclerMessagesMultiselect);
      if (recyclerMessagesMultiselect == null) {
        break missingId;
      }

      id = R.id.recyclerMessagesPremiumLayout;
      ConstraintLayout recyclerMessagesPremiumLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.recyclerMessagesPremiumLayout);
      if (recyclerMessagesPremiumLayout == null) {
        break missingId;
      }

      id = R.id.recyclerMessagesProfile;
      ShapeableImageView recyclerMessagesProfile = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.recyclerMessagesProfile);
      if (recyclerMessagesProfile == null) {
        break missingId;
      }

      id = R.id.recyclerMessagesProfileCircle;
      ImageView recyclerMessagesProfileCircle = (ImageView) ViewBindings.findChildViewById(rootView, R.id.recyclerMessagesProfileCircle);
      if (recyclerMessagesProfileCircle == null) {
        break missingId;
      }

      id = R.id.recyclerMessagesSender;
      TextView recyclerMessagesSender = (TextView) ViewBindings.findChildViewById(rootView, R.id.recyclerMessagesSender);
      if (recyclerMessagesSender == null) {
        break missingId;
      }

      id = R.id.recyclerMessagesShareButton;
      ImageView recyclerMessagesShareButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.recyclerMessagesShareButton);
      if (recyclerMessagesShareButton == null) {
        break missingId;
      }

      id = R.id.recyclerMessagesSpeaker;
      ImageView recyclerMessagesSpeaker = (ImageView) ViewBindings.findChildViewById(rootView, R.id.recyclerMessagesSpeaker);
      if (recyclerMessagesSpeaker == null) {
        break missingId;
      }

      id = R.id.recyclerMessagesTimestampBasic;
      TextView recyclerMessagesTimestampBasic = (TextView) ViewBindings.findChildViewById(rootView, R.id.recyclerMessagesTimestampBasic);
      if (recyclerMessagesTimestampBasic == null) {
        break missingId;
      }

      id = R.id.recyclerMessagesTimestampPremium;
      TextView recyclerMessagesTimestampPremium = (TextView) ViewBindings.findChildViewById(rootView, R.id.recyclerMessagesTimestampPremium);
      if (recyclerMessagesTimestampPremium == null) {
        break missingId;
      }

      id = R.id.recyclerMessagesTranscription;
      TextView recyclerMessagesTranscription = (TextView) ViewBindings.findChildViewById(rootView, R.id.recyclerMessagesTranscription);
      if (recyclerMessagesTranscription == null) {
        break missingId;
      }

      id = R.id.recyclerMessagesUnread;
      ImageView recyclerMessagesUnread = (ImageView) ViewBindings.findChildViewById(rootView, R.id.recyclerMessagesUnread);
      if (recyclerMessagesUnread == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The root is cast again for the first
      // argument and also passed as recyclerMessageLayout, so both slots get the same object.
      return new RecyclerMessagesBinding((ConstraintLayout) rootView, recyclerMesagesBarrier,
          recyclerMessageLayout, recyclerMessageView, recyclerMessagesAudioButton,
          recyclerMessagesBottomBarrier, recyclerMessagesBottomGuideline,
          recyclerMessagesCopyButton, recyclerMessagesDuration, recyclerMessagesGuideline,
          recyclerMessagesInnerLayout, recyclerMessagesMultiselect,
          recyclerMessagesPremiumLayout, recyclerMessagesProfile, recyclerMessagesProfileCircle,
          recyclerMessagesSender, recyclerMessagesShareButton, recyclerMessagesSpeaker,
          recyclerMessagesTimestampBasic, recyclerMessagesTimestampPremium,
          recyclerMessagesTranscription, recyclerMessagesUnread);
    }
    // getResourceName turns the int id into its full name. For example, a missing unread icon
    // gives com.valsaro.visualvoicemail:id/recyclerMessagesUnread, which is easier to read than
    // the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
