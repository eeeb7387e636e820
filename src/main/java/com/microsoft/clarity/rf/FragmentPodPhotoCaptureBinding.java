// View binding for layout/qf_d_t_capture (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.rf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class FragmentPodPhotoCaptureBinding {
    private final LinearLayout rootView;
    public final android.view.View b;
    public final android.view.View d;

    private FragmentPodPhotoCaptureBinding(LinearLayout rootView, android.view.View b_v, android.view.View d_v) {
        this.rootView = rootView;
        this.b = b_v;
        this.d = d_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentPodPhotoCaptureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPodPhotoCaptureBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.qf_d_t_capture, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentPodPhotoCaptureBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.b;
            android.view.View b_v = rootView.findViewById(id);
            if (b_v == null) break missingId;
            id = in.miberel.gandalf.R.id.d;
            android.view.View d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            return new FragmentPodPhotoCaptureBinding((LinearLayout) rootView, b_v, d_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
