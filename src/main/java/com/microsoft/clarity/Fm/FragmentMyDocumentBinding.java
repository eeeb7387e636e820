// View binding for layout/fm_w1 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds typed references to the children of layout fragment_my_document. bind looks them up once
 * and keeps them in final fields, so callers reach each child without calling findViewById again.
 */
public final class FragmentMyDocumentBinding {
    /**
     * bind casts the view it receives to LinearLayout, so the layout's top element must be a
     * LinearLayout or bind throws ClassCastException.
     */
    private final LinearLayout rootView;
    public final android.widget.TextView B;
    public final androidx.recyclerview.widget.RecyclerView C;
    public final android.view.View D;
    public final android.widget.TextView E;
    public final android.view.View w;
    public final android.view.View x;
    public final android.view.View y;
    public final android.view.View z;

    private FragmentMyDocumentBinding(LinearLayout rootView, android.widget.TextView B_v, androidx.recyclerview.widget.RecyclerView C_v, android.view.View D_v, android.widget.TextView E_v, android.view.View w_v, android.view.View x_v, android.view.View y_v, android.view.View z_v) {
        this.rootView = rootView;
        this.B = B_v;
        this.C = C_v;
        this.D = D_v;
        this.E = E_v;
        this.w = w_v;
        this.x = x_v;
        this.y = y_v;
        this.z = z_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentMyDocumentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * LayoutInflater.inflate with attach set to true returns the parent rather than the new root.
     * So the root is inflated detached, with parent only supplying layout params, and then added
     * by hand, which lets bind always receive the new root. parent must be non-null when
     * attachToParent is true.
     */
    public static FragmentMyDocumentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_my_document, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Each child is looked up in a fixed order, and id is rewritten before every lookup. The first
     * null breaks out of the labeled block, so the exception names that id. For example, with
     * fm__b and fm__c present but fm__d absent, the message ends with the resource name of fm__d,
     * and the ids after it are never checked.
     */
    public static FragmentMyDocumentBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm__b;
            // The generic findViewById casts to the declared local type at this assignment. A view
            // with this id but of another class therefore throws ClassCastException instead of
            // reaching the null check.
            android.widget.TextView B_v = rootView.findViewById(id);
            if (B_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__c;
            androidx.recyclerview.widget.RecyclerView C_v = rootView.findViewById(id);
            if (C_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__d;
            android.view.View D_v = rootView.findViewById(id);
            if (D_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__e;
            android.widget.TextView E_v = rootView.findViewById(id);
            if (E_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_w;
            android.view.View w_v = rootView.findViewById(id);
            if (w_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_x;
            android.view.View x_v = rootView.findViewById(id);
            if (x_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_y;
            android.view.View y_v = rootView.findViewById(id);
            if (y_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_z;
            android.view.View z_v = rootView.findViewById(id);
            if (z_v == null) break missingId;
            return new FragmentMyDocumentBinding((LinearLayout) rootView, B_v, C_v, D_v, E_v, w_v, x_v, y_v, z_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The F overloads only forward to inflate and bind, with the same results and exceptions.
     */
    public static FragmentMyDocumentBinding F(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static FragmentMyDocumentBinding F(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    public static FragmentMyDocumentBinding F(View rootView) {
        return bind(rootView);
    }
}
