// View binding for layout/fragment_flyer_scanner (written in the style view binding generates; no data-binding processor runs).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Wraps the fragment_flyer_scanner layout: three MaterialButtons, a CameraX PreviewView, a
 * ProgressBar and three TextViews under a LinearLayout root, all required and resolved once in
 * bind.
 */
public final class FragmentFlyerScannerBinding {
    private final LinearLayout rootView;
    /**
     * The id name back_button is also used by FragmentQcOperationBinding; each bind resolves it
     * inside its own root, so the two bindings do not see each other's buttons.
     */
    public final com.google.android.material.button.MaterialButton backButton;
    public final com.google.android.material.button.MaterialButton btnConfirm;
    public final com.google.android.material.button.MaterialButton btnRescan;
    public final androidx.camera.view.PreviewView preview;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.TextView tvBarcode;
    public final android.widget.TextView tvMessage;
    public final android.widget.TextView tvTitle;

    /**
     * Called only from bind with non-null views in lookup order; the three MaterialButtons and
     * three TextViews are interchangeable by type, so their argument order must match bind.
     */
    private FragmentFlyerScannerBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton backButton_v, com.google.android.material.button.MaterialButton btnConfirm_v, com.google.android.material.button.MaterialButton btnRescan_v, androidx.camera.view.PreviewView preview_v, android.widget.ProgressBar progressBar_v, android.widget.TextView tvBarcode_v, android.widget.TextView tvMessage_v, android.widget.TextView tvTitle_v) {
        this.rootView = rootView;
        this.backButton = backButton_v;
        this.btnConfirm = btnConfirm_v;
        this.btnRescan = btnRescan_v;
        this.preview = preview_v;
        this.progressBar = progressBar_v;
        this.tvBarcode = tvBarcode_v;
        this.tvMessage = tvMessage_v;
        this.tvTitle = tvTitle_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentFlyerScannerBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and false, giving a detached view tree with no parent
        // layout params.
        return inflate(inflater, null, false);
    }

    public static FragmentFlyerScannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching, so the inflater returns this layout's root rather
        // than the parent; bind depends on that to cast it to LinearLayout.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_flyer_scanner, parent, false);
        // With attachToParent true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentFlyerScannerBinding bind(View rootView) {
        int id;
        // Eight lookups run in fixed order, and id holds the current one; for example, a missing
        // tv_barcode makes the exception name tv_barcode while tv_message and tv_title are never
        // searched.
        missingId: {
            id = in.miberel.gandalf.R.id.back_button;
            com.google.android.material.button.MaterialButton backButton_v = rootView.findViewById(id);
            if (backButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.btn_confirm;
            com.google.android.material.button.MaterialButton btnConfirm_v = rootView.findViewById(id);
            if (btnConfirm_v == null) break missingId;
            id = in.miberel.gandalf.R.id.btn_rescan;
            com.google.android.material.button.MaterialButton btnRescan_v = rootView.findViewById(id);
            if (btnRescan_v == null) break missingId;
            id = in.miberel.gandalf.R.id.preview;
            // preview must be an androidx.camera.view.PreviewView; a view of another type with
            // this id fails the assignment with ClassCastException.
            androidx.camera.view.PreviewView preview_v = rootView.findViewById(id);
            if (preview_v == null) break missingId;
            id = in.miberel.gandalf.R.id.progress_bar;
            android.widget.ProgressBar progressBar_v = rootView.findViewById(id);
            if (progressBar_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_barcode;
            android.widget.TextView tvBarcode_v = rootView.findViewById(id);
            if (tvBarcode_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_message;
            android.widget.TextView tvMessage_v = rootView.findViewById(id);
            if (tvMessage_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_title;
            android.widget.TextView tvTitle_v = rootView.findViewById(id);
            if (tvTitle_v == null) break missingId;
            // Reached only when all eight lookups succeeded; the cast to LinearLayout is still
            // unchecked and throws ClassCastException for another root type.
            return new FragmentFlyerScannerBinding((LinearLayout) rootView, backButton_v, btnConfirm_v, btnRescan_v, preview_v, progressBar_v, tvBarcode_v, tvMessage_v, tvTitle_v);
        }
        // The missing view is named through getResourceName, giving its package:type/entry form
        // instead of the bare int.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
