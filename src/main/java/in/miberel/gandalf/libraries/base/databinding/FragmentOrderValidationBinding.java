// View binding for layout/fragment_order_validation (written in the style view binding generates; no data-binding processor runs).
package in.miberel.gandalf.libraries.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds the inflated root with its back button, list and validate button, all found by bind.
 */
public final class FragmentOrderValidationBinding {
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton backButton;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final com.google.android.material.button.MaterialButton validateButton;

    private FragmentOrderValidationBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton backButton_v, androidx.recyclerview.widget.RecyclerView recyclerView_v, com.google.android.material.button.MaterialButton validateButton_v) {
        this.rootView = rootView;
        this.backButton = backButton_v;
        this.recyclerView = recyclerView_v;
        this.validateButton = validateButton_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentOrderValidationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false even when a parent is given, so the parent only supplies
     * layout parameters. The root is added below only when attachToParent is true, and then the
     * parent must not be null.
     */
    public static FragmentOrderValidationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_order_validation, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentOrderValidationBinding bind(View rootView) {
        int id;
        // Each id is set before its lookup, so on a break id names the first required view that
        // was not found. For example, if the recycler view is absent, the back button has already
        // been found and the search stops before the validate button.
        missingId: {
            id = in.miberel.gandalf.R.id.back_button;
            com.google.android.material.button.MaterialButton backButton_v = rootView.findViewById(id);
            if (backButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.recycler_view;
            // findViewById infers the target type, so a view with this id but another class fails
            // with a cast error rather than giving null.
            androidx.recyclerview.widget.RecyclerView recyclerView_v = rootView.findViewById(id);
            if (recyclerView_v == null) break missingId;
            id = in.miberel.gandalf.R.id.validate_button;
            com.google.android.material.button.MaterialButton validateButton_v = rootView.findViewById(id);
            if (validateButton_v == null) break missingId;
            return new FragmentOrderValidationBinding((LinearLayout) rootView, backButton_v, recyclerView_v, validateButton_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
