// View binding for layout/fragment_ecom_seller_pickup_scanner (written in the style view binding generates; no data-binding processor runs).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Wraps the fragment_ecom_seller_pickup_scanner layout: eight directly typed views under a
 * LinearLayout root, plus scannerLayout, a nested binding over the subtree found at
 * R.id.scanner_layout whose views are reached as scannerLayout.preview and so on.
 */
public final class FragmentEcomSellerPickupScannerBinding {
    private final LinearLayout rootView;
    public final android.view.View bulkPickupInputLayout;
    public final android.widget.EditText manualScanInputText;
    public final androidx.recyclerview.widget.RecyclerView rvPickupItems;
    public final com.google.android.material.button.MaterialButton svSellerSwipeButton;
    public final android.widget.TextView tvBack;
    public final android.widget.TextView tvManualAdd;
    public final android.widget.TextView tvRejectReason;
    public final android.widget.TextView tvViewSummary;
    /**
     * A nested binding rather than a View; its own root and its four views are reached through
     * this field.
     */
    public final databinding.FragmentEcomSellerPickupScannerScannerLayoutBinding scannerLayout;

    /**
     * Arguments must arrive in the same order as the lookups in bind; swapping two of the same
     * type, such as the four TextViews, would still compile but wire fields to the wrong views.
     */
    private FragmentEcomSellerPickupScannerBinding(LinearLayout rootView, android.view.View bulkPickupInputLayout_v, android.widget.EditText manualScanInputText_v, androidx.recyclerview.widget.RecyclerView rvPickupItems_v, com.google.android.material.button.MaterialButton svSellerSwipeButton_v, android.widget.TextView tvBack_v, android.widget.TextView tvManualAdd_v, android.widget.TextView tvRejectReason_v, android.widget.TextView tvViewSummary_v, databinding.FragmentEcomSellerPickupScannerScannerLayoutBinding scannerLayout_v) {
        this.rootView = rootView;
        this.bulkPickupInputLayout = bulkPickupInputLayout_v;
        this.manualScanInputText = manualScanInputText_v;
        this.rvPickupItems = rvPickupItems_v;
        this.svSellerSwipeButton = svSellerSwipeButton_v;
        this.tvBack = tvBack_v;
        this.tvManualAdd = tvManualAdd_v;
        this.tvRejectReason = tvRejectReason_v;
        this.tvViewSummary = tvViewSummary_v;
        this.scannerLayout = scannerLayout_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentEcomSellerPickupScannerBinding inflate(LayoutInflater inflater) {
        // Shorthand for inflate(inflater, null, false): the layout is built detached and nothing
        // is added to a parent.
        return inflate(inflater, null, false);
    }

    public static FragmentEcomSellerPickupScannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching, so the inflater returns this layout's own root,
        // which bind needs to cast to LinearLayout.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_ecom_seller_pickup_scanner, parent, false);
        // With attachToParent true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentEcomSellerPickupScannerBinding bind(View rootView) {
        int id;
        // Nine lookups run in fixed order and id keeps the last one tried; if tv_back is missing,
        // the exception names tv_back and the later TextViews are never searched.
        missingId: {
            id = in.miberel.gandalf.R.id.bulk_pickup_input_layout;
            android.view.View bulkPickupInputLayout_v = rootView.findViewById(id);
            if (bulkPickupInputLayout_v == null) break missingId;
            id = in.miberel.gandalf.R.id.manual_scan_input_text;
            // A view with id manual_scan_input_text that is not an EditText throws
            // ClassCastException at this assignment.
            android.widget.EditText manualScanInputText_v = rootView.findViewById(id);
            if (manualScanInputText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.rv_pickup_items;
            androidx.recyclerview.widget.RecyclerView rvPickupItems_v = rootView.findViewById(id);
            if (rvPickupItems_v == null) break missingId;
            id = in.miberel.gandalf.R.id.sv_seller_swipe_button;
            com.google.android.material.button.MaterialButton svSellerSwipeButton_v = rootView.findViewById(id);
            if (svSellerSwipeButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_back;
            android.widget.TextView tvBack_v = rootView.findViewById(id);
            if (tvBack_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_manual_add;
            android.widget.TextView tvManualAdd_v = rootView.findViewById(id);
            if (tvManualAdd_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_reject_reason;
            android.widget.TextView tvRejectReason_v = rootView.findViewById(id);
            if (tvRejectReason_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_view_summary;
            android.widget.TextView tvViewSummary_v = rootView.findViewById(id);
            if (tvViewSummary_v == null) break missingId;
            // scanner_layout is held to the same rule as the views above: if it is absent, the
            // exception below names scanner_layout.
            id = in.miberel.gandalf.R.id.scanner_layout;
            View scannerLayout_ = rootView.findViewById(id);
            if (scannerLayout_ == null) break missingId;
            // The nested bind repeats the whole check on that subtree: the view must be a
            // LinearLayout containing preview, progress_bar_scan, rl_on_call_actions and
            // tv_message. Otherwise it throws its own NullPointerException naming the missing
            // child, which passes out of this method unchanged.
            databinding.FragmentEcomSellerPickupScannerScannerLayoutBinding scannerLayout_v = databinding.FragmentEcomSellerPickupScannerScannerLayoutBinding.bind(scannerLayout_);
            // The cast to LinearLayout is unchecked; a layout whose root is another ViewGroup
            // fails here with ClassCastException, even after every lookup succeeded.
            return new FragmentEcomSellerPickupScannerBinding((LinearLayout) rootView, bulkPickupInputLayout_v, manualScanInputText_v, rvPickupItems_v, svSellerSwipeButton_v, tvBack_v, tvManualAdd_v, tvRejectReason_v, tvViewSummary_v, scannerLayout_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
