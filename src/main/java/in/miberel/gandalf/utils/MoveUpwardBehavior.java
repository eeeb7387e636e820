/*
 * CoordinatorLayout behavior that lifts its child view while a Snackbar is on screen, so the bar
 * does not cover the child. It puts the child back in place when the bar is removed.
 */
package in.miberel.gandalf.utils;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

public class MoveUpwardBehavior extends CoordinatorLayout.Behavior {

    public MoveUpwardBehavior() {
    }

    @Override
    public boolean layoutDependsOn(final CoordinatorLayout parent, final View child, final View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(final CoordinatorLayout parent, final View child, final View dependency) {
        // The offset is the bar's translation minus its height, capped at 0 so the child never
        // moves down. For example, a fully shown 48px bar at translation 0 gives -48, and while it
        // slides in at translation 30 the result is -18.
        float translationY = Math.min(0f, dependency.getTranslationY() - dependency.getHeight());
        child.setTranslationY(translationY);
        return true;
    }

    @Override
    public void onDependentViewRemoved(final CoordinatorLayout parent, final View child, final View dependency) {
        child.setTranslationY(0f);
    }
}
