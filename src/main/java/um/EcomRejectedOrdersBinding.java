// View binding for layout/ecom_rejected_orders (written in the style view binding generates; no data-binding processor runs).
package um;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds layout ecom_rejected_orders: a LinearLayout root and four required child views, each found
 * once by id.
 */
public final class EcomRejectedOrdersBinding {
    private final LinearLayout rootView;
    /**
     * c and d are held as plain View, so callers get no subtype methods from these fields.
     */
    public final android.view.View c;
    public final android.view.View d;
    /**
     * The remaining fields are typed: e as RecyclerView and h as SwipeRefreshLayout.
     */
    public final androidx.recyclerview.widget.RecyclerView e;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout h;

    private EcomRejectedOrdersBinding(LinearLayout rootView, android.view.View c_v, android.view.View d_v, androidx.recyclerview.widget.RecyclerView e_v, androidx.swiperefreshlayout.widget.SwipeRefreshLayout h_v) {
        this.rootView = rootView;
        this.c = c_v;
        this.d = d_v;
        this.e = e_v;
        this.h = h_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static EcomRejectedOrdersBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent while leaving attachToParent false lets the inflater size the root from the
     * parent without adding it.
     */
    public static EcomRejectedOrdersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.ecom_rejected_orders, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Checks c, d, e and h in that order. If both d and h are absent, the message names d.
     */
    public static EcomRejectedOrdersBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.c;
            android.view.View c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            id = in.miberel.gandalf.R.id.d;
            android.view.View d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            id = in.miberel.gandalf.R.id.e;
            androidx.recyclerview.widget.RecyclerView e_v = rootView.findViewById(id);
            if (e_v == null) break missingId;
            id = in.miberel.gandalf.R.id.h;
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout h_v = rootView.findViewById(id);
            if (h_v == null) break missingId;
            // Reached only when all four lookups returned views, and the root must be a
            // LinearLayout.
            return new EcomRejectedOrdersBinding((LinearLayout) rootView, c_v, d_v, e_v, h_v);
        }
        // The resource name of the first missing id goes into the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
