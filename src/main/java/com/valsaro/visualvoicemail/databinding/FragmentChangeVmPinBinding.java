/*
 * Holds typed references to the views of the fragment_change_vm_pin layout and a slot for a
 * ChangeVmPinViewModel, with static factories that inflate the layout or attach to an existing
 * view of it. The plain overloads pass the DataBindingUtil default component to the deprecated
 * ones, which give the layout id to ViewDataBinding.inflateInternal or bind. The concrete subclass
 * stores the model through setChangeVmPinViewModel, observes it and several of its LiveData
 * values, writes their values into these views, and copies edits in the PIN field back into the
 * model.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.valsaro.visualvoicemail.R;
import com.valsaro.visualvoicemail.view.ui.custom.AppBarToolbar;
import com.valsaro.visualvoicemail.view.ui.util.CustomTextInputLayout;
import com.valsaro.visualvoicemail.viewmodel.ChangeVmPinViewModel;

public abstract class FragmentChangeVmPinBinding extends ViewDataBinding {


    /**
     * Written only by the subclass setter, so getChangeVmPinViewModel returns null until a model
     * has been set.
     */
    protected ChangeVmPinViewModel mChangeVmPinViewModel;
    public final FrameLayout changePinProgressBar;

    public final TextView changeVmPinHint;

    public final TextInputEditText changeVmPinInput;

    public final CustomTextInputLayout changeVmPinInputLayout;

    public final ConstraintLayout changeVmPinLayout;

    public final TextView changeVmPinText;

    public final TextView messagesInternetError;

    public final AppCompatButton resetPinButton;

    public final ImageView saveVoicemailPin;

    public final AppBarToolbar voicemailPinHeader;

    /**
     * Views arrive already located in the inflated layout by the subclass; _localFieldCount sizes
     * the base class's table of observed fields, one entry per LiveData or observable the subclass
     * watches.
     */
    public FragmentChangeVmPinBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout changePinProgressBar, TextView changeVmPinHint, TextInputEditText changeVmPinInput
        , CustomTextInputLayout changeVmPinInputLayout, ConstraintLayout changeVmPinLayout
        , TextView changeVmPinText, TextView messagesInternetError, AppCompatButton resetPinButton
        , ImageView saveVoicemailPin, AppBarToolbar voicemailPinHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.changePinProgressBar = changePinProgressBar;
        this.changeVmPinHint = changeVmPinHint;
        this.changeVmPinInput = changeVmPinInput;
        this.changeVmPinInputLayout = changeVmPinInputLayout;
        this.changeVmPinLayout = changeVmPinLayout;
        this.changeVmPinText = changeVmPinText;
        this.messagesInternetError = messagesInternetError;
        this.resetPinButton = resetPinButton;
        this.saveVoicemailPin = saveVoicemailPin;
        this.voicemailPinHeader = voicemailPinHeader;
    }

    /**
     * The implementation registers the model for property-change callbacks, stores it, marks it
     * dirty and requests a rebind, so every bound view is refreshed.
     */
    public abstract void setChangeVmPinViewModel(@Nullable ChangeVmPinViewModel changeVmPinViewModel);

    @Nullable
    public ChangeVmPinViewModel getChangeVmPinViewModel() {
        return mChangeVmPinViewModel;
    }

    @NonNull
    public static FragmentChangeVmPinBinding inflate(@NonNull LayoutInflater inflater) {
        // reading the mapper initializes DataBindingUtil
        // Nothing is attached to a parent here; the caller places the returned root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root supplies layout parameters for the inflated root view even when attachToRoot is false.
     */
    @NonNull
    public static FragmentChangeVmPinBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot) {
        // reading the mapper initializes DataBindingUtil
        // attachToRoot only has effect when root is non-null, as with LayoutInflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentChangeVmPinBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // component may be null; it is the binding component handed to the binding built for this
        // layout.
        return ViewDataBinding.<FragmentChangeVmPinBinding>inflateInternal(inflater, R.layout.fragment_change_vm_pin
                , root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentChangeVmPinBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable Object component) {
        // Same as the four-argument form with no parent, so the root view gets no layout
        // parameters from a container.
        return ViewDataBinding.<FragmentChangeVmPinBinding>inflateInternal(inflater, R.layout.fragment_change_vm_pin
                , null, false, component);
    }

    /**
     * view must be the root of a layout inflated from fragment_change_vm_pin; the default
     * component is supplied as in inflate.
     */
    public static FragmentChangeVmPinBinding bind(@NonNull View view) {
        // reading the mapper initializes DataBindingUtil
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChangeVmPinBinding bind(@NonNull View view,
                                                  @Nullable Object component) {
        // The base bind looks up the binding for this layout id, and the cast narrows it to this
        // type.
        return (FragmentChangeVmPinBinding)bind(component, view, R.layout.fragment_change_vm_pin);
    }
}
