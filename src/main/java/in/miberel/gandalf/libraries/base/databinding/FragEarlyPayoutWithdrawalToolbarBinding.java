// View binding for layout/frag_early_payout_withdrawal_toolbar (written in the style view binding generates; no data-binding processor runs).
package in.miberel.gandalf.libraries.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class FragEarlyPayoutWithdrawalToolbarBinding {
    private final LinearLayout rootView;
    public final android.view.View setNavigationOnClickListener;

    private FragEarlyPayoutWithdrawalToolbarBinding(LinearLayout rootView, android.view.View setNavigationOnClickListener_v) {
        this.rootView = rootView;
        this.setNavigationOnClickListener = setNavigationOnClickListener_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragEarlyPayoutWithdrawalToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragEarlyPayoutWithdrawalToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.frag_early_payout_withdrawal_toolbar, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragEarlyPayoutWithdrawalToolbarBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.set_navigation_on_click_listener;
            android.view.View setNavigationOnClickListener_v = rootView.findViewById(id);
            if (setNavigationOnClickListener_v == null) break missingId;
            return new FragEarlyPayoutWithdrawalToolbarBinding((LinearLayout) rootView, setNavigationOnClickListener_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
