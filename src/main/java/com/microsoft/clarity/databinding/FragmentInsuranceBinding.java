// View binding for layout/fragment_insurance (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds fragment_insurance: two material buttons and four text views. bind either returns an
 * instance whose fields are all non-null or throws.
 */
public final class FragmentInsuranceBinding {
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton btnClose;
    public final com.google.android.material.button.MaterialButton btnUpload;
    public final android.widget.TextView insHeader;
    public final android.widget.TextView insOne;
    public final android.widget.TextView insThree;
    public final android.widget.TextView insTwo;

    /**
     * Four of the parameters are TextViews, so only position separates header, one, three and two.
     * The order follows the field list, with three before two.
     */
    private FragmentInsuranceBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton btnClose_v, com.google.android.material.button.MaterialButton btnUpload_v, android.widget.TextView insHeader_v, android.widget.TextView insOne_v, android.widget.TextView insThree_v, android.widget.TextView insTwo_v) {
        this.rootView = rootView;
        this.btnClose = btnClose_v;
        this.btnUpload = btnUpload_v;
        this.insHeader = insHeader_v;
        this.insOne = insOne_v;
        this.insThree = insThree_v;
        this.insTwo = insTwo_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentInsuranceBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attachment. The root comes back without LayoutParams from
        // the XML until a container adds it.
        return inflate(inflater, null, false);
    }

    public static FragmentInsuranceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment is left to the next line so that the returned view is the inflated root. That
        // line needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_insurance, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Takes a view already inflated from fragment_insurance. A root that is not a LinearLayout
     * fails at the final cast even when every id is found.
     */
    public static FragmentInsuranceBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.btn_close;
            // A view with this id that is not a MaterialButton throws ClassCastException on
            // assignment instead of taking the missing-view path.
            com.google.android.material.button.MaterialButton btnClose_v = rootView.findViewById(id);
            if (btnClose_v == null) break missingId;
            id = in.miberel.gandalf.R.id.btn_upload;
            com.google.android.material.button.MaterialButton btnUpload_v = rootView.findViewById(id);
            if (btnUpload_v == null) break missingId;
            id = in.miberel.gandalf.R.id.ins_header;
            android.widget.TextView insHeader_v = rootView.findViewById(id);
            if (insHeader_v == null) break missingId;
            id = in.miberel.gandalf.R.id.ins_one;
            android.widget.TextView insOne_v = rootView.findViewById(id);
            if (insOne_v == null) break missingId;
            // ins_three is checked before ins_two. If both are absent, the message names
            // ins_three.
            id = in.miberel.gandalf.R.id.ins_three;
            android.widget.TextView insThree_v = rootView.findViewById(id);
            if (insThree_v == null) break missingId;
            id = in.miberel.gandalf.R.id.ins_two;
            android.widget.TextView insTwo_v = rootView.findViewById(id);
            if (insTwo_v == null) break missingId;
            // Reached only after all six lookups succeed.
            return new FragmentInsuranceBinding((LinearLayout) rootView, btnClose_v, btnUpload_v, insHeader_v, insOne_v, insThree_v, insTwo_v);
        }
        // Converts the stored id into its package:type/entry resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
