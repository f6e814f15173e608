/*
 * Binds transcription_lang_design, a ConstraintLayout root with a single RadioButton, so callers
 * can use languageNameItem directly. inflate creates the layout and hands its root to bind. bind
 * looks the button up by id and, if it is absent, throws a NullPointerException carrying the id's
 * resource name.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.visualvoicemail.R;

public final class TranscriptionLangDesignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child bind requires; its class must be RadioButton or a subclass, or the cast in bind
   * throws ClassCastException.
   */
  @NonNull
  public final RadioButton languageNameItem;

  private TranscriptionLangDesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton languageNameItem) {
    this.rootView = rootView;
    this.languageNameItem = languageNameItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranscriptionLangDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranscriptionLangDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams and attached separately, so bind always gets this
    // layout's root rather than the parent.
    View root = inflater.inflate(R.layout.transcription_lang_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranscriptionLangDesignBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.languageNameItem;
      RadioButton languageNameItem = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.languageNameItem);
      if (languageNameItem == null) {
        break missingId;
      }

      // The root is cast only here, after the child check, so a missing button is reported before
      // a wrong root type would be.
      return new TranscriptionLangDesignBinding((ConstraintLayout) rootView, languageNameItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
