// View binding for layout/hg_d_n_help (written in the style view binding generates; no data-binding processor runs).
package com.miberel.gandalf.ecom.reverse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class FragmentPopPhotoHelpBinding {
    private final LinearLayout rootView;
    public final android.view.View d;

    private FragmentPopPhotoHelpBinding(LinearLayout rootView, android.view.View d_v) {
        this.rootView = rootView;
        this.d = d_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentPopPhotoHelpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPopPhotoHelpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.hg_d_n_help, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentPopPhotoHelpBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.d;
            android.view.View d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            return new FragmentPopPhotoHelpBinding((LinearLayout) rootView, d_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
