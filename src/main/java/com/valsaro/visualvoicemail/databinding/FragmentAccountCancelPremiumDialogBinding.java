/*
 * Holds typed references to the seven views of the fragment_account_cancel_premium_dialog layout
 * (three text views, two buttons and two ConstraintLayout containers) and offers static factories
 * that either inflate that layout or bind a view that already holds it. The factories without a
 * component argument forward to their deprecated counterparts with
 * DataBindingUtil.getDefaultComponent(). Those counterparts call into ViewDataBinding, which
 * builds the concrete subclass and fills the final fields through the constructor. Callers then
 * reach the views through the fields instead of looking them up by ID.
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

public abstract class FragmentAccountCancelPremiumDialogBinding extends ViewDataBinding {

    /**
     * Each view field is final and set once by the constructor, so it refers to the same view for
     * the life of this binding.
     */
    public final TextView accountDowngradeText1;

    public final TextView accountDowngradeText2;

    public final TextView accountDowngradeTitle;

    public final Button accountPremiumDowngradeButton;

    public final ConstraintLayout accountVerifyLayout;

    public final Button dontCancelButton;

    public final ConstraintLayout textContentGroup;

    /**
     * The subclass passes zero as the count of observed local fields.
     */
    public FragmentAccountCancelPremiumDialogBinding(Object _bindingComponent, View _root,
                                                        int _localFieldCount, TextView accountDowngradeText1, TextView accountDowngradeText2,
                                                        TextView accountDowngradeTitle, Button accountPremiumDowngradeButton,
                                                        ConstraintLayout accountVerifyLayout, Button dontCancelButton,
                                                        ConstraintLayout textContentGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountDowngradeText1 = accountDowngradeText1;
        this.accountDowngradeText2 = accountDowngradeText2;
        this.accountDowngradeTitle = accountDowngradeTitle;
        this.accountPremiumDowngradeButton = accountPremiumDowngradeButton;
        this.accountVerifyLayout = accountVerifyLayout;
        this.dontCancelButton = dontCancelButton;
        this.textContentGroup = textContentGroup;
    }

    /**
     * attachToRoot keeps its LayoutInflater meaning: true adds the inflated layout to root, while
     * false uses root only for layout parameters.
     */
    public static FragmentAccountCancelPremiumDialogBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Forwards with the default binding component to the deprecated four-argument overload, which
        // does the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAccountCancelPremiumDialogBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (FragmentAccountCancelPremiumDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account_cancel_premium_dialog, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates without a parent, because the deprecated overload passes null as root and false for
     * attaching, so the caller must add the returned root view itself.
     */
    public static FragmentAccountCancelPremiumDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAccountCancelPremiumDialogBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (FragmentAccountCancelPremiumDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account_cancel_premium_dialog, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from this layout rather than inflating it again.
     */
    public static FragmentAccountCancelPremiumDialogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAccountCancelPremiumDialogBinding bind(View view,
            Object bindingComponent) {
        return (FragmentAccountCancelPremiumDialogBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_account_cancel_premium_dialog);
    }
}
