// View binding for layout/jf_b_c (written in the style view binding generates; no data-binding processor runs).
package com.miberel.filepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class FilePickSelectionShetBinding {
    private final LinearLayout rootView;

    private FilePickSelectionShetBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FilePickSelectionShetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FilePickSelectionShetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.jf_b_c, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FilePickSelectionShetBinding bind(View rootView) {
        return new FilePickSelectionShetBinding((LinearLayout) rootView);
    }
}
