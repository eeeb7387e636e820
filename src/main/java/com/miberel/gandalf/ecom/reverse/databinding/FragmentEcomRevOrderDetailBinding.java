// View binding for layout/fragment_ecom_rev_order_detail (written in the style view binding generates; no data-binding processor runs).
package com.miberel.gandalf.ecom.reverse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds typed references to the views of layout fragment_ecom_rev_order_detail, found once by bind
 * so callers need no findViewById of their own. Instances come only from inflate or bind. Since
 * bind either fills every field with a non-null view or throws, code using a binding never has to
 * null-check its fields. The summary field is itself a binding, for the layout included under the
 * summary id.
 */
public final class FragmentEcomRevOrderDetailBinding {
    /**
     * Kept private and exposed through getRoot. bind casts the view it is given to LinearLayout,
     * so the layout's root must be one.
     */
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton btnCall;
    public final com.google.android.material.button.MaterialButton btnEndDay;
    public final com.google.android.material.button.MaterialButton btnNavigate;
    public final com.google.android.material.button.MaterialButton btnOrderNotPicked;
    public final com.google.android.material.button.MaterialButton btnOrderPicked;
    public final com.google.android.material.button.MaterialButton btnWhatsapp;
    public final android.widget.ImageView ivBack;
    public final android.widget.ImageView ivQcInfo;
    public final android.widget.ImageView ivStatusIcon;
    public final android.widget.LinearLayout llScanRev;
    public final android.widget.ProgressBar pbCar;
    /**
     * Typed as plain View, like pickMore, pickupCountIcon and statusHeader, so any widget class
     * under these ids is accepted and callers get only View methods.
     */
    public final android.view.View pickCountBackground;
    public final android.view.View pickMore;
    public final android.view.View pickupCountIcon;
    public final android.widget.TextView pickupText;
    /**
     * bind sets no adapter on this list, so it shows no items until one is attached elsewhere.
     */
    public final androidx.recyclerview.widget.RecyclerView rvReturnSkus;
    public final android.view.View statusHeader;
    /**
     * A nested binding for the included layout rather than a raw view; that layout's own views are
     * reached through this object.
     */
    public final LayoutEcomRevScanSummaryBinding summary;
    /**
     * Typed to SwipeRefreshLayout, so a view of another class under the swipe id makes bind fail
     * with a ClassCastException instead of returning.
     */
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe;
    public final android.widget.TextView totalOrders;
    public final android.widget.TextView tvCashLabel;
    public final android.widget.TextView tvCustomerAddress;
    public final android.widget.TextView tvCustomerName;
    public final android.widget.TextView tvInstructions;
    public final android.widget.TextView tvPickMore;
    public final android.widget.TextView tvPickup;
    public final android.widget.TextView tvReturningWith;
    public final android.widget.TextView tvRevOrderId;
    public final android.widget.TextView tvShipmentCount;
    public final android.widget.TextView tvSomeOrders;
    public final android.widget.TextView tvSpecialInstructions;
    public final android.widget.TextView tvStatusMessages;

