// View binding for layout/slot_filter_multi_selection (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class SlotFilterMultiSelectionBinding {
    private final LinearLayout rootView;

    private SlotFilterMultiSelectionBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static SlotFilterMultiSelectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SlotFilterMultiSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.slot_filter_multi_selection, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static SlotFilterMultiSelectionBinding bind(View rootView) {
        return new SlotFilterMultiSelectionBinding((LinearLayout) rootView);
    }
}
