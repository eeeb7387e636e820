// View binding for layout/item_row_slot_vertical_aggregate_data_new (written in the style view binding generates; no data-binding processor runs).
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class ItemRowSlotVerticalAggregateDataNewBinding {
    private final LinearLayout rootView;
    public final android.widget.ImageView ivSlotCategoryIcon;
    public final android.widget.ImageView ivSlotCategoryInfo;
    public final androidx.recyclerview.widget.RecyclerView rvSlotReportingLocations;
    public final android.view.View toggleLocationsView;
    public final android.widget.TextView tvSlotCategoryName;
    public final android.view.View widgetAvailableSlotClientLogos;

    private ItemRowSlotVerticalAggregateDataNewBinding(LinearLayout rootView, android.widget.ImageView ivSlotCategoryIcon_v, android.widget.ImageView ivSlotCategoryInfo_v, androidx.recyclerview.widget.RecyclerView rvSlotReportingLocations_v, android.view.View toggleLocationsView_v, android.widget.TextView tvSlotCategoryName_v, android.view.View widgetAvailableSlotClientLogos_v) {
        this.rootView = rootView;
        this.ivSlotCategoryIcon = ivSlotCategoryIcon_v;
        this.ivSlotCategoryInfo = ivSlotCategoryInfo_v;
        this.rvSlotReportingLocations = rvSlotReportingLocations_v;
        this.toggleLocationsView = toggleLocationsView_v;
        this.tvSlotCategoryName = tvSlotCategoryName_v;
        this.widgetAvailableSlotClientLogos = widgetAvailableSlotClientLogos_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemRowSlotVerticalAggregateDataNewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRowSlotVerticalAggregateDataNewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.item_row_slot_vertical_aggregate_data_new, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemRowSlotVerticalAggregateDataNewBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.iv_slot_category_icon;
            android.widget.ImageView ivSlotCategoryIcon_v = rootView.findViewById(id);
            if (ivSlotCategoryIcon_v == null) break missingId;
            id = in.miberel.gandalf.R.id.iv_slot_category_info;
            android.widget.ImageView ivSlotCategoryInfo_v = rootView.findViewById(id);
            if (ivSlotCategoryInfo_v == null) break missingId;
            id = in.miberel.gandalf.R.id.rv_slot_reporting_locations;
            androidx.recyclerview.widget.RecyclerView rvSlotReportingLocations_v = rootView.findViewById(id);
            if (rvSlotReportingLocations_v == null) break missingId;
            id = in.miberel.gandalf.R.id.toggle_locations_view;
            android.view.View toggleLocationsView_v = rootView.findViewById(id);
            if (toggleLocationsView_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_slot_category_name;
            android.widget.TextView tvSlotCategoryName_v = rootView.findViewById(id);
            if (tvSlotCategoryName_v == null) break missingId;
            id = in.miberel.gandalf.R.id.widget_available_slot_client_logos;
            android.view.View widgetAvailableSlotClientLogos_v = rootView.findViewById(id);
            if (widgetAvailableSlotClientLogos_v == null) break missingId;
            return new ItemRowSlotVerticalAggregateDataNewBinding((LinearLayout) rootView, ivSlotCategoryIcon_v, ivSlotCategoryInfo_v, rvSlotReportingLocations_v, toggleLocationsView_v, tvSlotCategoryName_v, widgetAvailableSlotClientLogos_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
