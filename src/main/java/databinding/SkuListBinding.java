// View binding for layout/sku_list (written in the style view binding generates; no data-binding processor runs).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds sku_list: bind finds four child views by id, and this class keeps them, none null,
 * together with the LinearLayout root.
 */
public final class SkuListBinding {
    private final LinearLayout rootView;
    public final android.widget.ImageView ivBackIcon;
    public final android.widget.ImageView ivClose;
    public final androidx.recyclerview.widget.RecyclerView rvSkuList;
    public final android.widget.TextView tvAwbNumber;

    private SkuListBinding(LinearLayout rootView, android.widget.ImageView ivBackIcon_v, android.widget.ImageView ivClose_v, androidx.recyclerview.widget.RecyclerView rvSkuList_v, android.widget.TextView tvAwbNumber_v) {
        this.rootView = rootView;
        this.ivBackIcon = ivBackIcon_v;
        this.ivClose = ivClose_v;
        this.rvSkuList = rvSkuList_v;
        this.tvAwbNumber = tvAwbNumber_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static SkuListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SkuListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the root layout params from parent but leaves the
        // adding to addView below, so bind always gets the inflated root, not parent.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.sku_list, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static SkuListBinding bind(View rootView) {
        int id;
        missingId: {
            // Lookups run in field order. On the first null, break leaves id holding that view's
            // id, e.g. R.id.rv_sku_list when both image views exist but the list does not.
            id = in.miberel.gandalf.R.id.iv_back_icon;
            android.widget.ImageView ivBackIcon_v = rootView.findViewById(id);
            if (ivBackIcon_v == null) break missingId;
            id = in.miberel.gandalf.R.id.iv_close;
            android.widget.ImageView ivClose_v = rootView.findViewById(id);
            if (ivClose_v == null) break missingId;
            id = in.miberel.gandalf.R.id.rv_sku_list;
            androidx.recyclerview.widget.RecyclerView rvSkuList_v = rootView.findViewById(id);
            if (rvSkuList_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_awb_number;
            android.widget.TextView tvAwbNumber_v = rootView.findViewById(id);
            if (tvAwbNumber_v == null) break missingId;
            // The cast to LinearLayout comes after every find, so a root of another class throws
            // ClassCastException rather than the missing-view error.
            return new SkuListBinding((LinearLayout) rootView, ivBackIcon_v, ivClose_v, rvSkuList_v, tvAwbNumber_v);
        }
        // getResourceName gives the id's full name, such as package:id/tv_awb_number, for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
