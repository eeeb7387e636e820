// View binding for layout/joining_bonus_screen_cont_step3 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class JoiningBonusScreenContStep3Binding {
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton button;
    public final android.widget.TextView infoTv;
    public final android.widget.TextView labelTv;

    private JoiningBonusScreenContStep3Binding(LinearLayout rootView, com.google.android.material.button.MaterialButton button_v, android.widget.TextView infoTv_v, android.widget.TextView labelTv_v) {
        this.rootView = rootView;
        this.button = button_v;
        this.infoTv = infoTv_v;
        this.labelTv = labelTv_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static JoiningBonusScreenContStep3Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static JoiningBonusScreenContStep3Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.joining_bonus_screen_cont_step3, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static JoiningBonusScreenContStep3Binding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.button;
            com.google.android.material.button.MaterialButton button_v = rootView.findViewById(id);
            if (button_v == null) break missingId;
            id = in.miberel.gandalf.R.id.info_tv;
            android.widget.TextView infoTv_v = rootView.findViewById(id);
            if (infoTv_v == null) break missingId;
            id = in.miberel.gandalf.R.id.label_tv;
            android.widget.TextView labelTv_v = rootView.findViewById(id);
            if (labelTv_v == null) break missingId;
            return new JoiningBonusScreenContStep3Binding((LinearLayout) rootView, button_v, infoTv_v, labelTv_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
