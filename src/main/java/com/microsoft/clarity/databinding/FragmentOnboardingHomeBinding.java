// View binding for layout/fragment_onboarding_home (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds typed references to the views of one onboarding-home layout so callers skip their own
 * findViewById calls. Instances come only from bind, directly or through either inflate overload.
 * bind fills every field or throws, so a constructed binding never has a null field, and nothing
 * changes after construction.
 */
public final class FragmentOnboardingHomeBinding {
    /**
     * Root of the bound hierarchy; its LinearLayout type rests only on the cast bind performs
     * before construction.
     */
    private final LinearLayout rootView;
    /**
     * Each public field is the child bind found under the matching id. The declared type is
     * enforced when bind assigns the lookup result, so a view of another class under that id fails
     * there with ClassCastException rather than later in caller code.
     */
    public final com.google.android.material.button.MaterialButton btnHelpline;
    public final com.google.android.material.button.MaterialButton btnHome;
    public final com.google.android.material.button.MaterialButton btnPersonalInfo;
    public final com.google.android.material.button.MaterialButton btnPolicy;
    public final android.widget.ImageView ivCloseCallTooltip;
    public final android.widget.ImageView ivHomeStatus;
    public final android.widget.ImageView ivMenu;
    public final android.widget.ImageView ivPersonalInfoStatus;
    public final android.widget.ImageView ivPolicyStatus;
    public final android.widget.LinearLayout llHomeStep;
    public final android.widget.LinearLayout llOnboardingCentreCallTooltip;
    public final android.widget.LinearLayout llPersonalInfoStep;
    public final android.widget.LinearLayout llPolicyStep;
    public final android.widget.ProgressBar progressBar;
    public final androidx.recyclerview.widget.RecyclerView rvIndicator;
    public final androidx.recyclerview.widget.RecyclerView rvOnboardingInfo;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    public final android.widget.TextView tvAllottedPhone;
    public final android.widget.TextView tvHomeDescription;
    public final android.widget.TextView tvHomeSubtitle;
    public final android.widget.TextView tvHomeTitle;
    public final android.widget.TextView tvPersonalInfoSubtitle;
    public final android.widget.TextView tvPersonalInfoTitle;
    public final android.widget.TextView tvPolicyDescription;
    public final android.widget.TextView tvPolicyLocked;
    public final android.widget.TextView tvPolicySubtitle;
    public final android.widget.TextView tvPolicyTitle;

