/*
 * Relays navigation destination changes to one of two static callbacks, one on the setup activity
 * and one on the setup main fragment, chosen by an action code. The controller, destination and
 * argument bundle are handed over as received.
 */
package com.valsaro.visualvoicemail.view.ui.activity;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.valsaro.visualvoicemail.view.ui.setup.SetupMainFragment;

public final class SetupNavigationListener implements NavController.OnDestinationChangedListener {
    public final int action;

    public SetupNavigationListener(int i) {
        this.action = i;
    }

    @Override
    public final void onDestinationChanged(NavController navController, NavDestination destination, Bundle bundle) {
        // 0 selects the activity's callback; any other value selects the fragment's.
        switch (this.action) {
            case 0:
                SetupActivity.onDestinationChanged(navController, destination, bundle);
                return;
            default:
                SetupMainFragment.onNavDestinationChanged(navController, destination, bundle);
                return;
        }
    }
}
