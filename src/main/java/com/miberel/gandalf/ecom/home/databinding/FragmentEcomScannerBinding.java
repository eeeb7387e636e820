// View binding for layout/fragment_ecom_scanner (written in the style view binding generates; no data-binding processor runs).
package com.miberel.gandalf.ecom.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds the twelve views of the e-com scanner layout as fields, looked up once. The only way to
 * get an instance is bind, or inflate through bind, and bind returns only when every view
 * resolved, so none of the fields is null.
 */
public final class FragmentEcomScannerBinding {
    /**
     * The root view given to bind, already cast to LinearLayout; getRoot returns this same object
     * each time.
     */
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton backButton;
    public final android.widget.FrameLayout cameraContainer;
    /**
     * Typed as a plain ImageView under the id capture_fab, so callers get ImageView methods only.
     */
    public final android.widget.ImageView captureFAB;
    public final android.view.View help;
    public final com.google.android.material.button.MaterialButton manualCodeEntryButton;
    public final android.view.View needHelpView;
    /**
     * The CameraX PreviewView that a camera preview use case renders into.
     */
    public final androidx.camera.view.PreviewView previewCameraX;
    public final com.google.android.material.button.MaterialButton primaryButton;
    public final android.view.View queryHintView;
    public final android.widget.TextView queryTextView;
    public final com.google.android.material.button.MaterialButton secondaryButton;
    public final android.widget.TextView subheadTextView;

    /**
     * Private: bind calls it once all twelve views were found, so every argument is non-null.
     */
    private FragmentEcomScannerBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton backButton_v, android.widget.FrameLayout cameraContainer_v, android.widget.ImageView captureFAB_v, android.view.View help_v, com.google.android.material.button.MaterialButton manualCodeEntryButton_v, android.view.View needHelpView_v, androidx.camera.view.PreviewView previewCameraX_v, com.google.android.material.button.MaterialButton primaryButton_v, android.view.View queryHintView_v, android.widget.TextView queryTextView_v, com.google.android.material.button.MaterialButton secondaryButton_v, android.widget.TextView subheadTextView_v) {
        this.rootView = rootView;
        this.backButton = backButton_v;
        this.cameraContainer = cameraContainer_v;
        this.captureFAB = captureFAB_v;
        this.help = help_v;
        this.manualCodeEntryButton = manualCodeEntryButton_v;
        this.needHelpView = needHelpView_v;
        this.previewCameraX = previewCameraX_v;
        this.primaryButton = primaryButton_v;
        this.queryHintView = queryHintView_v;
        this.queryTextView = queryTextView_v;
        this.secondaryButton = secondaryButton_v;
        this.subheadTextView = subheadTextView_v;
    }

    /**
     * Gives back the root from bind, without inflating again.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and no attach, so the root has no parent layout params until the
     * caller places it.
     */
    public static FragmentEcomScannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The third argument to the inflater is always false, so the inflater only reads layout params
     * from parent. Attaching, when asked, is done by addView after inflation, and that needs a
     * non-null parent or it throws NullPointerException.
     */
    public static FragmentEcomScannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_ecom_scanner, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Looks up each required id in the root and its descendants, in field order. The labelled
     * block turns the first miss into a jump to the shared throw, with id left holding the missing
     * view's id.
     */
    public static FragmentEcomScannerBinding bind(View rootView) {
        int id;
        // For example, if every view but subhead_text_view is present, all eleven earlier checks
        // pass. The last one breaks out with id equal to R.id.subhead_text_view, and the exception
        // names that resource.
        missingId: {
            id = in.miberel.gandalf.R.id.back_button;
            com.google.android.material.button.MaterialButton backButton_v = rootView.findViewById(id);
            if (backButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.camera_container;
            android.widget.FrameLayout cameraContainer_v = rootView.findViewById(id);
            if (cameraContainer_v == null) break missingId;
            id = in.miberel.gandalf.R.id.capture_fab;
            android.widget.ImageView captureFAB_v = rootView.findViewById(id);
            if (captureFAB_v == null) break missingId;
            id = in.miberel.gandalf.R.id.help;
            android.view.View help_v = rootView.findViewById(id);
            if (help_v == null) break missingId;
            id = in.miberel.gandalf.R.id.manual_code_entry_button;
            com.google.android.material.button.MaterialButton manualCodeEntryButton_v = rootView.findViewById(id);
            if (manualCodeEntryButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.need_help_view;
            android.view.View needHelpView_v = rootView.findViewById(id);
            if (needHelpView_v == null) break missingId;
            id = in.miberel.gandalf.R.id.preview_camera_x;
            androidx.camera.view.PreviewView previewCameraX_v = rootView.findViewById(id);
            if (previewCameraX_v == null) break missingId;
            id = in.miberel.gandalf.R.id.primary_button;
            com.google.android.material.button.MaterialButton primaryButton_v = rootView.findViewById(id);
            if (primaryButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.query_hint_view;
            android.view.View queryHintView_v = rootView.findViewById(id);
            if (queryHintView_v == null) break missingId;
            id = in.miberel.gandalf.R.id.query_text_view;
            android.widget.TextView queryTextView_v = rootView.findViewById(id);
            if (queryTextView_v == null) break missingId;
            id = in.miberel.gandalf.R.id.secondary_button;
            com.google.android.material.button.MaterialButton secondaryButton_v = rootView.findViewById(id);
            if (secondaryButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.subhead_text_view;
            android.widget.TextView subheadTextView_v = rootView.findViewById(id);
            if (subheadTextView_v == null) break missingId;
            // Only reached with all twelve views found; the cast throws ClassCastException if the
            // layout's top view is not a LinearLayout.
            return new FragmentEcomScannerBinding((LinearLayout) rootView, backButton_v, cameraContainer_v, captureFAB_v, help_v, manualCodeEntryButton_v, needHelpView_v, previewCameraX_v, primaryButton_v, queryHintView_v, queryTextView_v, secondaryButton_v, subheadTextView_v);
        }
        // getResourceName gives the readable package:type/entry form of the failing id for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, so callers that catch that type see a layout missing a
        // required view the same way as other null failures.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
