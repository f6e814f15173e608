/*
 * Holds typed references to the views of the fragment_prepaid_upgrade_dialog layout and to the
 * AccountViewModel bound to it, with static factories that inflate that layout or attach to an
 * existing root from it. Every inflate and bind overload without a component forwards
 * DataBindingUtil.getDefaultComponent() to its deprecated form, which makes the one
 * ViewDataBinding call and casts the result. The view fields are fixed by the constructor.
 * setAccountViewModel is abstract, so storing the model and scheduling a rebind belong to the
 * concrete subclass, and getAccountViewModel returns what that subclass last stored.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsaro.visualvoicemail.R;
import com.valsaro.visualvoicemail.viewmodel.AccountViewModel;

public abstract class FragmentPrepaidUpgradeDialogBinding extends ViewDataBinding {
    public final Button callCustomerCare;
    public final Button close;
    public final ConstraintLayout premiumFeaturesContent;
    /**
     * A TextView despite its name; the subclass writes the formatted upgrade title into it.
     */
    public final TextView trialAdImage;
    public final ConstraintLayout trialLayout;
    public final TextView trialText1;
    public final TextView trialText10;
    public final TextView trialText11;
    public final TextView trialText4;
    public final TextView trialText6;
    public final TextView trialText7;
    public final TextView trialText8;
    public final ImageView trialTitle;
    /**
     * Protected so the subclass setter can assign it; null until a model is set.
     */
    protected AccountViewModel mAccountViewModel;

    public abstract void setAccountViewModel(AccountViewModel accountViewModel);

    /**
     * The view parameters are stored in the order given, so a subclass must pass each inflated
     * view in the matching position; localFieldCount goes straight to ViewDataBinding.
     */
    public FragmentPrepaidUpgradeDialogBinding(Object bindingComponent, View root, int localFieldCount,
            Button callCustomerCare, Button close, ConstraintLayout premiumFeaturesContent, TextView trialAdImage,
            ConstraintLayout trialLayout, TextView trialText1, TextView trialText10, TextView trialText11,
            TextView trialText4, TextView trialText6, TextView trialText7, TextView trialText8, ImageView trialTitle) {
        super(bindingComponent, root, localFieldCount);
        this.callCustomerCare = callCustomerCare;
        this.close = close;
        this.premiumFeaturesContent = premiumFeaturesContent;
        this.trialAdImage = trialAdImage;
        this.trialLayout = trialLayout;
        this.trialText1 = trialText1;
        this.trialText10 = trialText10;
        this.trialText11 = trialText11;
        this.trialText4 = trialText4;
        this.trialText6 = trialText6;
        this.trialText7 = trialText7;
        this.trialText8 = trialText8;
        this.trialTitle = trialTitle;
    }

    /**
     * The parent supplies layout parameters to the new root; attachToRoot decides whether the root
     * is also added to it.
     */
    public static FragmentPrepaidUpgradeDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The non-deprecated overloads call this with the default component. The cast requires the layout
     * id to resolve to this binding type.
     */
    @Deprecated
    public static FragmentPrepaidUpgradeDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        return (FragmentPrepaidUpgradeDialogBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_prepaid_upgrade_dialog, root, attachToRoot, component);
    }

    /**
     * Inflates with a null parent and no attachment, leaving the caller to add the returned root
     * view.
     */
    public static FragmentPrepaidUpgradeDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPrepaidUpgradeDialogBinding inflate(LayoutInflater inflater, Object component) {
        return (FragmentPrepaidUpgradeDialogBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_prepaid_upgrade_dialog, null, false, component);
    }

    /**
     * The result is cast, so view must be the root of a fragment_prepaid_upgrade_dialog layout.
     */
    public static FragmentPrepaidUpgradeDialogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPrepaidUpgradeDialogBinding bind(View view, Object component) {
        return (FragmentPrepaidUpgradeDialogBinding) ViewDataBinding.bind(component, view,
                R.layout.fragment_prepaid_upgrade_dialog);
    }

    /**
     * Returns the last model stored by setAccountViewModel, or null if none was set.
     */
    public AccountViewModel getAccountViewModel() {
        return this.mAccountViewModel;
    }
}
