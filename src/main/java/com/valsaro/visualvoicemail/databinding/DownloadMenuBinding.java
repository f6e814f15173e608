/*
 * Binds the download_menu layout, a ConstraintLayout root with an image and a title, into typed
 * fields. inflate inflates the layout detached, optionally attaches it to a parent, then calls
 * bind. bind looks up the two children and throws with the missing id if either is absent.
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

public final class DownloadMenuBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonDrawerDownloadImage;

  /**
   * This field is the root itself, so it and getRoot refer to the same ConstraintLayout; a
   * listener or state set on one applies to the whole layout.
   */
  @NonNull
  public final ConstraintLayout buttonDrawerDownloadLayout;

  @NonNull
  public final TextView buttonDrawerDownloadTitle;

  private DownloadMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonDrawerDownloadImage,
      @NonNull ConstraintLayout buttonDrawerDownloadLayout,
      @NonNull TextView buttonDrawerDownloadTitle) {
    this.rootView = rootView;
    this.buttonDrawerDownloadImage = buttonDrawerDownloadImage;
    this.buttonDrawerDownloadLayout = buttonDrawerDownloadLayout;
    this.buttonDrawerDownloadTitle = buttonDrawerDownloadTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.download_menu, parent, false);
    // With attachToParent true and a null parent, this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is checked first, so if both children are missing, the error names
      // buttonDrawerDownloadImage.
      id = R.id.buttonDrawerDownloadImage;
      ImageView buttonDrawerDownloadImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonDrawerDownloadImage == null) {
        break missingId;
      }

      // No lookup is needed because findChildViewById never returns the root itself; this cast
      // cannot take the missing-id path, only fail with ClassCastException.
      ConstraintLayout buttonDrawerDownloadLayout = (ConstraintLayout) rootView;

      id = R.id.buttonDrawerDownloadTitle;
      TextView buttonDrawerDownloadTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonDrawerDownloadTitle == null) {
        break missingId;
      }

      return new DownloadMenuBinding((ConstraintLayout) rootView, buttonDrawerDownloadImage,
          buttonDrawerDownloadLayout, buttonDrawerDownloadTitle);
    }
    // id holds whichever of the two child ids failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
