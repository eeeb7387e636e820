// View binding for layout/fm_b2_b2_a (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class b2ABinding {
    private final LinearLayout rootView;
    public final android.view.View navigationIcon;
    public final android.view.View setNavigationOnClickListener;

    private b2ABinding(LinearLayout rootView, android.view.View navigationIcon_v, android.view.View setNavigationOnClickListener_v) {
        this.rootView = rootView;
        this.navigationIcon = navigationIcon_v;
        this.setNavigationOnClickListener = setNavigationOnClickListener_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static b2ABinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static b2ABinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_b2_b2_a, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static b2ABinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.navigation_icon;
            android.view.View navigationIcon_v = rootView.findViewById(id);
            if (navigationIcon_v == null) break missingId;
            id = in.miberel.gandalf.R.id.set_navigation_on_click_listener;
            android.view.View setNavigationOnClickListener_v = rootView.findViewById(id);
            if (setNavigationOnClickListener_v == null) break missingId;
            return new b2ABinding((LinearLayout) rootView, navigationIcon_v, setNavigationOnClickListener_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
