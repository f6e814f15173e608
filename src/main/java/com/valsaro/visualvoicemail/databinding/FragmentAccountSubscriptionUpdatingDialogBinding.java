/*
 * Gives typed access to the three views of the fragment_account_subscription_updating_dialog
 * layout: a progress bar, a title text view and the ConstraintLayout at its root. Static factories
 * either inflate that layout or bind a view already built from it. The factories without a
 * component argument forward to deprecated overloads with DataBindingUtil.getDefaultComponent().
 * Those overloads call ViewDataBinding to create the concrete binding, which passes the views into
 * the constructor.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsaro.visualvoicemail.R;

public abstract class FragmentAccountSubscriptionUpdatingDialogBinding extends ViewDataBinding {

    public final ProgressBar accountSubscriptionProgressbar;

    public final TextView accountSubscriptionUpdatingTitle;

    public final ConstraintLayout accountSuccessLayout;

    /**
     * Views arrive in field order (progress bar, title, container), and the subclass matches this
     * by casting its array slots 2, 1 and 0.
     */
    public FragmentAccountSubscriptionUpdatingDialogBinding(Object _bindingComponent, View _root,
                                                               int _localFieldCount, ProgressBar accountSubscriptionProgressbar,
                                                               TextView accountSubscriptionUpdatingTitle, ConstraintLayout accountSuccessLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountSubscriptionProgressbar = accountSubscriptionProgressbar;
        this.accountSubscriptionUpdatingTitle = accountSubscriptionUpdatingTitle;
        this.accountSuccessLayout = accountSuccessLayout;
    }

    /**
     * With attachToRoot true the inflated layout is added to root; with false, root only supplies
     * layout parameters.
     */
    public static FragmentAccountSubscriptionUpdatingDialogBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Kept for callers that supply a binding component. The non-deprecated overloads forward here
     * with the default component.
     */
    @Deprecated
    public static FragmentAccountSubscriptionUpdatingDialogBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object bindingComponent) {
        return (FragmentAccountSubscriptionUpdatingDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account_subscription_updating_dialog, root, attachToRoot, bindingComponent);
    }

    /**
     * Passes no parent and no attaching, which leaves the caller to place the returned root view.
     */
    public static FragmentAccountSubscriptionUpdatingDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAccountSubscriptionUpdatingDialogBinding inflate(
            LayoutInflater inflater, Object bindingComponent) {
        return (FragmentAccountSubscriptionUpdatingDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account_subscription_updating_dialog, null, false, bindingComponent);
    }

    /**
     * Wraps an existing view of this layout instead of inflating a new one, using the default
     * component.
     */
    public static FragmentAccountSubscriptionUpdatingDialogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAccountSubscriptionUpdatingDialogBinding bind(View view,
            Object bindingComponent) {
        return (FragmentAccountSubscriptionUpdatingDialogBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_account_subscription_updating_dialog);
    }
}
