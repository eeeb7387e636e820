// View binding for layout/fragment_reverse_order (written in the style view binding generates; no data-binding processor runs).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds the fragment_reverse_order layout, resolving sixteen direct views plus one included
 * section, scan_updates. That section's view is handed to
 * FragmentReverseOrderScanUpdatesBinding.bind and stored as a nested binding. inflate delegates to
 * bind, which looks views up in a fixed order and stops at the first missing one, throwing a
 * NullPointerException that names it. Once built, an instance is immutable and every field is
 * non-null, so callers may use them without checks.
 */
public final class FragmentReverseOrderBinding {
    private final LinearLayout rootView;
    public final android.widget.TextView awbNumberText;
    public final com.google.android.material.button.MaterialButton btnBack;
    public final com.google.android.material.button.MaterialButton btnCallCustomer;
    public final com.google.android.material.button.MaterialButton btnNavigate;
    public final com.google.android.material.button.MaterialButton btnOrderNotPicked;
    public final com.google.android.material.button.MaterialButton btnOrderPicked;
    public final android.widget.TextView clientName;
    public final android.widget.TextView customerAddress;
    public final android.widget.TextView customerName;
    /**
     * Typed only as View, so any view class with id order_data is accepted without a cast.
     */
    public final android.view.View orderData;
    public final android.widget.TextView pickupInfoText;
    /**
     * bind sets no adapter or layout manager on this RecyclerView; that is left to the caller.
     */
    public final androidx.recyclerview.widget.RecyclerView productList;
    public final android.widget.TextView qcStatusText;
    /**
     * Found by id like the rest; bind registers no refresh listener on it.
     */
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    public final android.widget.TextView toolbarTitle;
    public final android.widget.TextView totalOrders;
    /**
     * Nested binding rather than a raw view; its root is the view with id scan_updates, which must
     * therefore be a LinearLayout.
     */
    public final databinding.FragmentReverseOrderScanUpdatesBinding scanUpdates;

