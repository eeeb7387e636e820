// View binding for layout/fragment_profile (written in the style view binding generates; no data-binding processor runs).
package in.miberel.gandalf.libraries.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds typed references to the 26 views of layout fragment_profile, plus the root. The
 * constructor is private, so bind is the only way to get an instance, and it builds one only when
 * all 26 lookups succeed.
 */
public final class FragmentProfileBinding {
    /**
     * Returned by getRoot; bind casts the given view to LinearLayout, so the layout's top element
     * must be a LinearLayout or a subclass of it.
     */
    private final LinearLayout rootView;
    public final android.widget.ImageView ivMyDocuments;
    public final android.widget.ImageView ivProfileSignout;
    public final android.widget.ImageView ivUserProfileImage;
    /**
     * Declared as plain View, so the layout may use any widget class under profile_loading_view.
     */
    public final android.view.View profileLoadingView;
    public final android.widget.ProgressBar progressHandling;
    public final android.widget.TextView riderGroupName;
    public final android.widget.TextView tvFleetSourceId;
    public final android.widget.TextView tvRiderId;
    public final android.widget.TextView tvSignout;
    public final android.widget.TextView tvUserName;
    /**
     * Although it is named like a button, it is declared ImageView, so the element under btn_back
     * must be an ImageView or a subclass, or the lookup in bind throws ClassCastException.
     */
    public final android.widget.ImageView btnBack;
    public final android.widget.TextView tvEditPhoto;
    public final android.widget.TextView tvPersonalInfo;
    public final android.widget.ImageView ivPersonalInfo;
    public final android.widget.TextView tvEditProfile;
    public final android.widget.TextView tvInventory;
    public final android.widget.ImageView ivInventory;
    public final android.widget.ImageView ivInventoryArrow;
    public final android.widget.TextView tvTerms;
    public final android.widget.ImageView ivTerms;
    public final android.widget.ImageView ivTermsArrow;
    /**
     * A LinearLayout nested inside the root, separate from rootView itself; its id is
     * voice_call_l_l, and the field name is formed from that id.
     */
    public final android.widget.LinearLayout voiceCallLL;
    public final android.widget.TextView voiceCallText;
    /**
     * Declared as SwitchCompat, so the element under switch_whatsapp_calls must be that class or a
     * subclass; a plain platform Switch would fail the cast in bind.
     */
    public final androidx.appcompat.widget.SwitchCompat switchWhatsappCalls;
    public final android.widget.TextView tvMyDocuments;
    public final android.widget.ImageView ivMyDocumentsArrow;

