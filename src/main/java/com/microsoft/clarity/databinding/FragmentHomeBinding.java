// View binding for layout/fragment_home (the home screen, HomeFragment; written in the style view binding generates).
package com.microsoft.clarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Binds fragment_home, whose root is a FrameLayout. Seven views are looked up one by one, then
 * three TextViews and four RecyclerViews are looked up in loops over id arrays.
 */
public final class FragmentHomeBinding {
    /**
     * bind casts the root to FrameLayout, not LinearLayout as in the sibling bindings. A layout
     * change that alters the root type breaks this cast.
     */
    private final FrameLayout rootView;
    public final FrameLayout homeMapContainer;
    public final android.widget.ProgressBar progressBar;
    public final androidx.appcompat.widget.SwitchCompat swDuty;
    public final android.widget.TextView tvDutyStatus;
    public final android.widget.LinearLayout llHomeAlerts;
    public final android.widget.TextView tvHomeTask;
    public final android.widget.Button btnHomeTask;
    public final android.widget.TextView tvRiderMetrics;
    public final android.widget.TextView tvCodPendency;
    public final android.widget.TextView tvOnboardingTitle;
    public final androidx.recyclerview.widget.RecyclerView rvOnboardingBanners;
    public final androidx.recyclerview.widget.RecyclerView rvJoiningBonus;
    public final androidx.recyclerview.widget.RecyclerView rvAnnouncements;
    public final androidx.recyclerview.widget.RecyclerView rvNotices;

    /**
     * The arrays are read by fixed position: cardTexts needs at least three entries and cardLists
     * at least four. Shorter arrays throw ArrayIndexOutOfBoundsException.
     */
    private FragmentHomeBinding(FrameLayout rootView, FrameLayout homeMapContainer, android.widget.ProgressBar progressBar,
            androidx.appcompat.widget.SwitchCompat swDuty, android.widget.TextView tvDutyStatus,
            android.widget.LinearLayout llHomeAlerts, android.widget.TextView tvHomeTask, android.widget.Button btnHomeTask,
            android.widget.TextView[] cardTexts,
            androidx.recyclerview.widget.RecyclerView[] cardLists) {
        this.rootView = rootView;
        this.homeMapContainer = homeMapContainer;
        this.progressBar = progressBar;
        this.swDuty = swDuty;
        this.tvDutyStatus = tvDutyStatus;
        this.llHomeAlerts = llHomeAlerts;
        this.tvHomeTask = tvHomeTask;
        this.btnHomeTask = btnHomeTask;
        // Index 0 to 2 follow the order of textIds in bind: rider metrics, COD pendency,
        // onboarding title. Reordering that array without changing these lines puts the wrong view
        // in each field.
        this.tvRiderMetrics = cardTexts[0];
        this.tvCodPendency = cardTexts[1];
        this.tvOnboardingTitle = cardTexts[2];
        // Index 0 to 3 match listIds in bind: onboarding banners, joining bonus, announcements,
        // notices. Both sides must change together.
        this.rvOnboardingBanners = cardLists[0];
        this.rvJoiningBonus = cardLists[1];
        this.rvAnnouncements = cardLists[2];
        this.rvNotices = cardLists[3];
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Returns the inflated root rather than parent because attachment is done by hand. A true
        // attachToParent requires a non-null parent.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_home, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentHomeBinding bind(View rootView) {
        // Updated before every lookup, including inside both loops, so the error path after the
        // block names the right view.
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.home_map_container;
            FrameLayout homeMapContainer = rootView.findViewById(id);
            if (homeMapContainer == null) break missingId;
            id = in.miberel.gandalf.R.id.progress_bar;
            android.widget.ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) break missingId;
            id = in.miberel.gandalf.R.id.sw_duty;
            androidx.appcompat.widget.SwitchCompat swDuty = rootView.findViewById(id);
            if (swDuty == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_duty_status;
            android.widget.TextView tvDutyStatus = rootView.findViewById(id);
            if (tvDutyStatus == null) break missingId;
            id = in.miberel.gandalf.R.id.ll_home_alerts;
            android.widget.LinearLayout llHomeAlerts = rootView.findViewById(id);
            if (llHomeAlerts == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_home_task;
            android.widget.TextView tvHomeTask = rootView.findViewById(id);
            if (tvHomeTask == null) break missingId;
            id = in.miberel.gandalf.R.id.btn_home_task;
            android.widget.Button btnHomeTask = rootView.findViewById(id);
            if (btnHomeTask == null) break missingId;
            // The order here sets which field each text view lands in. For example,
            // tv_cod_pendency is element 1, so it becomes tvCodPendency.
            int[] textIds = {in.miberel.gandalf.R.id.tv_rider_metrics, in.miberel.gandalf.R.id.tv_cod_pendency,
                    in.miberel.gandalf.R.id.tv_onboarding_title};
            android.widget.TextView[] cardTexts = new android.widget.TextView[textIds.length];
            for (int i = 0; i < textIds.length; i++) {
                // Assigning id before the lookup makes a failure name the element being searched
                // for. If tv_onboarding_title is absent, the loop breaks at i = 2 with id set to
                // that entry.
                id = textIds[i];
                cardTexts[i] = rootView.findViewById(id);
                if (cardTexts[i] == null) break missingId;
            }
            int[] listIds = {in.miberel.gandalf.R.id.rv_onboarding_banners, in.miberel.gandalf.R.id.rv_joining_bonus,
                    in.miberel.gandalf.R.id.rv_announcements, in.miberel.gandalf.R.id.rv_notices};
            androidx.recyclerview.widget.RecyclerView[] cardLists = new androidx.recyclerview.widget.RecyclerView[listIds.length];
            // The labelled break leaves both the loop and the whole block. The remaining list ids
            // are not looked up, and no binding is built.
            for (int i = 0; i < listIds.length; i++) {
                id = listIds[i];
                cardLists[i] = rootView.findViewById(id);
                if (cardLists[i] == null) break missingId;
            }
            // Only reached when every element of both arrays is non-null, so the constructor
            // receives arrays with no null slots.
            return new FragmentHomeBinding((FrameLayout) rootView, homeMapContainer, progressBar, swDuty, tvDutyStatus, llHomeAlerts,
                    tvHomeTask, btnHomeTask, cardTexts, cardLists);
        }
        // The thrown message ends with the resource name of whichever id was being looked up when
        // the block was left.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
