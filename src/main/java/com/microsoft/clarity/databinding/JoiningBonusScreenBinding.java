// View binding for layout/joining_bonus_screen (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds joining_bonus_screen, which holds nine plain children and three included copies of
 * gandalf_first_goal_progress. For each include, the outer bind finds its root by id and passes it
 * to GandalfFirstGoalProgressBinding.bind. Each step binding therefore points at the child views
 * of its own copy.
 */
public final class JoiningBonusScreenBinding {
    private final LinearLayout rootView;
    public final android.widget.FrameLayout errorContainer;
    /**
     * footer and scrollView are typed only as View, so callers must cast them before using any
     * subclass methods.
     */
    public final android.view.View footer;
    public final android.widget.ImageView ivStep1;
    public final android.widget.ImageView ivStep2;
    public final android.widget.ImageView ivStep3;
    public final android.widget.FrameLayout loaderContainer;
    public final android.view.View scrollView;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.TextView tvStatus;
    /**
     * A nested binding rather than a view. Its getRoot is the LinearLayout found under cont_step1,
     * and its fields are the children of that include.
     */
    public final com.microsoft.clarity.databinding.GandalfFirstGoalProgressBinding contStep1;
    public final com.microsoft.clarity.databinding.GandalfFirstGoalProgressBinding contStep2;
    public final com.microsoft.clarity.databinding.GandalfFirstGoalProgressBinding contStep3;

    private JoiningBonusScreenBinding(LinearLayout rootView, android.widget.FrameLayout errorContainer_v, android.view.View footer_v, android.widget.ImageView ivStep1_v, android.widget.ImageView ivStep2_v, android.widget.ImageView ivStep3_v, android.widget.FrameLayout loaderContainer_v, android.view.View scrollView_v, androidx.appcompat.widget.Toolbar toolbar_v, android.widget.TextView tvStatus_v, com.microsoft.clarity.databinding.GandalfFirstGoalProgressBinding contStep1_v, com.microsoft.clarity.databinding.GandalfFirstGoalProgressBinding contStep2_v, com.microsoft.clarity.databinding.GandalfFirstGoalProgressBinding contStep3_v) {
        this.rootView = rootView;
        this.errorContainer = errorContainer_v;
        this.footer = footer_v;
        this.ivStep1 = ivStep1_v;
        this.ivStep2 = ivStep2_v;
        this.ivStep3 = ivStep3_v;
        this.loaderContainer = loaderContainer_v;
        this.scrollView = scrollView_v;
        this.toolbar = toolbar_v;
        this.tvStatus = tvStatus_v;
        this.contStep1 = contStep1_v;
        this.contStep2 = contStep2_v;
        this.contStep3 = contStep3_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static JoiningBonusScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static JoiningBonusScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.joining_bonus_screen, parent, false);
        // Adds the root only after inflation with attachToRoot false, so bind below always
        // receives the inflated layout root itself.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static JoiningBonusScreenBinding bind(View rootView) {
        int id;
        // The plain views are looked up first and the three includes last. Because the block
        // breaks at the first miss, a missing toolbar is reported even when cont_step3 is missing
        // too.
        missingId: {
            id = in.miberel.gandalf.R.id.error_container;
            android.widget.FrameLayout errorContainer_v = rootView.findViewById(id);
            if (errorContainer_v == null) break missingId;
            id = in.miberel.gandalf.R.id.footer;
            android.view.View footer_v = rootView.findViewById(id);
            if (footer_v == null) break missingId;
            id = in.miberel.gandalf.R.id.iv_step1;
            android.widget.ImageView ivStep1_v = rootView.findViewById(id);
            if (ivStep1_v == null) break missingId;
            id = in.miberel.gandalf.R.id.iv_step2;
            android.widget.ImageView ivStep2_v = rootView.findViewById(id);
            if (ivStep2_v == null) break missingId;
            id = in.miberel.gandalf.R.id.iv_step3;
            android.widget.ImageView ivStep3_v = rootView.findViewById(id);
            if (ivStep3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.loader_container;
            android.widget.FrameLayout loaderContainer_v = rootView.findViewById(id);
            if (loaderContainer_v == null) break missingId;
            id = in.miberel.gandalf.R.id.scroll_view;
            android.view.View scrollView_v = rootView.findViewById(id);
            if (scrollView_v == null) break missingId;
            id = in.miberel.gandalf.R.id.toolbar;
            androidx.appcompat.widget.Toolbar toolbar_v = rootView.findViewById(id);
            if (toolbar_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_status;
            android.widget.TextView tvStatus_v = rootView.findViewById(id);
            if (tvStatus_v == null) break missingId;
            id = in.miberel.gandalf.R.id.cont_step1;
            // The include root is first fetched as a plain View. That way, a missing include takes
            // the shared missing-id path and the error names cont_step1.
            View contStep1_ = rootView.findViewById(id);
            if (contStep1_ == null) break missingId;
            // The nested bind searches only inside contStep1_, so ids repeated in all three
            // includes, such as fm_button and info_tv, resolve to this copy's children. If one of
            // them is absent, the NullPointerException comes from the nested bind and names the
            // inner id rather than cont_step1. It propagates straight out without reaching the
            // missing-id lines at the end of this method.
            com.microsoft.clarity.databinding.GandalfFirstGoalProgressBinding contStep1_v = com.microsoft.clarity.databinding.GandalfFirstGoalProgressBinding.bind(contStep1_);
            id = in.miberel.gandalf.R.id.cont_step2;
            View contStep2_ = rootView.findViewById(id);
            if (contStep2_ == null) break missingId;
            // Each step's inner views are fully bound before the next include is looked up. A
            // missing child inside step 2 is therefore thrown before cont_step3 is checked at all.
            com.microsoft.clarity.databinding.GandalfFirstGoalProgressBinding contStep2_v = com.microsoft.clarity.databinding.GandalfFirstGoalProgressBinding.bind(contStep2_);
            id = in.miberel.gandalf.R.id.cont_step3;
            View contStep3_ = rootView.findViewById(id);
            if (contStep3_ == null) break missingId;
            com.microsoft.clarity.databinding.GandalfFirstGoalProgressBinding contStep3_v = com.microsoft.clarity.databinding.GandalfFirstGoalProgressBinding.bind(contStep3_);
            // The LinearLayout cast runs only after all twelve lookups succeed, so a wrong root
            // type surfaces only when no id is missing.
            return new JoiningBonusScreenBinding((LinearLayout) rootView, errorContainer_v, footer_v, ivStep1_v, ivStep2_v, ivStep3_v, loaderContainer_v, scrollView_v, toolbar_v, tvStatus_v, contStep1_v, contStep2_v, contStep3_v);
        }
        // Reached only for a missing top-level id. Ids missing inside the three includes are
        // reported by the nested bind.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
