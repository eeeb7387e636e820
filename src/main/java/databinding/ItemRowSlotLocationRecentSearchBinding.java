// View binding for layout/item_row_slot_location_recent_search (written in the style view binding generates; no data-binding processor runs).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Same shape as the geocoder row binding without tv_spacer: a LinearLayout root plus place name
 * and address TextViews.
 */
public final class ItemRowSlotLocationRecentSearchBinding {
    private final LinearLayout rootView;
    public final android.widget.TextView tvPlaceAddress;
    public final android.widget.TextView tvPlaceName;

    private ItemRowSlotLocationRecentSearchBinding(LinearLayout rootView, android.widget.TextView tvPlaceAddress_v, android.widget.TextView tvPlaceName_v) {
        this.rootView = rootView;
        this.tvPlaceAddress = tvPlaceAddress_v;
        this.tvPlaceName = tvPlaceName_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent and no attaching, the root's own layout_width and layout_height are not
     * turned into LayoutParams; callers that add the row to a container later should prefer the
     * three-argument overload.
     */
    public static ItemRowSlotLocationRecentSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRowSlotLocationRecentSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.item_row_slot_location_recent_search, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Both ids are required; rootView must be the LinearLayout root of the layout, because the
     * constructor call casts it and any other class throws ClassCastException.
     */
    public static ItemRowSlotLocationRecentSearchBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.tv_place_address;
            android.widget.TextView tvPlaceAddress_v = rootView.findViewById(id);
            if (tvPlaceAddress_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_place_name;
            android.widget.TextView tvPlaceName_v = rootView.findViewById(id);
            if (tvPlaceName_v == null) break missingId;
            return new ItemRowSlotLocationRecentSearchBinding((LinearLayout) rootView, tvPlaceAddress_v, tvPlaceName_v);
        }
        // getResourceName turns the failed id into its package:id/name form for the message; if id
        // is unknown to these resources, it throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
