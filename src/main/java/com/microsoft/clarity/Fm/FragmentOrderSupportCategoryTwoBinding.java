// View binding for layout/em_h_m2_category_two (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class FragmentOrderSupportCategoryTwoBinding {
    private final LinearLayout rootView;

    private FragmentOrderSupportCategoryTwoBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentOrderSupportCategoryTwoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentOrderSupportCategoryTwoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.em_h_m2_category_two, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentOrderSupportCategoryTwoBinding bind(View rootView) {
        return new FragmentOrderSupportCategoryTwoBinding((LinearLayout) rootView);
    }
}
