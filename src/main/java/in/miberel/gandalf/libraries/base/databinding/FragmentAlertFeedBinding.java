// View binding for layout/fragment_alert_feed (written in the style view binding generates; no data-binding processor runs).
package in.miberel.gandalf.libraries.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds the inflated root plus the alert list, back button and loader. bind is the only place
 * instances are made, and inflate goes through it.
 */
public final class FragmentAlertFeedBinding {
    private final LinearLayout rootView;
    public final androidx.recyclerview.widget.RecyclerView alertsRecyclerView;
    public final com.google.android.material.button.MaterialButton backButton;
    public final android.view.View loader;

    private FragmentAlertFeedBinding(LinearLayout rootView, androidx.recyclerview.widget.RecyclerView alertsRecyclerView_v, com.google.android.material.button.MaterialButton backButton_v, android.view.View loader_v) {
        this.rootView = rootView;
        this.alertsRecyclerView = alertsRecyclerView_v;
        this.backButton = backButton_v;
        this.loader = loader_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentAlertFeedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against the parent without attaching, so the root's layout parameters fit that
     * parent. The root is then added by hand only when asked, and a null parent with
     * attachToParent true fails at addView.
     */
    public static FragmentAlertFeedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_alert_feed, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentAlertFeedBinding bind(View rootView) {
        int id;
        // Views are looked up in field order. The first absent one stops the search, with id still
        // holding its resource id.
        missingId: {
            id = in.miberel.gandalf.R.id.alerts_recycler_view;
            androidx.recyclerview.widget.RecyclerView alertsRecyclerView_v = rootView.findViewById(id);
            if (alertsRecyclerView_v == null) break missingId;
            id = in.miberel.gandalf.R.id.back_button;
            com.google.android.material.button.MaterialButton backButton_v = rootView.findViewById(id);
            if (backButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.loader;
            android.view.View loader_v = rootView.findViewById(id);
            if (loader_v == null) break missingId;
            // The root is cast to LinearLayout, so a layout with another root type fails here with
            // a cast error.
            return new FragmentAlertFeedBinding((LinearLayout) rootView, alertsRecyclerView_v, backButton_v, loader_v);
        }
        // Reached only by a break. For example, when only the loader is absent, the message ends
        // in id/loader.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
