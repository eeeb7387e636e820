// View binding for layout/fragment_reverse_order_scan_updates (written in the style view binding generates; no data-binding processor runs).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds the fragment_reverse_order_scan_updates layout but exposes no child views, so the binding
 * holds just its LinearLayout root. FragmentReverseOrderBinding builds one from its included
 * scan_updates view.
 */
public final class FragmentReverseOrderScanUpdatesBinding {
    private final LinearLayout rootView;

    private FragmentReverseOrderScanUpdatesBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentReverseOrderScanUpdatesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentReverseOrderScanUpdatesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_reverse_order_scan_updates, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentReverseOrderScanUpdatesBinding bind(View rootView) {
        // No lookups, so this never throws the missing-id exception; only the cast can fail, with
        // ClassCastException when the view is not a LinearLayout.
        return new FragmentReverseOrderScanUpdatesBinding((LinearLayout) rootView);
    }
}
