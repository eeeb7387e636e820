// View binding for layout/fm_o0 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Inflates layout fm_o0, whose LinearLayout root must contain a ComposeView under fm_b_3, and
 * exposes that view as b_3. inflate and the c overloads reach bind, which throws a
 * NullPointerException naming fm_b_3 if that view is absent.
 */
public final class O0 {
    private final LinearLayout rootView;
    public final androidx.compose.ui.platform.ComposeView b_3;

    private O0(LinearLayout rootView, androidx.compose.ui.platform.ComposeView b_3_v) {
        this.rootView = rootView;
        this.b_3 = b_3_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static O0 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static O0 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_o0, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static O0 bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm_b_3;
            androidx.compose.ui.platform.ComposeView b_3_v = rootView.findViewById(id);
            if (b_3_v == null) break missingId;
            // With only one lookup, id at the error path can only be fm_b_3; the root must be a
            // LinearLayout or the cast throws.
            return new O0((LinearLayout) rootView, b_3_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static O0 c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static O0 c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
