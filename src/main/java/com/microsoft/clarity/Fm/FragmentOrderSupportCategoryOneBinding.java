// View binding for layout/em_h_m2_category_one (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class FragmentOrderSupportCategoryOneBinding {
    private final LinearLayout rootView;

    private FragmentOrderSupportCategoryOneBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentOrderSupportCategoryOneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentOrderSupportCategoryOneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.em_h_m2_category_one, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentOrderSupportCategoryOneBinding bind(View rootView) {
        return new FragmentOrderSupportCategoryOneBinding((LinearLayout) rootView);
    }
}