    /**
     * Private, so bind is the only caller; it stores its arguments as given, with no checks. Many
     * parameters share a type, including four MaterialButtons and ten TextViews, so swapping two
     * of them in bind's call still compiles and binds the wrong views; keep that call in exactly
     * this order.
     */
    private FragmentOnboardingHomeBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton btnHelpline_v, com.google.android.material.button.MaterialButton btnHome_v, com.google.android.material.button.MaterialButton btnPersonalInfo_v, com.google.android.material.button.MaterialButton btnPolicy_v, android.widget.ImageView ivCloseCallTooltip_v, android.widget.ImageView ivHomeStatus_v, android.widget.ImageView ivMenu_v, android.widget.ImageView ivPersonalInfoStatus_v, android.widget.ImageView ivPolicyStatus_v, android.widget.LinearLayout llHomeStep_v, android.widget.LinearLayout llOnboardingCentreCallTooltip_v, android.widget.LinearLayout llPersonalInfoStep_v, android.widget.LinearLayout llPolicyStep_v, android.widget.ProgressBar progressBar_v, androidx.recyclerview.widget.RecyclerView rvIndicator_v, androidx.recyclerview.widget.RecyclerView rvOnboardingInfo_v, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh_v, android.widget.TextView tvAllottedPhone_v, android.widget.TextView tvHomeDescription_v, android.widget.TextView tvHomeSubtitle_v, android.widget.TextView tvHomeTitle_v, android.widget.TextView tvPersonalInfoSubtitle_v, android.widget.TextView tvPersonalInfoTitle_v, android.widget.TextView tvPolicyDescription_v, android.widget.TextView tvPolicyLocked_v, android.widget.TextView tvPolicySubtitle_v, android.widget.TextView tvPolicyTitle_v) {
        this.rootView = rootView;
        this.btnHelpline = btnHelpline_v;
        this.btnHome = btnHome_v;
        this.btnPersonalInfo = btnPersonalInfo_v;
        this.btnPolicy = btnPolicy_v;
        this.ivCloseCallTooltip = ivCloseCallTooltip_v;
        this.ivHomeStatus = ivHomeStatus_v;
        this.ivMenu = ivMenu_v;
        this.ivPersonalInfoStatus = ivPersonalInfoStatus_v;
        this.ivPolicyStatus = ivPolicyStatus_v;
        this.llHomeStep = llHomeStep_v;
        this.llOnboardingCentreCallTooltip = llOnboardingCentreCallTooltip_v;
        this.llPersonalInfoStep = llPersonalInfoStep_v;
        this.llPolicyStep = llPolicyStep_v;
        this.progressBar = progressBar_v;
        this.rvIndicator = rvIndicator_v;
        this.rvOnboardingInfo = rvOnboardingInfo_v;
        this.swipeRefresh = swipeRefresh_v;
        this.tvAllottedPhone = tvAllottedPhone_v;
        this.tvHomeDescription = tvHomeDescription_v;
        this.tvHomeSubtitle = tvHomeSubtitle_v;
        this.tvHomeTitle = tvHomeTitle_v;
        this.tvPersonalInfoSubtitle = tvPersonalInfoSubtitle_v;
        this.tvPersonalInfoTitle = tvPersonalInfoTitle_v;
        this.tvPolicyDescription = tvPolicyDescription_v;
        this.tvPolicyLocked = tvPolicyLocked_v;
        this.tvPolicySubtitle = tvPolicySubtitle_v;
        this.tvPolicyTitle = tvPolicyTitle_v;
    }

    /**
     * Returns the view bind received; when the binding came from inflate this is the layout's own
     * root, never the parent passed in.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching. With a null parent the inflater cannot build
     * LayoutParams, so the root's layout_ attributes are dropped; once added somewhere, the root
     * uses that parent's defaults or whatever params the caller supplies.
     */
    public static FragmentOnboardingHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates and binds in one step. parent may be null only when attachToParent is false;
     * otherwise addView throws NullPointerException after inflation has already run.
     */
    public static FragmentOnboardingHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching is wanted, because with true the inflater
        // returns parent instead of the layout root, and bind would then search and cast the wrong
        // view. parent is still passed so the root gets LayoutParams from its layout_ attributes.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_onboarding_home, parent, false);
        // Appends the root as parent's last child, using the LayoutParams made during inflation.
        // This runs before bind, so if bind throws, the view is already in parent.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Finds every required child under rootView in a fixed order and constructs the binding only
     * if all are present; the first absent id ends the search and becomes a NullPointerException
     * naming it. rootView must be non-null, since the first findViewById call dereferences it.
     */
    public static FragmentOnboardingHomeBinding bind(View rootView) {
        // Declared outside the labelled block so it stays in scope after a break. Each lookup
        // writes its id here first, so after a break it holds exactly the id that was not found.
        int id;
        // Every break jumps past the return to the throw below. The label shares its name with the
        // String declared after the block; Java keeps labels and variables in separate namespaces,
        // so they do not clash.
        missingId: {
            // Order decides what is reported when several ids are absent: with both btn_home and
            // tv_policy_title missing, btn_helpline is found, btn_home fails, the message names
            // btn_home, and no later lookup runs.
            id = in.miberel.gandalf.R.id.btn_helpline;
            // findViewById checks rootView itself, then its descendants, and returns the first
            // match; its generic return type puts the cast to MaterialButton at this assignment.
            com.google.android.material.button.MaterialButton btnHelpline_v = rootView.findViewById(id);
            if (btnHelpline_v == null) break missingId;
            id = in.miberel.gandalf.R.id.btn_home;
            com.google.android.material.button.MaterialButton btnHome_v = rootView.findViewById(id);
            if (btnHome_v == null) break missingId;
            id = in.miberel.gandalf.R.id.btn_personal_info;
            com.google.android.material.button.MaterialButton btnPersonalInfo_v = rootView.findViewById(id);
            if (btnPersonalInfo_v == null) break missingId;
            id = in.miberel.gandalf.R.id.btn_policy;
            com.google.android.material.button.MaterialButton btnPolicy_v = rootView.findViewById(id);
            if (btnPolicy_v == null) break missingId;
            id = in.miberel.gandalf.R.id.iv_close_call_tooltip;
            android.widget.ImageView ivCloseCallTooltip_v = rootView.findViewById(id);
            if (ivCloseCallTooltip_v == null) break missingId;
            id = in.miberel.gandalf.R.id.iv_home_status;
            android.widget.ImageView ivHomeStatus_v = rootView.findViewById(id);
            if (ivHomeStatus_v == null) break missingId;
            id = in.miberel.gandalf.R.id.iv_menu;
            android.widget.ImageView ivMenu_v = rootView.findViewById(id);
            if (ivMenu_v == null) break missingId;
            id = in.miberel.gandalf.R.id.iv_personal_info_status;
            android.widget.ImageView ivPersonalInfoStatus_v = rootView.findViewById(id);
            if (ivPersonalInfoStatus_v == null) break missingId;
            id = in.miberel.gandalf.R.id.iv_policy_status;
            android.widget.ImageView ivPolicyStatus_v = rootView.findViewById(id);
            if (ivPolicyStatus_v == null) break missingId;
            id = in.miberel.gandalf.R.id.ll_home_step;
            android.widget.LinearLayout llHomeStep_v = rootView.findViewById(id);
            if (llHomeStep_v == null) break missingId;
            id = in.miberel.gandalf.R.id.ll_onboarding_centre_call_tooltip;
            android.widget.LinearLayout llOnboardingCentreCallTooltip_v = rootView.findViewById(id);
            if (llOnboardingCentreCallTooltip_v == null) break missingId;
            id = in.miberel.gandalf.R.id.ll_personal_info_step;
            android.widget.LinearLayout llPersonalInfoStep_v = rootView.findViewById(id);
            if (llPersonalInfoStep_v == null) break missingId;
            id = in.miberel.gandalf.R.id.ll_policy_step;
            android.widget.LinearLayout llPolicyStep_v = rootView.findViewById(id);
            if (llPolicyStep_v == null) break missingId;
            id = in.miberel.gandalf.R.id.progress_bar;
            android.widget.ProgressBar progressBar_v = rootView.findViewById(id);
            if (progressBar_v == null) break missingId;
            id = in.miberel.gandalf.R.id.rv_indicator;
            androidx.recyclerview.widget.RecyclerView rvIndicator_v = rootView.findViewById(id);
            if (rvIndicator_v == null) break missingId;
            id = in.miberel.gandalf.R.id.rv_onboarding_info;
            androidx.recyclerview.widget.RecyclerView rvOnboardingInfo_v = rootView.findViewById(id);
            if (rvOnboardingInfo_v == null) break missingId;
            id = in.miberel.gandalf.R.id.swipe_refresh;
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh_v = rootView.findViewById(id);
            if (swipeRefresh_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_allotted_phone;
            android.widget.TextView tvAllottedPhone_v = rootView.findViewById(id);
            if (tvAllottedPhone_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_home_description;
            android.widget.TextView tvHomeDescription_v = rootView.findViewById(id);
            if (tvHomeDescription_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_home_subtitle;
            android.widget.TextView tvHomeSubtitle_v = rootView.findViewById(id);
            if (tvHomeSubtitle_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_home_title;
            android.widget.TextView tvHomeTitle_v = rootView.findViewById(id);
            if (tvHomeTitle_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_personal_info_subtitle;
            android.widget.TextView tvPersonalInfoSubtitle_v = rootView.findViewById(id);
            if (tvPersonalInfoSubtitle_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_personal_info_title;
            android.widget.TextView tvPersonalInfoTitle_v = rootView.findViewById(id);
            if (tvPersonalInfoTitle_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_policy_description;
            android.widget.TextView tvPolicyDescription_v = rootView.findViewById(id);
            if (tvPolicyDescription_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_policy_locked;
            android.widget.TextView tvPolicyLocked_v = rootView.findViewById(id);
            if (tvPolicyLocked_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_policy_subtitle;
            android.widget.TextView tvPolicySubtitle_v = rootView.findViewById(id);
            if (tvPolicySubtitle_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_policy_title;
            android.widget.TextView tvPolicyTitle_v = rootView.findViewById(id);
            if (tvPolicyTitle_v == null) break missingId;
            // Reached only when all twenty-seven lookups succeed. The root cast comes last, so a
            // missing child is reported before a root of the wrong type, which fails here with
            // ClassCastException.
            return new FragmentOnboardingHomeBinding((LinearLayout) rootView, btnHelpline_v, btnHome_v, btnPersonalInfo_v, btnPolicy_v, ivCloseCallTooltip_v, ivHomeStatus_v, ivMenu_v, ivPersonalInfoStatus_v, ivPolicyStatus_v, llHomeStep_v, llOnboardingCentreCallTooltip_v, llPersonalInfoStep_v, llPolicyStep_v, progressBar_v, rvIndicator_v, rvOnboardingInfo_v, swipeRefresh_v, tvAllottedPhone_v, tvHomeDescription_v, tvHomeSubtitle_v, tvHomeTitle_v, tvPersonalInfoSubtitle_v, tvPersonalInfoTitle_v, tvPolicyDescription_v, tvPolicyLocked_v, tvPolicySubtitle_v, tvPolicyTitle_v);
        }
        // Turns the numeric id into its package:type/entry name, so the message ends in, for
        // example, id/btn_home instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so it needs no throws clause and passes straight out through both inflate
        // overloads to their caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
