// View binding for layout/slot_cancel_bottom_sheet (written in the style view binding generates; no data-binding processor runs).
package um;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds eleven required views of slot_cancel_bottom_sheet. bind checks them in field order, so
 * progress_bar and store_image_view are checked before any button.
 */
public final class SlotCancelBottomSheetBinding {
    /**
     * Root of the sheet. The cast in bind makes a non-LinearLayout root fail with
     * ClassCastException, but only after all eleven child lookups succeed.
     */
    private final LinearLayout rootView;
    /**
     * The ProgressBar and ImageView fields come first here, so they are the first ids bind looks
     * up and the first that can be reported missing.
     */
    public final android.widget.ProgressBar progressBar;
    public final android.widget.ImageView storeImageView;
    public final com.google.android.material.button.MaterialButton btnCancelSlot;
    public final com.google.android.material.button.MaterialButton btnContactPrimaryMobile;
    public final com.google.android.material.button.MaterialButton btnDismiss;
    public final android.widget.TextView errorMsgTv;
    public final android.widget.TextView facilityTv;
    /**
     * Typed as plain View, so the view under reporting_location_data_sheet_layout may be of any
     * class, and callers need a cast for anything beyond View methods.
     */
    public final android.view.View reportingLocationDataSheetLayout;
    /**
     * A view of another class under rv_slots fails the typed lookup in bind with
     * ClassCastException rather than being reported missing.
     */
    public final androidx.recyclerview.widget.RecyclerView rvSlots;
    public final android.widget.TextView tvDistance;
    public final android.widget.TextView tvLocationName;

    /**
     * Stores each argument unchanged. No null checks are needed here because bind calls this only
     * after all eleven lookups returned non-null.
     */
    private SlotCancelBottomSheetBinding(LinearLayout rootView, android.widget.ProgressBar progressBar_v, android.widget.ImageView storeImageView_v, com.google.android.material.button.MaterialButton btnCancelSlot_v, com.google.android.material.button.MaterialButton btnContactPrimaryMobile_v, com.google.android.material.button.MaterialButton btnDismiss_v, android.widget.TextView errorMsgTv_v, android.widget.TextView facilityTv_v, android.view.View reportingLocationDataSheetLayout_v, androidx.recyclerview.widget.RecyclerView rvSlots_v, android.widget.TextView tvDistance_v, android.widget.TextView tvLocationName_v) {
        this.rootView = rootView;
        this.progressBar = progressBar_v;
        this.storeImageView = storeImageView_v;
        this.btnCancelSlot = btnCancelSlot_v;
        this.btnContactPrimaryMobile = btnContactPrimaryMobile_v;
        this.btnDismiss = btnDismiss_v;
        this.errorMsgTv = errorMsgTv_v;
        this.facilityTv = facilityTv_v;
        this.reportingLocationDataSheetLayout = reportingLocationDataSheetLayout_v;
        this.rvSlots = rvSlots_v;
        this.tvDistance = tvDistance_v;
        this.tvLocationName = tvLocationName_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach, for callers that add the sheet root themselves.
     */
    public static SlotCancelBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SlotCancelBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater's return value as the sheet root. A non-null parent
        // only supplies layout params at this point.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.slot_cancel_bottom_sheet, parent, false);
        // Attaching happens only on request, after inflation, and needs a non-null parent or
        // addView throws NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static SlotCancelBottomSheetBinding bind(View rootView) {
        int id;
        // id is rewritten before each lookup, so a break leaves it on the failing view. If only
        // btn_dismiss is absent, the first four lookups succeed, the fifth breaks, the message
        // names btn_dismiss, and the remaining six ids are never looked up.
        missingId: {
            id = in.miberel.gandalf.R.id.progress_bar;
            android.widget.ProgressBar progressBar_v = rootView.findViewById(id);
            if (progressBar_v == null) break missingId;
            id = in.miberel.gandalf.R.id.store_image_view;
            android.widget.ImageView storeImageView_v = rootView.findViewById(id);
            if (storeImageView_v == null) break missingId;
            id = in.miberel.gandalf.R.id.btn_cancel_slot;
            com.google.android.material.button.MaterialButton btnCancelSlot_v = rootView.findViewById(id);
            if (btnCancelSlot_v == null) break missingId;
            id = in.miberel.gandalf.R.id.btn_contact_primary_mobile;
            com.google.android.material.button.MaterialButton btnContactPrimaryMobile_v = rootView.findViewById(id);
            if (btnContactPrimaryMobile_v == null) break missingId;
            id = in.miberel.gandalf.R.id.btn_dismiss;
            com.google.android.material.button.MaterialButton btnDismiss_v = rootView.findViewById(id);
            if (btnDismiss_v == null) break missingId;
            id = in.miberel.gandalf.R.id.error_msg_tv;
            android.widget.TextView errorMsgTv_v = rootView.findViewById(id);
            if (errorMsgTv_v == null) break missingId;
            id = in.miberel.gandalf.R.id.facility_tv;
            android.widget.TextView facilityTv_v = rootView.findViewById(id);
            if (facilityTv_v == null) break missingId;
            id = in.miberel.gandalf.R.id.reporting_location_data_sheet_layout;
            android.view.View reportingLocationDataSheetLayout_v = rootView.findViewById(id);
            if (reportingLocationDataSheetLayout_v == null) break missingId;
            id = in.miberel.gandalf.R.id.rv_slots;
            androidx.recyclerview.widget.RecyclerView rvSlots_v = rootView.findViewById(id);
            if (rvSlots_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_distance;
            android.widget.TextView tvDistance_v = rootView.findViewById(id);
            if (tvDistance_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_location_name;
            android.widget.TextView tvLocationName_v = rootView.findViewById(id);
            if (tvLocationName_v == null) break missingId;
            // Reached only when every lookup returned non-null. The root cast here is the last way
            // binding can fail.
            return new SlotCancelBottomSheetBinding((LinearLayout) rootView, progressBar_v, storeImageView_v, btnCancelSlot_v, btnContactPrimaryMobile_v, btnDismiss_v, errorMsgTv_v, facilityTv_v, reportingLocationDataSheetLayout_v, rvSlots_v, tvDistance_v, tvLocationName_v);
        }
        // Resolves the failing id to its resource name through rootView's resources, so the
        // exception below names exactly one view: the first one absent in field order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
