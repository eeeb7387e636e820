// View binding for layout/ecom_home (written in the style view binding generates; no data-binding processor runs).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds ecom_home: twenty-one required views and a nested binding for content_tabs. bind checks
 * them in field order and is the only way to create an instance, so no field of a constructed
 * instance is null.
 */
public final class EcomHomeBinding {
    private final LinearLayout rootView;
    public final android.view.View cashSummaryHeader;
    public final android.view.View cashSummaryLayout;
    /**
     * Typed as an AppBarLayout, so the view under container must be one, or the typed assignment
     * throws ClassCastException.
     */
    public final com.google.android.material.appbar.AppBarLayout container;
    public final android.view.View fabLmaStatusCheck;
    public final android.widget.ImageView ivFilter;
    /**
     * A MaterialButton, unlike the ImageView fields beside it; the lookup requires that type under
     * iv_freeze_runsheet.
     */
    public final com.google.android.material.button.MaterialButton ivFreezeRunsheet;
    public final android.widget.ImageView ivRefresh;
    public final android.widget.ImageView ivScanclick;
    public final android.widget.LinearLayout llDispatchCash;
    /**
     * The ll fields are typed LinearLayout, so the views under those IDs must be LinearLayouts or
     * subclasses of it.
     */
    public final android.widget.LinearLayout llOnline;
    public final android.widget.LinearLayout llProcessing;
    public final android.widget.LinearLayout llStartSharingLayout;
    public final android.widget.LinearLayout llStopSharingLayout;
    public final android.widget.LinearLayout llToCollect;
    public final android.widget.ProgressBar pbRefresh;
    public final android.view.View scanBarcode;
    /**
     * Typed as TextView, so an EditText under search_orders_field also passes, since EditText
     * extends TextView.
     */
    public final android.widget.TextView searchOrdersField;
    public final android.widget.TextView tvDispatchCash;
    public final android.widget.TextView tvOnline;
    public final android.widget.TextView tvProcessing;
    public final android.widget.TextView tvToCollect;
    /**
     * Created from the view found under content_tabs by passing it to that binding's own bind.
     */
    public final databinding.EcomHomeContentTabsBinding contentTabs;

