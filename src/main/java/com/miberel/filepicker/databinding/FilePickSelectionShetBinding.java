// View binding for layout/jf_b_c (written in the style view binding generates; no data-binding processor runs).
package com.miberel.filepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class FilePickSelectionShetBinding {
    private final LinearLayout rootView;
    public final androidx.appcompat.widget.Toolbar headerLayout;

    private FilePickSelectionShetBinding(LinearLayout rootView, androidx.appcompat.widget.Toolbar headerLayout_v) {
        this.rootView = rootView;
        this.headerLayout = headerLayout_v;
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
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.header_layout;
            androidx.appcompat.widget.Toolbar headerLayout_v = rootView.findViewById(id);
            if (headerLayout_v == null) break missingId;
            return new FilePickSelectionShetBinding((LinearLayout) rootView, headerLayout_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
