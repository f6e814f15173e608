/*
 * Gives typed access to the about row layout: a chevron image, an icon image, a title text, and
 * the root ConstraintLayout. The inflate overloads inflate detached, add to the parent on request,
 * and delegate to bind. bind verifies each child in turn and throws a NullPointerException naming
 * the first absent one, so a constructed holder has no null fields. rootView and
 * buttonDrawerAboutLayout hold the same object.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valsaro.visualvoicemail.R;

public final class ButtonDrawerAboutBinding {

    private final ConstraintLayout rootView;

    public final ImageView buttonDrawerAboutChevron;

    public final ImageView buttonDrawerAboutImage;

    /**
     * This is the root view itself, assigned by cast in bind rather than looked up.
     */
    public final ConstraintLayout buttonDrawerAboutLayout;

    public final TextView buttonDrawerAboutTitle;

    public static ButtonDrawerAboutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static ButtonDrawerAboutBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and added afterwards. Passing true for
        // attachToParent with a null parent therefore fails at addView.
        final View root = inflater.inflate(R.layout.button_drawer_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    private ButtonDrawerAboutBinding(ConstraintLayout rootView,
            ImageView buttonDrawerAboutChevron, ImageView buttonDrawerAboutImage,
            ConstraintLayout buttonDrawerAboutLayout,
            TextView buttonDrawerAboutTitle) {
        this.rootView = rootView;
        this.buttonDrawerAboutChevron = buttonDrawerAboutChevron;
        this.buttonDrawerAboutImage = buttonDrawerAboutImage;
        this.buttonDrawerAboutLayout = buttonDrawerAboutLayout;
        this.buttonDrawerAboutTitle = buttonDrawerAboutTitle;
    }

    /**
     * The lookups run in this order: chevron, image, title. id is rewritten before each check, so
     * after a break it identifies the failing view. For example, if the chevron exists but the
     * image does not, the exception names R.id.buttonDrawerAboutImage and the title is never
     * searched.
     */
    public static ButtonDrawerAboutBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.buttonDrawerAboutChevron;
            final ImageView buttonDrawerAboutChevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (buttonDrawerAboutChevron == null) {
                break missingId;
            }

            id = R.id.buttonDrawerAboutImage;
            final ImageView buttonDrawerAboutImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (buttonDrawerAboutImage == null) {
                break missingId;
            }

            // The root cast sits between lookups, so a root that is not a ConstraintLayout throws
            // ClassCastException once both image lookups have succeeded.
            final ConstraintLayout buttonDrawerAboutLayout = (ConstraintLayout) rootView;

            id = R.id.buttonDrawerAboutTitle;
            final TextView buttonDrawerAboutTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (buttonDrawerAboutTitle == null) {
                break missingId;
            }

            return new ButtonDrawerAboutBinding((ConstraintLayout) rootView, buttonDrawerAboutChevron,
                    buttonDrawerAboutImage, buttonDrawerAboutLayout, buttonDrawerAboutTitle);
        }
        // This is reached only by a break. The id is turned into its resource name to make the
        // message identifiable.
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