    /**
     * Private and called only by bind, once all twenty-two arguments are non-null.
     */
    private EcomHomeBinding(LinearLayout rootView, android.view.View cashSummaryHeader_v, android.view.View cashSummaryLayout_v, com.google.android.material.appbar.AppBarLayout container_v, android.view.View fabLmaStatusCheck_v, android.widget.ImageView ivFilter_v, com.google.android.material.button.MaterialButton ivFreezeRunsheet_v, android.widget.ImageView ivRefresh_v, android.widget.ImageView ivScanclick_v, android.widget.LinearLayout llDispatchCash_v, android.widget.LinearLayout llOnline_v, android.widget.LinearLayout llProcessing_v, android.widget.LinearLayout llStartSharingLayout_v, android.widget.LinearLayout llStopSharingLayout_v, android.widget.LinearLayout llToCollect_v, android.widget.ProgressBar pbRefresh_v, android.view.View scanBarcode_v, android.widget.TextView searchOrdersField_v, android.widget.TextView tvDispatchCash_v, android.widget.TextView tvOnline_v, android.widget.TextView tvProcessing_v, android.widget.TextView tvToCollect_v, databinding.EcomHomeContentTabsBinding contentTabs_v) {
        this.rootView = rootView;
        this.cashSummaryHeader = cashSummaryHeader_v;
        this.cashSummaryLayout = cashSummaryLayout_v;
        this.container = container_v;
        this.fabLmaStatusCheck = fabLmaStatusCheck_v;
        this.ivFilter = ivFilter_v;
        this.ivFreezeRunsheet = ivFreezeRunsheet_v;
        this.ivRefresh = ivRefresh_v;
        this.ivScanclick = ivScanclick_v;
        this.llDispatchCash = llDispatchCash_v;
        this.llOnline = llOnline_v;
        this.llProcessing = llProcessing_v;
        this.llStartSharingLayout = llStartSharingLayout_v;
        this.llStopSharingLayout = llStopSharingLayout_v;
        this.llToCollect = llToCollect_v;
        this.pbRefresh = pbRefresh_v;
        this.scanBarcode = scanBarcode_v;
        this.searchOrdersField = searchOrdersField_v;
        this.tvDispatchCash = tvDispatchCash_v;
        this.tvOnline = tvOnline_v;
        this.tvProcessing = tvProcessing_v;
        this.tvToCollect = tvToCollect_v;
        this.contentTabs = contentTabs_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static EcomHomeBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    public static EcomHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the ecom_home root that bind searches and casts,
        // rather than the parent.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.ecom_home, parent, false);
        // Needs a non-null parent when attachToParent is true, or this throws NullPointerException
        // after inflation.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static EcomHomeBinding bind(View rootView) {
        int id;
        // id is assigned before each search, so the first absent ID ends the block and stays in
        // id. If cash_summary_header and cash_summary_layout exist but container does not, the
        // message names container, and fab_lma_status_check onward are never searched.
        missingId: {
            id = in.miberel.gandalf.R.id.cash_summary_header;
            android.view.View cashSummaryHeader_v = rootView.findViewById(id);
            if (cashSummaryHeader_v == null) break missingId;
            id = in.miberel.gandalf.R.id.cash_summary_layout;
            android.view.View cashSummaryLayout_v = rootView.findViewById(id);
            if (cashSummaryLayout_v == null) break missingId;
            id = in.miberel.gandalf.R.id.container;
            com.google.android.material.appbar.AppBarLayout container_v = rootView.findViewById(id);
            if (container_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fab_lma_status_check;
            android.view.View fabLmaStatusCheck_v = rootView.findViewById(id);
            if (fabLmaStatusCheck_v == null) break missingId;
            id = in.miberel.gandalf.R.id.iv_filter;
            android.widget.ImageView ivFilter_v = rootView.findViewById(id);
            if (ivFilter_v == null) break missingId;
            id = in.miberel.gandalf.R.id.iv_freeze_runsheet;
            com.google.android.material.button.MaterialButton ivFreezeRunsheet_v = rootView.findViewById(id);
            if (ivFreezeRunsheet_v == null) break missingId;
            id = in.miberel.gandalf.R.id.iv_refresh;
            android.widget.ImageView ivRefresh_v = rootView.findViewById(id);
            if (ivRefresh_v == null) break missingId;
            id = in.miberel.gandalf.R.id.iv_scanclick;
            android.widget.ImageView ivScanclick_v = rootView.findViewById(id);
            if (ivScanclick_v == null) break missingId;
            id = in.miberel.gandalf.R.id.ll_dispatch_cash;
            android.widget.LinearLayout llDispatchCash_v = rootView.findViewById(id);
            if (llDispatchCash_v == null) break missingId;
            id = in.miberel.gandalf.R.id.ll_online;
            android.widget.LinearLayout llOnline_v = rootView.findViewById(id);
            if (llOnline_v == null) break missingId;
            id = in.miberel.gandalf.R.id.ll_processing;
            android.widget.LinearLayout llProcessing_v = rootView.findViewById(id);
            if (llProcessing_v == null) break missingId;
            id = in.miberel.gandalf.R.id.ll_start_sharing_layout;
            android.widget.LinearLayout llStartSharingLayout_v = rootView.findViewById(id);
            if (llStartSharingLayout_v == null) break missingId;
            id = in.miberel.gandalf.R.id.ll_stop_sharing_layout;
            android.widget.LinearLayout llStopSharingLayout_v = rootView.findViewById(id);
            if (llStopSharingLayout_v == null) break missingId;
            id = in.miberel.gandalf.R.id.ll_to_collect;
            android.widget.LinearLayout llToCollect_v = rootView.findViewById(id);
            if (llToCollect_v == null) break missingId;
            id = in.miberel.gandalf.R.id.pb_refresh;
            android.widget.ProgressBar pbRefresh_v = rootView.findViewById(id);
            if (pbRefresh_v == null) break missingId;
            id = in.miberel.gandalf.R.id.scan_barcode;
            android.view.View scanBarcode_v = rootView.findViewById(id);
            if (scanBarcode_v == null) break missingId;
            id = in.miberel.gandalf.R.id.search_orders_field;
            android.widget.TextView searchOrdersField_v = rootView.findViewById(id);
            if (searchOrdersField_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_dispatch_cash;
            android.widget.TextView tvDispatchCash_v = rootView.findViewById(id);
            if (tvDispatchCash_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_online;
            android.widget.TextView tvOnline_v = rootView.findViewById(id);
            if (tvOnline_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_processing;
            android.widget.TextView tvProcessing_v = rootView.findViewById(id);
            if (tvProcessing_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_to_collect;
            android.widget.TextView tvToCollect_v = rootView.findViewById(id);
            if (tvToCollect_v == null) break missingId;
            // content_tabs is checked last and only for presence. Its contents are left to the
            // nested bind, which runs only after all twenty-one views above were found.
            id = in.miberel.gandalf.R.id.content_tabs;
            View contentTabs_ = rootView.findViewById(id);
            if (contentTabs_ == null) break missingId;
            // Nothing here catches exceptions, so anything the nested bind throws propagates out
            // of this method unchanged.
            databinding.EcomHomeContentTabsBinding contentTabs_v = databinding.EcomHomeContentTabsBinding.bind(contentTabs_);
            // The cast throws ClassCastException if the ecom_home root is not a LinearLayout.
            return new EcomHomeBinding((LinearLayout) rootView, cashSummaryHeader_v, cashSummaryLayout_v, container_v, fabLmaStatusCheck_v, ivFilter_v, ivFreezeRunsheet_v, ivRefresh_v, ivScanclick_v, llDispatchCash_v, llOnline_v, llProcessing_v, llStartSharingLayout_v, llStopSharingLayout_v, llToCollect_v, pbRefresh_v, scanBarcode_v, searchOrdersField_v, tvDispatchCash_v, tvOnline_v, tvProcessing_v, tvToCollect_v, contentTabs_v);
        }
        // Reached only through a break, so id names the first missing view; getResourceName turns
        // it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
