// Stand-in for the Hansel SDK's fragment view helper (see io.evdezo.nudge.NudgeBottomSheet): the view
// that holds a fragment's content, i.e. the sheet of a bottom-sheet dialog fragment.
package io.evdezo.ui;

import android.view.View;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;

public final class FragmentViews {
    private FragmentViews() {
    }

    public static View getRootView(Fragment fragment) {
        View view = fragment.getView();
        if (view == null) {
            return null;
        }
        ViewParent parent = view.getParent();
        return parent instanceof View ? (View) parent : view;
    }
}
