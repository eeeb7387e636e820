// View binding for layout/qf_a_a_b (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Qf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class aBBinding {
    private final LinearLayout rootView;
    public final android.view.View d;
    public final android.view.View setExpanded;

    private aBBinding(LinearLayout rootView, android.view.View d_v, android.view.View setExpanded_v) {
        this.rootView = rootView;
        this.d = d_v;
        this.setExpanded = setExpanded_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static aBBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static aBBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.qf_a_a_b, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static aBBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm_d;
            android.view.View d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_set_expanded;
            android.view.View setExpanded_v = rootView.findViewById(id);
            if (setExpanded_v == null) break missingId;
            return new aBBinding((LinearLayout) rootView, d_v, setExpanded_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
