// View binding for layout/fm_i_i_b_3 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class iB_3Binding {
    private final LinearLayout rootView;
    public final android.view.View systemUiVisibility;

    private iB_3Binding(LinearLayout rootView, android.view.View systemUiVisibility_v) {
        this.rootView = rootView;
        this.systemUiVisibility = systemUiVisibility_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static iB_3Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static iB_3Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_i_i_b_3, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static iB_3Binding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.system_ui_visibility;
            android.view.View systemUiVisibility_v = rootView.findViewById(id);
            if (systemUiVisibility_v == null) break missingId;
            return new iB_3Binding((LinearLayout) rootView, systemUiVisibility_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
