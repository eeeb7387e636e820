// View binding for layout/fm_a2 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Wraps the fm_a2 layout, whose root must be a LinearLayout, and holds the three TextViews with
 * ids fm_w, fm_x and fm_y. Both inflate overloads and both F aliases end in bind, and bind is the
 * only caller of the private constructor. An instance therefore either holds all three views or is
 * never built.
 */
public final class A2 {
    private final LinearLayout rootView;
    public final android.widget.TextView w;
    public final android.widget.TextView x;
    public final android.widget.TextView y;

    private A2(LinearLayout rootView, android.widget.TextView w_v, android.widget.TextView x_v, android.widget.TextView y_v) {
        this.rootView = rootView;
        this.w = w_v;
        this.x = x_v;
        this.y = y_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static A2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static A2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false, so the inflater uses it only to build
        // layout params. Attaching is done separately by addView, so attachToParent true with a
        // null parent throws NullPointerException there.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_a2, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static A2 bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm_w;
            android.widget.TextView w_v = rootView.findViewById(id);
            // If only fm_y is missing, id still holds fm_y when its break runs, so the message
            // names fm_y. In general, the first absent id in lookup order is the one reported.
            if (w_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_x;
            android.widget.TextView x_v = rootView.findViewById(id);
            if (x_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_y;
            android.widget.TextView y_v = rootView.findViewById(id);
            if (y_v == null) break missingId;
            return new A2((LinearLayout) rootView, w_v, x_v, y_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static A2 F(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static A2 F(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
