// View binding for layout/fm_p1_p1_d (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class P1DBinding {
    private final LinearLayout rootView;
    public final android.view.View weightSum;

    private P1DBinding(LinearLayout rootView, android.view.View weightSum_v) {
        this.rootView = rootView;
        this.weightSum = weightSum_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static P1DBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static P1DBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_p1_p1_d, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static P1DBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.weight_sum;
            android.view.View weightSum_v = rootView.findViewById(id);
            if (weightSum_v == null) break missingId;
            return new P1DBinding((LinearLayout) rootView, weightSum_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
