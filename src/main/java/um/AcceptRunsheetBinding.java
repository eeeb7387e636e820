// View binding for layout/accept_runsheet (written in the style view binding generates; no data-binding processor runs).
package um;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds the root LinearLayout of layout accept_runsheet and its six required child views, each
 * found by id once when the binding is made.
 */
public final class AcceptRunsheetBinding {
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton acceptButton;
    public final android.view.View ackProgress;
    public final android.view.View loadingView;
    public final androidx.recyclerview.widget.RecyclerView runsheetRecycler;
    public final android.view.View slider;
    public final android.widget.TextView titleText;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private AcceptRunsheetBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton acceptButton_v, android.view.View ackProgress_v, android.view.View loadingView_v, androidx.recyclerview.widget.RecyclerView runsheetRecycler_v, android.view.View slider_v, android.widget.TextView titleText_v) {
        this.rootView = rootView;
        this.acceptButton = acceptButton_v;
        this.ackProgress = ackProgress_v;
        this.loadingView = loadingView_v;
        this.runsheetRecycler = runsheetRecycler_v;
        this.slider = slider_v;
        this.titleText = titleText_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from one.
     */
    public static AcceptRunsheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AcceptRunsheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the root afterwards, so bind sees the layout's own
        // root. With attachToParent true, parent must not be null or addView throws.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.accept_runsheet, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Looks the ids up in field order. The first lookup that returns null breaks out with that id
     * still held in id.
     */
    public static AcceptRunsheetBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.accept_button;
            com.google.android.material.button.MaterialButton acceptButton_v = rootView.findViewById(id);
            if (acceptButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.ack_progress;
            android.view.View ackProgress_v = rootView.findViewById(id);
            if (ackProgress_v == null) break missingId;
            id = in.miberel.gandalf.R.id.loading_view;
            android.view.View loadingView_v = rootView.findViewById(id);
            if (loadingView_v == null) break missingId;
            id = in.miberel.gandalf.R.id.runsheet_recycler;
            androidx.recyclerview.widget.RecyclerView runsheetRecycler_v = rootView.findViewById(id);
            if (runsheetRecycler_v == null) break missingId;
            id = in.miberel.gandalf.R.id.slider;
            android.view.View slider_v = rootView.findViewById(id);
            if (slider_v == null) break missingId;
            id = in.miberel.gandalf.R.id.title_text;
            android.widget.TextView titleText_v = rootView.findViewById(id);
            if (titleText_v == null) break missingId;
            // The root is cast to LinearLayout, so a different root type throws ClassCastException
            // here.
            return new AcceptRunsheetBinding((LinearLayout) rootView, acceptButton_v, ackProgress_v, loadingView_v, runsheetRecycler_v, slider_v, titleText_v);
        }
        // getResourceName gives a name of the form package:type/entry, so a layout lacking slider
        // fails with a message ending in :id/slider.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
