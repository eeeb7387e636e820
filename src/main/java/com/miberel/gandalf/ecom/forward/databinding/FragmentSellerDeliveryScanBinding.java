// View binding for layout/fragment_seller_delivery_scan (written in the style view binding generates; no data-binding processor runs).
package com.miberel.gandalf.ecom.forward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds a layout of which only the root is exposed; no child view is looked up.
 */
public final class FragmentSellerDeliveryScanBinding {
    private final LinearLayout rootView;

    private FragmentSellerDeliveryScanBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentSellerDeliveryScanBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach false and adds the root itself, so bind gets the layout's root and not
     * the parent.
     */
    public static FragmentSellerDeliveryScanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_seller_delivery_scan, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Has no lookups that can fail, so the only error here is a ClassCastException when the root
     * is not a LinearLayout.
     */
    public static FragmentSellerDeliveryScanBinding bind(View rootView) {
        return new FragmentSellerDeliveryScanBinding((LinearLayout) rootView);
    }
}
