/*
 * Binds the kebab menu delete layout. bind looks up the delete icon and its title among the root's
 * children and fails with a NullPointerException naming the first id it cannot find. The root
 * ConstraintLayout serves both as the root and as buttonDrawerAccountLayout. The inflate overloads
 * create the view and then delegate to bind.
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
 * A view binding class for the {@code kebab_menu_delete.xml} layout file.
 */
@SuppressWarnings("ALL")
public final class KebabMenuDeleteBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonDelete;

  @NonNull
  public final TextView buttonDeleteTitle;

  @NonNull
  public final ConstraintLayout buttonDrawerAccountLayout;

  private KebabMenuDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonDelete, @NonNull TextView buttonDeleteTitle,
      @NonNull ConstraintLayout buttonDrawerAccountLayout) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.buttonDeleteTitle = buttonDeleteTitle;
    this.buttonDrawerAccountLayout = buttonDrawerAccountLayout;
  }

  @NonNull
  public View getRoot() {
    // Gives back the same object held in buttonDrawerAccountLayout.
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
        return rootView;
    }

  @NonNull
  public static KebabMenuDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KebabMenuDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps the parent's layout params while the
    // binding still wraps the inflated root.
    View root = inflater.inflate(R.layout.kebab_menu_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KebabMenuDeleteBinding bind(@NonNull View rootView) {
    // Tracks which lookup is in progress, so the error below can name the missing view.
    int id;
    // Breaking out of this block skips the return and reaches the throw; the block only completes
    // by returning a binding.
    missingId: {
      id = R.id.buttonDelete;
      ImageView buttonDelete = (ImageView) ViewBindings.findChildViewById(rootView, R.id.buttonDelete);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.buttonDeleteTitle;
      TextView buttonDeleteTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.buttonDeleteTitle);
      if (buttonDeleteTitle == null) {
        break missingId;
      }

      // The root layout doubles as the drawer account layout
      ConstraintLayout buttonDrawerAccountLayout = (ConstraintLayout) rootView;

      return new KebabMenuDeleteBinding(buttonDrawerAccountLayout, buttonDelete, buttonDeleteTitle,
          buttonDrawerAccountLayout);
    }
    // Resolves the id to its resource name, so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
