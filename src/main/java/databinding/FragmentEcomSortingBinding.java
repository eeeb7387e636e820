// View binding for layout/fragment_ecom_sorting (written in the style view binding generates; no data-binding processor runs).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Wraps the fragment_ecom_sorting layout: ten required views (four ImageViews, a CameraX
 * PreviewView and five TextViews) under a LinearLayout root, all resolved once in bind.
 */
public final class FragmentEcomSortingBinding {
    private final LinearLayout rootView;
    public final android.widget.ImageView ivBack;
    public final android.widget.ImageView ivScan;
    public final android.widget.ImageView ivScanStatus;
    public final android.widget.ImageView ivUndo;
    public final androidx.camera.view.PreviewView preview;
    public final android.widget.TextView tvReset;
    public final android.widget.TextView tvResultText;
    public final android.widget.TextView tvScanCount;
    public final android.widget.TextView tvStatusMessage;
    public final android.widget.TextView tvTitle;

    /**
     * All ten arguments are positional and come straight from bind; ImageViews and TextViews of
     * the same type can be swapped without a compile error, so keep the order in step with bind.
     */
    private FragmentEcomSortingBinding(LinearLayout rootView, android.widget.ImageView ivBack_v, android.widget.ImageView ivScan_v, android.widget.ImageView ivScanStatus_v, android.widget.ImageView ivUndo_v, androidx.camera.view.PreviewView preview_v, android.widget.TextView tvReset_v, android.widget.TextView tvResultText_v, android.widget.TextView tvScanCount_v, android.widget.TextView tvStatusMessage_v, android.widget.TextView tvTitle_v) {
        this.rootView = rootView;
        this.ivBack = ivBack_v;
        this.ivScan = ivScan_v;
        this.ivScanStatus = ivScanStatus_v;
        this.ivUndo = ivUndo_v;
        this.preview = preview_v;
        this.tvReset = tvReset_v;
        this.tvResultText = tvResultText_v;
        this.tvScanCount = tvScanCount_v;
        this.tvStatusMessage = tvStatusMessage_v;
        this.tvTitle = tvTitle_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentEcomSortingBinding inflate(LayoutInflater inflater) {
        // Builds the layout detached from any parent, so the root's layout_ attributes get no
        // parent LayoutParams.
        return inflate(inflater, null, false);
    }

    public static FragmentEcomSortingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching, because inflating with true would return the
        // parent, and bind needs the inflated LinearLayout itself.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_ecom_sorting, parent, false);
        // Adding the view after inflation lets attachToParent true still yield a binding over the
        // child root; a null parent with true throws a NullPointerException here.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentEcomSortingBinding bind(View rootView) {
        int id;
        // The first null ends the search: if tv_reset and tv_title are both missing, id stops at
        // R.id.tv_reset and tv_title is never checked, so a second missing view only shows up
        // after the first is restored.
        missingId: {
            id = in.miberel.gandalf.R.id.iv_back;
            android.widget.ImageView ivBack_v = rootView.findViewById(id);
            if (ivBack_v == null) break missingId;
            id = in.miberel.gandalf.R.id.iv_scan;
            android.widget.ImageView ivScan_v = rootView.findViewById(id);
            if (ivScan_v == null) break missingId;
            id = in.miberel.gandalf.R.id.iv_scan_status;
            android.widget.ImageView ivScanStatus_v = rootView.findViewById(id);
            if (ivScanStatus_v == null) break missingId;
            id = in.miberel.gandalf.R.id.iv_undo;
            android.widget.ImageView ivUndo_v = rootView.findViewById(id);
            if (ivUndo_v == null) break missingId;
            // The id name preview also appears in other layouts in this package; the lookup is
            // scoped to rootView, so it returns a view from this layout's tree.
            id = in.miberel.gandalf.R.id.preview;
            androidx.camera.view.PreviewView preview_v = rootView.findViewById(id);
            if (preview_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_reset;
            android.widget.TextView tvReset_v = rootView.findViewById(id);
            if (tvReset_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_result_text;
            android.widget.TextView tvResultText_v = rootView.findViewById(id);
            if (tvResultText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_scan_count;
            android.widget.TextView tvScanCount_v = rootView.findViewById(id);
            if (tvScanCount_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_status_message;
            android.widget.TextView tvStatusMessage_v = rootView.findViewById(id);
            if (tvStatusMessage_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_title;
            android.widget.TextView tvTitle_v = rootView.findViewById(id);
            if (tvTitle_v == null) break missingId;
            // The cast to LinearLayout is not checked; a different root type throws
            // ClassCastException here.
            return new FragmentEcomSortingBinding((LinearLayout) rootView, ivBack_v, ivScan_v, ivScanStatus_v, ivUndo_v, preview_v, tvReset_v, tvResultText_v, tvScanCount_v, tvStatusMessage_v, tvTitle_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException whose message is the fixed prefix
        // joined by concat to the resource name, e.g. one ending in id/tv_title.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
