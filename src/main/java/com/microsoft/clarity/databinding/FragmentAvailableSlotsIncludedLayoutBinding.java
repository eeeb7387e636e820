// View binding for layout/fragment_available_slots_included_layout (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds the included layout of the available slots screen. It holds twenty required views: a
 * toolbar, five RecyclerViews, several LinearLayout sections, text views, a switch and two untyped
 * views. bind is all-or-nothing: one absent id and no binding is returned.
 */
public final class FragmentAvailableSlotsIncludedLayoutBinding {
    private final LinearLayout rootView;
    /**
     * A TextView, so any TextView subclass in the layout also satisfies this lookup.
     */
    public final android.widget.TextView changeRl;
    /**
     * Declared as SwitchCompat, so the filter_status_text id must be a SwitchCompat (or a
     * subclass) or bind throws ClassCastException.
     */
    public final androidx.appcompat.widget.SwitchCompat filterStatusText;
    /**
     * Typed as LinearLayout, which lets callers use its layout API directly but requires that
     * exact widget family in the XML.
     */
    public final android.widget.LinearLayout flError;
    public final android.widget.ImageView ivBackBtn;
    /**
     * Plain View: any widget under rl_address is accepted, and callers get only View methods.
     */
    public final android.view.View rlAddress;
    public final android.widget.LinearLayout rlLayout;
    /**
     * Another plain View field, with no class requirement beyond View.
     */
    public final android.view.View run;
    /**
     * One of five RecyclerViews. Each is looked up separately, and a missing one stops bind at
     * that point in the order.
     */
    public final androidx.recyclerview.widget.RecyclerView rvMainFilter;
    public final androidx.recyclerview.widget.RecyclerView rvReportingLocation;
    public final androidx.recyclerview.widget.RecyclerView rvSlotForDate;
    public final androidx.recyclerview.widget.RecyclerView rvSlotGrid;
    public final androidx.recyclerview.widget.RecyclerView rvSlotMobilize;
    /**
     * The three section fields are LinearLayouts and are resolved in the order available,
     * favourite, vertical.
     */
    public final android.widget.LinearLayout sectionAvailableSlots;
    public final android.widget.LinearLayout sectionSlotFavourite;
    public final android.widget.LinearLayout sectionSlotVertical;
    /**
     * This is the androidx Toolbar. A platform android.widget.Toolbar under the same id would fail
     * the assignment in bind.
     */
    public final androidx.appcompat.widget.Toolbar toolbar;
    /**
     * The last four fields are TextViews, resolved in the order booking date, error description,
     * error title, location.
     */
    public final android.widget.TextView tvBookingDate;
    public final android.widget.TextView tvErrorDescription;
    public final android.widget.TextView tvErrorTitle;
    public final android.widget.TextView tvLocation;

    /**
     * Private; only bind constructs it, after every one of the twenty views was found.
     */
    private FragmentAvailableSlotsIncludedLayoutBinding(LinearLayout rootView, android.widget.TextView changeRl_v, androidx.appcompat.widget.SwitchCompat filterStatusText_v, android.widget.LinearLayout flError_v, android.widget.ImageView ivBackBtn_v, android.view.View rlAddress_v, android.widget.LinearLayout rlLayout_v, android.view.View run_v, androidx.recyclerview.widget.RecyclerView rvMainFilter_v, androidx.recyclerview.widget.RecyclerView rvReportingLocation_v, androidx.recyclerview.widget.RecyclerView rvSlotForDate_v, androidx.recyclerview.widget.RecyclerView rvSlotGrid_v, androidx.recyclerview.widget.RecyclerView rvSlotMobilize_v, android.widget.LinearLayout sectionAvailableSlots_v, android.widget.LinearLayout sectionSlotFavourite_v, android.widget.LinearLayout sectionSlotVertical_v, androidx.appcompat.widget.Toolbar toolbar_v, android.widget.TextView tvBookingDate_v, android.widget.TextView tvErrorDescription_v, android.widget.TextView tvErrorTitle_v, android.widget.TextView tvLocation_v) {
        this.rootView = rootView;
        this.changeRl = changeRl_v;
        this.filterStatusText = filterStatusText_v;
        this.flError = flError_v;
        this.ivBackBtn = ivBackBtn_v;
        this.rlAddress = rlAddress_v;
        this.rlLayout = rlLayout_v;
        this.run = run_v;
        this.rvMainFilter = rvMainFilter_v;
        this.rvReportingLocation = rvReportingLocation_v;
        this.rvSlotForDate = rvSlotForDate_v;
        this.rvSlotGrid = rvSlotGrid_v;
        this.rvSlotMobilize = rvSlotMobilize_v;
        this.sectionAvailableSlots = sectionAvailableSlots_v;
        this.sectionSlotFavourite = sectionSlotFavourite_v;
        this.sectionSlotVertical = sectionSlotVertical_v;
        this.toolbar = toolbar_v;
        this.tvBookingDate = tvBookingDate_v;
        this.tvErrorDescription = tvErrorDescription_v;
        this.tvErrorTitle = tvErrorTitle_v;
        this.tvLocation = tvLocation_v;
    }

