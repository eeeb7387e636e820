// View binding for layout/slot_filter_multi_selection (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds slot_filter_multi_selection. bind checks its six required children in field order and
 * builds the binding only when all are present, so every public field is non-null.
 */
public final class SlotFilterMultiSelectionBinding {
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton applyButton;
    /**
     * applyButton and closeButton are two separate MaterialButtons read from apply_button and
     * close_button. Swapping those ids in the layout would silently swap the fields.
     */
    public final com.google.android.material.button.MaterialButton closeButton;
    public final android.widget.TextView headingText;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * Typed as the androidx.appcompat SearchView, not android.widget.SearchView. A framework
     * SearchView under search_view throws ClassCastException on assignment in bind.
     */
    public final androidx.appcompat.widget.SearchView searchView;
    public final android.widget.TextView subHeadingText;

    private SlotFilterMultiSelectionBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton applyButton_v, com.google.android.material.button.MaterialButton closeButton_v, android.widget.TextView headingText_v, androidx.recyclerview.widget.RecyclerView recyclerView_v, androidx.appcompat.widget.SearchView searchView_v, android.widget.TextView subHeadingText_v) {
        this.rootView = rootView;
        this.applyButton = applyButton_v;
        this.closeButton = closeButton_v;
        this.headingText = headingText_v;
        this.recyclerView = recyclerView_v;
        this.searchView = searchView_v;
        this.subHeadingText = subHeadingText_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static SlotFilterMultiSelectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is always inflated detached and then added only when attachToParent is true. Either
     * way, bind receives the layout's own root.
     */
    public static SlotFilterMultiSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.slot_filter_multi_selection, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Each found view comes from rootView's subtree, searched depth first with the root included.
     * The recycler_view id is resolved only within this layout even though help_section_picker
     * uses the same name.
     */
    public static SlotFilterMultiSelectionBinding bind(View rootView) {
        int id;
        missingId: {
            // Setting id before each findViewById is what lets the shared error lines name the
            // exact view that failed.
            id = in.miberel.gandalf.R.id.apply_button;
            com.google.android.material.button.MaterialButton applyButton_v = rootView.findViewById(id);
            if (applyButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.close_button;
            com.google.android.material.button.MaterialButton closeButton_v = rootView.findViewById(id);
            if (closeButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.heading_text;
            android.widget.TextView headingText_v = rootView.findViewById(id);
            if (headingText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.recycler_view;
            androidx.recyclerview.widget.RecyclerView recyclerView_v = rootView.findViewById(id);
            if (recyclerView_v == null) break missingId;
            id = in.miberel.gandalf.R.id.search_view;
            androidx.appcompat.widget.SearchView searchView_v = rootView.findViewById(id);
            if (searchView_v == null) break missingId;
            id = in.miberel.gandalf.R.id.sub_heading_text;
            android.widget.TextView subHeadingText_v = rootView.findViewById(id);
            if (subHeadingText_v == null) break missingId;
            // Reached only when all six lookups returned non-null. The constructor just stores
            // them, so the binding always reflects the views present at bind time.
            return new SlotFilterMultiSelectionBinding((LinearLayout) rootView, applyButton_v, closeButton_v, headingText_v, recyclerView_v, searchView_v, subHeadingText_v);
        }
        // The error is thrown as a NullPointerException with the resource name appended. For
        // example, a missing sub_heading_text yields a message ending in that entry's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
