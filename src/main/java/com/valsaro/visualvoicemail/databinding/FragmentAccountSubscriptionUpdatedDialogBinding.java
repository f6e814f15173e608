/*
 * Exposes the four views of the fragment_account_subscription_updated_dialog layout through final
 * fields: a title text view, a description text view, a dismiss button and the ConstraintLayout at
 * the root. Static factories either inflate that layout or bind an existing view. Every factory
 * without a component argument forwards to a deprecated one with
 * DataBindingUtil.getDefaultComponent(). The deprecated ones hand the layout ID to
 * ViewDataBinding, which builds the concrete binding and passes the views into the constructor.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsaro.visualvoicemail.R;

public abstract class FragmentAccountSubscriptionUpdatedDialogBinding extends ViewDataBinding {

    public final TextView accountSubscriptionStatusDescription;

    public final TextView accountSubscriptionStatusTitle;

    public final ConstraintLayout accountSuccessLayout;

    public final Button dismissButton;

    /**
     * Arguments follow field order rather than slot order: the description comes before the title,
     * so any caller passing views by position must keep that order.
     */
    public FragmentAccountSubscriptionUpdatedDialogBinding(Object _bindingComponent,
                                                              View _root, int _localFieldCount, TextView accountSubscriptionStatusDescription,
                                                              TextView accountSubscriptionStatusTitle,
                                                              ConstraintLayout accountSuccessLayout, Button dismissButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountSubscriptionStatusDescription = accountSubscriptionStatusDescription;
        this.accountSubscriptionStatusTitle = accountSubscriptionStatusTitle;
        this.accountSuccessLayout = accountSuccessLayout;
        this.dismissButton = dismissButton;
    }

    /**
     * With attachToRoot false, root only lends layout parameters, and the caller attaches the
     * returned view.
     */
    public static FragmentAccountSubscriptionUpdatedDialogBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Kept for callers that supply their own binding component. The non-deprecated overloads
     * forward here with the default component.
     */
    @Deprecated
    public static FragmentAccountSubscriptionUpdatedDialogBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object bindingComponent) {
        return (FragmentAccountSubscriptionUpdatedDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account_subscription_updated_dialog, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and no attaching, because the deprecated two-argument overload
     * passes null and false.
     */
    public static FragmentAccountSubscriptionUpdatedDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAccountSubscriptionUpdatedDialogBinding inflate(
            LayoutInflater inflater, Object bindingComponent) {
        return (FragmentAccountSubscriptionUpdatedDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account_subscription_updated_dialog, null, false, bindingComponent);
    }

    /**
     * Binds a view already inflated from this layout rather than inflating a new one.
     */
    public static FragmentAccountSubscriptionUpdatedDialogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAccountSubscriptionUpdatedDialogBinding bind(View view,
            Object bindingComponent) {
        return (FragmentAccountSubscriptionUpdatedDialogBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_account_subscription_updated_dialog);
    }
}
