// View binding for layout/saved_address_item (written in the style view binding generates; no data-binding processor runs).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binding for saved_address_item: a LinearLayout root and its single required address_text
 * TextView.
 */
public final class SavedAddressItemBinding {
    private final LinearLayout rootView;
    public final android.widget.TextView addressText;

    private SavedAddressItemBinding(LinearLayout rootView, android.widget.TextView addressText_v) {
        this.rootView = rootView;
        this.addressText = addressText_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static SavedAddressItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params during inflation; attachment happens through addView,
     * and a null parent with attachToParent true throws NullPointerException.
     */
    public static SavedAddressItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.saved_address_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * One lookup: address_text is either found under rootView or the error path runs; rootView
     * must be the LinearLayout root for the cast.
     */
    public static SavedAddressItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.address_text;
            android.widget.TextView addressText_v = rootView.findViewById(id);
            if (addressText_v == null) break missingId;
            return new SavedAddressItemBinding((LinearLayout) rootView, addressText_v);
        }
        // With a single check, reaching here always means address_text was missing, so the message
        // names package:id/address_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
