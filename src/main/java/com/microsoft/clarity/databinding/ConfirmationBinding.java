// View binding for layout/confirmation (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class ConfirmationBinding {
    private final LinearLayout rootView;
    public final android.view.View loadingOverlay;

    private ConfirmationBinding(LinearLayout rootView, android.view.View loadingOverlay_v) {
        this.rootView = rootView;
        this.loadingOverlay = loadingOverlay_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ConfirmationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ConfirmationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.confirmation, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ConfirmationBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.loading_overlay;
            android.view.View loadingOverlay_v = rootView.findViewById(id);
            if (loadingOverlay_v == null) break missingId;
            return new ConfirmationBinding((LinearLayout) rootView, loadingOverlay_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
