/*
 * Binds the custom_appbar layout, a ConstraintLayout root holding a MaterialToolbar. Both inflate
 * overloads inflate that layout and end in bind, which looks up the toolbar by ID and throws if it
 * is absent. appBarLayout is the root view itself, so it and getRoot return the same object.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.valsaro.visualvoicemail.R;

public final class CustomAppbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appBarLayout;

  @NonNull
  public final MaterialToolbar materialToolbar;

  private CustomAppbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appBarLayout, @NonNull MaterialToolbar materialToolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.materialToolbar = materialToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root for bind, not parent; addView below
    // attaches it. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomAppbarBinding bind(@NonNull View rootView) {
    // The root doubles as appBarLayout, so no lookup is needed; the cast throws ClassCastException
    // for a root of another type.
    ConstraintLayout appBarLayout = (ConstraintLayout) rootView;

    int id = R.id.materialToolbar;
    // With only one required child there is no chain of checks: a missing toolbar throws at once,
    // naming R.id.materialToolbar by its resource name.
    MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.materialToolbar);
    if (materialToolbar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CustomAppbarBinding(((ConstraintLayout) rootView), appBarLayout, materialToolbar);
  }
}