    /**
     * Parameters follow the field order and must match the argument order of the call in bind.
     * Many share a type (TextView, ImageView), so swapping two of them still compiles but wires
     * each field to the other's view.
     */
    private FragmentProfileBinding(LinearLayout rootView, android.widget.ImageView ivMyDocuments_v, android.widget.ImageView ivProfileSignout_v, android.widget.ImageView ivUserProfileImage_v, android.view.View profileLoadingView_v, android.widget.ProgressBar progressHandling_v, android.widget.TextView riderGroupName_v, android.widget.TextView tvFleetSourceId_v, android.widget.TextView tvRiderId_v, android.widget.TextView tvSignout_v, android.widget.TextView tvUserName_v, android.widget.ImageView btnBack_v, android.widget.TextView tvEditPhoto_v, android.widget.TextView tvPersonalInfo_v, android.widget.ImageView ivPersonalInfo_v, android.widget.TextView tvEditProfile_v, android.widget.TextView tvInventory_v, android.widget.ImageView ivInventory_v, android.widget.ImageView ivInventoryArrow_v, android.widget.TextView tvTerms_v, android.widget.ImageView ivTerms_v, android.widget.ImageView ivTermsArrow_v, android.widget.LinearLayout voiceCallLL_v, android.widget.TextView voiceCallText_v, androidx.appcompat.widget.SwitchCompat switchWhatsappCalls_v, android.widget.TextView tvMyDocuments_v, android.widget.ImageView ivMyDocumentsArrow_v) {
        this.rootView = rootView;
        this.ivMyDocuments = ivMyDocuments_v;
        this.ivProfileSignout = ivProfileSignout_v;
        this.ivUserProfileImage = ivUserProfileImage_v;
        this.profileLoadingView = profileLoadingView_v;
        this.progressHandling = progressHandling_v;
        this.riderGroupName = riderGroupName_v;
        this.tvFleetSourceId = tvFleetSourceId_v;
        this.tvRiderId = tvRiderId_v;
        this.tvSignout = tvSignout_v;
        this.tvUserName = tvUserName_v;
        this.btnBack = btnBack_v;
        this.tvEditPhoto = tvEditPhoto_v;
        this.tvPersonalInfo = tvPersonalInfo_v;
        this.ivPersonalInfo = ivPersonalInfo_v;
        this.tvEditProfile = tvEditProfile_v;
        this.tvInventory = tvInventory_v;
        this.ivInventory = ivInventory_v;
        this.ivInventoryArrow = ivInventoryArrow_v;
        this.tvTerms = tvTerms_v;
        this.ivTerms = ivTerms_v;
        this.ivTermsArrow = ivTermsArrow_v;
        this.voiceCallLL = voiceCallLL_v;
        this.voiceCallText = voiceCallText_v;
        this.switchWhatsappCalls = switchWhatsappCalls_v;
        this.tvMyDocuments = tvMyDocuments_v;
        this.ivMyDocumentsArrow = ivMyDocumentsArrow_v;
    }

