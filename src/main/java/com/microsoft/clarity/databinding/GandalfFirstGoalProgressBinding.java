// View binding for layout/gandalf_first_goal_progress (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds the LinearLayout root of gandalf_first_goal_progress and its six required children. An
 * instance exists only after bind has found every one of them, so none of the public fields is
 * ever null.
 */
public final class GandalfFirstGoalProgressBinding {
    private final LinearLayout rootView;
    /**
     * Filled from R.id.fm_button, not from an id named button, so searching the layout for the
     * field name will not find this view.
     */
    public final com.google.android.material.button.MaterialButton button;
    public final android.widget.FrameLayout container;
    public final android.widget.TextView infoTv;
    public final android.widget.TextView labelTv;
    public final com.google.android.material.progressindicator.LinearProgressIndicator progressBar;
    public final android.widget.TextView progressTv;

    private GandalfFirstGoalProgressBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton button_v, android.widget.FrameLayout container_v, android.widget.TextView infoTv_v, android.widget.TextView labelTv_v, com.google.android.material.progressindicator.LinearProgressIndicator progressBar_v, android.widget.TextView progressTv_v) {
        this.rootView = rootView;
        this.button = button_v;
        this.container = container_v;
        this.infoTv = infoTv_v;
        this.labelTv = labelTv_v;
        this.progressBar = progressBar_v;
        this.progressTv = progressTv_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent, so LayoutInflater has no parent to build LayoutParams from and
     * the layout_* attributes on the root element are not applied.
     */
    public static GandalfFirstGoalProgressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GandalfFirstGoalProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes false for attachToRoot so that parent is used only to build matching
        // LayoutParams. Attaching happens separately on the next line, after which the same root
        // is bound.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.gandalf_first_goal_progress, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static GandalfFirstGoalProgressBinding bind(View rootView) {
        int id;
        // Before each search, id is set to the id being looked up. A null result breaks out of
        // this labeled block with id still naming that view. For example, if info_tv and
        // progress_tv are both absent, the error names info_tv, because it is checked first.
        missingId: {
            id = in.miberel.gandalf.R.id.fm_button;
            com.google.android.material.button.MaterialButton button_v = rootView.findViewById(id);
            if (button_v == null) break missingId;
            id = in.miberel.gandalf.R.id.container;
            android.widget.FrameLayout container_v = rootView.findViewById(id);
            if (container_v == null) break missingId;
            id = in.miberel.gandalf.R.id.info_tv;
            android.widget.TextView infoTv_v = rootView.findViewById(id);
            if (infoTv_v == null) break missingId;
            id = in.miberel.gandalf.R.id.label_tv;
            android.widget.TextView labelTv_v = rootView.findViewById(id);
            if (labelTv_v == null) break missingId;
            id = in.miberel.gandalf.R.id.progress_bar;
            com.google.android.material.progressindicator.LinearProgressIndicator progressBar_v = rootView.findViewById(id);
            if (progressBar_v == null) break missingId;
            id = in.miberel.gandalf.R.id.progress_tv;
            android.widget.TextView progressTv_v = rootView.findViewById(id);
            if (progressTv_v == null) break missingId;
            // Casts the root to LinearLayout. A root of another class throws ClassCastException
            // here even when all six children exist.
            return new GandalfFirstGoalProgressBinding((LinearLayout) rootView, button_v, container_v, infoTv_v, labelTv_v, progressBar_v, progressTv_v);
        }
        // getResourceName turns the int id into its package:type/entry form, so the message shows
        // a readable resource name instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
