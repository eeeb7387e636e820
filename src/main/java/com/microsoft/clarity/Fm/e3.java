// View binding for layout/fm_e3 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Wraps the fm_e3 layout's LinearLayout root and binds three required children: two TextViews and
 * a MaterialButton. inflate produces the view tree and hands it to bind, which checks the ids one
 * after another and constructs the instance only when none is missing. The c overloads are plain
 * aliases for inflate.
 */
public final class e3 {
    private final LinearLayout rootView;
    public final android.widget.TextView b;
    public final com.google.android.material.button.MaterialButton b_3;
    public final android.widget.TextView c;

    private e3(LinearLayout rootView, android.widget.TextView b_v, com.google.android.material.button.MaterialButton b_3_v, android.widget.TextView c_v) {
        this.rootView = rootView;
        this.b = b_v;
        this.b_3 = b_3_v;
        this.c = c_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static e3 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, only provides layout params during inflation; the root is attached
     * by addView afterwards, and attachToParent true with a null parent throws.
     */
    public static e3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_e3, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static e3 bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm_b;
            android.widget.TextView b_v = rootView.findViewById(id);
            if (b_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_b_3;
            // Assigning to a MaterialButton local casts the found view, so an fm_b_3 view of
            // another class throws ClassCastException instead of the missing-id message.
            com.google.android.material.button.MaterialButton b_3_v = rootView.findViewById(id);
            if (b_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_c;
            android.widget.TextView c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            return new e3((LinearLayout) rootView, b_v, b_3_v, c_v);
        }
        // getResourceName turns the numeric id left over from the failed step into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static e3 c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static e3 c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
