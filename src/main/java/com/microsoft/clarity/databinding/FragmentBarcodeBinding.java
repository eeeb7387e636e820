// View binding for layout/fragment_barcode (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class FragmentBarcodeBinding {
    private final LinearLayout rootView;
    public final android.widget.TextView awbInput;
    public final com.google.android.material.button.MaterialButton closeButton;
    public final androidx.camera.view.PreviewView preview;
    public final com.google.android.material.button.MaterialButton submitButton;

    private FragmentBarcodeBinding(LinearLayout rootView, android.widget.TextView awbInput_v, com.google.android.material.button.MaterialButton closeButton_v, androidx.camera.view.PreviewView preview_v, com.google.android.material.button.MaterialButton submitButton_v) {
        this.rootView = rootView;
        this.awbInput = awbInput_v;
        this.closeButton = closeButton_v;
        this.preview = preview_v;
        this.submitButton = submitButton_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentBarcodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentBarcodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_barcode, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentBarcodeBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.awb_input;
            android.widget.TextView awbInput_v = rootView.findViewById(id);
            if (awbInput_v == null) break missingId;
            id = in.miberel.gandalf.R.id.close_button;
            com.google.android.material.button.MaterialButton closeButton_v = rootView.findViewById(id);
            if (closeButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.preview;
            androidx.camera.view.PreviewView preview_v = rootView.findViewById(id);
            if (preview_v == null) break missingId;
            id = in.miberel.gandalf.R.id.submit_button;
            com.google.android.material.button.MaterialButton submitButton_v = rootView.findViewById(id);
            if (submitButton_v == null) break missingId;
            return new FragmentBarcodeBinding((LinearLayout) rootView, awbInput_v, closeButton_v, preview_v, submitButton_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
