// View binding for layout/fragment_ecom_seller_pickup_scanner_scanner_layout (written in the style view binding generates; no data-binding processor runs).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Wraps the fragment_ecom_seller_pickup_scanner_scanner_layout layout: a CameraX PreviewView, a
 * ProgressBar, a plain View and a TextView under a LinearLayout root. It can be used on its own
 * through inflate, and FragmentEcomSellerPickupScannerBinding also calls bind on its
 * scanner_layout view.
 */
public final class FragmentEcomSellerPickupScannerScannerLayoutBinding {
    private final LinearLayout rootView;
    public final androidx.camera.view.PreviewView preview;
    public final android.widget.ProgressBar progressBarScan;
    public final android.view.View rlOnCallActions;
    public final android.widget.TextView tvMessage;

    private FragmentEcomSellerPickupScannerScannerLayoutBinding(LinearLayout rootView, androidx.camera.view.PreviewView preview_v, android.widget.ProgressBar progressBarScan_v, android.view.View rlOnCallActions_v, android.widget.TextView tvMessage_v) {
        this.rootView = rootView;
        this.preview = preview_v;
        this.progressBarScan = progressBarScan_v;
        this.rlOnCallActions = rlOnCallActions_v;
        this.tvMessage = tvMessage_v;
    }

    /**
     * When reached through the parent binding, this returns the same view that the parent found
     * under R.id.scanner_layout.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentEcomSellerPickupScannerScannerLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentEcomSellerPickupScannerScannerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Whatever root this layout declares must be a LinearLayout, or the cast at the end of
        // bind throws ClassCastException.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_ecom_seller_pickup_scanner_scanner_layout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentEcomSellerPickupScannerScannerLayoutBinding bind(View rootView) {
        int id;
        // Lookups search rootView and its descendants only, so when the parent binding calls this,
        // just the scanner_layout subtree is searched and same-named ids elsewhere in the parent
        // are ignored.
        missingId: {
            id = in.miberel.gandalf.R.id.preview;
            androidx.camera.view.PreviewView preview_v = rootView.findViewById(id);
            if (preview_v == null) break missingId;
            id = in.miberel.gandalf.R.id.progress_bar_scan;
            android.widget.ProgressBar progressBarScan_v = rootView.findViewById(id);
            if (progressBarScan_v == null) break missingId;
            id = in.miberel.gandalf.R.id.rl_on_call_actions;
            android.view.View rlOnCallActions_v = rootView.findViewById(id);
            if (rlOnCallActions_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_message;
            android.widget.TextView tvMessage_v = rootView.findViewById(id);
            if (tvMessage_v == null) break missingId;
            return new FragmentEcomSellerPickupScannerScannerLayoutBinding((LinearLayout) rootView, preview_v, progressBarScan_v, rlOnCallActions_v, tvMessage_v);
        }
        // The resource name comes from the first id whose lookup returned null, taken in the order
        // preview, progress_bar_scan, rl_on_call_actions, tv_message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
