// View binding for layout/end_fixed_store_bottom_sheet (written in the style view binding generates; no data-binding processor runs).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Wraps the end_fixed_store_bottom_sheet layout: a LinearLayout root with three MaterialButtons, a
 * message TextView and a ProgressBar. All are required and are resolved once in bind.
 */
public final class EndFixedStoreBottomSheetBinding {
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton closeButton;
    public final com.google.android.material.button.MaterialButton continueButton;
    public final com.google.android.material.button.MaterialButton endSessionButton;
    public final android.widget.TextView messageText;
    public final android.widget.ProgressBar progressBar;

    /**
     * Only bind calls this, and only after every argument has passed its null check, so none of
     * the public fields are ever null.
     */
    private EndFixedStoreBottomSheetBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton closeButton_v, com.google.android.material.button.MaterialButton continueButton_v, com.google.android.material.button.MaterialButton endSessionButton_v, android.widget.TextView messageText_v, android.widget.ProgressBar progressBar_v) {
        this.rootView = rootView;
        this.closeButton = closeButton_v;
        this.continueButton = continueButton_v;
        this.endSessionButton = endSessionButton_v;
        this.messageText = messageText_v;
        this.progressBar = progressBar_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static EndFixedStoreBottomSheetBinding inflate(LayoutInflater inflater) {
        // Passes no parent and false, so the layout is inflated detached and its root's layout_
        // attributes have no parent to build LayoutParams from.
        return inflate(inflater, null, false);
    }

    public static EndFixedStoreBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching, because inflating with true would return the
        // parent, and bind needs the inflated LinearLayout itself.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.end_fixed_store_bottom_sheet, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static EndFixedStoreBottomSheetBinding bind(View rootView) {
        int id;
        // Lookups run in the order close, continue, end session, message, progress; the first null
        // leaves the block, so only one missing view is reported even when several are absent.
        missingId: {
            id = in.miberel.gandalf.R.id.close_button;
            // findViewById is generic, so a view with this id that is not a MaterialButton fails
            // here with ClassCastException instead of yielding null.
            com.google.android.material.button.MaterialButton closeButton_v = rootView.findViewById(id);
            if (closeButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.continue_button;
            com.google.android.material.button.MaterialButton continueButton_v = rootView.findViewById(id);
            if (continueButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.end_session_button;
            com.google.android.material.button.MaterialButton endSessionButton_v = rootView.findViewById(id);
            if (endSessionButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.message_text;
            android.widget.TextView messageText_v = rootView.findViewById(id);
            if (messageText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.progress_bar;
            android.widget.ProgressBar progressBar_v = rootView.findViewById(id);
            if (progressBar_v == null) break missingId;
            return new EndFixedStoreBottomSheetBinding((LinearLayout) rootView, closeButton_v, continueButton_v, endSessionButton_v, messageText_v, progressBar_v);
        }
        // getResourceName turns the int id into its package:type/entry form, so a missing
        // continue_button is reported as something ending in id/continue_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
