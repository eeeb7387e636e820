// View binding for layout/joining_bonus_card_btn_joining_bonus_cta (written in the style view binding generates; no data-binding processor runs).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class JoiningBonusCardBtnJoiningBonusCtaBinding {
    private final LinearLayout rootView;
    public final android.view.View setClickListener;

    private JoiningBonusCardBtnJoiningBonusCtaBinding(LinearLayout rootView, android.view.View setClickListener_v) {
        this.rootView = rootView;
        this.setClickListener = setClickListener_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static JoiningBonusCardBtnJoiningBonusCtaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static JoiningBonusCardBtnJoiningBonusCtaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.joining_bonus_card_btn_joining_bonus_cta, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static JoiningBonusCardBtnJoiningBonusCtaBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.set_click_listener;
            android.view.View setClickListener_v = rootView.findViewById(id);
            if (setClickListener_v == null) break missingId;
            return new JoiningBonusCardBtnJoiningBonusCtaBinding((LinearLayout) rootView, setClickListener_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
