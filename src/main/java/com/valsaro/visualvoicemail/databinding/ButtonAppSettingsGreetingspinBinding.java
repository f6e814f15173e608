/*
 * Gives typed access to the greetings-and-PIN row layout: two images, two text views, and the root
 * ConstraintLayout. The inflate overloads build the tree detached, optionally add it to the given
 * parent, and always finish in bind. bind validates each child in a fixed order before
 * constructing the holder, so a returned instance never has a null field. The root is kept both as
 * rootView and as buttonDrawerGreetingsAndPinLayout.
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

public final class ButtonAppSettingsGreetingspinBinding {

    private final ConstraintLayout rootView;

    public final ImageView buttonDrawerGreetingsAndPinChevron;

    public final ImageView buttonDrawerGreetingsAndPinImage;

    /**
     * This is the same object as rootView, not a separate child.
     */
    public final ConstraintLayout buttonDrawerGreetingsAndPinLayout;

    public final TextView buttonDrawerGreetingsPinSummary;

    public final TextView buttonDrawerGreetingsPinSummaryTitle;

    public static ButtonAppSettingsGreetingspinBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static ButtonAppSettingsGreetingspinBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching and then added via addView, so the attach flag
        // works only with a non-null parent.
        final View root = inflater.inflate(R.layout.button_app_settings_greetingspin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    private ButtonAppSettingsGreetingspinBinding(ConstraintLayout rootView,
            ImageView buttonDrawerGreetingsAndPinChevron,
            ImageView buttonDrawerGreetingsAndPinImage,
            ConstraintLayout buttonDrawerGreetingsAndPinLayout,
            TextView buttonDrawerGreetingsPinSummary,
            TextView buttonDrawerGreetingsPinSummaryTitle) {
        this.rootView = rootView;
        this.buttonDrawerGreetingsAndPinChevron = buttonDrawerGreetingsAndPinChevron;
        this.buttonDrawerGreetingsAndPinImage = buttonDrawerGreetingsAndPinImage;
        this.buttonDrawerGreetingsAndPinLayout = buttonDrawerGreetingsAndPinLayout;
        this.buttonDrawerGreetingsPinSummary = buttonDrawerGreetingsPinSummary;
        this.buttonDrawerGreetingsPinSummaryTitle = buttonDrawerGreetingsPinSummaryTitle;
    }

    /**
     * The lookups run in this order: chevron, image, summary, summary title. Each one overwrites
     * id before its check, so after a break id still names the failing view. For example, if only
     * the image is absent, the chevron lookup passes, id becomes
     * R.id.buttonDrawerGreetingsAndPinImage, and the exception reports that name.
     */
    public static ButtonAppSettingsGreetingspinBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.buttonDrawerGreetingsAndPinChevron;
            final ImageView buttonDrawerGreetingsAndPinChevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (buttonDrawerGreetingsAndPinChevron == null) {
                break missingId;
            }

            id = R.id.buttonDrawerGreetingsAndPinImage;
            final ImageView buttonDrawerGreetingsAndPinImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (buttonDrawerGreetingsAndPinImage == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout here, between lookups. A different root type
            // throws ClassCastException once the two image lookups have succeeded.
            final ConstraintLayout buttonDrawerGreetingsAndPinLayout = (ConstraintLayout) rootView;

            id = R.id.buttonDrawerGreetingsPinSummary;
            final TextView buttonDrawerGreetingsPinSummary = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (buttonDrawerGreetingsPinSummary == null) {
                break missingId;
            }

            id = R.id.buttonDrawerGreetingsPinSummaryTitle;
            final TextView buttonDrawerGreetingsPinSummaryTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (buttonDrawerGreetingsPinSummaryTitle == null) {
                break missingId;
            }

            // rootView and buttonDrawerGreetingsAndPinLayout receive the same reference, so
            // changing one is visible through the other.
            return new ButtonAppSettingsGreetingspinBinding((ConstraintLayout) rootView, buttonDrawerGreetingsAndPinChevron,
                    buttonDrawerGreetingsAndPinImage, buttonDrawerGreetingsAndPinLayout,
                    buttonDrawerGreetingsPinSummary, buttonDrawerGreetingsPinSummaryTitle);
        }
        // Control reaches this point only through a break, with id set to the missing view's id.
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
