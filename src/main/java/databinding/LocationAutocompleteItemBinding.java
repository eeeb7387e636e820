// View binding for layout/location_autocomplete_item (written in the style view binding generates; no data-binding processor runs).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binding for location_autocomplete_item: a LinearLayout root with name and address TextViews,
 * looked up once when the binding is built.
 */
public final class LocationAutocompleteItemBinding {
    private final LinearLayout rootView;
    public final android.widget.TextView addressText;
    public final android.widget.TextView nameText;

    private LocationAutocompleteItemBinding(LinearLayout rootView, android.widget.TextView addressText_v, android.widget.TextView nameText_v) {
        this.rootView = rootView;
        this.addressText = addressText_v;
        this.nameText = nameText_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent and no attach: the returned binding's root is not in any hierarchy and carries no
     * layout params from its XML until a caller adds it.
     */
    public static LocationAutocompleteItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LocationAutocompleteItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.location_autocomplete_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Requires address_text, then name_text; rootView must be the LinearLayout root, since the
     * constructor call casts it.
     */
    public static LocationAutocompleteItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.address_text;
            android.widget.TextView addressText_v = rootView.findViewById(id);
            if (addressText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.name_text;
            android.widget.TextView nameText_v = rootView.findViewById(id);
            if (nameText_v == null) break missingId;
            return new LocationAutocompleteItemBinding((LinearLayout) rootView, addressText_v, nameText_v);
        }
        // If address_text is present but name_text is not, id is R.id.name_text here and the
        // NullPointerException message ends with package:id/name_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
