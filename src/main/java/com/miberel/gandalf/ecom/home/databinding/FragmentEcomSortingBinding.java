// View binding for layout/fragment_ecom_sorting (written in the style view binding generates; no data-binding processor runs).
package com.miberel.gandalf.ecom.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds one typed reference for each required child of the inflated sorting layout, so callers
 * reach views through fields instead of repeated lookups. The constructor is private, so instances
 * come only from inflate or bind.
 */
public final class FragmentEcomSortingBinding {
    /**
     * The layout's top-level view, which getRoot returns. bind casts it to LinearLayout, so a root
     * of any other type fails there with ClassCastException.
     */
    private final LinearLayout rootView;
    public final android.widget.FrameLayout container;
    /**
     * Typed as plain View, like scanFab, so any widget carrying this id satisfies the lookup.
     */
    public final android.view.View help;
    public final android.widget.TextView messageText;
    public final androidx.camera.view.PreviewView preview;
    public final com.google.android.material.button.MaterialButton scanButton;
    public final android.view.View scanFab;
    public final com.google.android.material.button.MaterialButton sortButton;
    public final android.widget.ImageView statusIcon;
    public final android.widget.TextView statusText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView titleText;
    public final android.widget.ImageView torchButton;
    public final com.google.android.material.button.MaterialButton undoButton;

    /**
     * Receives only views that bind has already found and null-checked, so every public field
     * stays non-null for the life of the binding.
     */
    private FragmentEcomSortingBinding(LinearLayout rootView, android.widget.FrameLayout container_v, android.view.View help_v, android.widget.TextView messageText_v, androidx.camera.view.PreviewView preview_v, com.google.android.material.button.MaterialButton scanButton_v, android.view.View scanFab_v, com.google.android.material.button.MaterialButton sortButton_v, android.widget.ImageView statusIcon_v, android.widget.TextView statusText_v, android.widget.TextView subtitleText_v, android.widget.TextView titleText_v, android.widget.ImageView torchButton_v, com.google.android.material.button.MaterialButton undoButton_v) {
        this.rootView = rootView;
        this.container = container_v;
        this.help = help_v;
        this.messageText = messageText_v;
        this.preview = preview_v;
        this.scanButton = scanButton_v;
        this.scanFab = scanFab_v;
        this.sortButton = sortButton_v;
        this.statusIcon = statusIcon_v;
        this.statusText = statusText_v;
        this.subtitleText = subtitleText_v;
        this.titleText = titleText_v;
        this.torchButton = torchButton_v;
        this.undoButton = undoButton_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent: the root gets no layout params from a container and is not attached
     * anywhere.
     */
    public static FragmentEcomSortingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentEcomSortingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached, so the call returns the layout's own root rather than the
        // parent. A given parent still supplies the root's layout params.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_ecom_sorting, parent, false);
        // Attaching by hand keeps bind working on the layout root. With attachToParent true and a
        // null parent this line throws NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Looks up each required id under the given root (findViewById searches the view itself and
     * its descendants). It builds the binding only if all thirteen are found; the first missing
     * one, in field order, aborts with an exception naming it.
     */
    public static FragmentEcomSortingBinding bind(View rootView) {
        int id;
        // A labeled block: any null lookup breaks out past the return to the error path below, and
        // id still holds the id that failed.
        missingId: {
            // id is assigned before each lookup so that the error path can report exactly which
            // view was absent.
            id = in.miberel.gandalf.R.id.container;
            android.widget.FrameLayout container_v = rootView.findViewById(id);
            if (container_v == null) break missingId;
            id = in.miberel.gandalf.R.id.help;
            android.view.View help_v = rootView.findViewById(id);
            if (help_v == null) break missingId;
            id = in.miberel.gandalf.R.id.message_text;
            android.widget.TextView messageText_v = rootView.findViewById(id);
            if (messageText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.preview;
            androidx.camera.view.PreviewView preview_v = rootView.findViewById(id);
            if (preview_v == null) break missingId;
            id = in.miberel.gandalf.R.id.scan_button;
            com.google.android.material.button.MaterialButton scanButton_v = rootView.findViewById(id);
            if (scanButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.scan_fab;
            android.view.View scanFab_v = rootView.findViewById(id);
            if (scanFab_v == null) break missingId;
            id = in.miberel.gandalf.R.id.sort_button;
            com.google.android.material.button.MaterialButton sortButton_v = rootView.findViewById(id);
            if (sortButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.status_icon;
            android.widget.ImageView statusIcon_v = rootView.findViewById(id);
            if (statusIcon_v == null) break missingId;
            id = in.miberel.gandalf.R.id.status_text;
            android.widget.TextView statusText_v = rootView.findViewById(id);
            if (statusText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.subtitle_text;
            android.widget.TextView subtitleText_v = rootView.findViewById(id);
            if (subtitleText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.title_text;
            android.widget.TextView titleText_v = rootView.findViewById(id);
            if (titleText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.torch_button;
            android.widget.ImageView torchButton_v = rootView.findViewById(id);
            if (torchButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.undo_button;
            com.google.android.material.button.MaterialButton undoButton_v = rootView.findViewById(id);
            if (undoButton_v == null) break missingId;
            // Reached only when every lookup above succeeded.
            return new FragmentEcomSortingBinding((LinearLayout) rootView, container_v, help_v, messageText_v, preview_v, scanButton_v, scanFab_v, sortButton_v, statusIcon_v, statusText_v, subtitleText_v, titleText_v, torchButton_v, undoButton_v);
        }
        // getResourceName turns the numeric id into its package-qualified name, in the form
        // package:id/entry, so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
