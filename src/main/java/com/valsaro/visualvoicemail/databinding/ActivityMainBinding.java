/*
 * Wraps the activity_main layout in typed view references. The inflate overloads inflate the
 * layout detached, add it to the parent only on request, and then call bind, which resolves the
 * one required child or throws. Because bind casts the root to serve as both rootView and
 * mainLayout, getRoot, getRootView and mainLayout all return the same ConstraintLayout.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.valsaro.visualvoicemail.R;

public final class ActivityMainBinding {

    private final ConstraintLayout rootView;

    public final ConstraintLayout mainLayout;

    public final FragmentContainerView navHostMainFragment;

    /**
     * With no parent, the returned tree is detached, so the caller must place getRoot() into a
     * window or container itself.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attach set to false and added afterwards, so every
        // path returns through bind. If attachToParent is true, parent must be non-null or addView
        // fails with a NullPointerException.
        final View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    private ActivityMainBinding(ConstraintLayout rootView,
            ConstraintLayout mainLayout, FragmentContainerView navHostMainFragment) {
        this.rootView = rootView;
        this.mainLayout = mainLayout;
        this.navHostMainFragment = navHostMainFragment;
    }

    /**
     * The labelled block gives every lookup failure one shared error path. Because id always holds
     * the last id tried, the message names the view that was missing. A root that is not a
     * ConstraintLayout fails with ClassCastException before any lookup.
     */
    public static ActivityMainBinding bind(View rootView) {
        int id;
        missingId:
        {
            // The root itself is the main layout, so it needs no lookup and can never be reported
            // missing.
            final ConstraintLayout mainLayout = (ConstraintLayout) rootView;

            id = R.id.nav_host_main_fragment;
            final FragmentContainerView navHostMainFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
            if (navHostMainFragment == null) {
                break missingId;
            }

            return new ActivityMainBinding((ConstraintLayout) rootView, mainLayout, navHostMainFragment);
        }
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
