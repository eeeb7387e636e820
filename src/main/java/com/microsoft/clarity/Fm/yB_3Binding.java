// View binding for layout/fm_y_y_b_3 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Inner binding for fm_y_y_b_3: a LinearLayout root holding one WebView. y.bind builds one from
 * its fm_b_3 view, and it can also be inflated on its own.
 */
public final class yB_3Binding {
    private final LinearLayout rootView;
    public final android.webkit.WebView b_3;

    private yB_3Binding(LinearLayout rootView, android.webkit.WebView b_3_v) {
        this.rootView = rootView;
        this.b_3 = b_3_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static yB_3Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static yB_3Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, then added only when attachToParent is true; a null parent
        // with true throws NullPointerException.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_y_y_b_3, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static yB_3Binding bind(View rootView) {
        int id;
        missingId: {
            // Uses R.id.b_3, not the fm_-prefixed ids of the outer bindings, so the WebView must
            // carry exactly that id.
            id = in.miberel.gandalf.R.id.b_3;
            android.webkit.WebView b_3_v = rootView.findViewById(id);
            if (b_3_v == null) break missingId;
            return new yB_3Binding((LinearLayout) rootView, b_3_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
