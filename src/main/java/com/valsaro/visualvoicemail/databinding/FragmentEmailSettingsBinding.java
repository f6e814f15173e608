/*
 * Declares the view fields and the view-model slot for the email settings layout, plus the static
 * inflate and bind entry points that create such a binding. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() to the ones that take it. Those go through
 * ViewDataBinding with R.layout.fragment_email_settings and return a concrete subclass, which
 * supplies setEmailSettingsViewModel.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.valsaro.visualvoicemail.R;
import com.valsaro.visualvoicemail.view.ui.custom.AppBarToolbar;
import com.valsaro.visualvoicemail.view.ui.util.CustomTextInputLayout;
import com.valsaro.visualvoicemail.viewmodel.EmailSettingsViewModel;

@SuppressWarnings("unused")
public abstract class FragmentEmailSettingsBinding extends ViewDataBinding {
    @NonNull
    public final CustomTextInputLayout emailInputOne;
    @NonNull
    public final TextView emailInputOneLabel;
    @NonNull
    public final TextInputEditText emailInputOneText;
    @NonNull
    public final CustomTextInputLayout emailInputTwo;
    @NonNull
    public final TextView emailInputTwoLabel;
    @NonNull
    public final TextInputEditText emailInputTwoText;
    @NonNull
    public final AppBarToolbar emailSettingsAppBar;
    @NonNull
    public final TextView emailSettingsInputText;
    @NonNull
    public final ConstraintLayout emailSettingsLayout;
    @NonNull
    public final TextView messagesInternetError;
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Protected so a subclass setter can assign it. getEmailSettingsViewModel returns whatever was
     * last assigned, or null before any assignment.
     */
    @Bindable
    protected EmailSettingsViewModel mEmailSettingsViewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observed objects the subclass will track.
     * The views arrive already located in the inflated tree and are stored as passed.
     */
    public FragmentEmailSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           CustomTextInputLayout emailInputOne, TextView emailInputOneLabel,
                                           TextInputEditText emailInputOneText, CustomTextInputLayout emailInputTwo,
                                           TextView emailInputTwoLabel, TextInputEditText emailInputTwoText,
                                           AppBarToolbar emailSettingsAppBar, TextView emailSettingsInputText,
                                           ConstraintLayout emailSettingsLayout, TextView messagesInternetError,
                                           NestedScrollView scrollView) {
        super(_bindingComponent,_root,_localFieldCount);
        this.emailInputOne = emailInputOne;
        this.emailInputOneLabel = emailInputOneLabel;
        this.emailInputOneText = emailInputOneText;
        this.emailInputTwo = emailInputTwo;
        this.emailInputTwoLabel = emailInputTwoLabel;
        this.emailInputTwoText = emailInputTwoText;
        this.emailSettingsAppBar = emailSettingsAppBar;
        this.emailSettingsInputText = emailSettingsInputText;
        this.emailSettingsLayout = emailSettingsLayout;
        this.messagesInternetError = messagesInternetError;
        this.scrollView = scrollView;
    }

    /**
     * Each subclass decides whether setting the model also registers it or schedules a rebind.
     */
    public abstract void setEmailSettingsViewModel(@Nullable EmailSettingsViewModel emailSettingsViewModel);
    public EmailSettingsViewModel getEmailSettingsViewModel() {
        return mEmailSettingsViewModel;
    }

    @NonNull
    public static FragmentEmailSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, using the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEmailSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the new view is neither attached nor given layout params
        // from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEmailSettingsBinding bind(@NonNull View view) {
        // Creates a binding for a view tree already inflated from fragment_email_settings instead
        // of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEmailSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                       boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_email_settings and returns its binding; with
        // attachToRoot true, the new view is also added to root.
        return ViewDataBinding.<FragmentEmailSettingsBinding>inflateInternal(inflater,
                R.layout.fragment_email_settings, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentEmailSettingsBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
        // Passing null and false yields a detached view tree that the caller places itself.
        return ViewDataBinding.<FragmentEmailSettingsBinding>inflateInternal(inflater,
                R.layout.fragment_email_settings, null, false, component);
    }

    @NonNull
    @Deprecated
    public static FragmentEmailSettingsBinding bind(@NonNull View view,
                                                    @Nullable Object component) {
        // ViewDataBinding.bind picks the binding for the given layout id. The cast relies on the
        // view having come from fragment_email_settings.
        return (FragmentEmailSettingsBinding)ViewDataBinding.bind(component, view,
                R.layout.fragment_email_settings);
    }
}
