// View binding for layout/fragment_ecom_seller_delivery_manual (written in the style view binding generates; no data-binding processor runs).
package com.miberel.gandalf.ecom.forward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds the manual seller-delivery layout: three tab labels, a search field with clear and submit
 * buttons, a list, and back and summary buttons, each kept as a public final field after bind
 * confirms it exists.
 */
public final class FragmentEcomSellerDeliveryManualBinding {
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton awbClearButton;
    public final com.google.android.material.button.MaterialButton awbSubmitButton;
    public final com.google.android.material.button.MaterialButton backButton;
    public final android.widget.TextView partialTab;
    public final android.widget.TextView pendingTab;
    /**
     * The list view; the binding only finds it, and no adapter or layout manager is set here.
     */
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.TextView returnTab;
    /**
     * Typed EditText, unlike the tab fields, so its editable text is reachable without a cast.
     */
    public final android.widget.EditText search;
    public final com.google.android.material.button.MaterialButton summaryButton;

    private FragmentEcomSellerDeliveryManualBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton awbClearButton_v, com.google.android.material.button.MaterialButton awbSubmitButton_v, com.google.android.material.button.MaterialButton backButton_v, android.widget.TextView partialTab_v, android.widget.TextView pendingTab_v, androidx.recyclerview.widget.RecyclerView recyclerView_v, android.widget.TextView returnTab_v, android.widget.EditText search_v, com.google.android.material.button.MaterialButton summaryButton_v) {
        this.rootView = rootView;
        this.awbClearButton = awbClearButton_v;
        this.awbSubmitButton = awbSubmitButton_v;
        this.backButton = backButton_v;
        this.partialTab = partialTab_v;
        this.pendingTab = pendingTab_v;
        this.recyclerView = recyclerView_v;
        this.returnTab = returnTab_v;
        this.search = search_v;
        this.summaryButton = summaryButton_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflated root stays detached and its layout_ attributes are not turned
     * into layout params.
     */
    public static FragmentEcomSellerDeliveryManualBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentEcomSellerDeliveryManualBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_ecom_seller_delivery_manual, parent, false);
        // Attaching after inflation keeps bind's argument the layout root; passing true to inflate
        // would return the parent instead.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentEcomSellerDeliveryManualBinding bind(View rootView) {
        int id;
        // The labeled block exits by break at the first missing view, and ids are checked in field
        // order, so with both back_button and search missing the error names back_button.
        missingId: {
            id = in.miberel.gandalf.R.id.awb_clear_button;
            com.google.android.material.button.MaterialButton awbClearButton_v = rootView.findViewById(id);
            if (awbClearButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.awb_submit_button;
            com.google.android.material.button.MaterialButton awbSubmitButton_v = rootView.findViewById(id);
            if (awbSubmitButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.back_button;
            com.google.android.material.button.MaterialButton backButton_v = rootView.findViewById(id);
            if (backButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.partial_tab;
            android.widget.TextView partialTab_v = rootView.findViewById(id);
            if (partialTab_v == null) break missingId;
            id = in.miberel.gandalf.R.id.pending_tab;
            android.widget.TextView pendingTab_v = rootView.findViewById(id);
            if (pendingTab_v == null) break missingId;
            id = in.miberel.gandalf.R.id.recycler_view;
            androidx.recyclerview.widget.RecyclerView recyclerView_v = rootView.findViewById(id);
            if (recyclerView_v == null) break missingId;
            id = in.miberel.gandalf.R.id.return_tab;
            android.widget.TextView returnTab_v = rootView.findViewById(id);
            if (returnTab_v == null) break missingId;
            id = in.miberel.gandalf.R.id.search;
            android.widget.EditText search_v = rootView.findViewById(id);
            if (search_v == null) break missingId;
            id = in.miberel.gandalf.R.id.summary_button;
            com.google.android.material.button.MaterialButton summaryButton_v = rootView.findViewById(id);
            if (summaryButton_v == null) break missingId;
            // All nine views exist at this point; the cast still requires the layout's root to be
            // a LinearLayout and throws ClassCastException otherwise.
            return new FragmentEcomSellerDeliveryManualBinding((LinearLayout) rootView, awbClearButton_v, awbSubmitButton_v, backButton_v, partialTab_v, pendingTab_v, recyclerView_v, returnTab_v, search_v, summaryButton_v);
        }
        // Turns the id of the view that was not found back into its package:id/entry name for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
