// Stand-in for New Relic's Android agent (not served): the calls its build plugin put in place of
// NavController's. Each hands on to the NavController.
package com.newrelic.agent.android.instrumentation.androidx.navigation;

import android.os.Bundle;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;

public final class NavigationController {
    private NavigationController() {
    }

    public static void navigate(NavController controller, int resId, Bundle args, NavOptions navOptions,
            Navigator.Extras extras) {
        controller.navigate(resId, args, navOptions, extras);
    }

    public static boolean navigateUp(NavController controller) {
        return controller.navigateUp();
    }

    public static boolean popBackStack(NavController controller) {
        return controller.popBackStack();
    }
}