    /**
     * Private, and reached only from bind after every lookup succeeded, so each argument here is
     * non-null; it stores them without further checks.
     */
    private FragmentEcomRevOrderDetailBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton btnCall_v, com.google.android.material.button.MaterialButton btnEndDay_v, com.google.android.material.button.MaterialButton btnNavigate_v, com.google.android.material.button.MaterialButton btnOrderNotPicked_v, com.google.android.material.button.MaterialButton btnOrderPicked_v, com.google.android.material.button.MaterialButton btnWhatsapp_v, android.widget.ImageView ivBack_v, android.widget.ImageView ivQcInfo_v, android.widget.ImageView ivStatusIcon_v, android.widget.LinearLayout llScanRev_v, android.widget.ProgressBar pbCar_v, android.view.View pickCountBackground_v, android.view.View pickMore_v, android.view.View pickupCountIcon_v, android.widget.TextView pickupText_v, androidx.recyclerview.widget.RecyclerView rvReturnSkus_v, android.view.View statusHeader_v, LayoutEcomRevScanSummaryBinding summary_v, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe_v, android.widget.TextView totalOrders_v, android.widget.TextView tvCashLabel_v, android.widget.TextView tvCustomerAddress_v, android.widget.TextView tvCustomerName_v, android.widget.TextView tvInstructions_v, android.widget.TextView tvPickMore_v, android.widget.TextView tvPickup_v, android.widget.TextView tvReturningWith_v, android.widget.TextView tvRevOrderId_v, android.widget.TextView tvShipmentCount_v, android.widget.TextView tvSomeOrders_v, android.widget.TextView tvSpecialInstructions_v, android.widget.TextView tvStatusMessages_v) {
        this.rootView = rootView;
        this.btnCall = btnCall_v;
        this.btnEndDay = btnEndDay_v;
        this.btnNavigate = btnNavigate_v;
        this.btnOrderNotPicked = btnOrderNotPicked_v;
        this.btnOrderPicked = btnOrderPicked_v;
        this.btnWhatsapp = btnWhatsapp_v;
        this.ivBack = ivBack_v;
        this.ivQcInfo = ivQcInfo_v;
        this.ivStatusIcon = ivStatusIcon_v;
        this.llScanRev = llScanRev_v;
        this.pbCar = pbCar_v;
        this.pickCountBackground = pickCountBackground_v;
        this.pickMore = pickMore_v;
        this.pickupCountIcon = pickupCountIcon_v;
        this.pickupText = pickupText_v;
        this.rvReturnSkus = rvReturnSkus_v;
        this.statusHeader = statusHeader_v;
        this.summary = summary_v;
        this.swipe = swipe_v;
        this.totalOrders = totalOrders_v;
        this.tvCashLabel = tvCashLabel_v;
        this.tvCustomerAddress = tvCustomerAddress_v;
        this.tvCustomerName = tvCustomerName_v;
        this.tvInstructions = tvInstructions_v;
        this.tvPickMore = tvPickMore_v;
        this.tvPickup = tvPickup_v;
        this.tvReturningWith = tvReturningWith_v;
        this.tvRevOrderId = tvRevOrderId_v;
        this.tvShipmentCount = tvShipmentCount_v;
        this.tvSomeOrders = tvSomeOrders_v;
        this.tvSpecialInstructions = tvSpecialInstructions_v;
        this.tvStatusMessages = tvStatusMessages_v;
    }

    /**
     * Returns the root view that bind received, already cast to LinearLayout.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout parameters from a
     * container; use the three-argument form when a parent is known.
     */
    public static FragmentEcomRevOrderDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentEcomRevOrderDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when a parent is given. The parent still supplies
        // layout parameters, and attaching is left to the next line, so the layout's own root, not
        // the parent, is what bind receives.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_ecom_rev_order_detail, parent, false);
        // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Looks up each required view under rootView in a fixed order and returns a binding only when
     * all are present; the first missing id stops the search and is reported in the exception.
     */
    public static FragmentEcomRevOrderDetailBinding bind(View rootView) {
        // Holds the id of the lookup in progress, so after a break it still names the view that
        // was missing.
        int id;
        // The block ends in a return, so control reaches the error code below only through one of
        // the breaks.
        missingId: {
            id = in.miberel.gandalf.R.id.btn_call;
            // findViewById searches rootView and all its descendants, and the result is cast to
            // the local's type, so a view with this id but another class throws ClassCastException
            // here.
            com.google.android.material.button.MaterialButton btnCall_v = rootView.findViewById(id);
            // Null means the layout has no view with this id; the remaining lookups are skipped.
            if (btnCall_v == null) break missingId;
            id = in.miberel.gandalf.R.id.btn_end_day;
            com.google.android.material.button.MaterialButton btnEndDay_v = rootView.findViewById(id);
            if (btnEndDay_v == null) break missingId;
            id = in.miberel.gandalf.R.id.btn_navigate;
            com.google.android.material.button.MaterialButton btnNavigate_v = rootView.findViewById(id);
            if (btnNavigate_v == null) break missingId;
            id = in.miberel.gandalf.R.id.btn_order_not_picked;
            com.google.android.material.button.MaterialButton btnOrderNotPicked_v = rootView.findViewById(id);
            if (btnOrderNotPicked_v == null) break missingId;
            id = in.miberel.gandalf.R.id.btn_order_picked;
            com.google.android.material.button.MaterialButton btnOrderPicked_v = rootView.findViewById(id);
            if (btnOrderPicked_v == null) break missingId;
            id = in.miberel.gandalf.R.id.btn_whatsapp;
            com.google.android.material.button.MaterialButton btnWhatsapp_v = rootView.findViewById(id);
            if (btnWhatsapp_v == null) break missingId;
            id = in.miberel.gandalf.R.id.iv_back;
            android.widget.ImageView ivBack_v = rootView.findViewById(id);
            if (ivBack_v == null) break missingId;
            id = in.miberel.gandalf.R.id.iv_qc_info;
            android.widget.ImageView ivQcInfo_v = rootView.findViewById(id);
            if (ivQcInfo_v == null) break missingId;
            id = in.miberel.gandalf.R.id.iv_status_icon;
            android.widget.ImageView ivStatusIcon_v = rootView.findViewById(id);
            if (ivStatusIcon_v == null) break missingId;
            id = in.miberel.gandalf.R.id.ll_scan_rev;
            // Typed as LinearLayout, so under ll_scan_rev the layout must hold a LinearLayout or a
            // subclass of it.
            android.widget.LinearLayout llScanRev_v = rootView.findViewById(id);
            if (llScanRev_v == null) break missingId;
            id = in.miberel.gandalf.R.id.pb_car;
            android.widget.ProgressBar pbCar_v = rootView.findViewById(id);
            if (pbCar_v == null) break missingId;
            id = in.miberel.gandalf.R.id.pick_count_background;
            android.view.View pickCountBackground_v = rootView.findViewById(id);
            if (pickCountBackground_v == null) break missingId;
            id = in.miberel.gandalf.R.id.pick_more;
            android.view.View pickMore_v = rootView.findViewById(id);
            if (pickMore_v == null) break missingId;
            id = in.miberel.gandalf.R.id.pickup_count_icon;
            android.view.View pickupCountIcon_v = rootView.findViewById(id);
            if (pickupCountIcon_v == null) break missingId;
            id = in.miberel.gandalf.R.id.pickup_text;
            android.widget.TextView pickupText_v = rootView.findViewById(id);
            if (pickupText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.rv_return_skus;
            androidx.recyclerview.widget.RecyclerView rvReturnSkus_v = rootView.findViewById(id);
            if (rvReturnSkus_v == null) break missingId;
            id = in.miberel.gandalf.R.id.status_header;
            android.view.View statusHeader_v = rootView.findViewById(id);
            if (statusHeader_v == null) break missingId;
            id = in.miberel.gandalf.R.id.summary;
            // The included layout's root is looked up by the include's id first, as a raw View, so
            // a missing include is reported under the summary id.
            android.view.View summary_r = rootView.findViewById(id);
            if (summary_r == null) break missingId;
            // Hands the included root to LayoutEcomRevScanSummaryBinding.bind, which does the
            // lookups inside it; this method adds no checks of its own for those views.
            LayoutEcomRevScanSummaryBinding summary_v = LayoutEcomRevScanSummaryBinding.bind(summary_r);
            id = in.miberel.gandalf.R.id.swipe;
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe_v = rootView.findViewById(id);
            if (swipe_v == null) break missingId;
            id = in.miberel.gandalf.R.id.total_orders;
            android.widget.TextView totalOrders_v = rootView.findViewById(id);
            if (totalOrders_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_cash_label;
            android.widget.TextView tvCashLabel_v = rootView.findViewById(id);
            if (tvCashLabel_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_customer_address;
            android.widget.TextView tvCustomerAddress_v = rootView.findViewById(id);
            if (tvCustomerAddress_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_customer_name;
            android.widget.TextView tvCustomerName_v = rootView.findViewById(id);
            if (tvCustomerName_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_instructions;
            android.widget.TextView tvInstructions_v = rootView.findViewById(id);
            if (tvInstructions_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_pick_more;
            android.widget.TextView tvPickMore_v = rootView.findViewById(id);
            if (tvPickMore_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_pickup;
            android.widget.TextView tvPickup_v = rootView.findViewById(id);
            if (tvPickup_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_returning_with;
            android.widget.TextView tvReturningWith_v = rootView.findViewById(id);
            if (tvReturningWith_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_rev_order_id;
            android.widget.TextView tvRevOrderId_v = rootView.findViewById(id);
            if (tvRevOrderId_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_shipment_count;
            android.widget.TextView tvShipmentCount_v = rootView.findViewById(id);
            if (tvShipmentCount_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_some_orders;
            android.widget.TextView tvSomeOrders_v = rootView.findViewById(id);
            if (tvSomeOrders_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_special_instructions;
            android.widget.TextView tvSpecialInstructions_v = rootView.findViewById(id);
            if (tvSpecialInstructions_v == null) break missingId;
            // Last lookup; reaching the return below means every id in this method resolved.
            id = in.miberel.gandalf.R.id.tv_status_messages;
            android.widget.TextView tvStatusMessages_v = rootView.findViewById(id);
            if (tvStatusMessages_v == null) break missingId;
            // The root's cast to LinearLayout happens only here, so a root of another class throws
            // ClassCastException after all lookups succeeded.
            return new FragmentEcomRevOrderDetailBinding((LinearLayout) rootView, btnCall_v, btnEndDay_v, btnNavigate_v, btnOrderNotPicked_v, btnOrderPicked_v, btnWhatsapp_v, ivBack_v, ivQcInfo_v, ivStatusIcon_v, llScanRev_v, pbCar_v, pickCountBackground_v, pickMore_v, pickupCountIcon_v, pickupText_v, rvReturnSkus_v, statusHeader_v, summary_v, swipe_v, totalOrders_v, tvCashLabel_v, tvCustomerAddress_v, tvCustomerName_v, tvInstructions_v, tvPickMore_v, tvPickup_v, tvReturningWith_v, tvRevOrderId_v, tvShipmentCount_v, tvSomeOrders_v, tvSpecialInstructions_v, tvStatusMessages_v);
        }
        // getResourceName turns the id into its full name in package:type/entry form. For example,
        // if btn_call is found but btn_end_day is not, id still holds btn_end_day and the message
        // reads Missing required view with ID: <package>:id/btn_end_day.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null makes a layout that lacks any of these views fail at
        // bind time rather than at a later first use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
