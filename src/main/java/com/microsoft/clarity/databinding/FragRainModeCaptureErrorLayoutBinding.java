// View binding for layout/fragment_rain_mode_capture_error_layout (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds the error layout, whose only required child is tv_error. It is used on its own or as the
 * nested binding inside the capture screen.
 */
public final class FragRainModeCaptureErrorLayoutBinding {
    private final LinearLayout rootView;
    public final android.widget.TextView tvError;

    /**
     * Private; built only by bind once tv_error has been found.
     */
    private FragRainModeCaptureErrorLayoutBinding(LinearLayout rootView, android.widget.TextView tvError_v) {
        this.rootView = rootView;
        this.tvError = tvError_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragRainModeCaptureErrorLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot false keeps the returned view as this layout's root, ready for bind.
     */
    public static FragRainModeCaptureErrorLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_rain_mode_capture_error_layout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * rootView may be the included subtree of a larger screen. The lookup then sees only that
     * subtree.
     */
    public static FragRainModeCaptureErrorLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.tv_error;
            android.widget.TextView tvError_v = rootView.findViewById(id);
            if (tvError_v == null) break missingId;
            // The root must be a LinearLayout. When used as an include, that is the view found
            // under the outer error_layout id.
            return new FragRainModeCaptureErrorLayoutBinding((LinearLayout) rootView, tvError_v);
        }
        // The only possible failure here is tv_error, so this always names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
