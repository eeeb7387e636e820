// View binding for layout/help_section_picker_activity (HelpSectionPickerActivity's toolbar and fragment container) (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds the LinearLayout root and the Toolbar found under R.id.fm_c. The constructor is private,
 * so instances come only from bind.
 */
public final class HelpSectionPickerActivityBinding {
    private final LinearLayout rootView;
    public final androidx.appcompat.widget.Toolbar c;

    private HelpSectionPickerActivityBinding(LinearLayout rootView, androidx.appcompat.widget.Toolbar c_v) {
        this.rootView = rootView;
        this.c = c_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static HelpSectionPickerActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HelpSectionPickerActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is given. The parent still sets the root's
        // layout params, and this way the inflater returns the new root rather than the parent,
        // which is the view bind needs. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.help_section_picker_activity, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static HelpSectionPickerActivityBinding bind(View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block to the throw below, and id still holds
        // the ID that was not found.
        missingId: {
            id = in.miberel.gandalf.R.id.fm_c;
            androidx.appcompat.widget.Toolbar c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new HelpSectionPickerActivityBinding((LinearLayout) rootView, c_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Both c overloads forward their arguments unchanged to inflate.
     */
    public static HelpSectionPickerActivityBinding c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static HelpSectionPickerActivityBinding c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
