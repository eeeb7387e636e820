// View binding for layout/item_row_slot_location_geocoder (written in the style view binding generates; no data-binding processor runs).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binding for one item_row_slot_location_geocoder row: a LinearLayout root with three TextViews,
 * each confirmed present when the binding is built.
 */
public final class ItemRowSlotLocationGeocoderBinding {
    private final LinearLayout rootView;
    public final android.widget.TextView tvPlaceAddress;
    public final android.widget.TextView tvPlaceName;
    public final android.widget.TextView tvSpacer;

    /**
     * Only bind calls this, after every view was found, so none of the three fields can be null.
     */
    private ItemRowSlotLocationGeocoderBinding(LinearLayout rootView, android.widget.TextView tvPlaceAddress_v, android.widget.TextView tvPlaceName_v, android.widget.TextView tvSpacer_v) {
        this.rootView = rootView;
        this.tvPlaceAddress = tvPlaceAddress_v;
        this.tvPlaceName = tvPlaceName_v;
        this.tvSpacer = tvSpacer_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemRowSlotLocationGeocoderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater only to give the root layout params; attaching is done
     * separately with addView so that the inflated row, not the parent, is what bind receives.
     */
    public static ItemRowSlotLocationGeocoderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.item_row_slot_location_geocoder, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Tries tv_place_address, tv_place_name and tv_spacer in that order and stops at the first one
     * for which findViewById returns null.
     */
    public static ItemRowSlotLocationGeocoderBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.tv_place_address;
            android.widget.TextView tvPlaceAddress_v = rootView.findViewById(id);
            if (tvPlaceAddress_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_place_name;
            android.widget.TextView tvPlaceName_v = rootView.findViewById(id);
            if (tvPlaceName_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_spacer;
            android.widget.TextView tvSpacer_v = rootView.findViewById(id);
            if (tvSpacer_v == null) break missingId;
            return new ItemRowSlotLocationGeocoderBinding((LinearLayout) rootView, tvPlaceAddress_v, tvPlaceName_v, tvSpacer_v);
        }
        // Example: if only tv_spacer is missing, the first two checks pass, id is left at
        // R.id.tv_spacer, and the exception message ends with its resource name in
        // package:id/tv_spacer form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
