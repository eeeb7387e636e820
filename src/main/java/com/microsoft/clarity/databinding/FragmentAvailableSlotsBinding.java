// View binding for layout/fragment_available_slots (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class FragmentAvailableSlotsBinding {
    private final LinearLayout rootView;
    public final androidx.recyclerview.widget.RecyclerView rvSlotShimmer;

    private FragmentAvailableSlotsBinding(LinearLayout rootView, androidx.recyclerview.widget.RecyclerView rvSlotShimmer_v) {
        this.rootView = rootView;
        this.rvSlotShimmer = rvSlotShimmer_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentAvailableSlotsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAvailableSlotsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_available_slots, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentAvailableSlotsBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.rv_slot_shimmer;
            androidx.recyclerview.widget.RecyclerView rvSlotShimmer_v = rootView.findViewById(id);
            if (rvSlotShimmer_v == null) break missingId;
            return new FragmentAvailableSlotsBinding((LinearLayout) rootView, rvSlotShimmer_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
