// View binding for layout/nc_bs_dialog (written in the style view binding generates; no data-binding processor runs).
package um;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Typed handles for all 25 views of nc_bs_dialog plus its root. bind either fills every one or
 * throws, so code holding an instance can use any field without null checks.
 */
public final class NcBsDialogBinding {
    /**
     * Kept private and exposed through getRoot, which returns the LinearLayout type so callers can
     * use its layout methods without casting.
     */
    private final LinearLayout rootView;
    /**
     * Seven MaterialButton fields. A view with one of these ids that is not a MaterialButton makes
     * bind throw ClassCastException instead of the missing-view NullPointerException.
     */
    public final com.google.android.material.button.MaterialButton btnAttemptDelivery;
    public final com.google.android.material.button.MaterialButton btnIvrNo;
    public final com.google.android.material.button.MaterialButton btnIvrYes;
    public final com.google.android.material.button.MaterialButton btnMarkPostIvr;
    public final com.google.android.material.button.MaterialButton btnOkClose;
    public final com.google.android.material.button.MaterialButton callCustomerPrimaryAltBtn;
    public final com.google.android.material.button.MaterialButton callCustomerPrimaryBtn;
    /**
     * Four ImageView fields, looked up in bind after the seven buttons and before the three
     * LinearLayout containers.
     */
    public final android.widget.ImageView ivCall;
    public final android.widget.ImageView ivClose;
    public final android.widget.ImageView ivNotContactable;
    public final android.widget.ImageView ivStatus;
    /**
     * These three LinearLayouts are found by id anywhere under the root, so they need not be its
     * direct children, and each is a separate object from rootView.
     */
    public final android.widget.LinearLayout llCustomerAvailable;
    public final android.widget.LinearLayout llCustomerAvlBtns;
    public final android.widget.LinearLayout llIvrButtons;
    /**
     * Two separate ProgressBar fields under progress_bar and progress_bar_ivr. Each id must
     * resolve on its own.
     */
    public final android.widget.ProgressBar progressBar;
    public final android.widget.ProgressBar progressBarIvr;
    /**
     * Typed as plain View, so any widget class under separator is accepted.
     */
    public final android.view.View separator;
    /**
     * Eight TextView fields close the list. They are the last lookups in bind, so a missing one is
     * reported only after every earlier view was found.
     */
    public final android.widget.TextView tvChooseNumberDesc;
    public final android.widget.TextView tvChooseNumberTitle;
    public final android.widget.TextView tvFakeNc;
    public final android.widget.TextView tvIvrWait;
    public final android.widget.TextView tvNcDesc;
    public final android.widget.TextView tvNcMessage;
    public final android.widget.TextView tvNcTitle;
    public final android.widget.TextView tvStatus;

