// View binding for layout/dialog_confirm (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds the dialog_confirm layout's LinearLayout root and five required children (three
 * MaterialButtons, an ImageView and a title TextView), with the same ids and types as
 * DialogBackToHomeBinding and DialogInfoBinding. Only bind constructs it, so every field is
 * non-null.
 */
public final class DialogConfirmBinding {
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton cancelButton;
    public final com.google.android.material.button.MaterialButton confirmButton;
    public final android.widget.ImageView icon;
    public final com.google.android.material.button.MaterialButton okButton;
    public final android.widget.TextView title;

    /**
     * The cancel, confirm and ok buttons share one type and are passed by position, so a reordered
     * argument still compiles but swaps buttons.
     */
    private DialogConfirmBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton cancelButton_v, com.google.android.material.button.MaterialButton confirmButton_v, android.widget.ImageView icon_v, com.google.android.material.button.MaterialButton okButton_v, android.widget.TextView title_v) {
        this.rootView = rootView;
        this.cancelButton = cancelButton_v;
        this.confirmButton = confirmButton_v;
        this.icon = icon_v;
        this.okButton = okButton_v;
        this.title = title_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogConfirmBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached so the binding's root is the layout's own root with layout params taken
     * from parent, then adds it when attachToParent is true; that needs a non-null parent.
     */
    public static DialogConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.dialog_confirm, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static DialogConfirmBinding bind(View rootView) {
        // id is rewritten before each lookup, so leaving the block early leaves it pointing at the
        // missing view.
        int id;
        missingId: {
            // Lookups stop at the first null in this order: with confirm_button and title both
            // missing, only confirm_button is named. A view of the wrong class under one of these
            // ids throws ClassCastException at its assignment before the null check.
            id = in.miberel.gandalf.R.id.cancel_button;
            com.google.android.material.button.MaterialButton cancelButton_v = rootView.findViewById(id);
            if (cancelButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.confirm_button;
            com.google.android.material.button.MaterialButton confirmButton_v = rootView.findViewById(id);
            if (confirmButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.icon;
            android.widget.ImageView icon_v = rootView.findViewById(id);
            if (icon_v == null) break missingId;
            id = in.miberel.gandalf.R.id.ok_button;
            com.google.android.material.button.MaterialButton okButton_v = rootView.findViewById(id);
            if (okButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.title;
            android.widget.TextView title_v = rootView.findViewById(id);
            if (title_v == null) break missingId;
            // Reached only when all five lookups succeed; the root must be a LinearLayout or the
            // cast throws.
            return new DialogConfirmBinding((LinearLayout) rootView, cancelButton_v, confirmButton_v, icon_v, okButton_v, title_v);
        }
        // The exception text ends with the missing id's full resource name in package:type/entry
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
