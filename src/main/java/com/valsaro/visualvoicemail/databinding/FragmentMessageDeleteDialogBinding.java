/*
 * Gives typed access to the message delete dialog's root ConstraintLayout and its six ID'd
 * children: two guidelines, two buttons and two text views. inflate creates the layout without
 * attaching it, adds it to the parent only when asked, then hands the root to bind. bind looks up
 * each required child in a fixed order and builds the instance only when all are present. If a
 * child is missing, it throws a NullPointerException naming the first missing view's resource.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.valsaro.visualvoicemail.R;

/**
 * View binding for the fragment_message_delete_dialog layout.
 *
 * Provides access to subviews with an ID in the layout.
 */
public final class FragmentMessageDeleteDialogBinding {

    /**
     * The root view of the binding, the view specified by the layout file.
     */
    private final ConstraintLayout rootView;

    /**
     * Each view field is set once by the private constructor and is never null for an instance
     * returned by bind.
     */
    public final Guideline deleteDialogGuidelineLeft;
    public final Guideline deleteDialogGuidelineRight;
    public final Button messageDeleteCancelButton;
    public final Button messageDeleteConfirmButton;
    /**
     * The same view as returned by {@link #getRoot()}.
     */
    public final ConstraintLayout messageDeleteDialog;
    public final TextView messageDeleteText;
    public final TextView messageDeleteTitle;

    private FragmentMessageDeleteDialogBinding(ConstraintLayout rootView,
            Guideline deleteDialogGuidelineLeft,
            Guideline deleteDialogGuidelineRight, Button messageDeleteCancelButton,
            Button messageDeleteConfirmButton, ConstraintLayout messageDeleteDialog,
            TextView messageDeleteText, TextView messageDeleteTitle) {
        this.rootView = rootView;
        this.deleteDialogGuidelineLeft = deleteDialogGuidelineLeft;
        this.deleteDialogGuidelineRight = deleteDialogGuidelineRight;
        this.messageDeleteCancelButton = messageDeleteCancelButton;
        this.messageDeleteConfirmButton = messageDeleteConfirmButton;
        this.messageDeleteDialog = messageDeleteDialog;
        this.messageDeleteText = messageDeleteText;
        this.messageDeleteTitle = messageDeleteTitle;
    }

    /**
     * Returns the same object as messageDeleteDialog.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflated root gets no layout params from a container.
     */
    public static FragmentMessageDeleteDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMessageDeleteDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach set to false lets parent supply layout params but
        // still returns the layout root itself. If attachToParent is true, parent must be
        // non-null, or addView throws.
        View root = inflater.inflate(R.layout.fragment_message_delete_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Views are checked in declaration order, so when several are absent the exception names the
     * first one in this order.
     */
    public static FragmentMessageDeleteDialogBinding bind(View rootView) {
        // On a missing view the block is left with id holding that view's ID.
        int id;
        missingId: {
            id = R.id.deleteDialogGuidelineLeft;
            Guideline deleteDialogGuidelineLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (deleteDialogGuidelineLeft == null) {
                break missingId;
            }

            id = R.id.deleteDialogGuidelineRight;
            Guideline deleteDialogGuidelineRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (deleteDialogGuidelineRight == null) {
                break missingId;
            }

            id = R.id.messageDeleteCancelButton;
            Button messageDeleteCancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (messageDeleteCancelButton == null) {
                break missingId;
            }

            id = R.id.messageDeleteConfirmButton;
            Button messageDeleteConfirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (messageDeleteConfirmButton == null) {
                break missingId;
            }

            // The dialog field is the root itself. A root that is not a ConstraintLayout fails
            // here with a ClassCastException rather than the missing-view exception.
            ConstraintLayout messageDeleteDialog = (ConstraintLayout) rootView;

            id = R.id.messageDeleteText;
            TextView messageDeleteText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageDeleteText == null) {
                break missingId;
            }

            id = R.id.messageDeleteTitle;
            TextView messageDeleteTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageDeleteTitle == null) {
                break missingId;
            }

            return new FragmentMessageDeleteDialogBinding((ConstraintLayout) rootView,
                    deleteDialogGuidelineLeft, deleteDialogGuidelineRight,
                    messageDeleteCancelButton, messageDeleteConfirmButton, messageDeleteDialog,
                    messageDeleteText, messageDeleteTitle);
        }
        // getResourceName turns the numeric ID into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
