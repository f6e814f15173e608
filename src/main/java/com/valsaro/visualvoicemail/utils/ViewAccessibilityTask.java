/*
 * Runs one of two focus helpers on a view: kind 0 posts accessibility focus, and every other kind
 * posts button focus.
 */
package com.valsaro.visualvoicemail.utils;

import android.view.View;

public final class ViewAccessibilityTask implements Runnable {

  public final int kind;
  public final View view;

  public ViewAccessibilityTask(int kind, View view) {
    this.kind = kind;
    this.view = view;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        AccessibilityUtil.Companion.postAccessibilityFocus(view);
        return;
      default:
        AccessibilityUtil.Companion.postButtonFocus(view);
        return;
    }
  }
}
