// View binding for layout/fragment_ecom_scanner (written in the style view binding generates; no data-binding processor runs).
package in.miberel.gandalf.libraries.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds the scanner screen's root and sixteen required views, from a camera preview to count
 * texts. bind is the only source of instances, called directly or through inflate.
 */
public final class FragmentEcomScannerBinding {
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton backButton;
    /**
     * These views are typed as plain View, so any class under their ids is accepted and callers
     * get only View methods.
     */
    public final android.view.View barrier1;
    public final android.view.View barrier2;
    public final android.view.View border1;
    public final android.view.View lastScan;
    public final android.view.View messageLayout;
    public final android.widget.TextView messageText;
    /**
     * A CameraX PreviewView. The binding only finds it; nothing here starts a camera.
     */
    public final androidx.camera.view.PreviewView previewCameraX;
    public final android.widget.TextView scanTitle;
    public final android.widget.TextView scannedCount;
    public final com.google.android.material.button.MaterialButton tamperedButton;
    public final android.view.View tamperedMarked;
    public final android.widget.TextView tamperedMessage;
    public final android.widget.TextView totalCount;
    public final android.view.View unableToScan;
    public final android.widget.TextView unscannedCount;

    /**
     * Private: every field is set once from bind's results, in the order bind finds them.
     */
    private FragmentEcomScannerBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton backButton_v, android.view.View barrier1_v, android.view.View barrier2_v, android.view.View border1_v, android.view.View lastScan_v, android.view.View messageLayout_v, android.widget.TextView messageText_v, androidx.camera.view.PreviewView previewCameraX_v, android.widget.TextView scanTitle_v, android.widget.TextView scannedCount_v, com.google.android.material.button.MaterialButton tamperedButton_v, android.view.View tamperedMarked_v, android.widget.TextView tamperedMessage_v, android.widget.TextView totalCount_v, android.view.View unableToScan_v, android.widget.TextView unscannedCount_v) {
        this.rootView = rootView;
        this.backButton = backButton_v;
        this.barrier1 = barrier1_v;
        this.barrier2 = barrier2_v;
        this.border1 = border1_v;
        this.lastScan = lastScan_v;
        this.messageLayout = messageLayout_v;
        this.messageText = messageText_v;
        this.previewCameraX = previewCameraX_v;
        this.scanTitle = scanTitle_v;
        this.scannedCount = scannedCount_v;
        this.tamperedButton = tamperedButton_v;
        this.tamperedMarked = tamperedMarked_v;
        this.tamperedMessage = tamperedMessage_v;
        this.totalCount = totalCount_v;
        this.unableToScan = unableToScan_v;
        this.unscannedCount = unscannedCount_v;
    }

    /**
     * Returns the same root view that bind received.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent: the root's own layout_ attributes have no parent to resolve against, and the root
     * stays detached.
     */
    public static FragmentEcomScannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentEcomScannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root itself, not the parent.
        // The parent still shapes the layout parameters, and the root is attached below only if
        // asked, which then needs a non-null parent.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_ecom_scanner, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Returns a binding with all sixteen views or throws NullPointerException; it never returns
     * null or a partly filled binding.
     */
    public static FragmentEcomScannerBinding bind(View rootView) {
        int id;
        // The labeled block lets each null lookup jump past the return to the throw, with id set
        // to the view that failed.
        missingId: {
            id = in.miberel.gandalf.R.id.back_button;
            com.google.android.material.button.MaterialButton backButton_v = rootView.findViewById(id);
            if (backButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.barrier1;
            android.view.View barrier1_v = rootView.findViewById(id);
            if (barrier1_v == null) break missingId;
            id = in.miberel.gandalf.R.id.barrier2;
            android.view.View barrier2_v = rootView.findViewById(id);
            // barrier1 and barrier2 are separate checks. If only barrier2 is absent, the back
            // button and barrier1 are found and the search stops at barrier2.
            if (barrier2_v == null) break missingId;
            id = in.miberel.gandalf.R.id.border1;
            android.view.View border1_v = rootView.findViewById(id);
            if (border1_v == null) break missingId;
            id = in.miberel.gandalf.R.id.last_scan;
            android.view.View lastScan_v = rootView.findViewById(id);
            if (lastScan_v == null) break missingId;
            id = in.miberel.gandalf.R.id.message_layout;
            android.view.View messageLayout_v = rootView.findViewById(id);
            if (messageLayout_v == null) break missingId;
            id = in.miberel.gandalf.R.id.message_text;
            android.widget.TextView messageText_v = rootView.findViewById(id);
            if (messageText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.preview_camera_x;
            // Found through the generic findViewById, so a view with this id that is not a
            // PreviewView fails with a cast error rather than being reported as missing.
            androidx.camera.view.PreviewView previewCameraX_v = rootView.findViewById(id);
            if (previewCameraX_v == null) break missingId;
            id = in.miberel.gandalf.R.id.scan_title;
            android.widget.TextView scanTitle_v = rootView.findViewById(id);
            if (scanTitle_v == null) break missingId;
            id = in.miberel.gandalf.R.id.scanned_count;
            android.widget.TextView scannedCount_v = rootView.findViewById(id);
            if (scannedCount_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tampered_button;
            com.google.android.material.button.MaterialButton tamperedButton_v = rootView.findViewById(id);
            if (tamperedButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tampered_marked;
            android.view.View tamperedMarked_v = rootView.findViewById(id);
            if (tamperedMarked_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tampered_message;
            android.widget.TextView tamperedMessage_v = rootView.findViewById(id);
            if (tamperedMessage_v == null) break missingId;
            id = in.miberel.gandalf.R.id.total_count;
            android.widget.TextView totalCount_v = rootView.findViewById(id);
            if (totalCount_v == null) break missingId;
            id = in.miberel.gandalf.R.id.unable_to_scan;
            android.view.View unableToScan_v = rootView.findViewById(id);
            if (unableToScan_v == null) break missingId;
            id = in.miberel.gandalf.R.id.unscanned_count;
            android.widget.TextView unscannedCount_v = rootView.findViewById(id);
            // The last of sixteen checks; all have passed when the return below runs.
            if (unscannedCount_v == null) break missingId;
            // The root cast means the layout's root must be a LinearLayout.
            return new FragmentEcomScannerBinding((LinearLayout) rootView, backButton_v, barrier1_v, barrier2_v, border1_v, lastScan_v, messageLayout_v, messageText_v, previewCameraX_v, scanTitle_v, scannedCount_v, tamperedButton_v, tamperedMarked_v, tamperedMessage_v, totalCount_v, unableToScan_v, unscannedCount_v);
        }
        // Example: with unable_to_scan absent, id holds R.id.unable_to_scan and the message ends
        // in id/unable_to_scan. The label and this String share the name missingId, which Java
        // allows because labels have their own namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