    /**
     * When this binding comes from the outer slots binding, the root is the view found under
     * included_layout, not the screen's root.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentAvailableSlotsIncludedLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Also lets the layout be inflated on its own. Because attachToRoot is false, the returned
     * root is this layout's root.
     */
    public static FragmentAvailableSlotsIncludedLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_available_slots_included_layout, parent, false);
        // parent must be non-null here when attachToParent is true. Attaching happens before bind,
        // so a failed bind leaves the root in parent.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Twenty lookups run in declaration order from change_rl to tv_location, each searching the
     * subtree under rootView.
     */
    public static FragmentAvailableSlotsIncludedLayoutBinding bind(View rootView) {
        int id;
        // The first null lookup breaks out, leaving id on that lookup. Example: if rl_address is
        // absent but everything before it exists, the message names rl_address and the later
        // fifteen ids are never checked.
        missingId: {
            id = in.miberel.gandalf.R.id.change_rl;
            android.widget.TextView changeRl_v = rootView.findViewById(id);
            if (changeRl_v == null) break missingId;
            id = in.miberel.gandalf.R.id.filter_status_text;
            androidx.appcompat.widget.SwitchCompat filterStatusText_v = rootView.findViewById(id);
            if (filterStatusText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fl_error;
            android.widget.LinearLayout flError_v = rootView.findViewById(id);
            if (flError_v == null) break missingId;
            id = in.miberel.gandalf.R.id.iv_back_btn;
            android.widget.ImageView ivBackBtn_v = rootView.findViewById(id);
            if (ivBackBtn_v == null) break missingId;
            id = in.miberel.gandalf.R.id.rl_address;
            android.view.View rlAddress_v = rootView.findViewById(id);
            if (rlAddress_v == null) break missingId;
            id = in.miberel.gandalf.R.id.rl_layout;
            android.widget.LinearLayout rlLayout_v = rootView.findViewById(id);
            if (rlLayout_v == null) break missingId;
            // The id is literally named run. It is resolved like any other and accepted as a plain
            // View.
            id = in.miberel.gandalf.R.id.run;
            android.view.View run_v = rootView.findViewById(id);
            if (run_v == null) break missingId;
            id = in.miberel.gandalf.R.id.rv_main_filter;
            androidx.recyclerview.widget.RecyclerView rvMainFilter_v = rootView.findViewById(id);
            if (rvMainFilter_v == null) break missingId;
            id = in.miberel.gandalf.R.id.rv_reporting_location;
            androidx.recyclerview.widget.RecyclerView rvReportingLocation_v = rootView.findViewById(id);
            if (rvReportingLocation_v == null) break missingId;
            id = in.miberel.gandalf.R.id.rv_slot_for_date;
            androidx.recyclerview.widget.RecyclerView rvSlotForDate_v = rootView.findViewById(id);
            if (rvSlotForDate_v == null) break missingId;
            id = in.miberel.gandalf.R.id.rv_slot_grid;
            androidx.recyclerview.widget.RecyclerView rvSlotGrid_v = rootView.findViewById(id);
            if (rvSlotGrid_v == null) break missingId;
            id = in.miberel.gandalf.R.id.rv_slot_mobilize;
            androidx.recyclerview.widget.RecyclerView rvSlotMobilize_v = rootView.findViewById(id);
            if (rvSlotMobilize_v == null) break missingId;
            id = in.miberel.gandalf.R.id.section_available_slots;
            android.widget.LinearLayout sectionAvailableSlots_v = rootView.findViewById(id);
            if (sectionAvailableSlots_v == null) break missingId;
            id = in.miberel.gandalf.R.id.section_slot_favourite;
            android.widget.LinearLayout sectionSlotFavourite_v = rootView.findViewById(id);
            if (sectionSlotFavourite_v == null) break missingId;
            id = in.miberel.gandalf.R.id.section_slot_vertical;
            android.widget.LinearLayout sectionSlotVertical_v = rootView.findViewById(id);
            if (sectionSlotVertical_v == null) break missingId;
            // Searched within this subtree only. When bound through the outer slots layout, a
            // toolbar elsewhere on the screen is not seen.
            id = in.miberel.gandalf.R.id.toolbar;
            androidx.appcompat.widget.Toolbar toolbar_v = rootView.findViewById(id);
            if (toolbar_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_booking_date;
            android.widget.TextView tvBookingDate_v = rootView.findViewById(id);
            if (tvBookingDate_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_error_description;
            android.widget.TextView tvErrorDescription_v = rootView.findViewById(id);
            if (tvErrorDescription_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_error_title;
            android.widget.TextView tvErrorTitle_v = rootView.findViewById(id);
            if (tvErrorTitle_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_location;
            android.widget.TextView tvLocation_v = rootView.findViewById(id);
            if (tvLocation_v == null) break missingId;
            // All twenty references are non-null here. The root cast throws ClassCastException if
            // the included root is not a LinearLayout.
            return new FragmentAvailableSlotsIncludedLayoutBinding((LinearLayout) rootView, changeRl_v, filterStatusText_v, flError_v, ivBackBtn_v, rlAddress_v, rlLayout_v, run_v, rvMainFilter_v, rvReportingLocation_v, rvSlotForDate_v, rvSlotGrid_v, rvSlotMobilize_v, sectionAvailableSlots_v, sectionSlotFavourite_v, sectionSlotVertical_v, toolbar_v, tvBookingDate_v, tvErrorDescription_v, tvErrorTitle_v, tvLocation_v);
        }
        // Converts the failed id into its resource name for the exception text. Only ids in this
        // method's list can appear.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
