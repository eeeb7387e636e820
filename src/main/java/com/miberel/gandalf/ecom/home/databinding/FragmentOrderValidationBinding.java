// View binding for layout/fragment_order_validation (written in the style view binding generates; no data-binding processor runs).
package com.miberel.gandalf.ecom.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Typed access to the order-validation layout's close and confirm buttons and its order list.
 * Instances come only from inflate or bind.
 */
public final class FragmentOrderValidationBinding {
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton closeButton;
    public final com.google.android.material.button.MaterialButton confirmButton;
    public final androidx.recyclerview.widget.RecyclerView orderRecycler;

    private FragmentOrderValidationBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton closeButton_v, com.google.android.material.button.MaterialButton confirmButton_v, androidx.recyclerview.widget.RecyclerView orderRecycler_v) {
        this.rootView = rootView;
        this.closeButton = closeButton_v;
        this.confirmButton = confirmButton_v;
        this.orderRecycler = orderRecycler_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentOrderValidationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentOrderValidationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the result is this layout's root and not the parent. The
        // parent only provides layout params.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_order_validation, parent, false);
        // Adds the root by hand when asked. A null parent combined with attachToParent true throws
        // here.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Checks close_button, confirm_button and order_recycler in that order. If both buttons are
     * missing, the message names close_button only.
     */
    public static FragmentOrderValidationBinding bind(View rootView) {
        int id;
        // Breaking out leaves id set to the failed lookup, which the code after the block turns
        // into a resource name.
        missingId: {
            id = in.miberel.gandalf.R.id.close_button;
            com.google.android.material.button.MaterialButton closeButton_v = rootView.findViewById(id);
            if (closeButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.confirm_button;
            com.google.android.material.button.MaterialButton confirmButton_v = rootView.findViewById(id);
            if (confirmButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.order_recycler;
            androidx.recyclerview.widget.RecyclerView orderRecycler_v = rootView.findViewById(id);
            if (orderRecycler_v == null) break missingId;
            // The cast requires the layout's top view to be a LinearLayout, or it throws
            // ClassCastException.
            return new FragmentOrderValidationBinding((LinearLayout) rootView, closeButton_v, confirmButton_v, orderRecycler_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
