// View binding for layout/qr_with_payments_apps_interface_f_y (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.qh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds the two views of the layout included under fm_y. QrWithPaymentsAppsInterfaceBinding.bind
 * creates it from the view it finds there, so that view must be a LinearLayout.
 */
public final class fYBinding {
    private final LinearLayout rootView;
    public final android.view.View w;
    public final android.widget.TextView x;

    private fYBinding(LinearLayout rootView, android.view.View w_v, android.widget.TextView x_v) {
        this.rootView = rootView;
        this.w = w_v;
        this.x = x_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static fYBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static fYBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the root only when attachToParent is true. A null parent is
        // fine unless that flag is set.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.qr_with_payments_apps_interface_f_y, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Checks fm_y_w before fm_y_x and names the first missing one in the exception. Both lookups
     * search the whole subtree of rootView.
     */
    public static fYBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm_y_w;
            android.view.View w_v = rootView.findViewById(id);
            if (w_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_y_x;
            android.widget.TextView x_v = rootView.findViewById(id);
            if (x_v == null) break missingId;
            // The root is cast only after both children are found; a root of another class throws
            // ClassCastException here.
            return new fYBinding((LinearLayout) rootView, w_v, x_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
