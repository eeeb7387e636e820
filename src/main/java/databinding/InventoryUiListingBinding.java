// View binding for layout/inventory_ui_listing (written in the style view binding generates; no data-binding processor runs).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds the inventory_ui_listing layout to its two required children, a loader view and a
 * RecyclerView. inflate delegates to bind, which throws a NullPointerException naming whichever id
 * is missing first.
 */
public final class InventoryUiListingBinding {
    private final LinearLayout rootView;
    /**
     * Typed as a plain View, so any view class carrying id loader_view satisfies the lookup.
     */
    public final android.view.View loaderView;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    private InventoryUiListingBinding(LinearLayout rootView, android.view.View loaderView_v, androidx.recyclerview.widget.RecyclerView recyclerView_v) {
        this.rootView = rootView;
        this.loaderView = loaderView_v;
        this.recyclerView = recyclerView_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static InventoryUiListingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InventoryUiListingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.inventory_ui_listing, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static InventoryUiListingBinding bind(View rootView) {
        int id;
        missingId: {
            // loader_view is checked before recycler_view, so if both are absent the error names
            // loader_view.
            id = in.miberel.gandalf.R.id.loader_view;
            android.view.View loaderView_v = rootView.findViewById(id);
            if (loaderView_v == null) break missingId;
            id = in.miberel.gandalf.R.id.recycler_view;
            androidx.recyclerview.widget.RecyclerView recyclerView_v = rootView.findViewById(id);
            if (recyclerView_v == null) break missingId;
            // Only reached with both views found; the root must be a LinearLayout or the cast
            // throws ClassCastException.
            return new InventoryUiListingBinding((LinearLayout) rootView, loaderView_v, recyclerView_v);
        }
        // id still holds the failed lookup's value when control arrives here from a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
