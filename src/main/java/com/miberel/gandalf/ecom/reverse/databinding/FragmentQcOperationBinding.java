// View binding for layout/hg_d_p (written in the style view binding generates; no data-binding processor runs).
package com.miberel.gandalf.ecom.reverse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binding for layout hg_d_p: a LinearLayout root with nine children. Three are RecyclerViews
 * (detailsRecycler, imagesRecycler, qcRecycler), plus back, complete and no-op buttons and product
 * name and quantity texts. bind finds all nine before the private constructor runs.
 */
public final class FragmentQcOperationBinding {
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton backButton;
    public final com.google.android.material.button.MaterialButton completeButton;
    public final androidx.recyclerview.widget.RecyclerView detailsRecycler;
    public final androidx.recyclerview.widget.RecyclerView imagesRecycler;
    public final com.google.android.material.button.MaterialButton noOpButton;
    public final android.widget.TextView productNameText;
    public final androidx.recyclerview.widget.RecyclerView qcRecycler;
    public final android.widget.TextView quantityLabel;
    public final android.widget.TextView quantityText;

    /**
     * The three RecyclerViews share one type, as do the three buttons and three TextViews, so the
     * compiler cannot catch them being swapped; argument order must match the call in bind.
     */
    private FragmentQcOperationBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton backButton_v, com.google.android.material.button.MaterialButton completeButton_v, androidx.recyclerview.widget.RecyclerView detailsRecycler_v, androidx.recyclerview.widget.RecyclerView imagesRecycler_v, com.google.android.material.button.MaterialButton noOpButton_v, android.widget.TextView productNameText_v, androidx.recyclerview.widget.RecyclerView qcRecycler_v, android.widget.TextView quantityLabel_v, android.widget.TextView quantityText_v) {
        this.rootView = rootView;
        this.backButton = backButton_v;
        this.completeButton = completeButton_v;
        this.detailsRecycler = detailsRecycler_v;
        this.imagesRecycler = imagesRecycler_v;
        this.noOpButton = noOpButton_v;
        this.productNameText = productNameText_v;
        this.qcRecycler = qcRecycler_v;
        this.quantityLabel = quantityLabel_v;
        this.quantityText = quantityText_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached, with no parent layout params.
     */
    public static FragmentQcOperationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches, so LayoutInflater returns the root instead of parent. parent only
     * supplies layout params, and addView attaches the root when attachToParent is true, which
     * needs parent non-null.
     */
    public static FragmentQcOperationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.hg_d_p, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Nine lookups run in field order with id set first each time, so leaving the labelled block
     * means id holds the view that was not found. Example: if no_op_button is missing, four
     * lookups succeed, the fifth breaks out, and the message names no_op_button; product_name_text
     * onward is never searched.
     */
    public static FragmentQcOperationBinding bind(View rootView) {
        int id;
        missingId: {
            // back_button is also looked up in the scanner and photo bindings; the constant is
            // shared, but findViewById searches only this root's tree.
            id = in.miberel.gandalf.R.id.back_button;
            com.google.android.material.button.MaterialButton backButton_v = rootView.findViewById(id);
            if (backButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.complete_button;
            com.google.android.material.button.MaterialButton completeButton_v = rootView.findViewById(id);
            if (completeButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.details_recycler;
            androidx.recyclerview.widget.RecyclerView detailsRecycler_v = rootView.findViewById(id);
            if (detailsRecycler_v == null) break missingId;
            id = in.miberel.gandalf.R.id.images_recycler;
            androidx.recyclerview.widget.RecyclerView imagesRecycler_v = rootView.findViewById(id);
            if (imagesRecycler_v == null) break missingId;
            id = in.miberel.gandalf.R.id.no_op_button;
            com.google.android.material.button.MaterialButton noOpButton_v = rootView.findViewById(id);
            if (noOpButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.product_name_text;
            android.widget.TextView productNameText_v = rootView.findViewById(id);
            if (productNameText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.qc_recycler;
            androidx.recyclerview.widget.RecyclerView qcRecycler_v = rootView.findViewById(id);
            if (qcRecycler_v == null) break missingId;
            id = in.miberel.gandalf.R.id.quantity_label;
            android.widget.TextView quantityLabel_v = rootView.findViewById(id);
            if (quantityLabel_v == null) break missingId;
            id = in.miberel.gandalf.R.id.quantity_text;
            android.widget.TextView quantityText_v = rootView.findViewById(id);
            if (quantityText_v == null) break missingId;
            // A root that is not a LinearLayout throws ClassCastException here, after all nine
            // children have been found.
            return new FragmentQcOperationBinding((LinearLayout) rootView, backButton_v, completeButton_v, detailsRecycler_v, imagesRecycler_v, noOpButton_v, productNameText_v, qcRecycler_v, quantityLabel_v, quantityText_v);
        }
        // Builds the failed id's resource name for the message; an id unknown to these resources
        // raises Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
