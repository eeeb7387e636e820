// View binding for layout/fm_y (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds fm_y, whose only required child, fm_b_3, is wrapped in its own nested binding
 * (yB_3Binding) rather than kept as a raw View.
 */
public final class y {
    private final LinearLayout rootView;
    public final com.microsoft.clarity.Fm.yB_3Binding b_3;

    private y(LinearLayout rootView, com.microsoft.clarity.Fm.yB_3Binding b_3_v) {
        this.rootView = rootView;
        this.b_3 = b_3_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static y inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static y inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_y, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static y bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm_b_3;
            // Looked up as a plain View so that the nested bind, not this one, decides whether the
            // inner layout is complete.
            View b_3_ = rootView.findViewById(id);
            if (b_3_ == null) break missingId;
            // If this view has no WebView under R.id.b_3, the nested bind throws its own
            // NullPointerException naming that inner id. It also needs fm_b_3 itself to be a
            // LinearLayout.
            com.microsoft.clarity.Fm.yB_3Binding b_3_v = com.microsoft.clarity.Fm.yB_3Binding.bind(b_3_);
            return new y((LinearLayout) rootView, b_3_v);
        }
        // Only the fm_b_3 lookup can land here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static y c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static y c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
