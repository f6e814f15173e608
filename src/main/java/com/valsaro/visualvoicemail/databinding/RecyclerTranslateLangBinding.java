/*
 * Binds the recycler_translate_lang layout, a ConstraintLayout root holding one TextView, into
 * typed fields. inflate builds the view and calls bind. bind finds langTitle by id and reuses the
 * root as languageListLayout; if langTitle is absent, it throws a NullPointerException naming that
 * id.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.visualvoicemail.R;

public final class RecyclerTranslateLangBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView langTitle;

  /**
   * Assigned the root in bind, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout languageListLayout;

  private RecyclerTranslateLangBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView langTitle, @NonNull ConstraintLayout languageListLayout) {
    this.rootView = rootView;
    this.langTitle = langTitle;
    this.languageListLayout = languageListLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerTranslateLangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerTranslateLangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is this layout's root, which bind
    // needs; parent only supplies its LayoutParams.
    View root = inflater.inflate(R.layout.recycler_translate_lang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerTranslateLangBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup, so the error below can name langTitle if it is absent.
      id = R.id.langTitle;
      TextView langTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.langTitle);
      if (langTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout languageListLayout = (ConstraintLayout) rootView;

      return new RecyclerTranslateLangBinding((ConstraintLayout) rootView, langTitle,
          languageListLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
