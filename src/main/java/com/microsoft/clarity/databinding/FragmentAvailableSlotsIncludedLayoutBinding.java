// View binding for layout/fragment_available_slots_included_layout (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class FragmentAvailableSlotsIncludedLayoutBinding {
    private final LinearLayout rootView;
    public final android.view.View changeRl;
    public final android.view.View run;
    public final androidx.recyclerview.widget.RecyclerView rvMainFilter;
    public final androidx.recyclerview.widget.RecyclerView rvSlotForDate;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.TextView tvBookingDate;
    public final android.widget.TextView tvLocation;

    private FragmentAvailableSlotsIncludedLayoutBinding(LinearLayout rootView, android.view.View changeRl_v, android.view.View run_v, androidx.recyclerview.widget.RecyclerView rvMainFilter_v, androidx.recyclerview.widget.RecyclerView rvSlotForDate_v, androidx.appcompat.widget.Toolbar toolbar_v, android.widget.TextView tvBookingDate_v, android.widget.TextView tvLocation_v) {
        this.rootView = rootView;
        this.changeRl = changeRl_v;
        this.run = run_v;
        this.rvMainFilter = rvMainFilter_v;
        this.rvSlotForDate = rvSlotForDate_v;
        this.toolbar = toolbar_v;
        this.tvBookingDate = tvBookingDate_v;
        this.tvLocation = tvLocation_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentAvailableSlotsIncludedLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAvailableSlotsIncludedLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_available_slots_included_layout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentAvailableSlotsIncludedLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.change_rl;
            android.view.View changeRl_v = rootView.findViewById(id);
            if (changeRl_v == null) break missingId;
            id = in.miberel.gandalf.R.id.run;
            android.view.View run_v = rootView.findViewById(id);
            if (run_v == null) break missingId;
            id = in.miberel.gandalf.R.id.rv_main_filter;
            androidx.recyclerview.widget.RecyclerView rvMainFilter_v = rootView.findViewById(id);
            if (rvMainFilter_v == null) break missingId;
            id = in.miberel.gandalf.R.id.rv_slot_for_date;
            androidx.recyclerview.widget.RecyclerView rvSlotForDate_v = rootView.findViewById(id);
            if (rvSlotForDate_v == null) break missingId;
            id = in.miberel.gandalf.R.id.toolbar;
            androidx.appcompat.widget.Toolbar toolbar_v = rootView.findViewById(id);
            if (toolbar_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_booking_date;
            android.widget.TextView tvBookingDate_v = rootView.findViewById(id);
            if (tvBookingDate_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_location;
            android.widget.TextView tvLocation_v = rootView.findViewById(id);
            if (tvLocation_v == null) break missingId;
            return new FragmentAvailableSlotsIncludedLayoutBinding((LinearLayout) rootView, changeRl_v, run_v, rvMainFilter_v, rvSlotForDate_v, toolbar_v, tvBookingDate_v, tvLocation_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
