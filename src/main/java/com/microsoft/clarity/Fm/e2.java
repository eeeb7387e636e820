// View binding for layout/fm_e2 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Inflates or wraps the fm_e2 layout, whose root must be a LinearLayout, and keeps typed
 * references to four of its children: two plain views and two RecyclerViews. Every entry point
 * ends in bind. The inflate and c overloads inflate the layout first, and callers holding an
 * already inflated root call bind directly. bind builds the object only after all four lookups
 * succeed, so every public field is non-null once an instance exists.
 */
public final class e2 {
    private final LinearLayout rootView;
    public final android.view.View c;
    public final android.view.View d;
    public final androidx.recyclerview.widget.RecyclerView e;
    public final androidx.recyclerview.widget.RecyclerView f;

    private e2(LinearLayout rootView, android.view.View c_v, android.view.View d_v, androidx.recyclerview.widget.RecyclerView e_v, androidx.recyclerview.widget.RecyclerView f_v) {
        this.rootView = rootView;
        this.c = c_v;
        this.d = d_v;
        this.e = e_v;
        this.f = f_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static e2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the parent only supplies layout params, then adds the
     * root itself when asked; attachToParent true needs a non-null parent, since parent.addView
     * would otherwise throw a NullPointerException.
     */
    public static e2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_e2, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static e2 bind(View rootView) {
        int id;
        // id always holds the id just tried, so a null lookup that breaks out of this block leaves
        // the exact missing id for the message below; lookups stop at the first missing view.
        missingId: {
            id = in.miberel.gandalf.R.id.fm_c;
            android.view.View c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_d;
            android.view.View d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_e;
            androidx.recyclerview.widget.RecyclerView e_v = rootView.findViewById(id);
            if (e_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_f;
            androidx.recyclerview.widget.RecyclerView f_v = rootView.findViewById(id);
            if (f_v == null) break missingId;
            return new e2((LinearLayout) rootView, c_v, d_v, e_v, f_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Both c overloads only delegate to inflate and return the same result.
     */
    public static e2 c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static e2 c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
