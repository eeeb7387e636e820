// View binding for layout/fragment_exchange_unpicked (written in the style view binding generates; no data-binding processor runs).
package com.miberel.gandalf.ecom.reverse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binding for fragment_exchange_unpicked holding its LinearLayout root, a home button, a progress
 * bar and a result view, each checked non-null in bind before the constructor runs.
 */
public final class FragmentExchangeUnpickedBinding {
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton btnHome;
    public final android.widget.ProgressBar progressBar;
    /**
     * Declared as plain View, so bind accepts whatever widget carries result_layout, and callers
     * get only View methods without a cast.
     */
    public final android.view.View resultLayout;

    private FragmentExchangeUnpickedBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton btnHome_v, android.widget.ProgressBar progressBar_v, android.view.View resultLayout_v) {
        this.rootView = rootView;
        this.btnHome = btnHome_v;
        this.progressBar = progressBar_v;
        this.resultLayout = resultLayout_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate with a null parent and no attach; the root gets no parent-generated layout
     * params.
     */
    public static FragmentExchangeUnpickedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentExchangeUnpickedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_exchange_unpicked, parent, false);
        // addView runs after inflation so the returned object is the root view; a null parent with
        // attachToParent true fails here with NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Checks btn_home, progress_bar and result_layout in that order. With only result_layout
     * absent, both earlier lookups succeed, the block breaks on the third, and the thrown
     * NullPointerException names result_layout.
     */
    public static FragmentExchangeUnpickedBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.btn_home;
            com.google.android.material.button.MaterialButton btnHome_v = rootView.findViewById(id);
            if (btnHome_v == null) break missingId;
            id = in.miberel.gandalf.R.id.progress_bar;
            android.widget.ProgressBar progressBar_v = rootView.findViewById(id);
            if (progressBar_v == null) break missingId;
            id = in.miberel.gandalf.R.id.result_layout;
            android.view.View resultLayout_v = rootView.findViewById(id);
            if (resultLayout_v == null) break missingId;
            return new FragmentExchangeUnpickedBinding((LinearLayout) rootView, btnHome_v, progressBar_v, resultLayout_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
