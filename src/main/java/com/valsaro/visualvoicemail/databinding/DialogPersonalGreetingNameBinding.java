/*
 * Holds typed references to the views of the dialog_personal_greeting_name layout: a title, a
 * description, a name entry field, save and cancel buttons and a progress bar. Both inflate
 * overloads inflate the layout detached, add it to the given parent if asked, then delegate to
 * bind. bind is also the entry point for a root view that already exists. It resolves the six
 * children in a fixed order and stops at the first missing one, reporting that id in a
 * NullPointerException.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valsaro.visualvoicemail.R;

public final class DialogPersonalGreetingNameBinding {
  /**
   * The layout root stays private and is exposed through getRoot; bind casts the passed view to
   * ScrollView, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final TextView dialogDesc;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final EditText editGreetingName;

  @NonNull
  public final ProgressBar saveGreetingProgressBar;

  private DialogPersonalGreetingNameBinding(@NonNull ScrollView rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonSave, @NonNull TextView dialogDesc,
      @NonNull TextView dialogTitle, @NonNull EditText editGreetingName,
      @NonNull ProgressBar saveGreetingProgressBar) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSave = buttonSave;
    this.dialogDesc = dialogDesc;
    this.dialogTitle = dialogTitle;
    this.editGreetingName = editGreetingName;
    this.saveGreetingProgressBar = saveGreetingProgressBar;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPersonalGreetingNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has nothing to build LayoutParams from, so the root's layout
    // attributes take effect only once the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPersonalGreetingNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_personal_greeting_name, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPersonalGreetingNameBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a null result breaks out with id naming the missing
    // view; views already found are dropped and no binding is made.
    missingId: {
      id = R.id.buttonCancel;
      Button buttonCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonSave;
      Button buttonSave = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.dialogDesc;
      TextView dialogDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogDesc == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.editGreetingName;
      EditText editGreetingName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editGreetingName == null) {
        break missingId;
      }

      id = R.id.saveGreetingProgressBar;
      // This is the last required lookup, so reaching the constructor below means all six children
      // were found.
      ProgressBar saveGreetingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (saveGreetingProgressBar == null) {
        break missingId;
      }

      // Only this cast touches the root's type; children are already typed by their own casts.
      return new DialogPersonalGreetingNameBinding((ScrollView) rootView, buttonCancel, buttonSave,
          dialogDesc, dialogTitle, editGreetingName, saveGreetingProgressBar);
    }
    // When, say, dialogTitle is absent but both buttons and dialogDesc exist, id is
    // R.id.dialogTitle here, and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
