// View binding for layout/rf_g (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.rf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds layout rf_g, which requires just two children: fm_b_3 as a plain View and fm_d_3 as an
 * ImageView.
 */
public final class ScanGuideDialogBinding {
    private final LinearLayout rootView;
    public final android.view.View b_3;
    public final android.widget.ImageView d_3;

    /**
     * Both views are non-null by the time bind calls this private constructor.
     */
    private ScanGuideDialogBinding(LinearLayout rootView, android.view.View b_3_v, android.widget.ImageView d_3_v) {
        this.rootView = rootView;
        this.b_3 = b_3_v;
        this.d_3 = d_3_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching.
     */
    public static ScanGuideDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached and attaches through addView only on request. A true attachToParent with a
     * null parent throws from addView.
     */
    public static ScanGuideDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.rf_g, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Looks up fm_b_3 before fm_d_3, so if both are absent only fm_b_3 is reported. A
     * non-ImageView under fm_d_3 throws ClassCastException rather than the missing-view error.
     */
    public static ScanGuideDialogBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm_b_3;
            android.view.View b_3_v = rootView.findViewById(id);
            if (b_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_d_3;
            android.widget.ImageView d_3_v = rootView.findViewById(id);
            if (d_3_v == null) break missingId;
            // The cast requires rf_g to have a LinearLayout root.
            return new ScanGuideDialogBinding((LinearLayout) rootView, b_3_v, d_3_v);
        }
        // Turns the missing int ID into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Alias of the one-argument inflate.
     */
    public static ScanGuideDialogBinding c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    /**
     * Alias of the three-argument inflate.
     */
    public static ScanGuideDialogBinding c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
