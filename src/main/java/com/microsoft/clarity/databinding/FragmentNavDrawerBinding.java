// View binding for layout/fragment_nav_drawer (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds fragment_nav_drawer's fourteen child views. Unlike the other bindings here, it also keeps
 * a mutable lifecycle owner reference. The view fields are set once in the constructor. The owner
 * can be replaced at any time through setLifecycleOwner.
 */
public final class FragmentNavDrawerBinding {
    /**
     * The view passed to bind, cast to LinearLayout and returned by getRoot.
     */
    private final LinearLayout rootView;
    /**
     * Typed as FrameLayout, so the view carrying back_to_home_container must be a FrameLayout or
     * one of its subclasses. Otherwise bind throws ClassCastException at its lookup.
     */
    public final android.widget.FrameLayout backToHomeContainer;
    public final androidx.appcompat.widget.SwitchCompat backToHomeSwitch;
    public final android.widget.TextView joiningDateText;
    public final android.widget.TextView privacyPolicyText;
    public final com.google.android.material.button.MaterialButton profileButton;
    /**
     * Plain View type, so any widget class with the profile_card id binds without a cast check.
     */
    public final android.view.View profileCard;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.TextView riderGroupName;
    public final android.widget.TextView riderIdText;
    public final android.widget.ImageView riderImage;
    public final android.widget.TextView riderNameText;
    public final android.widget.TextView secondaryInfoOne;
    public final android.widget.TextView secondaryInfoTwo;
    public final android.widget.TextView versionText;
    /**
     * Not final and not set by the constructor or bind, so it is null until setLifecycleOwner is
     * called. Within this class it is read only by getLifecycleOwner.
     */
    private androidx.lifecycle.LifecycleOwner lifecycleOwner;

    /**
     * Ten of the fourteen view parameters are TextViews. Their positions, not their types, decide
     * which field each one fills. The call at the end of bind must keep this order.
     */
    private FragmentNavDrawerBinding(LinearLayout rootView, android.widget.FrameLayout backToHomeContainer_v, androidx.appcompat.widget.SwitchCompat backToHomeSwitch_v, android.widget.TextView joiningDateText_v, android.widget.TextView privacyPolicyText_v, com.google.android.material.button.MaterialButton profileButton_v, android.view.View profileCard_v, androidx.recyclerview.widget.RecyclerView recyclerView_v, android.widget.TextView riderGroupName_v, android.widget.TextView riderIdText_v, android.widget.ImageView riderImage_v, android.widget.TextView riderNameText_v, android.widget.TextView secondaryInfoOne_v, android.widget.TextView secondaryInfoTwo_v, android.widget.TextView versionText_v) {
        this.rootView = rootView;
        this.backToHomeContainer = backToHomeContainer_v;
        this.backToHomeSwitch = backToHomeSwitch_v;
        this.joiningDateText = joiningDateText_v;
        this.privacyPolicyText = privacyPolicyText_v;
        this.profileButton = profileButton_v;
        this.profileCard = profileCard_v;
        this.recyclerView = recyclerView_v;
        this.riderGroupName = riderGroupName_v;
        this.riderIdText = riderIdText_v;
        this.riderImage = riderImage_v;
        this.riderNameText = riderNameText_v;
        this.secondaryInfoOne = secondaryInfoOne_v;
        this.secondaryInfoTwo = secondaryInfoTwo_v;
        this.versionText = versionText_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentNavDrawerBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToParent false, nothing is attached. The root's layout_
        // attributes are not applied as LayoutParams.
        return inflate(inflater, null, false);
    }

    public static FragmentNavDrawerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so it returns the new root instead of parent.
        // attachToParent true requires a non-null parent for addView.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_nav_drawer, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentNavDrawerBinding bind(View rootView) {
        // Carries the id of the current lookup out of the labelled block, so the failure message
        // names the first absent view.
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.back_to_home_container;
            // Lookups go in alphabetical field order. For example, if rider_image and version_text
            // are both absent, the rider_image check breaks first, and version_text is never
            // looked up or reported.
            android.widget.FrameLayout backToHomeContainer_v = rootView.findViewById(id);
            if (backToHomeContainer_v == null) break missingId;
            id = in.miberel.gandalf.R.id.back_to_home_switch;
            androidx.appcompat.widget.SwitchCompat backToHomeSwitch_v = rootView.findViewById(id);
            if (backToHomeSwitch_v == null) break missingId;
            id = in.miberel.gandalf.R.id.joining_date_text;
            android.widget.TextView joiningDateText_v = rootView.findViewById(id);
            if (joiningDateText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.privacy_policy_text;
            android.widget.TextView privacyPolicyText_v = rootView.findViewById(id);
            if (privacyPolicyText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.profile_button;
            com.google.android.material.button.MaterialButton profileButton_v = rootView.findViewById(id);
            if (profileButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.profile_card;
            android.view.View profileCard_v = rootView.findViewById(id);
            if (profileCard_v == null) break missingId;
            id = in.miberel.gandalf.R.id.recycler_view;
            androidx.recyclerview.widget.RecyclerView recyclerView_v = rootView.findViewById(id);
            if (recyclerView_v == null) break missingId;
            id = in.miberel.gandalf.R.id.rider_group_name;
            android.widget.TextView riderGroupName_v = rootView.findViewById(id);
            if (riderGroupName_v == null) break missingId;
            id = in.miberel.gandalf.R.id.rider_id_text;
            android.widget.TextView riderIdText_v = rootView.findViewById(id);
            if (riderIdText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.rider_image;
            android.widget.ImageView riderImage_v = rootView.findViewById(id);
            if (riderImage_v == null) break missingId;
            id = in.miberel.gandalf.R.id.rider_name_text;
            android.widget.TextView riderNameText_v = rootView.findViewById(id);
            if (riderNameText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.secondary_info_one;
            android.widget.TextView secondaryInfoOne_v = rootView.findViewById(id);
            if (secondaryInfoOne_v == null) break missingId;
            id = in.miberel.gandalf.R.id.secondary_info_two;
            android.widget.TextView secondaryInfoTwo_v = rootView.findViewById(id);
            if (secondaryInfoTwo_v == null) break missingId;
            id = in.miberel.gandalf.R.id.version_text;
            android.widget.TextView versionText_v = rootView.findViewById(id);
            if (versionText_v == null) break missingId;
            // Reached only when all fourteen lookups returned non-null views. The new instance
            // starts with no lifecycle owner.
            return new FragmentNavDrawerBinding((LinearLayout) rootView, backToHomeContainer_v, backToHomeSwitch_v, joiningDateText_v, privacyPolicyText_v, profileButton_v, profileCard_v, recyclerView_v, riderGroupName_v, riderIdText_v, riderImage_v, riderNameText_v, secondaryInfoOne_v, secondaryInfoTwo_v, versionText_v);
        }
        // getResourceName yields the package:type/entry form of the stored id. The
        // NullPointerException message ends with that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Overwrites any previous owner. Passing null clears it. Nothing in this class observes the
     * change.
     */
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        this.lifecycleOwner = owner;
    }

    /**
     * Returns the last value passed to setLifecycleOwner, or null if it was never called.
     */
    public androidx.lifecycle.LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }
}
