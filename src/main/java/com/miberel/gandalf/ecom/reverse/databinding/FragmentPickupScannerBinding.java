// View binding for layout/hg_d_l (written in the style view binding generates; no data-binding processor runs).
package com.miberel.gandalf.ecom.reverse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binding for layout hg_d_l: a LinearLayout root and sixteen child views, among them a CameraX
 * PreviewView, several MaterialButtons, image and text views and two FrameLayouts. All sixteen are
 * resolved in bind before construction, so every public field is non-null for the life of the
 * instance.
 */
public final class FragmentPickupScannerBinding {
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton backButton;
    public final com.google.android.material.button.MaterialButton captureButton;
    public final android.widget.FrameLayout captureContainer;
    /**
     * Typed as plain View, so the capture_guide entry may be any widget; the same holds for help.
     */
    public final android.view.View captureGuide;
    public final com.google.android.material.button.MaterialButton generateBarcodeButton;
    public final android.view.View help;
    public final android.widget.ImageView helpGif;
    public final android.widget.FrameLayout overlayContainer;
    /**
     * androidx.camera.view.PreviewView, so inflating this layout needs the CameraX view library at
     * run time.
     */
    public final androidx.camera.view.PreviewView preview;
    public final android.widget.ProgressBar progressBar;
    public final com.google.android.material.button.MaterialButton rescanButton;
    public final android.widget.TextView scannedCode;
    public final android.widget.TextView statusText;
    public final android.widget.TextView title;
    public final android.widget.ImageView torchButton;
    public final com.google.android.material.button.MaterialButton verifyButton;

    /**
     * Arguments follow the same alphabetical order as the fields and the lookups in bind. A new
     * view must be added in all three places and in the constructor call at the end of bind.
     */
    private FragmentPickupScannerBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton backButton_v, com.google.android.material.button.MaterialButton captureButton_v, android.widget.FrameLayout captureContainer_v, android.view.View captureGuide_v, com.google.android.material.button.MaterialButton generateBarcodeButton_v, android.view.View help_v, android.widget.ImageView helpGif_v, android.widget.FrameLayout overlayContainer_v, androidx.camera.view.PreviewView preview_v, android.widget.ProgressBar progressBar_v, com.google.android.material.button.MaterialButton rescanButton_v, android.widget.TextView scannedCode_v, android.widget.TextView statusText_v, android.widget.TextView title_v, android.widget.ImageView torchButton_v, com.google.android.material.button.MaterialButton verifyButton_v) {
        this.rootView = rootView;
        this.backButton = backButton_v;
        this.captureButton = captureButton_v;
        this.captureContainer = captureContainer_v;
        this.captureGuide = captureGuide_v;
        this.generateBarcodeButton = generateBarcodeButton_v;
        this.help = help_v;
        this.helpGif = helpGif_v;
        this.overlayContainer = overlayContainer_v;
        this.preview = preview_v;
        this.progressBar = progressBar_v;
        this.rescanButton = rescanButton_v;
        this.scannedCode = scannedCode_v;
        this.statusText = statusText_v;
        this.title = title_v;
        this.torchButton = torchButton_v;
        this.verifyButton = verifyButton_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent and no attach, so the root carries no layout params until it is
     * added somewhere.
     */
    public static FragmentPickupScannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent only for layout params and keeps attach false, so LayoutInflater returns the
     * inflated root rather than parent. The manual addView then attaches it when requested, and a
     * null parent with attachToParent true throws NullPointerException there.
     */
    public static FragmentPickupScannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.hg_d_l, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Sixteen lookups run in field order, each writing id before searching. A null result breaks
     * out of the labelled block with id still holding the failed lookup, so the exception names
     * the first absent view. Example: if preview is missing, the eight lookups before it succeed,
     * the block breaks on preview, and progress_bar through verify_button are never searched.
     */
    public static FragmentPickupScannerBinding bind(View rootView) {
        int id;
        missingId: {
            // back_button, progress_bar and help are also looked up by other bindings in this
            // package. R.id values are app-wide, so one constant serves every layout that uses the
            // name.
            id = in.miberel.gandalf.R.id.back_button;
            com.google.android.material.button.MaterialButton backButton_v = rootView.findViewById(id);
            if (backButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.capture_button;
            com.google.android.material.button.MaterialButton captureButton_v = rootView.findViewById(id);
            if (captureButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.capture_container;
            android.widget.FrameLayout captureContainer_v = rootView.findViewById(id);
            if (captureContainer_v == null) break missingId;
            id = in.miberel.gandalf.R.id.capture_guide;
            android.view.View captureGuide_v = rootView.findViewById(id);
            if (captureGuide_v == null) break missingId;
            id = in.miberel.gandalf.R.id.generate_barcode_button;
            com.google.android.material.button.MaterialButton generateBarcodeButton_v = rootView.findViewById(id);
            if (generateBarcodeButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.help;
            android.view.View help_v = rootView.findViewById(id);
            if (help_v == null) break missingId;
            id = in.miberel.gandalf.R.id.help_gif;
            android.widget.ImageView helpGif_v = rootView.findViewById(id);
            if (helpGif_v == null) break missingId;
            id = in.miberel.gandalf.R.id.overlay_container;
            android.widget.FrameLayout overlayContainer_v = rootView.findViewById(id);
            if (overlayContainer_v == null) break missingId;
            id = in.miberel.gandalf.R.id.preview;
            androidx.camera.view.PreviewView preview_v = rootView.findViewById(id);
            if (preview_v == null) break missingId;
            id = in.miberel.gandalf.R.id.progress_bar;
            android.widget.ProgressBar progressBar_v = rootView.findViewById(id);
            if (progressBar_v == null) break missingId;
            id = in.miberel.gandalf.R.id.rescan_button;
            com.google.android.material.button.MaterialButton rescanButton_v = rootView.findViewById(id);
            if (rescanButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.scanned_code;
            android.widget.TextView scannedCode_v = rootView.findViewById(id);
            if (scannedCode_v == null) break missingId;
            id = in.miberel.gandalf.R.id.status_text;
            android.widget.TextView statusText_v = rootView.findViewById(id);
            if (statusText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.title;
            android.widget.TextView title_v = rootView.findViewById(id);
            if (title_v == null) break missingId;
            id = in.miberel.gandalf.R.id.torch_button;
            android.widget.ImageView torchButton_v = rootView.findViewById(id);
            if (torchButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.verify_button;
            com.google.android.material.button.MaterialButton verifyButton_v = rootView.findViewById(id);
            if (verifyButton_v == null) break missingId;
            // The cast throws ClassCastException when the bound root is not a LinearLayout, even
            // though all sixteen children matched.
            return new FragmentPickupScannerBinding((LinearLayout) rootView, backButton_v, captureButton_v, captureContainer_v, captureGuide_v, generateBarcodeButton_v, help_v, helpGif_v, overlayContainer_v, preview_v, progressBar_v, rescanButton_v, scannedCode_v, statusText_v, title_v, torchButton_v, verifyButton_v);
        }
        // Converts the failed id to its resource name for the message; an id the resources do not
        // know raises Resources.NotFoundException instead of the NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
