/*
 * Holds typed references to the views of the fragment_premium_learn_more_standalone layout and to
 * the AccountViewModel bound to it, with static factories that either inflate that layout or
 * attach to a root already inflated from it. Each inflate and bind overload without a component
 * passes DataBindingUtil.getDefaultComponent() to its deprecated twin, which makes the single
 * ViewDataBinding call and casts the result. The view fields are assigned once in the constructor.
 * setAccountViewModel is left abstract so the concrete subclass stores the model and schedules a
 * rebind, while getAccountViewModel only reads back what was stored.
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

public abstract class FragmentPremiumLearnMoreStandaloneBinding extends ViewDataBinding {
    public final Button cancelButton;
    public final ImageView introIcon;
    public final TextView introMessage;
    public final ConstraintLayout learnMoreLayout;
    public final ConstraintLayout premiumFeaturesContent;
    public final TextView trialText1;
    public final TextView trialText11;
    public final TextView trialText9;
    /**
     * Protected so the subclass setter can assign it; null until setAccountViewModel is first
     * called.
     */
    protected AccountViewModel mAccountViewModel;

    public abstract void setAccountViewModel(AccountViewModel accountViewModel);

    /**
     * localFieldCount is the number of observed fields the subclass tracks and goes unchanged to
     * ViewDataBinding; each view is stored as passed, so the caller's argument order decides which
     * inflated view lands in which field.
     */
    public FragmentPremiumLearnMoreStandaloneBinding(Object bindingComponent, View root, int localFieldCount,
            Button cancelButton, ImageView introIcon, TextView introMessage, ConstraintLayout learnMoreLayout,
            ConstraintLayout premiumFeaturesContent, TextView trialText1, TextView trialText11, TextView trialText9) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.introIcon = introIcon;
        this.introMessage = introMessage;
        this.learnMoreLayout = learnMoreLayout;
        this.premiumFeaturesContent = premiumFeaturesContent;
        this.trialText1 = trialText1;
        this.trialText11 = trialText11;
        this.trialText9 = trialText9;
    }

    /**
     * The parent supplies layout parameters to the new root; attachToRoot decides whether the root
     * is also added to it.
     */
    public static FragmentPremiumLearnMoreStandaloneBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The non-deprecated overloads call this with the default component. The result is cast, so the
     * layout id must resolve to this binding type.
     */
    @Deprecated
    public static FragmentPremiumLearnMoreStandaloneBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        return (FragmentPremiumLearnMoreStandaloneBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_premium_learn_more_standalone, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * itself.
     */
    public static FragmentPremiumLearnMoreStandaloneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPremiumLearnMoreStandaloneBinding inflate(LayoutInflater inflater, Object component) {
        return (FragmentPremiumLearnMoreStandaloneBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_premium_learn_more_standalone, null, false, component);
    }

    /**
     * The result is cast to this type, so view must be the root of a
     * fragment_premium_learn_more_standalone layout.
     */
    public static FragmentPremiumLearnMoreStandaloneBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPremiumLearnMoreStandaloneBinding bind(View view, Object component) {
        return (FragmentPremiumLearnMoreStandaloneBinding) ViewDataBinding.bind(component, view,
                R.layout.fragment_premium_learn_more_standalone);
    }

    /**
     * Returns whatever the last setAccountViewModel call stored, possibly null.
     */
    public AccountViewModel getAccountViewModel() {
        return this.mAccountViewModel;
    }
}
