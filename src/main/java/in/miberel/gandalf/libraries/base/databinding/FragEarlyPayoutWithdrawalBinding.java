// View binding for layout/frag_early_payout_withdrawal (written in the style view binding generates; no data-binding processor runs).
package in.miberel.gandalf.libraries.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds the inflated root and its toolbar. Instances come only from bind, called directly or
 * through inflate.
 */
public final class FragEarlyPayoutWithdrawalBinding {
    private final LinearLayout rootView;
    public final androidx.appcompat.widget.Toolbar toolbar;

    private FragEarlyPayoutWithdrawalBinding(LinearLayout rootView, androidx.appcompat.widget.Toolbar toolbar_v) {
        this.rootView = rootView;
        this.toolbar = toolbar_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragEarlyPayoutWithdrawalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragEarlyPayoutWithdrawalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout parameters are resolved against it, but
        // attaching is left to the next line. If attachToParent is true and the parent is null,
        // that line throws.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.frag_early_payout_withdrawal, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragEarlyPayoutWithdrawalBinding bind(View rootView) {
        int id;
        // Each lookup records its id first, so a break leaves id naming the view that was not
        // found; here that can only be the toolbar.
        missingId: {
            id = in.miberel.gandalf.R.id.toolbar;
            androidx.appcompat.widget.Toolbar toolbar_v = rootView.findViewById(id);
            if (toolbar_v == null) break missingId;
            return new FragEarlyPayoutWithdrawalBinding((LinearLayout) rootView, toolbar_v);
        }
        // getResourceName turns the id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
