// View binding for layout/ecom_fwd_order_detail (written in the style view binding generates; no data-binding processor runs).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds ecom_fwd_order_detail: twenty-one required views plus a nested binding for the seller
 * summary section. bind checks every ID in field order and builds an instance only when all are
 * present, so no public field of a constructed instance is null.
 */
public final class EcomFwdOrderDetailBinding {
    /**
     * Private and returned by getRoot; it is the view passed to bind, cast to LinearLayout.
     */
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton btnNavigate;
    public final com.google.android.material.button.MaterialButton btnNotDelivered;
    public final com.google.android.material.button.MaterialButton btnScan;
    /**
     * Declared as a RecyclerView, so the view under btn_sku_list must be one. The typed assignment
     * of findViewById's result throws ClassCastException on a mismatch.
     */
    public final androidx.recyclerview.widget.RecyclerView btnSkuList;
    public final com.google.android.material.button.MaterialButton btnStart;
    public final android.widget.ImageView ivBack;
    /**
     * layoutInfo, otpRequiredView and sellerSummaryDivider are plain Views, so any view type under
     * those IDs is accepted.
     */
    public final android.view.View layoutInfo;
    public final android.view.View otpRequiredView;
    public final android.view.View sellerSummaryDivider;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    public final android.widget.TextView tvAwbNumber;
    public final android.widget.TextView tvCallCustomer;
    public final android.widget.TextView tvClientLabel;
    public final android.widget.TextView tvClientName;
    public final android.widget.TextView tvCustomerAddress;
    public final android.widget.TextView tvCustomerName;
    public final android.widget.TextView tvInfoMessages;
    public final android.widget.TextView tvPaymentAmount;
    public final android.widget.TextView tvPaymentLabel;
    public final android.widget.TextView tvPaymentStatus;
    public final android.widget.TextView tvSellerOrderCount;
    /**
     * Holds a binding rather than a view. Its fields reach the delivered, pending and undelivered
     * TextViews inside the summary section, and its getRoot returns the view found under
     * layout_seller_summary.
     */
    public final databinding.EcomFwdOrderDetailLayoutSellerSummaryBinding layoutSellerSummary;

