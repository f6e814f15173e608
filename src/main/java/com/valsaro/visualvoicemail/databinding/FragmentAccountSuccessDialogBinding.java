/*
 * Exposes the six views of the fragment_account_success_dialog layout (a title, three body text
 * views, a button and a ConstraintLayout) plus an AccountViewModel variable. Static factories
 * either inflate the layout or bind an existing view. The forms without a component argument
 * forward to deprecated overloads with DataBindingUtil.getDefaultComponent(), which ask
 * ViewDataBinding for the concrete binding. The model is stored through the abstract setter that a
 * subclass supplies and is read back with the getter.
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
import com.valsaro.visualvoicemail.viewmodel.AccountViewModel;

public abstract class FragmentAccountSuccessDialogBinding extends ViewDataBinding {

    public final Button accountSuccessButton;

    public final ConstraintLayout accountSuccessLayout;

    public final TextView accountSuccessText1;

    public final TextView accountSuccessText2;

    public final TextView accountSuccessText3;

    public final TextView accountSuccessTitle;

    /**
     * Protected, so only subclasses and this package can assign it, and it holds null until one
     * does.
     */
    protected AccountViewModel mAccountViewModel;

    public FragmentAccountSuccessDialogBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Button accountSuccessButton,
            ConstraintLayout accountSuccessLayout, TextView accountSuccessText1,
            TextView accountSuccessText2, TextView accountSuccessText3,
            TextView accountSuccessTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountSuccessButton = accountSuccessButton;
        this.accountSuccessLayout = accountSuccessLayout;
        this.accountSuccessText1 = accountSuccessText1;
        this.accountSuccessText2 = accountSuccessText2;
        this.accountSuccessText3 = accountSuccessText3;
        this.accountSuccessTitle = accountSuccessTitle;
    }

    /**
     * Abstract here, so how storing the model affects the views is decided by the subclass.
     */
    public abstract void setAccountViewModel(AccountViewModel accountViewModel);

    /**
     * Returns the stored model as is, or null if none has been assigned.
     */
    public AccountViewModel getAccountViewModel() {
        return mAccountViewModel;
    }

    /**
     * attachToRoot true adds the inflated layout to root; false uses root only for layout
     * parameters.
     */
    public static FragmentAccountSuccessDialogBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Kept for callers that supply a binding component. The non-deprecated overloads forward here
     * with the default component.
     */
    @Deprecated
    public static FragmentAccountSuccessDialogBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (FragmentAccountSuccessDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account_success_dialog, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates without a parent, so the caller must attach the returned root view.
     */
    public static FragmentAccountSuccessDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAccountSuccessDialogBinding inflate(LayoutInflater inflater,
            Object bindingComponent) {
        return (FragmentAccountSuccessDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account_success_dialog, null, false, bindingComponent);
    }

    /**
     * Binds a view already built from this layout instead of inflating it again.
     */
    public static FragmentAccountSuccessDialogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAccountSuccessDialogBinding bind(View view,
            Object bindingComponent) {
        return (FragmentAccountSuccessDialogBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_account_success_dialog);
    }
}
