/*
 * Wraps the activity_setup layout so callers get its root ConstraintLayout and the setup
 * navigation host container without searching by id. Both inflate overloads inflate detached, add
 * to the parent only when asked, and finish in bind. bind throws if the container is absent.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.valsaro.visualvoicemail.R;

public final class ActivitySetupBinding {

    private final ConstraintLayout rootView;

    public final FragmentContainerView navHostSetupFragment;

    public static ActivitySetupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static ActivitySetupBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and then calling addView keeps a single code path. A
        // null parent with attachToParent true throws on addView.
        final View root = inflater.inflate(R.layout.activity_setup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    private ActivitySetupBinding(ConstraintLayout rootView,
            FragmentContainerView navHostSetupFragment) {
        this.rootView = rootView;
        this.navHostSetupFragment = navHostSetupFragment;
    }

    /**
     * The container is the only required child. If it is missing, the break lands on the shared
     * error path, which resolves the id to its resource name for the exception text. A
     * non-ConstraintLayout root fails with ClassCastException only after the child lookup
     * succeeds.
     */
    public static ActivitySetupBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.nav_host_setup_fragment;
            final FragmentContainerView navHostSetupFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
            if (navHostSetupFragment == null) {
                break missingId;
            }

            // The same root object becomes rootView, so getRoot and getRootView return it
            // unchanged.
            return new ActivitySetupBinding((ConstraintLayout) rootView, navHostSetupFragment);
        }
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
