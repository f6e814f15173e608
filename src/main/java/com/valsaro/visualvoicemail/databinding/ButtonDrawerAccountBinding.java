/*
 * Gives typed access to the account row layout: two images, two text views, an inner
 * ConstraintLayout found by id, and the root ConstraintLayout. The inflate overloads inflate
 * detached, optionally add the view to the parent, and always return through bind. bind validates
 * the required children in a fixed sequence and throws on the first missing one, naming it. The
 * root is stored as both rootView and buttonDrawerAccountLayout, whereas
 * buttonDrawerAccountInnerLayout is a separate child view.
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

public final class ButtonDrawerAccountBinding {

    private final ConstraintLayout rootView;

    public final ImageView buttonDrawerAccountChevron;

    public final ImageView buttonDrawerAccountImage;

    /**
     * This is a nested layout inside the root, resolved by id and checked for presence like the
     * other children.
     */
    public final ConstraintLayout buttonDrawerAccountInnerLayout;

    /**
     * This is the same reference as rootView.
     */
    public final ConstraintLayout buttonDrawerAccountLayout;

    public final TextView buttonDrawerAccountSubtitle;

    public final TextView buttonDrawerAccountTitle;

    public static ButtonDrawerAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static ButtonDrawerAccountBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding explicitly means a null parent combined
        // with attachToParent true throws from addView.
        final View root = inflater.inflate(R.layout.button_drawer_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    private ButtonDrawerAccountBinding(ConstraintLayout rootView,
            ImageView buttonDrawerAccountChevron,
            ImageView buttonDrawerAccountImage,
            ConstraintLayout buttonDrawerAccountInnerLayout,
            ConstraintLayout buttonDrawerAccountLayout,
            TextView buttonDrawerAccountSubtitle,
            TextView buttonDrawerAccountTitle) {
        this.rootView = rootView;
        this.buttonDrawerAccountChevron = buttonDrawerAccountChevron;
        this.buttonDrawerAccountImage = buttonDrawerAccountImage;
        this.buttonDrawerAccountInnerLayout = buttonDrawerAccountInnerLayout;
        this.buttonDrawerAccountLayout = buttonDrawerAccountLayout;
        this.buttonDrawerAccountSubtitle = buttonDrawerAccountSubtitle;
        this.buttonDrawerAccountTitle = buttonDrawerAccountTitle;
    }

    /**
     * The lookups run in this order: chevron, image, inner layout, subtitle, title. Because id is
     * reassigned before each check, the break leaves it naming the first absent view. For example,
     * with the inner layout and the title both missing, the exception reports
     * R.id.buttonDrawerAccountInnerLayout and the subtitle and title are never examined.
     */
    public static ButtonDrawerAccountBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.buttonDrawerAccountChevron;
            final ImageView buttonDrawerAccountChevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (buttonDrawerAccountChevron == null) {
                break missingId;
            }

            id = R.id.buttonDrawerAccountImage;
            final ImageView buttonDrawerAccountImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (buttonDrawerAccountImage == null) {
                break missingId;
            }

            id = R.id.buttonDrawerAccountInnerLayout;
            final ConstraintLayout buttonDrawerAccountInnerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (buttonDrawerAccountInnerLayout == null) {
                break missingId;
            }

            // The root is cast here, after three successful lookups. A root of another type
            // surfaces as a ClassCastException, not the missing-view message.
            final ConstraintLayout buttonDrawerAccountLayout = (ConstraintLayout) rootView;

            id = R.id.buttonDrawerAccountSubtitle;
            final TextView buttonDrawerAccountSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (buttonDrawerAccountSubtitle == null) {
                break missingId;
            }

            id = R.id.buttonDrawerAccountTitle;
            final TextView buttonDrawerAccountTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (buttonDrawerAccountTitle == null) {
                break missingId;
            }

            // The root reference is passed twice, as rootView and as buttonDrawerAccountLayout, so
            // both fields alias one view.
            return new ButtonDrawerAccountBinding((ConstraintLayout) rootView, buttonDrawerAccountChevron,
                    buttonDrawerAccountImage, buttonDrawerAccountInnerLayout, buttonDrawerAccountLayout,
                    buttonDrawerAccountSubtitle, buttonDrawerAccountTitle);
        }
        // Control arrives here only through a break. getResourceName turns the id into its
        // qualified name for the exception text.
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
