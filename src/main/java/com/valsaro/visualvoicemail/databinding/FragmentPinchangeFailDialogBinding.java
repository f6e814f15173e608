/*
 * Declares the binding type for the fragment_pinchange_fail_dialog layout. It holds final
 * references to six of its views plus a ChangeVmPinViewModel variable, and provides static
 * factories that inflate that layout or bind an existing view to it. A concrete subclass passes
 * the views to the constructor and implements the view model setter.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsaro.visualvoicemail.R;
import com.valsaro.visualvoicemail.viewmodel.ChangeVmPinViewModel;

public abstract class FragmentPinchangeFailDialogBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout aboutLayout;
    @NonNull
    public final Button dialButton;
    @NonNull
    public final Button dismissButton;
    @NonNull
    public final ImageView imagePinChangeFailDialog;
    @NonNull
    public final AppCompatTextView pinChangeFailHeader;
    @NonNull
    public final AppCompatTextView pinChangeFailSummary;
    @Bindable
    protected ChangeVmPinViewModel mChangepinViewModel;

    /**
     * _localFieldCount is the number of observed slots the subclass needs; the six views are
     * stored once and never reassigned.
     */
    public FragmentPinchangeFailDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout aboutLayout, Button dialButton, Button dismissButton,
        ImageView imagePinChangeFailDialog, AppCompatTextView pinChangeFailHeader,
        AppCompatTextView pinChangeFailSummary) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutLayout = aboutLayout;
        this.dialButton = dialButton;
        this.dismissButton = dismissButton;
        this.imagePinChangeFailDialog = imagePinChangeFailDialog;
        this.pinChangeFailHeader = pinChangeFailHeader;
        this.pinChangeFailSummary = pinChangeFailSummary;
    }

    /**
     * Implementations must store the model in mChangepinViewModel and request a rebind for the
     * dialog's views to follow it.
     */
    public abstract void setChangepinViewModel(@Nullable ChangeVmPinViewModel changepinViewModel);

    @Nullable
    public ChangeVmPinViewModel getChangepinViewModel() {
        return mChangepinViewModel;
    }

    /**
     * Delegates with the default binding component; root and attachToRoot behave as in
     * LayoutInflater.inflate.
     */
    @NonNull
    public static FragmentPinchangeFailDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPinchangeFailDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_pinchange_fail_dialog and returns its
        // binding, cast to this type.
        return (FragmentPinchangeFailDialogBinding) inflateInternal(inflater,
            R.layout.fragment_pinchange_fail_dialog, root, attachToRoot, component);
    }

    /**
     * No parent is given, so the root view is returned unattached.
     */
    @NonNull
    public static FragmentPinchangeFailDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPinchangeFailDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (FragmentPinchangeFailDialogBinding) inflateInternal(inflater,
            R.layout.fragment_pinchange_fail_dialog, null, false, component);
    }

    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    public static FragmentPinchangeFailDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPinchangeFailDialogBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast depends on view having been inflated from fragment_pinchange_fail_dialog.
        return (FragmentPinchangeFailDialogBinding) bind(component, view,
            R.layout.fragment_pinchange_fail_dialog);
    }
}
