// View binding for layout/confirmation (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds the inflated LinearLayout root, a required View with id loading_overlay, and four children
 * looked up without checks: the address TextView and the confirm, cancel and close Views.
 */
public final class ConfirmationBinding {
    private final LinearLayout rootView;
    public final android.view.View loadingOverlay;
    public final android.widget.TextView addressText;
    public final android.view.View confirmButton;
    public final android.view.View cancelButton;
    public final android.view.View closeButton;

    private ConfirmationBinding(LinearLayout rootView, android.view.View loadingOverlay_v, android.widget.TextView addressText, android.view.View confirmButton, android.view.View cancelButton, android.view.View closeButton) {
        this.rootView = rootView;
        this.loadingOverlay = loadingOverlay_v;
        this.addressText = addressText;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.closeButton = closeButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ConfirmationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated unattached so the binding's root is its own root, then added to
     * parent by hand; attachToParent true needs a non-null parent.
     */
    public static ConfirmationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.confirmation, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ConfirmationBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.loading_overlay;
            android.view.View loadingOverlay_v = rootView.findViewById(id);
            // loading_overlay is the only lookup that can make bind throw; when it is absent, id
            // still holds its value for the message below.
            if (loadingOverlay_v == null) break missingId;
            // These four results are not null-checked, so a field is null whenever the layout
            // lacks that id and callers must test before use; a view under address_text that is
            // not a TextView still throws on the cast.
            return new ConfirmationBinding((LinearLayout) rootView, loadingOverlay_v,
                    rootView.findViewById(in.miberel.gandalf.R.id.address_text),
                    rootView.findViewById(in.miberel.gandalf.R.id.confirm_button),
                    rootView.findViewById(in.miberel.gandalf.R.id.cancel_button),
                    rootView.findViewById(in.miberel.gandalf.R.id.close_button));
        }
        // Reached only when loading_overlay is missing, so the message always names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
