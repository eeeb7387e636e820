// View binding for layout/fm_f2_f2_k (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds only the LinearLayout root of fm_f2_f2_k, with no child references; f2.bind builds one
 * from the view found by fm_k.
 */
public final class f2KBinding {
    private final LinearLayout rootView;

    private f2KBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static f2KBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static f2KBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_f2_f2_k, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static f2KBinding bind(View rootView) {
        // With no required children, bind never throws the missing-id exception; it only casts,
        // throwing ClassCastException if the view is not a LinearLayout.
        return new f2KBinding((LinearLayout) rootView);
    }
}
