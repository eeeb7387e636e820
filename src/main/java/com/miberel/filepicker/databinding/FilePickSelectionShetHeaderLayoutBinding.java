// View binding for layout/jf_b_c_header_layout (written in the style view binding generates; no data-binding processor runs).
package com.miberel.filepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds the sheet header, with its close icon, title, subtitle and a LinearLayout of its own;
 * FilePickSelectionShetBinding builds it via bind on the header_layout include.
 */
public final class FilePickSelectionShetHeaderLayoutBinding {
    private final LinearLayout rootView;
    public final android.widget.ImageView closeIcon;
    public final android.widget.LinearLayout dynamicViewContainer;
    public final android.widget.TextView subtitle;
    public final android.widget.TextView title;

    private FilePickSelectionShetHeaderLayoutBinding(LinearLayout rootView, android.widget.ImageView closeIcon_v, android.widget.LinearLayout dynamicViewContainer_v, android.widget.TextView subtitle_v, android.widget.TextView title_v) {
        this.rootView = rootView;
        this.closeIcon = closeIcon_v;
        this.dynamicViewContainer = dynamicViewContainer_v;
        this.subtitle = subtitle_v;
        this.title = title_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FilePickSelectionShetHeaderLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FilePickSelectionShetHeaderLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching gives the root parent's layout params; addView then
        // attaches it and needs a non-null parent if attachToParent is true.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.jf_b_c_header_layout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FilePickSelectionShetHeaderLayoutBinding bind(View rootView) {
        int id;
        // Views are checked in the order close_icon, dynamic_view_container, subtitle, title; the
        // first missing one stops the search with id left on it, so if subtitle is absent the
        // first two were found and the error names subtitle.
        missingId: {
            id = in.miberel.gandalf.R.id.close_icon;
            android.widget.ImageView closeIcon_v = rootView.findViewById(id);
            if (closeIcon_v == null) break missingId;
            id = in.miberel.gandalf.R.id.dynamic_view_container;
            android.widget.LinearLayout dynamicViewContainer_v = rootView.findViewById(id);
            if (dynamicViewContainer_v == null) break missingId;
            id = in.miberel.gandalf.R.id.subtitle;
            android.widget.TextView subtitle_v = rootView.findViewById(id);
            if (subtitle_v == null) break missingId;
            id = in.miberel.gandalf.R.id.title;
            android.widget.TextView title_v = rootView.findViewById(id);
            if (title_v == null) break missingId;
            // Reached only with all four views found; the root cast needs a LinearLayout.
            return new FilePickSelectionShetHeaderLayoutBinding((LinearLayout) rootView, closeIcon_v, dynamicViewContainer_v, subtitle_v, title_v);
        }
        // getResourceName turns the int id into the package:type/entry name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
