/*
 * Gives typed access to the five views of the button_app_language_settings row layout. The inflate
 * overloads produce a detached tree, optionally add it to the parent, and then delegate to bind.
 * bind checks the required children in a fixed order and stops at the first absent one with a
 * NullPointerException naming that view. The root ConstraintLayout is stored twice, as rootView
 * and as buttonDrawerAppLanguageLayout, so both refer to one object.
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

public final class ButtonAppLanguageSettingsBinding {

    private final ConstraintLayout rootView;

    /**
     * This is a child found by id, distinct from the root layout field below.
     */
    public final ConstraintLayout appLanguageLayout;

    public final ImageView buttonDrawerAppLanguageChevron;

    /**
     * This is the root view itself, assigned without lookup in bind.
     */
    public final ConstraintLayout buttonDrawerAppLanguageLayout;

    public final TextView buttonDrawerAppLanguageSummary;

    public final TextView buttonDrawerAppLanguageTitle;

    public static ButtonAppLanguageSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static ButtonAppLanguageSettingsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added explicitly, so an attachToParent of true
        // with a null parent fails at addView.
        final View root = inflater.inflate(R.layout.button_app_language_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    private ButtonAppLanguageSettingsBinding(ConstraintLayout rootView,
            ConstraintLayout appLanguageLayout,
            ImageView buttonDrawerAppLanguageChevron,
            ConstraintLayout buttonDrawerAppLanguageLayout,
            TextView buttonDrawerAppLanguageSummary,
            TextView buttonDrawerAppLanguageTitle) {
        this.rootView = rootView;
        this.appLanguageLayout = appLanguageLayout;
        this.buttonDrawerAppLanguageChevron = buttonDrawerAppLanguageChevron;
        this.buttonDrawerAppLanguageLayout = buttonDrawerAppLanguageLayout;
        this.buttonDrawerAppLanguageSummary = buttonDrawerAppLanguageSummary;
        this.buttonDrawerAppLanguageTitle = buttonDrawerAppLanguageTitle;
    }

    /**
     * The children are checked in this order: appLanguageLayout, chevron, summary, title. Only the
     * first missing one is reported. For example, if the summary and title are both absent, id
     * equals R.id.buttonDrawerAppLanguageSummary when the break occurs, so the exception names the
     * summary and never inspects the title.
     */
    public static ButtonAppLanguageSettingsBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.appLanguageLayout;
            final ConstraintLayout appLanguageLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (appLanguageLayout == null) {
                break missingId;
            }

            id = R.id.buttonDrawerAppLanguageChevron;
            final ImageView buttonDrawerAppLanguageChevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (buttonDrawerAppLanguageChevron == null) {
                break missingId;
            }

            // The cast of the root happens here, after two successful lookups. A root of another
            // type therefore throws ClassCastException, not the missing-view error.
            final ConstraintLayout buttonDrawerAppLanguageLayout = (ConstraintLayout) rootView;

            id = R.id.buttonDrawerAppLanguageSummary;
            final TextView buttonDrawerAppLanguageSummary = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (buttonDrawerAppLanguageSummary == null) {
                break missingId;
            }

            id = R.id.buttonDrawerAppLanguageTitle;
            final TextView buttonDrawerAppLanguageTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (buttonDrawerAppLanguageTitle == null) {
                break missingId;
            }

            return new ButtonAppLanguageSettingsBinding((ConstraintLayout) rootView, appLanguageLayout,
                    buttonDrawerAppLanguageChevron, buttonDrawerAppLanguageLayout,
                    buttonDrawerAppLanguageSummary, buttonDrawerAppLanguageTitle);
        }
        // getResourceName resolves the integer id to its package-qualified name, so the message is
        // readable. An id with no resource would make this call throw instead.
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
