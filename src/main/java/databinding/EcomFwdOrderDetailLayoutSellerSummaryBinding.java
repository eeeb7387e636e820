// View binding for layout/ecom_fwd_order_detail_layout_seller_summary (written in the style view binding generates; no data-binding processor runs).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds the three TextViews of the seller summary layout. It works both on its own through inflate
 * and as the nested binding that the order-detail binding builds from its layout_seller_summary
 * view.
 */
public final class EcomFwdOrderDetailLayoutSellerSummaryBinding {
    /**
     * This is the root given to bind. When bound from the order-detail layout, it is the included
     * section itself, not the order-detail root.
     */
    private final LinearLayout rootView;
    public final android.widget.TextView tvDelivered;
    public final android.widget.TextView tvPending;
    public final android.widget.TextView tvUndelivered;

    private EcomFwdOrderDetailLayoutSellerSummaryBinding(LinearLayout rootView, android.widget.TextView tvDelivered_v, android.widget.TextView tvPending_v, android.widget.TextView tvUndelivered_v) {
        this.rootView = rootView;
        this.tvDelivered = tvDelivered_v;
        this.tvPending = tvPending_v;
        this.tvUndelivered = tvUndelivered_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static EcomFwdOrderDetailLayoutSellerSummaryBinding inflate(LayoutInflater inflater) {
        // Uses a null parent and no attach, so the caller must place the returned root somewhere
        // itself.
        return inflate(inflater, null, false);
    }

    public static EcomFwdOrderDetailLayoutSellerSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the summary root. addView below attaches it and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.ecom_fwd_order_detail_layout_seller_summary, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static EcomFwdOrderDetailLayoutSellerSummaryBinding bind(View rootView) {
        int id;
        // Checks tv_delivered, tv_pending and tv_undelivered in that order. The first one missing
        // is named in the exception, and the rest are not looked up.
        missingId: {
            id = in.miberel.gandalf.R.id.tv_delivered;
            android.widget.TextView tvDelivered_v = rootView.findViewById(id);
            if (tvDelivered_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_pending;
            android.widget.TextView tvPending_v = rootView.findViewById(id);
            if (tvPending_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_undelivered;
            android.widget.TextView tvUndelivered_v = rootView.findViewById(id);
            if (tvUndelivered_v == null) break missingId;
            // Throws ClassCastException if the root is not a LinearLayout. In the nested case,
            // this means the view under layout_seller_summary must be a LinearLayout.
            return new EcomFwdOrderDetailLayoutSellerSummaryBinding((LinearLayout) rootView, tvDelivered_v, tvPending_v, tvUndelivered_v);
        }
        // id still holds the ID whose lookup returned null; its resource name goes into the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