    /**
     * Private: bind is the only caller, so the non-null checks there hold for every instance.
     */
    private FragmentReverseOrderBinding(LinearLayout rootView, android.widget.TextView awbNumberText_v, com.google.android.material.button.MaterialButton btnBack_v, com.google.android.material.button.MaterialButton btnCallCustomer_v, com.google.android.material.button.MaterialButton btnNavigate_v, com.google.android.material.button.MaterialButton btnOrderNotPicked_v, com.google.android.material.button.MaterialButton btnOrderPicked_v, android.widget.TextView clientName_v, android.widget.TextView customerAddress_v, android.widget.TextView customerName_v, android.view.View orderData_v, android.widget.TextView pickupInfoText_v, androidx.recyclerview.widget.RecyclerView productList_v, android.widget.TextView qcStatusText_v, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh_v, android.widget.TextView toolbarTitle_v, android.widget.TextView totalOrders_v, databinding.FragmentReverseOrderScanUpdatesBinding scanUpdates_v) {
        this.rootView = rootView;
        this.awbNumberText = awbNumberText_v;
        this.btnBack = btnBack_v;
        this.btnCallCustomer = btnCallCustomer_v;
        this.btnNavigate = btnNavigate_v;
        this.btnOrderNotPicked = btnOrderNotPicked_v;
        this.btnOrderPicked = btnOrderPicked_v;
        this.clientName = clientName_v;
        this.customerAddress = customerAddress_v;
        this.customerName = customerName_v;
        this.orderData = orderData_v;
        this.pickupInfoText = pickupInfoText_v;
        this.productList = productList_v;
        this.qcStatusText = qcStatusText_v;
        this.swipeRefresh = swipeRefresh_v;
        this.toolbarTitle = toolbarTitle_v;
        this.totalOrders = totalOrders_v;
        this.scanUpdates = scanUpdates_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentReverseOrderBinding inflate(LayoutInflater inflater) {
        // No parent: the root is neither attached nor given parent-derived layout params.
        return inflate(inflater, null, false);
    }

    public static FragmentReverseOrderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing attachToRoot false keeps the return value as the layout root, which bind casts
        // to LinearLayout; attaching is done separately below. A true attachToParent with a null
        // parent makes addView throw NullPointerException.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_reverse_order, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentReverseOrderBinding bind(View rootView) {
        int id;
        // Lookups run in declaration order and id is updated before each, so whichever lookup
        // first returns null is what the error reports. With btn_navigate absent, for instance,
        // awb_number_text, btn_back and btn_call_customer are found and the exception names
        // btn_navigate.
        missingId: {
            id = in.miberel.gandalf.R.id.awb_number_text;
            android.widget.TextView awbNumberText_v = rootView.findViewById(id);
            if (awbNumberText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.btn_back;
            com.google.android.material.button.MaterialButton btnBack_v = rootView.findViewById(id);
            if (btnBack_v == null) break missingId;
            id = in.miberel.gandalf.R.id.btn_call_customer;
            com.google.android.material.button.MaterialButton btnCallCustomer_v = rootView.findViewById(id);
            if (btnCallCustomer_v == null) break missingId;
            id = in.miberel.gandalf.R.id.btn_navigate;
            com.google.android.material.button.MaterialButton btnNavigate_v = rootView.findViewById(id);
            if (btnNavigate_v == null) break missingId;
            id = in.miberel.gandalf.R.id.btn_order_not_picked;
            com.google.android.material.button.MaterialButton btnOrderNotPicked_v = rootView.findViewById(id);
            if (btnOrderNotPicked_v == null) break missingId;
            id = in.miberel.gandalf.R.id.btn_order_picked;
            com.google.android.material.button.MaterialButton btnOrderPicked_v = rootView.findViewById(id);
            if (btnOrderPicked_v == null) break missingId;
            id = in.miberel.gandalf.R.id.client_name;
            android.widget.TextView clientName_v = rootView.findViewById(id);
            if (clientName_v == null) break missingId;
            id = in.miberel.gandalf.R.id.customer_address;
            android.widget.TextView customerAddress_v = rootView.findViewById(id);
            if (customerAddress_v == null) break missingId;
            id = in.miberel.gandalf.R.id.customer_name;
            android.widget.TextView customerName_v = rootView.findViewById(id);
            if (customerName_v == null) break missingId;
            id = in.miberel.gandalf.R.id.order_data;
            android.view.View orderData_v = rootView.findViewById(id);
            if (orderData_v == null) break missingId;
            id = in.miberel.gandalf.R.id.pickup_info_text;
            android.widget.TextView pickupInfoText_v = rootView.findViewById(id);
            if (pickupInfoText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.product_list;
            androidx.recyclerview.widget.RecyclerView productList_v = rootView.findViewById(id);
            if (productList_v == null) break missingId;
            id = in.miberel.gandalf.R.id.qc_status_text;
            android.widget.TextView qcStatusText_v = rootView.findViewById(id);
            if (qcStatusText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.swipe_refresh;
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh_v = rootView.findViewById(id);
            if (swipeRefresh_v == null) break missingId;
            id = in.miberel.gandalf.R.id.toolbar_title;
            android.widget.TextView toolbarTitle_v = rootView.findViewById(id);
            if (toolbarTitle_v == null) break missingId;
            id = in.miberel.gandalf.R.id.total_orders;
            android.widget.TextView totalOrders_v = rootView.findViewById(id);
            if (totalOrders_v == null) break missingId;
            id = in.miberel.gandalf.R.id.scan_updates;
            // The included view is fetched as a plain View and checked for null here, since the
            // nested bind does not search for it and only casts it.
            View scanUpdates_ = rootView.findViewById(id);
            if (scanUpdates_ == null) break missingId;
            // Delegating keeps the nested class's own rules: its bind throws ClassCastException if
            // this view is not a LinearLayout. That exception escapes this method uncaught rather
            // than being reported as a missing id.
            databinding.FragmentReverseOrderScanUpdatesBinding scanUpdates_v = databinding.FragmentReverseOrderScanUpdatesBinding.bind(scanUpdates_);
            // Reached only when all seventeen lookups succeed; the root cast throws
            // ClassCastException if the passed view is not a LinearLayout.
            return new FragmentReverseOrderBinding((LinearLayout) rootView, awbNumberText_v, btnBack_v, btnCallCustomer_v, btnNavigate_v, btnOrderNotPicked_v, btnOrderPicked_v, clientName_v, customerAddress_v, customerName_v, orderData_v, pickupInfoText_v, productList_v, qcStatusText_v, swipeRefresh_v, toolbarTitle_v, totalOrders_v, scanUpdates_v);
        }
        // Only reached via a break, with id left at the lookup that failed, so the message names
        // exactly one view even if several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
