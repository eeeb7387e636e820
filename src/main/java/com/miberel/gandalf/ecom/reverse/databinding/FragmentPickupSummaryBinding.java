// View binding for layout/fragment_pickup_summary (written in the style view binding generates; no data-binding processor runs).
package com.miberel.gandalf.ecom.reverse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class FragmentPickupSummaryBinding {
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton closePickupSummaryBtn;
    public final android.view.View pickedViewAllTv;
    public final com.google.android.material.button.MaterialButton proceedPickupSummaryBtn;
    public final android.view.View scanMoreSellers;
    public final android.view.View unpickedViewAllTv;

    private FragmentPickupSummaryBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton closePickupSummaryBtn_v, android.view.View pickedViewAllTv_v, com.google.android.material.button.MaterialButton proceedPickupSummaryBtn_v, android.view.View scanMoreSellers_v, android.view.View unpickedViewAllTv_v) {
        this.rootView = rootView;
        this.closePickupSummaryBtn = closePickupSummaryBtn_v;
        this.pickedViewAllTv = pickedViewAllTv_v;
        this.proceedPickupSummaryBtn = proceedPickupSummaryBtn_v;
        this.scanMoreSellers = scanMoreSellers_v;
        this.unpickedViewAllTv = unpickedViewAllTv_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentPickupSummaryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPickupSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_pickup_summary, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentPickupSummaryBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.close_pickup_summary_btn;
            com.google.android.material.button.MaterialButton closePickupSummaryBtn_v = rootView.findViewById(id);
            if (closePickupSummaryBtn_v == null) break missingId;
            id = in.miberel.gandalf.R.id.picked_view_all_tv;
            android.view.View pickedViewAllTv_v = rootView.findViewById(id);
            if (pickedViewAllTv_v == null) break missingId;
            id = in.miberel.gandalf.R.id.proceed_pickup_summary_btn;
            com.google.android.material.button.MaterialButton proceedPickupSummaryBtn_v = rootView.findViewById(id);
            if (proceedPickupSummaryBtn_v == null) break missingId;
            id = in.miberel.gandalf.R.id.scan_more_sellers;
            android.view.View scanMoreSellers_v = rootView.findViewById(id);
            if (scanMoreSellers_v == null) break missingId;
            id = in.miberel.gandalf.R.id.unpicked_view_all_tv;
            android.view.View unpickedViewAllTv_v = rootView.findViewById(id);
            if (unpickedViewAllTv_v == null) break missingId;
            return new FragmentPickupSummaryBinding((LinearLayout) rootView, closePickupSummaryBtn_v, pickedViewAllTv_v, proceedPickupSummaryBtn_v, scanMoreSellers_v, unpickedViewAllTv_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
