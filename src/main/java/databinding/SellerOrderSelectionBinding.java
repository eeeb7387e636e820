// View binding for layout/seller_order_selection (written in the style view binding generates; no data-binding processor runs).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds the layout's root and one field for each child view that bind finds by id. No field is
 * null once an instance exists, because bind throws before reaching the constructor when any
 * lookup fails.
 */
public final class SellerOrderSelectionBinding {
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton btnBack;
    public final com.google.android.material.button.MaterialButton btnNext;
    public final com.google.android.material.button.MaterialButton btnScan;
    public final android.widget.ImageView ivSelectionCross;
    /**
     * loading, orderData and s are typed View, so any kind of view carrying those ids is accepted.
     */
    public final android.view.View loading;
    public final android.view.View orderData;
    public final androidx.recyclerview.widget.RecyclerView rvEcom;
    public final android.view.View s;
    public final android.widget.EditText searchOrdersField;
    public final android.widget.TextView txtShowScanned;
    public final android.widget.TextView txtShowUnscanned;
    public final android.widget.TextView txtViewAll;

    /**
     * Private, so instances come only from bind, directly or through inflate, and the views it
     * receives have already been checked.
     */
    private SellerOrderSelectionBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton btnBack_v, com.google.android.material.button.MaterialButton btnNext_v, com.google.android.material.button.MaterialButton btnScan_v, android.widget.ImageView ivSelectionCross_v, android.view.View loading_v, android.view.View orderData_v, androidx.recyclerview.widget.RecyclerView rvEcom_v, android.view.View s_v, android.widget.EditText searchOrdersField_v, android.widget.TextView txtShowScanned_v, android.widget.TextView txtShowUnscanned_v, android.widget.TextView txtViewAll_v) {
        this.rootView = rootView;
        this.btnBack = btnBack_v;
        this.btnNext = btnNext_v;
        this.btnScan = btnScan_v;
        this.ivSelectionCross = ivSelectionCross_v;
        this.loading = loading_v;
        this.orderData = orderData_v;
        this.rvEcom = rvEcom_v;
        this.s = s_v;
        this.searchOrdersField = searchOrdersField_v;
        this.txtShowScanned = txtShowScanned_v;
        this.txtShowUnscanned = txtShowUnscanned_v;
        this.txtViewAll = txtViewAll_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root's layout_ attributes are not turned into layout params until
     * a caller adds the root to a parent.
     */
    public static SellerOrderSelectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SellerOrderSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is left to the next line, so the view returned here is the root rather than
        // the parent.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.seller_order_selection, parent, false);
        // With attachToParent true the parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static SellerOrderSelectionBinding bind(View rootView) {
        int id;
        // Each lookup sets id first, so leaving the block early carries out the id that was not
        // found. For example, with btn_back present and btn_next missing, id is R.id.btn_next when
        // the break runs.
        missingId: {
            id = in.miberel.gandalf.R.id.btn_back;
            // findViewById searches rootView and its descendants. A view of another class under
            // this id fails here with a ClassCastException on assignment, not with the
            // missing-view message.
            com.google.android.material.button.MaterialButton btnBack_v = rootView.findViewById(id);
            if (btnBack_v == null) break missingId;
            id = in.miberel.gandalf.R.id.btn_next;
            com.google.android.material.button.MaterialButton btnNext_v = rootView.findViewById(id);
            if (btnNext_v == null) break missingId;
            id = in.miberel.gandalf.R.id.btn_scan;
            com.google.android.material.button.MaterialButton btnScan_v = rootView.findViewById(id);
            if (btnScan_v == null) break missingId;
            id = in.miberel.gandalf.R.id.iv_selection_cross;
            android.widget.ImageView ivSelectionCross_v = rootView.findViewById(id);
            if (ivSelectionCross_v == null) break missingId;
            id = in.miberel.gandalf.R.id.loading;
            android.view.View loading_v = rootView.findViewById(id);
            if (loading_v == null) break missingId;
            id = in.miberel.gandalf.R.id.order_data;
            android.view.View orderData_v = rootView.findViewById(id);
            if (orderData_v == null) break missingId;
            id = in.miberel.gandalf.R.id.rv_ecom;
            androidx.recyclerview.widget.RecyclerView rvEcom_v = rootView.findViewById(id);
            if (rvEcom_v == null) break missingId;
            id = in.miberel.gandalf.R.id.s;
            android.view.View s_v = rootView.findViewById(id);
            if (s_v == null) break missingId;
            id = in.miberel.gandalf.R.id.search_orders_field;
            android.widget.EditText searchOrdersField_v = rootView.findViewById(id);
            if (searchOrdersField_v == null) break missingId;
            id = in.miberel.gandalf.R.id.txt_show_scanned;
            android.widget.TextView txtShowScanned_v = rootView.findViewById(id);
            if (txtShowScanned_v == null) break missingId;
            id = in.miberel.gandalf.R.id.txt_show_unscanned;
            android.widget.TextView txtShowUnscanned_v = rootView.findViewById(id);
            if (txtShowUnscanned_v == null) break missingId;
            id = in.miberel.gandalf.R.id.txt_view_all;
            android.widget.TextView txtViewAll_v = rootView.findViewById(id);
            if (txtViewAll_v == null) break missingId;
            // The root cast runs only after all twelve views are found, and it fails with a
            // ClassCastException if the inflated root is not a LinearLayout.
            return new SellerOrderSelectionBinding((LinearLayout) rootView, btnBack_v, btnNext_v, btnScan_v, ivSelectionCross_v, loading_v, orderData_v, rvEcom_v, s_v, searchOrdersField_v, txtShowScanned_v, txtShowUnscanned_v, txtViewAll_v);
        }
        // Reached only by a break. getResourceName turns the int id into its full name, such as
        // package:id/btn_next, so the message says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id in lookup order is reported, even if later ones are missing
        // too.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
