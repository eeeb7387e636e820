// View binding for layout/gurukul_main_activity (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds layout gurukul_main_activity with no child fields and also carries a settable
 * LifecycleOwner.
 */
public final class GurukulMainActivityBinding {
    private final LinearLayout rootView;
    /**
     * This field is not final. getLifecycleOwner returns null until setLifecycleOwner is called,
     * and each later call replaces the stored owner.
     */
    private androidx.lifecycle.LifecycleOwner lifecycleOwner;

    private GurukulMainActivityBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static GurukulMainActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GurukulMainActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.gurukul_main_activity, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * bind performs no lookups, so its only failure is a ClassCastException when the root is not a
     * LinearLayout.
     */
    public static GurukulMainActivityBinding bind(View rootView) {
        return new GurukulMainActivityBinding((LinearLayout) rootView);
    }

    /**
     * Stores the reference as given, null included; no lifecycle observer is registered here.
     */
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        this.lifecycleOwner = owner;
    }

    public androidx.lifecycle.LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }
}
