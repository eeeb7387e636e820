// View binding for layout/joining_bonus_screen_cont_step2 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class JoiningBonusScreenContStep2Binding {
    private final LinearLayout rootView;
    public final android.widget.TextView infoTv;
    public final android.widget.TextView labelTv;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.TextView progressTv;

    private JoiningBonusScreenContStep2Binding(LinearLayout rootView, android.widget.TextView infoTv_v, android.widget.TextView labelTv_v, android.widget.ProgressBar progressBar_v, android.widget.TextView progressTv_v) {
        this.rootView = rootView;
        this.infoTv = infoTv_v;
        this.labelTv = labelTv_v;
        this.progressBar = progressBar_v;
        this.progressTv = progressTv_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static JoiningBonusScreenContStep2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static JoiningBonusScreenContStep2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.joining_bonus_screen_cont_step2, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static JoiningBonusScreenContStep2Binding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.info_tv;
            android.widget.TextView infoTv_v = rootView.findViewById(id);
            if (infoTv_v == null) break missingId;
            id = in.miberel.gandalf.R.id.label_tv;
            android.widget.TextView labelTv_v = rootView.findViewById(id);
            if (labelTv_v == null) break missingId;
            id = in.miberel.gandalf.R.id.progress_bar;
            android.widget.ProgressBar progressBar_v = rootView.findViewById(id);
            if (progressBar_v == null) break missingId;
            id = in.miberel.gandalf.R.id.progress_tv;
            android.widget.TextView progressTv_v = rootView.findViewById(id);
            if (progressTv_v == null) break missingId;
            return new JoiningBonusScreenContStep2Binding((LinearLayout) rootView, infoTv_v, labelTv_v, progressBar_v, progressTv_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
