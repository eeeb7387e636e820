// View binding for layout/fragment_seller_packet_scanner (written in the style view binding generates; no data-binding processor runs).
package com.miberel.gandalf.ecom.forward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds the views of the seller packet scanner layout, each looked up once by id so callers reach
 * them as plain fields. Instances come only from bind, directly or through inflate, and bind
 * refuses to build one unless every view was found, so no field here is ever null.
 */
public final class FragmentSellerPacketScannerBinding {
    /**
     * The view bind was given, typed as the LinearLayout it was cast to; getRoot hands it out as
     * the screen's content.
     */
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton btnClose;
    public final com.google.android.material.button.MaterialButton btnGenerate;
    public final com.google.android.material.button.MaterialButton btnRefresh;
    public final android.view.View help;
    public final android.widget.ImageView ivTorch;
    /**
     * A CameraX PreviewView, the surface a camera preview use case draws its frames into.
     */
    public final androidx.camera.view.PreviewView preview;
    public final android.widget.FrameLayout scanOverlayContainer;
    public final android.widget.TextView tvHelp;
    public final android.widget.TextView tvInfoLabel;
    public final android.widget.TextView tvPackageId;

    /**
     * Private, so the only caller is bind, and only after all ten lookups succeeded.
     */
    private FragmentSellerPacketScannerBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton btnClose_v, com.google.android.material.button.MaterialButton btnGenerate_v, com.google.android.material.button.MaterialButton btnRefresh_v, android.view.View help_v, android.widget.ImageView ivTorch_v, androidx.camera.view.PreviewView preview_v, android.widget.FrameLayout scanOverlayContainer_v, android.widget.TextView tvHelp_v, android.widget.TextView tvInfoLabel_v, android.widget.TextView tvPackageId_v) {
        this.rootView = rootView;
        this.btnClose = btnClose_v;
        this.btnGenerate = btnGenerate_v;
        this.btnRefresh = btnRefresh_v;
        this.help = help_v;
        this.ivTorch = ivTorch_v;
        this.preview = preview_v;
        this.scanOverlayContainer = scanOverlayContainer_v;
        this.tvHelp = tvHelp_v;
        this.tvInfoLabel = tvInfoLabel_v;
        this.tvPackageId = tvPackageId_v;
    }

    /**
     * Returns the same object on every call, with no new inflation.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no container, so the root gets no layout params from a parent and stays
     * unattached until the caller adds it somewhere.
     */
    public static FragmentSellerPacketScannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, but it still uses parent to build fitting layout
     * params. When attachToParent is true, addView attaches the root afterwards, which needs a
     * non-null parent, or it throws NullPointerException.
     */
    public static FragmentSellerPacketScannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_seller_packet_scanner, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Searches the root and its descendants for each required id, in field order. The labelled
     * block lets the first miss jump straight to the single throw below, with id still holding the
     * id that failed.
     */
    public static FragmentSellerPacketScannerBinding bind(View rootView) {
        int id;
        // For example, if btn_close and btn_generate are found but btn_refresh is not, the third
        // check breaks out with id equal to R.id.btn_refresh. The exception then names that
        // resource, and no later view is looked up.
        missingId: {
            id = in.miberel.gandalf.R.id.btn_close;
            com.google.android.material.button.MaterialButton btnClose_v = rootView.findViewById(id);
            if (btnClose_v == null) break missingId;
            id = in.miberel.gandalf.R.id.btn_generate;
            com.google.android.material.button.MaterialButton btnGenerate_v = rootView.findViewById(id);
            if (btnGenerate_v == null) break missingId;
            id = in.miberel.gandalf.R.id.btn_refresh;
            com.google.android.material.button.MaterialButton btnRefresh_v = rootView.findViewById(id);
            if (btnRefresh_v == null) break missingId;
            id = in.miberel.gandalf.R.id.help;
            android.view.View help_v = rootView.findViewById(id);
            if (help_v == null) break missingId;
            id = in.miberel.gandalf.R.id.iv_torch;
            android.widget.ImageView ivTorch_v = rootView.findViewById(id);
            if (ivTorch_v == null) break missingId;
            id = in.miberel.gandalf.R.id.preview;
            androidx.camera.view.PreviewView preview_v = rootView.findViewById(id);
            if (preview_v == null) break missingId;
            id = in.miberel.gandalf.R.id.scan_overlay_container;
            android.widget.FrameLayout scanOverlayContainer_v = rootView.findViewById(id);
            if (scanOverlayContainer_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_help;
            android.widget.TextView tvHelp_v = rootView.findViewById(id);
            if (tvHelp_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_info_label;
            android.widget.TextView tvInfoLabel_v = rootView.findViewById(id);
            if (tvInfoLabel_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_package_id;
            android.widget.TextView tvPackageId_v = rootView.findViewById(id);
            if (tvPackageId_v == null) break missingId;
            // Reached only when all ten views were found. The cast throws ClassCastException if
            // the layout's top view is not a LinearLayout.
            return new FragmentSellerPacketScannerBinding((LinearLayout) rootView, btnClose_v, btnGenerate_v, btnRefresh_v, help_v, ivTorch_v, preview_v, scanOverlayContainer_v, tvHelp_v, tvInfoLabel_v, tvPackageId_v);
        }
        // getResourceName yields the full package:type/entry name, so the message says which view
        // the layout lacks rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
