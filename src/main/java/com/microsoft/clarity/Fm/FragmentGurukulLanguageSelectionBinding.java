// View binding for layout/fragment_gurukul_language_selection (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds the fragment_gurukul_language_selection layout, exposing a MaterialButton and a
 * RecyclerView under a LinearLayout root. Callers either inflate it or bind an existing tree;
 * either way, bind requires both ids and throws if one is missing.
 */
public final class FragmentGurukulLanguageSelectionBinding {
    private final LinearLayout rootView;
    /**
     * Final fields set once by the private constructor, which only bind calls.
     */
    public final com.google.android.material.button.MaterialButton confirmButton;
    public final androidx.recyclerview.widget.RecyclerView languageList;

    private FragmentGurukulLanguageSelectionBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton confirmButton_v, androidx.recyclerview.widget.RecyclerView languageList_v) {
        this.rootView = rootView;
        this.confirmButton = confirmButton_v;
        this.languageList = languageList_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentGurukulLanguageSelectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentGurukulLanguageSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout params here; the root joins it through addView,
        // and only when attachToParent is true.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_gurukul_language_selection, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentGurukulLanguageSelectionBinding bind(View rootView) {
        int id;
        missingId: {
            // confirm_button is checked before language_list, so when both are absent the message
            // names confirm_button.
            id = in.miberel.gandalf.R.id.confirm_button;
            com.google.android.material.button.MaterialButton confirmButton_v = rootView.findViewById(id);
            if (confirmButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.language_list;
            androidx.recyclerview.widget.RecyclerView languageList_v = rootView.findViewById(id);
            if (languageList_v == null) break missingId;
            // Both views are non-null at this point, and the root must be a LinearLayout, or the
            // cast throws ClassCastException.
            return new FragmentGurukulLanguageSelectionBinding((LinearLayout) rootView, confirmButton_v, languageList_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