    /**
     * Gives callers the root, for example to return from a fragment's view-creating callback.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with no parent and no attaching.
     */
    public static FragmentProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater build layout params for the root, while false keeps
        // it detached until the next line.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_profile, parent, false);
        // Attaches by hand after inflation; parent must be non-null whenever attachToParent is
        // true, or addView throws NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Runs 26 lookups in a fixed order and stops at the first missing id. The order decides which
     * id the error names: if both tv_terms and iv_terms are absent, the message names tv_terms,
     * because it is looked up first.
     */
    public static FragmentProfileBinding bind(View rootView) {
        // Updated before every lookup, so once the block is left early it still holds the id that
        // found nothing.
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.iv_my_documents;
            // findViewById searches rootView and its descendants, so an id used more than once in
            // the layout binds the first match.
            android.widget.ImageView ivMyDocuments_v = rootView.findViewById(id);
            if (ivMyDocuments_v == null) break missingId;
            id = in.miberel.gandalf.R.id.iv_profile_signout;
            android.widget.ImageView ivProfileSignout_v = rootView.findViewById(id);
            if (ivProfileSignout_v == null) break missingId;
            id = in.miberel.gandalf.R.id.iv_user_profile_image;
            android.widget.ImageView ivUserProfileImage_v = rootView.findViewById(id);
            if (ivUserProfileImage_v == null) break missingId;
            id = in.miberel.gandalf.R.id.profile_loading_view;
            android.view.View profileLoadingView_v = rootView.findViewById(id);
            if (profileLoadingView_v == null) break missingId;
            id = in.miberel.gandalf.R.id.progress_handling;
            android.widget.ProgressBar progressHandling_v = rootView.findViewById(id);
            if (progressHandling_v == null) break missingId;
            id = in.miberel.gandalf.R.id.rider_group_name;
            android.widget.TextView riderGroupName_v = rootView.findViewById(id);
            if (riderGroupName_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_fleet_source_id;
            android.widget.TextView tvFleetSourceId_v = rootView.findViewById(id);
            if (tvFleetSourceId_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_rider_id;
            android.widget.TextView tvRiderId_v = rootView.findViewById(id);
            if (tvRiderId_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_signout;
            android.widget.TextView tvSignout_v = rootView.findViewById(id);
            if (tvSignout_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_user_name;
            android.widget.TextView tvUserName_v = rootView.findViewById(id);
            if (tvUserName_v == null) break missingId;
            // Lookups follow the field order, not grouped by widget type, which keeps the error
            // order the same as the field list.
            id = in.miberel.gandalf.R.id.btn_back;
            android.widget.ImageView btnBack_v = rootView.findViewById(id);
            if (btnBack_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_edit_photo;
            android.widget.TextView tvEditPhoto_v = rootView.findViewById(id);
            if (tvEditPhoto_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_personal_info;
            android.widget.TextView tvPersonalInfo_v = rootView.findViewById(id);
            if (tvPersonalInfo_v == null) break missingId;
            id = in.miberel.gandalf.R.id.iv_personal_info;
            android.widget.ImageView ivPersonalInfo_v = rootView.findViewById(id);
            if (ivPersonalInfo_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_edit_profile;
            android.widget.TextView tvEditProfile_v = rootView.findViewById(id);
            if (tvEditProfile_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_inventory;
            android.widget.TextView tvInventory_v = rootView.findViewById(id);
            if (tvInventory_v == null) break missingId;
            id = in.miberel.gandalf.R.id.iv_inventory;
            android.widget.ImageView ivInventory_v = rootView.findViewById(id);
            if (ivInventory_v == null) break missingId;
            id = in.miberel.gandalf.R.id.iv_inventory_arrow;
            android.widget.ImageView ivInventoryArrow_v = rootView.findViewById(id);
            if (ivInventoryArrow_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_terms;
            android.widget.TextView tvTerms_v = rootView.findViewById(id);
            if (tvTerms_v == null) break missingId;
            id = in.miberel.gandalf.R.id.iv_terms;
            android.widget.ImageView ivTerms_v = rootView.findViewById(id);
            if (ivTerms_v == null) break missingId;
            id = in.miberel.gandalf.R.id.iv_terms_arrow;
            android.widget.ImageView ivTermsArrow_v = rootView.findViewById(id);
            if (ivTermsArrow_v == null) break missingId;
            id = in.miberel.gandalf.R.id.voice_call_l_l;
            android.widget.LinearLayout voiceCallLL_v = rootView.findViewById(id);
            if (voiceCallLL_v == null) break missingId;
            id = in.miberel.gandalf.R.id.voice_call_text;
            android.widget.TextView voiceCallText_v = rootView.findViewById(id);
            if (voiceCallText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.switch_whatsapp_calls;
            // The local's type drives the generic findViewById, so a class mismatch throws
            // ClassCastException at this assignment, never the missing-view exception.
            androidx.appcompat.widget.SwitchCompat switchWhatsappCalls_v = rootView.findViewById(id);
            if (switchWhatsappCalls_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_my_documents;
            android.widget.TextView tvMyDocuments_v = rootView.findViewById(id);
            if (tvMyDocuments_v == null) break missingId;
            id = in.miberel.gandalf.R.id.iv_my_documents_arrow;
            android.widget.ImageView ivMyDocumentsArrow_v = rootView.findViewById(id);
            if (ivMyDocumentsArrow_v == null) break missingId;
            // Reached only when all 26 locals are non-null; the cast to LinearLayout happens here,
            // after every lookup has passed.
            return new FragmentProfileBinding((LinearLayout) rootView, ivMyDocuments_v, ivProfileSignout_v, ivUserProfileImage_v, profileLoadingView_v, progressHandling_v, riderGroupName_v, tvFleetSourceId_v, tvRiderId_v, tvSignout_v, tvUserName_v, btnBack_v, tvEditPhoto_v, tvPersonalInfo_v, ivPersonalInfo_v, tvEditProfile_v, tvInventory_v, ivInventory_v, ivInventoryArrow_v, tvTerms_v, ivTerms_v, ivTermsArrow_v, voiceCallLL_v, voiceCallText_v, switchWhatsappCalls_v, tvMyDocuments_v, ivMyDocumentsArrow_v);
        }
        // Maps the numeric id to its package:type/name form so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports a missing view as NullPointerException with the resolved id name appended.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
