/*
 * Holds references to the views of the setup activation error dialog layout, built either by
 * inflating that layout or by binding a view that is already inflated. Both inflate methods end in
 * bind, which looks up every required child by id and throws at the first one that is missing. The
 * root ConstraintLayout is kept both as rootView and as setupVmActivationErrorLayout.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valsaro.visualvoicemail.R;

public final class FragmentSetupActivationErrorDialogBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final android.widget.TextView oobeErrorCode;

    @NonNull
    public final android.widget.Button setupVmActivationErrorButton;

    @NonNull
    public final android.widget.Button setupVmActivationErrorExitButton;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout setupVmActivationErrorLayout;

    @NonNull
    public final android.widget.TextView setupVmActivationErrorText;

    @NonNull
    public final android.widget.TextView setupVmActivationErrorTitle;

    @NonNull
    public static FragmentSetupActivationErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching the result.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSetupActivationErrorDialogBinding inflate(
            @NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent,
            boolean attachToParent) {
        // The view is always inflated unattached and added to parent by hand afterwards. When
        // attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException.
        final View bindingView = inflater.inflate(R.layout.fragment_setup_activation_error_dialog,
                parent, false);
        if (attachToParent) {
            parent.addView(bindingView);
        }
        return bind(bindingView);
    }

    @NonNull
    public View getRoot() {
        // Returns the same ConstraintLayout as getRootLayout, typed as a plain View.
        return getRootLayout();
    }

    private FragmentSetupActivationErrorDialogBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
        @NonNull android.widget.TextView oobeErrorCode, @NonNull android.widget.Button setupVmActivationErrorButton,
        @NonNull android.widget.Button setupVmActivationErrorExitButton,
        @NonNull androidx.constraintlayout.widget.ConstraintLayout setupVmActivationErrorLayout,
        @NonNull android.widget.TextView setupVmActivationErrorText,
        @NonNull android.widget.TextView setupVmActivationErrorTitle) {
        this.rootView = rootView;
        this.oobeErrorCode = oobeErrorCode;
        this.setupVmActivationErrorButton = setupVmActivationErrorButton;
        this.setupVmActivationErrorExitButton = setupVmActivationErrorExitButton;
        this.setupVmActivationErrorLayout = setupVmActivationErrorLayout;
        this.setupVmActivationErrorText = setupVmActivationErrorText;
        this.setupVmActivationErrorTitle = setupVmActivationErrorTitle;
    }

    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static FragmentSetupActivationErrorDialogBinding bind(@NonNull View view) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // Each lookup stores its id in id before searching, so a break leaves the id of the
        // missing view behind for the error message after the block.
        missingId: {
            id = R.id.oobeErrorCode;
            android.widget.TextView oobeErrorCode = (android.widget.TextView) ViewBindings.findChildViewById(view, id);
            if (oobeErrorCode == null) {
                break missingId;
            }

            id = R.id.setupVmActivationErrorButton;
            android.widget.Button setupVmActivationErrorButton = (android.widget.Button) ViewBindings.findChildViewById(view, id);
            if (setupVmActivationErrorButton == null) {
                break missingId;
            }

            id = R.id.setupVmActivationErrorExitButton;
            android.widget.Button setupVmActivationErrorExitButton = (android.widget.Button) ViewBindings.findChildViewById(view, id);
            if (setupVmActivationErrorExitButton == null) {
                break missingId;
            }

            // This is the root view itself, not a child lookup, so it can never be missing; the
            // cast fails if the root is not a ConstraintLayout.
            androidx.constraintlayout.widget.ConstraintLayout setupVmActivationErrorLayout = (androidx.constraintlayout.widget.ConstraintLayout) view;

            id = R.id.setupVmActivationErrorText;
            android.widget.TextView setupVmActivationErrorText = (android.widget.TextView) ViewBindings.findChildViewById(view, id);
            if (setupVmActivationErrorText == null) {
                break missingId;
            }

            id = R.id.setupVmActivationErrorTitle;
            android.widget.TextView setupVmActivationErrorTitle = (android.widget.TextView) ViewBindings.findChildViewById(view, id);
            if (setupVmActivationErrorTitle == null) {
                break missingId;
            }

            // Reached only when all five child lookups succeed; the root is passed twice, as
            // rootView and as setupVmActivationErrorLayout.
            return new FragmentSetupActivationErrorDialogBinding((androidx.constraintlayout.widget.ConstraintLayout) view, oobeErrorCode,
                    setupVmActivationErrorButton, setupVmActivationErrorExitButton, setupVmActivationErrorLayout,
                    setupVmActivationErrorText, setupVmActivationErrorTitle);
        }
        // getResourceName turns the numeric id into its resource name for the exception text.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
