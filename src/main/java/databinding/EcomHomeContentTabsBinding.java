// View binding for layout/ecom_home_content_tabs (written in the style view binding generates; no data-binding processor runs).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Wraps the ecom_home_content_tabs layout: its root LinearLayout plus the two required child views
 * apply and tabEcomHome, looked up once in bind so callers read fields instead of repeating
 * lookups.
 */
public final class EcomHomeContentTabsBinding {
    private final LinearLayout rootView;
    public final android.view.View apply;
    public final android.view.View tabEcomHome;

    private EcomHomeContentTabsBinding(LinearLayout rootView, android.view.View apply_v, android.view.View tabEcomHome_v) {
        this.rootView = rootView;
        this.apply = apply_v;
        this.tabEcomHome = tabEcomHome_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static EcomHomeContentTabsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EcomHomeContentTabsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so inflate returns the new layout root itself rather than
        // the parent; bind then searches and casts that root.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.ecom_home_content_tabs, parent, false);
        // With attachToParent true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static EcomHomeContentTabsBinding bind(View rootView) {
        int id;
        // Each lookup stores its id in id before the null check, so after a break id names the
        // first missing view; for example, if apply exists but tab_ecom_home does not, the error
        // reports tab_ecom_home.
        missingId: {
            id = in.miberel.gandalf.R.id.apply;
            android.view.View apply_v = rootView.findViewById(id);
            if (apply_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tab_ecom_home;
            android.view.View tabEcomHome_v = rootView.findViewById(id);
            if (tabEcomHome_v == null) break missingId;
            return new EcomHomeContentTabsBinding((LinearLayout) rootView, apply_v, tabEcomHome_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
