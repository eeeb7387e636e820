// View binding for layout/layout_ecom_rev_scan_summary (the reverse order screen's scan counts; written in the style view binding generates).
package com.miberel.gandalf.ecom.reverse.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binds the four TextViews of layout_ecom_rev_scan_summary; unlike the other bindings it has no
 * inflate(), so callers must pass an already inflated view to bind().
 */
public final class LayoutEcomRevScanSummaryBinding {
    private final LinearLayout rootView;
    public final TextView scannedCount;
    public final TextView totalCount;
    public final TextView tvBarcodeLabel;
    public final TextView unscannedCount;

    private LayoutEcomRevScanSummaryBinding(LinearLayout rootView, TextView scannedCount, TextView totalCount, TextView tvBarcodeLabel, TextView unscannedCount) {
        this.rootView = rootView;
        this.scannedCount = scannedCount;
        this.totalCount = totalCount;
        this.tvBarcodeLabel = tvBarcodeLabel;
        this.unscannedCount = unscannedCount;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * All four lookups run before any check, and any missing view raises one NullPointerException
     * that does not say which ID was absent; the root must also be a LinearLayout for the final
     * cast to succeed.
     */
    public static LayoutEcomRevScanSummaryBinding bind(View rootView) {
        TextView scanned = rootView.findViewById(in.miberel.gandalf.R.id.scanned_count);
        TextView total = rootView.findViewById(in.miberel.gandalf.R.id.total_count);
        TextView label = rootView.findViewById(in.miberel.gandalf.R.id.tv_barcode_label);
        TextView unscanned = rootView.findViewById(in.miberel.gandalf.R.id.unscanned_count);
        if (scanned == null || total == null || label == null || unscanned == null) {
            throw new NullPointerException("Missing required view in layout_ecom_rev_scan_summary");
        }
        return new LayoutEcomRevScanSummaryBinding((LinearLayout) rootView, scanned, total, label, unscanned);
    }
}
