// View binding for layout/ecom_completed_orders (written in the style view binding generates; no data-binding processor runs).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds the three required views of ecom_completed_orders: a plain View, a RecyclerView and a
 * SwipeRefreshLayout. Instances exist only via bind, so none of the fields is null.
 */
public final class EcomCompletedOrdersBinding {
    private final LinearLayout rootView;
    /**
     * Declared as a plain View, so any view type under empty_view is accepted.
     */
    public final android.view.View emptyView;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

    private EcomCompletedOrdersBinding(LinearLayout rootView, android.view.View emptyView_v, androidx.recyclerview.widget.RecyclerView recyclerView_v, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh_v) {
        this.rootView = rootView;
        this.emptyView = emptyView_v;
        this.recyclerView = recyclerView_v;
        this.swipeRefresh = swipeRefresh_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static EcomCompletedOrdersBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent set to false.
        return inflate(inflater, null, false);
    }

    public static EcomCompletedOrdersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the inflated root, which bind needs. The addView
        // below does the attaching and requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.ecom_completed_orders, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static EcomCompletedOrdersBinding bind(View rootView) {
        int id;
        // Lookups follow field order, so a missing empty_view is reported before recycler_view or
        // swipe_refresh is looked up.
        missingId: {
            id = in.miberel.gandalf.R.id.empty_view;
            android.view.View emptyView_v = rootView.findViewById(id);
            if (emptyView_v == null) break missingId;
            id = in.miberel.gandalf.R.id.recycler_view;
            androidx.recyclerview.widget.RecyclerView recyclerView_v = rootView.findViewById(id);
            if (recyclerView_v == null) break missingId;
            id = in.miberel.gandalf.R.id.swipe_refresh;
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh_v = rootView.findViewById(id);
            if (swipeRefresh_v == null) break missingId;
            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new EcomCompletedOrdersBinding((LinearLayout) rootView, emptyView_v, recyclerView_v, swipeRefresh_v);
        }
        // id still holds the ID of the failed lookup, converted here to its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
