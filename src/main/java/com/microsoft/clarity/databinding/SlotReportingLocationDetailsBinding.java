// View binding for layout/slot_reporting_location_details (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds slot_reporting_location_details, the largest layout here with fifteen required children.
 * bind resolves them in field order and constructs the binding only when every lookup succeeds, so
 * callers can use any field without null checks.
 */
public final class SlotReportingLocationDetailsBinding {
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton btnView;
    /**
     * Filled from R.id.ct_aback. The id runs the letters together without the field's capital
     * boundary, so ctABook and ctABookNext likewise map to ct_abook and ct_abook_next.
     */
    public final android.view.View ctABack;
    public final android.view.View ctABook;
    public final android.view.View ctABookNext;
    /**
     * Typed as MaterialButton, like ctAOutletNo and ctAReportNo. The views under
     * ct_ano_of_kms_text, ct_aoutlet_no and ct_areport_no must be MaterialButtons, or the
     * assignment cast in bind fails.
     */
    public final com.google.android.material.button.MaterialButton ctANoOfKmsText;
    public final com.google.android.material.button.MaterialButton ctAOutletNo;
    public final com.google.android.material.button.MaterialButton ctAReportNo;
    public final android.widget.TextView infoText;
    /**
     * A plain View, so the layout may use any view class for loader_layout. Callers must cast it
     * before using subclass methods.
     */
    public final android.view.View loaderLayout;
    public final android.widget.ImageView outletIcon;
    public final android.widget.TextView slotAvailability;
    /**
     * A MaterialButton read from slot_status_btn. It is separate from btnView, which comes from
     * btn_view.
     */
    public final com.google.android.material.button.MaterialButton slotStatusBtn;
    public final android.widget.TextView timeText;
    public final android.widget.TextView tvDescription;
    public final android.widget.TextView visitLabel;

    private SlotReportingLocationDetailsBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton btnView_v, android.view.View ctABack_v, android.view.View ctABook_v, android.view.View ctABookNext_v, com.google.android.material.button.MaterialButton ctANoOfKmsText_v, com.google.android.material.button.MaterialButton ctAOutletNo_v, com.google.android.material.button.MaterialButton ctAReportNo_v, android.widget.TextView infoText_v, android.view.View loaderLayout_v, android.widget.ImageView outletIcon_v, android.widget.TextView slotAvailability_v, com.google.android.material.button.MaterialButton slotStatusBtn_v, android.widget.TextView timeText_v, android.widget.TextView tvDescription_v, android.widget.TextView visitLabel_v) {
        this.rootView = rootView;
        this.btnView = btnView_v;
        this.ctABack = ctABack_v;
        this.ctABook = ctABook_v;
        this.ctABookNext = ctABookNext_v;
        this.ctANoOfKmsText = ctANoOfKmsText_v;
        this.ctAOutletNo = ctAOutletNo_v;
        this.ctAReportNo = ctAReportNo_v;
        this.infoText = infoText_v;
        this.loaderLayout = loaderLayout_v;
        this.outletIcon = outletIcon_v;
        this.slotAvailability = slotAvailability_v;
        this.slotStatusBtn = slotStatusBtn_v;
        this.timeText = timeText_v;
        this.tvDescription = tvDescription_v;
        this.visitLabel = visitLabel_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static SlotReportingLocationDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent false the root is only inflated against parent's LayoutParams, and the
     * caller is responsible for adding getRoot to a hierarchy.
     */
    public static SlotReportingLocationDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.slot_reporting_location_details, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Fifteen lookups share one id variable. Whichever lookup first returns null leaves its id
     * there for the error lines after the labeled block.
     */
    public static SlotReportingLocationDetailsBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.btn_view;
            com.google.android.material.button.MaterialButton btnView_v = rootView.findViewById(id);
            if (btnView_v == null) break missingId;
            // The three ct_ab ids are read as plain View, so they succeed for any view class. In
            // contrast, the three ct_a ids that follow need MaterialButton.
            id = in.miberel.gandalf.R.id.ct_aback;
            android.view.View ctABack_v = rootView.findViewById(id);
            if (ctABack_v == null) break missingId;
            id = in.miberel.gandalf.R.id.ct_abook;
            android.view.View ctABook_v = rootView.findViewById(id);
            if (ctABook_v == null) break missingId;
            id = in.miberel.gandalf.R.id.ct_abook_next;
            android.view.View ctABookNext_v = rootView.findViewById(id);
            if (ctABookNext_v == null) break missingId;
            id = in.miberel.gandalf.R.id.ct_ano_of_kms_text;
            // A view with this id that is not a MaterialButton throws ClassCastException here
            // instead of reaching the missing-id message.
            com.google.android.material.button.MaterialButton ctANoOfKmsText_v = rootView.findViewById(id);
            if (ctANoOfKmsText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.ct_aoutlet_no;
            com.google.android.material.button.MaterialButton ctAOutletNo_v = rootView.findViewById(id);
            if (ctAOutletNo_v == null) break missingId;
            id = in.miberel.gandalf.R.id.ct_areport_no;
            com.google.android.material.button.MaterialButton ctAReportNo_v = rootView.findViewById(id);
            if (ctAReportNo_v == null) break missingId;
            id = in.miberel.gandalf.R.id.info_text;
            android.widget.TextView infoText_v = rootView.findViewById(id);
            if (infoText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.loader_layout;
            android.view.View loaderLayout_v = rootView.findViewById(id);
            if (loaderLayout_v == null) break missingId;
            // outlet_icon must be an ImageView or a subclass. A missing outlet_icon stops the
            // search before slot_availability and the ids after it are checked.
            id = in.miberel.gandalf.R.id.outlet_icon;
            android.widget.ImageView outletIcon_v = rootView.findViewById(id);
            if (outletIcon_v == null) break missingId;
            id = in.miberel.gandalf.R.id.slot_availability;
            android.widget.TextView slotAvailability_v = rootView.findViewById(id);
            if (slotAvailability_v == null) break missingId;
            id = in.miberel.gandalf.R.id.slot_status_btn;
            com.google.android.material.button.MaterialButton slotStatusBtn_v = rootView.findViewById(id);
            if (slotStatusBtn_v == null) break missingId;
            id = in.miberel.gandalf.R.id.time_text;
            android.widget.TextView timeText_v = rootView.findViewById(id);
            if (timeText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_description;
            android.widget.TextView tvDescription_v = rootView.findViewById(id);
            if (tvDescription_v == null) break missingId;
            id = in.miberel.gandalf.R.id.visit_label;
            android.widget.TextView visitLabel_v = rootView.findViewById(id);
            if (visitLabel_v == null) break missingId;
            // The root is cast to LinearLayout only here, after all fifteen children are found. A
            // non-LinearLayout root passes every lookup and then throws ClassCastException.
            return new SlotReportingLocationDetailsBinding((LinearLayout) rootView, btnView_v, ctABack_v, ctABook_v, ctABookNext_v, ctANoOfKmsText_v, ctAOutletNo_v, ctAReportNo_v, infoText_v, loaderLayout_v, outletIcon_v, slotAvailability_v, slotStatusBtn_v, timeText_v, tvDescription_v, visitLabel_v);
        }
        // Converts the stored int id to its resource name. For example, if visit_label alone is
        // missing, every earlier lookup succeeded and the message names visit_label.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
