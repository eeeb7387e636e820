// View binding for layout/frag_profile_personal_info (written in the style view binding generates; no data-binding processor runs).
package in.miberel.gandalf.libraries.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds the inflated personal-info root and thirteen required views. Every instance comes from
 * bind, called directly or through inflate.
 */
public final class FragProfilePersonalInfoBinding {
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton btnChangeMobile;
    public final com.google.android.material.button.MaterialButton btnChangePhoto;
    public final com.google.android.material.button.MaterialButton btnDeleteAccount;
    /**
     * A ComposeView: a host inside this view tree that Compose content can be set into.
     */
    public final androidx.compose.ui.platform.ComposeView composeViewDeleteAccountDialog;
    /** The app's feature flags (the layout's featureFlags variable). */
    public final com.microsoft.clarity.config.FeatureFlags featureFlags = com.microsoft.clarity.config.FeatureFlags.getInstance();
    public final android.widget.ImageView ivBack;
    public final android.widget.ImageView ivSkillShadow;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.TextView tvMobileNumber;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvPreferredLanguage;
    public final android.widget.TextView tvRiderId;
    public final android.widget.TextView tvSkills;
    public final android.widget.TextView tvVehicleType;

    /**
     * Takes the root and the views in the order bind finds them. It is private, so no instance
     * exists without every required view.
     */
    private FragProfilePersonalInfoBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton btnChangeMobile_v, com.google.android.material.button.MaterialButton btnChangePhoto_v, com.google.android.material.button.MaterialButton btnDeleteAccount_v, androidx.compose.ui.platform.ComposeView composeViewDeleteAccountDialog_v, android.widget.ImageView ivBack_v, android.widget.ImageView ivSkillShadow_v, androidx.appcompat.widget.Toolbar toolbar_v, android.widget.TextView tvMobileNumber_v, android.widget.TextView tvName_v, android.widget.TextView tvPreferredLanguage_v, android.widget.TextView tvRiderId_v, android.widget.TextView tvSkills_v, android.widget.TextView tvVehicleType_v) {
        this.rootView = rootView;
        this.btnChangeMobile = btnChangeMobile_v;
        this.btnChangePhoto = btnChangePhoto_v;
        this.btnDeleteAccount = btnDeleteAccount_v;
        this.composeViewDeleteAccountDialog = composeViewDeleteAccountDialog_v;
        this.ivBack = ivBack_v;
        this.ivSkillShadow = ivSkillShadow_v;
        this.toolbar = toolbar_v;
        this.tvMobileNumber = tvMobileNumber_v;
        this.tvName = tvName_v;
        this.tvPreferredLanguage = tvPreferredLanguage_v;
        this.tvRiderId = tvRiderId_v;
        this.tvSkills = tvSkills_v;
        this.tvVehicleType = tvVehicleType_v;
    }

    /**
     * Returns the same view that was passed to bind.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a parent and is not
     * attached.
     */
    public static FragProfilePersonalInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragProfilePersonalInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. The parent, when given, only decides the root's
        // layout parameters, and the next line attaches the root, which needs a non-null parent.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.frag_profile_personal_info, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Either returns a full binding or throws NullPointerException naming the first missing view;
     * it never returns null.
     */
    public static FragProfilePersonalInfoBinding bind(View rootView) {
        int id;
        // Each step sets id before its lookup, so when a lookup is null the break leaves id naming
        // that view, and the later lookups are skipped.
        missingId: {
            id = in.miberel.gandalf.R.id.btn_change_mobile;
            com.google.android.material.button.MaterialButton btnChangeMobile_v = rootView.findViewById(id);
            if (btnChangeMobile_v == null) break missingId;
            id = in.miberel.gandalf.R.id.btn_change_photo;
            com.google.android.material.button.MaterialButton btnChangePhoto_v = rootView.findViewById(id);
            if (btnChangePhoto_v == null) break missingId;
            id = in.miberel.gandalf.R.id.btn_delete_account;
            com.google.android.material.button.MaterialButton btnDeleteAccount_v = rootView.findViewById(id);
            if (btnDeleteAccount_v == null) break missingId;
            id = in.miberel.gandalf.R.id.compose_view_delete_account_dialog;
            // Found through the generic findViewById, so a view with this id of another type fails
            // here with a cast error rather than being reported as missing.
            androidx.compose.ui.platform.ComposeView composeViewDeleteAccountDialog_v = rootView.findViewById(id);
            if (composeViewDeleteAccountDialog_v == null) break missingId;
            id = in.miberel.gandalf.R.id.iv_back;
            android.widget.ImageView ivBack_v = rootView.findViewById(id);
            if (ivBack_v == null) break missingId;
            id = in.miberel.gandalf.R.id.iv_skill_shadow;
            android.widget.ImageView ivSkillShadow_v = rootView.findViewById(id);
            if (ivSkillShadow_v == null) break missingId;
            id = in.miberel.gandalf.R.id.toolbar;
            // findViewById searches only this root and its descendants, so the toolbar must sit
            // inside this layout.
            androidx.appcompat.widget.Toolbar toolbar_v = rootView.findViewById(id);
            if (toolbar_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_mobile_number;
            android.widget.TextView tvMobileNumber_v = rootView.findViewById(id);
            if (tvMobileNumber_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_name;
            android.widget.TextView tvName_v = rootView.findViewById(id);
            if (tvName_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_preferred_language;
            android.widget.TextView tvPreferredLanguage_v = rootView.findViewById(id);
            if (tvPreferredLanguage_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_rider_id;
            android.widget.TextView tvRiderId_v = rootView.findViewById(id);
            if (tvRiderId_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_skills;
            android.widget.TextView tvSkills_v = rootView.findViewById(id);
            if (tvSkills_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_vehicle_type;
            android.widget.TextView tvVehicleType_v = rootView.findViewById(id);
            // The last check; reaching the return means all thirteen views were found.
            if (tvVehicleType_v == null) break missingId;
            // Casts the root to LinearLayout, so a layout whose root is another type fails here
            // with a cast error.
            return new FragProfilePersonalInfoBinding((LinearLayout) rootView, btnChangeMobile_v, btnChangePhoto_v, btnDeleteAccount_v, composeViewDeleteAccountDialog_v, ivBack_v, ivSkillShadow_v, toolbar_v, tvMobileNumber_v, tvName_v, tvPreferredLanguage_v, tvRiderId_v, tvSkills_v, tvVehicleType_v);
        }
        // Worked case: if the layout lacked the tv_rider_id view, the ten lookups before it
        // succeed and are dropped, id holds R.id.tv_rider_id, and the message ends with
        // id/tv_rider_id.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception carries only the resource name, not the type that was expected.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
