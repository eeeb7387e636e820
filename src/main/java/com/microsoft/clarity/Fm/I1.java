// View binding for layout/fm_i1 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds nine required views of layout fm_i1. Fields use camel-case names, while the IDs carry an
 * fm_ prefix; for example, btClose comes from R.id.fm_bt_close.
 */
public final class I1 {
    private final LinearLayout rootView;
    /**
     * Typed only as View, so a caller needs a cast to reach any widget-specific API on it.
     */
    public final android.view.View actionBackBs;
    public final android.widget.ProgressBar actionConnectingLoader;
    public final com.google.android.material.button.MaterialButton btClose;
    public final com.google.android.material.button.MaterialButton btContactSupport;
    public final android.widget.ImageView ivContactSupport;
    /**
     * Two ProgressBars are bound: this one from fm_progress_bar, and actionConnectingLoader from
     * fm_action_connecting_loader.
     */
    public final android.widget.ProgressBar progressBar;
    public final android.widget.TextView tvContent;
    public final android.widget.TextView tvTitle;
    public final android.webkit.WebView wvRiderSupport;

    private I1(LinearLayout rootView, android.view.View actionBackBs_v, android.widget.ProgressBar actionConnectingLoader_v, com.google.android.material.button.MaterialButton btClose_v, com.google.android.material.button.MaterialButton btContactSupport_v, android.widget.ImageView ivContactSupport_v, android.widget.ProgressBar progressBar_v, android.widget.TextView tvContent_v, android.widget.TextView tvTitle_v, android.webkit.WebView wvRiderSupport_v) {
        this.rootView = rootView;
        this.actionBackBs = actionBackBs_v;
        this.actionConnectingLoader = actionConnectingLoader_v;
        this.btClose = btClose_v;
        this.btContactSupport = btContactSupport_v;
        this.ivContactSupport = ivContactSupport_v;
        this.progressBar = progressBar_v;
        this.tvContent = tvContent_v;
        this.tvTitle = tvTitle_v;
        this.wvRiderSupport = wvRiderSupport_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static I1 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static I1 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params. Attaching through addView keeps the
        // inflated root, not the parent, as the argument to bind.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_i1, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static I1 bind(View rootView) {
        int id;
        // The nine lookups run in field order, and the first null ends the block. Views after it
        // are never looked up, and the error names only that first absent ID.
        missingId: {
            id = in.miberel.gandalf.R.id.fm_action_back_bs;
            android.view.View actionBackBs_v = rootView.findViewById(id);
            if (actionBackBs_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_action_connecting_loader;
            android.widget.ProgressBar actionConnectingLoader_v = rootView.findViewById(id);
            if (actionConnectingLoader_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_bt_close;
            // Both MaterialButton lookups throw ClassCastException, not the missing-view error, if
            // the view under the ID is of another class.
            com.google.android.material.button.MaterialButton btClose_v = rootView.findViewById(id);
            if (btClose_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_bt_contact_support;
            com.google.android.material.button.MaterialButton btContactSupport_v = rootView.findViewById(id);
            if (btContactSupport_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_iv_contact_support;
            android.widget.ImageView ivContactSupport_v = rootView.findViewById(id);
            if (ivContactSupport_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_progress_bar;
            android.widget.ProgressBar progressBar_v = rootView.findViewById(id);
            if (progressBar_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_tv_content;
            android.widget.TextView tvContent_v = rootView.findViewById(id);
            if (tvContent_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_tv_title;
            android.widget.TextView tvTitle_v = rootView.findViewById(id);
            if (tvTitle_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_wv_rider_support;
            android.webkit.WebView wvRiderSupport_v = rootView.findViewById(id);
            if (wvRiderSupport_v == null) break missingId;
            // Reached only when all nine lookups succeeded, so no field of the result is null.
            return new I1((LinearLayout) rootView, actionBackBs_v, actionConnectingLoader_v, btClose_v, btContactSupport_v, ivContactSupport_v, progressBar_v, tvContent_v, tvTitle_v, wvRiderSupport_v);
        }
        // Builds the message from the resource name of the single ID that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Both c overloads forward to inflate, so either name gives the same binding.
     */
    public static I1 c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static I1 c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
