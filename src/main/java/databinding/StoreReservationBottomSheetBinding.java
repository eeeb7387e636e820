// View binding for layout/store_reservation_bottom_sheet (written in the style view binding generates; no data-binding processor runs).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds store_reservation_bottom_sheet: bind looks up thirteen child views by id, and this class
 * keeps them with the LinearLayout root. After construction none is null.
 */
public final class StoreReservationBottomSheetBinding {
    private final LinearLayout rootView;
    /**
     * Typed View, so demand may be any kind of view in the layout.
     */
    public final android.view.View demand;
    public final android.widget.TextView footer;
    public final android.widget.ImageView logo;
    public final android.widget.TextView message1;
    public final android.widget.TextView message2;
    public final android.widget.TextView message3;
    public final android.widget.TextView message4;
    public final com.google.android.material.button.MaterialButton notNowButton;
    public final android.widget.ProgressBar progressBar;
    public final com.google.android.material.button.MaterialButton startButton;
    public final android.widget.TextView time;
    public final android.widget.TextView title;
    public final com.google.android.material.button.MaterialButton videoButton;

    /**
     * Private so that every instance passes through bind's checks. Arguments arrive in the same
     * order bind looks them up.
     */
    private StoreReservationBottomSheetBinding(LinearLayout rootView, android.view.View demand_v, android.widget.TextView footer_v, android.widget.ImageView logo_v, android.widget.TextView message1_v, android.widget.TextView message2_v, android.widget.TextView message3_v, android.widget.TextView message4_v, com.google.android.material.button.MaterialButton notNowButton_v, android.widget.ProgressBar progressBar_v, com.google.android.material.button.MaterialButton startButton_v, android.widget.TextView time_v, android.widget.TextView title_v, com.google.android.material.button.MaterialButton videoButton_v) {
        this.rootView = rootView;
        this.demand = demand_v;
        this.footer = footer_v;
        this.logo = logo_v;
        this.message1 = message1_v;
        this.message2 = message2_v;
        this.message3 = message3_v;
        this.message4 = message4_v;
        this.notNowButton = notNowButton_v;
        this.progressBar = progressBar_v;
        this.startButton = startButton_v;
        this.time = time_v;
        this.title = title_v;
        this.videoButton = videoButton_v;
    }

    /**
     * Returns the LinearLayout that bind received. When inflate attached it, this is the same view
     * already added to parent.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes give no layout params until the root is added
     * to a parent.
     */
    public static StoreReservationBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StoreReservationBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. Attach is false, so the inflater returns the
        // root, which the next line adds when asked.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.store_reservation_bottom_sheet, parent, false);
        // A true attachToParent with a null parent throws a NullPointerException from addView.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static StoreReservationBottomSheetBinding bind(View rootView) {
        int id;
        // Any null lookup breaks out with id still set to that view's id. For example, if message1
        // to message3 exist but message4 does not, id is R.id.message4 and no later lookups run.
        missingId: {
            id = in.miberel.gandalf.R.id.demand;
            android.view.View demand_v = rootView.findViewById(id);
            if (demand_v == null) break missingId;
            id = in.miberel.gandalf.R.id.footer;
            android.widget.TextView footer_v = rootView.findViewById(id);
            if (footer_v == null) break missingId;
            id = in.miberel.gandalf.R.id.logo;
            android.widget.ImageView logo_v = rootView.findViewById(id);
            if (logo_v == null) break missingId;
            id = in.miberel.gandalf.R.id.message1;
            android.widget.TextView message1_v = rootView.findViewById(id);
            if (message1_v == null) break missingId;
            id = in.miberel.gandalf.R.id.message2;
            android.widget.TextView message2_v = rootView.findViewById(id);
            if (message2_v == null) break missingId;
            id = in.miberel.gandalf.R.id.message3;
            android.widget.TextView message3_v = rootView.findViewById(id);
            if (message3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.message4;
            android.widget.TextView message4_v = rootView.findViewById(id);
            if (message4_v == null) break missingId;
            id = in.miberel.gandalf.R.id.not_now_button;
            // The generic findViewById result is cast to the declared class on assignment. A view
            // of another class under not_now_button therefore throws ClassCastException rather
            // than the missing-view error.
            com.google.android.material.button.MaterialButton notNowButton_v = rootView.findViewById(id);
            if (notNowButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.progress_bar;
            android.widget.ProgressBar progressBar_v = rootView.findViewById(id);
            if (progressBar_v == null) break missingId;
            id = in.miberel.gandalf.R.id.start_button;
            com.google.android.material.button.MaterialButton startButton_v = rootView.findViewById(id);
            if (startButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.time;
            android.widget.TextView time_v = rootView.findViewById(id);
            if (time_v == null) break missingId;
            id = in.miberel.gandalf.R.id.title;
            android.widget.TextView title_v = rootView.findViewById(id);
            if (title_v == null) break missingId;
            id = in.miberel.gandalf.R.id.video_button;
            com.google.android.material.button.MaterialButton videoButton_v = rootView.findViewById(id);
            if (videoButton_v == null) break missingId;
            // Reached only after all thirteen finds succeed. The root cast then fails with
            // ClassCastException if the layout's root is not a LinearLayout.
            return new StoreReservationBottomSheetBinding((LinearLayout) rootView, demand_v, footer_v, logo_v, message1_v, message2_v, message3_v, message4_v, notNowButton_v, progressBar_v, startButton_v, time_v, title_v, videoButton_v);
        }
        // getResourceName gives the full name, like package:id/message4, so the message names the
        // view that was absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view in lookup order is reported, even when several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
