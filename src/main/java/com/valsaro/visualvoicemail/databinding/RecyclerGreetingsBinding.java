/*
 * Wraps one row of the greetings list built from the recycler_greetings layout. It keeps typed
 * references to the root ConstraintLayout and seven views: a divider, an arrow image, a duration
 * text, two guidelines, a check box and a title. inflate builds the row detached, attaches it only
 * when asked, and passes it to bind. bind resolves each child in a fixed order and throws a
 * NullPointerException naming the first missing one, so every field of a returned binding is
 * non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.visualvoicemail.R;

public final class RecyclerGreetingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind stores whatever view carries this ID without a cast.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final ImageView recyclerGreetingsArrow;

  @NonNull
  public final TextView recyclerGreetingsDuration;

  /**
   * Guidelines are real child views of the ConstraintLayout, so they go through the same
   * required-view check as the visible children.
   */
  @NonNull
  public final Guideline recyclerGreetingsGuidelineLeft;

  @NonNull
  public final Guideline recyclerGreetingsGuidelineRight;

  /**
   * The same instance as rootView. The root carries this ID, so it is never searched for.
   */
  @NonNull
  public final ConstraintLayout recyclerGreetingsLayout;

  /**
   * Looked up and cast as a CheckBox. A view of another type under this ID makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final CheckBox recyclerGreetingsRadioButton;

  @NonNull
  public final TextView recyclerGreetingsTitle;

  private RecyclerGreetingsBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerLine,
      @NonNull ImageView recyclerGreetingsArrow, @NonNull TextView recyclerGreetingsDuration,
      @NonNull Guideline recyclerGreetingsGuidelineLeft,
      @NonNull Guideline recyclerGreetingsGuidelineRight,
      @NonNull ConstraintLayout recyclerGreetingsLayout,
      @NonNull CheckBox recyclerGreetingsRadioButton, @NonNull TextView recyclerGreetingsTitle) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.recyclerGreetingsArrow = recyclerGreetingsArrow;
    this.recyclerGreetingsDuration = recyclerGreetingsDuration;
    this.recyclerGreetingsGuidelineLeft = recyclerGreetingsGuidelineLeft;
    this.recyclerGreetingsGuidelineRight = recyclerGreetingsGuidelineRight;
    this.recyclerGreetingsLayout = recyclerGreetingsLayout;
    this.recyclerGreetingsRadioButton = recyclerGreetingsRadioButton;
    this.recyclerGreetingsTitle = recyclerGreetingsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerGreetingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerGreetingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent applies its layout params to the row while keeping the returned view as
    // the row's root. If attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.recycler_greetings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerGreetingsBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its resource name.
    int id;
    // The labelled block lets any failed lookup jump to the shared error path with id still set.
    // The success path returns from inside the block, so control reaches the lines after it only
    // on a missing child.
    missingId: {
      id = R.id.dividerLine;
      // No cast is needed because the field is declared as View, so this lookup can fail only by
      // returning null.
      View dividerLine = ViewBindings.findChildViewById(rootView, R.id.dividerLine);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.recyclerGreetingsArrow;
      ImageView recyclerGreetingsArrow = (ImageView) ViewBindings.findChildViewById(rootView, R.id.recyclerGreetingsArrow);
      if (recyclerGreetingsArrow == null) {
        break missingId;
      }

      id = R.id.recyclerGreetingsDuration;
      TextView recyclerGreetingsDuration = (TextView) ViewBindings.findChildViewById(rootView, R.id.recyclerGreetingsDuration);
      if (recyclerGreetingsDuration == null) {
        break missingId;
      }

      id = R.id.recyclerGreetingsGuidelineLeft;
      Guideline recyclerGreetingsGuidelineLeft = (Guideline) ViewBindings.findChildViewById(rootView, R.id.recyclerGreetingsGuidelineLeft);
      if (recyclerGreetingsGuidelineLeft == null) {
        break missingId;
      }

      id = R.id.recyclerGreetingsGuidelineRight;
      Guideline recyclerGreetingsGuidelineRight = (Guideline) ViewBindings.findChildViewById(rootView, R.id.recyclerGreetingsGuidelineRight);
      if (recyclerGreetingsGuidelineRight == null) {
        break missingId;
      }

      // Placed between the lookups, but it cannot fail on a missing view. Its only possible
      // failure is a ClassCastException when the root is not a ConstraintLayout.
      ConstraintLayout recyclerGreetingsLayout = (ConstraintLayout) rootView;

      id = R.id.recyclerGreetingsRadioButton;
      // If the divider, arrow, duration and both guidelines were found but this one is absent, id
      // is R.id.recyclerGreetingsRadioButton at the break. The message then names that ID and not
      // the title, which is never looked up.
      CheckBox recyclerGreetingsRadioButton = (CheckBox) ViewBindings.findChildViewById(rootView, R.id.recyclerGreetingsRadioButton);
      if (recyclerGreetingsRadioButton == null) {
        break missingId;
      }

      id = R.id.recyclerGreetingsTitle;
      TextView recyclerGreetingsTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.recyclerGreetingsTitle);
      if (recyclerGreetingsTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView field. It is the same object as
      // recyclerGreetingsLayout, so both fields refer to one view.
      return new RecyclerGreetingsBinding((ConstraintLayout) rootView, dividerLine,
          recyclerGreetingsArrow, recyclerGreetingsDuration, recyclerGreetingsGuidelineLeft,
          recyclerGreetingsGuidelineRight, recyclerGreetingsLayout, recyclerGreetingsRadioButton,
          recyclerGreetingsTitle);
    }
    // Turns the numeric id into its package:id/entry name for the message. For example, a missing
    // title gives a message ending in id/recyclerGreetingsTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
