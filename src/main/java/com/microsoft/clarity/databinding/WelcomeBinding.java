// View binding for layout/welcome (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds the welcome root and its five views: the carousel pager with its tab indicator, the
 * continue and login/signup buttons and the environment label; all are required, so any binding
 * that exists has every field set.
 */
public final class WelcomeBinding {
    private final LinearLayout rootView;
    public final androidx.viewpager.widget.ViewPager carousel;
    public final com.google.android.material.tabs.TabLayout carouselIndicator;
    public final com.google.android.material.button.MaterialButton continueButton;
    public final com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton environmentLabel;
    public final com.google.android.material.button.MaterialButton loginSignupButton;

    private WelcomeBinding(LinearLayout rootView, androidx.viewpager.widget.ViewPager carousel_v, com.google.android.material.tabs.TabLayout carouselIndicator_v, com.google.android.material.button.MaterialButton continueButton_v, com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton environmentLabel_v, com.google.android.material.button.MaterialButton loginSignupButton_v) {
        this.rootView = rootView;
        this.carousel = carousel_v;
        this.carouselIndicator = carouselIndicator_v;
        this.continueButton = continueButton_v;
        this.environmentLabel = environmentLabel_v;
        this.loginSignupButton = loginSignupButton_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static WelcomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so bind receives the layout root rather than the parent;
     * attachToParent true then adds it to parent, which must not be null.
     */
    public static WelcomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.welcome, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Looks the views up in field order and stops at the first one missing; id is reassigned
     * before each lookup so that after a break it still holds the ID that failed.
     */
    public static WelcomeBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.carousel;
            androidx.viewpager.widget.ViewPager carousel_v = rootView.findViewById(id);
            if (carousel_v == null) break missingId;
            id = in.miberel.gandalf.R.id.carousel_indicator;
            com.google.android.material.tabs.TabLayout carouselIndicator_v = rootView.findViewById(id);
            if (carouselIndicator_v == null) break missingId;
            id = in.miberel.gandalf.R.id.continue_button;
            com.google.android.material.button.MaterialButton continueButton_v = rootView.findViewById(id);
            if (continueButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.environment_label;
            com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton environmentLabel_v = rootView.findViewById(id);
            if (environmentLabel_v == null) break missingId;
            id = in.miberel.gandalf.R.id.login_signup_button;
            com.google.android.material.button.MaterialButton loginSignupButton_v = rootView.findViewById(id);
            if (loginSignupButton_v == null) break missingId;
            // Reached only when all five lookups succeeded; the cast assumes the root is a
            // LinearLayout and throws otherwise.
            return new WelcomeBinding((LinearLayout) rootView, carousel_v, carouselIndicator_v, continueButton_v, environmentLabel_v, loginSignupButton_v);
        }
        // For example, when carousel and carousel_indicator are found but continue_button is not,
        // id still holds R.id.continue_button and the message carries its full resource name;
        // getResourceName itself throws if the ID is unknown to the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
