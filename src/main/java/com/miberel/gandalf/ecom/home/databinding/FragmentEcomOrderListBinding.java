// View binding for layout/fragment_ecom_order_list (written in the style view binding generates; no data-binding processor runs).
package com.miberel.gandalf.ecom.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds the views of the e-com order list layout, found by id once so callers use fields instead
 * of lookups. bind builds an instance only after every one of the nine views below resolved, so
 * none of these fields is null.
 */
public final class FragmentEcomOrderListBinding {
    /**
     * The view passed to bind, cast to LinearLayout; getRoot returns it unchanged.
     */
    private final LinearLayout rootView;
    public final android.view.View containerLayout;
    public final android.view.View emptyView;
    public final android.view.View loadingView;
    public final android.widget.ProgressBar pbLoader;
    public final android.widget.ProgressBar progressView;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.recyclerview.widget.RecyclerView rvOrders;
    /**
     * A different id from swipeRefreshLayout below. Both must be present in the layout, and each
     * gets its own lookup and null check.
     */
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Private: bind is the only caller, and only once every argument is known to be non-null.
     */
    private FragmentEcomOrderListBinding(LinearLayout rootView, android.view.View containerLayout_v, android.view.View emptyView_v, android.view.View loadingView_v, android.widget.ProgressBar pbLoader_v, android.widget.ProgressBar progressView_v, androidx.recyclerview.widget.RecyclerView recyclerView_v, androidx.recyclerview.widget.RecyclerView rvOrders_v, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh_v, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout_v) {
        this.rootView = rootView;
        this.containerLayout = containerLayout_v;
        this.emptyView = emptyView_v;
        this.loadingView = loadingView_v;
        this.pbLoader = pbLoader_v;
        this.progressView = progressView_v;
        this.recyclerView = recyclerView_v;
        this.rvOrders = rvOrders_v;
        this.swipeRefresh = swipeRefresh_v;
        this.swipeRefreshLayout = swipeRefreshLayout_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No container is given, so the root carries no parent layout params and is left detached.
     */
    public static FragmentEcomOrderListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the root itself; parent only shapes its layout params.
     * attachToParent true then adds it with addView, which fails with NullPointerException when
     * parent is null.
     */
    public static FragmentEcomOrderListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_ecom_order_list, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Looks up the nine ids under the root in field order. The first null breaks out of the
     * labelled block with id naming that view, so one throw reports whichever view is missing.
     */
    public static FragmentEcomOrderListBinding bind(View rootView) {
        int id;
        // For example, with container_layout, empty_view and loading_view found but pb_loader
        // absent, the fourth check breaks out. id is then R.id.pb_loader and the five later
        // lookups never run.
        missingId: {
            id = in.miberel.gandalf.R.id.container_layout;
            android.view.View containerLayout_v = rootView.findViewById(id);
            if (containerLayout_v == null) break missingId;
            id = in.miberel.gandalf.R.id.empty_view;
            android.view.View emptyView_v = rootView.findViewById(id);
            if (emptyView_v == null) break missingId;
            id = in.miberel.gandalf.R.id.loading_view;
            android.view.View loadingView_v = rootView.findViewById(id);
            if (loadingView_v == null) break missingId;
            id = in.miberel.gandalf.R.id.pb_loader;
            android.widget.ProgressBar pbLoader_v = rootView.findViewById(id);
            if (pbLoader_v == null) break missingId;
            id = in.miberel.gandalf.R.id.progress_view;
            android.widget.ProgressBar progressView_v = rootView.findViewById(id);
            if (progressView_v == null) break missingId;
            id = in.miberel.gandalf.R.id.recycler_view;
            androidx.recyclerview.widget.RecyclerView recyclerView_v = rootView.findViewById(id);
            if (recyclerView_v == null) break missingId;
            id = in.miberel.gandalf.R.id.rv_orders;
            androidx.recyclerview.widget.RecyclerView rvOrders_v = rootView.findViewById(id);
            if (rvOrders_v == null) break missingId;
            id = in.miberel.gandalf.R.id.swipe_refresh;
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh_v = rootView.findViewById(id);
            if (swipeRefresh_v == null) break missingId;
            id = in.miberel.gandalf.R.id.swipe_refresh_layout;
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout_v = rootView.findViewById(id);
            if (swipeRefreshLayout_v == null) break missingId;
            // Runs only when all nine lookups succeeded; a root that is not a LinearLayout fails
            // here with ClassCastException.
            return new FragmentEcomOrderListBinding((LinearLayout) rootView, containerLayout_v, emptyView_v, loadingView_v, pbLoader_v, progressView_v, recyclerView_v, rvOrders_v, swipeRefresh_v, swipeRefreshLayout_v);
        }
        // Turns the int id into its package:type/entry name, so the error message points at the
        // exact view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
