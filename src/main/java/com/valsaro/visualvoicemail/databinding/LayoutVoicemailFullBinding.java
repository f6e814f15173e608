/*
 * Declares the data-binding API for layout_voicemail_full: typed fields for its button, header
 * text and icon, and the InboxViewModel variable that a concrete subclass binds into those views.
 * Every static inflate and bind method ends in ViewDataBinding, which creates the binding matched
 * to the layout ID. The overloads without a binding component pass DataBindingUtil's default
 * component to the deprecated ones that take it explicitly.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsaro.visualvoicemail.R;
import com.valsaro.visualvoicemail.viewmodel.InboxViewModel;

public abstract class LayoutVoicemailFullBinding extends ViewDataBinding {
  public final Button voicemailFullButton;

  public final TextView voicemailFullHeader;

  public final ImageView voicemailFullIcon;

  /**
   * Written by the subclass's setInboxViewModel and null until then. getInboxViewModel just
   * returns it.
   */
  protected InboxViewModel mInboxViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable values the subclass tracks.
   */
  public LayoutVoicemailFullBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button voicemailFullButton, TextView voicemailFullHeader,
      ImageView voicemailFullIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.voicemailFullButton = voicemailFullButton;
    this.voicemailFullHeader = voicemailFullHeader;
    this.voicemailFullIcon = voicemailFullIcon;
  }

  /**
   * The implementation stores the model, marks it dirty and requests a rebind so the views pick it
   * up.
   */
  public abstract void setInboxViewModel(InboxViewModel inboxViewModel);

  public InboxViewModel getInboxViewModel() {
    return mInboxViewModel;
  }

  /**
   * Inflates with a null root and no attachment, through the component-taking overload.
   */
  public static LayoutVoicemailFullBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binding happens with the default binding component. The view must come from layout_voicemail_full,
   * because the binding is chosen by that layout ID.
   */
  public static LayoutVoicemailFullBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVoicemailFullBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // The cast relies on inflateInternal producing the binding registered for
    // layout_voicemail_full.
    return (LayoutVoicemailFullBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_voicemail_full, null, false, bindingComponent);
  }

  public static LayoutVoicemailFullBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVoicemailFullBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return (LayoutVoicemailFullBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_voicemail_full, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  public static LayoutVoicemailFullBinding bind(View view, Object bindingComponent) {
    // bind is looked up by layout ID, so a view inflated from another layout cannot be bound here.
    return (LayoutVoicemailFullBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.layout_voicemail_full);
  }
}
