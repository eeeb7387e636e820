// View binding for layout/item_row_reporting_location_data_new (written in the style view binding generates; no data-binding processor runs).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds the item_row_reporting_location_data_new layout, collecting ten required child views:
 * three buttons, an ImageView, a plain View, a RecyclerView and four TextViews. inflate delegates
 * to bind, which looks each id up in turn and throws a NullPointerException naming the first one
 * missing. ItemRowReportingLocationViewMoreBinding binds the same set minus btn_edit_slot, so a
 * change to shared ids touches both.
 */
public final class ItemRowReportingLocationDataNewBinding {
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton btnBookSlot;
    /**
     * Present here but not in the view-more binding; bind requires it, so a layout without
     * btn_edit_slot fails to bind.
     */
    public final com.google.android.material.button.MaterialButton btnEditSlot;
    public final com.google.android.material.button.MaterialButton btnViewMore;
    public final android.widget.ImageView ivNavigateToReportingLocation;
    /**
     * Held as plain View, so the lookup accepts any view class with id rl_reporting_location_data.
     */
    public final android.view.View rlReportingLocationData;
    /**
     * bind only locates this RecyclerView; no adapter or layout manager is attached here.
     */
    public final androidx.recyclerview.widget.RecyclerView rvSlotItems;
    public final android.widget.TextView tvReportingLocationAddress;
    public final android.widget.TextView tvReportingLocationDistance;
    public final android.widget.TextView tvReportingLocationName;
    public final android.widget.TextView tvSlotUnavailable;

    private ItemRowReportingLocationDataNewBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton btnBookSlot_v, com.google.android.material.button.MaterialButton btnEditSlot_v, com.google.android.material.button.MaterialButton btnViewMore_v, android.widget.ImageView ivNavigateToReportingLocation_v, android.view.View rlReportingLocationData_v, androidx.recyclerview.widget.RecyclerView rvSlotItems_v, android.widget.TextView tvReportingLocationAddress_v, android.widget.TextView tvReportingLocationDistance_v, android.widget.TextView tvReportingLocationName_v, android.widget.TextView tvSlotUnavailable_v) {
        this.rootView = rootView;
        this.btnBookSlot = btnBookSlot_v;
        this.btnEditSlot = btnEditSlot_v;
        this.btnViewMore = btnViewMore_v;
        this.ivNavigateToReportingLocation = ivNavigateToReportingLocation_v;
        this.rlReportingLocationData = rlReportingLocationData_v;
        this.rvSlotItems = rvSlotItems_v;
        this.tvReportingLocationAddress = tvReportingLocationAddress_v;
        this.tvReportingLocationDistance = tvReportingLocationDistance_v;
        this.tvReportingLocationName = tvReportingLocationName_v;
        this.tvSlotUnavailable = tvSlotUnavailable_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemRowReportingLocationDataNewBinding inflate(LayoutInflater inflater) {
        // Parentless overload: nothing is attached and no parent supplies layout params.
        return inflate(inflater, null, false);
    }

    public static ItemRowReportingLocationDataNewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the row root that bind needs; a given
        // parent still supplies layout params. Attaching only happens if attachToParent is true,
        // which with a null parent throws at addView.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.item_row_reporting_location_data_new, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemRowReportingLocationDataNewBinding bind(View rootView) {
        int id;
        // Lookups run in field order with id updated first, so the first null decides the message.
        // With btn_view_more missing, btn_book_slot and btn_edit_slot are found and the error
        // names btn_view_more.
        missingId: {
            id = in.miberel.gandalf.R.id.btn_book_slot;
            com.google.android.material.button.MaterialButton btnBookSlot_v = rootView.findViewById(id);
            if (btnBookSlot_v == null) break missingId;
            id = in.miberel.gandalf.R.id.btn_edit_slot;
            com.google.android.material.button.MaterialButton btnEditSlot_v = rootView.findViewById(id);
            if (btnEditSlot_v == null) break missingId;
            id = in.miberel.gandalf.R.id.btn_view_more;
            com.google.android.material.button.MaterialButton btnViewMore_v = rootView.findViewById(id);
            if (btnViewMore_v == null) break missingId;
            id = in.miberel.gandalf.R.id.iv_navigate_to_reporting_location;
            android.widget.ImageView ivNavigateToReportingLocation_v = rootView.findViewById(id);
            if (ivNavigateToReportingLocation_v == null) break missingId;
            id = in.miberel.gandalf.R.id.rl_reporting_location_data;
            android.view.View rlReportingLocationData_v = rootView.findViewById(id);
            if (rlReportingLocationData_v == null) break missingId;
            id = in.miberel.gandalf.R.id.rv_slot_items;
            androidx.recyclerview.widget.RecyclerView rvSlotItems_v = rootView.findViewById(id);
            if (rvSlotItems_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_reporting_location_address;
            android.widget.TextView tvReportingLocationAddress_v = rootView.findViewById(id);
            if (tvReportingLocationAddress_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_reporting_location_distance;
            android.widget.TextView tvReportingLocationDistance_v = rootView.findViewById(id);
            if (tvReportingLocationDistance_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_reporting_location_name;
            android.widget.TextView tvReportingLocationName_v = rootView.findViewById(id);
            if (tvReportingLocationName_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_slot_unavailable;
            android.widget.TextView tvSlotUnavailable_v = rootView.findViewById(id);
            if (tvSlotUnavailable_v == null) break missingId;
            // Constructed only after all ten lookups succeed; a root that is not a LinearLayout
            // throws ClassCastException at the cast.
            return new ItemRowReportingLocationDataNewBinding((LinearLayout) rootView, btnBookSlot_v, btnEditSlot_v, btnViewMore_v, ivNavigateToReportingLocation_v, rlReportingLocationData_v, rvSlotItems_v, tvReportingLocationAddress_v, tvReportingLocationDistance_v, tvReportingLocationName_v, tvSlotUnavailable_v);
        }
        // Reached through a break, so id is the failed lookup and the message names only that one
        // view even when several are missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
