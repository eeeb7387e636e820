// View binding for layout/em_h__m2 (written in the style view binding generates; no data-binding processor runs).
package in.miberel.gandalf.libraries.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds typed references to six required views of layout em_h__m2, plus a toolbar found
 * separately. bind fails if any of the six is missing, but the toolbar is never checked.
 */
public final class FragmentSelectContactBinding {
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton btnSubmit;
    /**
     * Declared as plain View, so any element class under incl_refr_contacts is accepted.
     */
    public final android.view.View inclRefrContacts;
    public final androidx.recyclerview.widget.RecyclerView lvContacts;
    public final android.widget.ProgressBar progressBar;
    public final androidx.appcompat.widget.SearchView searchViewContacts;
    public final android.widget.TextView tvSelectionCount;
    /**
     * Not a constructor parameter; it is filled inside the constructor by its own lookup rather
     * than in bind.
     */
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Takes the six required views; the toolbar is left for the constructor body to find.
     */
    private FragmentSelectContactBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton btnSubmit_v, android.view.View inclRefrContacts_v, androidx.recyclerview.widget.RecyclerView lvContacts_v, android.widget.ProgressBar progressBar_v, androidx.appcompat.widget.SearchView searchViewContacts_v, android.widget.TextView tvSelectionCount_v) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit_v;
        this.inclRefrContacts = inclRefrContacts_v;
        this.lvContacts = lvContacts_v;
        this.progressBar = progressBar_v;
        this.searchViewContacts = searchViewContacts_v;
        this.tvSelectionCount = tvSelectionCount_v;
        // The result is not null-checked, so the field is null when the layout has no view with
        // the toolbar id; callers must check it before use.
        this.toolbar = rootView.findViewById(in.miberel.gandalf.R.id.toolbar);
    }

    /**
     * Returns the same LinearLayout that the toolbar lookup above searched.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentSelectContactBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSelectContactBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates em_h__m2, the layout this binding's lookups are written against.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.em_h__m2, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Looks up the six required ids in order; the toolbar is not among them, so its absence never
     * makes bind throw.
     */
    public static FragmentSelectContactBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.btn_submit;
            com.google.android.material.button.MaterialButton btnSubmit_v = rootView.findViewById(id);
            if (btnSubmit_v == null) break missingId;
            id = in.miberel.gandalf.R.id.incl_refr_contacts;
            android.view.View inclRefrContacts_v = rootView.findViewById(id);
            if (inclRefrContacts_v == null) break missingId;
            id = in.miberel.gandalf.R.id.lv_contacts;
            androidx.recyclerview.widget.RecyclerView lvContacts_v = rootView.findViewById(id);
            if (lvContacts_v == null) break missingId;
            id = in.miberel.gandalf.R.id.progress_bar;
            android.widget.ProgressBar progressBar_v = rootView.findViewById(id);
            if (progressBar_v == null) break missingId;
            id = in.miberel.gandalf.R.id.search_view_contacts;
            androidx.appcompat.widget.SearchView searchViewContacts_v = rootView.findViewById(id);
            if (searchViewContacts_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_selection_count;
            android.widget.TextView tvSelectionCount_v = rootView.findViewById(id);
            if (tvSelectionCount_v == null) break missingId;
            // All six locals are non-null here; the cast to LinearLayout throws ClassCastException
            // if the root is another class.
            return new FragmentSelectContactBinding((LinearLayout) rootView, btnSubmit_v, inclRefrContacts_v, lvContacts_v, progressBar_v, searchViewContacts_v, tvSelectionCount_v);
        }
        // Names the first id whose lookup came back empty.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
