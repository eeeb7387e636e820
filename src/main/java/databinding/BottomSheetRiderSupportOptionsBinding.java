// View binding for layout/bottom_sheet_rider_support_options (written in the style view binding generates; no data-binding processor runs).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds direct references to the ten views the support-options bottom sheet requires, each found
 * once by id.
 */
public final class BottomSheetRiderSupportOptionsBinding {
    /**
     * Exposed through getRoot. The layout's root must be a LinearLayout, because bind casts it to
     * one.
     */
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton btnCancel;
    public final com.google.android.material.button.MaterialButton btnProceed;
    public final com.google.android.material.button.MaterialButton btnSubmit;
    /**
     * groupAlerts and groupSupportReasons are held as plain View, so only View methods such as
     * setVisibility are available without a cast.
     */
    public final android.view.View groupAlerts;
    public final android.view.View groupSupportReasons;
    public final android.widget.ImageView ivClose;
    public final android.widget.ProgressBar pbPlaceCall;
    public final androidx.recyclerview.widget.RecyclerView rvSupportReason;
    public final android.widget.TextView tvAlert;
    public final android.widget.TextView tvSupportReasonsLoader;

    /**
     * Private, so instances come only from bind, which passes a non-null view for every field.
     */
    private BottomSheetRiderSupportOptionsBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton btnCancel_v, com.google.android.material.button.MaterialButton btnProceed_v, com.google.android.material.button.MaterialButton btnSubmit_v, android.view.View groupAlerts_v, android.view.View groupSupportReasons_v, android.widget.ImageView ivClose_v, android.widget.ProgressBar pbPlaceCall_v, androidx.recyclerview.widget.RecyclerView rvSupportReason_v, android.widget.TextView tvAlert_v, android.widget.TextView tvSupportReasonsLoader_v) {
        this.rootView = rootView;
        this.btnCancel = btnCancel_v;
        this.btnProceed = btnProceed_v;
        this.btnSubmit = btnSubmit_v;
        this.groupAlerts = groupAlerts_v;
        this.groupSupportReasons = groupSupportReasons_v;
        this.ivClose = ivClose_v;
        this.pbPlaceCall = pbPlaceCall_v;
        this.rvSupportReason = rvSupportReason_v;
        this.tvAlert = tvAlert_v;
        this.tvSupportReasonsLoader = tvSupportReasonsLoader_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's XML layout params are not resolved against any
     * container.
     */
    public static BottomSheetRiderSupportOptionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BottomSheetRiderSupportOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and then adds the view itself. This way bind receives the
        // inflated root, not the parent that inflate returns when it attaches. parent must be
        // non-null when attachToParent is true, or addView throws.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.bottom_sheet_rider_support_options, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Looks up each required id in turn and stops at the first one that is missing. The thrown
     * message then names that id.
     */
    public static BottomSheetRiderSupportOptionsBinding bind(View rootView) {
        int id;
        // break missingId skips the return and reaches the error path with id still holding the
        // view that wasn't found.
        missingId: {
            id = in.miberel.gandalf.R.id.btn_cancel;
            com.google.android.material.button.MaterialButton btnCancel_v = rootView.findViewById(id);
            if (btnCancel_v == null) break missingId;
            id = in.miberel.gandalf.R.id.btn_proceed;
            com.google.android.material.button.MaterialButton btnProceed_v = rootView.findViewById(id);
            if (btnProceed_v == null) break missingId;
            id = in.miberel.gandalf.R.id.btn_submit;
            com.google.android.material.button.MaterialButton btnSubmit_v = rootView.findViewById(id);
            if (btnSubmit_v == null) break missingId;
            id = in.miberel.gandalf.R.id.group_alerts;
            android.view.View groupAlerts_v = rootView.findViewById(id);
            if (groupAlerts_v == null) break missingId;
            id = in.miberel.gandalf.R.id.group_support_reasons;
            android.view.View groupSupportReasons_v = rootView.findViewById(id);
            if (groupSupportReasons_v == null) break missingId;
            id = in.miberel.gandalf.R.id.iv_close;
            android.widget.ImageView ivClose_v = rootView.findViewById(id);
            if (ivClose_v == null) break missingId;
            id = in.miberel.gandalf.R.id.pb_place_call;
            android.widget.ProgressBar pbPlaceCall_v = rootView.findViewById(id);
            if (pbPlaceCall_v == null) break missingId;
            id = in.miberel.gandalf.R.id.rv_support_reason;
            androidx.recyclerview.widget.RecyclerView rvSupportReason_v = rootView.findViewById(id);
            if (rvSupportReason_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_alert;
            android.widget.TextView tvAlert_v = rootView.findViewById(id);
            if (tvAlert_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_support_reasons_loader;
            android.widget.TextView tvSupportReasonsLoader_v = rootView.findViewById(id);
            if (tvSupportReasonsLoader_v == null) break missingId;
            // Reached only when all ten lookups succeed. The cast throws ClassCastException if the
            // root is not a LinearLayout.
            return new BottomSheetRiderSupportOptionsBinding((LinearLayout) rootView, btnCancel_v, btnProceed_v, btnSubmit_v, groupAlerts_v, groupSupportReasons_v, ivClose_v, pbPlaceCall_v, rvSupportReason_v, tvAlert_v, tvSupportReasonsLoader_v);
        }
        // Turns the numeric id into its resource name, e.g. in.miberel.gandalf:id/btn_cancel, so
        // the message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout that lacks any listed view fails here, at bind time, rather than later when a
        // field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
