/*
 * Gives typed access to the storage-full dialog's root ConstraintLayout and its four ID'd
 * children: cancel and settings buttons plus title and body text views. inflate creates the layout
 * unattached, adds it to the parent only when asked, and passes the root to bind. bind resolves
 * each child in a fixed order and throws a NullPointerException naming the first absent view's
 * resource.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valsaro.visualvoicemail.R;

/**
 * View binding for the fragment_storage_full_dialog layout.
 *
 * Provides access to subviews with an ID in the layout.
 */
public final class FragmentStorageFullDialogBinding {

    /**
     * The root view of the binding, the view specified by the layout file.
     */
    private final ConstraintLayout rootView;

    /**
     * bind sets every view field once, and none is null on a returned instance.
     */
    public final Button storageFullCancelButton;
    /**
     * The same view as returned by {@link #getRoot()}.
     */
    public final ConstraintLayout storageFullLayout;
    public final Button storageFullSettingsButton;
    public final TextView storageFullText;
    public final TextView storageFullTitle;

    private FragmentStorageFullDialogBinding(ConstraintLayout rootView,
            Button storageFullCancelButton, ConstraintLayout storageFullLayout,
            Button storageFullSettingsButton, TextView storageFullText,
            TextView storageFullTitle) {
        this.rootView = rootView;
        this.storageFullCancelButton = storageFullCancelButton;
        this.storageFullLayout = storageFullLayout;
        this.storageFullSettingsButton = storageFullSettingsButton;
        this.storageFullText = storageFullText;
        this.storageFullTitle = storageFullTitle;
    }

    /**
     * Returns the same object as storageFullLayout.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentStorageFullDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentStorageFullDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView below rather than by inflate, so the root is returned
        // either way. A null parent with attachToParent true fails in addView.
        View root = inflater.inflate(R.layout.fragment_storage_full_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in declaration order. If both buttons are missing, the message names
     * storageFullCancelButton.
     */
    public static FragmentStorageFullDialogBinding bind(View rootView) {
        // On a missing view the block is left with id holding that view's ID.
        int id;
        missingId: {
            id = R.id.storageFullCancelButton;
            Button storageFullCancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (storageFullCancelButton == null) {
                break missingId;
            }

            // The layout field is the root view itself; a root of another type throws a
            // ClassCastException, not the missing-view exception.
            ConstraintLayout storageFullLayout = (ConstraintLayout) rootView;

            id = R.id.storageFullSettingsButton;
            Button storageFullSettingsButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (storageFullSettingsButton == null) {
                break missingId;
            }

            id = R.id.storageFullText;
            TextView storageFullText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (storageFullText == null) {
                break missingId;
            }

            id = R.id.storageFullTitle;
            TextView storageFullTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (storageFullTitle == null) {
                break missingId;
            }

            return new FragmentStorageFullDialogBinding((ConstraintLayout) rootView,
                    storageFullCancelButton, storageFullLayout, storageFullSettingsButton,
                    storageFullText, storageFullTitle);
        }
        // The ID left in id by the break is turned into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