    /**
     * Private, so bind is the only way to construct an instance. Parameters arrive in field order
     * and each is stored as passed.
     */
    private NcBsDialogBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton btnAttemptDelivery_v, com.google.android.material.button.MaterialButton btnIvrNo_v, com.google.android.material.button.MaterialButton btnIvrYes_v, com.google.android.material.button.MaterialButton btnMarkPostIvr_v, com.google.android.material.button.MaterialButton btnOkClose_v, com.google.android.material.button.MaterialButton callCustomerPrimaryAltBtn_v, com.google.android.material.button.MaterialButton callCustomerPrimaryBtn_v, android.widget.ImageView ivCall_v, android.widget.ImageView ivClose_v, android.widget.ImageView ivNotContactable_v, android.widget.ImageView ivStatus_v, android.widget.LinearLayout llCustomerAvailable_v, android.widget.LinearLayout llCustomerAvlBtns_v, android.widget.LinearLayout llIvrButtons_v, android.widget.ProgressBar progressBar_v, android.widget.ProgressBar progressBarIvr_v, android.view.View separator_v, android.widget.TextView tvChooseNumberDesc_v, android.widget.TextView tvChooseNumberTitle_v, android.widget.TextView tvFakeNc_v, android.widget.TextView tvIvrWait_v, android.widget.TextView tvNcDesc_v, android.widget.TextView tvNcMessage_v, android.widget.TextView tvNcTitle_v, android.widget.TextView tvStatus_v) {
        this.rootView = rootView;
        this.btnAttemptDelivery = btnAttemptDelivery_v;
        this.btnIvrNo = btnIvrNo_v;
        this.btnIvrYes = btnIvrYes_v;
        this.btnMarkPostIvr = btnMarkPostIvr_v;
        this.btnOkClose = btnOkClose_v;
        this.callCustomerPrimaryAltBtn = callCustomerPrimaryAltBtn_v;
        this.callCustomerPrimaryBtn = callCustomerPrimaryBtn_v;
        this.ivCall = ivCall_v;
        this.ivClose = ivClose_v;
        this.ivNotContactable = ivNotContactable_v;
        this.ivStatus = ivStatus_v;
        this.llCustomerAvailable = llCustomerAvailable_v;
        this.llCustomerAvlBtns = llCustomerAvlBtns_v;
        this.llIvrButtons = llIvrButtons_v;
        this.progressBar = progressBar_v;
        this.progressBarIvr = progressBarIvr_v;
        this.separator = separator_v;
        this.tvChooseNumberDesc = tvChooseNumberDesc_v;
        this.tvChooseNumberTitle = tvChooseNumberTitle_v;
        this.tvFakeNc = tvFakeNc_v;
        this.tvIvrWait = tvIvrWait_v;
        this.tvNcDesc = tvNcDesc_v;
        this.tvNcMessage = tvNcMessage_v;
        this.tvNcTitle = tvNcTitle_v;
        this.tvStatus = tvStatus_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate with a null parent and no attach: the root gets no parent layout params and
     * stays detached.
     */
    public static NcBsDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NcBsDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the dialog root rather than the parent, which here
        // only supplies layout params.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.nc_bs_dialog, parent, false);
        // Attaching after inflating keeps the return value as the dialog root. With attachToParent
        // true the parent must be non-null, or addView throws NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds all 25 ids and whose own class is LinearLayout.
     * findViewById also checks rootView itself and returns the first match in the tree for each
     * id.
     */
    public static NcBsDialogBinding bind(View rootView) {
        int id;
        // Each of the 25 steps sets id before its lookup, and a null result skips every later step
        // and the constructor. If only tv_ivr_wait is absent, the first 20 lookups succeed, the
        // 21st breaks, and tv_nc_desc onward are never looked up.
        missingId: {
            id = in.miberel.gandalf.R.id.btn_attempt_delivery;
            com.google.android.material.button.MaterialButton btnAttemptDelivery_v = rootView.findViewById(id);
            if (btnAttemptDelivery_v == null) break missingId;
            id = in.miberel.gandalf.R.id.btn_ivr_no;
            com.google.android.material.button.MaterialButton btnIvrNo_v = rootView.findViewById(id);
            if (btnIvrNo_v == null) break missingId;
            id = in.miberel.gandalf.R.id.btn_ivr_yes;
            com.google.android.material.button.MaterialButton btnIvrYes_v = rootView.findViewById(id);
            if (btnIvrYes_v == null) break missingId;
            id = in.miberel.gandalf.R.id.btn_mark_post_ivr;
            com.google.android.material.button.MaterialButton btnMarkPostIvr_v = rootView.findViewById(id);
            if (btnMarkPostIvr_v == null) break missingId;
            id = in.miberel.gandalf.R.id.btn_ok_close;
            com.google.android.material.button.MaterialButton btnOkClose_v = rootView.findViewById(id);
            if (btnOkClose_v == null) break missingId;
            id = in.miberel.gandalf.R.id.call_customer_primary_alt_btn;
            com.google.android.material.button.MaterialButton callCustomerPrimaryAltBtn_v = rootView.findViewById(id);
            if (callCustomerPrimaryAltBtn_v == null) break missingId;
            id = in.miberel.gandalf.R.id.call_customer_primary_btn;
            com.google.android.material.button.MaterialButton callCustomerPrimaryBtn_v = rootView.findViewById(id);
            if (callCustomerPrimaryBtn_v == null) break missingId;
            id = in.miberel.gandalf.R.id.iv_call;
            android.widget.ImageView ivCall_v = rootView.findViewById(id);
            if (ivCall_v == null) break missingId;
            id = in.miberel.gandalf.R.id.iv_close;
            android.widget.ImageView ivClose_v = rootView.findViewById(id);
            if (ivClose_v == null) break missingId;
            id = in.miberel.gandalf.R.id.iv_not_contactable;
            android.widget.ImageView ivNotContactable_v = rootView.findViewById(id);
            if (ivNotContactable_v == null) break missingId;
            id = in.miberel.gandalf.R.id.iv_status;
            android.widget.ImageView ivStatus_v = rootView.findViewById(id);
            if (ivStatus_v == null) break missingId;
            // The three container lookups follow. Their LinearLayout type is enforced by the cast
            // in the assignment, not by the null check.
            id = in.miberel.gandalf.R.id.ll_customer_available;
            android.widget.LinearLayout llCustomerAvailable_v = rootView.findViewById(id);
            if (llCustomerAvailable_v == null) break missingId;
            id = in.miberel.gandalf.R.id.ll_customer_avl_btns;
            android.widget.LinearLayout llCustomerAvlBtns_v = rootView.findViewById(id);
            if (llCustomerAvlBtns_v == null) break missingId;
            id = in.miberel.gandalf.R.id.ll_ivr_buttons;
            android.widget.LinearLayout llIvrButtons_v = rootView.findViewById(id);
            if (llIvrButtons_v == null) break missingId;
            id = in.miberel.gandalf.R.id.progress_bar;
            android.widget.ProgressBar progressBar_v = rootView.findViewById(id);
            if (progressBar_v == null) break missingId;
            id = in.miberel.gandalf.R.id.progress_bar_ivr;
            android.widget.ProgressBar progressBarIvr_v = rootView.findViewById(id);
            if (progressBarIvr_v == null) break missingId;
            // Because this lookup is typed as plain View, no cast can fail here; only an absent id
            // stops binding.
            id = in.miberel.gandalf.R.id.separator;
            android.view.View separator_v = rootView.findViewById(id);
            if (separator_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_choose_number_desc;
            android.widget.TextView tvChooseNumberDesc_v = rootView.findViewById(id);
            if (tvChooseNumberDesc_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_choose_number_title;
            android.widget.TextView tvChooseNumberTitle_v = rootView.findViewById(id);
            if (tvChooseNumberTitle_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_fake_nc;
            android.widget.TextView tvFakeNc_v = rootView.findViewById(id);
            if (tvFakeNc_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_ivr_wait;
            android.widget.TextView tvIvrWait_v = rootView.findViewById(id);
            if (tvIvrWait_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_nc_desc;
            android.widget.TextView tvNcDesc_v = rootView.findViewById(id);
            if (tvNcDesc_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_nc_message;
            android.widget.TextView tvNcMessage_v = rootView.findViewById(id);
            if (tvNcMessage_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_nc_title;
            android.widget.TextView tvNcTitle_v = rootView.findViewById(id);
            if (tvNcTitle_v == null) break missingId;
            // Last check. Once tv_status is found, all 25 locals are non-null.
            id = in.miberel.gandalf.R.id.tv_status;
            android.widget.TextView tvStatus_v = rootView.findViewById(id);
            if (tvStatus_v == null) break missingId;
            // The root is cast only after every lookup succeeds. A tree whose root is not a
            // LinearLayout and that also lacks a child reports the missing id, not a
            // ClassCastException.
            return new NcBsDialogBinding((LinearLayout) rootView, btnAttemptDelivery_v, btnIvrNo_v, btnIvrYes_v, btnMarkPostIvr_v, btnOkClose_v, callCustomerPrimaryAltBtn_v, callCustomerPrimaryBtn_v, ivCall_v, ivClose_v, ivNotContactable_v, ivStatus_v, llCustomerAvailable_v, llCustomerAvlBtns_v, llIvrButtons_v, progressBar_v, progressBarIvr_v, separator_v, tvChooseNumberDesc_v, tvChooseNumberTitle_v, tvFakeNc_v, tvIvrWait_v, tvNcDesc_v, tvNcMessage_v, tvNcTitle_v, tvStatus_v);
        }
        // The message names only the first missing view, in package:type/entry form, resolved
        // through rootView's resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as an unchecked exception, so the failure surfaces at whichever inflate or bind
        // call built the dialog.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
