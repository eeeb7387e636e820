// View binding for layout/frag_early_payout_withdrawal (written in the style view binding generates; no data-binding processor runs).
package in.miberel.gandalf.libraries.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class FragEarlyPayoutWithdrawalBinding {
    private final LinearLayout rootView;

    private FragEarlyPayoutWithdrawalBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragEarlyPayoutWithdrawalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragEarlyPayoutWithdrawalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.frag_early_payout_withdrawal, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragEarlyPayoutWithdrawalBinding bind(View rootView) {
        return new FragEarlyPayoutWithdrawalBinding((LinearLayout) rootView);
    }
}
