// View binding for layout/fragment_available_slots (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds the available slots screen: an untyped view, a RecyclerView and a nested binding for an
 * included layout that holds most of the screen's widgets.
 */
public final class FragmentAvailableSlotsBinding {
    private final LinearLayout rootView;
    /**
     * Typed as plain View, so the lookup accepts any widget class under fab_my_booked_slots.
     */
    public final android.view.View fabMyBookedSlots;
    public final androidx.recyclerview.widget.RecyclerView rvSlotShimmer;
    /**
     * A full binding of the included subtree, whose twenty required views are reached through this
     * field.
     */
    public final com.microsoft.clarity.databinding.FragmentAvailableSlotsIncludedLayoutBinding includedLayout;

    /**
     * Private; bind is the only caller, and it passes no null argument.
     */
    private FragmentAvailableSlotsBinding(LinearLayout rootView, android.view.View fabMyBookedSlots_v, androidx.recyclerview.widget.RecyclerView rvSlotShimmer_v, com.microsoft.clarity.databinding.FragmentAvailableSlotsIncludedLayoutBinding includedLayout_v) {
        this.rootView = rootView;
        this.fabMyBookedSlots = fabMyBookedSlots_v;
        this.rvSlotShimmer = rvSlotShimmer_v;
        this.includedLayout = includedLayout_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentAvailableSlotsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached so the returned root can be bound directly. attachToParent true requires
     * a non-null parent.
     */
    public static FragmentAvailableSlotsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_available_slots, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The two outer views are resolved before the include, so a missing fab_my_booked_slots is
     * reported ahead of any problem inside the included layout.
     */
    public static FragmentAvailableSlotsBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fab_my_booked_slots;
            android.view.View fabMyBookedSlots_v = rootView.findViewById(id);
            if (fabMyBookedSlots_v == null) break missingId;
            // This search also covers the included subtree and takes the first rv_slot_shimmer it
            // meets.
            id = in.miberel.gandalf.R.id.rv_slot_shimmer;
            androidx.recyclerview.widget.RecyclerView rvSlotShimmer_v = rootView.findViewById(id);
            if (rvSlotShimmer_v == null) break missingId;
            id = in.miberel.gandalf.R.id.included_layout;
            View includedLayout_ = rootView.findViewById(id);
            // If included_layout itself is absent, the error names included_layout, not any of its
            // children.
            if (includedLayout_ == null) break missingId;
            // Delegates to the nested bind with the included view as root. That call throws its
            // own exception naming the first of its twenty ids it cannot find.
            com.microsoft.clarity.databinding.FragmentAvailableSlotsIncludedLayoutBinding includedLayout_v = com.microsoft.clarity.databinding.FragmentAvailableSlotsIncludedLayoutBinding.bind(includedLayout_);
            return new FragmentAvailableSlotsBinding((LinearLayout) rootView, fabMyBookedSlots_v, rvSlotShimmer_v, includedLayout_v);
        }
        // Only reached for the three ids checked directly in this method.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
