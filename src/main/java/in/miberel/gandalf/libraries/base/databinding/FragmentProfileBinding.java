// View binding for layout/fragment_profile (written in the style view binding generates; no data-binding processor runs).
package in.miberel.gandalf.libraries.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class FragmentProfileBinding {
    private final LinearLayout rootView;
    public final android.widget.ImageView ivMyDocuments;
    public final android.widget.ImageView ivProfileSignout;
    public final android.widget.ImageView ivUserProfileImage;
    public final android.view.View profileLoadingView;
    public final android.widget.ProgressBar progressHandling;
    public final android.widget.TextView riderGroupName;
    public final android.widget.TextView tvFleetSourceId;
    public final android.widget.TextView tvRiderId;
    public final android.widget.TextView tvSignout;
    public final android.widget.TextView tvUserName;

    private FragmentProfileBinding(LinearLayout rootView, android.widget.ImageView ivMyDocuments_v, android.widget.ImageView ivProfileSignout_v, android.widget.ImageView ivUserProfileImage_v, android.view.View profileLoadingView_v, android.widget.ProgressBar progressHandling_v, android.widget.TextView riderGroupName_v, android.widget.TextView tvFleetSourceId_v, android.widget.TextView tvRiderId_v, android.widget.TextView tvSignout_v, android.widget.TextView tvUserName_v) {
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
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_profile, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentProfileBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.iv_my_documents;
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
            return new FragmentProfileBinding((LinearLayout) rootView, ivMyDocuments_v, ivProfileSignout_v, ivUserProfileImage_v, profileLoadingView_v, progressHandling_v, riderGroupName_v, tvFleetSourceId_v, tvRiderId_v, tvSignout_v, tvUserName_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
