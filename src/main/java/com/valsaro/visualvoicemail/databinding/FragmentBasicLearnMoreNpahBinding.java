/*
 * Holds typed references to the views of the fragment_basic_learn_more_npah layout and a slot for
 * an AccountViewModel, and offers static factories that either inflate that layout or attach to a
 * view already inflated from it. The plain inflate and bind overloads fetch the DataBindingUtil
 * default component and pass it to the deprecated overloads, which hand the layout id to
 * ViewDataBinding.inflateInternal or bind. The concrete subclass fills the view model slot through
 * setAccountViewModel and copies its data into these views whenever bindings run.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsaro.visualvoicemail.R;
import com.valsaro.visualvoicemail.viewmodel.AccountViewModel;

public abstract class FragmentBasicLearnMoreNpahBinding extends ViewDataBinding {


    /**
     * Written only by the subclass setter, so getAccountViewModel returns null until a model has
     * been set.
     */
    protected AccountViewModel mAccountViewModel;
    public final Button cancelButton;

    public final ImageView introIcon;

    public final TextView introMessage;

    public final ConstraintLayout learnMoreLayout;

    public final TextView npahIndicatorText;

    public final ConstraintLayout premiumFeaturesContent;

    public final TextView trialText1;

    public final TextView trialText11;

    public final TextView trialText4;

    public final TextView trialText6;

    public final TextView trialText7;

    public final TextView trialText8;

    public final TextView trialText9;

    /**
     * Each view arrives already located in the inflated layout by the subclass; _localFieldCount
     * sizes the base class's table of observed fields, one entry per LiveData or observable the
     * subclass watches.
     */
    public FragmentBasicLearnMoreNpahBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button cancelButton, ImageView introIcon, TextView introMessage, ConstraintLayout learnMoreLayout
        , TextView npahIndicatorText, ConstraintLayout premiumFeaturesContent, TextView trialText1
        , TextView trialText11, TextView trialText4, TextView trialText6, TextView trialText7
        , TextView trialText8, TextView trialText9) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.introIcon = introIcon;
        this.introMessage = introMessage;
        this.learnMoreLayout = learnMoreLayout;
        this.npahIndicatorText = npahIndicatorText;
        this.premiumFeaturesContent = premiumFeaturesContent;
        this.trialText1 = trialText1;
        this.trialText11 = trialText11;
        this.trialText4 = trialText4;
        this.trialText6 = trialText6;
        this.trialText7 = trialText7;
        this.trialText8 = trialText8;
        this.trialText9 = trialText9;
    }

    /**
     * The implementation stores the model, marks it dirty and requests a rebind so the bound text
     * is recomputed.
     */
    public abstract void setAccountViewModel(@Nullable AccountViewModel accountViewModel);

    @Nullable
    public AccountViewModel getAccountViewModel() {
        return mAccountViewModel;
    }

    @NonNull
    public static FragmentBasicLearnMoreNpahBinding inflate(@NonNull LayoutInflater inflater) {
        // reading the mapper initializes DataBindingUtil
        // Nothing is attached to a parent here; the caller places the returned root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root supplies layout parameters for the inflated root view even when attachToRoot is false.
     */
    @NonNull
    public static FragmentBasicLearnMoreNpahBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        // reading the mapper initializes DataBindingUtil
        // attachToRoot only has effect when root is non-null, as with LayoutInflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBasicLearnMoreNpahBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // component may be null; it is the binding component handed to the binding built for this
        // layout.
        return ViewDataBinding.<FragmentBasicLearnMoreNpahBinding>inflateInternal(inflater, R.layout.fragment_basic_learn_more_npah
                , root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentBasicLearnMoreNpahBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object component) {
        // Same as the four-argument form with no parent, so the root view gets no layout
        // parameters from a container.
        return ViewDataBinding.<FragmentBasicLearnMoreNpahBinding>inflateInternal(inflater, R.layout.fragment_basic_learn_more_npah
                , null, false, component);
    }

    /**
     * view must be the root of a layout inflated from fragment_basic_learn_more_npah; the default
     * component is supplied as in inflate.
     */
    public static FragmentBasicLearnMoreNpahBinding bind(@NonNull View view) {
        // reading the mapper initializes DataBindingUtil
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBasicLearnMoreNpahBinding bind(@NonNull View view,
                                                 @Nullable Object component) {
        // The base bind looks up the binding for this layout id, and the cast narrows it to this
        // type.
        return (FragmentBasicLearnMoreNpahBinding)bind(component, view, R.layout.fragment_basic_learn_more_npah);
    }
}
