// View binding for layout/exchange_failed (written in the style view binding generates; no data-binding processor runs).
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds the root LinearLayout and the three views of layout exchange_failed, each found once by
 * bind so callers can reach them as fields.
 */
public final class ExchangeFailedBinding {
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton btnBackToHome;
    public final android.widget.ProgressBar progressBar;
    public final android.view.View successMessage;

    private ExchangeFailedBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton btnBackToHome_v, android.widget.ProgressBar progressBar_v, android.view.View successMessage_v) {
        this.rootView = rootView;
        this.btnBackToHome = btnBackToHome_v;
        this.progressBar = progressBar_v;
        this.successMessage = successMessage_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so nothing is attached and the root's layout parameters are not
     * resolved against any container.
     */
    public static ExchangeFailedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ExchangeFailedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and then adds the view itself, so the root that bind casts is
        // the layout's own root; parent must be non-null whenever attachToParent is true, or
        // addView throws.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.exchange_failed, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ExchangeFailedBinding bind(View rootView) {
        int id;
        // Each lookup stores its ID in id first, so breaking out of this block leaves id holding
        // the first missing view; for example, with no progress_bar, the message names
        // R.id.progress_bar's resource name.
        missingId: {
            id = in.miberel.gandalf.R.id.btn_back_to_home;
            com.google.android.material.button.MaterialButton btnBackToHome_v = rootView.findViewById(id);
            if (btnBackToHome_v == null) break missingId;
            id = in.miberel.gandalf.R.id.progress_bar;
            android.widget.ProgressBar progressBar_v = rootView.findViewById(id);
            if (progressBar_v == null) break missingId;
            id = in.miberel.gandalf.R.id.success_message;
            android.view.View successMessage_v = rootView.findViewById(id);
            if (successMessage_v == null) break missingId;
            // The cast requires the layout's root to be a LinearLayout; any other root throws
            // ClassCastException here.
            return new ExchangeFailedBinding((LinearLayout) rootView, btnBackToHome_v, progressBar_v, successMessage_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
