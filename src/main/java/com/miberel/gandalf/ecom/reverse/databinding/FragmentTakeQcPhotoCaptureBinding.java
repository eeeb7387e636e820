// View binding for layout/hg_d_r_capture (written in the style view binding generates; no data-binding processor runs).
package com.miberel.gandalf.ecom.reverse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class FragmentTakeQcPhotoCaptureBinding {
    private final LinearLayout rootView;
    public final android.view.View a;
    public final android.view.View d;

    private FragmentTakeQcPhotoCaptureBinding(LinearLayout rootView, android.view.View a_v, android.view.View d_v) {
        this.rootView = rootView;
        this.a = a_v;
        this.d = d_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentTakeQcPhotoCaptureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentTakeQcPhotoCaptureBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.hg_d_r_capture, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentTakeQcPhotoCaptureBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.a;
            android.view.View a_v = rootView.findViewById(id);
            if (a_v == null) break missingId;
            id = in.miberel.gandalf.R.id.d;
            android.view.View d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            return new FragmentTakeQcPhotoCaptureBinding((LinearLayout) rootView, a_v, d_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