    /**
     * Private and reached only from bind, after all twenty-two arguments have been checked
     * non-null.
     */
    private EcomFwdOrderDetailBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton btnNavigate_v, com.google.android.material.button.MaterialButton btnNotDelivered_v, com.google.android.material.button.MaterialButton btnScan_v, androidx.recyclerview.widget.RecyclerView btnSkuList_v, com.google.android.material.button.MaterialButton btnStart_v, android.widget.ImageView ivBack_v, android.view.View layoutInfo_v, android.view.View otpRequiredView_v, android.view.View sellerSummaryDivider_v, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout_v, android.widget.TextView tvAwbNumber_v, android.widget.TextView tvCallCustomer_v, android.widget.TextView tvClientLabel_v, android.widget.TextView tvClientName_v, android.widget.TextView tvCustomerAddress_v, android.widget.TextView tvCustomerName_v, android.widget.TextView tvInfoMessages_v, android.widget.TextView tvPaymentAmount_v, android.widget.TextView tvPaymentLabel_v, android.widget.TextView tvPaymentStatus_v, android.widget.TextView tvSellerOrderCount_v, databinding.EcomFwdOrderDetailLayoutSellerSummaryBinding layoutSellerSummary_v) {
        this.rootView = rootView;
        this.btnNavigate = btnNavigate_v;
        this.btnNotDelivered = btnNotDelivered_v;
        this.btnScan = btnScan_v;
        this.btnSkuList = btnSkuList_v;
        this.btnStart = btnStart_v;
        this.ivBack = ivBack_v;
        this.layoutInfo = layoutInfo_v;
        this.otpRequiredView = otpRequiredView_v;
        this.sellerSummaryDivider = sellerSummaryDivider_v;
        this.swipeRefreshLayout = swipeRefreshLayout_v;
        this.tvAwbNumber = tvAwbNumber_v;
        this.tvCallCustomer = tvCallCustomer_v;
        this.tvClientLabel = tvClientLabel_v;
        this.tvClientName = tvClientName_v;
        this.tvCustomerAddress = tvCustomerAddress_v;
        this.tvCustomerName = tvCustomerName_v;
        this.tvInfoMessages = tvInfoMessages_v;
        this.tvPaymentAmount = tvPaymentAmount_v;
        this.tvPaymentLabel = tvPaymentLabel_v;
        this.tvPaymentStatus = tvPaymentStatus_v;
        this.tvSellerOrderCount = tvSellerOrderCount_v;
        this.layoutSellerSummary = layoutSellerSummary_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static EcomFwdOrderDetailBinding inflate(LayoutInflater inflater) {
        // Delegates with no parent, so nothing is attached and no parent layout parameters apply.
        return inflate(inflater, null, false);
    }

    public static EcomFwdOrderDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater's return value the layout root, which bind needs. A
        // non-null parent still supplies layout parameters.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.ecom_fwd_order_detail, parent, false);
        // Requires a non-null parent when attachToParent is true; otherwise it throws
        // NullPointerException after the layout is already inflated.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static EcomFwdOrderDetailBinding bind(View rootView) {
        int id;
        // Each step sets id first, then searches rootView's subtree. The first null breaks out
        // with id left at that step's ID, and nothing after it is looked up. If tv_awb_number is
        // present and tv_call_customer is absent, the message names tv_call_customer, even if
        // tv_client_label is also absent.
        missingId: {
            id = in.miberel.gandalf.R.id.btn_navigate;
            com.google.android.material.button.MaterialButton btnNavigate_v = rootView.findViewById(id);
            if (btnNavigate_v == null) break missingId;
            id = in.miberel.gandalf.R.id.btn_not_delivered;
            com.google.android.material.button.MaterialButton btnNotDelivered_v = rootView.findViewById(id);
            if (btnNotDelivered_v == null) break missingId;
            id = in.miberel.gandalf.R.id.btn_scan;
            com.google.android.material.button.MaterialButton btnScan_v = rootView.findViewById(id);
            if (btnScan_v == null) break missingId;
            id = in.miberel.gandalf.R.id.btn_sku_list;
            androidx.recyclerview.widget.RecyclerView btnSkuList_v = rootView.findViewById(id);
            if (btnSkuList_v == null) break missingId;
            id = in.miberel.gandalf.R.id.btn_start;
            com.google.android.material.button.MaterialButton btnStart_v = rootView.findViewById(id);
            if (btnStart_v == null) break missingId;
            id = in.miberel.gandalf.R.id.iv_back;
            android.widget.ImageView ivBack_v = rootView.findViewById(id);
            if (ivBack_v == null) break missingId;
            id = in.miberel.gandalf.R.id.layout_info;
            android.view.View layoutInfo_v = rootView.findViewById(id);
            if (layoutInfo_v == null) break missingId;
            id = in.miberel.gandalf.R.id.otp_required_view;
            android.view.View otpRequiredView_v = rootView.findViewById(id);
            if (otpRequiredView_v == null) break missingId;
            id = in.miberel.gandalf.R.id.seller_summary_divider;
            android.view.View sellerSummaryDivider_v = rootView.findViewById(id);
            if (sellerSummaryDivider_v == null) break missingId;
            id = in.miberel.gandalf.R.id.swipe_refresh_layout;
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout_v = rootView.findViewById(id);
            if (swipeRefreshLayout_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_awb_number;
            android.widget.TextView tvAwbNumber_v = rootView.findViewById(id);
            if (tvAwbNumber_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_call_customer;
            android.widget.TextView tvCallCustomer_v = rootView.findViewById(id);
            if (tvCallCustomer_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_client_label;
            android.widget.TextView tvClientLabel_v = rootView.findViewById(id);
            if (tvClientLabel_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_client_name;
            android.widget.TextView tvClientName_v = rootView.findViewById(id);
            if (tvClientName_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_customer_address;
            android.widget.TextView tvCustomerAddress_v = rootView.findViewById(id);
            if (tvCustomerAddress_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_customer_name;
            android.widget.TextView tvCustomerName_v = rootView.findViewById(id);
            if (tvCustomerName_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_info_messages;
            android.widget.TextView tvInfoMessages_v = rootView.findViewById(id);
            if (tvInfoMessages_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_payment_amount;
            android.widget.TextView tvPaymentAmount_v = rootView.findViewById(id);
            if (tvPaymentAmount_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_payment_label;
            android.widget.TextView tvPaymentLabel_v = rootView.findViewById(id);
            if (tvPaymentLabel_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_payment_status;
            android.widget.TextView tvPaymentStatus_v = rootView.findViewById(id);
            if (tvPaymentStatus_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_seller_order_count;
            android.widget.TextView tvSellerOrderCount_v = rootView.findViewById(id);
            if (tvSellerOrderCount_v == null) break missingId;
            // The seller summary is looked up last as a plain View, and only its presence is
            // checked here; its children are checked by the nested bind below.
            id = in.miberel.gandalf.R.id.layout_seller_summary;
            View layoutSellerSummary_ = rootView.findViewById(id);
            if (layoutSellerSummary_ == null) break missingId;
            // The nested bind casts this view to LinearLayout and requires tv_delivered,
            // tv_pending and tv_undelivered beneath it. If one is missing, it throws its own
            // NullPointerException naming that child, and the message below is not used. Only this
            // view's subtree is searched, so those TextViews must sit inside the included section.
            databinding.EcomFwdOrderDetailLayoutSellerSummaryBinding layoutSellerSummary_v = databinding.EcomFwdOrderDetailLayoutSellerSummaryBinding.bind(layoutSellerSummary_);
            // The root cast throws ClassCastException if ecom_fwd_order_detail's root is not a
            // LinearLayout.
            return new EcomFwdOrderDetailBinding((LinearLayout) rootView, btnNavigate_v, btnNotDelivered_v, btnScan_v, btnSkuList_v, btnStart_v, ivBack_v, layoutInfo_v, otpRequiredView_v, sellerSummaryDivider_v, swipeRefreshLayout_v, tvAwbNumber_v, tvCallCustomer_v, tvClientLabel_v, tvClientName_v, tvCustomerAddress_v, tvCustomerName_v, tvInfoMessages_v, tvPaymentAmount_v, tvPaymentLabel_v, tvPaymentStatus_v, tvSellerOrderCount_v, layoutSellerSummary_v);
        }
        // Reached only by a break, so id is the first missing ID; getResourceName gives its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
