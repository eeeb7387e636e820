// View binding for layout/help_section_picker (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Wraps help_section_picker. bind resolves the five required children once, so callers reach them
 * through fields rather than through repeated findViewById calls.
 */
public final class HelpSectionPickerBinding {
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton btnSubmit;
    public final android.widget.TextView categoryTitle;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.TextView tvMonth;
    public final android.widget.TextView tvNoData;

    private HelpSectionPickerBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton btnSubmit_v, android.widget.TextView categoryTitle_v, androidx.recyclerview.widget.RecyclerView recyclerView_v, android.widget.TextView tvMonth_v, android.widget.TextView tvNoData_v) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit_v;
        this.categoryTitle = categoryTitle_v;
        this.recyclerView = recyclerView_v;
        this.tvMonth = tvMonth_v;
        this.tvNoData = tvNoData_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static HelpSectionPickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, addView is called on parent, so a non-null parent is required
     * in that case. The root keeps the LayoutParams built from parent during inflation.
     */
    public static HelpSectionPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.help_section_picker, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static HelpSectionPickerBinding bind(View rootView) {
        int id;
        missingId: {
            // Lookups run in field order and stop at the first null. A layout missing several ids
            // reports only the earliest of btn_submit, category_title, recycler_view, tv_month and
            // tv_no_data.
            id = in.miberel.gandalf.R.id.btn_submit;
            com.google.android.material.button.MaterialButton btnSubmit_v = rootView.findViewById(id);
            if (btnSubmit_v == null) break missingId;
            id = in.miberel.gandalf.R.id.category_title;
            android.widget.TextView categoryTitle_v = rootView.findViewById(id);
            if (categoryTitle_v == null) break missingId;
            id = in.miberel.gandalf.R.id.recycler_view;
            // findViewById returns a generic View type that is cast to RecyclerView on assignment.
            // A view that carries recycler_view but is of another class throws ClassCastException
            // instead of reaching the missing-id error.
            androidx.recyclerview.widget.RecyclerView recyclerView_v = rootView.findViewById(id);
            if (recyclerView_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_month;
            android.widget.TextView tvMonth_v = rootView.findViewById(id);
            if (tvMonth_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_no_data;
            android.widget.TextView tvNoData_v = rootView.findViewById(id);
            if (tvNoData_v == null) break missingId;
            return new HelpSectionPickerBinding((LinearLayout) rootView, btnSubmit_v, categoryTitle_v, recyclerView_v, tvMonth_v, tvNoData_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Failure is signalled with a NullPointerException that carries the resource name, not
        // with a null return, so callers never get a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
