// View binding for layout/qf_d_o (written in the style view binding generates; no data-binding processor runs).
package com.miberel.gandalf.ecom.forward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds the recipient-detail layout's root and its six child views, found once by bind so callers
 * read fields instead of searching the view tree.
 */
public final class FragmentEcomFwdRecipientDetailBinding {
    /**
     * Returned by getRoot; the layout's root must be a LinearLayout, since bind casts it.
     */
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton cancelBtn;
    public final android.widget.TextView nameEt;
    public final com.google.android.material.button.MaterialButton nextBtn;
    public final android.widget.TextView phoneEt;
    public final android.widget.ProgressBar progressBar;
    /**
     * Like the other public fields, non-null in any binding that bind returns.
     */
    public final com.google.android.material.button.MaterialButton supportBtn;

    private FragmentEcomFwdRecipientDetailBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton cancelBtn_v, android.widget.TextView nameEt_v, com.google.android.material.button.MaterialButton nextBtn_v, android.widget.TextView phoneEt_v, android.widget.ProgressBar progressBar_v, com.google.android.material.button.MaterialButton supportBtn_v) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn_v;
        this.nameEt = nameEt_v;
        this.nextBtn = nextBtn_v;
        this.phoneEt = phoneEt_v;
        this.progressBar = progressBar_v;
        this.supportBtn = supportBtn_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is not attached and its layout_ attributes are not
     * turned into layout params.
     */
    public static FragmentEcomFwdRecipientDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentEcomFwdRecipientDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false still gives the root layout params from that parent;
        // attaching is done separately so bind receives the layout root, not the parent.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.qf_d_o, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentEcomFwdRecipientDetailBinding bind(View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves id naming the first absent
        // view, and the code after the block reports it.
        missingId: {
            id = in.miberel.gandalf.R.id.cancel_btn;
            com.google.android.material.button.MaterialButton cancelBtn_v = rootView.findViewById(id);
            if (cancelBtn_v == null) break missingId;
            id = in.miberel.gandalf.R.id.name_et;
            android.widget.TextView nameEt_v = rootView.findViewById(id);
            if (nameEt_v == null) break missingId;
            id = in.miberel.gandalf.R.id.next_btn;
            com.google.android.material.button.MaterialButton nextBtn_v = rootView.findViewById(id);
            if (nextBtn_v == null) break missingId;
            id = in.miberel.gandalf.R.id.phone_et;
            android.widget.TextView phoneEt_v = rootView.findViewById(id);
            if (phoneEt_v == null) break missingId;
            id = in.miberel.gandalf.R.id.progress_bar;
            android.widget.ProgressBar progressBar_v = rootView.findViewById(id);
            if (progressBar_v == null) break missingId;
            id = in.miberel.gandalf.R.id.support_btn;
            com.google.android.material.button.MaterialButton supportBtn_v = rootView.findViewById(id);
            if (supportBtn_v == null) break missingId;
            // Reached only when all six views were found; a root that is not a LinearLayout throws
            // ClassCastException here.
            return new FragmentEcomFwdRecipientDetailBinding((LinearLayout) rootView, cancelBtn_v, nameEt_v, nextBtn_v, phoneEt_v, progressBar_v, supportBtn_v);
        }
        // getResourceName gives the full package:id/entry form, which the exception message
        // carries.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
