// View binding for layout/fm_s (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds the two children of the fm_s layout. Every field is final and set only in the private
 * constructor, so instances come only from inflate or bind.
 */
public final class s {
    private final LinearLayout rootView;
    public final android.view.View orderDisplayData;
    /**
     * Keeps a nested sB_3Binding built from the view with id fm_b_3, not the raw view, so that
     * view's own children are looked up as well.
     */
    public final com.microsoft.clarity.Fm.sB_3Binding b_3;

    private s(LinearLayout rootView, android.view.View orderDisplayData_v, com.microsoft.clarity.Fm.sB_3Binding b_3_v) {
        this.rootView = rootView;
        this.orderDisplayData = orderDisplayData_v;
        this.b_3 = b_3_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static s inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated with attachToParent false, so the parent only supplies layout
     * params, and the root is then added by hand. Passing true with a null parent throws
     * NullPointerException from addView.
     */
    public static s inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_s, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Each lookup stores its id in id before searching, so a break reports the first view that is
     * absent. For example, if fm_order_display_data exists but fm_b_3 does not, id still holds
     * fm_b_3 when the message below is built.
     */
    public static s bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm_order_display_data;
            android.view.View orderDisplayData_v = rootView.findViewById(id);
            if (orderDisplayData_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_b_3;
            View b_3_ = rootView.findViewById(id);
            if (b_3_ == null) break missingId;
            // Binds the children inside the fm_b_3 view. A view missing there throws from
            // sB_3Binding.bind, not from the message at the end of this method.
            com.microsoft.clarity.Fm.sB_3Binding b_3_v = com.microsoft.clarity.Fm.sB_3Binding.bind(b_3_);
            // The cast runs only after every lookup succeeds, and throws ClassCastException if the
            // inflated root is not a LinearLayout.
            return new s((LinearLayout) rootView, orderDisplayData_v, b_3_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The same as inflate(inflater), under a second name that callers can use.
     */
    public static s c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static s c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
